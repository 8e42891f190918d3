/*
 * Request bean for fetching app friends that carries only a more_url, which stays an empty string
 * when built with no arguments; the parameter parser sends no parameters for it.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import com.beldelin.platform.fbsdk.libs.domainbean_model.IMoreUrlNetRequestBean;

/**
 *
 * FileName  : GetAppFriendsNetRequestBean.java<br>
 * @Description 
 * 获取应用内好友
 * 
 */
public class GetAppFriendsNetRequestBean implements IMoreUrlNetRequestBean {

	private String more_url = "";

	public GetAppFriendsNetRequestBean() {
	}

	public GetAppFriendsNetRequestBean(String more_url) {
		this.more_url = more_url;
	}

	@Override
	public String getMore_url() {
		return more_url;
	}

}
