/*
 * Turns any response into a new, empty FeedLogNetRespondBean and never reads the response content.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 业务模块将网络响应传过来的业务数据（已经是业务Bean）转换成给外部使用的数据对象
 * <p>
 * 如果不需要转换，则直接返回 netRespondData即可
 * </p>
 */
public final class FeedLogParseNetResponseToDomainBean implements IParseNetResponseToDomainBean
{
    @Override
    public Object parseNetRespondDataToDomainBean(Object netRespondData) throws Exception
    {
    	
        // netRespondData is not checked, so even null yields a bean.
        return new FeedLogNetRespondBean();
    }
};
