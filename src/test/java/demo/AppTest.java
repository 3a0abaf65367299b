/*
 * Robolectric tests that start the app's activities and check what they did by reading log lines
 * per tag, shown dialogs and the content view. Each test builds an activity: the launcher's,
 * GameMainActivity or MainActivity. It then calls the static entry points the game's script would
 * call and compares the ShadowLog messages under tags such as "GameEngine", "ECUnionSDK",
 * "ConchJNI" and "ECAd" with expected sequences. Config is changed by writing files into the test
 * resource folder through putOnClassPath, and removeWritten deletes them after each test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ec.union.ad.sdk.api.ECAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The tests expect the engine to be initialised with this URL and the content view's TextView
     * to show exactly this text, which is how they tell that the game has loaded.
     */
    private static final String GAME_URL = "http://stand.alone.version/index.js";

    /** Class path files a test puts in front of the shipped ones, removed after it. */
    private final List<File> written = new ArrayList<>();

    /**
     * Runs after every test, passed or failed, so a config.ini or custom-data file written by one
     * test is not seen by the next.
     */
    @After
    public void removeWritten() {
        for (File file : written) {
            file.delete();
        }
    }

    /**
     * Resolves robolectric.properties to a file and takes its parent folder as the class path
     * root, then writes the text there as UTF-8, creating subfolders first. For example,
     * "assets/config.ini" becomes root/assets/config.ini. Because the folder is already on the
     * class path, later resource lookups find the file without a rebuild. new File(URI) throws
     * unless the resource is a plain file, so this needs resources unpacked on disk rather than
     * inside a jar.
     */
    private void putOnClassPath(String name, String text) throws Exception {
        File root = new File(AppTest.class.getResource("/robolectric.properties").toURI()).getParentFile();
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        written.add(file);
    }

    /**
     * Keeps only each entry's message text, in the order it was logged, so tests can compare it
     * with a plain list of strings.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Drains the main looper's queue so that any work posted to the UI thread, such as a dialog
     * button's handler, has run before the test asserts on it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null when the content frame has no child, which the offline tests use to show that the
     * game never loaded. A first child that is not a TextView would throw ClassCastException.
     */
    private static CharSequence contentText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() == 0 ? null : ((TextView) content.getChildAt(0)).getText();
    }

    /**
     * Idling after the click lets the button's listener finish before the caller checks the dialog
     * or the activity.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * This must run before GameMainActivity is built, because the tests expect the check to happen
     * during startup: turning the check on in config.ini and reporting no active network should
     * stop the start at a dialog.
     */
    private void goOfflineWithNetworkCheck() throws Exception {
        putOnClassPath("assets/config.ini", "CheckNetwork=1\n");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so
     * everything done at startup has already happened when it returns.
     */
    private static GameMainActivity startGame() {
        return Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    /**
     * Resolves the launcher activity from the package's launch intent, as a device launcher would,
     * so the manifest's launcher entry is tested too. The splash activity is expected to show and
     * dismiss its ad, start GameMainActivity and finish itself.
     */
    @Test
    public void launcherShowsSplashAdThenOpensGameMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(splash instanceof GameSplashActivity);
        assertEquals(Arrays.asList("splash onAdShow", "splash onAdDismissed"), logs("GameSplashActivity"));
        assertEquals(GameMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * With no config file written, the expected start is full screen, the SDK's create hook, one
     * engine init, no self-update log, both videos preloaded and a guest login.
     */
    @Test
    public void gameScreenStartsEngineBehindSplashUntilTheScriptHidesIt() {
        GameMainActivity activity = startGame();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(logs("ECUnionSDK").contains("GameMainActivity onMainActivityCreate"));
        assertTrue(logs("GameEngine").contains("init 3 {localize=true, gameUrl=" + GAME_URL + "}"));
        assertTrue(logs("AutoUpdateAPK").isEmpty());
        assertEquals(GAME_URL, contentText(activity).toString());
        assertTrue(logs("GameMainActivity").containsAll(Arrays.asList(
                "rewardVideo onAdReady", "fullVideo onAdReady", "login onSuccess ")));
        // Index 3 is the login's UserInfo line; its userId differs on every run, so only its shape
        // is matched.
        assertTrue(logs("GameMainActivity").get(3).matches("UserInfo\\{userId=.+, userName=guest}"));
        // Being the latest dialog means nothing else was shown over the splash during startup.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(GameMainActivity.mSplashDialog.isShowing());

        // Called here as the script would call it; the activity is not a MainActivity, so
        // GameMainActivity's dialog is the one expected to close, while the game stays in the
        // content view.
        JSBridge.hideSplash();
        idle();

        assertFalse(GameMainActivity.mSplashDialog.isShowing());
        assertEquals(GAME_URL, contentText(activity).toString());
    }

    @Test
    public void offlineStartOpensNetworkSettingsAndChecksAgainOnReturn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        goOfflineWithNetworkCheck();
        GameMainActivity activity = startGame();
        // No content yet means the engine did not start while the network dialog is up.
        assertNull(contentText(activity));

        // Positive is expected to open the wireless settings screen for a result, with
        // AR_CHECK_UPDATE as the request code.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent settings = started.intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        assertEquals(GameMainActivity.AR_CHECK_UPDATE, started.requestCode);
        // The network must be restored before the result arrives, since the result is what
        // triggers the second check; in the other order the check would still find it offline.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(GAME_URL, contentText(activity).toString());
    }

    /**
     * Declining is expected to finish the activity, and even after a full teardown no GameEngine
     * line may appear, so destroy must not reach an engine that was never initialised.
     */
    @Test
    public void offlineStartDeclinedClosesWithoutTouchingTheEngine() throws Exception {
        goOfflineWithNetworkCheck();
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        controller.pause().stop().destroy();

        assertTrue(controller.get().isFinishing());
        assertTrue(logs("GameEngine").isEmpty());
    }

    /**
     * With IsHandleUpdateAPK=1 the only line under the empty tag is the marker line, and the game
     * still loads afterwards.
     */
    @Test
    public void selfUpdateCheckLetsAutoUpdateApkDecide() throws Exception {
        putOnClassPath("assets/config.ini", "IsHandleUpdateAPK=1\n");
        GameMainActivity activity = startGame();

        assertEquals(Arrays.asList(">>>>>>>>>>>>>>>>>>"), logs(""));
        assertEquals(GAME_URL, contentText(activity).toString());
    }

    /**
     * Expected mapping, in call order: banner to BANNER, both feed setters and both hide calls to
     * FEED (true, true, false, false), and infeed to INFEED, each passing its visibility flag
     * through.
     */
    @Test
    public void adVisibilityCallsReachTheirAds() {
        startGame();
        GameMainActivity.setBannerShow(true);
        GameMainActivity.setFeedShow(true);
        GameMainActivity.setFeedShow2(true);
        GameMainActivity.hideFeedAd();
        GameMainActivity.hideFeedAd2();
        GameMainActivity.setInfeedShow(false);

        assertEquals(Arrays.asList("BANNER visible true", "FEED visible true", "FEED visible true",
                "FEED visible false", "FEED visible false", "INFEED visible false"), logs("ECAd"));
    }

    @Test
    public void videosLoadAndTellTheGameOfRewardsAndDismissals() throws Exception {
        GameMainActivity activity = startGame();
        ShadowLog.reset();
        GameMainActivity.loadRewardVideoAd();
        GameMainActivity.loadFullVideoAd();
        GameMainActivity.showRewardVideoAd();
        assertEquals(Arrays.asList("RunJS window.getVideoSuccess()"), logs("ConchJNI"));

        // Reflection reaches the private ad fields so each ad can be shown directly. In the stub,
        // the reward video calls show, reward and dismiss, and the full video calls show and
        // dismiss. The test expects a second getVideoSuccess, two updateInterConfig calls, and
        // fresh onAdReady lines at positions 7 and 10.
        for (String name : new String[] {"rewardVideoAd", "fullVideoAd"}) {
            Field field = GameMainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            ((ECAd) field.get(activity)).showAd("placement");
        }

        assertEquals(Arrays.asList("RunJS window.getVideoSuccess()", "RunJS window.getVideoSuccess()",
                "RunJS window.updateInterConfig()", "RunJS window.updateInterConfig()"), logs("ConchJNI"));
        List<String> lines = logs("GameMainActivity");
        assertEquals(Arrays.asList("加载激励视频广告---->", "rewardVideo onAdReady", "加载全屏视频广告---->", "fullVideo onAdReady"),
                lines.subList(0, 4));
        assertEquals("rewardVideo onAdReady", lines.get(7));
        assertEquals("fullVideo onAdReady", lines.get(10));
    }

    /**
     * Without the file, nothing may reach the script and the failure message is logged. With it,
     * the file's trimmed text is passed verbatim: "{\"interval\":30}\n" arrives as
     * getConfig({"interval":30}).
     */
    @Test
    public void getConfigHandsCustomDataToTheGameAndLogsAFailure() throws Exception {
        startGame();
        GameMainActivity.getConfig();
        assertTrue(logs("ConchJNI").isEmpty());
        assertTrue(logs("GameMainActivity").contains("dddno custom data: ecunion_custom_data.json is not on the class path"));

        putOnClassPath("ecunion_custom_data.json", "{\"interval\":30}\n");
        GameMainActivity.getConfig();
        assertEquals(Arrays.asList("RunJS window.getConfig({\"interval\":30})"), logs("ConchJNI"));
    }

    /**
     * The last two log lines are the pay and missing-order failures. The order id must be exactly
     * 22 digits, and the rest of the message is fixed.
     */
    @Test
    public void payAnswersUnpaidForATimedOrderIdAndNoOrderIsMissing() {
        startGame();
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();

        List<String> lines = logs("GameMainActivity");
        assertTrue(lines.get(lines.size() - 2).matches(
                "pay onFailure errMsg=unpaid: no billing here for pay code test1, order \\d{22}"));
        assertEquals("checkMissingOrders onFailure errMsg=no missing orders: nothing was paid", lines.get(lines.size() - 1));
    }

    /**
     * The reset drops the create and lifecycle lines, so index 0 is the report. The report's map
     * must include roleId, onEventObject must carry {ss=1}, and onEventValue must carry an empty
     * map plus the value.
     */
    @Test
    public void reportsAndSubscriptionQueriesReachTheSdk() {
        startGame();
        ShadowLog.reset();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("score", 7);
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();

        List<String> lines = logs("ECUnionSDK");
        assertTrue(lines.get(0).startsWith("GameMainActivity reportUserGameInfoData {"));
        assertTrue(lines.get(0).contains("roleId="));
        assertEquals(Arrays.asList("GameMainActivity onEvent level_start", "GameMainActivity onEventObject level_end {ss=1}",
                "GameMainActivity onEventValue score {} 7", "GameMainActivity jumpSpecialArea",
                "GameMainActivity querySubscriptionStatus", "GameMainActivity querySubscriptionRecords"),
                lines.subList(1, 7));
    }

    /**
     * A back key-up must show nothing. Key-down must be consumed (true) and open the quit dialog,
     * and Cancel must close it with the activity still running.
     */
    @Test
    public void onlyBackKeyDownAsksToQuitAndCancelStays() {
        GameMainActivity activity = startGame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());
        click(quit, AlertDialog.BUTTON_NEGATIVE);

        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Drives every lifecycle step and calls the two result callbacks directly. Each is expected to
     * reach the SDK, while the engine is expected to see only init, two resume and pause pairs,
     * and destroy.
     */
    @Test
    public void lifecycleGoesToTheSdkAndTheLoadedEngine() {
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent("again")).saveInstanceState(new Bundle())
                .configurationChange(new Configuration());
        controller.get().onActivityResult(7, Activity.RESULT_CANCELED, null);
        controller.get().onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();

        List<String> sdk = logs("ECUnionSDK");
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent Intent { act=again }", "onActivityResult 7 0 null", "onRequestPermissionsResult 8 [p] [0]"}) {
            assertTrue(call, sdk.contains("GameMainActivity " + call));
        }
        // Only the prefix is checked, because the Configuration's text form is long.
        assertTrue(sdk.toString().contains("GameMainActivity onConfigurationChanged"));
        assertEquals(Arrays.asList("init 3 {localize=true, gameUrl=" + GAME_URL + "}", "onResume", "onPause",
                "onResume", "onPause", "onDestroy"), logs("GameEngine"));
    }

    /**
     * MainActivity is expected to load the game at once, with its own splash dialog, which
     * hideSplash must close.
     */
    @Test
    public void mainActivityStartsEngineAtOnceAndServesTheScriptsStaticCalls() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(GAME_URL, contentText(activity).toString());
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());

        MainActivity.showBannerAdForVisibility(true);
        MainActivity.showInfeedAdForVisibility(true);
        MainActivity.showInterstitialAd(AdConstant.INTERSTITIAL_ID);
        MainActivity.pay();
        MainActivity.checkMissingOrders();
        MainActivity.login();
        MainActivity.reportUserGameInfoData();
        MainActivity.onEvent("e");
        MainActivity.onEventObject("e");
        MainActivity.onEventValue("e", 1);
        MainActivity.jumpSpecialArea();
        MainActivity.querySubscriptionStatus();
        MainActivity.querySubscriptionRecords();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The trailing space keeps "GameMainActivity ..." lines out. The ten SDK calls from pay
        // through querySubscriptionRecords each log one line under this prefix; with onStart and
        // onResume filtered out, any other MainActivity line would break the count.
        assertEquals(10, logs("ECUnionSDK").stream().filter(line -> line.startsWith("MainActivity ")
                && !line.matches("MainActivity on(Start|Resume)")).count());
        assertTrue(logs("MainActivity").contains("login onSuccess "));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
