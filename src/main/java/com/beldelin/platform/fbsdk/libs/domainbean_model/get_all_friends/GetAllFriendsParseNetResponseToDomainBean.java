/*
 * Parses the get_all_friends reply text as a JSON object into a GetAllFriendsNetRespondBean: each
 * element of the awards array becomes an Award, and six top-level strings are read by key.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @description: the implement class about parsing a net respond
 *               data(json or xml or other format String maybe) into a domain
 *               bean for get_all_friends interface
 */
public final class GetAllFriendsParseNetResponseToDomainBean implements IParseNetResponseToDomainBean {
    public GetAllFriendsParseNetResponseToDomainBean() {
    }

    @Override
    public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception {
        // The raw reply must be a String; any other type fails here with a ClassCastException, and
        // malformed JSON makes the next line throw.
        String netRespondString=(String)netRespondData;
        JSONObject jsonObject = new JSONObject(netRespondString);
        List<Award> awardsList=new ArrayList<Award>();
        // getJSONArray throws when awards is missing or not an array, failing the whole parse; an
        // empty array just leaves the list empty.
        JSONArray awards=jsonObject.getJSONArray("awards");
        if(awards!=null&&awards.length()>0) {
            for (int i=0;i<awards.length();i++){
                JSONObject awardJson= awards.optJSONObject(i);
                String prompt_img=awardJson.optString("prompt_img");
                String bottom_img=awardJson.optString("bottom_img");
                String prompt_msg=awardJson.optString("prompt_msg");
                Award award=new Award(prompt_img,bottom_img,prompt_msg);
                awardsList.add(award);
            }
        }
        // optString yields an empty string for an absent key, so missing text fields come back as
        // "" rather than null.
        String request_friend_hint=jsonObject.optString("request_friend_hint");
        String logo_url=jsonObject.optString("logo_url");
        String objectid=jsonObject.optString("objectid");
        String request_dialog_title=jsonObject.optString("request_dialog_title");
        String request_dialog_message=jsonObject.optString("request_dialog_message");
        String retmsg=jsonObject.optString("retmsg");

        return new GetAllFriendsNetRespondBean(awardsList,request_friend_hint,logo_url,request_dialog_title,request_dialog_message,retmsg,objectid);
    }
}
