/*
 * Enum singleton that sends both bean requests and file requests to one shared
 * HttpEngineOfAsyncHttpClient and exposes that engine's AsyncHttpClient. Both request methods pass
 * their arguments through unchanged and return the engine's handle.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

import com.beldelin.platform.fbsdk.libs.my_custom_network_engine.http_engine.async_http_client.HttpEngineOfAsyncHttpClient;
import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.Map;

public enum HttpEngineFactoryMethodSingleton implements IHttpRequestForDomainBean, IHttpRequestForFile {
    getInstance;
    /**
     * This field is static, so it is created once when the enum class initializes, and every call
     * through getInstance uses the same engine and client.
     */
    private static final HttpEngineOfAsyncHttpClient httpEngineOfAsyncHttpClient = new HttpEngineOfAsyncHttpClient();

    /**
     * Gives direct access to the client that the requests use, so changes made to it affect later
     * requests.
     */
    public AsyncHttpClient getHttpClient() {
        return httpEngineOfAsyncHttpClient.asyncHttpClient;
    }

    @Override
    public INetRequestHandle requestDomainBean(String urlString, Map<String, String> entityDataDictionary, IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener) {
        return httpEngineOfAsyncHttpClient.requestDomainBean(urlString, entityDataDictionary, domainBeanRequestAsyncHttpResponseListener);
    }

    @Override
    public INetRequestHandle requestFile(String urlString, boolean isNeedContinuingly, Map<String, String> entityDataDictionary, File targetFile, IFileRequestAsyncHttpResponseListener fileRequestAsyncHttpResponseListener) {
        return httpEngineOfAsyncHttpClient.requestFile(urlString, isNeedContinuingly, entityDataDictionary, targetFile, fileRequestAsyncHttpResponseListener);
    }
}
