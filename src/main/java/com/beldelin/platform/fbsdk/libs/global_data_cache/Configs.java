/*
 * Loads localized interface strings from an Android assets properties file chosen by a location
 * code, and sets the main API base URL from the same code. init reads assets through the
 * Application held by GlobalDataCacheForMemory, so that Application must be set first. init also
 * sets Utility's asset directory names, taking AssetsDirName from the loaded file. getString then
 * reads the loaded Properties. Any exception in init is logged and swallowed, so a failure before
 * prop is assigned leaves hasInit false and getString returning "".
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.beldelin.platform.fbsdk.libs.tools4kunlun.Utility;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 存放一些可以了解项目基本信息的配置字符串
 */
public class Configs {

    /** 好友列表显示的好友数目，默认：30 */
    public static int INVITE_FRIENDS_NUM = 30;
    /** properties文件的读取类 */
    private static Properties prop;

    /**
     * 此方法请在最开始的地方被调用一次, 仅此一次
     * <br>
     * 示例：<code>Configs.init("com");</code>
     * @param location 地域码
     */
    @SuppressLint("NewApi")
    public static void init(String location) {
        DebugLog.e("DebugLog_T", "Configs.init()开始===============================");
        DebugLog.e("DebugLog_T", "Configs.init() location: " + location);
        try {
            // The base URL is set before any asset work, so it is in place even if loading the
            // language file fails. setBasicUrl ignores it when a URL already exists, for example
            // after setTestUrl.
            UrlsForThisProject.setBasicUrl(UrlEnum.getUrlByLocation(location));

            // 获取Application为接下来的方法服务
            Context mContext = GlobalDataCacheForMemory.getInstance.getApplication();


            // 资源不存在时使用默认的语言包
            // 设置默认的语言包名称
            String languagePath = "language.properties";
            // 获取资源包名
            String[] fileNames = mContext.getAssets().list("languages");

            // 遍历是否存在相应的资源包
            for (String fileName : fileNames) {
                // Only an exact name matches: location "jp" selects "language_jp.properties". Any
                // other code, including one with no file, keeps the default "language.properties".
                if (fileName.equals("language_" + location + ".properties"))
                    languagePath = fileName;
            }
            DebugLog.e("DebugLog_T", "Configs.init() languagePath: " + languagePath);

            // 获取到传入的地域映射的文件
            InputStream in = mContext.getAssets().open("languages/" + languagePath);

            // 设置需要读取的语言包
            BufferedReader bf = new BufferedReader(new InputStreamReader(in, "utf-8"));

            // 实例化，准备读取语言包
            prop = new Properties();
            // The reader decodes UTF-8, so non-ASCII text loads correctly; Properties.load on a
            // raw InputStream would assume ISO-8859-1. The finally block closes the asset stream
            // even when load throws.
            try {
                prop.load(bf);
            } finally {
                bf.close();
            }

            // 使用默认的AssetsDir目录
            Utility.AssetsDefaultDirName = "beldelinFbSdkFloatButtonView";
            // 利用初始化必须调用本方法的特性,赋值.
            Utility.AssetsDirName = getString(StringEnum.AssetsDirName);

            DebugLog.e("DebugLog_T", "Configs.init()正常结束===============================");
        } catch (Exception e) {
            // Failures are not rethrown, so callers see them only through hasInit or empty strings
            // from getString.
            DebugLog.e("DebugLog_T", new StringBuilder("Configs.init()异常,")
                    .append("Exception = ").append( e != null ? e.getMessage(): "Exception为null" ).toString());
        }
    }

    /**
     * 获取可配置的字符串
     *
     * @param stringEnum 配置的枚举
     * @return String类型
     */
    public static String getString(StringEnum stringEnum) {
        String returnStr = "";
        if (prop != null) {
            // The key is the enum constant's exact, case-sensitive name, so fB_REQUEST_SUCCESS_MSG
            // must appear in the file with that casing. A missing key yields "".
            returnStr = prop.getProperty(stringEnum.name(), "");
        }
        return returnStr;
    }

    /**
     * 判断是否初始化过
     * @return boolean
     */
    public static boolean hasInit() {
        // True once prop is assigned, even if load then failed and left it empty.
        return prop != null;
    }

    // 可以配置的各种字符串
    public enum StringEnum {
        // 比较特殊，请不要调用
        AssetsDirName
        // 网络连接出错
        ,CHECK_YOUR_CONNECTION
        // 返回到游戏
        ,BACK_TO_GAME
        // http错误，网络连接不佳
        ,BELDELIN_FB_HTTPERROR
        // facebook发送邀请的错误信息
        ,FB_REQUEST_ERROR_MSG
        // facebook发送邀请的成功提示
        ,fB_REQUEST_SUCCESS_MSG
        // FB的分享的失败
        ,FB_SHARE_ERROR_MSG
        // FB的分享的成功
        ,fB_SHARE_SUCCESS_MSG
        // 获取FB好友列表失败消息
        ,FB_AUTHORIZE_FRIENDSLIST_FAILD_MSG
        // HTTP请求错误的提示
        ,HTTP_ERROR
        // 提交时的提示
        ,LOADING_MSG
        // 邀请成功
        ,REQUEST_SEND_SUCCESS
        // 邀请好友的默认提示
        , INVITE_FRIENDS_MESSAGE
        // 选择好友提示信息
        , SELECT_FRIENDS_MSG

        // 接收成功提示
        , RECEVICE_SUCCESS
        // 接收失败提示
        , RECEVICE_FAILD
        // 消息中心的标题
        , MESSAGE_CENTER_TITLE
        // 好友墙相关标题
        , FRIEND_CIRCLE_TITLE
        // 请求列表标题
        , FRIENDS_REQUEST_TITLE
        // 分享游戏的标题
        , SHARE_GAME_TITLE
        // 游戏推广页标题
        , SPREAD_PAGE_TITLE
        // 隐藏／显示按钮标题
        ,HIDE_BUTTON_TITLE
        // 隐藏／显示按钮内容
        ,HIDE_BUTTON_MESSAGE
        // 隐藏／显示按钮提交按钮的标题
        ,HIDE_BUTTON_OK
        // 隐藏／显示按钮取消按钮的标题
        ,HIDE_BUTTON_CANCEL
        // fans页面标题
        ,FANS_PAGE_TITLE
    }

    // 各地区的接口地址
    enum UrlEnum {
        // 测试url的配置
        testUrl("test", "https://test-api.tw.example/?act=index.")

        // url的各地址配置
        ,twUrl("tw", "api.tw.example")
        ,jpUrl("jp", "api.jp.example")
        ,krUrl("kr", "api.kr.example")
        ,thUrl("th", "api.th.example")
        ,comUrl("com", "api.global.example")
        ;

        // 对应的地区位置
        private String location;
        // 对应的地址
        private String url;

        UrlEnum(String location, String url) {
            this.location = location;
            this.url = url;
        };

        /**
         * 获取枚举的地址值
         *
         * @return String
         */
        public String getUrl() {
            return this.url;
        }

        // 根据传入的地域码,返回正确的地址
        public static String getUrlByLocation(String location) {
            // 默认的com
            String returnStr = comUrl.url;
            // 遍历的把传入的地址和已有的比对
            for (UrlEnum u : UrlEnum.values()) {
                // A null or unknown location fails every equals and keeps the com default.
                if (u.location.equals(location))
                    // 获取文本内容
                    returnStr = u.url;
            }
            return returnStr;
        }
    }

    /**
     * Version strings; GlobalDataCacheForMemory starts at VERSION2_0.
     */
    public enum VersionEnum {
         VERSION2_0("2.0")
        ,VERSION3_0("3.0")
        ;

        private String versionCode;

        VersionEnum(String versionCode) {
            this.versionCode = versionCode;
        };

        public String getVersionCode() {
            return this.versionCode;
        }
    }

    /**
     * Default layout colour strings; the menu default shares the layout default's value.
     */
    public final static class DefaultColor {

        /**
         * layout的默认颜色值
         */
        public static final String layoutDefaultColor = "#5063ac";
        /**
         * layout的menu的默认颜色值
         */
        public static final String layoutMenuDefaultColor = layoutDefaultColor;

        /**
         * layout有选中状态时的menu的默认颜色值
         */
        public static final String layoutMenuPressedColor = "#4657b5";

    }
}
