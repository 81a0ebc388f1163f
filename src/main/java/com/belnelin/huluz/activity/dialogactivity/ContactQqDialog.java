/*
 * Shows a centered, full-width dialog with the contact QQ number read from TaskDialogHelper's
 * config under the key "contactQQ". The copy button puts a non-blank number on the clipboard with
 * a toast and then closes the dialog, and tapping the outer layout just closes it. onCreate must
 * set the layout before initViews, since initViews looks up its views in that layout.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class ContactQqDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the clipboard and toast calls in onClick.
     */
    private Context context;
    private String contactQq;

    private LinearLayout dismissLayout;
    private TextView copyButton;
    private TextView qqText;

    public ContactQqDialog(Context context) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
    }

    public void initViews() {
        // Read when the views are set up; concatenating with "" below shows a null value as the
        // text "null".
        contactQq = TaskDialogHelper.getInstance().getConfigValue("contactQQ");
        TextView desText = findViewById(R.id.desc_text_2);
        copyButton = findViewById(R.id.copy_button);
        qqText = findViewById(R.id.qq_text);
        dismissLayout = findViewById(R.id.dismiss_layout);
        qqText.setText("" + contactQq);
        dismissLayout.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_button:
                if (StringUtil.isNotBlank(contactQq)) {
                    ScreenUtil.copyToClipboard(contactQq, context);
                    ToastUtil2.showNonEmptyMessage(context, "已复制到剪贴板");
                }
                // The dialog closes after a copy tap even when the number is blank and nothing was
                // copied.
                dismiss();
                break;
            case R.id.dismiss_layout:
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_qq);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
    }
}
