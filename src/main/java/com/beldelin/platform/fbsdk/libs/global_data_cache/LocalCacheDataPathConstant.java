/*
 * Gives the thumbnail folder inside the cache directory of the application held by the memory
 * cache singleton.
 */
package com.beldelin.platform.fbsdk.libs.global_data_cache;

import java.io.File;

/**
 * Folders of the local data cache.
 */
public final class LocalCacheDataPathConstant {

	private LocalCacheDataPathConstant() {}

	/**
	 * The image cache folder under the app's cache dir, made when missing.
	 */
	public static File thumbnailCachePathInDevice() {
		File dir = new File(GlobalDataCacheForMemory.getInstance.getApplication().getCacheDir(), "thumbnail");
		// mkdirs returns false when the folder already exists; the File is returned in either
		// case.
		dir.mkdirs();
		return dir;
	}
}
