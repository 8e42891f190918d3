package com.beldelin.platform.fbsdk.libs.domainbean_model;

/**
 * 让UrlNetRequestBean继承该接口，第二次网络请求接口，支持动态的url
 */
public interface IMoreUrlNetRequestBean
{
    /**
     * 返回更多的url地址
     * 
     * @return
     */
    public String getMore_url();
}
