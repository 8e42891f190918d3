/*
 * Turns a FeedLogNetRequestBean into the request parameter map. A null bean, a bean of another
 * type, or a null or empty post id each throws IllegalArgumentException. On success the map has
 * exactly one entry, so post id 123_456 gives {requestid=123_456}.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.feed_log;

import android.text.TextUtils;

import com.beldelin.platform.fbsdk.libs.my_network_engine.domainbean_tools.IParseDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 将业务Bean转换成字典Entry集合，供网络请求时使用
 * <p>
 * 如果Bean没有任何参数，则传空错误字典<br>
 * {@code new HashMap<String, String>()}
 * </p>
 */
public final class FeedLogParseDomainBeanToDD implements IParseDomainBeanToDataDictionary
{
    @Override
    public Map<String, String> parseDomainBeanToDataDictionary(Object netRequestDomainBean)
    {
        if (netRequestDomainBean == null)
        {
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }

        // This check also keeps the cast below from failing with ClassCastException.
        if (!(netRequestDomainBean instanceof FeedLogNetRequestBean))
        {
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }

        FeedLogNetRequestBean feedLogNetRequestBean = (FeedLogNetRequestBean) netRequestDomainBean;
        String requestid = feedLogNetRequestBean.getPostId();
        // TextUtils.isEmpty treats null and the empty string alike, so both are rejected here.
        if (TextUtils.isEmpty(requestid))
        {
            throw new IllegalArgumentException("必要的字段不完整 !");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestid", requestid);
        return params;
    }
};
