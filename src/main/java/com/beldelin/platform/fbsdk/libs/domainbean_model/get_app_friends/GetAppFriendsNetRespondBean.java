/*
 * Holds the parsed app-friends response: the friend list, award entries for the friend-circle
 * share screen, and strings for the logo, titles, dialog texts and the message shown for an empty
 * list. The parser fills all eleven fields through the constructor, and the setters let callers
 * replace them afterwards. getMore_url does not return the stored value as is: for a non-empty URL
 * it appends the app's version code taken from GlobalDataCacheForMemory.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.Award;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * FileName  : GetAppFriendsNetRespondBean.java<br>
 * @Description 
 * 
 */
public final class GetAppFriendsNetRespondBean implements Serializable{

	
	private static final long serialVersionUID = 2584395760445801288L;

	/**
	 * 应用好友列表
	 */
	private List<AppFriendsItemBean> data = new ArrayList<AppFriendsItemBean>();
	/**
	 * 好友圈分享数据
	 */
	private List<Award> awards = new ArrayList<Award>();
	/**
	 * 好友圈分享Logo
	 */
	private String logo_url = "";
	/**
	 * 更多好友信息web地址
	 */
	private String more_url = "";
	/**
	 * 好友圈分享界面标题:如:　　“赠送金币上好友圈分享数据”
	 */
	private String friend_circle_title_hint = "";
	/**
	 * The code gives this field no description; the parser copies it from the response's objectid
	 * key, or an empty string when that key is absent.
	 */
	private String objectid = "";
	/**
	 * 请求和赠送Notifications里面的title
	 */
	private String request_dialog_title = "";
	/**
	 * 请求和赠送Notifications里面的message
	 */
	private String request_dialog_message = "";
	/**
	 * 请求索取Notifications里面的title
	 */
	private String askfor_dialog_title;
	/**
	 * 请求索取Notifications里面的message
	 */
	private String askfor_dialog_message;
	/**
	 * retmsg 当没有好有时候的提示
	 */
	private String retmsg = "";
	
	/**
	 * Every field initializer above is overwritten here, so the empty-string and empty-list
	 * defaults never take effect. A null list passed in stays null in the bean.
	 */
	public GetAppFriendsNetRespondBean(List<AppFriendsItemBean> data,
			List<Award> awards, String logo_url, String more_url,
			String friend_circle_title_hint, String objectid,
			String request_dialog_title, String request_dialog_message,
			String askfor_dialog_title, String askfor_dialog_message,
			String retmsg) {
		super();
		this.data = data;
		this.awards = awards;
		this.logo_url = logo_url;
		this.more_url = more_url;
		this.friend_circle_title_hint = friend_circle_title_hint;
		this.objectid = objectid;
		this.request_dialog_title = request_dialog_title;
		this.request_dialog_message = request_dialog_message;
		this.askfor_dialog_title = askfor_dialog_title;
		this.askfor_dialog_message = askfor_dialog_message;
		this.retmsg = retmsg;
	}


	public List<AppFriendsItemBean> getData() {
		return data;
	}

	public void setData(List<AppFriendsItemBean> data) {
		this.data = data;
	}

	public List<Award> getAwards() {
		return awards;
	}

	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	/**
	 * The suffix starts with an ampersand, so the stored URL is expected to already contain a
	 * query part. For example, a stored "page?a=1" with version code 12 is returned as
	 * "page?a=1&version=12".
	 */
	public String getMore_url() {
		// TextUtils.isEmpty is true for null and for "", so both are returned unchanged without
		// reading the global cache.
		if (!TextUtils.isEmpty(more_url)) {
			return more_url + "&version="+GlobalDataCacheForMemory.getInstance.getVersion().getVersionCode();
		}
		return more_url;
	}

	public void setMore_url(String more_url) {
		this.more_url = more_url;
	}

	public String getFriend_circle_title_hint() {
		return friend_circle_title_hint;
	}

	public void setFriend_circle_title_hint(String friend_circle_title_hint) {
		this.friend_circle_title_hint = friend_circle_title_hint;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getRequest_dialog_title() {
		return request_dialog_title;
	}

	public void setRequest_dialog_title(String request_dialog_title) {
		this.request_dialog_title = request_dialog_title;
	}

	public String getRequest_dialog_message() {
		return request_dialog_message;
	}

	public void setRequest_dialog_message(String request_dialog_message) {
		this.request_dialog_message = request_dialog_message;
	}

	public String getAskfor_dialog_title() {
		return askfor_dialog_title;
	}

	public void setAskfor_dialog_title(String askfor_dialog_title) {
		this.askfor_dialog_title = askfor_dialog_title;
	}

	public String getAskfor_dialog_message() {
		return askfor_dialog_message;
	}

	public void setAskfor_dialog_message(String askfor_dialog_message) {
		this.askfor_dialog_message = askfor_dialog_message;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

}
