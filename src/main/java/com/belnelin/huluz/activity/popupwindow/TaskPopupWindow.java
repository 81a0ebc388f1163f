/*
 * Builds a popup menu from answer_popupwindow with three clickable texts that all share one
 * caller-supplied listener. Three flags passed at construction decide which of three rows are
 * hidden. They can be changed later through the public setters, where true means hidden. The
 * constructor inflates the layout, looks up the views, applies the flags, then sets up the window
 * and dims the host activity right away.
 */
package com.belnelin.huluz.activity.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelin.huluz.R;

/**
 * 自定义PopupWindow实现
 */
public class TaskPopupWindow extends PopupWindow {

    private static final String TAG = "CustomPopWindow";
    private Activity context;
    /**
     * Inflated once in the constructor with no parent. initView looks its children up, and
     * initPopWindow sets it as the window content.
     */
    private final View view;
    private View.OnClickListener itemClick;
    private TextView tvKefu;
    private TextView tvGongkue;
    private TextView tvFangqi;
    private LinearLayout llKefu;
    private LinearLayout llGonglue;
    private LinearLayout llTask;
    private boolean kefu;
    private boolean gonglue;
    private boolean task;

    /**
     * kefu, gonglue and task are "hide" flags. For example, passing true, false, false hides only
     * ll_kefu. initView must run before initPopWindow, because the content view holds the rows
     * whose visibility is set here.
     */
    public TaskPopupWindow(Activity context, View.OnClickListener itemClick, boolean kefu, boolean gonglue, boolean task) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.answer_popupwindow, null);
        this.itemClick = itemClick;
        this.context = context;
        this.kefu = kefu;
        this.task = task;
        this.gonglue = gonglue;
        initView();
        initPopWindow();
    }

    private void initView() {
        tvKefu = (TextView) view.findViewById(R.id.tv_kefu);
        tvGongkue = (TextView) view.findViewById(R.id.tv_gonglue);
        tvFangqi = (TextView) view.findViewById(R.id.tv_fangqi);
        llKefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        llGonglue = (LinearLayout) view.findViewById(R.id.ll_gonglue);
        llTask = (LinearLayout) view.findViewById(R.id.ll_task);
        // All three texts share one listener, so the caller must tell the taps apart, for example
        // by view id.
        tvKefu.setOnClickListener(itemClick);
        tvGongkue.setOnClickListener(itemClick);
        tvFangqi.setOnClickListener(itemClick);
        setKefu(kefu);
        setGonglue(gonglue);
        // The task flag controls ll_task through setForget. The kefu and gonglue flags go to the
        // setters of the same name.
        setForget(task);
    }

    // true hides the row, false shows it
    public void setForget(boolean hide) {
        if (hide) {
            llTask.setVisibility(View.GONE);
        } else {
            llTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true sets ll_gonglue to GONE, which also frees its space in the WRAP_CONTENT window. false
     * makes it visible.
     */
    public void setGonglue(boolean hide) {
        if (hide) {
            llGonglue.setVisibility(View.GONE);
        } else {
            llGonglue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true sets ll_kefu to GONE, false makes it visible. It can be called again after construction
     * to change the menu.
     */
    public void setKefu(boolean hide) {
        if (hide) {
            llKefu.setVisibility(View.GONE);
        } else {
            llKefu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置窗体
     */
    private void initPopWindow() {
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable and outside touch both set, a tap outside the popup or the back key can
        // dismiss it. This depends on the background drawable set just below.
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xffffff);
        // 点back键和其他的地方使其消失
        this.setBackgroundDrawable(dw);
        // The host activity is dimmed as soon as the popup is constructed, before it is shown.
        backgroundAlpha(context, 0.5f);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // The alpha is written to the whole activity window's attributes, and FLAG_DIM_BEHIND is
        // added. setAttributes then applies both. The value stays until another call sets it
        // again.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
