/*
 * Builds the common parameters sent with every network request from the in-memory user session,
 * the cached app version and the active Facebook session. getPublicParaeters reads seven required
 * session values and throws IllegalArgumentException if any one of them is null or empty, so no
 * request gets parameters without a complete session. Otherwise it returns a new HashMap holding
 * those seven values plus version and usertoken.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper;

import android.text.TextUtils;

import com.facebook.Session;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UserSession;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRequestPublcParametersMaker;

import java.util.HashMap;
import java.util.Map;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 生成网络请求的公共参数
 *     % 必备的一些请求公共参数：klid，fbid，devid，productid，serverid，klsso，klperson，version。
 *     %
 * </pre>
 * ****************************************************************************
 */
public class NetRequestPublcParametersMaker implements INetRequestPublcParametersMaker {

    public NetRequestPublcParametersMaker() {
    }

    /**
     * 获取本次请求所需要的公共请求参数
     */
    @Override
    public Map<String, String> getPublicParaeters() {
        UserSession userSession = GlobalDataCacheForMemory.getInstance.getUserSession();
        String klid = userSession.getKlId();
        String fbid = userSession.getFbId();
        String devid = userSession.getDevId();
        String productid = userSession.getProductId();
        String serverid = userSession.getServerId();
        String klsso = userSession.getKlsso();
        String klperson = userSession.getKlperson();
        /* 验证数据是否有效 */
        if (TextUtils.isEmpty(klid) || TextUtils.isEmpty(fbid) || TextUtils.isEmpty(devid)
                || TextUtils.isEmpty(productid) || TextUtils.isEmpty(serverid) || TextUtils.isEmpty(klsso)
                || TextUtils.isEmpty(klperson)) {
            /* 禁止在没有user session的情况下发起网络请求。 */
            throw new IllegalArgumentException(">>>>>>>>>>>>> 必须的usersession信息不完整 ! <<<<<<<<<<<<<<<<<");
        }

        // A new map is built on each call and always ends up with nine keys: the seven required
        // session values, version and usertoken.
        Map<String, String> mapPara = new HashMap<String, String>();
        mapPara.put("klid", klid);
        mapPara.put("fbid", fbid);
        mapPara.put("devid", devid);
        mapPara.put("productid", productid);
        mapPara.put("serverid", serverid);
        mapPara.put("klsso", klsso);
        mapPara.put("klperson", klperson);
        mapPara.put("version", GlobalDataCacheForMemory.getInstance.getVersion().getVersionCode());

        /* 下面这些参数为可选的。 */
        Session session = Session.getActiveSession();
        // usertoken defaults to an empty string, so the key is present even without a Facebook
        // session; the token is read only from a session that is open.
        String usertoken = "";
        if (session != null && session.isOpened()) {
            usertoken = session.getAccessToken();
        }
        mapPara.put("usertoken", usertoken);

        return mapPara;
    }

}
