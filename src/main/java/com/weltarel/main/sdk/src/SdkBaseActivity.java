/*
 * Exposes the platform operations the game calls: account actions, which all go through one
 * sign-in request, SDK and server setup, the user center, coin purchases and the floating bar.
 * Account results come back through onGotAuthorizationCode and onGotError. A purchase result comes
 * back as a native message built in recharge.
 */
package com.weltarel.main.sdk.src;

import android.os.Bundle;

import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.payByWeixin.PayByWeixinIAP;
import com.beldelin.platform.android.paypal.PaypalApi;
import com.beldelin.platform.fbsdk.android.FbSdk;
import com.easyndk.classes.AndroidNDKHelper;
import com.weltarel.main.sdk.base.InterfaceAndroid;

import org.json.JSONException;
import org.json.JSONObject;

import signin.standin.PlatformSignIn;

/**
 * Joins the game activity to the publisher platform: its account service, the Facebook layer
 * (FbSdk) and the payment modules.
 */
public abstract class SdkBaseActivity extends InterfaceAndroid {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPush();
    }

    /** Asks the platform for an account action; its answer goes to onGotAuthorizationCode or onGotError. */
    private void requestAccount(String action) {
        // The account entry points below differ only in the action string they pass here.
        PlatformSignIn.request(action, new PlatformSignIn.Listener() {
            @Override
            public void onSignedIn(PlatformSignIn.Account account) {
                // The account's sso value is passed on as the authorization code, along with the
                // user name.
                onGotAuthorizationCode(account.sso, account.userName);
            }

            @Override
            public void onError(int errorCode) {
                onGotError(errorCode);
            }
        });
    }

    public void accountLogin(JSONObject params) {
        requestAccount("login");
    }

    public void registerToKL(JSONObject params) {
        requestAccount("register");
    }

    public void changeAccountToKL(JSONObject params) {
        requestAccount("changeAccount");
    }

    public void facebookLogin(JSONObject params) {
        requestAccount("facebookLogin");
    }

    public void freeTrialLogin(JSONObject params) {
        requestAccount("freeTrialLogin");
    }

    public void bindingAccoutn(JSONObject params) {
        requestAccount("bindingAccount");
    }

    public void initSDK(String appId, String appKey) {
        BeldelinProxy.getInstance().init(this);
    }

    /** Starts the Facebook layer for the signed-in account on the game server groupId. */
    public void initServer(String groupId) {
        // product_id goes through String.valueOf because Android keeps numeric manifest meta-data
        // as Integer, for which getString returns null.
        Bundle metaData = BeldelinProxy.getInstance().getMetaData();
        // The account is dereferenced here, so someone must be signed in before initServer is
        // called.
        PlatformSignIn.Account account = PlatformSignIn.getSignedInAccount();
        FbSdk.init(this, metaData.getString("Beldelin.location"),
                String.valueOf(metaData.get("Beldelin.product_id")), groupId,
                account.klId, account.userName, account.sso, account.person);
    }

    public void enterPlatform() {
        PlatformSignIn.showUserCenter(this);
    }

    /**
     * Buys coins through WeChat ("wechat") or PayPal (any other payType). The order carries the game
     * server and its time (and otherInfo when given); its result reaches the native side as a
     * "receiveCallBack" message.
     */
    public void recharge(int coins, String time, String groupId, String payType, String amount,
            String otherInfo) {
        // Replaces any earlier listener, so only the latest recharge's result is forwarded, as
        // functionName payResult with the code and the message.
        BeldelinProxy.getInstance().purchaseListener = new BeldelinProxy.PurchaseListener() {
            @Override
            public void onComplete(int code, String message) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("functionName", "payResult");
                    jsonObject.put("code", code);
                    jsonObject.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AndroidNDKHelper.SendMessageWithParameters("receiveCallBack", jsonObject);
            }
        };
        String productName = coins + " coins";
        // Example: groupId "s3", time "120" and otherInfo "vip" give "s3_120_vip"; with otherInfo
        // null the result is "s3_120".
        String extData = groupId + "_" + time + (otherInfo == null ? "" : "_" + otherInfo);
        // Only the exact string "wechat" picks WeChat; null or any other value goes to PayPal in
        // the live environment.
        if ("wechat".equals(payType)) {
            new PayByWeixinIAP().purchase(this, amount, productName, extData);
        } else {
            PaypalApi.purchase(this, productName, amount, extData, time, "live");
        }
    }

    public void showBar() {
        FbSdk.show(this);
    }
}
