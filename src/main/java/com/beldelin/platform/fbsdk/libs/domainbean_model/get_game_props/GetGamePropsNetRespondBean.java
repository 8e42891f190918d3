/*
 * Holds the retmsg string returned by the game-props request, set once in the constructor.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props;

import java.io.Serializable;

/**
 * 获取礼物的返回domain bean
 *
 */
public final class GetGamePropsNetRespondBean implements Serializable {

	/**
	 * Fixed id for Java serialization of this bean.
	 */
	private static final long serialVersionUID = 4354180681531743094L;
	
	/**
	 * 返回信息
	 */
	private String retmsg;
	
	public GetGamePropsNetRespondBean(String retmsg) {
		
		this.retmsg = retmsg;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
