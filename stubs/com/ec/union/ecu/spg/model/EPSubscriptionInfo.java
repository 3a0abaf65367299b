/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ecu.spg.model;

public interface EPSubscriptionInfo {
    String getPayCode();

    boolean isSubsValid();

    long getPurchaseTime();

    long getExpirationDate();
}
