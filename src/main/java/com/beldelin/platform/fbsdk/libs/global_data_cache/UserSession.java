/*
 * Value holder for the login identity fields plus the Facebook id. Fields default to "" and are
 * package-private, so GlobalDataCacheForMemory reads them directly when copying. The constructor,
 * most getters and setFbId rebuild each string through getBytes, so null arguments throw
 * NullPointerException.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

/**
 * 保存用户信息的类
 *
 */
public class UserSession implements Cloneable {

	String klId = "", klUserName = "", productId = "", serverId = "", klsso = "", klperson = "", devId = "";
	/** 此为角色id */
	String roleId = "";
	/** fb的Id，默认为"" */
	String fbId = "";

	public UserSession() {
		super();
	};

	public UserSession(String klId, String klUserName, String productId, String serverId,
			String klsso, String klperson, String devId, String roleId) {
		// getBytes and new String both use the platform default charset, so the copy keeps the
		// text whenever that charset can encode it.
		this.klId = new String(klId.getBytes());
		this.klUserName = new String(klUserName.getBytes());
		this.productId = new String(productId.getBytes());
		this.serverId = new String(serverId.getBytes());
		this.klsso = new String(klsso.getBytes());
		this.klperson = new String(klperson.getBytes());
		this.devId = new String(devId.getBytes());
		this.roleId = new String(roleId.getBytes());
	}

	public String getKlId() {
		return new String(klId.getBytes());
	}

	public String getKlUserName() {
		return new String(klUserName.getBytes());
	}

	public String getProductId() {
		return new String(productId.getBytes());
	}

	public String getServerId() {
		return new String(serverId.getBytes());
	}

	public String getKlsso() {
		return new String(klsso.getBytes());
	}

	public String getKlperson() {
		return new String(klperson.getBytes());
	}

	public String getDevId() {
		return new String(devId.getBytes());
	}

	public String getFbId() {
		return new String(fbId.getBytes());
	}

	void setFbId(String fbId) {
		this.fbId = new String(fbId.getBytes());
	}

	public String getRoleId() {
		// Unlike the other getters, this returns the stored reference without copying.
		return roleId;
	}

	@Override
	public UserSession clone() throws CloneNotSupportedException {
		// Does not call super.clone, so the declared CloneNotSupportedException never occurs here.
		// fbId is copied separately because the constructor has no fbId parameter.
		UserSession temp = new UserSession(klId, klUserName, productId, serverId, klsso, klperson, devId, roleId);
		temp.setFbId(fbId);
		return temp;
	}
}
