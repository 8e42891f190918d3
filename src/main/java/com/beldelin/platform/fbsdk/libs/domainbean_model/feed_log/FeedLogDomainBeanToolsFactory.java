/*
 * Supplies the three pieces used for a feed log request: the bean-to-parameters parser, the
 * response parser and a fixed path.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 将工作工具们整合起来交给{@link DomainBeanHelper}使用
 */
public final class FeedLogDomainBeanToolsFactory implements IDomainBeanAbstractFactory
{
    /**
     * Each call returns a new parser; neither parser keeps any state.
     */
    @Override
    public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject()
    {
        return new FeedLogParseDomainBeanToDD();
    }

    @Override
    public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject()
    {
        return new FeedLogParseNetResponseToDomainBean();
    }

    /**
     * The request bean is ignored, and every feed log request gets the path feed_log.
     */
    @Override
    public String getSpecialPath(Object netRequestDomainBean)
    {
    	/*此处指定日志上传的url访问路径*/
        return "feed_log";
    }
}
