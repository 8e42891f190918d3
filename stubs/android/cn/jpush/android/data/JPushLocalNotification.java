/*
 * Stand-in for JPush's JPushLocalNotification (cn.jpush.android.data, not served by any registry):
 * one local notification for JPushInterface.addLocalNotification.
 */
package cn.jpush.android.data;

public class JPushLocalNotification {

	private long broadcastTime;
	private String content;
	private long notificationId;

	/** When to show it: wall-clock time in milliseconds. */
	public void setBroadcastTime(long broadcastTime) {
		this.broadcastTime = broadcastTime;
	}

	public long getBroadcastTime() {
		return broadcastTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	/** The id it is removed by. */
	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	public long getNotificationId() {
		return notificationId;
	}
}
