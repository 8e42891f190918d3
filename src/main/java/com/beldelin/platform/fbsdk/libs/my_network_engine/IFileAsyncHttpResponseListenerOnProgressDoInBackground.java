/*
 * Extends the file listener with progress callbacks reporting bytes written against the total
 * size.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine;

public interface IFileAsyncHttpResponseListenerOnProgressDoInBackground extends IFileAsyncHttpResponseListener {
    public void onProgressDoInBackground(long bytesWritten, long totalSize);
}
