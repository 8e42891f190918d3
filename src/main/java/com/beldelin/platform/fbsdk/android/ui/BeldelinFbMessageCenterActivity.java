/*
 * Shows a paged list of messages fetched from the server and lets the user act on each one.
 * onCreate builds the views, then starts the first load, whose response fills the adapter, the
 * hint text and the title logo, and stores the next-page URL. A drag-to-refresh uses that URL to
 * append the next page. Both the first load and each later page are gated by one shared request
 * handle and are only sent while it reports idle. Tapping a row's enabled button sends a
 * game-props request; on success that message leaves the adapter and the server's reply text is
 * toasted.
 */
package com.beldelin.platform.fbsdk.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.platform.fbsdk.android.widget.DragToReFreshView;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.GetMsgListNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list.MessageItemBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UserSession;
import com.beldelin.platform.fbsdk.libs.my_network_engine.IDomainBeanAsyncHttpResponseListenerWithUIControl;
import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetworkEngineFacade;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BeldelinFbMessageCenterActivity extends Activity {
	/**
	 * Log tag, taken from the runtime class's simple name.
	 */
	private final String TAG = getClass().getSimpleName();

	private final int GETGAMEPROPS_ACTIONID_SEND= 2;	// 请求游戏道具action 的 发送

	/**
	 * Handle of the latest message-list request. It starts as a nil object and is replaced by the
	 * handle each list request returns; its idle() check gates both loads and onDestroy cancels
	 * it.
	 */
	private INetRequestHandle netRequestHandleForGetMsgList = new NetRequestHandleNilObject();
	private ProgressDialog progressDialog;
	/**
	 * Hint text from the first load's response, copied into messageCenterHintTextView.
	 */
	private String messageCenterHintString = "";

	private DragToReFreshView messagesListView;
	private MyAdapter mAdapter;
	/**
	 * Holds only the most recently received page; the adapter keeps the accumulated rows.
	 */
	private List<MessageItemBean> messageItems;
	private String moreUrl;	// 如果用户下拉刷新时还有数据，moreUrl则不为空

	private TextView messageCenterHintTextView;	// 消息中心提示信息

	private ImageView titleLogoImageView;
	private TextView titleContentTextView;
	private Button backGameButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layouts, ids and drawables are looked up by resource name through MResource, here and in
		// every lookup below.
		this.setContentView(MResource.getIdByName(this.getApplication(), "layout", "beldelin_fb_message_center"));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(Configs.getString(Configs.StringEnum.LOADING_MSG));

		// initView must run before initGetData, because the load's callbacks write to the adapter,
		// the hint view and the list view that initView creates.
		initView();

		initGetData();
	}

	private void initView(){
		messageCenterHintTextView = (TextView) findViewById(MResource.getIdByName(this.getApplication(),"id","beldelin_fb_message_center_hint"));

		titleLogoImageView = (ImageView) findViewById(MResource.getIdByName(this.getApplication(),"id","beldelin_fb_title_logo"));
		titleContentTextView = (TextView) findViewById(MResource.getIdByName(this.getApplication(),"id","beldelin_fb_title_content"));
		titleContentTextView.setText(Configs.getString(Configs.StringEnum.MESSAGE_CENTER_TITLE));
		backGameButton = (Button) findViewById(MResource.getIdByName(this.getApplication(),"id","beldelin_fb_title_backgame"));
		backGameButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BeldelinFbMessageCenterActivity.this.finish();
			}
		});

		messagesListView = (DragToReFreshView) findViewById(MResource.getIdByName(this.getApplication(),"id","beldelin_fb_message_listview"));
		messagesListView.setBackgroundColor(0xffe9eaed);
		mAdapter = new MyAdapter();
		messagesListView.setAdapter(mAdapter);
		messagesListView.setOnRefreshListener(new DragToReFreshView.OnRefreshListener() {

			public void onRefresh() {
				// A page is fetched only when the last response gave a non-empty next-page URL and
				// the list handle is idle; otherwise this does nothing.
				if (!TextUtils.isEmpty(moreUrl) && netRequestHandleForGetMsgList.idle()) {

					GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean(moreUrl);
					netRequestHandleForGetMsgList = NetworkEngineFacade.getInstance.requestDomainBean(getMsgListNetRequestBean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {

						public void onBegin() {
						}

						public void onSuccess(Object respondDomainBean) {
							GetMsgListNetRespondBean getMsgListNetRespondBean = (GetMsgListNetRespondBean) respondDomainBean;
							// The page's rows are appended after those already shown, and moreUrl
							// is then replaced, so a response with an empty or missing URL ends
							// paging.
							messageItems = getMsgListNetRespondBean.getData();
							mAdapter.appendToList(messageItems);
							moreUrl = getMsgListNetRespondBean.getMore_url();
						}

						public void onFailure(MyNetRequestErrorBean error) {
							DebugLog.e(TAG, error.getErrorMessage());
							Toast.makeText(BeldelinFbMessageCenterActivity.this, Configs.getString(Configs.StringEnum.HTTP_ERROR), Toast.LENGTH_LONG).show();
						}

						// Runs after success or failure: the list's refresh indicator is stopped,
						// then hasMoreUrl decides whether paging stays on.
						public void onEnd() {
							messagesListView.taskFinished();
							hasMoreUrl();
						}
					});
				}
			}
		});
	}

	private void initGetData(){
		if (netRequestHandleForGetMsgList.idle()) {
			GetMsgListNetRequestBean getMsgListNetRequestBean = new GetMsgListNetRequestBean();
			netRequestHandleForGetMsgList = NetworkEngineFacade.getInstance.requestDomainBean(getMsgListNetRequestBean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {

				public void onBegin() {
					// Only the first load uses the dialog; later pages rely on the list's own
					// refresh indicator.
					progressDialog.show();
				}

				public void onSuccess(Object respondDomainBean) {

					GetMsgListNetRespondBean getMsgListNetRespondBean = (GetMsgListNetRespondBean) respondDomainBean;
					messageItems = getMsgListNetRespondBean.getData();
					mAdapter.appendToList(messageItems);
					moreUrl = getMsgListNetRespondBean.getMore_url();
					
					messageCenterHintString = getMsgListNetRespondBean.getMessage_center_hint();
					messageCenterHintTextView.setText(messageCenterHintString);
					
					// The title logo is loaded from the URL given in the response.
					ImageLoader.getInstance().displayImage(getMsgListNetRespondBean.getLogo_url(), titleLogoImageView);
				}

				public void onFailure(MyNetRequestErrorBean error) {
					// Unlike page loads, which show a fixed HTTP error text, the first load shows
					// the network error message itself.
					Toast.makeText(BeldelinFbMessageCenterActivity.this, error.getErrorMessage(), Toast.LENGTH_LONG).show();
				}

				public void onEnd() {
					progressDialog.dismiss();
					// If the first load failed, moreUrl is still null, so hasMoreUrl turns refresh
					// off straight away.
					hasMoreUrl();
				}
			});

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running when the screen goes calls back no more, and its dialog goes with it.
		netRequestHandleForGetMsgList.cancel();
		progressDialog.dismiss();
	}

	/**
	 * Called from both loads' onEnd. Once moreUrl is null or empty, the list's header and footer
	 * are hidden and refresh is closed; a non-empty URL leaves the list as it is for the next
	 * drag.
	 */
	private void hasMoreUrl() {
		if (TextUtils.isEmpty(moreUrl)) {
			messagesListView.hideHeadAndFootView();
			messagesListView.closeRefresh();
		}
	}

	/**
	 * Forwards the request id, type, receiver, action id and position to getGamesItem.
	 */
	private void messageOperation(String senderid, String receiverid, int actionId, String objectid, String requestid, String type, int position) {
		getGamesItem(requestid, type, receiverid, actionId, position);
	}

	private void getGamesItem(final String requestId, final String type, final String receiverId, int actionId, final int position) {

		// An empty request id makes no request and leaves the row as it is.
		if (requestId.equals("")) {
		} else {
			// the message itself, as other removals may move it before this answer comes
			final Object item = mAdapter.getItem(position);
			UserSession userSession = GlobalDataCacheForMemory.getInstance.getUserSession();
			final String roleId = userSession.getRoleId();
			// The action id is sent as text, e.g. 2 becomes "2", together with the role id from
			// the current session.
			GetGamePropsNetRequestBean getGamePropsNetRequestBean = new GetGamePropsNetRequestBean(requestId, type, receiverId, actionId + "", roleId);

			NetworkEngineFacade.getInstance.requestDomainBean(getGamePropsNetRequestBean, new IDomainBeanAsyncHttpResponseListenerWithUIControl() {

				public void onSuccess(Object respondDomainBean) {
					GetGamePropsNetRespondBean getGamePropsNetRespondBean = (GetGamePropsNetRespondBean) respondDomainBean;
					// Removes the message whose button was tapped, wherever it now stands.
					mAdapter.removeData(item);
					Toast.makeText(BeldelinFbMessageCenterActivity.this, getGamePropsNetRespondBean.getRetmsg(), Toast.LENGTH_LONG).show();
				}

				public void onFailure(MyNetRequestErrorBean error) {
					DebugLog.e(TAG, error.getErrorMessage());
					Toast.makeText(BeldelinFbMessageCenterActivity.this, Configs.getString(Configs.StringEnum.RECEVICE_FAILD), Toast.LENGTH_LONG).show();
				}

				public void onEnd() {
					// The dialog is shown and dismissed around this request, the same as for the
					// first load.
					progressDialog.dismiss();
				}

				public void onBegin() {
					progressDialog.show();
				}
			});
		}
	}

	private class MyAdapter extends BaseAdapter {
		List<MessageItemBean> mList = new ArrayList<MessageItemBean>();

		public MyAdapter() {
		}

		public void appendToList(List<MessageItemBean> datas) {
			// A null page is ignored; any list, even an empty one, is added and the view told to
			// redraw.
			if (datas != null) {
				mList.addAll(datas);
				notifyDataSetChanged();
			}
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			// Ids are just positions, so they shift when a row above is removed.
			return position;
		}

		public void removeData(Object item) {
			// List.remove(Object) drops the first element equal to item. If none matches, the list
			// is unchanged but the view still redraws.
			mList.remove(item);
			notifyDataSetChanged();
		}

		@SuppressLint("ViewHolder")
		public View getView(final int position, View convertView, ViewGroup parent) {
			final MessageItemBean item = mList.get(position);
			// A fresh row is inflated on every call and convertView is not reused, hence the lint
			// suppression; the holder is used only within this call.
			View view = LayoutInflater.from(BeldelinFbMessageCenterActivity.this).inflate(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "layout", "beldelin_fb_message_item"), null);
			ViewHolder holder = new ViewHolder(view);
			view.setTag(holder);

			ImageLoader.getInstance().displayImage(item.getBeldelin_fb_picture(), holder.friendPictureImageView);
			holder.messageContentTextView.setText(item.getBeldelin_fb_content());
			
			// Type "g0" hides the invite button; every other type shows it.
			if(item.getBeldelin_fb_type().equals("g0")){
				holder.inviteFriendsButton.setVisibility(View.GONE);
			}else{
				holder.inviteFriendsButton.setVisibility(View.VISIBLE);
			}

			holder.inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The invite button opens the friend-request screen and closes this one.
					Intent intent = new Intent(BeldelinFbMessageCenterActivity.this,BeldelinFbFriendRequestAcitvity.class);
					BeldelinFbMessageCenterActivity.this.startActivity(intent);
					BeldelinFbMessageCenterActivity.this.finish();
				}
			});
			
			final int actionId = item.getBeldelin_fb_actionid();

			// Rows with isshow 0 get a disabled image, the send one for action 2 and the receive
			// one for any other action, and no click listener.
			if(item.getBeldelin_fb_isshow() == 0){
				if(actionId == GETGAMEPROPS_ACTIONID_SEND){
					holder.messageButton.setBackgroundResource(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "drawable", "beldelin_fb_send_disable"));
				}else{
					holder.messageButton.setBackgroundResource(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "drawable", "beldelin_fb_receive_disable"));
				}
				holder.messageButton.setClickable(false);
			}else{
				// Only action 2 gets an explicit enabled image; other actions keep the button's
				// background from the layout.
				if (actionId == GETGAMEPROPS_ACTIONID_SEND) {
					holder.messageButton.setBackgroundResource(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "drawable", "beldelin_fb_send"));
				}

				holder.messageButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						UserSession userSession = GlobalDataCacheForMemory.getInstance.getUserSession();
						// position is the one captured when this row was bound; getGamesItem reads
						// the item at it before sending.
						messageOperation(userSession.getFbId(), item.getBeldelin_fb_receiverid(), actionId, item.getBeldelin_fb_objectid(), item.getBeldelin_fb_requestid(), item.getBeldelin_fb_type(),
								position);
					}
				});
			}

			return view;
		}
	}

	/**
	 * Looks up the four child views of one inflated message row by their resource names.
	 */
	private class ViewHolder {

		ImageView friendPictureImageView;
		TextView messageContentTextView;
		Button messageButton;
		Button inviteFriendsButton;

		public ViewHolder(View convertView) {
			friendPictureImageView = (ImageView) convertView.findViewById(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "id", "beldelin_fb_picture"));
			messageContentTextView = (TextView) convertView.findViewById(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "id", "beldelin_fb_message_content"));
			messageButton = (Button) convertView.findViewById(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "id", "beldelin_fb_message_btn"));
			inviteFriendsButton = (Button) convertView.findViewById(MResource.getIdByName(BeldelinFbMessageCenterActivity.this.getApplication(), "id", "inviteFriends_Button"));
		}

	}

}
