/*
 * Wraps a request's string parameter map in a loopj RequestParams for the async HTTP client.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper;

import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.INetRequestEntityDataPackage;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class NetRequestEntityDataPackageForKulunFBSdk implements INetRequestEntityDataPackage {

    @Override
    public RequestParams packageNetRequestEntityData(
            Map<String, String> domainDD) {
        if (domainDD != null && domainDD.size() > 0) {
            /* 转换成这个请求类型。  */
            return new RequestParams(domainDD);
        }
        
        // A null or empty map yields null instead of an empty RequestParams, so a caller gets no
        // params object to send.
        return null;
    }
}
