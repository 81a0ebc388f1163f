/*
 * Scroll listener that hides or reveals optional top and bottom views by scroll direction, toggles
 * a pull-to-refresh and reports position hooks. Each onScrolled call compares the current vertical
 * offset with mLastY from the previous call to tell the direction. The bottom view moves through a
 * lazily made Handler after a 100 ms delay, with message 0 hiding it and 1 showing it, while the
 * top view moves at once through CommManager. Views left unset are skipped.
 */
package com.belnelin.huluz.listener;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import com.belnelin.huluz.manager.CommManager;

public class RecycleBottomListener extends RecyclerView.OnScrollListener {

	/**
	 * Offset from the previous call; it starts at 0, so any first positive offset counts as a
	 * rise.
	 */
	private int mLastY;
	private View mBottomHideView, mTopHideView, mTopShouldMarginView;
	private SwipeRefreshLayout mSwiper;
	private Handler mBottomHideHandler;
	private Interpolator mInterTop, mInterBottom;

	public RecycleBottomListener() {

	}

	/**
	 * With a swiper, refresh stays enabled only at offset 0.
	 */
	public RecycleBottomListener(SwipeRefreshLayout swiper) {
		mSwiper = swiper;
	}

	/**
	 * 隐藏项顶部
	 * 
	 * @param topHideView
	 * @param topShouldMarginView
	 *            隐藏项隐藏时需要距顶部间距的view
	 * @param interpolator
	 *            插值起
	 */
	public void setTopHideView(View topHideView, View topShouldMarginView, Interpolator interpolator) {
		mTopHideView = topHideView;
		mTopShouldMarginView = topShouldMarginView;
		mInterTop = interpolator;
	}

	/**
	 * 隐藏项底部
	 * 
	 * @param bottomHideView
	 * @param interpolator
	 *            插值起
	 */
	public void setBottomHideView(View bottomHideView, Interpolator interpolator) {
		mBottomHideView = bottomHideView;
		mInterBottom = interpolator;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Hooks fire on every scroll event, so overrides see repeated calls while a state holds.
		if (isSlideToBottom(recyclerView)) {
			onBottom();
		}
		onDeep(isDeep(recyclerView));
		onTop(recyclerView.computeVerticalScrollOffset() == 0);
		if (mSwiper != null) {
			mSwiper.setEnabled(recyclerView.computeVerticalScrollOffset() == 0);
		}
		// 向上滑底部隐藏
		if (recyclerView.computeVerticalScrollOffset() > mLastY) {
			if (mBottomHideView != null) {
				if (mBottomHideHandler == null) {
					createBottomHideHandler();
				}
				// Clearing pending hides first leaves one hide 100 ms after the last rising event;
				// a pending show still fires.
				mBottomHideHandler.removeMessages(0);
				mBottomHideHandler.sendEmptyMessageDelayed(0, 100);
			}
			if (null != mTopHideView) {
				CommManager.hideToTop(mTopHideView, mTopShouldMarginView, mInterTop);
			}
		} else if (recyclerView.computeVerticalScrollOffset() < mLastY) { // 向下滑底部显示
			if (mBottomHideView != null) {
				if (mBottomHideHandler == null) {
					createBottomHideHandler();
				}
				mBottomHideHandler.removeMessages(1);
				mBottomHideHandler.sendEmptyMessageDelayed(1, 100);
			}
			if (null != mTopHideView) {
				CommManager.showFromTop(mTopHideView, mTopShouldMarginView, mInterTop);
			}
		}
		mLastY = recyclerView.computeVerticalScrollOffset();
	}

	/**
	 * The no-argument Handler binds to the calling thread's Looper.
	 */
	private void createBottomHideHandler() {
		mBottomHideHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					CommManager.showFromBottom(mBottomHideView, mInterBottom);
				} else {
					CommManager.hideToBottom(mBottomHideView, mInterBottom);
				}
			}
		};
	}

	/**
	 * 判断是否滑到底部
	 * 
	 * @param recyclerView
	 * @return
	 */
	private boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) {
			return false;
		}
		// For example, extent 800 + offset 1200 >= range 2000 counts as bottom; content shorter
		// than the view also counts.
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
				.computeVerticalScrollRange()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否滑到较深
	 * 
	 * @param recyclerView
	 * @return
	 */
	private boolean isDeep(RecyclerView recyclerView) {
		if (recyclerView == null) {
			return false;
		}
		// Offset 1201 is deep, 1200 is not.
		if (recyclerView.computeVerticalScrollOffset() > 1200) {
			return true;
		}
		return false;
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	public void onBottom() {
	}

	public void onDeep(boolean bool) {
	}

	public void onTop(boolean bool) {
	}
}
