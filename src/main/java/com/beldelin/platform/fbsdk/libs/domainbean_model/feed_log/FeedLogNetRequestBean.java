/*
 * Holds the post id that FeedLogParseDomainBeanToDD sends as the requestid parameter.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log;

public class FeedLogNetRequestBean {

	//feed请求id
	private String postId;
	
	public FeedLogNetRequestBean(String postId) {
		this.postId = postId;
	}
	
	public String getPostId() {
		return postId;
	}
	
}
