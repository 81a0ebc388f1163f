/*
 * A ViewPager that tells an optional MediaControl listener to stop when a finger goes down. It
 * tells the listener to start again when the gesture ends or is cancelled, and setListen sets the
 * listener.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.huluz.activity.callback.MediaControl;


public class ViewPagerStop extends ViewPager {
	private MediaControl listener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only DOWN, UP and CANCEL are matched, so pointer actions leave the listener
		// untouched.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener!=null) {
				listener.stop();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (listener!=null) {
				listener.start();
			}
			break;
		}
		// The event always reaches ViewPager afterwards, so paging works the same with or without
		// a listener.
		return super.dispatchTouchEvent(ev);
	}

	public void setListen(MediaControl listener) {
		this.listener = listener;
	}

	public void setNoScroll(boolean noScroll) {
		
	}

	public ViewPagerStop(Context context) {
		super(context);
	}

	public ViewPagerStop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
