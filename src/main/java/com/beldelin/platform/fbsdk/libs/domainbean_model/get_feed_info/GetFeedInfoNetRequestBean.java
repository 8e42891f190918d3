/*
 * Empty request marker for feed info; its dictionary parser only checks the type.
 */
package com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info;

public class GetFeedInfoNetRequestBean {

}
