package com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools;

import java.util.Map;

/**
 * 此接口定义了一个方法，用于将 DomainBean (对象) 转换成 DataDictionary (Map 对象)
 */
public interface IParseDomainBeanToDataDictionary {
    /**
     * 将 DomainBean (对象) 转换成 DataDictionary (Map 对象)
     *
     * @param domainBeanObject DomainBean (对象) Type：Object
     * @return DataDictionary (Map 对象) Type：Map<String , String>
     */
    public Map<String, String> parseDomainBeanToDataDictionary(Object domainBeanObject);
}
