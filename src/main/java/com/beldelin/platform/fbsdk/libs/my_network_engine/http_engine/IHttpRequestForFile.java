/*
 * Contract for fetching a URL into a target file, with progress, success and failure reported to a
 * listener and a request handle returned.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;

import java.io.File;
import java.util.Map;

public interface IHttpRequestForFile {

    public INetRequestHandle requestFile(String urlString, boolean isNeedContinuingly, Map<String, String> entityDataDictionary, File targetFile, IFileRequestAsyncHttpResponseListener fileRequestAsyncHttpResponseListener);
}
