/*
 * Empty serializable bean produced for each feed log response; it carries no fields.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log;

import java.io.Serializable;

/**
 * 业务模块记录Feed日志网络响应传过来的业务Bean
 */
public final class FeedLogNetRespondBean implements Serializable
{
	private static final long serialVersionUID = 6992270646171213826L;

    /**
     * 构造方法
     */
    public FeedLogNetRespondBean()
    {

    }
    
}
