/*
 * Read-only avatar details for one friend: a silhouette flag and an image URL. The no-arg
 * defaults, false and an empty string, equal what the parser reads for missing keys, so absent and
 * empty picture data look alike.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.facebook_bean;

/**
 * 好友的头像信息
 * 
 */
public class PictureData {
    /**
     * 是否为剪影头像
     */
    private boolean is_silhouette;

    /**
     * 好友头像的url
     */
    private String url;

    public PictureData(){
        this.is_silhouette = false;
        this.url = "";
    }

    public PictureData(boolean is_silhouette, String url){
        this.is_silhouette = is_silhouette;
        this.url = url;
    }

    /**
     * 获得是否为剪影头像
     * @return is_silhouette
     */
    public boolean isIs_silhouette() {
        return is_silhouette;
    }

    /**
     * 获得好友头像的url
     * @return url
     */
    public String getUrl() {
        return url;
    }
}
