/*
 * Paints a text view as a progress bar: a base fill, a progress fill composited inside a rounded
 * shape, and centred text. A progress of -1 is button mode, showing only the base and the caption
 * from setBtn or mpv_text. From 0 to 100 the bar is drawn, and unless paused the caption becomes
 * the percentage. Colours, radius, text size and round ends come from the mpv_ attributes.
 * onMeasure caches the size that onDraw paints, and the paints are created lazily.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.R;

public class MyProgressView extends AppCompatTextView {
    /**
     * -1 means button mode with no bar. setProgress keeps accepted values within 0 to 100.
     */
    private int progress = -1;
    private int bgColor = getResources().getColor(R.color.main_color);
    private int progressColor = getResources().getColor(R.color.white);
    private int textColor = getResources().getColor(R.color.white);
    private int borderColor = getResources().getColor(R.color.step_text_gray);
    private int cornerRadius = 0;
    private int textSize = 10;
    Xfermode xfermode;
    private boolean roundProgressEnds;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * The only text drawn. onDraw never calls super, so TextView's own text and background are not
     * painted.
     */
    private String preStr;
    private boolean paused;
    private boolean hasProgress;

    public boolean getIsHasProgress() {
        return hasProgress;
    }

    public MyProgressView(Context context) {
        super(context);
    }

    public String getPreStr() {
        return preStr;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onDraw rebuilds each paint when it is null, so after reattaching the view draws as
        // before.
        bgPaint = null;
        progressPaint = null;
        textPaint = null;
        super.onDetachedFromWindow();
    }

    int viewWidth;
    int viewHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        int corner = cornerRadius;
        canvas.drawColor(Color.TRANSPARENT);
        if (bgPaint == null) {
            bgPaint = new Paint();
        }
        bgPaint.setXfermode(null);
        // A positive progress makes the base fill progressColor. At -1 or 0 the base fill is
        // bgColor.
        bgPaint.setColor(progress > 0 ? progressColor : bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        // The float drawRoundRect overload needs API 21, so older devices, like a zero radius, get
        // a square rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && corner > 0) {
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, corner, corner, bgPaint);
        } else {
            canvas.drawRect(0, 0, viewWidth, viewHeight, bgPaint);
        }
        bgPaint.setXfermode(xfermode);
        if (progress > -1) {
            if (progressPaint == null) {
                progressPaint = new Paint();
                progressPaint.setAntiAlias(true);
            }
            // Example: a width of 300 at 45 gives 300 × 0.45 + 0.5 = 135.5, which truncates to 135
            // px. The added 0.5 rounds to the nearest pixel.
            int progressWidth = (int) (viewWidth * (progress * 1.0f / 100) + 0.5f);
            int saveFlags = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG;
            corner = cornerRadius;
            // The offscreen layer holds only the progressColor shape. The SRC_ATOP fill that
            // follows then paints bgColor inside that shape and not over the base already drawn.
            int saveCount = canvas.saveLayer(null, null, saveFlags);
            progressPaint.setColor(progressColor);
            canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), corner, corner, progressPaint);
            progressPaint.setXfermode(xfermode);
            progressPaint.setColor(bgColor);
            progressPaint.setStyle(Paint.Style.FILL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (roundProgressEnds && corner > 0) {
                    // The rect runs from progressWidth − viewWidth to progressWidth, so it covers
                    // the first progressWidth pixels. Its left end lies off the view, and only its
                    // right end shows rounded.
                    canvas.drawRoundRect(new RectF(progressWidth - viewWidth, 0, progressWidth, viewHeight), corner, corner, progressPaint);
                } else {
                    canvas.drawRoundRect(new RectF(progressWidth - viewWidth, 0, progressWidth, viewHeight), 0, 0, progressPaint);
                }
            } else {
                canvas.drawRect(0, 0, progressWidth, viewHeight, progressPaint);
            }
            // While paused, the caption given to setIsPause stays in place of the percentage.
            if (!paused) {
                preStr = progress + "%";
            }
            progressPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
        if (!TextUtils.isEmpty(preStr)) {
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
            }
            float twidth = textPaint.measureText(preStr);
            float x = (getWidth() - twidth) / 2;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // x centres the measured text width. The baseline is half the height plus half of
            // (|ascent| − descent), which centres the glyphs vertically.
            float y = getHeight() / 2 + (Math.abs(fm.ascent) - fm.descent) / 2;
            canvas.drawText(preStr, x, y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyProgressView);
        bgColor = a.getInt(R.styleable.MyProgressView_mpv_bgColor, getResources().getColor(R.color.main_color));
        progressColor = a.getInt(R.styleable.MyProgressView_mpv_progressColor, getResources().getColor(R.color.white));
        textColor = a.getInt(R.styleable.MyProgressView_mpv_textColor, getResources().getColor(R.color.white));
        cornerRadius = a.getDimensionPixelSize(R.styleable.MyProgressView_mpv_cornerRadius, 0);
        textSize = a.getDimensionPixelSize(R.styleable.MyProgressView_mpv_textSize, 12);
        roundProgressEnds = a.getBoolean(R.styleable.MyProgressView_mpv_roundEnds, false);
        preStr = a.getString(R.styleable.MyProgressView_mpv_text);
        a.recycle();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        this.invalidate();
    }

    /**
     * Progress -1 hides the bar on the next draw, and msg becomes the caption.
     */
    public void setBtn(String msg) {
        this.progress = -1;
        preStr = msg;
        this.invalidate();
    }

    public void setIsHasProgress() {
        this.hasProgress = false;
    }

    public void setIsPause(boolean flag, String msg) {
        preStr = msg;
        paused = flag;
        this.invalidate();
    }

    /**
     * hasProgress turns true even if the value is then ignored. An unchanged value is skipped
     * unless it is 0, a negative value is dropped, and anything above 100 is stored as 100. An
     * accepted value clears paused, so the next draw shows the percentage.
     */
    public void setProgress(int progress) {
        hasProgress = true;
        if (progress == 0 || progress != this.progress) {
            if (progress >= 0) {
                paused = false;
                Logger.error("progress", progress + "");
                if (progress > 100) {
                    this.progress = 100;
                } else {
                    this.progress = progress <= 0 ? 0 : progress;
                }
                this.invalidate();
            }
        }
    }

    /**
     * A String argument resolves to this overload, not to TextView's setText(CharSequence). The
     * text therefore goes to preStr and button mode starts.
     */
    public void setText(String msg) {
        setBtn(msg);
    }


    /**
     * Unlike setProgress, this stores the value as given and leaves hasProgress untouched.
     */
    public void setIsPause(boolean flag, String msg, int progress) {
        this.progress = progress;
        preStr = msg;
        paused = flag;
        this.invalidate();
    }
}
