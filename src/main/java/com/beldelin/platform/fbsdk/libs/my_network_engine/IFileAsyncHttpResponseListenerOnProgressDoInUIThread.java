/*
 * Extends the file listener with progress callbacks reporting bytes written against the total
 * size.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine;

public interface IFileAsyncHttpResponseListenerOnProgressDoInUIThread extends IFileAsyncHttpResponseListener {
    public void onProgressDoInUIThread(long bytesWritten, long totalSize);
}
