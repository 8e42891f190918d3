/*
 * Builds a UserSession from login fields and stores it in the in-memory singleton. removeAll swaps
 * in an empty session, and writeAllCacheData writes nothing to disk.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

/**
 * 负责设置和清除用户信息的类
 *
 */
public final class GlobalDataCacheForDisck {

	private GlobalDataCacheForDisck() {}

	/**
	 * 将用户信息保存到内存中
	 */
	public static void setUserInfo(String productId, String serverId, String klId, String klUserName,
			String klsso, String klperson, String devId, String roleId) {
		// The UserSession constructor calls getBytes on each argument, so any null argument throws
		// NullPointerException.
		final UserSession userSession = new UserSession(klId, klUserName, productId,
				serverId, klsso, klperson, devId, roleId);
		GlobalDataCacheForMemory.getInstance.setUserSession(userSession);
	}

	public static void removeAll() {
		GlobalDataCacheForMemory.getInstance.setUserSession(null);
	}

	public static void writeAllCacheData(){
		// 此处不写入硬盘
	}
}
