/*
 * Holds the five text fields of a gift, request or invite log entry, the numeric action id
 * included. SetPropsLogParseDomainBeanToDD copies them into the request under the same names.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.set_propslog;

/**
 * 赠送/索要/邀请记录的请求Bean. Fields are set once in the constructor and never change.
 */
public class SetPropsLogNetRequestBean {
	//发送者的FB ID
	private String senderid;
	//接收者的FB ID(邀请时为多个, 以逗号分隔)
	private String receiverid;
	//行为ID: 1 赠送, 2 索要, 3 邀请
	private String actionid;
	//物品ID
	private String objectid;
	//Facebook请求ID
	private String requestid;

	/**
	 * Values are stored unchecked, and the parameter strategy rejects empty ones later.
	 */
	public SetPropsLogNetRequestBean(String senderid, String receiverid, String actionid,
			String objectid, String requestid) {
		this.senderid = senderid;
		this.receiverid = receiverid;
		this.actionid = actionid;
		this.objectid = objectid;
		this.requestid = requestid;
	}

	public String getSenderid() {
		return senderid;
	}

	public String getReceiverid() {
		return receiverid;
	}

	public String getActionid() {
		return actionid;
	}

	public String getObjectid() {
		return objectid;
	}

	public String getRequestid() {
		return requestid;
	}
}
