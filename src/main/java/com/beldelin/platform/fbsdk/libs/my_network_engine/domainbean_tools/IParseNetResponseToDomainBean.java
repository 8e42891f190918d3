package com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools;

/**
 * 此接口定义了一个方法，用于解析网络响应数据，并转换为 DomainBean (对象)
 */
public interface IParseNetResponseToDomainBean {

    /**
     * 解析网络响应数据，并转换为 DomainBean (对象)</br>
     * 注意：若解析有存在异常，请由此方法抛出
     *
     * @param netResponseData 网络响应数据 Type：Object
     * @return DomainBean (对象) Type：Object
     * @throws Exception 解析时存在的异常对象
     */
    public Object parseNetRespondDataToDomainBean(Object netResponseData) throws Exception;
}
