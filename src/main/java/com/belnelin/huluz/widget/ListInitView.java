package com.belnelin.huluz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State view laid over a list: loading (a spinner), error (tap to retry), nothing (an optional image
 * and a text, tappable) or not logged in (tap to log in). Hiding it shows the list below. The
 * callers name the same states and calls in several ways, all kept here.
 */
public class ListInitView extends FrameLayout {

    public static final int LOADING = 1;
    public static final int STATE_LOADING = LOADING;
    public static final int STATUS_LOADING = LOADING;
    public static final int ERROR = 2;
    public static final int STATE_ERR = ERROR;
    public static final int STATE_ERROR = ERROR;
    public static final int STATUS_ERROR = ERROR;
    public static final int EMPTY = 3;
    public static final int STATE_EMPTY = EMPTY;
    public static final int STATE_NOTHING = EMPTY;
    public static final int STATUS_EMPTY = EMPTY;
    public static final int STATE_NO_LOGIN = 4;

    private final ProgressBar loadingBar;
    private final TextView errorText;
    private final LinearLayout nothingLayout;
    private final ImageView nothingImage;
    private final TextView nothingText;
    private final TextView noLoginText;

    public ListInitView(Context context) {
        this(context, null);
    }

    public ListInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingBar = new ProgressBar(context);
        addView(loadingBar, centered());
        errorText = label(context, "加载失败，点击重试");
        addView(errorText, centered());
        nothingLayout = new LinearLayout(context);
        nothingLayout.setOrientation(LinearLayout.VERTICAL);
        nothingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        nothingImage = new ImageView(context);
        nothingImage.setVisibility(GONE);
        nothingLayout.addView(nothingImage);
        nothingText = label(context, "暂无数据");
        nothingLayout.addView(nothingText);
        addView(nothingLayout, centered());
        noLoginText = label(context, "登录后查看，点击登录");
        addView(noLoginText, centered());
        show(LOADING);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        return view;
    }

    private static LayoutParams centered() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void show(int state) {
        setVisibility(VISIBLE);
        loadingBar.setVisibility(state == LOADING ? VISIBLE : GONE);
        errorText.setVisibility(state == ERROR ? VISIBLE : GONE);
        nothingLayout.setVisibility(state == EMPTY ? VISIBLE : GONE);
        noLoginText.setVisibility(state == STATE_NO_LOGIN ? VISIBLE : GONE);
    }

    public void showState(int state) {
        show(state);
    }

    public void setState(int state) {
        show(state);
    }

    public void setStatus(int state) {
        show(state);
    }

    public void showStatus(int state) {
        show(state);
    }

    /** Hides the state view, so the list below shows. */
    public void hide() {
        setVisibility(GONE);
    }

    public void hideStatus() {
        hide();
    }

    public void showContent() {
        hide();
    }

    public void showList() {
        hide();
    }

    public void setErrClick(View.OnClickListener listener) {
        errorText.setOnClickListener(listener);
    }

    public void setNothingClick(View.OnClickListener listener) {
        nothingLayout.setOnClickListener(listener);
    }

    public void setNoLoginClick(View.OnClickListener listener) {
        noLoginText.setOnClickListener(listener);
    }

    public void setNothingText(String text) {
        nothingText.setText(text);
    }

    /** @param resId image shown above the nothing text; 0 shows none */
    public void setNothingImg(int resId) {
        if (resId == 0) {
            nothingImage.setVisibility(GONE);
        } else {
            nothingImage.setImageResource(resId);
            nothingImage.setVisibility(VISIBLE);
        }
    }
}
