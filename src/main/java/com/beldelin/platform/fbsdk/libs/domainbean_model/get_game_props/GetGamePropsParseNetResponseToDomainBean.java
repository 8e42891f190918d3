/*
 * Parses a game-props response string into GetGamePropsNetRespondBean holding its top-level retmsg
 * value.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_game_props;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import org.json.JSONObject;

/**
 * 从网络返回请求数据到获取礼物信息业务Bean的解析策略类 （必须实例 IParseNetResponseToDomainBean）
 *
 */
public final class GetGamePropsParseNetResponseToDomainBean implements
		IParseNetResponseToDomainBean {

	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData)
			throws Exception {
		
		// The input must be a String, or this throws ClassCastException.
		String netRespondString = (String) netRespondData;
		
		JSONObject netRespondJsonObject = new JSONObject(netRespondString);

		// getString throws JSONException when retmsg is absent, so such a response fails instead
		// of giving an empty message.
		String retmsg = netRespondJsonObject.getString("retmsg");
		
		return new GetGamePropsNetRespondBean(retmsg);
	}

}
