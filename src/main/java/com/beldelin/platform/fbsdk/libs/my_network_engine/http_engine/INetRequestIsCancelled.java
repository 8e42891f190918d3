package com.beldelin.platform.fbsdk.libs.my_network_engine.http_engine;

/**
 * 网络请求是否取消框架接口，通过此接口的 isCancelled() 查询网络任务是否已被取消
 */
public interface INetRequestIsCancelled {
    /**
     * 当前网络请求是否被取消，若已被取消，则此方法直接返回 true
     *
     * @return 是否取消网络任务
     *(true:已取消网络任务 , false:未取消网络任务)。
     */
    public boolean isCancelled();
}
