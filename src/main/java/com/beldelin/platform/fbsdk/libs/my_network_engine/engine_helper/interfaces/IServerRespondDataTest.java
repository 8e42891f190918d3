/*
 * Contract that checks already unpacked response data for a server-reported error and describes
 * that error in a MyNetRequestErrorBean.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces;

import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;

public interface IServerRespondDataTest {
    /**
     * 服务器端响应数据正确性校验
     *
     * @param unpackedData 解包出的网络响应数据
     * @return 服务器端响应数据错误信息
     */
    public MyNetRequestErrorBean checkRespondDataError(Object unpackedData);
}
