/*
 * Shows a transparent screen that, depending on the intent's "type" extra, either opens a
 * fans-page dialog or publishes a Facebook feed post and logs it to a server. onCreate builds a
 * UiLifecycleHelper whose status callback, like onCreate itself, can start doShare. doShare reads
 * five feed extras, opens the feed dialog, and passes any returned post id to uploadShareLog. Each
 * lifecycle override calls the superclass first and then forwards to the helper, keeping the
 * session in step with the activity.
 */
package com.beldelin.platform.fbsdk.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.beldelin.platform.fbsdk.android.widget.FlowingDialog;
import com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.my_network_engine.IDomainBeanAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetworkEngineFacade;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils;

public class BeldelinFbFansPageActivity extends Activity {
	private UiLifecycleHelper uiHelper;
	/**
	 * Values compared with the "type" extra; any other positive type closes the activity.
	 */
	private static final int FBFANS_TYPE = 1;
	private static final int FBSHARE_TYPE = 2;

	protected void onCreate(Bundle savedInstanceState) {
		// A share waiting for its session (loaded from the token cache, opened on resume) starts
		// once the session opens; other state changes, and the fans page, leave the screen as it is.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {
				if (state == SessionState.OPENED && getIntent().getIntExtra("type", 0) == FBSHARE_TYPE) {
					doShare();
				}
			}
		});

		super.onCreate(savedInstanceState);
		// A page made anew gets its saved session back. With nothing saved, the helper would make an
		// empty session, and a start without one must still finish below.
		if (savedInstanceState != null) {
			uiHelper.onCreate(savedInstanceState);
		}
		// Android requires this call before any content is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent background, so only the dialog is visible over the caller.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		try {
			Session session = Session.getActiveSession();
			// A missing or closed session closes the activity at once; an open session, or one
			// that is still opening, goes on to the type switch.
			if (null != session && !session.isClosed()) {
				Intent intent = this.getIntent();
				if (intent.hasExtra("type")) {
					int type = intent.getIntExtra("type", 0);
					// With no "type" extra, or a value of zero or less, no branch runs and the
					// activity does not finish here.
					if (type > 0) {
						switch (type) {
						case FBFANS_TYPE:
							new FlowingDialog(this).show();
							break;
						case FBSHARE_TYPE:
							doShare();
							break;
						default:
							finish();
							break;
						}
					}
				}
			} else {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each feed field defaults to an empty string when its extra is absent.
	 */
	private void doShare() {
		Intent intent = getIntent();
		String feedName = "";
		if (intent.hasExtra("feedName")) {
			feedName = intent.getStringExtra("feedName");
		}
		String feedCaption = "";
		if (intent.hasExtra("feedCaption")) {
			feedCaption = intent.getStringExtra("feedCaption");
		}

		String feedDescription = "";
		if (intent.hasExtra("feedDescription")) {
			feedDescription = intent.getStringExtra("feedDescription");
		}
		String feedLink = "";
		if (intent.hasExtra("feedLink")) {
			feedLink = intent.getStringExtra("feedLink");
		}
		String feedPicture = "";
		if (intent.hasExtra("feedPicture")) {
			feedPicture = intent.getStringExtra("feedPicture");
		}

		// All five fields are required: if any is empty, for example when no feedPicture was
		// passed, the error toast shows and the activity closes without opening the dialog.
		if (feedName.equals("") || feedCaption.equals("") || feedDescription.equals("")
				|| feedLink.equals("") || feedPicture.equals("")) {
			Toast.makeText(this, Configs.getString(Configs.StringEnum.FB_SHARE_ERROR_MSG),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		FbSdkUtils.publishFeedDialog(this, new FbSdkUtils.SendRequestListerner() {

			@Override
			public void onError(FacebookException error) {
				// The SDK's own message is shown only when it has text, and the generic share
				// error always follows it.
				String errMsg = error.getMessage();
				if (!TextUtils.isEmpty(errMsg)) {
					Toast.makeText(BeldelinFbFansPageActivity.this, errMsg, Toast.LENGTH_SHORT)
							.show();
				}

				Toast.makeText(BeldelinFbFansPageActivity.this,
						Configs.getString(Configs.StringEnum.FB_SHARE_ERROR_MSG),
						Toast.LENGTH_SHORT).show();

				BeldelinFbFansPageActivity.this.finish();
			}

			@Override
			public void onComplete(Bundle values) {
				// Only a non-empty post_id counts as a published post; a missing or empty one gets
				// the error toast. The activity finishes in both cases, so the upload result
				// arrives after it has closed.
				String postId = values.getString("post_id");
				if ((postId != null) && !postId.equals("")) {
					uploadShareLog(postId);
				} else {
					Toast.makeText(BeldelinFbFansPageActivity.this,
							Configs.getString(Configs.StringEnum.FB_SHARE_ERROR_MSG),
							Toast.LENGTH_SHORT).show();
				}
				BeldelinFbFansPageActivity.this.finish();
			}

		}, feedName, feedCaption, feedDescription, feedLink, feedPicture);

	}

	private void uploadShareLog(String postId) {
		// The post id is wrapped in a request bean and sent asynchronously; success and failure
		// only show a toast.
		FeedLogNetRequestBean feedLogNetRequestBean = new FeedLogNetRequestBean(postId);
		NetworkEngineFacade.getInstance.requestDomainBean(feedLogNetRequestBean,
				new IDomainBeanAsyncHttpResponseListener() {

					@Override
					public void onSuccess(Object respondDomainBean) {
						Toast.makeText(BeldelinFbFansPageActivity.this,
								Configs.getString(Configs.StringEnum.fB_SHARE_SUCCESS_MSG),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(MyNetRequestErrorBean error) {
						Toast.makeText(BeldelinFbFansPageActivity.this,
								error.getErrorMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resuming lets the helper open a cached session, which in turn fires the status callback
		// that can start a pending share.
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards login and dialog results so the Facebook session can finish its flow.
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
		uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the session so that onCreate's restore branch finds it when the activity is
		// recreated.
		uiHelper.onSaveInstanceState(outState);
	}
}
