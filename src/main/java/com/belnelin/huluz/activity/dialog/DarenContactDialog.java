/*
 * Bottom sheet that shows a contact image and a WeChat ID parsed from the "darenContact" config
 * value, plus a description supplied by the caller, and lets the user copy the ID or open WeChat.
 * onCreate reads the config before calling initViews because initViews parses it. The parsed ID is
 * kept in wechatNo for the copy button. The context must be an Activity, since it is cast for
 * screen measurements.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class DarenContactDialog extends Dialog implements View.OnClickListener, AdRewardListener {

    private Context context;

    private SimpleDraweeView imageView;
    private TextView contactView;
    private TextView descView;
    private RelativeLayout imageContainer;

    private String contact;
    private String wechatNo;
    private String desText;

    public DarenContactDialog(Context context, String desText) {
        super(context, R.style.HalfTransparentDialogTheme);

        this.context = context;
        this.desText=desText;
    }

    private void initViews() {
        imageContainer = findViewById(R.id.rl_image);
        // Sizes the image box to the screen width minus 32dp, with the height at a 95:343 ratio of
        // that width. For example, a 1080px screen where 32dp is 96px gives 984, and 95*984/343 =
        // 272 with integer division; multiplying first keeps the precision that dividing first
        // would lose.
        int content = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dip2px((Activity) context, 32);
        ScreenUtil.setViewSize((Activity) context, imageContainer, content, 95 * content / 343);

        imageView = findViewById(R.id.iv_image);
        contactView = findViewById(R.id.tv_contact);
        descView = findViewById(R.id.tv_des);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.tv_open_wechat).setOnClickListener(this);
        // Prefixing "" turns a null description into the literal text "null" instead of passing
        // null to setText.
        descView.setText("" + desText);

        // contact 格式：图片地址|微信号
        if (StringUtil.isNotBlank(contact)) {
            // When the value is blank nothing is parsed, wechatNo stays null and the copy button
            // does nothing.
            String[] contactArray = contact.split("\\|");
            String imageUrl = contactArray[0];
            ImageLoader2.load(imageView, Uri.parse(imageUrl));
            wechatNo = contact.split("\\|")[1];
            contactView.setText("" + wechatNo);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                if (StringUtil.isNotBlank(wechatNo)) {
                    ScreenUtil.copyToClipboard(wechatNo, context);
                    ToastUtil2.showNonEmptyMessage(context, "已复制到剪贴板");
                }
                break;
            case R.id.tv_open_wechat:
                // Open-WeChat dismisses the dialog whether or not WeChat is installed, while copy
                // leaves it open.
                if (TaskDialogHelper.getInstance().isWeChatInstalled(context)) {
                    TaskDialogHelper.getInstance().launchWeChat(context);
                } else {
                    ToastUtil2.showNonEmptyMessage(context, "请先安装微信");
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daren_contact);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyDialogAnimation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contact = TaskDialogHelper.getInstance().getConfigValue("darenContact");
        initViews();
    }
}
