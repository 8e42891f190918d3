package com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read;

/**
 * 获取未读消息数的请求Bean: it has no fields; the public parameters say who asks.
 */
public class GetNoReadNetRequestBean {

}
