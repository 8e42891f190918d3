/*
 * Shows a promotional web page inside a WebView and lets that page call back into the app. A
 * background task asks a server for the page address by product id, then loads it with user and
 * device parameters appended. Links on the same host stay in the view; others go to an outside
 * viewer. The page's script uses the js2java bridge to post a Facebook feed, write an SMS, open a
 * link or close the screen, and a feed post first opens a login screen when no session is open,
 * then retries after login. Every lifecycle callback is forwarded to the UiLifecycleHelper so the
 * Facebook session follows this activity.
 */
package com.beldelin.platform.fbsdk.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UserSession;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class BeldelinFbSpreadPageActivity extends Activity {
	/**
	 * Shown at creation and on any load progress below 100, and dismissed at 100 and again in
	 * onDestroy.
	 */
	private ProgressDialog progressDialog;
	private WebView webView;
	private UiLifecycleHelper uiHelper;
	/** The spread page's host: only its pages open in the view, which carries the js2java bridge. */
	private String spreadPageHost;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The status callback is empty; code that needs the session reads
		// Session.getActiveSession() at the moment of use.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {

			}
		});

		super.onCreate(savedInstanceState);
		uiHelper.onCreate(savedInstanceState);
		// The layout, like the view id below, is looked up by resource name through MResource
		// rather than by a compiled constant.
		setContentView(MResource.getIdByName(getApplication(), "layout", "beldelin_fb_spread_page_layout"));
		// 加载中提示窗口
		progressDialog = new ProgressDialog(this);
		// 设置ProgressDialog 的提示文字
		progressDialog.setMessage(Configs.getString(Configs.StringEnum.LOADING_MSG));
		// Shown before the server lookup starts, so it covers that wait too; if the lookup fails,
		// finish() leads to onDestroy, which dismisses it.
		progressDialog.show();

		// 设置WebView属性，能够执行Javascript脚本
		webView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_spreadPage_webView"));

		// 添加js监听 这样html就能调用客户端
		webView.addJavascriptInterface(new JavascriptInterface(), "js2java");

		WebSettings webSettings = webView.getSettings();
		// The js2java bridge methods are only reachable from the page while JavaScript is enabled.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		/*
		 * --- 让webView支持双指缩放放大缩小 ---
		 */
		// 支持缩放
		webSettings.setSupportZoom(true);
		// 设置内置的缩放控件
		webSettings.setBuiltInZoomControls(true);
		// Together with overview mode, the page is laid out at its own width and then zoomed out
		// to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Only 100 counts as finished; every lower value shows the dialog again, so each
				// navigation inside the view brings it back.
				if (newProgress == 100) {
					progressDialog.dismiss();
				} else {
					progressDialog.show();
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// webView的跳转页面的实现方式: other sites open outside the view, without the bridge
				if (TextUtils.equals(Uri.parse(url).getHost(), spreadPageHost)) {
					// Same-host pages load in place and keep the bridge; before onPostExecute sets
					// the host it is null, and TextUtils.equals treats two nulls as equal.
					view.loadUrl(url);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true tells the WebView the URL was handled here, so it does not load
				// it again itself.
				return true;
			}
		});
		// The argument is ignored by doInBackground; the result reaches onPostExecute on the UI
		// thread.
		new MyTask().execute("");

	}

	/**
	 * WebView calls these annotated methods on its own background thread, not the UI thread, which
	 * is why the feed dialog is posted with runOnUiThread.
	 */
	private final class JavascriptInterface {
		public JavascriptInterface() {
		}

		/**
		 * fb提交feed
		 */
		@android.webkit.JavascriptInterface
		public void facebookPublishFeed(final String name, final String caption,
				final String description, final String link,
				final String picture) {
			// When false is returned, a login screen has been started, and the post is retried
			// from its callback.
			if (checkIsFacebookLogin(name, caption, description, link, picture)) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FbSdkUtils.publishFeedDialog(BeldelinFbSpreadPageActivity.this,
								new FbSdkUtils.SendRequestListerner() {
									@Override
									public void onError(FacebookException error) {
										Toast.makeText(
												BeldelinFbSpreadPageActivity.this,
												Configs.getString(Configs.StringEnum.FB_SHARE_ERROR_MSG),
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onComplete(Bundle values) {
										Toast.makeText(
												BeldelinFbSpreadPageActivity.this,
												Configs.getString(Configs.StringEnum.fB_SHARE_SUCCESS_MSG),
												Toast.LENGTH_SHORT).show();
									}
								}, name, caption, description, link, picture);
					}
				});
			}
		}

		/**
		 * Returns true at once when a session is open; otherwise it stores a callback for the
		 * login screen, starts that screen and returns false.
		 */
		private boolean checkIsFacebookLogin(final String name,
				final String caption, final String description,
				final String link, final String picture) {
			Session session = Session.getActiveSession();
			// A missing, unopened or closed session all count as logged out.
			if (session == null || !session.isOpened() || session.isClosed()) {
				// onCallback is a static field of BeldelinFbFBActivity, so this listener replaces
				// any one stored earlier and captures this post's arguments.
				BeldelinFbFBActivity.onCallback = new BeldelinFbFBActivity.onCallbackListener() {
					@Override
					public void callback(final Activity activity) {
						Request.newMeRequest(Session.getActiveSession(),
								new Request.GraphUserCallback() {

									@Override
									public void onCompleted(GraphUser user, Response response) {
										// With no user, nothing is saved or posted, but the login
										// screen still closes below.
										if (user != null) {
											// 保存用户ID
											GlobalDataCacheForMemory.getInstance.setFbId(user.getId());
											// This re-enters facebookPublishFeed, which checks the
											// session again before opening the dialog.
											facebookPublishFeed(name, caption,
													description, link, picture);
										}
										activity.finish();
									}
								}).executeAsync();
					}

				};

				Intent intent = new Intent(BeldelinFbSpreadPageActivity.this,BeldelinFbFBActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return false;
			} else {
				return true;
			}
		}

		/**
		 * 实现发短信。
		 * 
		 */
		@android.webkit.JavascriptInterface
		public void sendSms(String content) {
			// A null or empty text starts nothing.
			if (content == null || "".equals(content)) {
				return;
			}

			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.putExtra("sms_body", content);
			// This MIME type with the sms_body extra opens the messaging app's compose screen with
			// the text filled in.
			smsIntent.setType("vnd.android-dir/mms-sms");
			startActivity(smsIntent);
		}

		/**
		 * 打开传入的链接
		 */
		@android.webkit.JavascriptInterface
		public void startLine(String lineUrl) {
			if (lineUrl == null || "".equals(lineUrl)) {
				return;
			}

			Uri uri = Uri.parse(lineUrl);
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intentUrl);
		}

		/**
		 * 关闭当前页面
		 */
		@android.webkit.JavascriptInterface
		public void klWebLogin(String typestr) {
			// typestr is not used; any call simply closes this screen.
			finish();
		}
	}

	/**
	 * Fetches the page address off the UI thread and then loads it, or closes the screen when no
	 * address comes back.
	 */
	public class MyTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			String spreadUrl = "";
			try {
				String jsonFullData = getSpreadUrlJSON();
				JSONObject jsonObject = new JSONObject(jsonFullData);
				// optInt gives 0 when retcode is absent or not a number, so such a reply is
				// handled like a success and retmsg, or an empty string, is used.
				final int retCode = jsonObject.optInt("retcode");
				if (retCode == 0) {
					spreadUrl = jsonObject.optString("retmsg");
				}
			} catch (Exception e) {
				// Any failure, whether network or JSON, leaves spreadUrl empty, and onPostExecute
				// treats that as an error.
				e.printStackTrace();
			}
			return spreadUrl;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(BeldelinFbSpreadPageActivity.this, Configs.getString(Configs.StringEnum.HTTP_ERROR), Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// The host is stored before the first load, so links on the first page are already
			// checked against it.
			spreadPageHost = Uri.parse(result).getHost();
			webView.loadUrl(result + "?" + getDeviceAndUserInfoParameters());
		}
	}

	/**
	 * 从服务器获取推广页地址
	 * 
	 * @return 服务器返回的JSON字符串
	 * @throws Exception
	 */
	private String getSpreadUrlJSON() throws Exception {
		// 这个是API接口的访问URL
		String getSpreadUrl = "https://spread.example/geturlbypid.php?productid=";
		// The product id is appended as it is, without URL encoding.
		HttpGet get = new HttpGet(getSpreadUrl
				+ GlobalDataCacheForMemory.getInstance.getUserSession().getProductId());
		HttpResponse response = new DefaultHttpClient().execute(get);
		HttpEntity httpEntity = response.getEntity();
		InputStream inputStream = httpEntity.getContent();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder returnString = new StringBuilder();
		String line = "";
		try {
			// Every line gets a "\n" added, so the text ends with a newline; JSON parsing ignores
			// it.
			while ((line = reader.readLine()) != null) {
				// 保存获取到的每一行数据
				returnString.append(line + "\n");
			}
		} catch (IOException e1) {
			// On a read error, the lines read so far are still returned.
			e1.printStackTrace();
		} finally {
			// 最后关闭输入流
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return returnString.toString();
	}

	/**
	 * 组装发往服务器的用户信息
	 * 
	 * @return
	 */
	private String getDeviceAndUserInfoParameters() {
		// 获取本地缓存的用户信息
		UserSession userSession = GlobalDataCacheForMemory.getInstance.getUserSession();
		String klId = userSession.getKlId();
		String fbId = userSession.getFbId();
		String devId = userSession.getDevId();
		String productId = userSession.getProductId();
		String serverId = userSession.getServerId();
		String klsso = userSession.getKlsso();
		String klperson = userSession.getKlperson();
		// The token stays empty unless the active session is opened.
		String usertoken = "";
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			usertoken = session.getAccessToken();
		}

		// Values are joined without URL encoding, and a null field is added as the text "null".
		return "&klid=" + klId + "&fbid=" + fbId + "&devid=" + devId
				+ "&productid=" + productId + "&klsso=" + klsso + "&klperson="
				+ klperson + "&usertoken=" + usertoken + "&serverid="
				+ serverId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the helper finish Facebook login or dialog results that are delivered to
		// this activity.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// a page still loading would show the dialog again on the closed screen
		webView.destroy();
		progressDialog.dismiss();
		uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		uiHelper.onSaveInstanceState(savedState);
	}


}
