/*
 * The static getUUID does the work under the class lock, so the read, generate and store steps
 * cannot interleave within the process. The constructor only keeps its result.
 */
package com.beldelin.platform.fbsdk.libs.tools4kunlun;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One stable device UUID per install: derived from ANDROID_ID when the device has one, random
 * otherwise, and kept in shared preferences so later calls return the same value.
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";

	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		uuid = getUUID(context);
	}

	public String getDeviceUuidString() {
		return uuid.toString();
	}

	public static synchronized UUID getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id != null) {
			// A stored value wins; it must be a UUID string, or fromString throws
			// IllegalArgumentException.
			return UUID.fromString(id);
		}
		String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
		// nameUUIDFromBytes gives a name-based (MD5) UUID, so the same ANDROID_ID always maps to
		// the same UUID, even after the preference is cleared.
		UUID uuid = androidId != null && androidId.length() > 0
				? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
				: UUID.randomUUID();
		// commit writes synchronously, so the value is stored before the method returns.
		prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
		return uuid;
	}
}
