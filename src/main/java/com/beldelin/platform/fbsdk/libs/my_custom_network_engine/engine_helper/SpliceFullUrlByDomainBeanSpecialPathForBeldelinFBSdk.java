/*
 * Turns a request-specific path into a full request URL by appending it to the project's main URL,
 * followed by an ampersand.
 */
package com.beldelin.platform.fbsdk.libs.my_custom_network_engine.engine_helper;

import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

/**
 * ****************************************************************************
 * <pre>
 *  Description   :
 *     % 这里所有的url应该是和本次请求的domainbean是对应的才行。
 *     %
 * </pre>
 * ****************************************************************************
 */
public class SpliceFullUrlByDomainBeanSpecialPathForBeldelinFBSdk implements
        ISpliceFullUrlByDomainBeanSpecialPath {
    public SpliceFullUrlByDomainBeanSpecialPathForBeldelinFBSdk() {
        super();
    }

    @Override
    public String getFullUrlByDomainBeanSpecialPath(String specialPath) {

        // For main URL M and path P the result is M + P + "&"; a null main URL or null path
        // becomes the text null instead of throwing.
        return new StringBuilder(
                String.valueOf(UrlsForThisProject.getMainUrl())).append(specialPath)
                .append("&")
                .toString();
    }
}
