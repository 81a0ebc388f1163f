/*
 * Draws a rounded bar that shows either a progress fill with a percentage label or a plain
 * caption. setProgress and setBtn change the state and invalidate the view. onDraw paints
 * everything itself without calling the TextView drawing, and it creates its paints lazily because
 * onDetachedFromWindow drops them.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belnelin.huluz.R;

public class VersionProgressView extends android.support.v7.widget.AppCompatTextView {
	/**
	 * This label is drawn at the centre. setBtn sets it, and onDraw overwrites it with the
	 * percentage while progress is above zero.
	 */
	private String text;
	private int progress;
	private Paint textPaint,progressPaint,backgroundPaint,emptyPaint;


	public VersionProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VersionProgressView(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		emptyPaint = null;
		backgroundPaint = null;
		progressPaint = null;
		textPaint = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int androidSdk = android.os.Build.VERSION.SDK_INT;
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// A corner radius of half the height gives fully round ends.
		int round = height/2;

		canvas.drawColor(Color.TRANSPARENT);
		if(progress>0){
			if(backgroundPaint==null)backgroundPaint = new Paint();
			backgroundPaint.setColor(Color.parseColor("#d7d8e2"));
			backgroundPaint.setStyle(Paint.Style.FILL);
			// The float-coordinate drawRoundRect is available from Lollipop on, so older versions
			// get square corners.
			if(androidSdk>=android.os.Build.VERSION_CODES.LOLLIPOP){
				canvas.drawRoundRect(0, 0, width, height, round, round, backgroundPaint);
			}else {
				canvas.drawRect(0, 0, width, height,backgroundPaint);
			}

			if(progressPaint==null)progressPaint = new Paint();
			progressPaint.setColor(Color.parseColor("#52ddc5"));
			progressPaint.setStyle(Paint.Style.FILL);
			// Integer fill width: progress 40 on a 300-pixel bar gives 120.
			int currentWidth = progress * width/100;
			if(androidSdk>=android.os.Build.VERSION_CODES.LOLLIPOP){
				canvas.drawRoundRect(0, 0, currentWidth, height, round, round, progressPaint);
			}else {
				canvas.drawRect(0, 0, currentWidth,height,progressPaint);
			}

			text = progress+"%";
		}else {
			if(emptyPaint==null)emptyPaint = new Paint();
			emptyPaint.setColor(getResources().getColor(R.color.color_bdbdbd));
			emptyPaint.setStyle(Paint.Style.FILL);
			if(androidSdk>=android.os.Build.VERSION_CODES.LOLLIPOP){
				canvas.drawRoundRect(0, 0, width, height, round, round, emptyPaint);
			}else {
				canvas.drawRect(0, 0, width, height,emptyPaint);
			}
		}

		if(textPaint==null)textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(45);
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		float textWidth = textPaint.measureText(text);
		// Centres the label horizontally. The baseline sits below the middle by half of (|ascent|
		// minus descent), so the glyphs are centred vertically.
		final float x = (getWidth() - textWidth) / 2;
		final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		final float distance = (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
		float baseLine =  getHeight() / 2 + distance;
		canvas.drawText(text, x, baseLine , textPaint);
	}

	public void setProgress(int step){
		// Clamps the value to 0..100, and 0 switches onDraw to the empty-bar branch.
		if(step>100)step = 100;
		else if(step<0)step = 0;
		progress = step;
		invalidate();
	}

	public void setBtn(String btnText) {
		// Zero progress makes onDraw show this caption on the empty bar instead of a percentage.
		progress = 0;
		text = btnText;
		invalidate();
	}

}
