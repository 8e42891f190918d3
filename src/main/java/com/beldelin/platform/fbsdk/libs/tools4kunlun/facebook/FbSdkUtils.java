/*
 * Wraps Facebook SDK session-based calls: a requests dialog built from an FbRequestBean, a paged
 * Graph API fetch of invitable friends, and a feed dialog. Each call first checks
 * Session.getActiveSession() and, for the dialogs, reports a missing or closed session through
 * SendRequestListerner.onError. Results come back asynchronously on the given listener, and either
 * listener may be null.
 */
package com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.json.JSONObject;

/**
 * Facebook Sdk的一些工具(Request和另外的一些图谱API方法)
 */
public class FbSdkUtils {
	/**
	 * A sentinel value for after: passing it omits the after cursor, so the request starts from
	 * the first page.
	 */
	public static final String NO_ANY_MORE_FRIENDS = "No any more friends!";

	/**
	 * 使用Facebook Requests Dialog发送邀请函
	 * @param mContext 所在Activity上下文
	 * @param requestBean 邀请函封装对象
	 * @param listerner 可为null
	 */
	public static void sendRequestDialog(Context mContext, FbRequestBean requestBean, final SendRequestListerner listerner) {
		Session session = Session.getActiveSession();
		// A missing or closed session fails fast with a "login error" FacebookException and no
		// dialog is shown.
		if (session == null || session.isClosed()) {
			if (null != listerner) {
				listerner.onError(new FacebookException("login error"));
			}
			return;
		}

		Bundle params = new Bundle();
		params.putString("title", requestBean.title);
		params.putString("message", requestBean.message);
		params.putString("to", requestBean.toFbId);
		// The action type and object id are sent only for non-invite requests that carry a
		// non-empty object id; invites never include them.
		if (!requestBean.isInvite&&!TextUtils.isEmpty(requestBean.objectId)){
			params.putString("action_type",requestBean.actionType.tag);
			params.putString("object_id", requestBean.objectId);
		}
		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(mContext, Session.getActiveSession(), params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

			@Override
			public void onComplete(Bundle values, FacebookException error) {

				if (null != listerner) {
					if (error != null) {
						// A user cancellation is swallowed, so the listener gets neither onError
						// nor onComplete.
						if (!(error instanceof FacebookOperationCanceledException))
							listerner.onError(error);
					} else {
						listerner.onComplete(values);
					}
				}
			}
		}).build();

		requestsDialog.show();
	}

	/**
	 * 获取可邀请的好友列表
	 * @param after 分页游标(cursors)，传NO_ANY_MORE_FRIENDS时不分页
	 * @param fbGraphApiListerner 响应监听
	 */
	public static void getInvitableFriends(String after, final FbGraphApiListerner fbGraphApiListerner) {

		// A null cursor is rejected with NullPointerException; pass NO_ANY_MORE_FRIENDS instead to
		// request the first page.
		if(after == null)
			throw new NullPointerException("入参不合法：FbSdkUtils.getInvitableFriends的after不可为null！");
		
		Session session = Session.getActiveSession();
		// If the session is not open, no request is made and the listener is never called.
		if (session != null && session.isOpened()) {
			Bundle bundle = new Bundle();
			// Each page holds at most 30 friends; the next cursor must come from the returned
			// JSON.
			bundle.putString("limit", Integer.toString(30));
			if(!after.equals(NO_ANY_MORE_FRIENDS)){
				bundle.putString("after", after);
			}
			
			new Request(session, "/me/invitable_friends", bundle, HttpMethod.GET, new Request.Callback() {

				@Override
				public void onCompleted(Response response) {
					if (fbGraphApiListerner != null) {
						// The checks run in order: null response, then Graph error, then missing
						// graph object, then success. Exactly one listener method fires per
						// completed response.
						if (response == null) {
							fbGraphApiListerner.onResponseIsNullException();
							return;
						}
						FacebookRequestError error = response.getError();
						if (error != null) {
							fbGraphApiListerner.onResponseErrorException(error.getErrorMessage());
						} else if (response.getGraphObject() == null) {
							fbGraphApiListerner.onResponceInfoIsNullException();
						} else {
							JSONObject result = response.getGraphObject().getInnerJSONObject();
							fbGraphApiListerner.onComplete(result);
						}
					}
				}
			}).executeAsync();
		}
	}
	
	/**
	 * 调用facebook Feed Dialog
	 * @param context 上下文
	 * @param listerner 可为null
	 * @param feedName
	 * @param feedCaption
	 * @param feedDescription
	 * @param feedLink
	 * @param feedPicture
	 */
	public static void publishFeedDialog(Context context, final SendRequestListerner listerner, String feedName, String feedCaption, String feedDescription, String feedLink, String feedPicture) {
		Session session = Session.getActiveSession();
		// Same session precondition as sendRequestDialog: a missing or closed session reports
		// "login error" and shows no dialog.
		if (session == null || session.isClosed()) {
			if (null != listerner) {
				listerner.onError(new FacebookException("login error"));
			}
			return;
		}
		Bundle params = new Bundle();
		params.putString("name", feedName);// 名称
		params.putString("caption", feedCaption);// 标题
		params.putString("description", feedDescription);// 描述
		params.putString("link", feedLink);// 链接
		params.putString("picture", feedPicture);// 图片

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(context, session, params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

			@Override
			public void onComplete(Bundle values, FacebookException error) {
				if (null != listerner) {
					// Unlike sendRequestDialog, any error including cancellation is passed to
					// onError here.
					if (error == null) {
						listerner.onComplete(values);
					} else {
						listerner.onError(error);
					}
				}
			}
		}).build();
		feedDialog.show();
	}

	/** 发送请求回调接口 */
	public static interface SendRequestListerner {
		public void onComplete(Bundle values);
		
		public void onError(FacebookException error);
		}

	/** 调用Graph Api返回的响应监听 */
	public static interface FbGraphApiListerner {
		public void onComplete(JSONObject result);
		
		public void onResponseErrorException(String errorMessage);
		
		public void onResponseIsNullException(); 
		
		public void onResponceInfoIsNullException();
	}
}
