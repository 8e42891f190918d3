/*
 * Drives the float button SDK through static state. init stores the Application, sets up the image
 * loader, loads location settings and wipes the disk cache, then saves the user. It then treats a
 * user name of the form "id@facebook" as a Facebook login, sends the login and unread-count
 * requests and sets the button state. Last, it wires the menu listener and tries to show the
 * button. The button appears only after Configs is initialised, while no payment is running and
 * while the state is SHOW. Most menu items first require an open Facebook session and otherwise
 * open the login screen and replay the click afterwards. Three request handles keep at most one
 * request of each kind in flight.
 */
package com.beldelin.platform.fbsdk.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFBActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFansPageActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFriendCircleActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbFriendRequestAcitvity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbMessageCenterActivity;
import com.beldelin.platform.fbsdk.android.ui.BeldelinFbSpreadPageActivity;
import com.beldelin.platform.fbsdk.android.widget.FloatView;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_feed_info.GetFeedInfoNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.platform.fbsdk.libs.domainbean_model.user_login.LoginNetRequestBean;
import com.beldelin.platform.fbsdk.libs.global_data_cache.Configs;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForDisck;
import com.beldelin.platform.fbsdk.libs.global_data_cache.GlobalDataCacheForMemory;
import com.beldelin.platform.fbsdk.libs.global_data_cache.LocalCacheDataPathConstant;
import com.beldelin.platform.fbsdk.libs.global_data_cache.UrlsForThisProject;
import com.beldelin.platform.fbsdk.libs.image_loader.MyImageDownloader;
import com.beldelin.platform.fbsdk.libs.my_network_engine.IDomainBeanAsyncHttpResponseListener;
import com.beldelin.platform.fbsdk.libs.my_network_engine.INetRequestHandle;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.platform.fbsdk.libs.my_network_engine.NetworkEngineFacade;
import com.beldelin.platform.fbsdk.libs.my_network_engine.engine_helper.EngineHelperSingleton;
import com.beldelin.platform.fbsdk.libs.my_network_engine.net_error_handle.MyNetRequestErrorBean;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.DeviceUuidFactory;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.Map;

/**
 * 入口类
 */
public class FbSdk {
	
	/**
	 * Decides whether show may display the button; init sets it from the login type.
	 */
	public enum FLOAT_BUTTON_STATE {
		SHOW, HIDE;
	}

	/** 是否支付中 */
	public static boolean isPaying = false;

	/** 非Facebook账号登录时是否隐藏浮动按钮 */
	private static boolean showOnlyFacebook = true;

	/**
	 * Starts as SHOW and only init changes it: a Facebook login sets SHOW, and a non-Facebook
	 * login sets HIDE while showOnlyFacebook is true.
	 */
	private static FLOAT_BUTTON_STATE float_button_state = FLOAT_BUTTON_STATE.SHOW;

	/**
	 * 开关DebugLog, 建议在正式版关闭
	 * 
	 * @param isDebug
	 */
	public static void setDebugLog(boolean isDebug) {
		DebugLog.isDebug = isDebug;
	}

	/**
	 * 设置为调试URL, 建议在正式版不要调用这个方法
	 */
	public static void setDebugURL() {
		UrlsForThisProject.setTestUrl();
	}

	/**
	 * @deprecated 已无作用
	 * @param versionEnum
	 */
	@Deprecated
	public static void setVersionCode(Configs.VersionEnum versionEnum) {

	}
	
	/**
	 * 设置浮动窗口使用粉丝页
	 */
	public static void showFansPage() {
		FloatView.setSpreadPageOrFansPage(true);
	}

	/**
	 * 非Facebook账号登录时是否隐藏浮动按钮
	 * 
	 * @param showOnlyFacebook
	 *            true 时非Facebook账号登录隐藏浮动按钮
	 */
	public static void setIsShowOnlyFacebook(boolean showOnlyFacebook) {
		FbSdk.showOnlyFacebook = showOnlyFacebook;
	}

	/**
	 * Shows the button only for a non-null context that passes canShowFlaotButton; otherwise it
	 * only logs.
	 */
	public static void show(Activity context) {
		DebugLog.e("DebugLog_T", "FbSdk.show()\u5f00\u59cb===============================");
		DebugLog.e("DebugLog_T", "FbSdk.show() context: " + context);
		if (context != null && canShowFlaotButton()) {
			FloatView.show(context);
			DebugLog.e("DebugLog_T",
					"FbSdk.show()\u6b63\u5e38\u663e\u793a===============================");
		} else {
			DebugLog.e("DebugLog_T",
					"FbSdk.show()\u672a\u6b63\u5e38\u663e\u793a===============================");
		}
	}

	/**
	 * All three conditions must hold. For example, after a non-Facebook login with
	 * showOnlyFacebook true, the state is HIDE, so this returns false even though Configs was
	 * initialised.
	 */
	private static boolean canShowFlaotButton() {
		DebugLog.e("DebugLog_T",
				"FbSdk.canShowFlaotButton()\u5f00\u59cb===============================");
		DebugLog.e("DebugLog_T", "FbSdk.canShowFlaotButton() Configs.hasInit(): "
				+ Configs.hasInit());
		DebugLog.e("DebugLog_T", "FbSdk.canShowFlaotButton() !isPaying: "
				+ (!isPaying));
		DebugLog.e("DebugLog_T",
				"FbSdk.canShowFlaotButton() float_button_state == SHOW: "
						+ (float_button_state == FLOAT_BUTTON_STATE.SHOW));
		DebugLog.e("DebugLog_T",
				"FbSdk.canShowFlaotButton()\u7ed3\u675f===============================");
		return Configs.hasInit()
				&& !isPaying
				&& float_button_state == FLOAT_BUTTON_STATE.SHOW;
	}

	/**
	 * Same as the full init, with an empty string as roleId.
	 */
	public static void init(Activity ctx, String location, String productidString,
			String serveridString, String klidString,String klUserNameString, String klssoString,
			String klpersonString) {
		init(ctx, location, productidString, serveridString, klidString,
				klUserNameString, klssoString, klpersonString, "");
	}

	/**
	 * 初始化
	 * 
	 * @param activity
	 *            当前上下文
	 * @param location
	 *            地区
	 * @param productId
	 *            产品ID
	 * @param serverId
	 *            服务器ID
	 * @param klId
	 *            昆仑PID
	 * @param klUserNameString
	 *            用户名
	 * @param klsso
	 *            用户令牌
	 * @param klPerson
	 *            用户信息
	 * @param roleId
	 *            角色唯一ID(Server唯一)
	 */
	public static void init(Activity activity, String location, String productId,
			String serverId, String klId,String klUserNameString,  String klsso,
			String klPerson, String roleId) {
		// The order below matters. The Application has to be stored in the memory cache first,
		// because the device id, the saved user data and every later intent read it back from
		// there. Configs also has to be loaded before show checks Configs.hasInit. activity must
		// not be null, since its Application is read first.
		DebugLog.e("DebugLog_T", "FbSdk.init()\u5f00\u59cb===============================");
		DebugLog.e("DebugLog_T", "FbSdk.init() activity: " + activity);
		DebugLog.e("DebugLog_T", "FbSdk.init() location: " + location);
		DebugLog.e("DebugLog_T", "FbSdk.init() productId: " + productId);
		DebugLog.e("DebugLog_T", "FbSdk.init() serverId: " + serverId);
		DebugLog.e("DebugLog_T", "FbSdk.init() klId: " + klId);
		DebugLog.e("DebugLog_T", "FbSdk.init() klUserName: " + klUserNameString);
		// The token is logged only as a mask, not as its value.
		DebugLog.e("DebugLog_T", "FbSdk.init() klsso: ***");
		DebugLog.e("DebugLog_T", "FbSdk.init() klPerson: " + klPerson);
		DebugLog.e("DebugLog_T", "FbSdk.init() roleId: " + roleId);
		// 初始化公用数据类
		initGlaobDate(activity.getApplication());

		// 按地区初始化配置
		Configs.init(location);

		// 清除所有磁盘缓存
		GlobalDataCacheForDisck.removeAll();

		// 保存用户信息到本地
		String devId = new DeviceUuidFactory(
				GlobalDataCacheForMemory.getInstance.getApplication())
				.getDeviceUuidString();
		// The disk cache was just cleared, so only the user data given to this call is stored.
		GlobalDataCacheForDisck
				.setUserInfo(productId, serverId, klId, klUserNameString, klsso, klPerson,
						devId, roleId);

		// A name counts as a Facebook login only if it ends in "@facebook" with text before it.
		// For example, "12345@facebook" gives the id "12345", while "@facebook" alone fails the
		// indexOf > 0 test. With "a@facebook@facebook", the cut falls at the first match, which
		// gives "a".
		if (klUserNameString.endsWith("@facebook")
				&& klUserNameString.indexOf("@facebook") > 0) {
			GlobalDataCacheForMemory.getInstance.setFbId(klUserNameString
					.substring(0, klUserNameString.indexOf("@facebook")));

			// Each of these calls does nothing while a request of its own kind is still running.
			initService();
			
			getNewMessage();
			
			// Facebook账号登录，可显示浮动按钮
			float_button_state = FLOAT_BUTTON_STATE.SHOW;
		} else {
			// 非Facebook账号登录
			if (showOnlyFacebook) {
				// 隐藏按钮
				float_button_state = FLOAT_BUTTON_STATE.HIDE;
				// Takes down a button shown by an earlier init. When showOnlyFacebook is false,
				// the state is left as it was, so an earlier HIDE still applies.
				FloatView.hide();
			}
		}
		
		/** 函数小窗口对不同按钮的事件监听; */
		initFloatViewListener();

		// show checks the state again, so nothing appears after the HIDE branch.
		show(activity);

		DebugLog.e("DebugLog_T", "FbSdk.init()\u7ed3\u675f===============================");
	}
	
	/**
	 * Stores the Application and configures the process-wide ImageLoader. It uses one
	 * lower-priority thread that handles tasks in FIFO order, plus a 2 MB LRU memory cache. Images
	 * are kept in an unlimited disk cache in the thumbnail directory under hash-based file names
	 * and are fetched through MyImageDownloader.
	 */
	private static void initGlaobDate(final Application application) {
		// 初始化全局数据
		GlobalDataCacheForMemory.getInstance.setApplication(application);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		File cacheDir = LocalCacheDataPathConstant.thumbnailCachePathInDevice();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				application)
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.PNG, 75, null)
				.threadPoolSize(1)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.defaultDisplayImageOptions(options).writeDebugLogs()
				.imageDownloader(new MyImageDownloader(application))
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Hides the button without touching float_button_state, so a later show can display it again.
	 */
	public static void hide() {
		FloatView.hide();
	}

	/**
	 * Clears only the disk cache; the button and the in-memory data stay as they are.
	 */
	public static void quit(Context ctx) {
		// 清空缓存
		GlobalDataCacheForDisck.removeAll();
	}

	/**
	 * Holds the latest login request; a new one is sent only when this handle reports idle.
	 */
	private static INetRequestHandle netRequestHandleForDebugLogin = new NetRequestHandleNilObject();

	// 发送登录请求
	static void initService() {
		// The login request is sent without a listener, so its result is not handled here.
		if (netRequestHandleForDebugLogin.idle()) {
			LoginNetRequestBean loginNetRequestBean = new LoginNetRequestBean();

			netRequestHandleForDebugLogin = NetworkEngineFacade.getInstance
					.requestDomainBean(loginNetRequestBean, null);
		}
	}

	/**
	 * Registers one listener for all menu items. Every item except the spread page first calls
	 * checkIsDebugLoginFacebook and stops when it returns false. Each item opens its activity from
	 * the stored Application.
	 */
	private static void initFloatViewListener() {
		FloatView
				.setOnFlaotMenuItemClickListener(new FloatView.OnFlaotMenuItemClickListener() {

					@Override
					public void onShareLayoutClick(View v) {
						boolean isDebugLoginFacebook = checkIsDebugLoginFacebook(v);
						if (!isDebugLoginFacebook) {
							return;
						}

						// 获取分享信息
						getShareInfo();
					}

					@Override
					public void onMessageCenterLayoutClick(View v) {
						if (!checkIsDebugLoginFacebook(v)) {
							return;
						}

						// Clears the new-message icon that getNewMessage may have set, before the
						// message center opens.
						FloatView
								.setDefaultMessageCenterIcon(GlobalDataCacheForMemory.getInstance
										.getApplication());

						Intent intent = new Intent();
						// The Application context has no task of its own, so Android requires
						// NEW_TASK to start an activity from it.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setClass(
								GlobalDataCacheForMemory.getInstance
										.getApplication(),
								BeldelinFbMessageCenterActivity.class);
						GlobalDataCacheForMemory.getInstance.getApplication()
								.startActivity(intent);

					};

					@Override
					public void onFriendRequestLayoutClick(View v) {
						if (!checkIsDebugLoginFacebook(v)) {
							return;
						}
						Intent intent = new Intent(
								GlobalDataCacheForMemory.getInstance
										.getApplication(),
								BeldelinFbFriendRequestAcitvity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						GlobalDataCacheForMemory.getInstance.getApplication()
								.startActivity(intent);
					};

					@Override
					public void onFriendCircleLayoutClick(View view) {
						if (!checkIsDebugLoginFacebook(view)) {
							return;
						}
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setClass(
								GlobalDataCacheForMemory.getInstance
										.getApplication(),
								BeldelinFbFriendCircleActivity.class);
						GlobalDataCacheForMemory.getInstance.getApplication()
								.startActivity(intent);
					}

					@Override
					public void onSpreadPageLayoutClick(View view) {
						// This item, unlike the others, opens without checking for a Facebook
						// session.
						Intent spreadPageIntent = new Intent(
								GlobalDataCacheForMemory.getInstance
										.getApplication(),
								BeldelinFbSpreadPageActivity.class);
						spreadPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						GlobalDataCacheForMemory.getInstance.getApplication()
								.startActivity(spreadPageIntent);
					}
					
					@Override
					public void onFansPageLayoutClick(View view) {
						if (!checkIsDebugLoginFacebook(view)) {
							return;
						}
						
						Intent intent = new Intent(
								GlobalDataCacheForMemory.getInstance
								.getApplication(),
								BeldelinFbFansPageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Opens the fans page with type 1 and a url; getShareInfo opens the same
						// activity with type 2 and feed fields instead.
						intent.putExtra("type", 1);
						// Appends each public request parameter as "&key=value" in map iteration
						// order. For example, {a=1, b=2} gives the main url plus
						// "jump_fanspage&a=1&b=2".
						Map<String, String> publicParams = EngineHelperSingleton.getInstance
								.getNetRequestPublcParametersMaker()
								.getPublicParaeters();
						StringBuffer sb = new StringBuffer();
						for (String key : publicParams.keySet()) {
							sb.append("&" + key + "=" + publicParams.get(key));
						}
						intent.putExtra("url", UrlsForThisProject.getMainUrl()
								+ "jump_fanspage" + sb.toString());
						GlobalDataCacheForMemory.getInstance.getApplication()
								.startActivity(intent);
					}

					// Posting to the main looper makes sure the dialog is built on the UI thread,
					// whichever thread raised the click.
					@Override
					public void onHideButtonLayoutClick(final View v) {
						// 在主线程弹出隐藏确认框
						new Handler(Looper.getMainLooper()).post(new Runnable() {

							@Override
							public void run() {
								// The labels come from Configs, which init loaded for the location. The dialog is
								// bound to the activity the button is on now, which may not be the one given to init.
								AlertDialog alertDialog = new AlertDialog.Builder(v.getContext())
										.setMessage(
												Configs.getString(Configs.StringEnum.HIDE_BUTTON_MESSAGE))
										.setNegativeButton(
												Configs.getString(Configs.StringEnum.HIDE_BUTTON_CANCEL),
												new DialogInterface.OnClickListener() {

													// Cancel only closes the dialog.
													@Override
													public void onClick(DialogInterface dialog,
															int which) {

													}
												})
										.setPositiveButton(
												Configs.getString(Configs.StringEnum.HIDE_BUTTON_OK),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog,
															int which) {
														// Confirming hides the button without changing
														// float_button_state, so the next show call can
														// display it again.
														FloatView.hide();
													}
												}).create();
								alertDialog.show();
							}
						});

					}
				});
	}

	/**
	 * 检测是否已登录Facebook， 若没有则打开登录界面
	 * 
	 * @param v
	 *            登录成功后再次触发点击的按钮
	 * @return boolean 已登录返回 true
	 */
	static boolean checkIsDebugLoginFacebook(final View v) {
		Session session = Session.getActiveSession();

		// A missing, unopened or closed session all count as logged out.
		if (session == null || !session.isOpened() || session.isClosed()) {
			// The callback is kept in a static field, so only the latest click's callback
			// survives. It receives the login activity so that activity can be finished once the
			// user lookup completes.
			BeldelinFbFBActivity.onCallback = new BeldelinFbFBActivity.onCallbackListener() {
				@Override
				public void callback(final Activity activity) {
					// Asks the Graph API for the current user. On success it stores the Facebook
					// id and sends the login and unread requests, as init does. It then clicks v
					// again, so the original menu action now runs with a session.
					Request.newMeRequest(Session.getActiveSession(),
							new Request.GraphUserCallback() {
								@Override
								public void onCompleted(GraphUser user,
										Response response) {
									if (user != null) {
										GlobalDataCacheForMemory.getInstance
												.setFbId(user.getId());
										initService();
										
										getNewMessage();
										v.performClick();
									}

									// The login activity is finished whether or not a user came
									// back.
									activity.finish();
								}
							}).executeAsync();
				}
			};

			Intent fbIntent = new Intent(
					GlobalDataCacheForMemory.getInstance.getApplication(),
					BeldelinFbFBActivity.class);
			fbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			GlobalDataCacheForMemory.getInstance.getApplication()
					.startActivity(fbIntent);

			// Returns false at once; the caller's action can run later only through the replayed
			// click.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Holds the latest unread-count request, so repeated calls do not overlap.
	 */
	private static INetRequestHandle netRequestHandleForGetNoRead = new NetRequestHandleNilObject();

	/**
	 * 获取未读消息总条数
	 */
	static void getNewMessage() {
		if (netRequestHandleForGetNoRead.idle()) {
			GetNoReadNetRequestBean getNoReadNetRequestBean = new GetNoReadNetRequestBean();
			netRequestHandleForGetNoRead = NetworkEngineFacade.getInstance
					.requestDomainBean(getNoReadNetRequestBean,
							new IDomainBeanAsyncHttpResponseListener() {

								@Override
								public void onSuccess(Object respondDomainBean) {

									GetNoReadNetRespondBean getNoReadNetRespondBean = (GetNoReadNetRespondBean) respondDomainBean;

									// retmsg carries the unread count as text. Any value above
									// zero switches on the new-message icons, so "3" sets them and
									// "0" leaves them unchanged. A non-numeric value makes
									// parseInt throw NumberFormatException.
									if (Integer.parseInt((getNoReadNetRespondBean
											.getRetmsg())) > 0) {
										FloatView
												.setNewMessageIcons(GlobalDataCacheForMemory.getInstance
														.getApplication());
									}
								}

								// Failures are dropped, and the icons stay as they were.
								@Override
								public void onFailure(
										MyNetRequestErrorBean myNetRequestErrorBean) {
								};
							});
		}
	}

	/**
	 * Holds the latest share-info request, so taps during a pending request are ignored.
	 */
	private static INetRequestHandle netRequestHandleForGetFeedInfo = new NetRequestHandleNilObject();

	/**
	 * Fetches the share feed and, on success, opens the fans page activity with type 2. The feed's
	 * name, caption, description, link and picture are passed as extras.
	 */
	static void getShareInfo() {
		if (netRequestHandleForGetFeedInfo.idle()) {
			GetFeedInfoNetRequestBean getFeedInfoNetRequestBean = new GetFeedInfoNetRequestBean();
			netRequestHandleForGetFeedInfo = NetworkEngineFacade.getInstance
					.requestDomainBean(getFeedInfoNetRequestBean,
							new IDomainBeanAsyncHttpResponseListener() {

								@Override
								public void onSuccess(Object respondDomainBean) {

									GetFeedInfoNetRespondBean getFeedInfoNetRespondBean = (GetFeedInfoNetRespondBean) respondDomainBean;

									Intent intent = new Intent();
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.setClass(
											GlobalDataCacheForMemory.getInstance
													.getApplication(),
											BeldelinFbFansPageActivity.class);
									intent.putExtra("type", 2);
									intent.putExtra("feedName",
											getFeedInfoNetRespondBean
													.getBeldelin_fb_feed_name());
									intent.putExtra("feedCaption",
											getFeedInfoNetRespondBean
													.getBeldelin_fb_feed_caption());
									intent.putExtra(
											"feedDescription",
											getFeedInfoNetRespondBean
													.getBeldelin_fb_feed_description());
									intent.putExtra("feedLink",
											getFeedInfoNetRespondBean
													.getBeldelin_fb_feed_link());
									intent.putExtra("feedPicture",
											getFeedInfoNetRespondBean
													.getBeldelin_fb_feed_picture());
									GlobalDataCacheForMemory.getInstance
											.getApplication().startActivity(
													intent);
								}

								// On failure nothing opens and no message is shown.
								@Override
								public void onFailure(
										MyNetRequestErrorBean myNetRequestErrorBean) {

								}
							});
		}
	}
}
