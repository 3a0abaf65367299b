/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ad.sdk.platform;

public interface IECCustomListener {
    void onSuccess(String data);

    void onFail(String errMsg);
}
