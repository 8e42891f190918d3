/*
 * Shows a screen where the player picks Facebook friends who can be invited and sends them an app
 * request. On create it asks the game server for the dialog title, message, hint, logo and awards.
 * Once the session has the user_friends permission, it loads the first page of invitable friends
 * through FbSdkUtils. Each loaded page is appended to the list adapter, and pulling the list loads
 * the next page using the cursor stored in after. Ticked friends are kept in friendsCheckedMap;
 * the footer button joins their ids into one string for the request dialog, and a completed
 * request is reported to the server together with the objectid from the first call.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.beldelin.platform.fbsdk.android.widget.BottomLayout;
import com.beldelin.platform.fbsdk.android.widget.DragToReFreshView;
import com.beldelin.platform.fbsdk.android.widget.DragToReFreshView.OnRefreshListener;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.GetAllFriendsNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean.FriendBeInvitedItem;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean.FriendsBeInvitedCollection;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean.FriendsBeInvitedParseNetResponseToDomainBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean.Paging;
import com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs.StringEnum;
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
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbRequestBean.FbRequestBeanBuilder;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbRequestBean.SETPROPSLOG_ACTION;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils.FbGraphApiListerner;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.facebook.FbSdkUtils.SendRequestListerner;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class BeldelinFbFriendRequestAcitvity extends Activity {

	private final String TAG = getClass().getSimpleName();

	private ProgressDialog progressDialog;

	/**
	 * Holds a nil handle until getData starts the friends-config request; onDestroy cancels
	 * whichever handle is held at that point.
	 */
	private INetRequestHandle netRequestHandleForGetAllFriends = new NetRequestHandleNilObject();

	private Button backToGameButton;

	private TextView titleContentTextView;
	
	private ImageView titleLogoImageView;

	private DragToReFreshView friendsContentLayout;

	private UiLifecycleHelper uiHelper;

	private BottomLayout bottomLayout;

	/**
	 * Selected friend ids, each stored as both key and value. The key test keeps an id from being
	 * added twice, and the map's size is checked against Configs.INVITE_FRIENDS_NUM.
	 */
	private Map<String, String> friendsCheckedMap = new HashMap<String, String>();

	/**
	 * Paging cursor for the next friends page. It starts at the fixed text used when no further
	 * page exists and is reset to it whenever a page reports no next link. Otherwise it is
	 * replaced by the after cursor of the page just loaded.
	 */
	private String after = "No any more friends!";

	private TextView hintTextView;

	/**
	 * Filled from the server response in getData; an invite sent before that response arrives uses
	 * empty text.
	 */
	private String requestDialogTitle = "";
	private String requestDialogMessage = "";

	/**
	 * Object id from the same server response, sent back with each invite report in
	 * notifyServiceRequestHasSent.
	 */
	private String objectid = "";

	private String hintString = "";

	/**
	 * Created with the field so initView can attach it to the list before any page arrives.
	 */
	private FaceBookInvitableFriendsAdapter faceBookInvitableFriendsAdapter = new FaceBookInvitableFriendsAdapter();
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Runs when the session changes, including after the permission request in getData. If
		// user_friends is granted it loads a friends page; otherwise it shows a failure toast.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {

			public void call(Session session, SessionState state,
					Exception exception) {

				if (!session.isPermissionGranted("user_friends")){
					Toast.makeText(BeldelinFbFriendRequestAcitvity.this, Configs.getString(StringEnum.FB_AUTHORIZE_FRIENDSLIST_FAILD_MSG), Toast.LENGTH_LONG).show();
				}else{
					showInvitableFriends();
				}
			}


		});

		super.onCreate(savedInstanceState);
		uiHelper.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name at run time through MResource.
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "beldelin_fb_friends"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(Configs.getString(StringEnum.LOADING_MSG));

		// initView must run before getData, because getData's callbacks write into hintTextView,
		// titleLogoImageView and bottomLayout, and may call showInvitableFriends, which uses the
		// adapter and friendsContentLayout.
		initView();
		getData();
	}



	private void initView() {

		titleContentTextView = (TextView) this.findViewById(MResource.getIdByName(this, "id", "beldelin_fb_title_content"));

		hintTextView = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id", "beldelin_fb_friend_request_hint_msg"));

		titleLogoImageView = (ImageView) this.findViewById(MResource.getIdByName(this, "id", "beldelin_fb_title_logo"));

		friendsContentLayout = (DragToReFreshView) this.findViewById(MResource.getIdByName(BeldelinFbFriendRequestAcitvity.this.getApplication(), "id", "beldelin_fb_friends_content_Layout"));

		friendsContentLayout.setAdapter(faceBookInvitableFriendsAdapter);

		// A pull fetches the page after the current cursor and appends it to the rows already
		// shown; it does not clear them.
		friendsContentLayout.setOnRefreshListener(new OnRefreshListener() {

			public void onRefresh(){
				showInvitableFriends();	
			}
		});

		backToGameButton = (Button) this.findViewById(MResource.getIdByName(this, "id", "beldelin_fb_title_backgame"));
		backToGameButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v){
				BeldelinFbFriendRequestAcitvity.this.finish();
			}
		});
		titleContentTextView.setText(Configs.getString(StringEnum.FRIENDS_REQUEST_TITLE));
		bottomLayout = (BottomLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "beldelin_fb_friend_circle_footer"));
		// Joins the map values with a trailing comma. For example, ticked ids 11 and 22 give
		// "11,22," or "22,11," because HashMap order is unspecified. An empty selection only shows
		// a toast.
		bottomLayout.setOnImageViewClickListener(new OnClickListener() {

			public void onClick(View v){
				String userids = "";

				if (friendsCheckedMap.size() != 0){
					for(Entry<String,String> entry : friendsCheckedMap.entrySet()){
						userids += entry.getValue() + ",";
					}
					inviteFriendsWithFb(userids );
				}else{
					Toast.makeText(BeldelinFbFriendRequestAcitvity.this, Configs.getString(StringEnum.SELECT_FRIENDS_MSG), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@SuppressLint("ShowToast")
	private void showInvitableFriends() {

		FbSdkUtils.getInvitableFriends(after, new FbGraphApiListerner(){
				
			// One toast is shared by all three error callbacks and by the parse failure below.
			private Toast toast = Toast.makeText(BeldelinFbFriendRequestAcitvity.this, "網絡響應異常。", Toast.LENGTH_SHORT);
			public void onResponseIsNullException(){
				toast.show();
			}

			public void onResponseErrorException(String errorMsg){
				toast.show();
			}

			public void onResponceInfoIsNullException(){
				toast.show();
			}

			public void onComplete(JSONObject jsonObject){
				try{
					FriendsBeInvitedParseNetResponseToDomainBean friendsBeinvitedParseNetResponseToDomainBean = new FriendsBeInvitedParseNetResponseToDomainBean();
					FriendsBeInvitedCollection friendsBeInvitedCollection = (FriendsBeInvitedCollection) friendsBeinvitedParseNetResponseToDomainBean
							.parseNetRespondDataToDomainBean(jsonObject);
					// New friends are added after those already held, so each page extends the
					// earlier ones.
					faceBookInvitableFriendsAdapter.addFriends(friendsBeInvitedCollection.getData());

					faceBookInvitableFriendsAdapter.notifyDataSetInvalidated();

					Paging paging = friendsBeInvitedCollection.getPaging();

					// A non-empty next link means more pages exist, so pulling stays enabled and
					// the page's after cursor is stored. Otherwise pulling is turned off and after
					// goes back to the fixed text.
					if (paging != null && !TextUtils.isEmpty(paging.getNext())){
						friendsContentLayout.showHeadAndFootView();
						friendsContentLayout.openRefresh();
						after = paging.getCursors().getAfter();
					}else{
						friendsContentLayout.hideHeadAndFootView();
						friendsContentLayout.closeRefresh();
						after = "No any more friends!";
					}
					// taskFinished ends the pull in both branches, and the catch below calls it
					// too, so the list never stays in its loading state.
					friendsContentLayout.taskFinished();
				}catch(Exception e){
					// an unreadable page: the refresh ends and the player is told
					friendsContentLayout.taskFinished();
					toast.show();
				}
			}});
	}


	private void inviteFriendsWithFb(String tokens) {
		// The comma-joined ids are passed to the builder as the recipients, together with the
		// server-provided title and message and the INVITE action.
		FbRequestBean requestBean = new FbRequestBeanBuilder(tokens, requestDialogTitle, requestDialogMessage, true
				, SETPROPSLOG_ACTION.INVITE).build();

		FbSdkUtils.sendRequestDialog(BeldelinFbFriendRequestAcitvity.this, requestBean, new SendRequestListerner(){

			public void onError(FacebookException error){
				Toast.makeText(BeldelinFbFriendRequestAcitvity.this, "好友邀請失敗。", Toast.LENGTH_SHORT).show();
			}

			public void onComplete(Bundle response){
				// The dialog result carries the request id under "request" and the recipients as
				// "to[0]", "to[1]" and so on. A missing request id throws here instead of
				// reporting the invite.
				String requestId = response.getString("request");

				if (requestId == null){
					throw new IllegalArgumentException("发送Request后返回的数据异常！");
				}

				// Reads recipients until the first missing index. For example, to[0]=11 and
				// to[1]=22 give "11,22,". These ids come from the dialog result, not from
				// friendsCheckedMap.
				int i = 0;
				StringBuffer fbids = new StringBuffer("");
				while (true){
					String id = response.getString("to[" + i + "]");
					if (id == null){
						break;
					}
					fbids.append(id + ",");
					i++;
				}
				notifyServiceRequestHasSent(fbids.toString(), requestId);
			}
		});
	}


	/** 通知服务器发送成功 */
	private void notifyServiceRequestHasSent(String fbToTokens, String requestId) {

		// Reports the sent invite with the player's own Facebook id from the cached session, the
		// recipient list, the INVITE action id, the objectid from getData and the request id.
		// Success and failure each only show a toast.
		UserSession userSession = GlobalDataCacheForMemory.getInstance
				.getUserSession();
		SetPropsLogNetRequestBean setPropsLogNetRequestBean = new SetPropsLogNetRequestBean(
				userSession.getFbId(), fbToTokens, SETPROPSLOG_ACTION.INVITE.getActionId(), objectid,
				requestId);

		NetworkEngineFacade.getInstance.requestDomainBean(
				setPropsLogNetRequestBean,
				new IDomainBeanAsyncHttpResponseListener() {

					public void onSuccess(Object respondDomainBean) {
						Toast.makeText(BeldelinFbFriendRequestAcitvity.this,
								Configs.getString(StringEnum.REQUEST_SEND_SUCCESS), Toast.LENGTH_SHORT)
								.show();
					}

					public void onFailure(MyNetRequestErrorBean error) {
						Toast.makeText(BeldelinFbFriendRequestAcitvity.this, error.getErrorMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void getData() {
		// The server request starts only while the held handle is idle, so a call during a running
		// request does not start a second one. The Facebook part below runs either way.
		if (netRequestHandleForGetAllFriends.idle()) {
			GetAllFriendsNetRequestBean getAllFriendsNetRequestBean = new GetAllFriendsNetRequestBean();

			netRequestHandleForGetAllFriends = NetworkEngineFacade.getInstance
					.requestDomainBean(getAllFriendsNetRequestBean,
							new IDomainBeanAsyncHttpResponseListenerWithUIControl() {
								@Override
								public void onBegin() {
									// The progress dialog is shown from begin to end of the server
									// request, whatever its outcome.
									progressDialog.show();
								}

								@Override
								public void onEnd() {
									progressDialog.dismiss();
								}

								@Override
								public void onSuccess(Object respondDomainBean) {

									// The response provides the dialog title and message,
									// objectid, hint text, logo URL and award images, which the
									// invite flow and the footer use later.
									GetAllFriendsNetRespondBean getAllFriendsNetRespondBean = (GetAllFriendsNetRespondBean) respondDomainBean;

									objectid = getAllFriendsNetRespondBean.getObjectid();

									requestDialogTitle = getAllFriendsNetRespondBean.getRequest_dialog_title();
									requestDialogMessage = getAllFriendsNetRespondBean.getRequest_dialog_message();

									 hintString = getAllFriendsNetRespondBean.getRequest_friend_hint();
									 hintTextView.setText(hintString);
									 ImageLoader.getInstance().displayImage(getAllFriendsNetRespondBean.getLogo_url(), titleLogoImageView);
									 bottomLayout.addAwardImages(getAllFriendsNetRespondBean.getAwards());
								}

								@Override
								public void onFailure(
										MyNetRequestErrorBean error) {
									DebugLog.e(TAG, error.getErrorMessage());
									Toast.makeText(
											BeldelinFbFriendRequestAcitvity.this,
											Configs.getString(StringEnum.HTTP_ERROR),
											Toast.LENGTH_SHORT).show();
								}
							});
		}

		// Without user_friends, a permission request is made, and the session callback set up in
		// onCreate loads the friends once it returns. With the permission, the first page loads at
		// once.
		Session session = Session.getActiveSession();

		if (!session.isPermissionGranted("user_friends")){
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, Arrays.asList(new String[]{"user_friends"}));
			session.requestNewReadPermissions(newPermissionsRequest);
		}else{
			showInvitableFriends();
		}
	}



	@Override
	protected void onResume(){
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to uiHelper so that a Facebook login or permission result
		// reaches the session and its status callback.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause(){
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Cancels the pending friends-config request and dismisses the progress dialog before the
		// helper is torn down.
		netRequestHandleForGetAllFriends.cancel();
		progressDialog.dismiss();
		uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	/**
	 * Holds every loaded friend in load order. Rows take their check state from friendsCheckedMap,
	 * so a selection stays in place across row reuse and later page loads.
	 */
	private class FaceBookInvitableFriendsAdapter extends BaseAdapter {

		private List<FriendBeInvitedItem> friends = new ArrayList<FriendBeInvitedItem>();

		public void addFriends(List<FriendBeInvitedItem> friends){
			// The assertion runs only when Java assertions are enabled; otherwise an empty list
			// simply adds nothing.
			assert friends != null && friends.size() > 0 : "入参不合法!";
			for (FriendBeInvitedItem newItem : friends){
				this.friends.add(newItem);
			}
		}

		@Override
		public int getCount(){
			return friends.size();
		}

		@Override
		public FriendBeInvitedItem getItem(int position){
			// Valid positions run from 0 to getCount()-1, and List.get throws beyond that whether
			// or not the assertion runs.
			assert position <= getCount() - 1 : "入参不合法!";
			return friends.get(position);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		
		public View getView(int position, View convertView, ViewGroup parent){

			FriendBeInvitedItem item = getItem(position);

			ViewHolder holder;

			// Rows are reused. A view is inflated only when none is supplied, and its ViewHolder
			// is kept in the view's tag for later binds.
			if (convertView == null){
				convertView = LayoutInflater.from(BeldelinFbFriendRequestAcitvity.this).inflate(
						MResource.getIdByName(BeldelinFbFriendRequestAcitvity.this.getApplication(),
								"layout", "beldelin_fb_friends_item"), null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			final String beldelin_fb_id = item.getId();

			// The check state is set from the map on every bind, because a reused row would
			// otherwise keep the previous friend's state.
			if(friendsCheckedMap.containsKey(beldelin_fb_id)){
				holder.friendSelectorCheckBox.setChecked(true);
			}else{
				holder.friendSelectorCheckBox.setChecked(false);
			}

			holder.friendNicknameTextView.setText(item.getName());
			// Each item must have picture, data and url present; ImageLoader fills the row's image
			// from that URL.
			ImageLoader.getInstance().displayImage(item.getPicture().getData().getUrl(),holder.friendProfileImageView);

			final ViewHolder selectorHolder = holder;

			// Each bind replaces the row's listener with one that captures the id now shown, so a
			// reused row acts for its current friend.
			holder.friendSelectorCheckBox.setOnClickListener(new OnClickListener() {

				public void onClick(View v){
					// isChecked already reflects the click. At the limit, a new tick is undone and
					// a toast is shown; for example, with a limit of 5 and 5 ids held, a sixth
					// tick is reverted. Unticking removes the id.
					if(selectorHolder.friendSelectorCheckBox.isChecked()){
						int count = friendsCheckedMap.size();
						if(count >= Configs.INVITE_FRIENDS_NUM){
							selectorHolder.friendSelectorCheckBox.setChecked(false);
							Toast.makeText(BeldelinFbFriendRequestAcitvity.this, Configs.getString(StringEnum.INVITE_FRIENDS_MESSAGE), Toast.LENGTH_SHORT).show();
						}else{
							if (!friendsCheckedMap.containsKey(beldelin_fb_id)){
								friendsCheckedMap.put(beldelin_fb_id, beldelin_fb_id);
							}
						}
					}else{
						if (friendsCheckedMap.containsKey(beldelin_fb_id)){
							friendsCheckedMap.remove(beldelin_fb_id);
						}	
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches one row's picture, name and checkbox views so getView does not search for them on
	 * every bind.
	 */
	private class ViewHolder {

		ImageView friendProfileImageView;
		TextView friendNicknameTextView;
		CheckBox friendSelectorCheckBox;

		public ViewHolder(View convertView){
			friendProfileImageView = (ImageView) convertView.findViewById(MResource.getIdByName(
					BeldelinFbFriendRequestAcitvity.this.getApplication(), "id", "beldelin_fb_picture"));
			friendNicknameTextView = (TextView) convertView.findViewById(MResource.getIdByName(
					BeldelinFbFriendRequestAcitvity.this.getApplication(), "id", "beldelin_fb_name"));
			friendSelectorCheckBox = (CheckBox) convertView.findViewById(MResource.getIdByName(
					BeldelinFbFriendRequestAcitvity.this.getApplication(), "id", "beldelin_fb_select"));
		}

	}
}
