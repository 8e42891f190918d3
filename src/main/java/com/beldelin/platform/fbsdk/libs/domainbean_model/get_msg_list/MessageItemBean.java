/*
 * Holds one message entry parsed from the message-list response: ten strings and two ints. They
 * are set once in the constructor and only read through getters. When the response item lacks
 * actionid or isshow, that int holds GetMsgListParseNetResponseToDomainBean.NO_SUCH_KEY, and a
 * missing string arrives as an empty string.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list;

import java.io.Serializable;

/**
 * 消息列表中的Item Bean
 *
 */
public class MessageItemBean implements Serializable {

	
	/**
	 * Fixed id for Java serialization; changing it stops instances serialized earlier from being
	 * read back.
	 */
	private static final long serialVersionUID = 6800654359427915795L;
	
	//消息的id
	private String beldelin_fb_id;
	//服务端消息
	private String beldelin_fb_message;
	//发送者图像URL地址
	private String beldelin_fb_picture;
	//奖励物品的的图片
	private String beldelin_fb_award_picture;
	//发送者的名称
	private String beldelin_fb_name;
	//行为ID
	private int beldelin_fb_actionid;
	//物品ID
	private String beldelin_fb_objectid;
	//请求ID
	private String beldelin_fb_requestid;
	//payload
	private String beldelin_fb_content;
	//接受者ID
	private String beldelin_fb_receiverid;
	//类型
	private String beldelin_fb_type;
	//是否显示
	private int beldelin_fb_isshow;
	
	
	/**
	 * Takes twelve positional arguments in field order. Swapping two String arguments still
	 * compiles but stores the values in the wrong fields.
	 */
	public MessageItemBean(String beldelin_fb_id, String beldelin_fb_message,
			String beldelin_fb_picture, String beldelin_fb_award_picture,
			String beldelin_fb_name, int beldelin_fb_actionid,
			String beldelin_fb_objectid, String beldelin_fb_requestid,
			String beldelin_fb_content, String beldelin_fb_receiverid,
			String beldelin_fb_type, int beldelin_fb_isshow) {
		
		this.beldelin_fb_id = beldelin_fb_id;
		this.beldelin_fb_message = beldelin_fb_message;
		this.beldelin_fb_picture = beldelin_fb_picture;
		this.beldelin_fb_award_picture = beldelin_fb_award_picture;
		this.beldelin_fb_name = beldelin_fb_name;
		this.beldelin_fb_actionid = beldelin_fb_actionid;
		this.beldelin_fb_objectid = beldelin_fb_objectid;
		this.beldelin_fb_requestid = beldelin_fb_requestid;
		this.beldelin_fb_content = beldelin_fb_content;
		this.beldelin_fb_receiverid = beldelin_fb_receiverid;
		this.beldelin_fb_type = beldelin_fb_type;
		this.beldelin_fb_isshow = beldelin_fb_isshow;
	}


	/**
	 * 消息的id
	 */
	public String getBeldelin_fb_id() {
		
		return beldelin_fb_id;
	}

	/**
	 * 服务端消息
	 */
	public String getBeldelin_fb_message() {
		
		return beldelin_fb_message;
	}

	/**
	 * 发送者图像URL地址
	 */
	public String getBeldelin_fb_picture() {
		
		return beldelin_fb_picture;
	}

	/**
	 * 奖励物品的的图片
	 */
	public String getBeldelin_fb_award_picture() {
		
		return beldelin_fb_award_picture;
	}
	
	/**
	 * 发送者的名称
	 */
	public String getBeldelin_fb_name() {
		
		return beldelin_fb_name;
	}

	/**
	 * 行为ID
	 */
	public int getBeldelin_fb_actionid() {
		
		// Returns 123456 (NO_SUCH_KEY) when the parsed item had no actionid, so check against that
		// constant before treating the value as an id.
		return beldelin_fb_actionid;
	}

	/**
	 * 物品ID
	 */
	public String getBeldelin_fb_objectid() {
		
		return beldelin_fb_objectid;
	}

	/**
	 * 请求ID
	 */
	public String getBeldelin_fb_requestid() {
		
		return beldelin_fb_requestid;
	}

	/**
	 * payload
	 */
	public String getBeldelin_fb_content() {
		
		return beldelin_fb_content;
	}

	/**
	 * 接受者ID
	 */
	public String getBeldelin_fb_receiverid() {
		
		return beldelin_fb_receiverid;
	}
	
	/**
	 * 类型
	 */
	public String getBeldelin_fb_type() {
		
		return beldelin_fb_type;
	}

	/**
	 * 是否显示
	 */
	public int getBeldelin_fb_isshow() {
		
		// Returns 123456 (NO_SUCH_KEY) when the parsed item had no isshow key, rather than a
		// default such as 0 or 1.
		return beldelin_fb_isshow;
	}
	
	
}
