package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

import java.io.File;

public interface IFileRequestAsyncHttpResponseListener {

    /**
     * Reports current progress against the total for the running file request.
     */
    public void onProgress(long currentProgress, long totalProgress);

    // Called when request succeeds
    void onSuccess(File targetFile);

    // Called when call failed
    void onFailure(int statusCode, Throwable error);
}
