/*
 * Holds one friend entry from the app-friends response: an id, a display name, a picture address,
 * two tip strings and two flags telling whether presenting and asking-for are currently available.
 * GetAppFriendsParseNetResponseToDomainBean builds one instance per element of the response's data
 * array through the full constructor. The bean is Serializable, so it can travel inside the
 * serializable response bean's list.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import java.io.Serializable;

/**
 *
 * FileName  : AppFriendsItemBean.java<br>
 * @Description 
 * 判断获取应用内好友返回 :数据data内容:<br>
 */
public class AppFriendsItemBean implements Serializable {
	
	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable by this
	 * class.
	 */
	private static final long serialVersionUID = 6980771895960655185L;
	/*["beldelin_fb_id":"FB(...)","beldelin_fb_name":"...","beldelin_fb_picture":"图片url","present_tip":"100","present_isavailable":true,"askfor_isavailable":true]*/
	private String beldelin_fb_id;
	private String beldelin_fb_name;
	private String beldelin_fb_picture;
	/**
	 * 赠送提示 如: 100	
	 */
	private String present_tip;
	/**
	 * 索取提示
	 */
	private String askfor_tip;
	/**
	 * 是否可赠送
	 */
	private boolean present_isavailable;
	/**
	 * 是否可索取
	 */
	private boolean askfor_isavailable;
	/**
	 * The only constructor takes all seven values, so there is no no-arg form. The parser passes
	 * an empty string or false for any key missing from the JSON, so these fields are normally
	 * non-null after parsing.
	 */
	public AppFriendsItemBean(String beldelin_fb_id, String beldelin_fb_name,
			String beldelin_fb_picture, String present_tip, String askfor_tip,
			boolean present_isavailable, boolean askfor_isavailable) {
		super();
		this.beldelin_fb_id = beldelin_fb_id;
		this.beldelin_fb_name = beldelin_fb_name;
		this.beldelin_fb_picture = beldelin_fb_picture;
		this.present_tip = present_tip;
		this.askfor_tip = askfor_tip;
		this.present_isavailable = present_isavailable;
		this.askfor_isavailable = askfor_isavailable;
	}
	public String getBeldelin_fb_id() {
		return beldelin_fb_id;
	}
	public void setBeldelin_fb_id(String beldelin_fb_id) {
		this.beldelin_fb_id = beldelin_fb_id;
	}
	public String getBeldelin_fb_name() {
		return beldelin_fb_name;
	}
	public void setBeldelin_fb_name(String beldelin_fb_name) {
		this.beldelin_fb_name = beldelin_fb_name;
	}
	public String getBeldelin_fb_picture() {
		return beldelin_fb_picture;
	}
	public void setBeldelin_fb_picture(String beldelin_fb_picture) {
		this.beldelin_fb_picture = beldelin_fb_picture;
	}
	public String getPresent_tip() {
		return present_tip;
	}
	public void setPresent_tip(String present_tip) {
		this.present_tip = present_tip;
	}
	public String getAskfor_tip() {
		return askfor_tip;
	}
	public void setAskfor_tip(String askfor_tip) {
		this.askfor_tip = askfor_tip;
	}
	public boolean isPresent_isavailable() {
		return present_isavailable;
	}
	public void setPresent_isavailable(boolean present_isavailable) {
		this.present_isavailable = present_isavailable;
	}
	public boolean isAskfor_isavailable() {
		return askfor_isavailable;
	}
	public void setAskfor_isavailable(boolean askfor_isavailable) {
		this.askfor_isavailable = askfor_isavailable;
	}
	
	
	
}
