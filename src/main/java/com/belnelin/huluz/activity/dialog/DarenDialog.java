/*
 * A bottom-sheet dialog that shows a description passed in by the caller, an image and a WeChat
 * contact. The image and contact come from the config item "darenContact", which is read in
 * onCreate and split on "|" into an image URL and a contact string. The copy button puts the
 * contact on the clipboard and keeps the dialog open. The open button launches WeChat when it is
 * installed, shows a toast otherwise, and closes the dialog in both cases.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.manager.CommManager;

public class DarenDialog extends Dialog implements View.OnClickListener, Constant {
    private Context context;
    private RelativeLayout reLayout;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvWx, tvDes;

    /**
     * Raw "imageUrl|contact" config string. It must be set before initUI runs, because initUI
     * splits it.
     */
    private String key; // 微信联系方式
    /**
     * strWx stays null when the config item is empty, and then the copy button does nothing.
     */
    private String strWx, strDes;

    public DarenDialog(@NonNull Context context, String des) {
        super(context, R.style.clockdialog);
        this.context = context;
        this.strDes = des;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daren);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        key = CommManager.getConfigItem("darenContact");

        initUI();
    }

    private void initUI() {
        reLayout = findViewById(R.id.re_layout);
        // The card is the screen width minus 32dp, with its height scaled to a 343:95 ratio. For
        // example, on a 1080px screen at density 3 the width is 1080 - 96 = 984 and the height is
        // 984 * 95 / 343 = 272 in integer math.
        int width = SystemUtil.getScreenWidthPx((Activity) context) - SystemUtil.dp2px((Activity) context, 32);
        SystemUtil.setViewSizePx((Activity) context, reLayout, width, width * 95 / 343);
        simpleDraweeView = findViewById(R.id.img);
        tvWx = findViewById(R.id.tv_wx);
        tvDes = findViewById(R.id.tv_des);

        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);


        // String concatenation makes a null description show as the text "null".
        tvDes.setText(strDes + "");
        if (StringUtil.isNotEmpty(key)) {
            // The "|" is escaped because split takes a regex. Part 0 is loaded as the image URI
            // and part 1 is the WeChat contact.
            String[] parts = key.split("\\|");
            String url = parts[0];
            ImageShowder.show(simpleDraweeView, Uri.parse(url));

            strWx = parts[1];
            tvWx.setText(strWx + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy: // 复制
                if (StringUtil.isNotEmpty(strWx)) {
                    SystemUtil.copy(strWx, context);
                    MiscUtil.toastShortShow(context, "已复制到剪贴板");
                }
                break;
            case R.id.tv_open: // 打开微信
                if (CommManager.isWeChatAppInstalled(context)) {
                    CommManager.goOpenWX(context);
                } else {
                    MiscUtil.toastShortShow(context, "请先安装微信");
                }
                this.dismiss();
                break;
        }
    }
}
