/*
 * Serves both as the loopj response handler for a request and as the engine's handle for it,
 * passing cancellation to the wrapped RequestHandle. The finished flag is set from outside through
 * setFinished, and idle() reports true once it is set or the request is cancelled.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.http_engine.async_http_client;

import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine.INetRequestIsCancelled;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

public class HttpRequestHandleOfAsyncHttpClient extends AsyncHttpResponseHandler
        implements INetRequestHandle, INetRequestIsCancelled {
    private RequestHandle requestHandle;
    private boolean isFinished = false;

    /**
     * With this constructor, setRequestHandle must be called before cancel or isCancelled, and
     * before idle while the finished flag is false, since these dereference requestHandle.
     */
    public HttpRequestHandleOfAsyncHttpClient() {
    }

    public HttpRequestHandleOfAsyncHttpClient(RequestHandle handle) {
        this.requestHandle = handle;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setRequestHandle(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    @Override
    public boolean idle() {
        return isFinished || requestHandle.isCancelled();
    }

    @Override
    public void cancel() {
        // Passing true lets loopj interrupt the request if it is already running.
        requestHandle.cancel(true);
    }

    @Override
    public boolean isCancelled() {
        return requestHandle.isCancelled();
    }
}
