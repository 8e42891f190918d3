/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api, the push SDK, not served by any
 * registry): a small working replacement. There is no push server here: init registers the install
 * under an id made on its first init and kept in the app's shared preferences, which
 * getRegistrationID answers ("" before that). Local notifications are scheduled with AlarmManager (one alarm per notification id, replaced
 * when the id is added again, removed by id); when the alarm goes off, LocalNotificationReceiver
 * shows the notification under the app's label and icon, unless push is stopped.
 * clearAllNotifications clears the app's notifications from the NotificationManager.
 */
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {

	private static final String TAG = "JPushInterface";
	private static final String CHANNEL_ID = "jpush_local";
	private static final String EXTRA_ID = "notificationId";
	private static final String EXTRA_CONTENT = "content";
	private static final String REGISTRATION_ID = "registrationId";

	private static boolean debugMode;
	private static volatile boolean stopped;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Starts with push running; the install's first init gives it its registration id. */
	public static void init(Context context) {
		stopped = false;
		SharedPreferences preferences = preferences(context);
		if (!preferences.contains(REGISTRATION_ID)) {
			preferences.edit().putString(REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	/** While stopped, local notifications that come due are not shown. */
	public static void stopPush(Context context) {
		// In this stub only a static flag is set and the context is ignored: alarms already
		// scheduled still fire and their receiver just returns, and init or resumePush clears the
		// flag. JPush's own stopPush stops its push service.
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static String getRegistrationID(Context context) {
		return preferences(context).getString(REGISTRATION_ID, "");
	}

	public static void addLocalNotification(Context context, JPushLocalNotification notification) {
		Intent intent = new Intent(context, LocalNotificationReceiver.class)
				.putExtra(EXTRA_ID, notification.getNotificationId())
				.putExtra(EXTRA_CONTENT, notification.getContent());
		PendingIntent alarm = PendingIntent.getBroadcast(context, (int) notification.getNotificationId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager(context).set(AlarmManager.RTC_WAKEUP, notification.getBroadcastTime(), alarm);
		if (debugMode) {
			Log.d(TAG, "local notification " + notification.getNotificationId() + " at " + notification.getBroadcastTime());
		}
	}

	public static void removeLocalNotification(Context context, long notificationId) {
		PendingIntent alarm = PendingIntent.getBroadcast(context, (int) notificationId,
				new Intent(context, LocalNotificationReceiver.class),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (alarm != null) {
			alarmManager(context).cancel(alarm);
			alarm.cancel();
		}
		notificationManager(context).cancel((int) notificationId);
	}

	public static void clearAllNotifications(Context context) {
		notificationManager(context).cancelAll();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}

	private static AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Shows a local notification when its alarm goes off (declared in the manifest). */
	public static class LocalNotificationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (stopped) {
				return;
			}
			CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
			Notification.Builder builder = new Notification.Builder(context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager(context).createNotificationChannel(
						new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, CHANNEL_ID);
			}
			Notification notification = builder
					.setSmallIcon(context.getApplicationInfo().icon)
					.setContentTitle(label)
					.setContentText(intent.getStringExtra(EXTRA_CONTENT))
					.setAutoCancel(true)
					.build();
			notificationManager(context).notify((int) intent.getLongExtra(EXTRA_ID, 0), notification);
		}
	}
}
