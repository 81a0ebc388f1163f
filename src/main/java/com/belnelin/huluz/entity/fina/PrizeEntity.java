/*
 * One prize tile's data plus an optional Bitmap and a ClickListener; click() forwards to the
 * listener, doing nothing when none is set.
 */
package com.belnelin.huluz.entity.fina;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.belnelin.huluz.entity.BaseEntity;

public class PrizeEntity extends BaseEntity {
	
	public interface ClickListener {
		public void onClick();
	}

	public int id;

	public String imgSrc;
	
	public String title;
	
	public float price;
	
	Rect rect;
	
	public Bitmap bitmap;
	
	ClickListener listener;
	
	public ClickListener getListener() {
		return listener;
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public void click() {
		if(listener != null) {
			listener.onClick();
		}
	}
	
	/**
	 * True only when the point lies strictly inside the middle third of a w-by-w square, using
	 * integer division: for w=300, both x and y must be 101 to 199.
	 */
	public boolean isClick(Point point,int w) {
		int x = point.x;
		int y = point.y;
		return (x > w/3 & x < w/3*2) & (y > w/3 & y < w/3*2);
	}
}
