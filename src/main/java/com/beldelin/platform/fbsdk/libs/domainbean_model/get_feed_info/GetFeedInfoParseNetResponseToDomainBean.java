/*
 * Parses a feed-info response string into GetFeedInfoNetRespondBean. The response must be a JSON
 * object whose "data" member is itself an object. Each of the five feed fields is read from that
 * inner object, and a missing key leaves an empty string.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import org.json.JSONObject;

/**
 * 从网络返回请求数据到获取feed info 业务Bean 的解析策略类 （必须实例 IParseNetResponseToDomainBean）
 *
 */
public final class GetFeedInfoParseNetResponseToDomainBean implements
		IParseNetResponseToDomainBean {

	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData)
			throws Exception {
		
		// The network layer must pass a String; any other type fails here with ClassCastException.
		String netRespondString = (String) netRespondData;
		
		JSONObject netRespondJsonObject = new JSONObject(netRespondString);

		// get throws JSONException when "data" is absent, and the cast throws ClassCastException
		// when "data" is not an object, for example an array.
		JSONObject dataJsonObject = (JSONObject) netRespondJsonObject.get("data");
		
		// Defaults for missing keys: for {"data":{"beldelin_fb_feed_name":"A"}} the bean gets name
		// "A" and four empty strings.
		String beldelin_fb_feed_name = "";
		String beldelin_fb_feed_picture = "";
		String beldelin_fb_feed_caption = "";
		String beldelin_fb_feed_description = "";
		String beldelin_fb_feed_link = "";
		
		if(dataJsonObject.has("beldelin_fb_feed_name")){
			beldelin_fb_feed_name = dataJsonObject.getString("beldelin_fb_feed_name");
		}
		
		if(dataJsonObject.has("beldelin_fb_feed_picture")){
			beldelin_fb_feed_picture = dataJsonObject.getString("beldelin_fb_feed_picture");
		}
		
		if(dataJsonObject.has("beldelin_fb_feed_caption")){
			beldelin_fb_feed_caption = dataJsonObject.getString("beldelin_fb_feed_caption");
		}
		
		if(dataJsonObject.has("beldelin_fb_feed_description")){
			beldelin_fb_feed_description = dataJsonObject.getString("beldelin_fb_feed_description");
		}
		
		if(dataJsonObject.has("beldelin_fb_feed_link")){
			beldelin_fb_feed_link = dataJsonObject.getString("beldelin_fb_feed_link");
		}
		
		
		
		return new GetFeedInfoNetRespondBean(
				beldelin_fb_feed_name, beldelin_fb_feed_picture, beldelin_fb_feed_caption, 
				beldelin_fb_feed_description, beldelin_fb_feed_link);
	}

}
