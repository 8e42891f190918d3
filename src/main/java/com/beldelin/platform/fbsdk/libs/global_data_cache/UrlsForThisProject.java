/*
 * Keeps the base API URL and the action-name constants used with it. The base URL is set once by
 * Configs.init through setBasicUrl, or replaced at any time by setTestUrl.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

import android.text.TextUtils;

/**
 * 此处负责配置连接的url. 请不要修改,除非你知道你在干嘛
 */
public final class UrlsForThisProject {

    /**
     * Stays "" until Configs.init or setTestUrl runs.
     */
    private static String kUrlConstant_MainUrl = "";

    private UrlsForThisProject() {}

    public static void setTestUrl() {
        // Overwrites unconditionally. Called before Configs.init it also wins there, because
        // setBasicUrl only fills an empty URL.
        kUrlConstant_MainUrl = Configs.UrlEnum.testUrl.getUrl();
    }

    public static String getMainUrl() {
        return kUrlConstant_MainUrl;
    }

    static void setBasicUrl(String basicUrl) {
        // 仅在主地址尚未设置时生成
        if (TextUtils.isEmpty(kUrlConstant_MainUrl))
            kUrlConstant_MainUrl = "https://" + basicUrl + "/?act=index.";
    }

    /**
     * 在登录的时候调用的
     */
    public static final String initServiceUrl = "user_login";
    /**
     * 此方法用来获取新讯息的
     */
    public static final String getNewMessgeUrl = "get_no_read";
    /**
     * 获取app朋友列表
     */
    public static final String getPresentListUrl = "get_app_friends";
    /**
     * 赠送并发送礼物
     */
    public static final String presentGiftUrl = "set_propslog";

    /**
     * 获取FB朋友列表的
     */
    public static final String getFbFriendListUrl = "get_all_friends";

    /**
     * 获取FB的分享的信息
     */
    public static final String getFeedInfoUrl = "get_feed_info";

    /**
     * 接收分享的奖励
     */
    public static final String receiveItemUrl = "get_game_props";

    /**
     * 获取消息列表
     */
    public static final String getMessageListUrl = "get_msg_list";

    /**
     * 上传fb的分享信息
     */
    public static final String uploadFbShareLogUrl = "feed_log";

    /**
     * fans页面的URL
     */
    public static final String fbFansPageUrl = "jump_fanspage";

}
