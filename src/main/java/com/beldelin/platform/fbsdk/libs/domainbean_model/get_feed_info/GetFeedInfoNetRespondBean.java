/*
 * Holds the five feed strings parsed from a feed-info response. They are set once in the
 * constructor and only read afterwards, since the class has no setters. It implements
 * Serializable, so instances can go through Java serialization.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info;

import java.io.Serializable;

/**
 * 获取feed info 的返回domain bean
 *
 */
public final class GetFeedInfoNetRespondBean implements Serializable{

	/**
	 * Fixed serialization id; changing it stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = -6734036350546342446L;

	/**
	 * FB分享时标题
	 */
	private String beldelin_fb_feed_name;

	/**
	 * FB分享时的图片
	 */
	private String beldelin_fb_feed_picture;

	/**
	 * FB对应的Caption
	 */
	private String beldelin_fb_feed_caption;

	/**
	 * FB对应的Description
	 */
	private String beldelin_fb_feed_description;

	/**
	 * beldelin_fb_feed_link
	 */
	private String beldelin_fb_feed_link;
	
	/**
	 * GetFeedInfoParseNetResponseToDomainBean passes an empty string for any key missing from the
	 * response, so no value built on that path is null.
	 */
	public GetFeedInfoNetRespondBean(String beldelin_fb_feed_name,
			String beldelin_fb_feed_picture, String beldelin_fb_feed_caption,
			String beldelin_fb_feed_description, String beldelin_fb_feed_link) {
		
		this.beldelin_fb_feed_name = beldelin_fb_feed_name;
		this.beldelin_fb_feed_picture = beldelin_fb_feed_picture;
		this.beldelin_fb_feed_caption = beldelin_fb_feed_caption;
		this.beldelin_fb_feed_description = beldelin_fb_feed_description;
		this.beldelin_fb_feed_link = beldelin_fb_feed_link;
	}

	public String getBeldelin_fb_feed_name() {
		return beldelin_fb_feed_name;
	}

	public String getBeldelin_fb_feed_picture() {
		return beldelin_fb_feed_picture;
	}

	public String getBeldelin_fb_feed_caption() {
		return beldelin_fb_feed_caption;
	}

	public String getBeldelin_fb_feed_description() {
		return beldelin_fb_feed_description;
	}

	public String getBeldelin_fb_feed_link() {
		return beldelin_fb_feed_link;
	}
}
