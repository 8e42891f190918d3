/*
 * Static controller for a single floating button layout, added at the top-left of an activity's
 * content with addContentView. show inflates it, wires the toggle and six menu items through
 * bindItem, and stores it in floatView, which hide and the icon setters then act on. All view work
 * runs on the main thread: show uses runOnUiThread and the others use runOnMainThread. The
 * listener, the fans-page choice and the message flag are static, so they are shared by every
 * activity and survive hide and show.
 */
package com.beldelin.platform.fbsdk.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;

/**
 * 浮动按钮: a button laid over the activity's content; a tap opens or closes its menu, and a tap
 * on a menu item closes the menu and calls the listener.
 */
public class FloatView {

	/** 菜单项点击监听 */
	public interface OnFlaotMenuItemClickListener {
		public void onShareLayoutClick(View v);

		public void onMessageCenterLayoutClick(View v);

		public void onFriendRequestLayoutClick(View v);

		public void onFriendCircleLayoutClick(View v);

		public void onSpreadPageLayoutClick(View v);

		public void onFansPageLayoutClick(View v);

		public void onHideButtonLayoutClick(View v);
	}

	/**
	 * Read when an item is tapped, so replacing it also affects buttons already on screen.
	 */
	private static OnFlaotMenuItemClickListener onFlaotMenuItemClickListener;
	/** false: the fans-page slot of the menu opens the spread page; true: the fans page */
	private static boolean spreadPageOrFansPage = false;
	/** Kept across show calls, so a button shown again keeps the new-message icons. */
	private static boolean hasNewMessage = false;
	/** The button layout now on screen, or null. */
	private static View floatView;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void setOnFlaotMenuItemClickListener(OnFlaotMenuItemClickListener listener) {
		onFlaotMenuItemClickListener = listener;
	}

	/**
	 * The item's title and icon are chosen when show runs, while the click handler reads the flag
	 * at tap time.
	 */
	public static void setSpreadPageOrFansPage(boolean fansPage) {
		spreadPageOrFansPage = fansPage;
	}

	/**
	 * Adds the button over the activity's content, in place of one shown before.
	 */
	public static void show(final Activity activity) {
		// runOnUiThread runs at once on the UI thread and posts otherwise, so show may be called
		// from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Removing first keeps at most one button, even when show is called again or from
				// another activity.
				removeFloatView();
				View view = LayoutInflater.from(activity).inflate(
						MResource.getIdByName(activity, "layout", "beldelin_fb_float_button_layout"), null);
				final View menuLayout = view.findViewById(MResource.getIdByName(activity, "id", "beldelin_fb_float_menu_layout"));
				view.findViewById(MResource.getIdByName(activity, "id", "beldelin_fb_float_present_button"))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Each tap flips the menu between visible and gone, starting from
								// the state the layout gives it.
								menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
							}
						});
				bindItem(view, "share", Configs.StringEnum.SHARE_GAME_TITLE);
				bindItem(view, "message_center", Configs.StringEnum.MESSAGE_CENTER_TITLE);
				bindItem(view, "friend_request", Configs.StringEnum.FRIENDS_REQUEST_TITLE);
				bindItem(view, "friend_circle", Configs.StringEnum.FRIEND_CIRCLE_TITLE);
				// Only this slot's text depends on the flag, and its icon is replaced only for the
				// fans page.
				TextView fansPageTextView = bindItem(view, "fans_page",
						spreadPageOrFansPage ? Configs.StringEnum.FANS_PAGE_TITLE : Configs.StringEnum.SPREAD_PAGE_TITLE);
				if (spreadPageOrFansPage) {
					fansPageTextView.setCompoundDrawablesWithIntrinsicBounds(0,
							MResource.getIdByName(activity, "drawable", "beldelin_fb_float_fans_page"), 0, 0);
				}
				bindItem(view, "hide_button", Configs.StringEnum.HIDE_BUTTON_TITLE);

				floatView = view;
				// floatView is assigned just before, because setIcons does nothing while it is
				// null. The saved message state thus reaches the new layout.
				setIcons(activity);
				activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
			}
		});
	}

	/**
	 * Removes the button from the screen; show adds it again.
	 */
	public static void hide() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				removeFloatView();
			}
		});
	}

	/**
	 * 有新消息: the button and the message-center item show the new-message icons.
	 */
	public static void setNewMessageIcons(final Context context) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The flag changes even when no button is shown, so the next show starts with the
				// new-message icons.
				hasNewMessage = true;
				setIcons(context);
			}
		});
	}

	/**
	 * The button and the message-center item go back to their default icons.
	 */
	public static void setDefaultMessageCenterIcon(final Context context) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				hasNewMessage = false;
				setIcons(context);
			}
		});
	}

	private static void setIcons(Context context) {
		// With no button on screen, only the flag changes, and the next show applies it.
		if (floatView == null) {
			return;
		}
		// The layout must make the present button an ImageView and the message-center item a
		// TextView, or these casts throw ClassCastException.
		ImageView button = (ImageView) floatView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_float_present_button"));
		button.setImageResource(MResource.getIdByName(context, "drawable",
				hasNewMessage ? "beldelin_fb_float_new_message" : "beldelin_fb_float_default"));
		TextView messageCenter = (TextView) floatView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_float_message_center_textview"));
		messageCenter.setCompoundDrawablesWithIntrinsicBounds(0, MResource.getIdByName(context, "drawable",
				hasNewMessage ? "beldelin_fb_float_message_center_new" : "beldelin_fb_float_message_center"), 0, 0);
	}

	/**
	 * Sets the item's text and its click: the menu closes and the listener gets the item's layout,
	 * whose performClick replays the click.
	 */
	private static TextView bindItem(final View view, final String name, Configs.StringEnum title) {
		Context context = view.getContext();
		// Ids are built from the name, so "share" looks up beldelin_fb_float_share_textview and
		// beldelin_fb_float_share_layout.
		TextView textView = (TextView) view.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_float_" + name + "_textview"));
		textView.setText(Configs.getString(title));
		final View menuLayout = view.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_float_menu_layout"));
		view.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_float_" + name + "_layout"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The menu closes even when no listener is set.
						menuLayout.setVisibility(View.GONE);
						// Copied once, so a single click talks to a single listener.
						OnFlaotMenuItemClickListener listener = onFlaotMenuItemClickListener;
						if (listener == null) {
							return;
						}
						// Dispatch goes by the captured name, so a name missing from this chain
						// gets no callback.
						if (name.equals("share")) {
							listener.onShareLayoutClick(v);
						} else if (name.equals("message_center")) {
							listener.onMessageCenterLayoutClick(v);
						} else if (name.equals("friend_request")) {
							listener.onFriendRequestLayoutClick(v);
						} else if (name.equals("friend_circle")) {
							listener.onFriendCircleLayoutClick(v);
						} else if (name.equals("fans_page")) {
							if (spreadPageOrFansPage) {
								listener.onFansPageLayoutClick(v);
							} else {
								listener.onSpreadPageLayoutClick(v);
							}
						} else if (name.equals("hide_button")) {
							listener.onHideButtonLayoutClick(v);
						}
					}
				});
		return textView;
	}

	private static void removeFloatView() {
		// A view that was never attached, or was already removed, has no parent, so only the
		// reference is cleared.
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		floatView = null;
	}

	/** hide and the icon changes may come from any thread; views change on the main thread. */
	private static void runOnMainThread(Runnable runnable) {
		// On the main thread the work runs before this returns, and elsewhere it is queued on
		// mainHandler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}
}
