/*
 * Carries out the network layer's two kinds of HTTP call on one shared AsyncHttpClient: form posts
 * for domain beans, and GETs whose body is saved to a file. Each call builds a handle that serves
 * both as the library's response handler and as the INetRequestHandle returned to the caller. The
 * handle marks itself finished before it passes the body or the failure to the listener, and it
 * keeps the library's RequestHandle. File downloads can resume by asking only for the missing byte
 * range and appending it.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.http_engine.async_http_client;

import android.content.Context;

import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.EngineHelperSingleton;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IDomainBeanRequestAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IFileRequestAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IHttpRequestForDomainBean;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.IHttpRequestForFile;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 网络请求引擎（android-async-http）
 *     % Each request's handle is also its response handler, so the listener is told on the thread
 *     % that made the request (the main thread).
 * </pre>
 * ****************************************************************************
 */
public class HttpEngineOfAsyncHttpClient implements IHttpRequestForDomainBean, IHttpRequestForFile {

    /**
     * One client serves every request from this engine; the override only changes the context each
     * request runs in.
     */
    public final AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {
        /**
         * Each request runs in a context of its own over the client's: in the one context that the
         * client shares, a request running beside another (FbSdk.init's login and unread count) would
         * find the other's connection, released by then, and fail.
         */
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext with a parent reads through to the shared context's attributes,
            // but attributes set during this request stay in the child.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    @Override
    public INetRequestHandle requestDomainBean(String urlString, Map<String, String> entityDataDictionary,
                                               final IDomainBeanRequestAsyncHttpResponseListener listener) {
        // The packaging strategy must return RequestParams for this engine; any other type fails
        // this cast before anything is sent.
        RequestParams requestParams = (RequestParams) EngineHelperSingleton.getInstance
                .getNetRequestEntityDataPackageStrategyObject().packageNetRequestEntityData(entityDataDictionary);
        HttpRequestHandleOfAsyncHttpClient handle = new HttpRequestHandleOfAsyncHttpClient() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Marked finished before the listener runs, so the handle already reads as
                // finished inside the callback.
                setFinished(true);
                listener.onSuccess(this, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                setFinished(true);
                // Only the status code and the error go on; the body of a failed reply is dropped.
                listener.onFailure(this, statusCode, error);
            }
        };
        // post returns the library's RequestHandle, which the handle keeps so it can act on the
        // running request.
        handle.setRequestHandle(asyncHttpClient.post(urlString, requestParams, handle));
        return handle;
    }

    /**
     * When isNeedContinuingly is set and part of the file is there, only the rest is asked for
     * (a Range header) and appended; otherwise the file is written anew.
     */
    @Override
    public INetRequestHandle requestFile(String urlString, boolean isNeedContinuingly,
                                         Map<String, String> entityDataDictionary, final File targetFile,
                                         final IFileRequestAsyncHttpResponseListener listener) {
        // The resume offset is the file's current length only when resuming and the file exists,
        // otherwise 0. An empty existing file also gives 0, so it is fetched whole without a Range
        // header.
        final long existing = isNeedContinuingly && targetFile.exists() ? targetFile.length() : 0;
        // Example: 1000 bytes on disk give "Range: bytes=1000-", which asks for byte 1000 to the
        // end; with offset 0 no headers are sent.
        Header[] headers = existing > 0 ? new Header[]{new BasicHeader("Range", "bytes=" + existing + "-")} : null;
        HttpRequestHandleOfAsyncHttpClient handle = new HttpRequestHandleOfAsyncHttpClient() {
            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                // Progress includes the bytes already on disk: 1000 existing plus 200 of 500
                // received is reported as 1200 of 1500.
                listener.onProgress(existing + bytesWritten, existing + totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                setFinished(true);
                // A server that ignores the Range header sends the whole file (200, not 206).
                try (FileOutputStream out = new FileOutputStream(targetFile, existing > 0 && statusCode == HttpStatus.SC_PARTIAL_CONTENT)) {
                    // The file is still opened when the body is null, so a download that is not
                    // resumed ends as an empty file.
                    if (responseBody != null) {
                        out.write(responseBody);
                    }
                } catch (IOException e) {
                    // A write failure is reported with the HTTP status and the IOException, and
                    // onSuccess is not called.
                    listener.onFailure(statusCode, e);
                    return;
                }
                listener.onSuccess(targetFile);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                setFinished(true);
                listener.onFailure(statusCode, error);
            }
        };
        // With no dictionary, no query parameters are added.
        RequestParams requestParams = entityDataDictionary == null ? null : new RequestParams(entityDataDictionary);
        // The null first argument ties no Android Context to the request; headers stay null when
        // the download is not resumed.
        handle.setRequestHandle(asyncHttpClient.get(null, urlString, headers, requestParams, handle));
        return handle;
    }
}
