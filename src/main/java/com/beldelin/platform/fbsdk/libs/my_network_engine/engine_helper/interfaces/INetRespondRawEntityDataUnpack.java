/*
 * One step of response handling that takes the raw response and returns its processed form. Both
 * are typed as Object, so each implementation chooses its own formats.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces;

public interface INetRespondRawEntityDataUnpack {

    /**
     * 网络响应数据，处理后产生的数据，即解压/解密数据，并直接将处理结果作为返回值返回
     *
     * @param netRespondRawData 原始网络响应数据
     * @return netRespondRawData数据经过解压/解密/数据获取等处理后产生的数据，并直接将此结果作为返回值返回
     */
    public Object unpackNetRespondRawEntityData(Object netRespondRawData);
}
