/*
 * Contract for sending string entity data to a URL, with the outcome given to a listener and a
 * request handle returned.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;

import java.util.Map;

public interface IHttpRequestForDomainBean {

    public INetRequestHandle requestDomainBean(String urlString, Map<String, String> entityDataDictionary, IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener);
}
