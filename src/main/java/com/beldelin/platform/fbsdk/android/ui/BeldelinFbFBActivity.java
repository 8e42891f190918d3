/*
 * Starts a Facebook login in onCreate and forwards every lifecycle event to a UiLifecycleHelper,
 * so the SDK's Session sees them. The onCallback field is static, shared by all instances and read
 * only at the moment the session opens. If none is set at that point, the activity simply
 * finishes.
 */
package com.beldelin.platform.fbsdk.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Facebook登录界面: opens the active session (with Facebook's login screen when needed). Once
 * the session is open it hands itself to onCallback, which finishes it; a failed or cancelled
 * login finishes it at once.
 */
public class BeldelinFbFBActivity extends Activity {

	/** 登录成功后的回调 */
	public interface onCallbackListener {
		public void callback(Activity activity);
	}

	/** Set by the caller before it starts this activity. */
	public static onCallbackListener onCallback;

	private UiLifecycleHelper uiHelper;
	/** The session may report "opened" more than once (e.g. a token update); the callback runs once. */
	private boolean callbackDone = false;

	private final Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.isOpened()) {
				if (!callbackDone) {
					callbackDone = true;
					if (onCallback != null) {
						// The callback gets this activity and must finish it itself, because
						// nothing here finishes it on this path.
						onCallback.callback(BeldelinFbFBActivity.this);
					} else {
						finish();
					}
				}
			} else if (state.isClosed()) {
				// A closed state (a failed or cancelled login) ends the activity, and intermediate
				// states such as opening are ignored.
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the helper and openActiveSession are given statusCallback, which is why
		// callbackDone guards the single callback.
		uiHelper = new UiLifecycleHelper(this, statusCallback);
		uiHelper.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, statusCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook's login result reaches the session only through this call.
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
		uiHelper.onSaveInstanceState(outState);
	}
}
