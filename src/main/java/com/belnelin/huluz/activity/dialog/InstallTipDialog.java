/*
 * Shows an install hint whose poster and highlighted text depend on the device brand. bindViews
 * wires both buttons to the ReadyListener, with the phone button first saving key_phone_dialog as
 * true; neither button dismisses the dialog itself. Four exact brand strings get a square remote
 * poster and the shorter tip. Any other brand gets a 55dp local poster and the longer default tip.
 * Every branch colors the six characters 【继续安装】 with install_tip_highlight.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ReadyListener;

/**
 * 安装提示弹窗
 *
 */
public class InstallTipDialog extends Dialog {
    /**
     * Cast to Activity for every ScreenUtil call in bindViews, so the dialog must be built with an
     * Activity context or bindViews throws ClassCastException.
     */
    private Context context;
    private ReadyListener callback;
    private SimpleDraweeView posterImage;
    private TextView descText;
    private TextView confirmButton;
    private TextView phoneButton;
    /**
     * Side length in pixels of the square brand poster; only the four brand branches set it.
     */
    int imageSize;
    String installTipText = "安装时点击【继续安装】才能完成任务，不要选择应用商店安装哦～";
    String installTipTextDefault = "安装时请选择【继续安装】，不要选择官方推荐或升级安装，否则无法获得奖励～";
    SpannableString spannableDesc;

    public InstallTipDialog(Context context, ReadyListener callback) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
        this.callback = callback;
    }

    private void bindViews() {
        posterImage = (SimpleDraweeView) findViewById(R.id.cover);
        descText = findViewById(com.iBookStar.R.id.tv_des);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        phoneButton = (TextView) findViewById(R.id.tv_phone);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the callback runs, so code run by the callback
                // already sees it as true.
                YdApplication.getInstance().saveBoolean("key_phone_dialog", true);
                if (callback != null) {
                    callback.onClick();
                }
            }
        });

        // Build.BRAND is matched exactly, including case, so a brand reported in any other casing
        // takes the default branch.
        switch (Build.BRAND) {
            case "vivo":
                // Poster side is the screen width less 180dp: at 1080px wide and density 3, 1080 -
                // 540 = 540px square.
                imageSize = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dp2px((Activity) context, 180);
                ScreenUtil.setViewSize((Activity) context, posterImage, imageSize, imageSize);
                ImageLoader2.load(posterImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_vivo.png"));

                spannableDesc = new SpannableString(installTipText);
                //设置字体前景色
                spannableDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.install_tip_highlight)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                descText.setText(spannableDesc);
                break;
            case "OPPO":
                imageSize = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dp2px((Activity) context, 180);
                ScreenUtil.setViewSize((Activity) context, posterImage, imageSize, imageSize);
                ImageLoader2.load(posterImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_oppo.png"));

                spannableDesc = new SpannableString(installTipText);
                //设置字体前景色
                spannableDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.install_tip_highlight)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                descText.setText(spannableDesc);
                break;
            case "HUAWEI":
                imageSize = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dp2px((Activity) context, 180);
                ScreenUtil.setViewSize((Activity) context, posterImage, imageSize, imageSize);
                ImageLoader2.load(posterImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_huawei.png"));

                spannableDesc = new SpannableString(installTipText);
                //设置字体前景色
                spannableDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.install_tip_highlight)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                descText.setText(spannableDesc);
                break;
            case "Xiaomi":
                imageSize = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dp2px((Activity) context, 180);
                ScreenUtil.setViewSize((Activity) context, posterImage, imageSize, imageSize);
                ImageLoader2.load(posterImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_xiaomi.png"));

                spannableDesc = new SpannableString(installTipText);
                //设置字体前景色
                spannableDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.install_tip_highlight)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                descText.setText(spannableDesc);
                break;
            default:
                ScreenUtil.setViewSize((Activity) context, posterImage, ScreenUtil.dp2px((Activity) context, 55), ScreenUtil.dp2px((Activity) context, 55));
                ImageLoader2.load(posterImage, Uri.parse("res://com.belnelin.huluz/" + R.mipmap.install_tip_poster));

                spannableDesc = new SpannableString(installTipTextDefault);
                //设置字体前景色
                spannableDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.install_tip_highlight)), 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                descText.setText(spannableDesc);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_install_tip);
        // Back presses and outside taps do not close it; the window is full width with height
        // wrapping the content, and bindViews comes after setContentView so its lookups find the
        // views.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindViews();
    }
}
