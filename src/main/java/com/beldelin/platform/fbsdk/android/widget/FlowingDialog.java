/*
 * Full-screen dialog built in code: a vertical LinearLayout with the FlowingViewMenu bar on top
 * and a WebView below. The bar's back and forward buttons follow the WebView history after every
 * navigation and every bar click. Dismissing the dialog by any route finishes the activity that
 * created it.
 */
package com.beldelin.platform.fbsdk.android.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * web页面窗口: the FlowingViewMenu bar over a WebView that loads the activity's "url" extra.
 * Closing the window finishes the activity.
 */
public class FlowingDialog extends Dialog {

	private WebView webView;
	private FlowingViewMenu flowingViewMenu;

	@SuppressLint("SetJavaScriptEnabled")
	public FlowingDialog(final Activity activity) {
		// Theme_NoTitleBar keeps a window title bar from sitting above the menu bar.
		super(activity, android.R.style.Theme_NoTitleBar);

		flowingViewMenu = new FlowingViewMenu(activity);
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(flowingViewMenu.mainView());

		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				// Runs on every history update, reloads included, which keeps the bar in step with
				// canGoBack and canGoForward.
				super.doUpdateVisitedHistory(view, url, isReload);
				updateMenu();
			}
		});
		// A height of 0 with weight 1 gives the WebView all the height left under the menu bar.
		mainLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(mainLayout);

		flowingViewMenu.setMenuListener(new FlowingViewMenu.WebViewMenuListener() {
			@Override
			public void clickLeft() {
				if (webView.canGoBack()) {
					webView.goBack();
				}
				// The buttons are refreshed right after the click as well as from
				// doUpdateVisitedHistory.
				updateMenu();
			}

			@Override
			public void clickRight() {
				if (webView.canGoForward()) {
					webView.goForward();
				}
				updateMenu();
			}

			@Override
			public void clickRef() {
				webView.reload();
			}

			@Override
			public void clickGoback() {
				dismiss();
			}
		});

		// 返回游戏: the back key and the "back to game" button both end here.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				activity.finish();
			}
		});

		// The URL comes from the intent that started the activity and is read once, when the
		// dialog is built.
		webView.loadUrl(activity.getIntent().getStringExtra("url"));
	}

	private void updateMenu() {
		flowingViewMenu.setGobackCanclick(webView.canGoBack());
		flowingViewMenu.setGoforwardCanclick(webView.canGoForward());
	}
}
