package com.beldelin.platform.fbsdk.libs.my_network_engine;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 请求domainbean的回调数据监听接口
 *     % 本接口是带有UI变化的接口。onBegin 和 onEnd 可以进行相关UI变换。
 *     %
 * </pre>
 * ****************************************************************************
 */
public interface IDomainBeanAsyncHttpResponseListenerWithUIControl
        extends
        IDomainBeanAsyncHttpResponseListener {

    /**
     * 请求开始前被调用
     */
    void onBegin();

    /**
     * 请求结束后被调用。
     */
    void onEnd();

}
