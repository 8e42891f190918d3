/*
 * The single enum constant getInstance holds process-wide state: the Application, version values,
 * channel name, first-start flag and current UserSession. The session is copied on every set and
 * get, so callers cannot alter the stored one, except through setFbId, which writes into it
 * directly. No access is synchronized.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

import android.app.Application;

/**
 * 此处负责管理各种全局数据.
 */
public enum GlobalDataCacheForMemory {

    // .........................................此处为单例成员 .......................................
    getInstance

    ;
    // .........................................此处为默认值设定.....................................

    // 此处为内存变量,请使用GlobalDataCacheForMemory进行引用
    // 获取版本号
    private Configs.VersionEnum version = Configs.VersionEnum.VERSION2_0;
    private Application application;
    private boolean isFirstStartApp;
    private String channelName = "";

    private String versionName = "";


    /**
     * Starts as an empty session, so getUserSession works before any login.
     */
    private UserSession userSession = new UserSession();

    // .........................................此处为成员函数.....................................
    public Configs.VersionEnum getVersion() {
        return version;
    }

    public Application getApplication() {
        // Throws until setApplication has run; Configs.init depends on this being set first.
        if (this.application == null)
            throw new NullPointerException(">>>>>>>>>>>>>>> Application为空 " +
                    " <<<<<<<<<<<<<<<");
        return this.application;
    }

    public void setApplication(Application application) {
        // Set-once: after the first non-null Application, later calls are ignored.
        if (this.application == null)
            this.application = application;
    }

    public boolean isFirstStartApp() {
        return isFirstStartApp;
    }

    public void setFirstStartApp(boolean isFirstStartApp) {
        this.isFirstStartApp = isFirstStartApp;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersion(Configs.VersionEnum version) {
        this.version = version;
    }

    public UserSession getUserSession() {
        UserSession userSession = null;
        try {
            // UserSession.clone never throws as written, so the fallback to an empty session is
            // not reached in practice.
            userSession = this.userSession.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            userSession = new UserSession();
        }
        return userSession;
    }

    public void setUserSession(UserSession userSession) {
        UserSession userSessionBak = userSession;
        // null becomes an empty session, so the stored field is never null and getUserSession can
        // always clone it.
        if (userSession == null) {
            userSessionBak = new UserSession();
        }else {
            // The constructor has no fbId parameter, so replacing the session resets fbId to "".
            userSessionBak = new UserSession(userSession.klId, userSession.klUserName,
                    userSession.productId, userSession.serverId, userSession.klsso,
                    userSession.klperson, userSession.devId, userSession.roleId);
        }
        this.userSession = userSessionBak;
    }

    /**
     * 设置一个FB的Id
     * @param fbId
     */
    public void setFbId(String fbId) {
        // Mutates the stored session in place. A later setUserSession discards this value, so fbId
        // must be set after the session.
        userSession.setFbId(fbId);
    }

}
