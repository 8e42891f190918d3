package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

/**
 * 
 * @function: the getting domain bean(request) class of get_all_friends interface
 */
public class GetAllFriendsNetRequestBean {
	

}
