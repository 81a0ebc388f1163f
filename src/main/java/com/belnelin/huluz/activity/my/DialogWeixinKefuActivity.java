/*
 * A bottom-anchored dialog that shows the customer-service WeChat id from config and a QR image
 * from TaskDialogHelper's public-account URL. The copy button copies the id, and the save button
 * launches WeChat after a READ_PHONE_STATE permission check; cancel closes the dialog.
 */
package com.belnelin.huluz.activity.my;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class DialogWeixinKefuActivity extends BaseDialogActivity {

    private SimpleDraweeView ivQrCode;
    private TextView tvWeixinId;

    /**
     * Asks for one permission first; nothing happens if it is denied. When granted, it checks that
     * WeChat is installed and then starts WeChat's launcher activity in a new task. The
     * ActivityNotFoundException catch covers the case where the install check passes but that
     * activity still cannot be started.
     */
    private void openWeixin() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (TaskDialogHelper.getInstance().isWeChatInstalled(activity)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ToastUtil2.showNonEmptyMessage(activity, "检查到您手机没有安装微信，请安装后使用该功能");
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "请先安装微信");
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_weixin_kefu);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        // Runs after initViews, because it writes into the text view and image view bound there.
        loadWeixinInfo();
    }

    private void loadWeixinInfo() {
        tvWeixinId.setText(TaskDialogHelper.getInstance().getConfigValue("weixinId"));
        ImageLoader2.load(ivQrCode, Uri.parse(TaskDialogHelper.getInstance().getWxPublicUrl()));
    }

    @Override
    protected void initViews() {
        tvWeixinId = (TextView) findViewById(R.id.tv_weixin_kefu);
        TaskDialogHelper.getInstance().setBoldText(tvWeixinId);
        ivQrCode = (SimpleDraweeView) findViewById(R.id.iv_ewm);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_weixin_save).setOnClickListener(this);
        findViewById(R.id.btn_weixin_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_weixin_copy:
                // Reads the config again at click time rather than taking the text shown in
                // tvWeixinId.
                ScreenUtil.copyToClipboard(TaskDialogHelper.getInstance().getConfigValue("weixinId"), activity);
                ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                break;
            // Despite its id, this button launches WeChat through openWeixin; it does not save the
            // QR image.
            case R.id.btn_weixin_save:
                openWeixin();
                break;
        }
    }
}
