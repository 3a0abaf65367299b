/*
 * Hosts the game. onCreate goes fullscreen, publishes this instance through the static
 * mGameMainActivity and JSBridge.mMainActivity, shows a SplashDialog and starts the LayaAir
 * engine, whose view becomes the content. Most static helpers for ads, payment, login, events and
 * subscriptions act on mGameMainActivity, so onCreate must have run first. The start, restart,
 * pause, resume, stop and destroy callbacks forward to ECUnionSDK and to each ad field that is not
 * null; pause, resume and destroy also reach the engine once isLoad is set. A separate network and
 * APK-update check can rerun each time the system settings screen returns.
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
import android.os.Bundle;
import android.os.Process;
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

public class MainActivity extends Activity {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The engine plugin, created in initEngine; it stays null until then, which is why lifecycle
     * forwarding to it is gated by isLoad.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set to true at the end of initEngine. onPause, onResume and onDestroy check it before
     * calling mPlugin, so lifecycle events that arrive before the engine exists skip the plugin.
     */
    boolean isLoad = false;
    boolean isExit = false;
    /**
     * Static handle to the running activity, assigned in onCreate. The static helpers dereference
     * it without a null check, so they must not be called before onCreate.
     */
    public static MainActivity mGameMainActivity;
    /**
     * Counts showBannerAdForVisibility(true) calls; a banner request is made only when the count
     * is a multiple of 5.
     */
    private long mBannerShowNum = 0;
    private static long mRewardVideoTime = 0;
    /**
     * Request code that settingNetwork passes to the settings screen; onActivityResult matches it
     * to rerun the update check.
     */
    public static final int AR_CHECK_UPDATE = 1;
    private static long mFullVideoTime = 0;
    public static SplashDialog mSplashDialog;

    private boolean mInfeedIsShow = false;

    private boolean mFeedIsShow = false;
    private long mFeedShowNum = 0;

    private boolean mBannerIsShow = false;

    private boolean isShowVideo = false;

    private boolean mFeedIsShow2 = false;
    private long mFeedShowNum2 = 0;

    /**
     * Interval counter for showInfeedAdForVisibility, working the same way as mBannerShowNum.
     */
    private long mInfeedShowNum = 0;

    // 广告相关-------------------------
    private ECAd bannerAd;  // banner广告
    /**
     * Each ad field is checked for null wherever it is used, so an ad type that was never created
     * is simply skipped by the forwarding methods.
     */
    private ECAd interstitialAd; // 插屏广告
    private ECAd rewardVideoAd; // 激励视频广告
    private ECAd fullVideoAd; // 全屏视频广告
    private ECAd feedAd; //信息流广告
    private ECAd feedAd2; //信息流广告
    private ECAd infeedAd; //贴片广告


    // ---------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which initEngine calls at the end
        // of this method; the static references are assigned before the splash and engine start.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JSBridge.mMainActivity = this;
        mGameMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        MainActivity.mSplashDialog.showSplash();
        initEngine();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK receives the new intent first, then each ad that exists.
        ECUnionSDK.onNewIntent(this, intent);
        if (bannerAd!=null){
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd!=null){
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd!=null){
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd!=null){
            feedAd.onNewIntent(intent);
        }
        if (infeedAd!=null){
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ad objects receive the saved-state bundle; ECUnionSDK is not called here.
        super.onSaveInstanceState(outState);

        if (bannerAd!=null){
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd!=null){
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd!=null){
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd!=null){
            feedAd.onSaveInstanceState(outState);
        }
        if (infeedAd!=null){
            infeedAd.onSaveInstanceState(outState);
        }
    }

    /**
     * 屏幕方向改变SDK回调
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The SDK gets the new configuration before the individual ads.
        ECUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd!=null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd!=null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd!=null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd!=null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if (infeedAd!=null){
            infeedAd.onConfigurationChanged(newConfig);
        }
    }


    public void runAction(String str) {
        // Hands the string to the engine's ConchJNI.RunJS bridge.
        ConchJNI.RunJS(str);
    }

    public static void showInterstitialAd(final String interAd) {
        // Uses the id passed in by the caller rather than a constant from AdConstant; does nothing
        // when interstitialAd is null.
        if (mGameMainActivity.interstitialAd != null) {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd.showAd(interAd);
        }
    }

    /**
     * 按间隔展示banner广告
     * @param isVisibility 是否展示
     */
    public static void showBannerAdForVisibility(boolean isVisibility) {
        // Visibility is applied on every call, but new banner requests are throttled. With the
        // counter starting at 0, the 1st, 6th, 11th and later every-fifth true calls run
        // showBanner, while the 2nd to 5th only make the existing banner visible. A false call
        // hides the banner and leaves the counter unchanged.
        Log.i(TAG, "展示banner2222---->" + isVisibility);
        setBannerShow(isVisibility);
        if (isVisibility) {
            // 展示banner的间隔
            if (mGameMainActivity.mBannerShowNum % 5 == 0) {
                showBanner();
            }
            mGameMainActivity.mBannerShowNum = mGameMainActivity.mBannerShowNum + 1;
        }
    }

    /**
     * 展示banner广告
     */
    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            // Visibility is set to true before the request, whatever mBannerIsShow currently
            // holds.
            mGameMainActivity.bannerAd.setVisibility(true);
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    public static void setBannerShow(boolean show) {
        // The flag is stored even when no banner exists, so it always reflects the last requested
        // state.
        mGameMainActivity.mBannerIsShow = show;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + show);
            mGameMainActivity.bannerAd.setVisibility(show);
        }
    }

    /**
     * 按间隔展示贴片广告
     */
    public static void showInfeedAdForVisibility(boolean isVisibility) {
        // Uses the same throttling as the banner: showInfeedAd runs on the first true call and
        // then on every fifth one, and a false call only hides the ad.
        setInfeedShow(isVisibility);
        if (isVisibility) {
            // 展示贴片广告的间隔
            if (mGameMainActivity.mInfeedShowNum % 5 == 0) {
                showInfeedAd();
            }
            mGameMainActivity.mInfeedShowNum = mGameMainActivity.mInfeedShowNum + 1;
        }
    }

    /**
     * 展示贴片广告
     */
    public static void showInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * 设置贴片广告可见
     */
    public static void setInfeedShow(boolean show) {
        mGameMainActivity.mInfeedIsShow = show;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + show);
            mGameMainActivity.infeedAd.setVisibility(show);
        }
    }

    public static void pay() {
        // Each order gets a fresh time-based id from getOrderIdByTime, while the pay code is
        // fixed.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        // The callbacks only log; onCancel is empty, so a cancelled payment is not recorded here.
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                // 继续你的交易处理流程
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    // cpOrderID 格式为 "yyyyMMddHHmmssSSS + 5位随机数字"
    public static String getOrderIdByTime() {
        // The pattern yields 17 digits (year down to milliseconds), so with the 5-digit suffix the
        // id is 22 characters long.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Java's remainder keeps the dividend's sign, so this lies between -99999 and 99999; the
        // next line folds negatives, for example -4217 becomes 4217, which leaves 0 to 99999.
        int num = new SecureRandom().nextInt() % 100000;
        num = num < 0 ? -num : num;
        String requestId = format.format(new Date());
        // %05d left-pads with zeros so the suffix is always five digits; for example 4217 becomes
        // 04217.
        return String.format("%s%05d", requestId, num);
    }

    public static void checkMissingOrders() {
        // The SDK's result or error is only logged here.
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void login() {
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // userId and username fall back to empty strings when the SDK supplies a null or
                // empty value.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String userId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }
                    String username = "";
                    if (!TextUtils.isEmpty(userInfo.getUserName())) {
                        username = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    public static void reportUserGameInfoData() {
        // The same eight keys are always sent, each with an empty value in this code.
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("roleId", "");
        userInfo.put("roleName", "");
        userInfo.put("roleLevel", "");
        userInfo.put("areaId", "");
        userInfo.put("areaName", "");
        userInfo.put("chapter", "");
        userInfo.put("combatValue", "");

        userInfo.put("pointValue", "");

        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, userInfo);
    }

    /**
     * 标准事件
     * @param event
     */
    public static void onEvent(String event) {
        ECUnionSDK.onEvent(mGameMainActivity, event);
    }

    /**
     * 自定义事件
     * @param event
     */
    public static void onEventObject(String event) {
        Map<String, Object> extra = new HashMap<String, Object>();
        // Every custom event carries the same single extra entry.
        extra.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, event, extra);
    }

    public static void onEventValue(String event, int value) {
        // An empty parameter map is sent along with the numeric value.
        Map<String, String> extraParam = new HashMap<>();
        ECUnionSDK.onEventValue(mGameMainActivity, event, extraParam, value);
    }

    public static void querySubscriptionStatus() {
        // 查询订阅生效情况
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsRecords) {
                // A null list is skipped; for each record, the pay code, validity flag, purchase
                // time and expiration time are read into locals.
                if (null != subsRecords) {
                    for (int i = 0; i < subsRecords.size(); ++i) {
                        EPSubscriptionInfo subsRecord = subsRecords.get(i);
                        String payCode = subsRecord.getPayCode();
                        boolean subsValid = subsRecord.isSubsValid();
                        long purchaseTime = subsRecord.getPurchaseTime();
                        long expireTime = subsRecord.getExpirationDate();
                        // 保存或处理...
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    public static void querySubscriptionRecords() {
        // 查询订阅历史情况
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsRecords) {
                // History records are read the same way as in querySubscriptionStatus, but without
                // the validity flag.
                if (null != subsRecords) {
                    for (int i = 0; i < subsRecords.size(); ++i) {
                        EPSubscriptionInfo subsRecord = subsRecords.get(i);
                        String payCode = subsRecord.getPayCode();
                        long purchaseTime = subsRecord.getPurchaseTime();
                        long expireTime = subsRecord.getExpirationDate();
                        // 保存或处理...
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted; the matching ACTION_UP and all other
        // keys take the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // The SDK decides whether to quit. On quit, the activity finishes and the process is
            // killed and exited; on cancel, nothing happens and the game continues.
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            // Returning true consumes the press, so the default back handling and onKeyDown never
            // see it and the activity does not close without going through the SDK.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 创建游戏引擎实例

    public void initEngine() {

        // 创建runtime实例。

        mProxy = new RuntimeProxy(this);

        // 创建引擎实例，作为插件运行。

        mPlugin = new GameEngine(this);

        // 设置代理对象，用于运行时状态控制。

        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        // 使用本地资源。

        mPlugin.game_plugin_set_option("localize", "true");

        // 设置游戏主页的地址。

        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        // 启动游戏页面。

        mPlugin.game_plugin_init(3);

        //获取游戏视图

        View gameView =mPlugin.game_plugin_get_view();

        // The engine is wired in a fixed order: the runtime proxy first, then the options, then
        // game_plugin_init, and only after that is its view fetched and installed as content.
        // isLoad is set last, so onPause, onResume and onDestroy reach mPlugin only after this
        // point.
        setContentView(gameView);
        isLoad = true;
    }

    public boolean isOpenNetwork(Context context)
    {
        // When the config turns network checking off, the result is true without querying
        // ConnectivityManager.
        if (false==config.GetInstance().m_bCheckNetwork)
        return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass: an active network must exist, be available and be connected;
        // any failure returns false.
        if(connManager.getActiveNetworkInfo() == null)
            return false;
        else if (connManager.getActiveNetworkInfo().isAvailable()==false)
            return false;
        else if (connManager.getActiveNetworkInfo().isConnected()==false)
            return false;
        else
            return true;
    }

    public void settingNetwork(final Context context,final int p_nType) {
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        // The positive button opens the wireless settings with startActivityForResult, using
        // p_nType as the request code, so onActivityResult runs when the user comes back.
        pBuilder.setPositiveButton("是",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface p_pDialog, int arg1) {
                try{
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    Intent intent;
                    // Build.VERSION.SDK holds the API level as a string. Above 10 the public
                    // settings action is used; otherwise the settings component is addressed by
                    // name. Any exception from parsing or launching is printed.
                    if(Integer.valueOf(sdkVersion) > 10){
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    }else{
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent,p_nType);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        });
        pBuilder.setNegativeButton("否",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes the dialog and finishes the activity that was passed in.
                dialog.cancel() ;
                ((Activity) context).finish();
            }
        });
        AlertDialog alertdlg = pBuilder.create();
        // Touches outside the dialog do not dismiss it.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }

    public void checkApkUpdate(final Context context,final ValueCallback<Integer> callback)
    {
        // There are three outcomes. With no network, the settings dialog opens and the callback is
        // not called yet. With a network and IsHandleUpdateAPK other than "0", AutoUpdateAPK
        // reports through the callback. Otherwise the callback receives 1 directly.
        if (true == isOpenNetwork(context)) {
            // A missing IsHandleUpdateAPK property defaults to "0", which takes the branch that
            // skips AutoUpdateAPK.
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("",">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            }
            else
            {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        } else {
            // The check resumes from onActivityResult when the settings screen returns with
            // AR_CHECK_UPDATE.
            settingNetwork(context,AR_CHECK_UPDATE);
        }

    }

    public void checkApkUpdate(final Context context) {
        // 初始化配置文件
        InputStream is = this.getClass().getResourceAsStream("/assets/" + "config.ini");
        config.GetInstance().init(is);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // A result of 1 starts the engine; any other value finishes the activity.
                if(1==integer)
                {
                    initEngine();
                }
                else
                {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning from the network settings screen reruns the whole update check, which shows
        // the settings dialog again if there is still no connection. Every result, matched or not,
        // is also passed to ECUnionSDK.
        if (requestCode== AR_CHECK_UPDATE){
            checkApkUpdate(this);
        }

        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the SDK after the default handling.
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Start goes to the SDK first, then to each ad that exists.
        ECUnionSDK.onStart(this);
        if (bannerAd!=null){
            bannerAd.onStart();
        }
        if (interstitialAd!=null){
            interstitialAd.onStart();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onStart();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onStart();
        }
        if (feedAd!=null){
            feedAd.onStart();
        }
        if (infeedAd!=null){
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ECUnionSDK.onRestart(this);
        if (bannerAd!=null){
            bannerAd.onRestart();
        }
        if (interstitialAd!=null){
            interstitialAd.onRestart();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onRestart();
        }
        if (feedAd!=null){
            feedAd.onRestart();
        }
        if (infeedAd!=null){
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause reaches the SDK and the ads first, then the engine, but only once it has been
        // loaded.
        ECUnionSDK.onPause(this);
        if (bannerAd!=null){
            bannerAd.onPause();
        }
        if (interstitialAd!=null){
            interstitialAd.onPause();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onPause();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onPause();
        }
        if (feedAd!=null){
            feedAd.onPause();
        }
        if (infeedAd!=null){
            infeedAd.onPause();
        }
        // 游戏侧转发生命周期触发
        if (isLoad) mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume follows the same order as onPause: SDK, ads, then the loaded engine.
        ECUnionSDK.onResume(this);
        if (bannerAd!=null){
            bannerAd.onResume();
        }
        if (interstitialAd!=null){
            interstitialAd.onResume();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onResume();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onResume();
        }
        if (feedAd!=null){
            feedAd.onResume();
        }
        if (infeedAd!=null){
            infeedAd.onResume();
        }
        // 游戏侧转发生命周期触发
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop and restart are forwarded only to the SDK and the ads, never to the engine.
        ECUnionSDK.onStop(this);
        if (bannerAd!=null){
            bannerAd.onStop();
        }
        if (interstitialAd!=null){
            interstitialAd.onStop();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onStop();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onStop();
        }
        if (feedAd!=null){
            feedAd.onStop();
        }
        if (infeedAd!=null){
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK and ads are torn down before super.onDestroy; the engine is destroyed after it,
        // and only when isLoad is set.
        ECUnionSDK.onDestroy(this);
        if (bannerAd!=null){
            bannerAd.onDestroy();
        }
        if (interstitialAd!=null){
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd!=null){
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd!=null){
            fullVideoAd.onDestroy();
        }
        if (feedAd!=null){
            feedAd.onDestroy();
        }
        if (infeedAd!=null){
            infeedAd.onDestroy();
        }
        super.onDestroy();
        // 游戏侧转发生命周期触发
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing to the default behaviour; back-key presses are consumed earlier in
        // dispatchKeyEvent and never arrive here.
        return super.onKeyDown(keyCode, event);
    }
}
