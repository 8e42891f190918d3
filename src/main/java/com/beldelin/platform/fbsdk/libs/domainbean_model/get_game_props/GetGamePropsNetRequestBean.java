/*
 * Carries the five values sent when requesting game props, fixed after construction. The
 * constructor overwrites the empty-string initializers, so a null argument stays null.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props;

public class GetGamePropsNetRequestBean {

	//请求ID
	private String requestid = "";
	//请求类型
	private String type = "";
	//接收者ID
	private String receiverid = "";
	//行为ID
	private String actionid = "";
	//角色ID
	private String roleid = "";
	
	/**
	 * GetGamePropsParseDomainBeanToDD later validates every value except roleid.
	 */
	public GetGamePropsNetRequestBean(String requestid, String type,
			String receiverid, String actionid, String roleid) {
		
		this.requestid = requestid;
		this.type = type;
		this.receiverid = receiverid;
		this.actionid = actionid;
		this.roleid = roleid;
	}

	public String getRequestid() {
		return requestid;
	}

	public String getType() {
		return type;
	}

	public String getReceiverid() {
		return receiverid;
	}

	public String getActionid() {
		return actionid;
	}

	public String getRoleid() {
		return roleid;
	}
	
	
}
