/*
 * Parses a message-list response string into GetMsgListNetRespondBean. The top-level JSON object
 * must hold a "data" array of message objects plus the string members more_url, logo_url and
 * message_center_hint. Each array element becomes one MessageItemBean, in array order. Inside an
 * element every key is optional: a missing string key gives an empty string and a missing integer
 * key gives NO_SUCH_KEY.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_msg_list;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从网络返回请求数据到获取消息列表业务Bean的解析策略类 （必须实例 IParseNetResponseToDomainBean）
 *
 */
public final class GetMsgListParseNetResponseToDomainBean implements
		IParseNetResponseToDomainBean {

	/**
	 * Marker stored in actionid and isshow when the item lacks those keys; callers compare against
	 * this constant to detect the missing value.
	 */
	public static final int NO_SUCH_KEY = 123456;
	
	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData)
			throws Exception {
		
		// The network layer must pass a String; any other type fails here with ClassCastException.
		String netRespondString = (String) netRespondData;
		
		JSONObject netRespondJsonObject = new JSONObject(netRespondString);

		// Items are collected here. After the loop the three top-level strings are read with
		// getString, which throws JSONException if any of them is absent, unlike the optional keys
		// inside each item.
		List<MessageItemBean> messageItemBeans = new ArrayList<MessageItemBean>();
		
		//解析主体数据
		JSONArray messageItemJsonArray =  netRespondJsonObject.getJSONArray("data");
		// An empty data array skips the loop and gives a bean with an empty list, not null.
		if (null != messageItemJsonArray && messageItemJsonArray.length() > 0) {
			
			for (int index = 0; index < messageItemJsonArray.length(); index++) {
				
				// getJSONObject throws JSONException when an element is not an object, which
				// aborts the whole parse.
				JSONObject messageItemJson = messageItemJsonArray.getJSONObject(index);
				
				//数据默认值
				String beldelin_fb_id = "";
				String beldelin_fb_message = "";
				String beldelin_fb_picture = "";
				String beldelin_fb_award_picture = "";
				String beldelin_fb_name = "";
				// For the element {"beldelin_fb_id":"7"} the item gets id "7", empty strings for
				// the other strings and 123456 for both actionid and isshow.
				int beldelin_fb_actionid = NO_SUCH_KEY;
				String beldelin_fb_objectid = "";
				String beldelin_fb_requestid = "";
				String beldelin_fb_content = "";
				String beldelin_fb_receiverid = "";
				String beldelin_fb_type = "";
				int beldelin_fb_isshow = NO_SUCH_KEY;
				
				//对每个数据尽心解析
				if(messageItemJson.has("beldelin_fb_id")){
					beldelin_fb_id = messageItemJson.getString("beldelin_fb_id");
				}
				
				
				if(messageItemJson.has("beldelin_fb_message")){
					beldelin_fb_message = messageItemJson.getString("beldelin_fb_message");
				}
				
				
				if(messageItemJson.has("beldelin_fb_picture")){
					beldelin_fb_picture = messageItemJson.getString("beldelin_fb_picture");
				}
				
				
				if(messageItemJson.has("beldelin_fb_award_picture")){
					beldelin_fb_award_picture = messageItemJson.getString("beldelin_fb_award_picture");
				}
				
				
				if(messageItemJson.has("beldelin_fb_name")){
					beldelin_fb_name = messageItemJson.getString("beldelin_fb_name");
				}
				
				
				if(messageItemJson.has("beldelin_fb_actionid")){
					// getInt accepts a number or a numeric string; any other value throws
					// JSONException and ends the parse.
					beldelin_fb_actionid = messageItemJson.getInt("beldelin_fb_actionid");
				}
				
				
				if(messageItemJson.has("beldelin_fb_objectid")){
					beldelin_fb_objectid = messageItemJson.getString("beldelin_fb_objectid");
				}
				
				
				if(messageItemJson.has("beldelin_fb_requestid")){
					beldelin_fb_requestid = messageItemJson.getString("beldelin_fb_requestid");
				}
				
				
				if(messageItemJson.has("beldelin_fb_content")){
					beldelin_fb_content = messageItemJson.getString("beldelin_fb_content");
				}
				
				if(messageItemJson.has("beldelin_fb_receiverid")){
					beldelin_fb_receiverid = messageItemJson.getString("beldelin_fb_receiverid");
				}
				
				if(messageItemJson.has("beldelin_fb_type")){
					beldelin_fb_type = messageItemJson.getString("beldelin_fb_type");
				}
				
				
				if(messageItemJson.has("beldelin_fb_isshow")){
					beldelin_fb_isshow = messageItemJson.getInt("beldelin_fb_isshow");
				}
				
				
				// Two int arguments sit sixth and last among ten strings. Any change to
				// MessageItemBean's constructor must be mirrored here in the same order.
				MessageItemBean messageItemBean = new MessageItemBean(
						beldelin_fb_id, beldelin_fb_message, beldelin_fb_picture, 
						beldelin_fb_award_picture, beldelin_fb_name, beldelin_fb_actionid, 
						beldelin_fb_objectid, beldelin_fb_requestid, beldelin_fb_content, 
						beldelin_fb_receiverid, beldelin_fb_type, beldelin_fb_isshow);
				
				// Items keep the order of the JSON array, one per element.
				messageItemBeans.add(messageItemBean);
			}
		}
		
		//解析更多链接
		return new GetMsgListNetRespondBean(messageItemBeans, 
				netRespondJsonObject.getString("more_url"), 
				netRespondJsonObject.getString("logo_url"), 
				netRespondJsonObject.getString("message_center_hint"));
	}

}
