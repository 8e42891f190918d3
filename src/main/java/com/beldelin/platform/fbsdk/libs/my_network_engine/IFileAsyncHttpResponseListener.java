package com.beldelin.platform.fbsdk.libs.my_network_engine;

import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;

import java.io.File;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 请求文件的回调数据监听接口
 *     %
 * </pre>
 * ****************************************************************************
 */
public interface IFileAsyncHttpResponseListener {
    /**
     * 当请求成功时的回调接口
     *
     * @param file 请求得到的文件
     */
    public void onSuccess(File file);

    /**
     * 当请求失败的回调接口
     */
    public void onFailure(MyNetRequestErrorBean errorBean);
}
