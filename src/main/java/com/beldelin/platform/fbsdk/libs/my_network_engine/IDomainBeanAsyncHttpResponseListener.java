package com.beldelin.platform.fbsdk.libs.my_network_engine;

import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 请求domainbean的回调数据监听接口
 *     %
 * </pre>
 * ****************************************************************************
 */
public interface IDomainBeanAsyncHttpResponseListener {
    /**
     * 当请求成功时的回调接口
     *
     * @param unpacked_domainBeanObject 返回的domain bean对应实体的数据
     */
    void onSuccess(Object unpacked_domainBeanObject);

    /**
     * 当请求失败的回调接口
     */
    void onFailure(MyNetRequestErrorBean errorBean);

}
