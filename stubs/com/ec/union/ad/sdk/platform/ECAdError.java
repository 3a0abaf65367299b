/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final String message;

    public ECAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ECAdError: " + message;
    }
}
