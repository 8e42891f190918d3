/*
 * For one kind of domain bean, supplies a path string and the two parse strategies: one turns the
 * bean into a map, the other turns response data into a bean.
 */
package com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools;

public interface IDomainBeanAbstractFactory {
    public String getSpecialPath(Object domainBeanObject);

    public IParseNetResponseToDomainBean getParseNetRespondDataToDomainBeanStrategyObject();

    public IParseDomainBeanToDataDictionary getParseDomainBeanToDDStrategyObject();

}
