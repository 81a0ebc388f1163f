/*
 * Builds a smaller variant of the task popup menu from answer_popupwindow1, in which only the
 * ll_gonglue row can be hidden and only at construction. Its three texts share one caller-supplied
 * listener. The window is set to wrap content, can be dismissed by an outside tap, and dims the
 * host activity as soon as it is constructed.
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
public class TaskPopupWindow1 extends PopupWindow {

    private Activity context;
    private View view;
    private LinearLayout llGonglue;
    private View.OnClickListener itemClick;
    /**
     * true hides the ll_gonglue row. It is read only once, in initView, so changing it later has
     * no effect.
     */
    private boolean gonglue;

    public TaskPopupWindow1(Activity context, View.OnClickListener itemClick,boolean gonglue) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.answer_popupwindow1, null);
        this.itemClick = itemClick;
        this.context = context;
        this.gonglue = gonglue;
        // initView must run before initPopWindow, which sets the inflated view as the popup
        // content.
        initView();
        initPopWindow();
    }

    private void initView() {
        llGonglue = (LinearLayout) view.findViewById(R.id.ll_gonglue);
        // GONE removes the row from layout, so the WRAP_CONTENT popup shrinks. VISIBLE shows it.
        if (gonglue) {
            llGonglue.setVisibility(View.GONE);
        } else {
            llGonglue.setVisibility(View.VISIBLE);
        }
        TextView tvKefu = (TextView) view.findViewById(R.id.tv_kefu);
        TextView tvGongkue = (TextView) view.findViewById(R.id.tv_gonglue);
        TextView tvFangqi = (TextView) view.findViewById(R.id.tv_fangqi);
        // One listener receives all three taps, so it must tell them apart, for example by view
        // id.
        tvKefu.setOnClickListener(itemClick);
        tvGongkue.setOnClickListener(itemClick);
        tvFangqi.setOnClickListener(itemClick);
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
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xffffff);
        // 点back键和其他的地方使其消失
        this.setBackgroundDrawable(dw);
        // The dimming happens at construction, not when the popup is shown.
        backgroundAlpha(context, 0.5f);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // The alpha applies to the whole activity window together with FLAG_DIM_BEHIND, and stays
        // until another call sets it again.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
