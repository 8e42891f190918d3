/*
 * Plugs Volley into the domain bean request interface, but requestDomainBean sends nothing.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.http_engine.volley;

import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IDomainBeanRequestAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IHttpRequestForDomainBean;

import java.util.Map;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 网络请求引擎（volley），目前为空实现，请求总是返回 null
 *     %
 * </pre>
 * ****************************************************************************
 */
public class HttpEngineOfVolley implements IHttpRequestForDomainBean {

    public HttpEngineOfVolley() {
        super();
    }

    ////////////////// IHttpRequestForDomainBean Start //////////////////
    @Override
    public INetRequestHandle requestDomainBean(String url,
                                               Map<String, String> dataDictionary,
                                               IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener) {
        // The url, parameter map and listener are ignored, so no callback ever fires; the caller
        // receives null, not an INetRequestHandle such as NetRequestHandleNilObject, and has
        // nothing to call idle() or cancel() on.
        return null;
    }
    ////////////////// IHttpRequestForDomainBean End //////////////////
}
