/*
 * Connects a Cocos2d-x game view to the platform SDK inherited from SdkBaseActivity. In onCreate
 * the activity stores itself in a static field and registers as AndroidNDKHelper's receiver. Its
 * handlers take JSON parameter objects, unpack the fields and pass them to inherited SDK methods.
 * Login results go back the other way as a JSON object with "sid" and "state", sent under the
 * message name "receiveLoginInfo". Static methods reach the activity through the static field,
 * which stays null until onCreate has run.
 */
package com.weltarel.main;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.weltarel.main.sdk.src.SdkBaseActivity;
import com.easyndk.classes.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SdkBaseActivity {
    /**
     * Created during construction, so it posts to the main thread's looper, where UI work like
     * showBar must run.
     */
    private Handler mHandler = new Handler();
    private static MainActivity instances = null;

    public static void showToolBar() {
        // Dereferences instances, so calling this before onCreate throws NullPointerException;
        // showBar runs 200 ms later on the main thread.
        instances.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.instances.showBar();
            }
        }, 200L);
    }

    public static String getPlatformName() {
        return "Android_vn";
    }

    public static boolean isLogin() {
        return false;
    }

    public void pause(JSONObject prms) {
        Log.v("SampleSelector", "传过来的参数是 : ");
    }

    @Override
    public void pay(JSONObject prms) {
        try {
            // coins, serverTime and groupId are required; a missing key is caught as JSONException
            // and no recharge happens. A non-numeric coins value throws NumberFormatException,
            // which is not caught here.
            int coins = Integer.parseInt(prms.getString("coins"));
            String time = prms.getString("serverTime");
            String groupId = prms.getString("groupId");
            String amount = null;
            String payType = null;
            String otherInfo = null;
            // Optional fields stay null when absent; for example
            // {"coins":"100","serverTime":"t","groupId":"3"} calls recharge(100, "t", "3", null,
            // null, null).
            if (prms.has("payType")) {
                payType = prms.getString("payType");
            }
            if (prms.has("amount")) {
                amount = prms.getString("amount");
            }
            if (prms.has("otherInfo")) {
                otherInfo = prms.getString("otherInfo");
            }
            recharge(coins, time, groupId, payType, amount, otherInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static MainActivity getInstances() {
        return instances;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instances = this;
        AndroidNDKHelper.SetNDKReciever(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onGotAuthorizationCode(String code, String userName) {
        // A null or empty code counts as failure: only a toast is shown, and the native side gets
        // no message, unlike onGotError.
        if (!TextUtils.isEmpty(code)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sid", code);
                jsonObject.put("state", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AndroidNDKHelper.SendMessageWithParameters("receiveLoginInfo", jsonObject);
            return;
        }
        Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGotError(int errCode) {
        // errCode is not forwarded; the native side only sees an empty sid with state "1", versus
        // state "0" on success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sid", "");
            jsonObject.put("state", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNDKHelper.SendMessageWithParameters("receiveLoginInfo", jsonObject);
    }

    @Override
    public void exit(JSONObject params) {
        doExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void login(JSONObject params) {
        super.accountLogin(params);
    }

    @Override
    public void registerToKL(JSONObject params) {
        super.registerToKL(params);
    }

    @Override
    public void changeAccountToKL(JSONObject params) {
        super.changeAccountToKL(params);
    }

    @Override
    public void facebookLogin(JSONObject params) {
        super.facebookLogin(params);
    }

    @Override
    public void freeTrialLogin(JSONObject params) {
        super.freeTrialLogin(params);
    }

    @Override
    public void bindingAccoutn(JSONObject params) {
        super.bindingAccoutn(params);
    }

    @Override
    public void logout() {
    }

    public void logout(JSONObject params) {
    }

    public void setAppId(JSONObject params) {
        try {
            String appId = params.getString("appId");
            // The parsed value is discarded, so the only effect is a NumberFormatException when
            // appId is not numeric.
            Integer.parseInt(appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAppKey(JSONObject params) {
        try {
            params.getString("appKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize(JSONObject params) {
        // The params argument is not read.
        super.initSDK("", "");
    }

    public void enterPlatform(JSONObject params) {
        System.out.println("android logcat enterPlatform prms=" + params.toString());
        super.enterPlatform();
    }

    public static String getSDCardPath() {
        // String concatenation turns the returned File into its path string.
        return "" + Environment.getExternalStorageDirectory();
    }

    @Override
    public String getPlatform() {
        return "vn";
    }

    @Override
    public void logoutCallBack() {
    }

    public void initServer(JSONObject params) {
        System.out.println("android logcat initServer prms=" + params);
        try {
            // A missing groupId is logged as a stack trace and the inherited initServer is
            // skipped.
            String groupId = params.getString("groupId");
            super.initServer(groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveInformationFromLua(JSONObject prms) {
        super.handleInfonFromLua(prms);
    }
}
