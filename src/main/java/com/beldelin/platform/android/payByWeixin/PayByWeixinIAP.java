/*
 * Starts a WeChat payment. It builds an order description, asks the Beldelin backend for an order
 * through Beldelin.getOrder, and turns the returned pay parameters into a PayReq sent to WeChat.
 * WeChat's answer arrives in BaseWXEntryActivity, which reads the order id back out of extData. A
 * progress dialog stays up until the getOrder callback runs, and every failure path ends with
 * Beldelin.purchaseClose.
 */
package com.beldelin.platform.android.payByWeixin;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayByWeixinIAP {
	
	private IWXAPI api = null;
	private String appid;
	private String partnerId = "YOUR_PARTNER_ID" ;
	private BeldelinProxy beldelinProxy;

	private Activity mActivity;
	

	/**
	 * Holds null until purchase has run at least once.
	 */
	public IWXAPI getApi() {
		return api;
	}

	
	public void purchase(final Activity activity, final String orderPrice, final String productName, final String extData) {
		beldelinProxy = BeldelinProxy.getInstance();
		
		mActivity = activity;
		
		BeldelinToastUtil.showProgressDialog(activity, "","Please wait……");
		
		appid = beldelinProxy.getMetaData().getString("Beldelin.weixin_appid");
		
		api = WXAPIFactory.createWXAPI(activity, appid);
		
		api.registerApp(appid);
		
		// Each entry joins key and value with the inner quote-colon-quote of a JSON pair, for
		// example appid":"wx1. The list is converted by BeldelinUtil.listToJson into the static
		// Beldelin.PAY_ORDER_EXT, which must be set before getOrder is called.
		List<String> oreder = new ArrayList<String>();
		oreder.add("appid\":\""+ appid);
		oreder.add("order_price\":\""+ orderPrice);
		oreder.add("product_name\":\"" + productName);
		oreder.add("extData\":\""+extData);

		Beldelin.PAY_ORDER_EXT = BeldelinUtil.listToJson(oreder);
		BeldelinUtil.logd("com.beldelin.platform.android.payByWeixin.PayByWeixinIAP", oreder.toString());
		
		Beldelin.getOrder("wechat", new Beldelin.GetOrderListener() {
			
			@Override
			public void onComplete(int errorCode, String errorMsg, BeldelinDataEntity dataEntity) {
				// Hiding the dialog first closes it on success and on every error path.
				BeldelinToastUtil.hideProgressDialog();
				if (errorCode == 0) {
					
					String data = dataEntity.getData();
					try {
						JSONObject json = BeldelinUtil.parseJson(data);
						
						// A missing key here or in PayParams throws JSONException, which the catch
						// below handles with a toast and purchaseClose.
						String orderId = json.getString("order_id");
						JSONObject payParams = json.getJSONObject("PayParams");
						
						String prepayId = payParams.getString("prepayid");
						String nonceStr = payParams.getString("noncestr");
						String timeStamp = payParams.getString("timestamp");
						String packageValue = payParams.getString("package");
						String sign = payParams.getString("sign");
						
						// minimum WeChat API level that supports payment
						boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
						if(isPaySupported){
							PayReq req = new PayReq();
							req.appId = appid;
							req.partnerId = partnerId ;
							req.prepayId = prepayId;
							req.nonceStr = nonceStr;
							req.timeStamp = timeStamp;
							req.packageValue = packageValue;
							req.sign = sign;
							// The "_orderId=" marker lets BaseWXEntryActivity cut the order id
							// back out of the response; because the entry activity looks for the
							// first occurrence, the caller's extData must not itself contain the
							// marker.
							req.extData = extData + "_orderId=" + orderId;
							
							api.sendReq(req);
						}else{
							// No request is sent in this case, so the purchase is closed here
							// rather than in the entry activity.
							BeldelinToastUtil.showMessage(mActivity, "很抱歉，当前微信版本不支持。");
							Beldelin.purchaseClose("wechat purchase finish");
						}
					} catch (JSONException e) {
						BeldelinToastUtil.showMessage(activity, "生成订单失败，请稍后再试");
						Beldelin.purchaseClose("wechat create order error");
					}
				
				} else {
					BeldelinToastUtil.showMessage(activity, errorMsg);
					Beldelin.purchaseClose("wechat create order error");
				}
			}
		});
	}



}
