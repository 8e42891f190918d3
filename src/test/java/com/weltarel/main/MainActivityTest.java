/*
 * Drives MainActivity the way the native side would: it calls the activity's bridge methods with
 * JSON and checks what comes back, read from the ShadowLog entries under AndroidNDKHelper.TAG.
 * Before each test, launch starts StandInServer, gives no account and launches one activity;
 * afterwards leave pauses and stops every activity that launchGame made. Work that the activity
 * posts to the main looper or does on other threads is waited for with await, which alternates
 * polling with idling the main looper. HTTP effects are checked through the calls StandInServer
 * records, and platform effects through Robolectric shadows.
 */
package com.weltarel.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.payByWeixin.BaseWXEntryActivity;
import com.beldelin.platform.fbsdk.android.FbSdk;
import com.easyndk.classes.AndroidNDKHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weltarel.main.sdk.base.InterfaceAndroid;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import signin.standin.PlatformSignIn;
import standin.StandInServer;

/** The game activity, called the way the native side calls it. */
@RunWith(HttpClientTestRunner.class)
public class MainActivityTest {

    /**
     * Started anew before each test; callsTo(path) gives the requests made to that path, oldest
     * first, and each has its host and params.
     */
    private StandInServer server;
    /**
     * Holds every controller that launchGame built, so that leave can pause and stop each one. A
     * test that stops a controller itself removes it from this list first, as the launch test
     * does, so it is not stopped twice.
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<ActivityController<MainActivity>>();
    /**
     * The activity from the first launch; later launches in a test are reached through launched
     * instead.
     */
    private MainActivity game;

    @Before
    public void launch() throws Exception {
        server = StandInServer.start();
        // Passing null for every field leaves no account, so account actions are refused (state 1)
        // until a test gives one.
        PlatformSignIn.giveAccount(null, null, null, null);
        BeldelinProxy.getInstance().init(null);
        game = launchGame();
        // Each test starts with no exit confirmed. Once an exit is confirmed, crash reports stop
        // (see crashReportsStopOnceExitIsConfirmed).
        game.setIsExit(false);
    }

    @After
    public void leave() {
        // Pauses, then stops, following the lifecycle order; controllers are not destroyed. Only
        // those still listed are reached.
        for (ActivityController<MainActivity> controller : launched) {
            controller.pause().stop();
        }
    }

    private MainActivity launchGame() {
        // setup runs create, start, postCreate, resume and visible, so the activity is in front
        // when it is returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        return controller.get();
    }

    /** What the activity sent to the native side, "<name> <JSON>" each. */
    private static List<String> sent() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AndroidNDKHelper.TAG)) {
            if (!item.msg.startsWith("receiver ")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks up to 300 times. Each round sleeps 10 ms for background threads and then idles
        // the main looper so that posted work runs, which gives about 3 s plus the idling. A
        // condition that already holds costs no sleep. The final check repeats the test once more,
        // so a condition first met on the last round still passes.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static NetworkInfo network(int type, String typeName) {
        // Builds a connected, available NetworkInfo of the given type with subtype 0. newInstance
        // takes no type name, so mTypeName is set by reflection; the Wi-Fi case expects that name
        // back from getNetwork.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    private static JSONObject params(String... keysAndValues) throws Exception {
        JSONObject params = new JSONObject();
        // Reads the arguments in pairs, so params("url", "x") gives {"url":"x"}. Every value goes
        // in as a string ("60", not 60). An odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The GL view, the receiver, the wake lock, one shortcut, a rotation kept, and the timer counting only in front. */
    @Test
    public void launchShowsTheGameAddsOneShortcutAndCountsTimeInFront() throws Exception {
        ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(game, MainActivity.getInstances());
        assertSame(game, Cocos2dxActivity.getContext());
        // The first entry under the NDK tag is the receiver registration, logged before any
        // message.
        assertEquals("receiver " + MainActivity.class.getName(), ShadowLog.getLogsForTag(AndroidNDKHelper.TAG).get(0).msg);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        List<Intent> broadcasts = shadowOf(game.getApplication()).getBroadcastIntents();
        // Exactly one broadcast so far, the shortcut; the second launch at the end must leave this
        // at one.
        assertEquals(1, broadcasts.size());
        Intent shortcut = broadcasts.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Weltarel", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.weltarel.main:drawable/ic_launcher", icon.resourceName);
        Intent start = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

        View glView = content.getChildAt(0);
        // Robolectric's configurationChange only recreates the activity when it does not handle
        // the change itself. The same activity and the same GL view afterwards show that the
        // rotation was handled in place. idleFor(300 ms) lets delayed posts run, and none of them
        // may send anything to the native side.
        RuntimeEnvironment.setQualifiers("+land");
        launched.get(0).configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(game, launched.get(0).get());
        assertSame(glView, content.getChildAt(0));
        assertTrue(sent().isEmpty());

        long before = InterfaceAndroid.timeI;
        // First waits for timeI to move, which proves it counts while the activity is in front.
        // The controller is then stopped and removed from launched. The value staying the same
        // over 1.3 s shows it stops counting once the activity is stopped.
        await(() -> InterfaceAndroid.timeI > before);
        launched.remove(0).pause().stop();
        long stopped = InterfaceAndroid.timeI;
        Thread.sleep(1300);
        assertEquals(stopped, InterfaceAndroid.timeI);

        launchGame();
        assertEquals(1, shadowOf(game.getApplication()).getBroadcastIntents().size());
    }

    /** An updated game library left in files/Resources replaces the old one and is the one loaded. */
    @Test
    public void launchSwapsInAndLoadsTheUpdatedLibrary() throws Exception {
        // The old library holds {1} and the update holds {2, 2}; neither is a real library.
        // Launching moves the update over libgame.so and loads that path. So the
        // UnsatisfiedLinkError names library.getPath(), and afterwards the .update file is gone
        // while libgame.so holds {2, 2}. This controller is not added to launched, since setup
        // throws.
        File resources = new File(game.getFilesDir(), "Resources");
        resources.mkdirs();
        File library = new File(resources, "libgame.so");
        Files.write(library.toPath(), new byte[]{1});
        Files.write(new File(resources, "libgame.so.update").toPath(), new byte[]{2, 2});
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            fail("a library that is no library loads");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(library.getPath()));
        }
        assertFalse(new File(resources, "libgame.so.update").exists());
        assertArrayEquals(new byte[]{2, 2}, Files.readAllBytes(library.toPath()));
    }

    /** initialize hands the activity to the platform, whose meta-data then reads. */
    @Test
    public void initializeSetsUpThePlatform() throws Exception {
        // Reading the meta-data before initialize is not part of this test; only the value
        // afterwards is checked.
        game.initialize(new JSONObject());
        assertEquals("com", BeldelinProxy.getInstance().getMetaData().getString("Beldelin.location"));
    }

    /** Every account action ends in receiveLoginInfo, refused (state 1) or with the account's code. */
    @Test
    public void accountActionsReportTheSignIn() throws Exception {
        // Six actions in two rounds. With no account, each sends sid "" and state "1"; after
        // giveAccount, each sends the account's code "sso-7" and state "0". The state is a JSON
        // string, not a number. Answers are posted to the main looper, so each round is idled
        // before sent() is read.
        List<Consumer<JSONObject>> actions = Arrays.asList(game::login, game::registerToKL, game::changeAccountToKL,
                game::facebookLogin, game::freeTrialLogin, game::bindingAccoutn);
        for (Consumer<JSONObject> action : actions) {
            action.accept(new JSONObject());
        }
        shadowOf(Looper.getMainLooper()).idle();
        PlatformSignIn.giveAccount("kl7", "player7", "sso-7", "person7");
        for (Consumer<JSONObject> action : actions) {
            action.accept(new JSONObject());
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<String>();
        for (String sid : new String[]{"", "sso-7"}) {
            for (int i = 0; i < actions.size(); i++) {
                expected.add("receiveLoginInfo {\"sid\":\"" + sid + "\",\"state\":\"" + (sid.isEmpty() ? 1 : 0) + "\"}");
            }
        }
        assertEquals(expected, sent());

        // An account whose code is empty gives a toast and no receiveLoginInfo, so the count of
        // sent messages stays at twelve.
        PlatformSignIn.giveAccount("kl8", "player8", "", "person8");
        game.login(new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(expected.size(), sent().size());
    }

    /** A WeChat purchase carries coins, server and time into the order; WeChat's answer reaches the native side. */
    @Test
    public void payBuysThroughWeChatAndReportsTheResult() throws Exception {
        game.initialize(new JSONObject());
        // Sets the WXAPIFactory value for this test only; finally puts 0 back even when pay throws
        // or await times out, so later tests do not see it.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        try {
            game.pay(params("coins", "60", "serverTime", "1700000000", "groupId", "s3", "payType", "wechat", "amount", "6"));
            await(() -> shadowOf(game).peekNextStartedActivity() != null);
        } finally {
            WXAPIFactory.setWXAppSupportAPI(0);
        }
        // The order request's ext has order_price taken from amount, product_name "<coins> coins",
        // and extData "<groupId>_<serverTime>". For example, groupId s3 with serverTime 1700000000
        // gives "s3_1700000000". The started WeChat activity gets that extData with
        // "_orderId=<order_id>" appended, where order_id comes from the server's first order.
        JSONObject ext = new JSONObject(server.callsTo("get_order").get(0).params.get("ext"));
        assertEquals("6", ext.getString("order_price"));
        assertEquals("60 coins", ext.getString("product_name"));
        assertEquals("s3_1700000000", ext.getString("extData"));
        String orderId = server.orders.get(0).getString("order_id");
        String extData = shadowOf(game).getNextStartedActivity().getStringExtra("extData");
        assertEquals("s3_1700000000_orderId=" + orderId, extData);

        // Stands for WeChat's answer: errCode 0 with the same extData. The activity reports
        // payResult with code 0 and the order id as the message.
        Robolectric.buildActivity(BaseWXEntryActivity.class,
                new Intent().putExtra("errCode", 0).putExtra("extData", extData)).setup();
        assertEquals(Arrays.asList("receiveCallBack {\"functionName\":\"payResult\",\"code\":0,\"message\":\"" + orderId + "\"}"),
                sent());
    }

    /** Any payType but "wechat", or none, pays through PayPal (here not initialised, so it says so). */
    @Test
    public void otherPayTypesPayThroughPayPal() throws Exception {
        game.initialize(new JSONObject());
        // No payType and payType "card" both go to PayPal. The toast count is awaited at 1 and
        // then at 2, so each call is seen separately. No get_order request is made on this path.
        game.pay(params("coins", "60", "serverTime", "1700000000", "groupId", "s3", "amount", "4.99"));
        await(() -> ShadowToast.shownToastCount() == 1);
        game.pay(params("coins", "60", "serverTime", "1700000000", "groupId", "s3", "payType", "card", "amount", "4.99"));
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Could not initialize the PayPal library.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.callsTo("get_order").isEmpty());
    }

    /** Exit asks first; only a confirmation sends luaQuit. */
    @Test
    public void exitConfirmedSendsLuaQuit() throws Exception {
        // The negative button dismisses the dialog and sends nothing. The second exit opens a new
        // dialog, whose positive button sends luaQuit.
        game.exit(new JSONObject());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出游戏", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(sent().isEmpty());

        game.exit(new JSONObject());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("receiveCallBack {\"functionName\":\"luaQuit\"}"), sent());
    }

    /** initServer starts the Facebook layer for the signed-in account; showToolBar shows its button. */
    @Test
    public void initServerAndShowToolBarShowTheFloatingButton() throws Exception {
        game.initialize(new JSONObject());
        // The account's second value "12345@facebook" yields fbid "12345", the part before "@",
        // while klid is the first value. user_login is made off the main thread, hence await.
        PlatformSignIn.giveAccount("kl7", "12345@facebook", "sso-7", "person7");
        game.facebookLogin(new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        game.initServer(params("groupId", "s3"));
        await(() -> server.callsTo("user_login").size() == 1);
        StandInServer.Call login = server.callsTo("user_login").get(0);
        assertEquals("s3", login.params.get("serverid"));
        assertEquals("1001", login.params.get("productid"));
        assertEquals("kl7", login.params.get("klid"));
        assertEquals("12345", login.params.get("fbid"));

        // Hiding first makes sure that the button's presence afterwards comes from showToolBar.
        // idleFor(200 ms) lets a delayed show run.
        FbSdk.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.findViewById(R.id.beldelin_fb_float_present_button));
        MainActivity.showToolBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(game.findViewById(R.id.beldelin_fb_float_present_button));

        game.enterPlatform(new JSONObject());
        // The platform dialog shows "<second value> (<klid>)".
        assertEquals("12345@facebook (kl7)", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A Lua crash report reaches the collector with its fields, mivino.ini's filename and the Base64 dump. */
    @Test
    public void crashReportReachesTheCollector() throws Exception {
        // i runs from 0 to 299; (byte) i wraps past 127, so every byte value occurs. onCrashed
        // answers "{}" once the report is sent.
        byte[] dump = new byte[300];
        for (int i = 0; i < dump.length; i++) {
            dump[i] = (byte) i;
        }
        File dumpFile = new File(game.getFilesDir(), "crash.dmp");
        Files.write(dumpFile.toPath(), dump);
        assertEquals("{}", InterfaceAndroid.onCrashed(params("dumpPath", dumpFile.getPath(), "reason", "lua error").toString()));

        StandInServer.Call report = server.callsTo("/index.php").get(0);
        assertEquals("crash.example", report.host);
        assertEquals(dumpFile.getPath(), report.params.get("dumpPath"));
        assertEquals("lua error", report.params.get("reason"));
        assertEquals("vn", report.params.get("pl"));
        assertEquals("sanguo", report.params.get("gn"));
        assertEquals("cpp", report.params.get("env"));
        assertEquals("1.0", report.params.get("versionName"));
        assertEquals(Build.MODEL, report.params.get("MODEL"));
        assertEquals("weltarel-1.0", report.params.get("filename"));
        // The dump is sent Base64-encoded; decoding must give the 300 bytes back exactly.
        assertArrayEquals(dump, Base64.decode(report.params.get("minidump"), Base64.DEFAULT));
    }

    /** A native crash is reported too, but nothing once the player has confirmed the exit. */
    @Test
    public void crashReportsStopOnceExitIsConfirmed() throws Exception {
        File dumpFile = new File(game.getFilesDir(), "native.dmp");
        Files.write(dumpFile.toPath(), new byte[]{7});
        // A native crash is reported with the same dumpPath field as a Lua one.
        InterfaceAndroid.onNativeCrashed(dumpFile.getPath());
        assertEquals(dumpFile.getPath(), server.callsTo("/index.php").get(0).params.get("dumpPath"));

        game.exit(new JSONObject());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a confirmed exit, neither kind of crash is sent. onCrashed then answers "" instead
        // of "{}", and the one report from before stays the only one.
        InterfaceAndroid.onNativeCrashed(dumpFile.getPath());
        assertEquals("", InterfaceAndroid.onCrashed(params("dumpPath", dumpFile.getPath()).toString()));
        assertEquals(1, server.callsTo("/index.php").size());
    }

    /** openUrl views the address, call dials the number. */
    @Test
    public void openUrlAndCallStartTheirActivities() throws Exception {
        // Both activities are started asynchronously, so each is awaited and then taken off the
        // queue before the next call.
        game.openUrl(params("url", "https://spread.example/game"));
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://spread.example/game", view.getDataString());

        game.call(params("url", "0123456789"));
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number becomes a tel: URI with ACTION_CALL.
        assertEquals("tel:0123456789", call.getDataString());
    }

    /** Local notifications are scheduled by key, shown when due in the background, cancelled by key and all. */
    @Test
    public void localNotificationsAreScheduledShownAndCancelled() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // time is in seconds and the alarm is in milliseconds. For example, at = now + 3600 s
        // triggers at at * 1000 ms. The two keys get separate alarms; boss is 60 s later.
        long at = System.currentTimeMillis() / 1000 + 3600;
        game.addLocalNotification(new JSONObject().put("key", "energy").put("body", "Energy is full").put("time", at));
        game.addLocalNotification(new JSONObject().put("key", "boss").put("body", "The boss is back").put("time", at + 60));
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm energy = alarms.getNextScheduledAlarm();
        assertEquals(at * 1000, energy.getTriggerAtMs());

        // Pausing puts the activity in the background, so the fired alarm shows a notification,
        // here under id 100000. Resuming clears all shown notifications.
        launched.get(0).pause();
        energy.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Energy is full", shadowOf(shadowOf(notifications).getNotification(100000)).getContentText());
        launched.get(0).resume();
        assertEquals(0, shadowOf(notifications).size());

        // Cancelling energy leaves only boss's alarm; cancelling all empties the list.
        game.cancelLocalNotification(params("key", "energy"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals((at + 60) * 1000, alarms.getNextScheduledAlarm().getTriggerAtMs());
        game.cancelAllLocalNotification(new JSONObject());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The push token exists after launch and is the same after a second launch, as it is kept
        // between launches.
        String token = InterfaceAndroid.getPushToken();
        assertFalse(token.isEmpty());
        launchGame();
        assertEquals(token, InterfaceAndroid.getPushToken());
    }

    /** The device and app information calls. */
    @Test
    public void infoCallsDescribeTheDeviceAndApp() throws Exception {
        String uuid = InterfaceAndroid.getUuid();
        // Going through UUID.fromString and back must give the same text, so the value is a UUID
        // in canonical form. A second call gives the same UUID.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, InterfaceAndroid.getUuid());
        assertEquals("1.0", InterfaceAndroid.getVersion());
        assertEquals(Build.MODEL, InterfaceAndroid.getModel());
        assertEquals(Build.VERSION.RELEASE, InterfaceAndroid.getSysVersion());
        assertEquals(Locale.getDefault().toString(), InterfaceAndroid.getLocalLang());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), MainActivity.getSDCardPath());
        assertEquals("Android_vn", MainActivity.getPlatformName());
        assertFalse(MainActivity.isLogin());
        assertEquals("", game.getLocalIpAddress()); // the lookup has only begun
        await(() -> "127.0.0.1".equals(game.getLocalIpAddress()));

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        assertEquals("WIFI", game.getNetwork());
        // On mobile, with data connected and HSDPA, getNetwork answers "hsdpa" rather than the
        // type name.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_HSDPA);
        assertEquals("hsdpa", game.getNetwork());
    }
}
