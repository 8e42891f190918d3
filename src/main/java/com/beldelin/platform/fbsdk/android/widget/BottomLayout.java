/*
 * Inflates a bottom bar that holds one button image and a row for award icons. The button's
 * background comes from the BottomLayout_imageSrc attribute, and its clicks are passed to whatever
 * listener setOnImageViewClickListener last set. addAwardImages adds one 110-pixel icon per award
 * and loads its bottom image. Tapping an icon shows a long toast with that award's prompt text and
 * image, and all icons share one Toast instance.
 */
package com.beldelin.platform.fbsdk.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.platform.fbsdk.libs.domainbean_model.get_all_friends.Award;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;
import com.beldelin.platform.fbsdk.libs.toolutils.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

/** 底部布局 */
public class BottomLayout extends RelativeLayout {
	/**
	 * Award icons are only ever appended here, so calling addAwardImages again adds to the earlier
	 * row.
	 */
	private LinearLayout contentLayout;
	private ImageView inviteFriendsView;
	// 外部传进来的点击事件
	private View.OnClickListener onImageViewClickListener;
	// 显示礼物信息
	private Toast toast;
	// 设置图标资源
	private int imageSrcId;
	// 设置显示的图片
	private ImageLoadingListener imageLoadingListener;
	
	/**
	 * getResourceId falls back to 0 when the attribute is missing, and init then passes 0 to
	 * setBackgroundResource, which clears the background.
	 */
	public BottomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The styleable array and the attribute index are both found by name through MResource,
		// not through compiled R constants.
		int [] resIndex=MResource.getStyleable(getContext(), "BottomLayout");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, resIndex);
		int imageSrc=MResource.getIdByName(getContext(), "styleable", "BottomLayout_imageSrc");
		imageSrcId = typedArray.getResourceId(imageSrc, 0);
		typedArray.recycle();
		// init must run after imageSrcId is set, because it applies that value to the button at
		// once.
		init();
	}
	public BottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		int [] resIndex=MResource.getStyleable(getContext(), "BottomLayout");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, resIndex);
		int imageSrc=MResource.getIdByName(getContext(), "styleable", "BottomLayout_imageSrc");
		imageSrcId = typedArray.getResourceId(imageSrc, 0);
		typedArray.recycle();
		init();
	}

	/**
	 * Without attributes imageSrcId stays 0, so the button gets no background image.
	 */
	public BottomLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int res=MResource.getIdByName(getContext(), "layout", "beldelin_fb_bottom_layout");
		// Passing this as the root attaches the inflated children directly to this layout.
		layoutInflater.inflate(res,this);
		res=MResource.getIdByName(getContext(), "id", "beldelin_fb_content_Layout");
		contentLayout = (LinearLayout) findViewById(res);
		res=MResource.getIdByName(getContext(), "id", "beldelin_fb_btn_request");
		inviteFriendsView = (ImageView) findViewById(res);
		inviteFriendsView.setBackgroundResource(imageSrcId);
		//邀请好友
		inviteFriendsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read on every click, so it can be set or replaced at any time,
				// and clicks before that are ignored.
				if (onImageViewClickListener != null) {
					onImageViewClickListener.onClick(v);
				}
			}
		});

		// 显示礼物信息
		toast = new Toast(getContext());
		// One toast is reused for every award; each tap replaces its view, so a tap while it is
		// showing swaps the content.
		toast.setDuration(Toast.LENGTH_LONG); // 设置显示时间

		// 设置图片
		imageLoadingListener = new ImageLoadingListener() {
			// All four callbacks are empty; the listener is only passed along with each image
			// load.
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// 加载图片成功了
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		};
	}

	/** 添加礼物图片 */
	public void addAwardImages(List<Award> awards) {
		// A null list is only logged, and an empty list adds nothing.
		if (awards == null) {
			DebugLog.e("DebugLog_T","入参不合法: "+getClass().getSimpleName()+".addAwardImages的方法参数---awards为空！");
		} else {
			final LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each click listener captures its own final award, so tapping shows that award's text
			// and image.
			for (final Award award : awards) {
				ImageView awardImageView = new ImageView(getContext());
				awardImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 显示信息
						int res=MResource.getIdByName(getContext(), "layout", "beldelin_fb_present_toast");
						// A fresh toast view is inflated with no parent on each tap.
						View toastView = layoutInflater.inflate(res, null);
						res=MResource.getIdByName(getContext(), "id", "award_msg_text_TextView");
						TextView textView = (TextView) toastView.findViewById(res);
						textView.setText(award.getPrompt_msg());

						res=MResource.getIdByName(getContext(), "id", "award_msg_img_ImageView");
						ImageView imageView = (ImageView) toastView.findViewById(res);
						// The prompt image loads asynchronously and can appear after the toast is
						// already on screen.
						ImageLoader.getInstance().displayImage(award.getPrompt_img(), imageView,imageLoadingListener);

						toast.setView(toastView);
						toast.show();
					}
				});// 设置事件

				// The view is added first so the LinearLayout gives it LinearLayout.LayoutParams;
				// before adding, getLayoutParams would return null and the cast below would fail.
				contentLayout.addView(awardImageView);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) awardImageView
						.getLayoutParams();
				// These are raw pixels, not dp, so the icons look different in size across screen
				// densities.
				layoutParams.leftMargin = 100;
				layoutParams.width = 110;
				layoutParams.height = 110;
				awardImageView.setLayoutParams(layoutParams);

				ImageLoader.getInstance().displayImage(award.getBottom_img(), awardImageView,
						imageLoadingListener);
			}
		}
	}

	// 外部设置的"邀请好友"点击事件
	public void setOnImageViewClickListener(View.OnClickListener onClickListener) {
		// A later call replaces the earlier listener, and null turns the button's forwarding off.
		onImageViewClickListener = onClickListener;
	}
}
