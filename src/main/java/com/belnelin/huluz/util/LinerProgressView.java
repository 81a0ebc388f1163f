/*
 * Draws a rounded progress bar with a gradient fill and centred text, and also serves as a plain
 * button. A progress of -1 is button mode (the initial value, also set by setBtn) and paints the
 * whole view with the gradient, as does 100. Other values paint the background and then the
 * gradient up to the filled width inside an offscreen layer. setProgress updates the percentage
 * and clears the pause, while setIsPause keeps the caller's text. Width, height and the xfermode
 * are set in onLayout, so drawing relies on layout having run.
 */
package com.belnelin.huluz.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;

public class LinerProgressView extends View {

    private LinearGradient gradient;
    private int viewHeight;
    private int viewWidth;
    private Paint paint;
    private int bgColor;
    private int textColor;
    private Paint textPaint;
    private int cornerRadius;
    private RectF progressRect = new RectF();

    Xfermode xfermode;
    /**
     * -1 marks button mode; 0 to 100 is a percentage.
     */
    private int progress = -1;
    private int textSize = 10;
    private String text;
    private boolean isRounded;
    private boolean hasProgress;
    private boolean paused;

    public void setMaxCount(int maxCount) {

    }

    public LinerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean getIsHasProgress() {
        return hasProgress;
    }

    public String getPreStr() {
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        textPaint = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient is created from the size at first draw and rebuilt after the view is laid
        // out again.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, viewWidth, viewHeight, new int[]{getResources().getColor(R.color.progress_gradient_start), getResources().getColor(R.color.progress_gradient_end)}, null, Shader.TileMode.CLAMP);
        }
        // The filled width rounds to the nearest pixel: width 200 and progress 37 give 74.5,
        // truncated to 74.
        int fillWidth = (int) (viewWidth * (progress * 1.0f / 100) + 0.5f);
        // The layer isolates the background, so SRC_ATOP on the fill paints only where the rounded
        // background already is, clipping the gradient to its shape.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        if (progress == 100 || progress == -1) {
            paint.setShader(gradient);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        } else {
            paint.setShader(null);
            paint.setColor(bgColor);
            RectF rect = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setXfermode(xfermode);
            paint.setShader(gradient);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isRounded && cornerRadius > 0) {
                    // The fill rect is one full view width ending at fillWidth, so only its right
                    // end is rounded inside the view. For example, fillWidth 74 of 200 spans -126
                    // to 74.
                    RectF fillRect = new RectF(fillWidth - viewWidth, 0, fillWidth, viewHeight);
                    canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, paint);
                } else {
                    RectF fillRect = new RectF(fillWidth - viewWidth, 0, fillWidth, viewHeight);
                    canvas.drawRoundRect(fillRect, 0, 0, paint);
                }
            } else {
                canvas.drawRect(0, 0, fillWidth, viewHeight, paint);
            }
        }
        // While paused, the text set by setIsPause is kept. Otherwise the percentage replaces it,
        // and in button mode the button text stays.
        if (!paused && progress != -1) {
            text = progress + "%";
        }
        paint.setXfermode(null);
        canvas.restoreToCount(count);
        Logger.error("text-----", "" + text);
        if (!TextUtils.isEmpty(text)) {
            // The text paint is built lazily with the colour and sp size current at that time. It
            // is cleared on detach, so a reattached view rebuilds it.
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(ScreenUtil.sp2px(YdApplication.getInstance(), textSize));
                textPaint.setColor(textColor);
            }
            float textWidth = textPaint.measureText(text);
            float textX = (getWidth() - textWidth) / 2;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // The baseline centres the glyphs vertically: half the height plus half of the ascent
            // magnitude minus the descent.
            float textY = getHeight() / 2
                    + (Math.abs(metrics.ascent) - metrics.descent) / 2;
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        viewHeight = bottom - top;
        viewWidth = right - left;
        progressRect.set(0, 0, viewWidth, viewHeight);
        if (changed) {
            gradient = null;
        }
    }

    public void setBtn(String buttonText) {
        progress = -1;
        text = buttonText;
        invalidate();
    }

    public void setIsHasProgress() {
        hasProgress = false;
    }

    public void setIsPause(boolean isPause, String text) {
        this.text = text;
        this.paused = isPause;
        invalidate();
    }

    public void setProgress(int progress) {
        hasProgress = true;
        // Negative values are ignored, and so is a repeat of the current value unless it is 0.
        // hasProgress is set true even when the value is ignored.
        if ((progress == 0 || progress != this.progress) && progress >= 0) {
            paused = false;
            Logger.error("progress", "" + progress);
            // Values above 100 clamp to 100. Negatives never reach this point, so the lower clamp
            // only ever sees 0.
            if (progress > 100)
                progress = 100;
            else if (progress <= 0)
                progress = 0;
            this.progress = progress;
            invalidate();
        }
    }

    public void setIsPause(boolean isPause, String text, int mProgress) {
        // Unlike setProgress, this stores the value unclamped, so -1 returns to button mode and
        // values above 100 widen the fill beyond the view.
        this.progress = mProgress;
        this.text = text;
        this.paused = isPause;
        invalidate();
    }

    public LinerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes. The other constructors leave the colours and
        // radius at 0 and get their xfermode in onLayout.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Attributes are read by index. Colours are read with getInt; textSize is read as a
        // dimension and kept in sp, defaulting to 10.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownProgressView);
        int progColor = typedArray.getInt(R.styleable.DownProgressView_dpv_progressColor, getResources().getColor(R.color.main_color));
        bgColor = typedArray.getInt(R.styleable.DownProgressView_dpv_bgColor, getResources().getColor(R.color.white));
        textColor = typedArray.getInt(R.styleable.DownProgressView_dpv_textColor, getResources().getColor(R.color.white));
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.DownProgressView_dpv_cornerRadius, 0);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // The pixel dimension is divided back to sp: 12sp at scaledDensity 3 is 36 px, giving 12.
        // When the attribute is absent, the result is 10.
        textSize = Math.round(typedArray.getDimension(R.styleable.DownProgressView_dpv_textSize, 10 * scaledDensity) / scaledDensity);
        isRounded = typedArray.getBoolean(R.styleable.DownProgressView_dpv_rounded, false);
        text = typedArray.getString(R.styleable.DownProgressView_dpv_text);
        typedArray.recycle();
        initPaint(context);
    }

    public LinerProgressView(Context context) {
        super(context);
        initPaint(context);
    }
}
