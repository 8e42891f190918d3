package com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces;

/**
 * Turns a domain bean's special path into the complete URL to request.
 */
public interface ISpliceFullUrlByDomainBeanSpecialPath {
    /**
     * 根据 DomainBean 的特定路径拼接出完整的 URL
     *
     * @param domainBeanSpecialPath DomainBean 的特定路径
     * @return 完整的 URL
     */
    public String getFullUrlByDomainBeanSpecialPath(String domainBeanSpecialPath);

}
