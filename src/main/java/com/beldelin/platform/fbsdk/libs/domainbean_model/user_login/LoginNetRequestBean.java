package com.beldelin.platform.fbsdk.libs.domainbean_model.user_login;

/**
 * 登录的请求Bean: it has no fields; the public parameters say who asks.
 */
public class LoginNetRequestBean {

}
