/*
 * Holds shared string keys and SharedPreferences names in a class that cannot be instantiated.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

/**
 * 保存一些全局的常量
 */
public final class GlobalConstant {
	/**
	 * A preferences name distinct from PREF_NAME below.
	 */
	public static final String APP_GLOBAL_SHARED_PREFERENCES = "BeldeLinFbSDK";


	/** klId的key值 */
	public static final String KL_ID = "klId";
	/** klName的key值 */
	public static final String KL_USERNAME = "klUserName";
	/** productId的key值 */
	public static final String PRODUCT_ID = "productId";
	/** serverId的key值 */
	public static final String SERVER_ID = "serverId";
	/** klSso的key值 */
	public static final String KL_SSO = "klsso";
	/** klPerson的key值 */
	public static final String KL_PERSON = "klperson";
	/** device_id的key值 */
	public static final String DEVICE_ID = "devId";
	/** roleId的key值 */
	public static final String ROLE_ID = "roleId";
	/** fbId的key值 */
	public static final String FB_ID = "fbId";
	/** 用户信息的Preferences名称 */
	public static final String PREF_NAME = "BeldelinFbSdkUserinfoPref";

	private GlobalConstant() {}

}
