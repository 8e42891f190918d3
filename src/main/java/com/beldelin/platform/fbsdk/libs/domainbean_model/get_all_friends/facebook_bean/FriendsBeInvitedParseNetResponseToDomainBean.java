/*
 * Turns an already parsed JSON reply holding a data array of friends and a paging object into a
 * FriendsBeInvitedCollection. Each friend's id, name and nested picture.data are read by key, and
 * paging.cursors the same way. Wherever a nested object is absent, a default-built Picture,
 * PictureData, Paging or Cursors takes its place, so the result keeps the same shape whatever the
 * reply omits.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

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
public final class FriendsBeInvitedParseNetResponseToDomainBean implements IParseNetResponseToDomainBean {

    public FriendsBeInvitedParseNetResponseToDomainBean() {
    }

    @Override
    public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception {
        // Unlike the get_all_friends parser, the input must already be a JSONObject, not text;
        // other types throw ClassCastException.
        JSONObject jsonObject = (JSONObject)netRespondData;

        List<FriendBeInvitedItem> friendBeInvitedItemList = new ArrayList<FriendBeInvitedItem>();
        // A reply without a "data" array (an error, an empty result) lists nobody.
        JSONArray friendBeInvitedItemJsonArray = jsonObject.optJSONArray("data");
        if (friendBeInvitedItemJsonArray == null) {
            friendBeInvitedItemJsonArray = new JSONArray();
        }
        // Every pass adds exactly one item, so the list is as long as the array, e.g. three
        // entries give three items.
        for (int i = 0; i < friendBeInvitedItemJsonArray.length(); i++){
            FriendBeInvitedItem friendBeInvitedItem=new FriendBeInvitedItem();
            JSONObject friendBeInvitedItemJSON= (JSONObject) friendBeInvitedItemJsonArray.opt(i);
            if (friendBeInvitedItemJSON !=  null){
                JSONObject pictureJSON= friendBeInvitedItemJSON.optJSONObject("picture");
                Picture picture=new Picture();
                // No picture object leaves Picture() with a default PictureData; a picture without
                // data wraps a default PictureData, false and an empty URL.
                if (pictureJSON != null){
                    JSONObject pictureDataJSON= pictureJSON.optJSONObject("data");
                    PictureData pictureData=new PictureData();
                    if (pictureDataJSON != null){
                        pictureData=new PictureData(pictureDataJSON.optBoolean("is_silhouette"),
                                pictureDataJSON.optString("url"));
                    }
                    picture=new Picture(pictureData);
                }
                friendBeInvitedItem=new FriendBeInvitedItem(friendBeInvitedItemJSON.optString("id"),
                        friendBeInvitedItemJSON.optString("name"),
                        picture);
            }
            friendBeInvitedItemList.add(friendBeInvitedItem);
        }

        JSONObject pagingJSON=jsonObject.optJSONObject("paging");
        Paging paging=new Paging();
        // No paging object gives Paging() with empty next and previous; within paging, absent next
        // or previous also become empty strings through optString.
        if (pagingJSON != null){
            JSONObject cursorsJSON= pagingJSON.optJSONObject("cursors");
            Cursors cursors=new Cursors();
            if (cursorsJSON != null){
                cursors=new Cursors(cursorsJSON.optString("before"),
                        cursorsJSON.optString("after"));
            }
            paging=new Paging(pagingJSON.optString("next"),
                    pagingJSON.optString("previous"),
                    cursors);
        }

        return new FriendsBeInvitedCollection(friendBeInvitedItemList,paging);
    }
}
