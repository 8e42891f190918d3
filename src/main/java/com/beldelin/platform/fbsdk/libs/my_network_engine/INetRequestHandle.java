package com.beldelin.platform.fbsdk.libs.my_network_engine;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 网络请求的句柄
 *     % 其主要作用是可以取消网络请求 和 判断请求是否结束了(失败也算是结束了)
 *     %
 * </pre>
 * ****************************************************************************
 */
public interface INetRequestHandle {
    /**
     * 判断该请求是否已经结束。或者已经被cancel了
     *
     * @return true 发起的请求已经结束或者已被取消
     */
    public boolean idle();

    /**
     * 取消该请求
     */
    public void cancel();

}
