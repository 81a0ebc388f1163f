/*
 * Shows a non-cancelable install-tip dialog whose picture and highlighted instruction depend on
 * the device brand from Build.BRAND. The constructor keeps the context and callback. onCreate sets
 * the layout, makes the window full width and runs initUI, which binds the views, wires both
 * buttons to the callback and fills in the image and text. The context must be an Activity,
 * because initUI casts it for every SystemUtil call. Neither button dismisses the dialog, so
 * closing it is left to whoever handles the callback.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.PhoneDialogCallBack;

public class PhoneDialog extends Dialog {

    /**
     * Text used for the four listed brands; initUI colors its characters 5 to 10, the bracketed
     * "【继续安装】" phrase.
     */
    String des1 = "安装时点击【继续安装】才能完成任务，不要选择应用商店安装哦～";
    /**
     * Text used for every other brand; the same bracketed phrase sits one character later here, at
     * 6 to 11.
     */
    String des2 = "安装时请选择【继续安装】，不要选择官方推荐或升级安装，否则无法获得奖励～";
    /**
     * Rebuilt from des1 or des2 on each initUI, so the color span is always applied to a fresh
     * copy.
     */
    SpannableString txt;
    private Context mActivity;
    private PhoneDialogCallBack callBack;
    private SimpleDraweeView img;
    private TextView tvDes;
    private TextView tvOk;
    private TextView tvNoShow;
    /**
     * Side length in pixels of the square brand image: the screen width minus 180dp.
     */
    int width;

    public PhoneDialog(Context activity, PhoneDialogCallBack callBack) {
        super(activity, R.style.Theme_TransparentDialog);
        mActivity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.phone_dialog);
        // Back presses and outside touches are both ignored, so the only way out is through the
        // two buttons and their callback.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = PhoneDialog.this.getWindow();
        // Full width, with the height wrapped to the content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        img = (SimpleDraweeView) findViewById(R.id.img);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvNoShow = (TextView) findViewById(R.id.tv_no_show);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
        tvNoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opt-out flag is stored under key_phone_dialog before the callback runs, so a
                // caller that reads the flag inside onClick already sees true.
                YdApplication.getInstance().saveBoolean("key_phone_dialog", true);
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });

        // Build.BRAND is matched case-sensitively, which is why both xiaomi spellings are listed.
        // Any other value, including other casings of these brands, takes the default branch.
        switch (Build.BRAND) {
            case "OPPO":
                // For example, on a 1080px-wide screen where 180dp converts to 540px, the image is
                // 540x540.
                width = SystemUtil.getScreenWidthPx((Activity) mActivity) - SystemUtil.dp2px((Activity) mActivity, 180);
                SystemUtil.setViewSizePx((Activity) mActivity, img, width, width);
                ImageShowder.show(img, Uri.parse("http://static.app.example/img/system/img_task_popup_oppo.png"));
                txt = new SpannableString(des1);
                // The end index 11 is exclusive, so characters 5 to 10 of des1 are colored.
                // SPAN_INCLUSIVE_INCLUSIVE only matters for text inserted later at the span's
                // edges.
                txt.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_FC3C35)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDes.setText(txt);
                break;

            case "xiaomi":
            case "Xiaomi":
                width = SystemUtil.getScreenWidthPx((Activity) mActivity) - SystemUtil.dp2px((Activity) mActivity, 180);
                SystemUtil.setViewSizePx((Activity) mActivity, img, width, width );
                ImageShowder.show(img, Uri.parse("http://static.app.example/img/system/img_task_popup_xiaomi.png"));
                txt = new SpannableString(des1);
                txt.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_FC3C35)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDes.setText(txt);
                break;
            case "vivo":
                width = SystemUtil.getScreenWidthPx((Activity) mActivity) - SystemUtil.dp2px((Activity) mActivity, 180);
                SystemUtil.setViewSizePx((Activity) mActivity, img, width, width);
                ImageShowder.show(img, Uri.parse("http://static.app.example/img/system/img_task_popup_vivo.png"));
                txt = new SpannableString(des1);
                txt.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_FC3C35)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDes.setText(txt);
                break;
            case "HUAWEI":
                width = SystemUtil.getScreenWidthPx((Activity) mActivity) - SystemUtil.dp2px((Activity) mActivity, 180);
                SystemUtil.setViewSizePx((Activity) mActivity, img, width, width);
                ImageShowder.show(img, Uri.parse("http://static.app.example/img/system/img_task_popup_huawei.png"));
                txt = new SpannableString(des1);
                txt.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_FC3C35)), 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDes.setText(txt);
                break;
            default:
                // Unknown brands get a fixed 55dp square with a bundled mipmap instead of a remote
                // brand picture.
                SystemUtil.setViewSizePx((Activity) mActivity, img, SystemUtil.dp2px((Activity) mActivity,55),  SystemUtil.dp2px((Activity) mActivity,  55));
                ImageShowder.show(img, Uri.parse("res://com.belnelin.huluz/" + R.mipmap.phone_default_icon));
                txt = new SpannableString(des2);
                // The span is 6 to 11 of des2, matching the bracket's shifted position.
                txt.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_FC3C35)), 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvDes.setText(txt);
                break;
        }
    }
}
