/*
 * Static Android helpers for bitmap scaling and asset loading, dp/px conversion, pressed-state
 * drawables, a screen size query string and toasts. Asset images are looked up under AssetsDirName
 * first and then under AssetsDefaultDirName. Toasts are marshalled onto the main thread through
 * one shared Handler and reuse a single Toast instance guarded by synObj.
 */
package com.beldelin.platform.fbsdk.libs.tools4kunlun;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class Utility {
	/**
	 * Prefix joined directly to asset names, so it must include any trailing separator; it is
	 * tried first.
	 */
	public static String AssetsDirName = "";
	/**
	 * Fallback prefix, tried only when opening under AssetsDirName throws IOException.
	 */
	public static String AssetsDefaultDirName = "";
	/**
	 * Bound to the main looper, so showMessage can be called from any thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One Toast is reused, so a new message replaces the visible one instead of queuing behind it.
	 */
	private static Toast toast = null;
	private static Object synObj = new Object();

	/**
	 * 位图缩放至指定宽度(长度自适应)
	 * @param resBitmap
	 * @param width
	 * @return
	 */
	public static Bitmap bitmapResize(Bitmap resBitmap,float width){
        int resW = resBitmap.getWidth();  
        int resH = resBitmap.getHeight();  
        float targetW = width;  
        // Height keeps the aspect ratio. For example, 200x100 resized to width 50 gives targetH 25
        // and both scales 0.25.
        float targetH = resH*targetW/resW;          //长度自适应
          
        float scaleW = targetW/resW;  
        float scaleH = targetH/resH;  
          
        Matrix matrix = new Matrix();  
        matrix.postScale(scaleW, scaleH);  
        return Bitmap.createBitmap(resBitmap, 0, 0, resW, resH,matrix, true);  
	}
	
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive results to the nearest int. For example,
		// 11dp at density 1.5 is 16.5, which becomes 17.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Returns null when the asset is missing in both directories or cannot be decoded.
	 */
	public static Bitmap getBitmapFromAssets(Context context, String imgUrl) {
		InputStream is;
		Bitmap bitmap = null;
		try {
			is = context.getAssets().open(AssetsDirName+imgUrl);
			bitmap = decodeStream(new BufferedInputStream(is));
		} catch (IOException e) {
			// 找不到时回退到默认目录
			try {
				is = context.getAssets().open(AssetsDefaultDirName+imgUrl);
				bitmap = decodeStream(new BufferedInputStream(is));
			} catch (IOException e1) {
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Decodes at full size (sample size 1) and closes the stream afterwards. The result is null if
	 * BitmapFactory cannot decode the data.
	 */
	public static Bitmap decodeStream(BufferedInputStream bis) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(bis, null, options);

			bis.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

	// 列出制定路径下的各个文件

	public static ArrayList<String> listFiles(Context context,String dirFrom) {
		Resources res = context.getResources();
		AssetManager am = res.getAssets();
		try {
			ArrayList<String> list = new ArrayList<String>();
			// Returns null both when the AssetManager gives no array and on IOException, so
			// callers must check for null rather than an empty list.
			String[] fileList = am.list(dirFrom);
			
			if (fileList != null) {
				for (String element : fileList) {
					list.add(element);
				}
			} else {
				return null;
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static StateListDrawable stepImagePress(Drawable defaultColor,	Drawable pressColor) {
		StateListDrawable states = new StateListDrawable();

		// StateListDrawable uses the first matching state set and an empty set matches everything,
		// so the pressed state must be added before the default.
		states.addState(new int[] { android.R.attr.state_pressed }, pressColor);

		states.addState(new int[] {}, defaultColor);
		return states;
	}

	public static String getScreenParams(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Computes the diagonal in physical inches. For example, 1080x1920 at 480 dpi gives
		// sqrt(2.25² + 4²) ≈ 4.59, which rounds half-up to 5.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		String inches = BigDecimal.valueOf(screenInches).setScale(0, RoundingMode.HALF_UP).toString();

		// Puts the smaller dimension first, so portrait and landscape give the same string, for
		// example "&screen=1080*1920&inches=5".
		return "&screen=" + (dm.heightPixels > dm.widthPixels ? dm.widthPixels + "*" + dm.heightPixels : dm.heightPixels + "*" + dm.widthPixels) + "&inches=" + inches;
	}

	public static void showMessage(final Context act, final String msg) {
		showMessage(act, msg, Toast.LENGTH_SHORT);
	}
	
	public static void showMessage(final Context act, final String msg, final int len) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The lock covers the lazy creation and reuse of the shared toast across posted
				// runnables.
				synchronized (synObj) {
					if (toast == null) {
						toast = Toast.makeText(act, msg, len);
					} else {
						toast.setText(msg);
						toast.setDuration(len);
					}
					toast.show();
				}
			}
		});
	}
	
}
