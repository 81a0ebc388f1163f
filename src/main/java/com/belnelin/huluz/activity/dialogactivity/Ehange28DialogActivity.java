/*
 * Despite its class name, this is a plain Dialog rather than an activity. It shows a contact QQ
 * number taken from the app configuration and lets the user copy it to the clipboard. The number
 * is loaded in initUI when the dialog is created, and both clickable areas dismiss the dialog.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.CommManager;

public class Ehange28DialogActivity extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvOk;
    private TextView tvCopy, tvQQ;
    private String qqStr;
    private LinearLayout layout;

    public Ehange28DialogActivity(@NonNull Context context) {
        super(context, R.style.Theme_TransparentDialog);
        // The stored context is used later for the clipboard copy and the toast.
        this.context = context;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ehange_dialog_activity);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    public void initUI() {
        // The number is read on each creation, so a config change shows the next time the dialog
        // is built. Concatenating with an empty string displays a null value as the text null.
        qqStr = CommManager.getConfigItem("contactQQ");
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        tvQQ = (TextView) findViewById(R.id.tv_qq);
        layout = (LinearLayout) findViewById(R.id.layout);
        tvQQ.setText("" + qqStr);
        layout.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                dismiss();
                break;
            case R.id.tv_copy:
                // Copy and toast happen only for a non-empty number, but the dialog is dismissed
                // either way.
                if (StringUtil.isNotEmpty(qqStr)) {
                    SystemUtil.copy(qqStr, context);
                    MiscUtil.toastShortShow(context, "已复制到剪贴板");
                }
                dismiss();
                break;
        }
    }
}
