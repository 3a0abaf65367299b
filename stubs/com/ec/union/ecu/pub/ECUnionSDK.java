/* Stand-in for the ad, billing and sign-in SDK, which can't be had here: no ad, pay or account server. */
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * Billing answers unpaid, login signs in a local guest, and the custom data is read from
 * ecunion_custom_data.json on the class path, if there is one.
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";
    private static final String GUEST_ID = UUID.randomUUID().toString();

    private static void log(Activity activity, String what) {
        Log.i(TAG, activity.getClass().getSimpleName() + " " + what);
    }

    public static void onMainActivityCreate(Activity activity) {
        log(activity, "onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        log(activity, "onStart");
    }

    public static void onRestart(Activity activity) {
        log(activity, "onRestart");
    }

    public static void onPause(Activity activity) {
        log(activity, "onPause");
    }

    public static void onResume(Activity activity) {
        log(activity, "onResume");
    }

    public static void onStop(Activity activity) {
        log(activity, "onStop");
    }

    public static void onDestroy(Activity activity) {
        log(activity, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log(activity, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log(activity, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log(activity, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log(activity, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        InputStream in = ECUnionSDK.class.getResourceAsStream("/ecunion_custom_data.json");
        if (in == null) {
            listener.onFail("no custom data: ecunion_custom_data.json is not on the class path");
            return;
        }
        listener.onSuccess(new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim());
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        log(activity, "pay " + payInfo);
        listener.onFailure("unpaid: no billing here for " + payInfo);
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log(activity, "checkMissingOrders");
        listener.onFailure("no missing orders: nothing was paid");
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        log(activity, "login");
        listener.onSuccess(new UserInfo(GUEST_ID, "guest"));
    }

    public static void jumpSpecialArea(Activity activity) {
        log(activity, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        log(activity, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        log(activity, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, Object> extra) {
        log(activity, "onEventObject " + eventId + " " + extra);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, ?> extra, int value) {
        log(activity, "onEventValue " + eventId + " " + extra + " " + value);
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        log(activity, "querySubscriptionStatus");
        listener.onSuccess(Collections.emptyList());
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        log(activity, "querySubscriptionRecords");
        listener.onSuccess(Collections.emptyList());
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }
}
