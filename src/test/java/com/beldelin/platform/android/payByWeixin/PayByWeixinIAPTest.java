/*
 * Robolectric tests of the WeChat purchase flow against a local order server. Each purchase first
 * asks the server for an order. It then either stops, when WeChat cannot pay, or sends WeChat a
 * payment request, and the WeChat entry activity turns WeChat's answer into toasts or a listener
 * call. setUp starts the server and installs a listener that records each result as a "code
 * message" string. Tests drive the main looper with idleUntil, because the order reply comes back
 * asynchronously. tearDown resets the WeChat support level and the listener so the tests stay
 * independent.
 */
package com.beldelin.platform.android.payByWeixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.weltarel.main.HttpClientTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(HttpClientTestRunner.class)
public class PayByWeixinIAPTest {

	/** The lowest WeChat API level that can pay. */
	private static final int PAY_SUPPORTED_API = 570425345;

	/**
	 * Started for each test; callsTo and orders show what the purchase sent and which orders were
	 * created.
	 */
	private StandInServer server;
	private Activity activity;
	/**
	 * The listener adds one "code message" entry per result, so the tests compare this list's
	 * toString.
	 */
	private final List<String> purchaseResults = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		BeldelinProxy.getInstance().init(activity);
		BeldelinProxy.getInstance().purchaseListener = new BeldelinProxy.PurchaseListener() {
			@Override
			public void onComplete(int code, String message) {
				purchaseResults.add(code + " " + message);
			}
		};
	}

	@After
	public void tearDown() {
		// Reset to 0 so the next test starts with a WeChat that cannot pay, which the first test
		// depends on.
		WXAPIFactory.setWXAppSupportAPI(0);
		BeldelinProxy.getInstance().purchaseListener = null;
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds, running pending main-looper tasks each
		// round so that posted callbacks run on the test thread.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a timeout fails with a clear message rather than in a later
		// assert.
		assertTrue("timed out", done.getAsBoolean());
	}

	private static Activity wechatAnswers(int errCode, String extData) {
		// The extras follow the shape of WeChat's answer to the entry activity: the result code
		// and the extData sent with the payment.
		Intent answer = new Intent().putExtra("errCode", errCode).putExtra("extData", extData);
		// setup runs the activity's lifecycle, so the answer is handled before this returns.
		return Robolectric.buildActivity(BaseWXEntryActivity.class, answer).setup().get();
	}

	/** On a device without WeChat: the order is made from the purchase, then it ends "not supported". */
	@Test
	public void purchaseWithoutWeChatEndsNotSupported() throws Exception {
		new PayByWeixinIAP().purchase(activity, "6", "60 gems", "role42");
		// The progress dialog is shown synchronously, before any reply from the server.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("很抱歉，当前微信版本不支持。", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		// No payment activity starts when WeChat cannot pay.
		assertNull(shadowOf(activity).getNextStartedActivity());

		StandInServer.Call call = server.callsTo("get_order").get(0);
		assertEquals("wechat", call.params.get("channel"));
		// ext is a JSON string inside the form parameters; its fields repeat the purchase
		// arguments and add the appid.
		JSONObject ext = new JSONObject(call.params.get("ext"));
		assertEquals("YOUR_WEIXIN_APPID", ext.getString("appid"));
		assertEquals("6", ext.getString("order_price"));
		assertEquals("60 gems", ext.getString("product_name"));
		assertEquals("role42", ext.getString("extData"));
	}

	/**
	 * With a WeChat that can pay: the PayReq carries the server's order, and WeChat's success
	 * answer hands that order id (after the game's own ext, underscores and all) to the listener.
	 */
	@Test
	public void purchaseSendsTheServersOrderAndSuccessReturnsItsOrderId() throws Exception {
		WXAPIFactory.setWXAppSupportAPI(PAY_SUPPORTED_API);
		new PayByWeixinIAP().purchase(activity, "6", "60 gems", "s3_role_42");
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent payReq = shadowOf(activity).getNextStartedActivity();
		// This is the order the server created; the payment request must copy its PayParams field
		// by field.
		JSONObject order = server.orders.get(0);
		JSONObject payParams = order.getJSONObject("PayParams");
		assertEquals(WXAPIFactory.SEND_REQUEST, payReq.getAction());
		assertEquals("YOUR_WEIXIN_APPID", payReq.getStringExtra("appId"));
		assertEquals(payParams.getString("prepayid"), payReq.getStringExtra("prepayId"));
		assertEquals(payParams.getString("noncestr"), payReq.getStringExtra("nonceStr"));
		assertEquals(payParams.getString("timestamp"), payReq.getStringExtra("timeStamp"));
		assertEquals(payParams.getString("package"), payReq.getStringExtra("packageValue"));
		assertEquals(payParams.getString("sign"), payReq.getStringExtra("sign"));
		assertEquals("s3_role_42_orderId=" + order.getString("order_id"), payReq.getStringExtra("extData"));
		// The progress dialog is closed once WeChat is launched.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Activity entry = wechatAnswers(0, payReq.getStringExtra("extData"));
		// The listener gets code 0 and only the order id, even though the game's s3_role_42
		// contains underscores of its own.
		assertEquals("[0 " + order.getString("order_id") + "]", purchaseResults.toString());
		// The entry activity finishes itself after it handles the answer.
		assertTrue(entry.isFinishing());
	}

	/** WeChat's failure answers: bad signature and cancel are shown, a failed send goes to the listener. */
	@Test
	public void entryActivityFollowsTheResponseCode() throws Exception {
		// Opens a progress dialog as a purchase would, to check that the error answer closes it.
		BeldelinToastUtil.showProgressDialog(activity, "", "Please wait");
		Dialog progress = ShadowDialog.getLatestDialog();

		// Code -1 shows the signature-error toast and dismisses the progress dialog.
		assertTrue(wechatAnswers(-1, "role42_orderId=wechat000001").isFinishing());
		assertEquals("签名出错", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());

		// Code -2 shows the cancel toast and does not call the listener.
		wechatAnswers(-2, "role42_orderId=wechat000001");
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

		wechatAnswers(-3, "role42_orderId=wechat000001");
		// Code -3 shows no toast; the listener gets -100 with the send-failed message, so the
		// toast count stays at the two above.
		assertEquals("[-100 发送失败]", purchaseResults.toString());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	/** An order the server refuses, or a failing server, ends the purchase with the error shown. */
	@Test
	public void orderErrorsEndThePurchase() throws Exception {
		WXAPIFactory.setWXAppSupportAPI(PAY_SUPPORTED_API);
		// The server refuses price 0, and its message becomes the toast.
		new PayByWeixinIAP().purchase(activity, "0", "60 gems", "role42");
		Dialog progress = ShadowDialog.getLatestDialog();
		idleUntil(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("Invalid order price: 0", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());

		// From here on the server fails order requests, which gives a toast starting with "Network
		// error".
		server.failOrders = true;
		new PayByWeixinIAP().purchase(activity, "6", "60 gems", "role42");
		progress = ShadowDialog.getLatestDialog();
		idleUntil(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Network error"));
		assertFalse(progress.isShowing());

		// Neither the refused request nor the failed one created an order, and WeChat was never
		// started.
		assertTrue(server.orders.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
