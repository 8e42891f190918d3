/*
 * Parses the raw response text for get_app_friends into a GetAppFriendsNetRespondBean. It reads
 * the data array into AppFriendsItemBean entries, the awards array into Award entries, and nine
 * top-level string keys. Every read uses the opt accessors, so a missing key becomes an empty
 * string, false or an empty list instead of throwing.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_app_friends;

import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.Award;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * FileName  : GetAppFriendsParseNetResponseToDomainBean.java<br>
 * @Description 
 */
public final class GetAppFriendsParseNetResponseToDomainBean implements IParseNetResponseToDomainBean {

	@Override
	public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception {
		// The cast throws ClassCastException if the engine hands over anything but a String. The
		// JSONObject constructor throws JSONException for text that is not a JSON object. Both
		// exceptions propagate through the declared throws clause.
		String netRespondString = (String) netRespondData;
		
		JSONObject jsonObject = new JSONObject(netRespondString);
		List<AppFriendsItemBean> appFriendsItemBeansList = new ArrayList<AppFriendsItemBean>();
		JSONArray appFriendsItemBeans = jsonObject.optJSONArray("data");
		// optJSONArray returns null when data is absent or is not an array, which leaves the list
		// empty; {"data":[]} also yields an empty list.
		if (appFriendsItemBeans != null && appFriendsItemBeans.length() > 0) {
			for (int i = 0; i < appFriendsItemBeans.length(); i++) {
				JSONObject appFriendsItemJson = appFriendsItemBeans.optJSONObject(i);
				String beldelin_fb_id = appFriendsItemJson.optString("beldelin_fb_id");
				String beldelin_fb_name = appFriendsItemJson.optString("beldelin_fb_name");
				String beldelin_fb_picture = appFriendsItemJson.optString("beldelin_fb_picture");
				String present_tip = appFriendsItemJson.optString("present_tip");
				String askfor_tip = appFriendsItemJson.optString("askfor_tip");
				// Both flags fall back to false when the key is absent or holds no boolean value.
				boolean present_isavailable = appFriendsItemJson.optBoolean("present_isavailable", false);
				boolean askfor_isavailable = appFriendsItemJson.optBoolean("askfor_isavailable", false);
				AppFriendsItemBean appFriendsItemBean = new AppFriendsItemBean(beldelin_fb_id, beldelin_fb_name, beldelin_fb_picture, present_tip, askfor_tip, present_isavailable, askfor_isavailable);
				appFriendsItemBeansList.add(appFriendsItemBean);
			}
		}
		List<Award> awardsList = new ArrayList<Award>();
		JSONArray awards = jsonObject.optJSONArray("awards");
		// Awards follow the same rule as the friend list: an absent or empty awards array gives an
		// empty list rather than null.
		if (awards != null && awards.length() > 0) {
			for (int i = 0; i < awards.length(); i++) {
				JSONObject awardJson = awards.optJSONObject(i);
				String prompt_img = awardJson.optString("prompt_img");
				String bottom_img = awardJson.optString("bottom_img");
				String prompt_msg = awardJson.optString("prompt_msg");
				Award award = new Award(prompt_img, bottom_img, prompt_msg);
				awardsList.add(award);
			}
		}
		// The arguments must follow the constructor's parameter order exactly. All nine strings
		// share one type, so a swapped pair would still compile and silently put, for example, a
		// dialog title into the wrong field.
		return new GetAppFriendsNetRespondBean(appFriendsItemBeansList, awardsList, jsonObject.optString("logo_url"), jsonObject.optString("more_url"), jsonObject.optString("friend_circle_title_hint"), jsonObject.optString("objectid"), jsonObject.optString("request_dialog_title"), jsonObject.optString("request_dialog_message"), jsonObject.optString("askfor_dialog_title"), jsonObject.optString("askfor_dialog_message"), jsonObject.optString("retmsg"));
	}

}
