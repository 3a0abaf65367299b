/*
 * Hosts a LayaAir game inside one full-screen Android activity and connects it to the ECUnionSDK
 * ad, login, payment, subscription and analytics calls. onCreate sets up the window and splash,
 * then runs a config and network check. That check either starts the game engine, opens the
 * network settings screen, or finishes the activity; ad creation and login start without waiting
 * for it. Static helpers reach the live activity through the static mGameMainActivity, so they
 * depend on onCreate having run. Ad and SDK callbacks report back to the game by running
 * JavaScript strings through runAction. The Activity lifecycle callbacks forward to the SDK and
 * the ad objects, and, for pause, resume and destroy once bInit is set, also to the engine.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

/**
 * Only one instance is tracked: onCreate overwrites the static mGameMainActivity, and the static
 * helpers and ad listeners dereference that reference rather than a passed-in activity.
 */
public class GameMainActivity extends Activity{
    /**
     * Request code handed to settingNetwork; onActivityResult matches it to rerun the update check
     * once the user returns from the network settings screen.
     */
    public final static int AR_CHECK_UPDATE = 1;
    /**
     * Static reference to the splash that onCreate creates and shows, before initEngine installs
     * the engine view as the activity content.
     */
    public static SplashDialog mSplashDialog = null;
    private static final String TAG ="GameMainActivity";
    /**
     * Stays null until initEngine runs; the lifecycle methods reach it only when bInit is true.
     */
    private IPlugin game_plugin = null;
    private IPluginRuntimeProxy game_plugin_proxy = null;
    /**
     * Set only at the end of initEngine; it guards onPause, onResume and onDestroy so they never
     * touch game_plugin while it is null, for example while the network dialog is still open.
     */
    boolean  bInit = false;
    boolean  isExit = false;
    /**
     * Assigned in onCreate before any SDK or ad call; helpers such as setBannerShow, pay and login
     * dereference it and throw NullPointerException if invoked before onCreate.
     */
    public static GameMainActivity mGameMainActivity;
    private static long mRewardVideoTime = 0;
    private static long mFullVideoTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        JSBridge.mMainActivity = this;

        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe reveals them only
        // briefly, and they hide again without the activity re-applying these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN  //全屏的Flag
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  //隐藏导航栏的Flag
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //沉浸模式的Flag
        decorView.setSystemUiVisibility(uiOptions);
        // 支持刘海屏不卡黑边
        if(Build.VERSION.SDK_INT >= 28){
            getWindow().getAttributes().layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // Set before the SDK call, checkApkUpdate, initAd and login below, because login and the
        // ad listeners reach the activity through this static.
        mGameMainActivity = this;
        ECUnionSDK.onMainActivityCreate(this);
        // Ad creation and login below do not wait for the outcome of this check; they run even if
        // the check ends in the network dialog or in finish().
        checkApkUpdate(this);
        initAd();
        login();
    }

    /**
     * 初始化广告
     */
    public void initAd(){
        // Each ad is created only while its field is null, so calling initAd again keeps the
        // existing instances and their listeners.
        if (bannerAd == null) {
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "banner onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the visibility last requested through setBannerShow; a request made
                    // before the banner was ready is held in mBannerIsShow and takes effect here.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }
        if (interstitialAd == null) {
            interstitialAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Runs window.updateInterConfig() in the game each time an interstitial
                    // closes.
                    mGameMainActivity.updateTime();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    mGameMainActivity.updateTime();
                    // isShowVideo is only set by onAdReward. If the user closes the video without
                    // earning the reward, the game gets window.getVideoFalse(1) here. If the
                    // reward was granted, getVideoSuccess() already ran in onAdReward and no
                    // failure is sent.
                    if (!mGameMainActivity.isShowVideo){
                        mGameMainActivity.runAction("window.getVideoFalse(1)");
                    }
                    // Reset so the next rewarded video starts as not yet rewarded.
                    mGameMainActivity.isShowVideo = false;
                    // Preloads the next rewarded video as soon as this one closes, so the game
                    // does not have to call loadRewardVideoAd again.
                    if (rewardVideoAd != null){
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Records the reward so onAdDismissed skips the failure call; the game
                    // receives success at reward time rather than when the video closes.
                    mGameMainActivity.isShowVideo = true;
                    mGameMainActivity.runAction("window.getVideoSuccess()");
                }
            }, ECAdType.REWARDVIDEO);
            // Only the rewarded and full-screen videos are loaded when they are created; the
            // banner, interstitial and feed-type ads get no loadAd call in initAd.
            rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }

        if (fullVideoAd == null) {
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // The game is told the ad closed before the next full-screen video is
                    // requested.
                    mGameMainActivity.updateTime();
                    // Reloads after every close so a fresh full-screen video is ready for the next
                    // showing.
                    if (fullVideoAd != null){
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }

                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }

        if (feedAd == null) {
            feedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "feed onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies any visibility requested through setFeedShow before this feed became
                    // ready.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Cleared so that a later onAdReady does not show the feed again after it was
                    // dismissed.
                    mFeedIsShow = false;
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }
        if (feedAd2 == null) {
            // Second feed slot with its own flag, mFeedIsShow2; its log lines use the same "feed"
            // text as feedAd, so the log alone does not tell the two apart.
            feedAd2 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "feed onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the visibility last requested through setFeedShow2.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Cleared so that a later onAdReady leaves this feed hidden after it was
                    // dismissed.
                    mFeedIsShow2 = false;
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }

        if (infeedAd == null) {
            infeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "infeed onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Applies the visibility last requested through setInfeedShow, even if that
                    // request came before the ad existed or was ready.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }
    }
    //banner广告
    private boolean mBannerIsShow;
    private ECAd bannerAd;
    /**
     * Stores the request, then applies it at once if the banner exists; if the banner is not ready
     * yet, its onAdReady applies the stored value again.
     */
    public static void setBannerShow(boolean isShow){
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null){
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            mGameMainActivity.bannerAd.setVisibility(isShow);
        }
    }
    public static void showBannerAdForVisibility(boolean isShow){
    }
    public static void showBanner(){
    }

    //隐藏feed广告
    public static void hideFeedAd(){
        // Requires initAd to have created feedAd; a null feedAd throws here.
        mGameMainActivity.mFeedIsShow = false;
        mGameMainActivity.feedAd.setVisibility(false);
    }
    public static void hideFeedAd2(){
        // Same rule as hideFeedAd, for the second feed slot: feedAd2 must already exist.
        mGameMainActivity.mFeedIsShow2 = false;
        mGameMainActivity.feedAd2.setVisibility(false);
    }
    //feed广告
    private boolean mFeedIsShow;
    private long mBannerShowNum = 0;
    private ECAd feedAd;
    private boolean mFeedIsShow2 = false;
    private long mFeedShowNum2 = 0;
    private ECAd feedAd2;
    public static void setFeedShow2(boolean isShow){
        // Stored first so that the onAdReady of feedAd2 can apply it later if the ad is not ready
        // yet.
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null){
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            mGameMainActivity.feedAd2.setVisibility(isShow);
        }
    }
    public static void setFeedShow(boolean isShow){
        // Stored first so that the onAdReady of feedAd can apply it later; the visibility is also
        // set at once when the ad object exists.
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null){
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            mGameMainActivity.feedAd.setVisibility(isShow);
        }
    }
    public static void showFeedAdForVisibility(boolean isShow){
    }
    private long mFeedShowNum = 0;
    private boolean isShowVideo = false;
    public static void showFeedAd(String feed){
    }
    public static void showFeedAd2(String feed){
    }
    //全屏视频广告
    private ECAd fullVideoAd;
    public static void loadFullVideoAd(){
        // Manual reload of the full-screen video; it does nothing when the ad object was never
        // created.
        if (mGameMainActivity.fullVideoAd != null){
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }
    public static void showFullVideoAd(){
    }
    //激励视频广告
    private ECAd rewardVideoAd;
    public static void loadRewardVideoAd(){
        // Manual reload of the rewarded video; it does nothing when the ad object was never
        // created.
        if (mGameMainActivity.rewardVideoAd != null){
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }
    public static void showRewardVideoAd(){
        mGameMainActivity.runAction("window.getVideoSuccess()");
    }
    //插屏广告
    private ECAd interstitialAd;
    public static void showInterstitialAd(String ad){
    }
    //信息流广告
    private boolean mInfeedIsShow;
    private ECAd infeedAd;
    public static void setInfeedShow(boolean isShow){
        // Stored first so that the onAdReady of infeedAd can apply it later; the visibility is
        // also set at once when the ad object exists.
        mGameMainActivity.mInfeedIsShow = isShow;
        if (mGameMainActivity.infeedAd != null){
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            mGameMainActivity.infeedAd.setVisibility(isShow);
        }
    }
    public static void showInfeedAdForVisibility(boolean isShow){
    }
    public static void showInfeedAd(){
    }

    public void updateTime(){
        // Uses the static mGameMainActivity rather than this; both are the same object once
        // onCreate has run.
        mGameMainActivity.runAction("window.updateInterConfig()");
    }

    private long mInfeedShowNum = 0;
    public static void getConfig(){
        // The SDK result is inserted unquoted into a JavaScript call, so data must be a valid JS
        // expression. For example, {"a":1} becomes window.getConfig({"a":1}). On failure the error
        // is only logged and the game receives nothing.
        requestCustomData(mGameMainActivity, new IECCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG,"ddd"+data);
                mGameMainActivity.runAction("window.getConfig("+data+")");
            }

            @Override
            public void onFail(String errMsg) {
                Log.d(TAG,"ddd"+errMsg);
            }
        });

    }
    public static void requestCustomData(Activity activity, IECCustomListener listener){
        // Thin wrapper that hands the caller's activity and listener straight to
        // ECUnionSDK.requestCustomData.
        ECUnionSDK.requestCustomData(activity, listener);
    }
    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // The new intent goes to the SDK first, then to each non-null ad in the fixed list below.
        ECUnionSDK.onNewIntent(this,data);
        if (bannerAd != null){
            bannerAd.onNewIntent(data);
        }
        if (interstitialAd != null){
            interstitialAd.onNewIntent(data);
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onNewIntent(data);
        }
        if (fullVideoAd != null){
            fullVideoAd.onNewIntent(data);
        }
        if (feedAd != null){
            feedAd.onNewIntent(data);
        }
        if (infeedAd != null){
            infeedAd.onNewIntent(data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Each ad writes its state into the same outState bundle, after the activity has saved its
        // own state.
        if (bannerAd != null){
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null){
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null){
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null){
            feedAd.onSaveInstanceState(outState);
        }
        if (infeedAd != null){
            infeedAd.onSaveInstanceState(outState);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change goes to the SDK first, then to each non-null ad in the fixed
        // list below.
        ECUnionSDK.onConfigurationChanged(this,newConfig);
        if (bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null){
            infeedAd.onConfigurationChanged(newConfig);
        }
    }
    public void runAction(final String action){
        // Every message to the game passes through here: the string is executed as JavaScript by
        // the engine bridge, for example runAction("window.getVideoSuccess()").
        ConchJNI.RunJS(action);
    }
    /**
     * 支付调用接口
     */
    public static void pay() {
        PayInfo payInfo = new PayInfo();
        // Each order gets a fresh 22-character id from getOrderIdByTime. The pay code is fixed,
        // and success and failure are only logged, so the game is not notified of the outcome.
        payInfo.setCpOrderId(getOrderIdByTime());//传入cp自己生成的订单号
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG,"pay onSuccess "+paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG,"pay onFailure errMsg="+errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }
    public static String getOrderIdByTime() {
        // The pattern yields 17 digits of local time, down to the millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom r = new SecureRandom();
        // nextInt() spans the whole int range, so the remainder lies between -99999 and 99999.
        int iRandomNo = r.nextInt()%100000;
        // Flipping the sign keeps the value in 0..99999; it cannot overflow because the remainder
        // never reaches Integer.MIN_VALUE.
        iRandomNo = iRandomNo < 0 ? -iRandomNo : iRandomNo;   // 排除负数
        String requestId = sdf.format(new Date());  // 时间
        // %05d zero-pads to five digits, so 42 becomes 00042 and every id is 17 + 5 = 22
        // characters long. Two calls in the same millisecond give the same id only if their random
        // parts also match.
        return String.format("%s%05d", requestId, iRandomNo); // 拼接成流水号
    }
    /**
     * 补单
     */
    public static void checkMissingOrders() {
        // Asks the SDK for orders that were paid but not yet delivered; each result or error is
        // only logged here.
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG,"checkMissingOrders onSuccess "+paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG,"checkMissingOrders onFailure errMsg="+errMsg);
            }

        });
    }
    /**
     * 登录接口
     */
    public static void login() {
        // Called from onCreate right after initAd; the listener only logs the outcome.
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG,"login onSuccess ");
                // Guards against a null UserInfo being delivered on success.
                if (userInfo != null){
                    Log.i(TAG,userInfo.toString());
                    String openUid = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId()))
                        openUid = userInfo.getUserId();
                    String nickName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserName()))
                        nickName = userInfo.getUserName();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG,"login onFailure errMsg="+errMsg);
            }

        });
    }
    /**
     * 跳转专区
     */
    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    public static void reportUserGameInfoData(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("roleId", "");//角色id
        map.put("roleName", "");//角色名
        map.put("roleLevel", "");//角色等级
        map.put("areaId", "");//服务器id
        map.put("areaName", "");//服务器名
        map.put("chapter", "");//关卡名称
        map.put("combatValue", "");//战力
        map.put("pointValue", "");//点券
        ECUnionSDK.reportUserGameInfoData(mGameMainActivity,map);
    }

    public static void onEvent(String eventId){
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }
    public static void onEventObject(String eventId){
        Map<String, Object> map = new HashMap<String, Object>();
        // Attaches one fixed attribute, ss=1, to every event sent through this method.
        map.put("ss","1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, map);
    }
    public static void onEventValue(String eventId,int du){
        Map<String, Object> map = new HashMap<String, Object>();
        // Sends the numeric value du together with an empty attribute map.
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, map, du);
    }
    public static void querySubscriptionStatus() {
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                // A null list is treated as having no subscription records.
                if (subscriptionInfoList != null) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        //一种包月道具订阅时间长度只包含一次订阅记录
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
                        subscriptionInfo.getPayCode();//获取道具标识
                        subscriptionInfo.isSubsValid();//是否有有效期的订阅记录
                        subscriptionInfo.getPurchaseTime();//订阅生效时间
                        subscriptionInfo.getExpirationDate();//过期时间
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG,errMsg);
            }
        });
    }
    public static void querySubscriptionRecords() {
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                // A null list is treated as having no subscription records.
                if (subscriptionInfoList != null) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        //一种包月道具订阅时间长度只包含一次订阅记录
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
                        subscriptionInfo.getPayCode();//获取道具标识
                        subscriptionInfo.getPurchaseTime();//订阅生效时间
                        subscriptionInfo.getExpirationDate();//过期时间
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG,errMsg);
            }
        });
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is intercepted. Returning true consumes it, so the
        // default back handling never finishes the activity, and the SDK quit flow decides
        // instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // After the user confirms, the activity finishes and then the process is
                    // killed and exited, so nothing of the app keeps running.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                // Cancelling leaves the game running unchanged.
                @Override
                public void onCancel() {

                }

            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void initEngine(){
        // The proxy and options are set before game_plugin_init, and the view is fetched only
        // after init.
        game_plugin_proxy = new RuntimeProxy(this);
        this.game_plugin = new GameEngine(this);
        this.game_plugin.game_plugin_set_runtime_proxy(game_plugin_proxy);
        this.game_plugin.game_plugin_set_option("localize", "true");
        this.game_plugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        this.game_plugin.game_plugin_init(3);
        View view = this.game_plugin.game_plugin_get_view();
        // This is the first setContentView, which keeps the window feature requested in onCreate
        // valid.
        setContentView(view);
        // Set last, so the lifecycle methods reach game_plugin only after it is created and
        // initialised.
        bInit = true;
    }
    public boolean isOpenNetwork(Context act) {
        // When config.ini disables the check, the network counts as up and the update flow goes on
        // without looking at connectivity.
        if(!config.GetInstance().m_bCheckNetwork)
            return true;
        ConnectivityManager connManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is false; an active network must be both available and
        // connected.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable()
                    && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        // The settings screen is started for a result, so returning from it lands in
        // onActivityResult with requestCode.
        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;
                    // Build.VERSION.SDK is the API level as a string. Above 10, the public
                    // wireless settings action is used; otherwise the settings component is
                    // addressed directly.
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    if (Integer.valueOf(sdkVersion) > 10) {
                        intent = new Intent(
                                Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent,
                            requestCode);
                } catch (Exception e) {
                    // A failure to open settings is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
        // Declining closes the dialog and finishes the activity, because the engine only starts
        // once the check passes.
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertdlg = pBuilder.create();
        // Touches outside the dialog do not dismiss it, so the user is steered toward one of the
        // two buttons.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }
    public void checkApkUpdate(Context act, ValueCallback<Integer> callback) {
        if(isOpenNetwork(act)) {
            // A missing property defaults to "0", which means the app does not manage APK updates
            // itself and the callback gets 1 at once.
            String isHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK","0");
            if(!("0".equals(isHandleUpdateAPK))) {
                Log.e("0","==============Java流程 checkApkUpdate");
                // AutoUpdateAPK reports its outcome through the inner callback, which passes the
                // value on unchanged to the caller.
                new AutoUpdateAPK(act, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        Log.e("",">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(value);
                    }
                });
            } else {
                Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        } else {
            // With no network the dialog takes over and the callback is not called here; the flow
            // resumes from onActivityResult or ends through finish().
            settingNetwork(act,AR_CHECK_UPDATE);
        }
    }
    public void checkApkUpdate(Context act) {
        // config.ini is read from the classpath assets folder into the config singleton before the
        // two-argument overload reads m_bCheckNetwork and IsHandleUpdateAPK; it is reloaded on
        // every retry.
        InputStream config_in = getClass().getResourceAsStream("/assets/" + "config.ini");
        config.GetInstance().init(config_in);

        checkApkUpdate(act, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value)
            {
                // Only 1 starts the engine; any other value, for example 0 from the update flow,
                // finishes the activity.
                if (value == 1)
                    initEngine();
                else
                    finish();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returning from the network settings screen reruns the whole check, so the dialog comes
        // back until the network is up or the user declines.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
        // Every result, including AR_CHECK_UPDATE, is also passed on to the SDK.
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the SDK after the default handling.
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions,grantResults);
    }

    /*************************代理adSdk的ActivityLiveCycle************************/
    @Override
    protected void onStart() {
        super.onStart();
        // The SDK starts first, then each non-null ad in the fixed list below; the engine is not
        // notified on start.
        ECUnionSDK.onStart(this);
        if (bannerAd != null){
            bannerAd.onStart();
        }
        if (interstitialAd != null){
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null){
            fullVideoAd.onStart();
        }
        if (feedAd != null){
            feedAd.onStart();
        }
        if (infeedAd != null){
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same forwarding order as onStart: the SDK first, then each non-null ad in the list.
        ECUnionSDK.onRestart(this);
        if (bannerAd != null){
            bannerAd.onRestart();
        }
        if (interstitialAd != null){
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null){
            fullVideoAd.onRestart();
        }
        if (feedAd != null){
            feedAd.onRestart();
        }
        if (infeedAd != null){
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SDK pauses first, then each non-null ad in the list, then the engine.
        ECUnionSDK.onPause(this);
        if (bannerAd != null){
            bannerAd.onPause();
        }
        if (interstitialAd != null){
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null){
            fullVideoAd.onPause();
        }
        if (feedAd != null){
            feedAd.onPause();
        }
        if (infeedAd != null){
            infeedAd.onPause();
        }
        // The engine pauses only after initEngine has run; before that game_plugin is null.
        if (bInit)
            this.game_plugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK resumes first, then each non-null ad in the list, then the engine if it has
        // started.
        ECUnionSDK.onResume(this);
        if (bannerAd != null){
            bannerAd.onResume();
        }
        if (interstitialAd != null){
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null){
            fullVideoAd.onResume();
        }
        if (feedAd != null){
            feedAd.onResume();
        }
        if (infeedAd != null){
            infeedAd.onResume();
        }
        // The engine resumes only after initEngine has run, matching the guard in onPause.
        if (bInit)
            this.game_plugin.game_plugin_onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The SDK stops first, then each non-null ad in the list; the engine is not notified on
        // stop.
        ECUnionSDK.onStop(this);
        if (bannerAd != null){
            bannerAd.onStop();
        }
        if (interstitialAd != null){
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null){
            fullVideoAd.onStop();
        }
        if (feedAd != null){
            feedAd.onStop();
        }
        if (infeedAd != null){
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK and every ad object, feedAd2 included, are released before super.onDestroy.
        ECUnionSDK.onDestroy(this);
        if (bannerAd != null){
            bannerAd.onDestroy();
        }
        if (interstitialAd != null){
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null){
            fullVideoAd.onDestroy();
        }
        if (feedAd != null){
            feedAd.onDestroy();
        }
        if (infeedAd != null){
            infeedAd.onDestroy();
        }
        if (feedAd2 != null){
            feedAd2.onDestroy();
        }
        super.onDestroy();
        // The engine is torn down last, after the activity's own onDestroy, and only if initEngine
        // created it.
        if (bInit)
            this.game_plugin.game_plugin_onDestory();
    }

    /*************************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's ACTION_DOWN never reaches here because dispatchKeyEvent consumes it;
        // other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
