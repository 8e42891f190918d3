/*
 * ListView with an inflated header and footer whose layouts and ids are looked up by name through
 * MResource. onTouchEvent records the finger's y on ACTION_DOWN and compares it with the release
 * point on ACTION_UP. The flags refreshOpen and refreshing decide whether that gesture starts a
 * load. The caller must call taskFinished after each onRefresh, or no later pull can load.
 */
package com.beldelin.platform.fbsdk.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beldelin.platform.fbsdk.libs.tools4kunlun.MResource;
import com.beldelin.platform.fbsdk.libs.tools4kunlun.Utility;

/**
 * 上拉加载更多的列表: pulling up past the end of the list while refresh is open asks the
 * OnRefreshListener for more; the footer shows progress until taskFinished.
 */
public class DragToReFreshView extends ListView {

	/** 加载更多的监听 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private View headContentView;
	private View footContentView;
	private View footProgressBar;
	private View footHintView;
	/** Open at first; closeRefresh stops further loads. */
	private boolean refreshOpen = true;
	/** From a load's start until taskFinished, so one pull starts one load. */
	private boolean refreshing = false;
	private float downY;
	/** How far (50dp) the finger must move up at the end of the list. */
	private int pullDistance;

	public DragToReFreshView(Context context) {
		super(context);
		init(null);
	}

	public DragToReFreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DragToReFreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		Context context = getContext();
		if (attrs != null) {
			// The styleable array is found by name at run time, so the DragToReFreshView
			// attributes must exist in the app's resources.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, MResource.getStyleable(context, "DragToReFreshView"));
			Drawable divider = typedArray.getDrawable(MResource.getIdByName(context, "styleable", "DragToReFreshView_divider"));
			if (divider != null) {
				setDivider(divider);
			}
			// recycle hands the TypedArray back to the framework, so it must follow the last read.
			typedArray.recycle();
		}

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View headView = layoutInflater.inflate(MResource.getIdByName(context, "layout", "beldelin_fb_xlistview_header"), null);
		headContentView = headView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_xlistview_header_content"));
		// Passing false makes the header row unselectable, and the footer below is added the same
		// way.
		addHeaderView(headView, null, false);

		View footView = layoutInflater.inflate(MResource.getIdByName(context, "layout", "beldelin_fb_xlistview_footer"), null);
		footContentView = footView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_xlistview_footer_content"));
		footProgressBar = footView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_xlistview_footer_progressbar"));
		footHintView = footView.findViewById(MResource.getIdByName(context, "id", "beldelin_fb_xlistview_footer_hint_textview"));
		addFooterView(footView, null, false);

		// Converted once through Utility.dip2px and kept for every later comparison.
		pullDistance = Utility.dip2px(context, 50);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		// downY minus the release y is positive for an upward pull. With a pullDistance of 150,
		// pressing at y 900 and releasing at y 700 gives 200, which starts a load only if the last
		// position is visible.
		case MotionEvent.ACTION_UP:
			// The footer is the last row, so it is on screen only at the end of the list.
			if (refreshOpen && !refreshing && downY - ev.getY() > pullDistance
					&& getLastVisiblePosition() == getCount() - 1) {
				// Set before the listener runs, so a second release during the load cannot start
				// another one.
				refreshing = true;
				footHintView.setVisibility(View.GONE);
				footProgressBar.setVisibility(View.VISIBLE);
				// Without a listener, the footer keeps showing progress until taskFinished is
				// called.
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			}
			break;
		default:
			break;
		}
		// Every event still reaches ListView, so scrolling and clicks behave as usual and the pull
		// check only observes.
		return super.onTouchEvent(ev);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** 加载结束: the footer shows its hint again and the next pull may load. */
	public void taskFinished() {
		refreshing = false;
		footProgressBar.setVisibility(View.GONE);
		footHintView.setVisibility(View.VISIBLE);
	}

	public void openRefresh() {
		refreshOpen = true;
	}

	public void closeRefresh() {
		// Doesn't stop a load already under way, only blocks later pulls.
		refreshOpen = false;
	}

	public void showHeadAndFootView() {
		headContentView.setVisibility(View.VISIBLE);
		footContentView.setVisibility(View.VISIBLE);
	}

	public void hideHeadAndFootView() {
		// GONE removes the contents' space, while the header and footer rows themselves stay in
		// the list.
		headContentView.setVisibility(View.GONE);
		footContentView.setVisibility(View.GONE);
	}
}
