/*
 * Base Cocos2d-x activity that loads the native game library, passes messages between the Android
 * side and the native/Lua side through AndroidNDKHelper, and uploads crash dumps. Platform
 * subclasses supply login, payment, exit and the platform id, while this class supplies device and
 * network queries, URL and phone intents, a launcher shortcut and JPush local notifications. A
 * crash report flows from onNativeCrashed or onCrashed into doSend, which base64-encodes the dump
 * with readFileByLines and posts it as a form with sendDataByPost. Static state is shared across
 * calls: instances is set first in onCreate and must exist before any static helper runs, isExit
 * mutes crash reports once quitting starts, timeI counts foreground seconds, and isNeedPush is set
 * only by initPush, which must run before the notification methods touch notifyKey.
 */
package com.weltarel.main.sdk.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.beldelin.platform.fbsdk.libs.tools4kunlun.DeviceUuidFactory;
import com.mivino.sdklib.R;
import com.easyndk.classes.AndroidNDKHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract because each platform build fills in getPlatform, exit, initialize, pay, login, logout
 * and the authorization callbacks; every other behaviour here is shared by all platforms.
 */
public abstract class InterfaceAndroid extends Cocos2dxActivity {

    public enum fanctionType {
        K_ENTER_GAMESERVE, /* 带参数的 进入游戏服务器 */
        K_CREATE_NEWROLE, /* 创建新角色 */
        K_ENTER_THEGAMEHALL, /* 进入游戏大厅 */
        K_OUTOF_STORYLINE, /* 超出剧情章节数目 */
        K_ROLE_LEVEL, /* 带参数的 角色升级 */
        K_FB_FEED, /*点击facebook的外部分享按钮*/
        kComeInMainLayer,
        kNewPlatformAccount /*新平台账号*/
    }

    /**
     * Platform id sent as "pl" in crash and info payloads and compared with "zyx" in
     * sendLaunchTracking. It is first called from onCreate before super.onCreate, so an override
     * must not depend on state that is set up later.
     */
    public abstract String getPlatform();

    /**
     * Static, so it applies to the whole process; once true, both crash entry points return
     * without sending anything.
     */
    private static boolean isExit = false;

    /**
     * Hook run by the exit dialog after isExit is set and before exitGame; the default does
     * nothing.
     */
    public void preExit() {

    }

    ;

    public abstract void exit(JSONObject prms);

    /**
     * Implemented in the game library, so it can only be called after onCreate has loaded that
     * library.
     */
    public static native void handleCrash(String dumpPath);

    public abstract void initialize(JSONObject prms);

    /**
     * The activity most recently passed through onCreate; static helpers dereference it, so
     * calling them earlier throws NullPointerException.
     */
    private static InterfaceAndroid instances = null;
    /**
     * Seconds spent in the foreground, added to by the timer thread and reported in crash forms as
     * "timecount", e.g. 42 becomes "42s"; it is static and never reset.
     */
    public static long timeI = 0;
    /**
     * Daemon timer that drives timeI; cancelled in onDestroy.
     */
    public Timer timer;
    /**
     * Written by onStart and onStop and read by the timer task, so timeI only grows between those
     * two callbacks.
     */
    public boolean isTop = false; //返回当前活动,程序是否到了前台

    /**
     * Game id sent as "gn"; subclasses may override it.
     */
    public String getGameName() {
        return "sanguo";
    }

    public abstract void pay(JSONObject prms);

    public static String getLoginName() {
        return "";
    }

    public abstract void login(JSONObject prms);

    public abstract void logout();

    public abstract void logoutCallBack();

    public abstract void onGotAuthorizationCode(String authorizationCode, String data);

    public abstract void onGotError(int errorCode);

    /**
     * Both paths are relative to getFilesDir(); a file at newLib is a pending replacement that
     * onCreate swaps into oldLib at the next launch.
     */
    public String newLib = "/Resources/libgame.so.update";
    public String oldLib = "/Resources/libgame.so";

    /**
     * The order matters: the optional library swap, then loading the library, then super.onCreate,
     * so native methods are bound before the Cocos2d-x base class starts, and only after that
     * registering with the NDK helper and starting the timer.
     */
    protected void onCreate(Bundle savedInstanceState) {
        instances = this;
        // Sent before the library loads; the post runs on its own thread and only for one platform
        // id.
        sendLaunchTracking("beforLoadLib");
        // 如有更新的 so，先替换旧库再加载
        File libNew = new File(getFilesDir().getAbsolutePath() + newLib);
        // The old file is deleted first so renameTo has a free target; if the rename fails, the
        // update file stays in place and the swap is tried again at the next launch.
        if (libNew.exists()) {
            File libOld = new File(getFilesDir().getAbsolutePath() + oldLib);
            if (libOld.exists()) {
                libOld.delete();
            }
            libNew.renameTo(libOld);
        }
        // Uses the copy in app storage when one exists, and otherwise falls back to the libgame
        // library packaged with the app through loadLibrary("game").
        File libF = new File(getFilesDir().getAbsolutePath() + oldLib);
        if (libF.exists()) {
            System.load(libF.getAbsolutePath());
        } else {
            System.loadLibrary("game");
        }
        sendLaunchTracking("afterLoadLib");
        super.onCreate(savedInstanceState);
        // Registers this activity as the receiver of messages coming from the native side.
        AndroidNDKHelper.SetNDKReciever(this);
        // Runs on the timer thread once per second and counts only the ticks where isTop is true.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isTop) { //判断,程序当前是否在前台
                    timeI++;
                }
            }
        };
        // The daemon flag stops the timer from keeping the process alive; the first tick comes
        // after 1000 ms and the rest follow every 1000 ms.
        timer = new Timer(true);
        timer.schedule(task, 1000, 1000);
        // Keeps the screen on in dim mode; the lock is released in onPause and onDestroy and
        // rebuilt in onResume.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "XYTEST");
        mWakeLock.acquire();
        // readSharedPreferences returns "" for a missing key, so the shortcut is broadcast on
        // first launch and the "true" flag blocks it on every later one.
        String shortcutFlag = readSharedPreferences("shortCut");
        if (shortcutFlag.equals("true") != true) {
            addShortCut();
            setSharedPreferences("shortCut", "true");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isTop = true; //返回当前活动,程序是否到了前台
    }

    @Override
    protected void onStop() {
        super.onStop();
        isTop = false; //返回当前活动,程序是否到了前台
    }

    ;

    /***
     * 收到native层的crash信息处理
     *
     * @param dumpPath
     */
    public static void onNativeCrashed(String dumpPath) {
        if (!isExit) {
            Log.e("crash error", dumpPath);
            instances.doSend(dumpPath);
        }
    }

    /***
     * 收到LUA层的（部分）crash信息处理
     *
     * @param info
     */
    public static String onCrashed(String info) {
        if (isExit) return "";
        Log.d("crash", info);
        JSONObject prms = new JSONObject();
        try {
            prms = new JSONObject(info);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        instances.doSend(prms);
        return "{}";
    }

    public static String getSDCardPath() {
        // Concatenating with "" turns the File into its path string.
        return Environment.getExternalStorageDirectory() + "";
    }

    public static String getUuid() {
        return DeviceUuidFactory.getUUID(instances).toString();
    }

    /**
     * Reads the whole file with a single read sized by available() and returns it base64-encoded;
     * Base64.DEFAULT puts a line break every 76 output characters. Returns "" when the file cannot
     * be opened.
     */
    public String readFileByLines(String dumpPath) {
        FileInputStream fin = null;
        String out = "";
        try {
            fin = new FileInputStream(dumpPath);
            int lenght = fin.available();
            byte[] buffer = new byte[lenght];
            fin.read(buffer);

            out = Base64.encodeToString(buffer, Base64.DEFAULT);
            Log.d("crash", "read file begin55");
            Log.d("crash", "read file begin66");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Turns each byte value from 0 to 255 into the char with that code, one byte at a time; if an
     * IOException occurs, whatever was read before it is still returned.
     */
    public String readFileByBytes(String fileName) {
        File file = new File(fileName);
        InputStream in = null;
        String stream = "";
        try {
            System.out.println("以字节为单位读取文件内容，一次读一个字节：");
            // 一次读一个字节
            in = new FileInputStream(file);
            int tempbyte;
            while ((tempbyte = in.read()) != -1) {
                stream += (char) tempbyte;
            }
            in.close();
            return stream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }


    /**
     * Wraps a bare path under "dumpPath", the only key doSend(JSONObject) requires.
     */
    protected void doSend(String dmpPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dumpPath", dmpPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doSend(jsonObject);
    }

    @SuppressLint("NewApi")
    protected void doSend(JSONObject prms) {
        try {
            final String dmpPath = prms.getString("dumpPath");
            Log.e("crash", "doInBackground begin");
            String out = readFileByLines(dmpPath);
            String url = "http://crash.example:17801/index.php";
            List<NameValuePair> datas = new ArrayList<NameValuePair>();
            datas.add(new BasicNameValuePair("dumpPath", dmpPath));
            datas.add(new BasicNameValuePair("env", "cpp"));
            datas.add(new BasicNameValuePair("pl", getPlatform()));
            datas.add(new BasicNameValuePair("os", "android"));
            datas.add(new BasicNameValuePair("gn", getGameName()));
            datas.add(new BasicNameValuePair("MODEL", Build.MODEL));
            datas.add(new BasicNameValuePair("RELEASE", Build.VERSION.RELEASE));
            datas.add(new BasicNameValuePair("timecount", timeI + "s"));
            datas.add(new BasicNameValuePair("---", "---"));
            // The version pairs are added only when package info is found; a missing versionName
            // is sent as the string "null".
            PackageManager pm1 = getBaseContext().getPackageManager();
            PackageInfo pi1 = pm1.getPackageInfo(getBaseContext().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi1 != null) {
                String versionName = pi1.versionName == null ? "null"
                        : pi1.versionName;
                String versionCode = pi1.versionCode + "";
                datas.add(new BasicNameValuePair("versionName", versionName));
                datas.add(new BasicNameValuePair("versionCode", versionCode));
            }

            // getDeclaredFields includes private fields, so setAccessible is required, and
            // get(null) works because Build's fields are static.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.isSynthetic()) continue; // a host's own instance field (Robolectric's), not one of Build's
                field.setAccessible(true);
                datas.add(new BasicNameValuePair(field.getName(), field.get(null)
                        .toString()));
            }
            // Only the "filename" property of this asset is used; an absent property adds a pair
            // with a null value.
            InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open("mivino.ini"));
            Properties p = new Properties();
            p.load(inputReader);
            inputReader.close();
            // Every key in prms is copied as-is, so "dumpPath" appears in the form twice; form
            // encoding allows repeated names.
            Iterator<String> iterator = prms.keys();
            while (iterator.hasNext()) {
                String nameValuePair = iterator.next();
                datas.add(new BasicNameValuePair(nameValuePair, prms
                        .getString(nameValuePair)));
            }
            datas.add(new BasicNameValuePair("filename", p.getProperty("filename")));

            // Added last, so the large dump data follows all the metadata.
            datas.add(new BasicNameValuePair("minidump", out));
            Log.e("crash", "sendDataByPost");
            sendDataByPost(url, datas);
        } catch (final Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Posts datas as an application/x-www-form-urlencoded body using a new client each call, and
     * returns the response body as text. Every failure is logged and yields "", so callers cannot
     * tell an empty reply from an error. It blocks, so callers invoke it from the thread they want
     * to block.
     */
    public String sendDataByPost(String url, List<NameValuePair> datas) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        String out = "";
        try {
            post.setEntity(new UrlEncodedFormEntity(datas, HTTP.ASCII));
            HttpResponse httpResponse = client.execute(post);
            HttpEntity entity = httpResponse.getEntity();
            out = EntityUtils.toString(entity);
            Log.d("http send result", out);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Passes the whole JSON text, not a bare path, to the native handleCrash.
     */
    public void getUserInfo(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionName", "handleCrash");
            jsonObject.put("pl", getPlatform());
            jsonObject.put("os", "android");
            jsonObject.put("gn", getGameName());
            jsonObject.put("dumpPath", path);
        } catch (Exception e) {
            Log.e("sanguo", "an error occured when collect crash info", e);
        }
        handleCrash(jsonObject.toString());
    }

    /**
     * System.exit(0) ends the process at once, before the 200 ms delay started inside onDestroy
     * has passed.
     */
    public void quit(JSONObject prms) {
        getApplication().onTerminate();
        finish();
        onDestroy();
        System.exit(0);
    }

    /**
     * Null between onPause and the next onResume; onResume uses that null to decide whether to
     * build a new lock.
     */
    PowerManager.WakeLock mWakeLock;

    /**
     * Frees the lock and the timer, then sends luaQuit to the Lua side from a new thread after 200
     * ms.
     */
    protected void onDestroy() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        timer.cancel();
        super.onDestroy();
        System.out.println("android logcat sdklib onDestroy");
        new Thread(){
            @Override
            public void run() {
                System.out.println("android logcat Thread run");
                super.run();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                exitGame();
            }
        }.start();
    }

    /**
     * Cancel only closes the dialog. OK sets isExit first, so crashes during shutdown are not
     * reported, then runs preExit and then exitGame.
     */
    public void doExit() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isExit = true;
                        preExit();
                        exitGame();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Sends {"functionName":"luaQuit"} to the "receiveCallBack" handler on the native side, which
     * carries out the quit.
     */
    protected void exitGame() {
        System.out.println("android logcat exitGame");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionName", "luaQuit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidNDKHelper.SendMessageWithParameters("receiveCallBack", jsonObject);
    }

    /**
     * Reads the "url" key; a missing key or a bad value is logged and nothing is opened.
     */
    public void openUrl(JSONObject prms) {
        try {
            String url = prms.getString("url");
            openUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sango", e.getMessage());
        }
    }

    /**
     * Goes through the overridden startActivity, so the browser intent is launched about 100 ms
     * later from a worker thread.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * The number is read from the "url" key. ACTION_CALL dials without a confirmation screen and
     * needs the CALL_PHONE permission. Because startActivity only schedules the launch, this catch
     * sees JSON errors only.
     */
    public void call(JSONObject prms) {
        try {
            String phone = prms.getString("url");
            Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sango", e.getMessage());
        }
    }

    /**
     * The lock is released and cleared here. When push is enabled, pushes are resumed while the
     * game is hidden and stopped again in onResume.
     */
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        mWakeLock = null;
        if (isNeedPush) {
            JPushInterface.resumePush(this);
        }
    }

    /**
     * Builds and acquires a new lock only if onPause cleared the old one, so an existing lock is
     * never acquired twice; when push is enabled, it also stops pushes and clears notifications
     * already shown.
     */
    protected void onResume() {
        super.onResume();
        if (mWakeLock == null) {
            mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
        if (isNeedPush) {
            //清除所有通知
            JPushInterface.stopPush(this);
            JPushInterface.clearAllNotifications(this);
        }
    }

    ;

    /**
     * Deletes only regular files directly inside dir whose path ends in "dmp" and leaves
     * subfolders alone; it returns true in every case, even when a delete fails. For example, with
     * a.dmp, b.txt and sub/, only a.dmp is removed.
     */
    public static boolean deleteFoder(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] temp = dir.listFiles();
            if (temp != null) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp[i].isFile() && temp[i].getPath().endsWith("dmp")) {
                        temp[i].delete();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Every startActivity from this activity or its subclasses is deferred: a new thread sleeps
     * 100 ms and then calls the base implementation through myStartActivity.
     */
    public void startActivity(final Intent intent) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                myStartActivity(intent);
            }
        }.start();
    }

    /**
     * Calls the base class directly; calling startActivity here would start another deferred
     * thread each time, in an endless loop.
     */
    public void myStartActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Uses the launcher install-shortcut broadcast. The target is the runtime subclass as a
     * launcher intent, and "duplicate"=false asks the launcher not to add a second copy.
     */
    public void addShortCut() {
        Intent shortcut = new Intent();
        Intent aptent = new Intent(Intent.ACTION_MAIN);
        aptent.setClassName(this, getClass().getName());
        aptent.addCategory(Intent.CATEGORY_LAUNCHER);
        aptent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aptent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, aptent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.app_name));
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
                .fromContext(getApplicationContext(),
                        R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                iconResource);
        shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false);
        sendBroadcast(shortcut);
    }

    /**
     * A private overload of Activity.getIntent; it returns another package's launch intent, or
     * null for a null name or a package that is not installed.
     */
    private Intent getIntent(String aPackage) {
        PackageManager mPackageManager = getPackageManager();
        if (aPackage == null)
            return null;
        return mPackageManager.getLaunchIntentForPackage(aPackage);
    }

    /**
     * 读SharedPreferences
     */
    protected String readSharedPreferences(String name) {
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        return sharedPreferences.getString(name, "");
    }

    /***
     * 写SharedPreferences
     */
    protected void setSharedPreferences(String name, String content) {
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(name, content);
        editor.commit(); // 注意千万别忘了提交啊
    }

    /**
     * Entry point for data pushed from Lua; it forwards to the handleInfonFromLua hook, which does
     * nothing unless a subclass overrides it.
     */
    public void receiveInformationFromLua(JSONObject prms) {
        handleInfonFromLua(prms);
    }

    public void handleInfonFromLua(JSONObject prms) {

    }
    public static String getLocalLang() {
        // Locale text such as "en_US" or "zh_CN".
        return Locale.getDefault().toString();
    }

    /**
     * Returns "WIFI" on Wi-Fi, one of the listed radio names on connected mobile data, and "" for
     * any other radio type or when there is no connection. The APN check afterwards replaces that
     * result with "cmnet" or "cmwap" whenever the current APN has one of those names, even on
     * Wi-Fi.
     */
    public String getNetwork() {
        String type = "";
        NetworkInfo info = null;
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable() && info.isConnected()) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {

                if (info.getTypeName().equals("WIFI")) {
                    type = "WIFI";
                } else {

                    TelephonyManager telmng = (TelephonyManager) this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // The radio type is checked only while mobile data is connected; otherwise
                    // type stays "".
                    int state = telmng.getDataState();
                    if (state == TelephonyManager.DATA_CONNECTED) {
                        int i = telmng.getNetworkType();
                        System.out.println("net work type: " + i);
                        switch (i) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                System.out.println("gprs");
                                type = "gprs";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                System.out.println("edge");
                                type = "edge";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                System.out.println("umts");
                                type = "umts";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                System.out.println("evdo");
                                type = "evdo";
                                break;
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                System.out.println("cdma");
                                type = "cdma";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                System.out.println("hsdpa");
                                type = "hsdpa";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                System.out.println("hspa");
                                type = "hspa";
                                break;
                        }
                    }

                }
            }
        }
        // Looks up the name of the current APN row; the cursor is closed whether or not a row was
        // found.
        Cursor mCursor = getContentResolver()
                .query(Uri.parse("content://telephony/carriers"),
                        new String[]{"name"}, "current=1", null, null);
        if (mCursor != null && mCursor.moveToFirst()) {
            String apnName = mCursor.getString(0);
            if (apnName != null) {
                if (apnName.equalsIgnoreCase("cmnet")) {
                    System.out.println("cmnet");
                    type = "cmnet";
                } else if (apnName.equalsIgnoreCase("cmwap")) {
                    System.out.println("cmwap");
                    type = "cmwap";
                }
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }

        return type;
    }

    /** "" until a lookup has found the address; the lookup's page lines never stand in it. */
    private static volatile String ip = "";

    /**
     * While ip is "", each call starts a background fetch and returns "" at once; a later call
     * returns the stored value after a fetch succeeds. The value is the address the remote page
     * reports, not one read from a local interface.
     */
    public String getLocalIpAddress() {
        if ("".equals(ip)) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        URL infoUrl = new URL("http://www.ip138.com/");
                        HttpURLConnection httpConnection = (HttpURLConnection) infoUrl.openConnection();
                        int responseCode = httpConnection.getResponseCode();
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStream inStream = httpConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                            StringBuilder strber = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null)
                                strber.append(line + "\n");
                            inStream.close();
                            // 从反馈的结果中提取出IP地址
                            int start = strber.indexOf("[");
                            int end = strber.indexOf("]", start + 1);
                            if (start >= 0 && end > start) {
                                ip = strber.substring(start + 1, end);
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return ip;
        }else {
            return ip;
        }
    }

    /**
     * Only when the platform is "zyx", it posts the model, OS release, getNetwork result, device
     * UUID and the extend label, such as "beforLoadLib" or "afterLoadLib" from onCreate, from a
     * new thread. Failures are only logged.
     */
    public void sendLaunchTracking(final String extend) {
        Log.d("sanguo", "pl=" + getPlatform());
        if ("zyx".equals(getPlatform())) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        UUID uuid = DeviceUuidFactory.getUUID(instances);
                        String url = "http://tracking.example/phone/getStart/?";
                        Log.d("sanguo", url);
                        List<NameValuePair> datas = new ArrayList<NameValuePair>();
                        datas.add(new BasicNameValuePair("model", Build.MODEL));
                        datas.add(new BasicNameValuePair("release", Build.VERSION.RELEASE));
                        datas.add(new BasicNameValuePair("network", getNetwork()));
                        datas.add(new BasicNameValuePair("uuid", uuid.toString()));
                        datas.add(new BasicNameValuePair("extend", extend));
                        sendDataByPost(url, datas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Lets callers mute or re-enable crash reports without going through the exit dialog.
     */
    public void setIsExit(boolean bExit) {
        isExit = bExit;
    }

    /**
     * Returns null when the package lookup fails; it needs instances to be set.
     */
    public static String getVersion() {
        String versionName = null;
        try {
            PackageManager pm = instances.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(instances.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;
            Log.v("versionCode", versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Only null and "" count as empty; whitespace such as " " does not.
     */
    public boolean isNullOrEmpty(String data) {
        if (null == data || "".equals(data)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Pause hook for subclasses; the default does nothing.
     */
    public void gamePause(JSONObject prms) {
    }

    ;

    public static String getPushToken(){
        // Gives "" unless initPush has run; otherwise it returns the JPush registration id, using
        // Cocos2dxActivity's static context.
        return isNeedPush ? JPushInterface.getRegistrationID(getContext()) : "";
    }

    public void setPushTag() {
        if (!isNeedPush){

        }
    }

    /**
     * Maps a key to its notification id: notifyBaseId plus its first index in this list. It stays
     * null until initPush creates it.
     */
    private List<String> notifyKey;

    /**
     * "time" is read as a double, truncated to whole seconds and turned into milliseconds for
     * setBroadcastTime; 90.5 becomes 90000. A missing "key" uses "". ArrayList.add always returns
     * true, so a repeated key is appended again but indexOf still gives its first index and
     * therefore the same id.
     */
    public void addLocalNotification(JSONObject prms) {
        System.out.println("android logcat addLocalNotification prms=" + prms);
        if (isNeedPush && prms != null) {

            String key = "";
            String body = "";
            int time = 0;
            try {
                if (prms.has("body")) {
                    body = prms.getString("body");
                }
                if (prms.has("key")) {
                    key = prms.getString("key");
                }
                if (prms.has("time")) {
                    time = (int) prms.getDouble("time");
                }
                if (prms.has("repeatInterval")) {
                    prms.getInt("repeatInterval");
                }
                boolean add = notifyKey.add(key);
                if (add) {
                    System.out.println("android logcat 添加成功");
                    // The cast to long comes before the multiply; 3000000 seconds times 1000 is
                    // 3000000000, which would overflow an int.
                    long longtime = (long) time * 1000;
                    System.out.println("android logcat longtime=" + longtime);
                    System.out.println("android logcat time=" + System.currentTimeMillis());
                    JPushLocalNotification ln = new JPushLocalNotification();
                    ln.setBroadcastTime(longtime);
                    ln.setContent(body);
                    ln.setNotificationId(notifyBaseId + notifyKey.indexOf(key));
                    JPushInterface.addLocalNotification(this, ln);
                    System.out.println("android logcat keyindex=" + (notifyBaseId + notifyKey.indexOf(key)));
                } else {
                    System.out.println("android logcat 添加失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("android logcat addLocalNotification e=" + e.toString());
            }
        }
    }

    /**
     * The id comes from the key's first index; with keys ["a","b"], "b" maps to 100001. An unknown
     * key gives index -1 and id 99999. Keys are never removed, so ids stay stable.
     */
    public void cancelLocalNotification(JSONObject prms) {
        System.out.println("android logcat cancelLocalNotification prms=" + prms);
        if (isNeedPush) {
            String key = "";
            try {
                if (prms.has("key")) {
                    key = prms.getString("key");
                }
                JPushInterface.removeLocalNotification(this, (notifyBaseId + notifyKey.indexOf(key)));
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("android logcat cancelLocalNotification e=" + e.toString());
            }
        }
    }

    /**
     * Removes ids notifyBaseId through notifyBaseId + size - 1, so 3 keys remove 100000, 100001
     * and 100002. The key list is kept, so later keys get the next higher ids.
     */
    public void cancelAllLocalNotification(JSONObject prms) {
        System.out.println("android logcat cancelAllLocalNotification prms=" + prms);
        if (isNeedPush) {
            int keyCount = notifyKey.size();
            for (int i = 0; i < keyCount; i++) {
                JPushInterface.removeLocalNotification(this, notifyBaseId + i);
            }
        }
    }


    /**
     * Offset added to list indexes to form notification ids.
     */
    private int notifyBaseId = 100000;
    /**
     * Static and false until initPush; it gates every JPush call in this class.
     */
    private static boolean isNeedPush = false;

    /**
     * Meant to be called by a subclass. It turns push on, starts JPush and replaces notifyKey with
     * an empty list, so calling it again drops the existing key-to-id mapping.
     */
    protected void initPush() {
        System.out.println("android logcat initPush");
        isNeedPush = true;
        if (isNeedPush) {
            JPushInterface.setDebugMode(false); 	//设置开启日志,发布时请关闭日志
            JPushInterface.init(this);     		// 初始化 JPush
            notifyKey = new ArrayList<String>();
        }
    }
}
