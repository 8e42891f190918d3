/*
 * Requests a payment order from the server whose URL is in the app's manifest meta-data, and
 * reports the outcome to a GetOrderListener. It also ends a purchase by closing the shared
 * progress dialog. The URL is read through BeldelinProxy, so BeldelinProxy.init must have run
 * before getOrder. The response text goes through BeldelinUtil.parseJson, and on success its data
 * string is wrapped in a BeldelinDataEntity.
 */
package com.beldelin.platform.android;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Beldelin {

	/**
	 * The order details (a JSON object text) that the payment module sends with its next order.
	 */
	public static String PAY_ORDER_EXT;

	public interface GetOrderListener {
		/**
		 * errorCode 0 with the order's data; else null data with the server's retcode and retmsg, or
		 * -1 and the network's error (or word of an unreadable answer).
		 */
		void onComplete(int errorCode, String errorMsg, BeldelinDataEntity dataEntity);
	}

	/**
	 * Asks the order server (meta-data Beldelin.order_url) for an order of the channel, with
	 * PAY_ORDER_EXT. The answer comes on the calling (main) thread.
	 */
	public static void getOrder(String channel, final GetOrderListener listener) {
		String orderUrl = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.order_url");
		RequestParams params = new RequestParams();
		params.put("channel", channel);
		// PAY_ORDER_EXT is read here, when the request is built, so setting it afterwards affects
		// only the next order.
		params.put("ext", PAY_ORDER_EXT);
		BeldelinUtil.logd("com.beldelin.platform.android.Beldelin", "getOrder " + channel + " " + PAY_ORDER_EXT);

		new AsyncHttpClient().post(orderUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				try {
					JSONObject json = BeldelinUtil.parseJson(content);
					// A missing or non-numeric retcode throws JSONException and ends in the -1
					// branch below.
					int retcode = json.getInt("retcode");
					// Only a success answer reads "data", and a success answer without it also
					// lands in the catch with -1.
					if (retcode == 0)
						listener.onComplete(0, json.optString("retmsg"), new BeldelinDataEntity(json.getString("data")));
					else
						listener.onComplete(retcode, json.optString("retmsg"), null);
				} catch (JSONException e) {
					listener.onComplete(-1, "Unreadable order answer", null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// With no Throwable, the HTTP status becomes the message, e.g. "Network error:
				// 500".
				listener.onComplete(-1, "Network error: " + (error == null ? statusCode : error.getMessage()), null);
			}
		});
	}

	/**
	 * Ends the purchase in progress: logs why and closes the progress dialog.
	 */
	public static void purchaseClose(String reason) {
		BeldelinUtil.logd("com.beldelin.platform.android.Beldelin", "purchaseClose: " + reason);
		// Does nothing when no dialog is open, so calling it twice is harmless.
		BeldelinToastUtil.hideProgressDialog();
	}
}
