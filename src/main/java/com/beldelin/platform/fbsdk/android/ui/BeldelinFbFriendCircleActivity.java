/*
 * Shows the player's app friends in a paged list and lets them send a present, or ask for one, to
 * each friend through a Facebook request dialog. Each completed request is then logged to the
 * server. onCreate binds the views first, because every network callback writes to them. initData
 * then loads the first page, which also supplies the object id, the dialog texts, the awards, the
 * logo and the next-page URL. Pull-to-refresh fetches later pages from that URL. A row button
 * opens the dialog through sendRequestDialog, and a returned request id goes to setPropsLog, whose
 * success turns that friend's flag off in the adapter and on any visible button.
 */
package com.beldelin.platform.fbsdk.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.beldelin.platform.fbsdk.android.widget.BottomLayout;
import com.beldelin.platform.fbsdk.android.widget.DragToReFreshView;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.AppFriendsItemBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends.GetAppFriendsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UserSession;
import com.beldelin.platform.fbsdk.libs.my_network_engine.IDomainBeanAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.IDomainBeanAsyncHttpResponseListenerWithUIControl;
import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetworkEngineFacade;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbRequestBean;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BeldelinFbFriendCircleActivity extends Activity {
	/**
	 * Built from the runtime class's simple name and used only as the DebugLog tag.
	 */
	private final String TAG = getClass().getSimpleName();
	
	private TextView titleContentTextView;
	private TextView titleHintTextView;
	private ImageView titleLogoImageView;
	private Button backToGameButton;
	private DragToReFreshView listView;
	private ProgressDialog progressDialog;
	private BottomLayout bottomLayout;

	private MyAdapter mAdapter;
	/**
	 * Starts as a nil-object handle, so idle() and cancel() can be called before any load exists.
	 * Each new load replaces it, and both loads start only while the current handle reports idle.
	 */
	private INetRequestHandle netRequestHandleForGetAppFriends = new NetRequestHandleNilObject();

	/**
	 * Next-page URL from the latest response. While it is empty, onRefresh does nothing and
	 * hasMoreUrl turns refreshing off.
	 */
	private String moreUrl = "";
	/**
	 * Set only by the first-page response. sendRequestDialog refuses with a toast while it is
	 * empty, and setPropsLog sends it with every log.
	 */
	private String presentObjectId = "";
	/**
	 * These four dialog texts stay empty until the first page arrives. The send buttons use the
	 * request pair and the ask-for buttons use the askfor pair.
	 */
	private String requestDialogTitle = "";
	private String requestDialogMessage = "";
	private String askforDialogTitle = "";
	private String askforDialogMessage = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout, and every id and drawable below, is resolved by name at runtime through
		// MResource. initView has to run before initData, since initData's callbacks use
		// progressDialog, bottomLayout, titleLogoImageView and mAdapter.
		setContentView(MResource.getIdByName(getApplication(), "layout", "beldelin_fb_friend_circle"));
		initView();
		initData();
	}
	
	

	private void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(Configs.getString(Configs.StringEnum.LOADING_MSG));

		titleLogoImageView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_logo"));
		titleHintTextView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_title_hint"));
		titleContentTextView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_content"));
		titleContentTextView.setText(Configs.getString(Configs.StringEnum.FRIEND_CIRCLE_TITLE));
		backToGameButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_title_backgame"));
		backToGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bottomLayout = (BottomLayout) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_footer"));
		bottomLayout.setOnImageViewClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BeldelinFbFriendCircleActivity.this, BeldelinFbFriendRequestAcitvity.class);
				startActivity(intent);
				// The request screen replaces this one rather than stacking on top of it.
				finish();
			}
		});

		listView = (DragToReFreshView) findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_listview"));
		mAdapter = new MyAdapter();
		listView.setAdapter(mAdapter);
		// An ARGB colour with full alpha, so the list background is opaque.
		listView.setBackgroundColor(0xFFE9EAED);
		listView.setOnRefreshListener(new DragToReFreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A page is fetched only when a next-page URL exists and no load is running. A
				// pull made during a load, or after the last page, starts nothing.
				if (!TextUtils.isEmpty(moreUrl) && netRequestHandleForGetAppFriends.idle()) {
					GetAppFriendsNetRequestBean getAppFriendsNetRequestBean = new GetAppFriendsNetRequestBean(moreUrl);
					netRequestHandleForGetAppFriends = NetworkEngineFacade.getInstance.requestDomainBean(getAppFriendsNetRequestBean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {

						@Override
						public void onSuccess(Object respondDomainBean) {
							GetAppFriendsNetRespondBean result = (GetAppFriendsNetRespondBean) respondDomainBean;
							// This URL replaces the old one. When the last page returns an empty
							// URL, hasMoreUrl in onEnd switches refreshing off.
							moreUrl = result.getMore_url();
							mAdapter.appendToList(result.getData());
						}

						@Override
						public void onFailure(MyNetRequestErrorBean error) {
							Toast.makeText(BeldelinFbFriendCircleActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {

						}

						@Override
						public void onEnd() {
							// onEnd stops the refresh indicator and then rechecks moreUrl, so
							// paging ends right after the last page.
							listView.taskFinished();
							hasMoreUrl();
						}
					});
				}
			}
		});
	}

	/**
	 * Loads the first page with the no-argument request bean. Unlike later pages, its success also
	 * stores the per-screen settings.
	 */
	private void initData() {
		if (netRequestHandleForGetAppFriends.idle()) {
			GetAppFriendsNetRequestBean getAppFriendsNetRequestBean = new GetAppFriendsNetRequestBean();
			netRequestHandleForGetAppFriends = NetworkEngineFacade.getInstance.requestDomainBean(getAppFriendsNetRequestBean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {

				@Override
				public void onSuccess(Object respondDomainBean) {
					GetAppFriendsNetRespondBean result = (GetAppFriendsNetRespondBean) respondDomainBean;
					presentObjectId = result.getObjectid();
					requestDialogTitle = result.getRequest_dialog_title();
					requestDialogMessage = result.getRequest_dialog_message();
					askforDialogTitle = result.getAskfor_dialog_title();
					askforDialogMessage = result.getAskfor_dialog_message();
					moreUrl = result.getMore_url();

					// Award images, logo and hint text come only from this first response; later
					// pages add only rows.
					bottomLayout.addAwardImages(result.getAwards());
					ImageLoader.getInstance().displayImage(result.getLogo_url(), titleLogoImageView); // 添加游戏logo
					titleHintTextView.setText(result.getFriend_circle_title_hint());
					// Rows from the first page; later pages are appended after them by onRefresh.
					mAdapter.appendToList(result.getData());
				}

				@Override
				public void onFailure(MyNetRequestErrorBean error) {
					DebugLog.e(TAG, error.getErrorMessage());
					Toast.makeText(BeldelinFbFriendCircleActivity.this, error.getErrorMessage(), Toast.LENGTH_LONG).show();
				}

				@Override
				public void onBegin() {
					// The progress dialog covers only the first load; later pages show the list's
					// own refresh indicator instead.
					progressDialog.show();
				}

				@Override
				public void onEnd() {
					progressDialog.dismiss();
					// Run after every first load, so a single-page result disables pull-to-refresh
					// straight away.
					hasMoreUrl();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running when the screen goes calls back no more, and its dialog goes with it.
		netRequestHandleForGetAppFriends.cancel();
		// Dismissing here stops a dialog that is still showing from outliving the window it
		// belongs to.
		progressDialog.dismiss();
	}

	// Without a next-page URL, pull-to-refresh is switched off.
	private void hasMoreUrl() {
		if (TextUtils.isEmpty(moreUrl)) {
			listView.hideHeadAndFootView();
			listView.closeRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 0 together with resultCode 200 closes this screen; any other result is
		// ignored.
		if (requestCode == 0 && resultCode == 200) {
			finish();
		}
	}

	/**
	 * Holds friends in the order their pages arrive. appendToList only adds rows, so the list
	 * grows page by page and is never cleared here.
	 */
	private class MyAdapter extends BaseAdapter {
		List<AppFriendsItemBean> dataSource = new ArrayList<AppFriendsItemBean>();

		public MyAdapter() {

		}

		/**
		 * A null page is skipped, so nothing is redrawn. A non-null page is added as it is, with
		 * no duplicate check.
		 */
		public void appendToList(List<AppFriendsItemBean> lists) {
			if (lists != null) {
				dataSource.addAll(lists);
				notifyDataSetChanged();
			}
		}

		/**
		 * Clears the matching availability flag on every item whose id equals fbId, so a friend
		 * listed twice is updated in both places. notifyDataSetChanged is not called here, so a
		 * row only shows the change through setPropsLog's direct button edit or its next getView.
		 */
		public void modifyList(String fbId, FbRequestBean.SETPROPSLOG_ACTION action) {
			for (AppFriendsItemBean appFriendsItemBean : dataSource) {
				if (fbId.equals(appFriendsItemBean.getBeldelin_fb_id())) {
					switch (action) {
					case SEND:
						appFriendsItemBean.setPresent_isavailable(false);
						break;
					case ASKFOR:
						appFriendsItemBean.setAskfor_isavailable(false);
						break;
					default:
						break;
					}
				}
			}
		}

		@Override
		public int getCount() {
			return dataSource.size();
		}

		@Override
		public Object getItem(int position) {
			return dataSource.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids follow list order rather than the friend.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AppFriendsItemBean item = dataSource.get(position);
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view. Otherwise the ViewHolder
			// stored in its tag is reused and every field below is rebound.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(MResource.getIdByName(getApplication(), "layout", "beldelin_fb_friend_circle_item"), null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(item.getBeldelin_fb_picture(), holder.userProfileImageView);
			holder.userNickNameTextView.setText(item.getBeldelin_fb_name());
			holder.presentTipTextView.setText(item.getPresent_tip());

			holder.presentButton.setFocusable(item.isPresent_isavailable());
			holder.presentButton.setEnabled(item.isPresent_isavailable());
			// The tag joins the friend id with the action's tag, so a friend's present button and
			// ask-for button carry different tags. setPropsLog later looks the button up by this
			// exact string.
			holder.presentButton.setTag(item.getBeldelin_fb_id() + FbRequestBean.SETPROPSLOG_ACTION.SEND.getTag());
			if (item.isPresent_isavailable()) {
				holder.presentButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
						"beldelin_fb_friend_circle_btn_present"));
			} else {
				holder.presentButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
						"beldelin_fb_friend_circle_btn_present_disable"));
			}
			// The listener is replaced on every bind, so a recycled row acts on its current item,
			// which the listener captures as a final variable.
			holder.presentButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FbRequestBean requestBean = new FbRequestBean.FbRequestBeanBuilder(item.getBeldelin_fb_id(), requestDialogTitle, requestDialogMessage, false, FbRequestBean.SETPROPSLOG_ACTION.SEND).setObjectId(presentObjectId).build();
					sendRequestDialog(item.getBeldelin_fb_id(), requestBean, FbRequestBean.SETPROPSLOG_ACTION.SEND);
				}
			});

			// The ask-for button depends on the cached version. VERSION2_0 hides it, and
			// VERSION3_0 binds it like the present button. Any other version leaves it exactly as
			// the recycled view had it.
			switch (GlobalDataCacheForMemory.getInstance.getVersion()) {
			case VERSION2_0:
				holder.askForButton.setVisibility(View.INVISIBLE);
				break;
			case VERSION3_0:
				holder.askForButton.setFocusable(item.isAskfor_isavailable());
				holder.askForButton.setEnabled(item.isAskfor_isavailable());
				holder.askForButton.setTag(item.getBeldelin_fb_id() + FbRequestBean.SETPROPSLOG_ACTION.ASKFOR.getTag());
				if (item.isAskfor_isavailable()) {
					holder.askForButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
							"beldelin_fb_friend_circle_btn_askfor"));
				} else {
					holder.askForButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
							"beldelin_fb_friend_circle_btn_askfor_disable"));
				}
				holder.askForButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FbRequestBean requestBean = new FbRequestBean.FbRequestBeanBuilder(item.getBeldelin_fb_id(), askforDialogTitle, askforDialogMessage, false, FbRequestBean.SETPROPSLOG_ACTION.ASKFOR).setObjectId(presentObjectId).build();
						sendRequestDialog(item.getBeldelin_fb_id(), requestBean, FbRequestBean.SETPROPSLOG_ACTION.ASKFOR);
					}
				});
				break;
			default:
				break;
			}
			return convertView;
		}

	}

	/**
	 * Looks up a row's child views once, when the row is inflated, so later binds skip
	 * findViewById.
	 */
	private class ViewHolder {
		ImageView userProfileImageView;
		TextView userNickNameTextView;
		TextView presentTipTextView;
		Button presentButton;
		Button askForButton;

		public ViewHolder(View convertView) {
			userProfileImageView = (ImageView) convertView.findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_userprofile"));
			userNickNameTextView = (TextView) convertView.findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_usernickname"));
			presentTipTextView = (TextView) convertView.findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_present_tip"));
			presentButton = (Button) convertView.findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_btn_present"));
			askForButton = (Button) convertView.findViewById(MResource.getIdByName(getApplication(), "id", "beldelin_fb_friend_circle_btn_askfor"));
		}
	}

	

	/**
	 * The dialog opens only once presentObjectId is known, which means the first page must have
	 * loaded. Before that, a tap shows only an error toast.
	 */
	private void sendRequestDialog(final String fbId, FbRequestBean requestBean, final FbRequestBean.SETPROPSLOG_ACTION action) {
		if (TextUtils.isEmpty(presentObjectId)) {
			Toast.makeText(this, Configs.getString(Configs.StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
		} else {
			FbSdkUtils.sendRequestDialog(this, requestBean, new FbSdkUtils.SendRequestListerner() {
				
				@Override
				public void onComplete(Bundle response) {
					// The request id is read from the "request" entry of the response bundle. An
					// empty or missing id means no request was recorded, so nothing is logged and
					// an error toast is shown.
					String requestId = response.getString("request");
					if(TextUtils.isEmpty(requestId)){
						Toast.makeText(BeldelinFbFriendCircleActivity.this, Configs.getString(Configs.StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
					}else{
						setPropsLog(requestId, fbId, action);
					}
				}
				
				@Override
				public void onError(FacebookException error) {
					// The exception's own message is shown when it has one, and the generic error
					// toast follows in every case. So a failure with a message shows two toasts.
					try {
						String msg = error.getMessage();
						if(!TextUtils.isEmpty(msg)){
							Toast.makeText(BeldelinFbFriendCircleActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(BeldelinFbFriendCircleActivity.this, Configs.getString(Configs.StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Logs one request with the session user's Facebook id as sender, along with receiverId, the
	 * action's id, presentObjectId and requestId. The returned handle is not kept, so onDestroy
	 * does not cancel this call.
	 */
	private void setPropsLog(final String requestId, final String receiverId, final FbRequestBean.SETPROPSLOG_ACTION action) {
		UserSession userSession = GlobalDataCacheForMemory.getInstance.getUserSession();
		SetPropsLogNetRequestBean setPropsLogNetRequestBean = new SetPropsLogNetRequestBean(userSession.getFbId(), receiverId, action.getActionId(), presentObjectId, requestId);
		NetworkEngineFacade.getInstance.requestDomainBean(setPropsLogNetRequestBean, new IDomainBeanAsyncHttpResponseListener() {

			@Override
			public void onSuccess(Object respondDomainBean) {
				// Updating the bean first means a row drawn later by getView shows the button as
				// disabled, even when it is not on screen now.
				mAdapter.modifyList(receiverId, action);
				// Rows are retagged on every getView, so only a row now bound to this friend
				// carries the tag; with the row scrolled off or recycled there is none, and getView
				// disables the button from the bean when the row comes back.
				Button actionButton = (Button) listView.findViewWithTag(receiverId + action.getTag());
				if (actionButton != null) {
					actionButton.setFocusable(false);
					actionButton.setEnabled(false);
				}
				// The action decides both the toast and the disabled drawable. SEND shows the
				// configured success text, and ASKFOR shows a fixed "Success".
				switch (action) {
				case SEND:
					Toast.makeText(BeldelinFbFriendCircleActivity.this, Configs.getString(Configs.StringEnum.fB_REQUEST_SUCCESS_MSG), Toast.LENGTH_SHORT).show();
					if (actionButton != null) {
						actionButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
								"beldelin_fb_friend_circle_btn_present_disable"));
					}
					break;
				case ASKFOR:
					Toast.makeText(BeldelinFbFriendCircleActivity.this, "Success", Toast.LENGTH_SHORT).show();
					if (actionButton != null) {
						actionButton.setBackgroundResource(MResource.getIdByName(getApplication(), "drawable",
								"beldelin_fb_friend_circle_btn_askfor_disable"));
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onFailure(MyNetRequestErrorBean error) {
				// A failed log leaves the bean and the button unchanged, so the friend can still
				// be tapped again.
				DebugLog.e(TAG, error.getErrorMessage());
				Toast.makeText(BeldelinFbFriendCircleActivity.this, Configs.getString(Configs.StringEnum.FB_REQUEST_ERROR_MSG), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
