/*
 * Both methods build the R class name from the context's package name and read a static field by
 * reflection. Any failure prints its stack trace and gives 0 or null.
 */
package com.beldelin.platform.fbsdk.libs.tools4kunlun;

import android.content.Context;

/**
 * Finds resources by name through the host app's R class (&lt;packageName&gt;.R$&lt;type&gt;), so that
 * the SDK code runs in any app that ships its resources.
 */
public class MResource {

	/**
	 * Returns the id of the named resource of the given type ("layout", "id", "drawable",
	 * "styleable", ...), or 0 when there is none.
	 */
	public static int getIdByName(Context context, String className, String name) {
		try {
			Class<?> type = Class.forName(context.getPackageName() + ".R$" + className);
			// Example: ("layout", "main") reads the static int <package>.R$layout.main; null is
			// passed because the field is static.
			return type.getField(name).getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the attribute ids of the named styleable, or null when there is none.
	 */
	public static int[] getStyleable(Context context, String name) {
		try {
			Class<?> type = Class.forName(context.getPackageName() + ".R$styleable");
			// Styleable arrays are read with get and cast; an int entry of the same name fails the
			// cast, and the method returns null.
			return (int[]) type.getField(name).get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
