/*
 * Supplies the feed-info request's two parsing strategies and its path segment to the network
 * layer through IDomainBeanAbstractFactory. Each strategy getter builds a new instance, and the
 * path does not depend on the request bean.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IDomainBeanAbstractFactory;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;
import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseNetResponseToDomainBean;

/**
 * 获取feed info 业务Bean的工具集合工厂
 *
 */
public final class GetFeedInfoDomainBeanToolsFactory implements IDomainBeanAbstractFactory {

	/**
	 * 取得具体的‘从业务Bean 到数据字典’的解析策略类对象
	 * @return
	 */
	@Override
	public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject() {
		
		// A fresh instance is made on each call; the strategy class has no fields, so nothing is
		// shared between requests.
		return new GetFeedInfoParseDomainBeanToDD(); 
	}
	
	/**
	 * 取得具体的‘从网络请求到业务Bean 的解析策略类对象
	 * @return
	 */
	@Override
    public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject() {
		
		return new GetFeedInfoParseNetResponseToDomainBean();
	}

	/**
	 * 取得网络请求的另一部分路径
	 * @param netRequestDomainBean
	 * @return
	 */
	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		
		// The argument is ignored, so every feed-info request uses this same segment.
		return "get_feed_info";
	}

    
    
}
