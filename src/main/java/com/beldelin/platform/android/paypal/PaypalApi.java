/*
 * Runs a PayPal checkout through the PayPal MEP library, keeping all state in static fields.
 * purchase stores the order fields and context, shows a progress dialog and initialises the
 * library on a worker thread. The thread reports through initHandler, which on success shows a
 * dialog holding a checkout button; clicking it builds the PayPalPayment and starts the checkout
 * activity. ResultDelegate later posts the outcome to resultHandler, which shows a toast. Because
 * the fields are static, a second purchase overwrites the first one's order data.
 */
package com.beldelin.platform.android.paypal;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldelin.platform.android.BeldelinToastUtil;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

public class PaypalApi {
	
	public static final String build = "13.03.05.1600";
	
	protected static Context context;
	protected static Dialog dialog;
	protected static ProgressDialog mProgress = null;
	protected static CheckoutButton launchSimplePayment;
	protected static LinearLayout layoutSimplePayment;
	protected static String goodsName;
	protected static String amount;
	protected static String customID;
	protected static final int INITIALIZE_SUCCESS = 0; 
	protected static final int INITIALIZE_FAILURE = 1;
	protected static String orderId;
	
	
	/**
	 * Any exception from dismiss is ignored, and clearing the field makes repeated calls do
	 * nothing.
	 */
	static void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {}
    }
	
	/**
	 * Paypal支付
	 * @param goodsName 商品名称
	 * @param amount 支付金额
	 * @param customId 透传数据
	 * @param orderId 订单号
	 * @param env 支付环境
	 */
	public static void purchase(Context context,String goodsName, String amount, String customId, String orderId,String env) {
		// A null or empty customId returns before any state is stored or any dialog is shown, so
		// the caller gets no feedback.
		if (customId == null || customId.equals(""))
			return;

		PaypalApi.context = context;
		PaypalApi.goodsName = goodsName;
		PaypalApi.amount = amount;
		PaypalApi.customID = customId;
		PaypalApi.orderId = orderId;
		
		// The dialog cannot be cancelled (last argument false), so it stays up until initHandler
		// calls closeProgress.
		mProgress = ProgressDialog.show(PaypalApi.context, "", "Please wait...", true, false);
        
		// This must run before the thread below reads PaypalConfig.appID, server and language.
		PaypalConfig.init(env);

		new Thread() {
				public void run() {
					// The library is only initialised while no instance exists; later purchases
					// reuse it, keeping the appID and server from the first initialisation.
					if (PayPal.getInstance() == null) {
						PayPal pp = PayPal.initWithAppID(PaypalApi.context, PaypalConfig.appID, PaypalConfig.server);
						pp.setLanguage(PaypalConfig.language);
						pp.setFeesPayer(0);
						pp.setShippingEnabled(false);
						pp.setDynamicAmountCalculationEnabled(false);
					}

					if (PayPal.getInstance().isLibraryInitialized())
						initHandler.sendEmptyMessage(INITIALIZE_SUCCESS);
					else
					{
						PayPal.getInstance().deinitialize();
						initHandler.sendEmptyMessage(INITIALIZE_FAILURE);
					}
				}
		}.start();
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads PaypalApi. That
	 * lets the worker thread's messages run there, where the dialogs can be touched.
	 */
	static Handler initHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				// Close the progress dialog, if showing.
				PaypalApi.closeProgress();
				
				// Determine the result of the initialization.
				switch (msg.what)
				{
				case INITIALIZE_SUCCESS:
					PaypalApi.setupButtons();
					break;
				case INITIALIZE_FAILURE:
					PaypalApi.showFailure();
					break;
				default:
					break;
				}
			}
	};

	
	public static void setupButtons() {
		launchSimplePayment = PayPal.getInstance().getCheckoutButton(PaypalApi.context, 1, 0);
		
		launchSimplePayment.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					PayPalPayment newPayment = new PayPalPayment();
					newPayment.setCurrencyType(PaypalConfig.currency);
					newPayment.setRecipient(PaypalConfig.recipient);
					newPayment.setPaymentType(0);
					newPayment.setMerchantName(PaypalConfig.merchantName);
					newPayment.setIpnUrl(PaypalConfig.ipnUrl);
					// amount must be a plain decimal string such as "9.99"; otherwise BigDecimal
					// throws NumberFormatException inside the click handler.
					newPayment.setSubtotal(new BigDecimal(PaypalApi.amount));
					PayPalInvoiceData invoice = new PayPalInvoiceData();
					PayPalInvoiceItem item = new PayPalInvoiceItem();
					item.setName(PaypalApi.goodsName);
					item.setID(PaypalApi.orderId);
					invoice.getInvoiceItems().add(item);
					newPayment.setInvoiceData(invoice);
					newPayment.setCustomID(PaypalApi.customID);
					// The memo combines PaypalConfig.orderNumber and the order id with a colon,
					// for example "N:42".
					newPayment.setMemo(PaypalConfig.orderNumber + ":" + PaypalApi.orderId);
					
					// context must be an Activity, or the cast on the next line throws
					// ClassCastException; the outcome is delivered to the new ResultDelegate
					// rather than through onActivityResult here.
					Intent checkoutIntent = PayPal.getInstance().checkout(newPayment, PaypalApi.context, new ResultDelegate());
					((Activity) PaypalApi.context).startActivityForResult(checkoutIntent, 1);
				}
			});
		dialog = new Dialog(context,android.R.style.Theme_Dialog);
		dialog.setContentView(launchSimplePayment);
        // This hides the dialog's title view so only the checkout button shows.
        dialog.findViewById(android.R.id.title).setVisibility(android.view.View.GONE); 
        dialog.show();
	}
	
	public static void showFailure() {
		Toast.makeText(PaypalApi.context, "Could not initialize the PayPal library.", Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * launchSimplePayment is only set by setupButtons, so this handler relies on a checkout having
	 * been shown. ResultDelegate posts 0, 1 and 2; nothing shown posts 3.
	 */
	static Handler resultHandler = new Handler() {
		@Override		
		public void handleMessage(Message msg) {
			// Reset the checkout button
			PaypalApi.launchSimplePayment.updateButton();
			
			// Determine the result of the activity.
			switch (msg.what)
			{
			case 0:
				BeldelinToastUtil.showMessage(context, "Succeeded!");
				break;
			case 1:
				BeldelinToastUtil.showMessage(context, "Filuer!Please try again.");
				break;
			case 2:
				BeldelinToastUtil.showMessage(context, "Cancelled!");
				break;
			case 3:
				BeldelinToastUtil.showMessage(context, "Pay error!");
				break;
			default:
				break;
			}
		}
	};
	
}
