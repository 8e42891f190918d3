/*
 * Subclasses the Universal Image Loader downloader without changes and passes the context through
 * to BaseImageDownloader.
 */
package com.beldelin.platform.fbsdk.libs.image_loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image downloader the SDK's ImageLoader uses.
 */
public class MyImageDownloader extends BaseImageDownloader {

	public MyImageDownloader(Context context) {
		super(context);
	}
}
