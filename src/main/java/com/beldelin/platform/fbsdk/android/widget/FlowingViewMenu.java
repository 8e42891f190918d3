/*
 * Builds a 48 dp colored toolbar in code for a web page screen, with back, forward and refresh
 * images on the left and a return button pinned to the right. mainView creates the bar and calls
 * the four view builders. Each builder registers this object as the click listener, and onClick
 * routes each click by the view's tag string to the matching WebViewMenuListener method. The back
 * and forward images are kept in fields so that setGobackCanclick and setGoforwardCanclick can
 * swap their images later. For that reason mainView, or leftImgView and rightImgView, must run
 * before those setters.
 */
package com.beldelin.platform.fbsdk.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beldelin.platform.fbsdk.libs.tools4kunlun.Utility;

/**
 * web页面菜单布局
 */
public class FlowingViewMenu implements View.OnClickListener {

	/**
	 * Context used to create every view, convert dp sizes and load asset bitmaps.
	 */
	private Context mContext;
	/**
	 * Replaced on each mainView call; the fields left and right likewise point only to the views
	 * from the latest build.
	 */
	private RelativeLayout mainLayout;
	private ImageView left, right;
	/**
	 * Null until setMenuListener runs, and clicks made before then are dropped.
	 */
	private WebViewMenuListener menuListener;
	
	public FlowingViewMenu(Context ctx){
		this.mContext = ctx;
	}
	
	public RelativeLayout mainView(){
		
		mainLayout = new RelativeLayout(mContext);
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(mContext, 48)));
		mainLayout.setBackgroundColor(Color.parseColor("#3b5998"));
		mainLayout.setPadding(Utility.dip2px(mContext, 10), Utility.dip2px(mContext, 5),
				Utility.dip2px(mContext, 10), Utility.dip2px(mContext, 5));
		
		// Add order only sets drawing order; placement comes from each child's rules, such as
		// rightImgView sitting RIGHT_OF the id 60011 that leftImgView sets.
		mainLayout.addView(leftImgView());
		mainLayout.addView(rightImgView());
		mainLayout.addView(refImgView());
		mainLayout.addView(gobackGame());
		
		return mainLayout;
	}
	
	/**
	 * 通过图片的名字获取图片
	 * 
	 * @param cxt
	 * @param imgUrl
	 * @return
	 */
	private Bitmap getBitmap(Context cxt, String imgUrl) {
		// Prefixes the name with the asset folder, so beldelin_fb_gohome.png becomes
		// /flowingViewMenu/beldelin_fb_gohome.png, then leaves the loading to
		// Utility.getBitmapFromAssets.
		return Utility.getBitmapFromAssets(cxt, "/flowingViewMenu/" + imgUrl);
	}
	
	/**
	 * 左
	 * @return
	 */
	public ImageView leftImgView(){
		
		left = new ImageView(mContext);
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		para.leftMargin = Utility.dip2px(mContext, 10);
		left.setLayoutParams(para);
		// rightImgView anchors to this id with RIGHT_OF, so the two numbers must change together.
		left.setId(60011);
		// Starts in the disabled look until setGobackCanclick(true) swaps it.
		left.setImageBitmap(getBitmap(mContext, "beldelin_fb_goback_disable.png"));
		// onClick matches on this tag, not on the id.
		left.setTag("click_left");
		left.setOnClickListener(this);
		
		return left;
	}
	
	/**
	 * 前进
	 * @return
	 */
	public ImageView rightImgView(){
		
		right = new ImageView(mContext);
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		para.addRule(RelativeLayout.RIGHT_OF, 60011);
		para.leftMargin = Utility.dip2px(mContext, 10);
		right.setLayoutParams(para);
		right.setId(60012);
		right.setImageBitmap(getBitmap(mContext, "beldelin_fb_goforward_disable.png"));
		right.setTag("click_right");
		right.setOnClickListener(this);
		
		return right;
	}
	
	/**
	 * 刷新
	 * @return
	 */
	public ImageView refImgView(){
		
		ImageView ref = new ImageView(mContext);
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		// Chains after the forward image, giving back, forward, refresh from left to right, each
		// 10 dp apart.
		para.addRule(RelativeLayout.RIGHT_OF, 60012);
		para.leftMargin = Utility.dip2px(mContext, 10);
		ref.setLayoutParams(para);
		ref.setId(60013);
		// The first drawable shows while pressed and the second otherwise, as stepImagePress
		// orders them.
		ref.setImageDrawable(stepImagePress(bitmapToDrawable(mContext, getBitmap(mContext,
				"beldelin_fb_refresh_disable.png")), bitmapToDrawable(mContext, getBitmap(
						mContext, "beldelin_fb_ic_refresh_inverse.png"))));
		ref.setTag("click_ref");
		ref.setOnClickListener(this);
		
		return ref;
	}
	
	/**
	 * 返回游戏
	 * @return
	 */
	@SuppressLint("NewApi")
	public Button gobackGame(){
		
		Button goback = new Button(mContext);
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
				Utility.dip2px(mContext, 96), RelativeLayout.LayoutParams.MATCH_PARENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		para.rightMargin = Utility.dip2px(mContext, 10);
		goback.setLayoutParams(para);
		goback.setTag("click_goback");
		goback.setBackground(stepImagePress(bitmapToDrawable(mContext, getBitmap(
				mContext, "beldelin_fb_gohome.png")), bitmapToDrawable(mContext, getBitmap(
						mContext, "beldelin_fb_gohome.png"))));
		goback.setOnClickListener(this);
		
		return goback;
	}

	/**
	 * 设置按钮点击的背景
	 * 
	 * @param press
	 * @param nomarl
	 * @return
	 */
	private StateListDrawable stepImagePress(Drawable press, Drawable nomarl) {
		StateListDrawable bg = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, and the empty set matches
		// every state, so the pressed entry must be added first or it would never show.
		bg.addState(new int[] { android.R.attr.state_pressed }, press);
		bg.addState(new int[] {}, nomarl);
		return bg;
	}

	/**
	 * bitmap转Drawable
	 * 
	 * @param context
	 * @param bitmap
	 * @return
	 */
	public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        // Passing the Resources lets the drawable scale the bitmap for the screen density.
        return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	/**
	 * 设置回退按钮的点击效果
	 * @param ok
	 */
	public void setGobackCanclick(boolean ok){
		
		// When enabled, the normal look is beldelin_fb_goback.png and the disabled image doubles
		// as the pressed look; when disabled, a plain bitmap with no pressed state is shown.
		if(ok){
			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[] { android.R.attr.state_pressed }, bitmapToDrawable(mContext, getBitmap(mContext,
					"beldelin_fb_goback_disable.png")));
			bg.addState(new int[] {}, bitmapToDrawable(mContext, getBitmap(mContext,
					"beldelin_fb_goback.png")));
			// Reads the left field, so this throws a NullPointerException if no view has been
			// built yet.
			left.setImageDrawable(bg);
			
		}else{
			left.setImageBitmap(getBitmap(mContext, "beldelin_fb_goback_disable.png"));
		}
	}
	
	/**
	 * 设置前进按钮的点击效果
	 * @param ok
	 */
	public void setGoforwardCanclick(boolean ok){
		
		// Same scheme as setGobackCanclick, applied to the forward image.
		if(ok){
			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[] { android.R.attr.state_pressed }, bitmapToDrawable(mContext, getBitmap(mContext,
					"beldelin_fb_goforward_disable.png")));
			bg.addState(new int[] {}, bitmapToDrawable(mContext, getBitmap(mContext,
					"beldelin_fb_goforward.png")));
			right.setImageDrawable(bg);
		}else{
			right.setImageBitmap(getBitmap(mContext, "beldelin_fb_goforward_disable.png"));
		}
	}

	@Override
	public void onClick(View v) {
		
		String tag = v.getTag().toString();
		if(tag != null && !tag.equals("")){
			
			// Any tag not listed here, and any click while no listener is set, does nothing.
			if(tag.equals("click_left")){
				/*回退按钮*/
				if(menuListener != null){
					menuListener.clickLeft();
				}
				
			}else if(tag.equals("click_right")){
				/*前进按钮*/
				if(menuListener != null){
					menuListener.clickRight();
				}
			}else if(tag.equals("click_ref")){
				/*刷新按钮*/
				if(menuListener != null){
					menuListener.clickRef();
				}
			}else if(tag.equals("click_goback")){
				/*返回游戏*/
				if(menuListener != null){
					menuListener.clickGoback();
				}
			}
		}
	}
	
	/**
	 * 菜单点击监听接口
	 */
	public interface WebViewMenuListener {
		/**
		 * 回退按钮点击事件监听
		 */
		public void clickLeft();
		
		/**
		 * 前进按钮点击事件监听
		 */
		public void clickRight();
		
		/**
		 * 刷新按钮点击事件监听
		 */
		public void clickRef();
		
		/**
		 * 返回游戏按钮点击事件监听
		 */
		public void clickGoback();
	}

	/**
	 * Can be called before or after the views are built, because onClick reads the field at click
	 * time.
	 */
	public void setMenuListener(WebViewMenuListener menuListener) {
		this.menuListener = menuListener;
	}

}
