package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 请求的数据覆盖处理接口 </br>
 * 当使用POST请求时，请求的Entity数据(req参数)，经过此方法进行数据处理
 */
public interface INetRequestEntityDataPackage {
    /**
     * 请求的Entity数据(req参数)，经过此方法进行数据处理
     *
     * @param dataDictionary 需要处理的Entity数据(req参数) Type：Map<String , String>
     * @return 数据处理完成后，被覆盖的最终网络请求Entity数据(req参数) Type：Object
     */
    public Object packageNetRequestEntityData(Map<String, String> dataDictionary);
}
