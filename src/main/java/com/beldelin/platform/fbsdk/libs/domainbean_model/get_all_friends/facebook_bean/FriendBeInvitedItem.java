/*
 * Immutable value for one invitable friend, holding a token id, a name and a Picture.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

/**
 * 可邀请的好友
 */
public class FriendBeInvitedItem {
    /**
     * 好友的邀请令牌(id)
     */
    private String id;
    /**
     * 好友的名字
     */
    private String name;
    /**
     * 好友的头像
     */
    private Picture picture;

    /**
     * Used when the array element is not an object: empty id and name, a default Picture.
     */
    public FriendBeInvitedItem() {
        // Callers can therefore use the getters on this path without null checks.
        this("", "", new Picture());
    }

    /**
     * Values are stored as given, nulls included.
     */
    public FriendBeInvitedItem(String id, String name, Picture picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }
}
