package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

import java.util.List;

/**
 * 好友集合
 * 
 */
public class FriendsBeInvitedCollection {

    /**
     * 好友集合的列表
     */
    private List<FriendBeInvitedItem> data;

    /**
     * FriendsBeInvitedCollection对应的分页格式
     */
    private Paging paging;

    /**
     * Instantiates a new FriendsBeInvitedCollection.collection
     *
     * @param data   the data
     * @param paging the paging
     */
    public FriendsBeInvitedCollection(List<FriendBeInvitedItem> data, Paging paging) {
        // Keeps the list and paging as passed. From the parser, data has one entry per element of
        // the JSON "data" array, and paging is never null.
        this.data = data;
        this.paging = paging;
    }

    /**
     * Gets data
     *
     * @return the data
     */
    public List<FriendBeInvitedItem> getData() {
        return data;
    }


    /**
     * Gets paging
     *
     * @return the paging
     */
    public Paging getPaging() {
        return paging;
    }

}
