/*
 * Request bean for the message list, exposing its more_url through IMoreUrlNetRequestBean.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list;

import com.beldelin.platform.fbsdk.libs.domainbean_model.IMoreUrlNetRequestBean;

public class GetMsgListNetRequestBean implements IMoreUrlNetRequestBean {

	//more_url
	private String more_url = "";

	
	/**
	 * Leaves more_url as the empty string from its initializer.
	 */
	public GetMsgListNetRequestBean() {
		
	}
	
	public GetMsgListNetRequestBean(String more_url) {
		
		this.more_url = more_url;
	}

	@Override
	public String getMore_url() {
		return more_url;
	}
}
