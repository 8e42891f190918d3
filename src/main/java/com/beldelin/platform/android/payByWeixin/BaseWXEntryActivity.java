/*
 * Receives WeChat's callback when the payment app returns to this activity, and turns the pay
 * result into a purchase-listener call or a toast. After that it closes the purchase and finishes
 * the activity. onCreate and onNewIntent both pass the current intent to the IWXAPI, which calls
 * onReq or onResp on this handler. The app id is read from the same proxy metadata key that
 * PayByWeixinIAP uses.
 */
package com.beldelin.platform.android.payByWeixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler  {
	
	private IWXAPI api;
	private BeldelinProxy beldelinProxy;
	private String appid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		beldelinProxy = BeldelinProxy.getInstance();
		
		appid = beldelinProxy.getMetaData().getString("Beldelin.weixin_appid");
		api = WXAPIFactory.createWXAPI(this, appid);
		
		api.handleIntent(getIntent(), this);
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Storing the new intent keeps getIntent returning the latest one when this activity is
		// reused rather than recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	
	@Override
	public void onReq(BaseReq req) {
		BeldelinUtil.logd("com.beldelin.platform.android.payByWeixin.BaseWXEntryActivity", "onPayFinish, BaseReq = " + req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {
		BeldelinUtil.logd("com.beldelin.platform.android.payByWeixin.BaseWXEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		PayResp payResp = (PayResp) resp;
		
		// 5: pay response type
		if (resp.getType() == 5) {
			switch(resp.errCode){
		        case 0:
		        	String extData = payResp.extData; 
		        	// extData is the string PayByWeixinIAP built as extData + "_orderId=" +
		        	// orderId, and skipping the marker's 9 characters leaves the order id; for
		        	// example, "abc_orderId=42" yields "42".
		        	String orderId = extData.substring(extData.indexOf("_orderId=")+9,extData.length());
		        	if(BeldelinProxy.getInstance().purchaseListener!=null){
		            	BeldelinProxy.getInstance().purchaseListener.onComplete(0, orderId);
		            }
		          break;  
		        case -1:  
		        	BeldelinToastUtil.showMessage(this, "签名出错");
		          break;  
		        case -2:
		        	BeldelinToastUtil.showMessage(this, "取消支付");
		          break;
		        case -3:
		        	// Only a send failure (-3) reaches the listener, with code -100; the other
		        	// error codes only show a toast.
		        	if(BeldelinProxy.getInstance().purchaseListener!=null){
		            	BeldelinProxy.getInstance().purchaseListener.onComplete(-100, "发送失败");
		            }
		        	break;
		        case -4 :
		        	BeldelinToastUtil.showMessage(this, "无权限");
		        	break;
		        case -5:
		        	BeldelinToastUtil.showMessage(this, "不支持");
		        	break;
			}
		}
		
		// This runs for every response, including non-pay types and codes not listed in the
		// switch, so the purchase is always closed and the activity always finishes.
		Beldelin.purchaseClose("wechat purchase finish");
		finish();
	}
	
}
