/*
 * A centered dialog that reports a login error as an ID line and a message. Both are split from a
 * single "id|message" string. The type passed in decides whether the bottom row is shown. Close
 * and OK just dismiss, while tv_kefu dismisses and then calls GotoManager.toKefu with the context
 * cast to Activity.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.manager.GotoManager;

public class LoginErrorMsgDialog extends Dialog implements View.OnClickListener, Constant {
    private Context context;
    private TextView tvId, tvMsg;
    private TextView tvOk;
    private TextView tvKefu;
    private ImageView imgClose;
    private LinearLayout ll_bottom;

    /**
     * A value of 0 hides ll_bottom and 1 shows it. Any other value leaves the visibility set in
     * the layout.
     */
    private int mType;
    private String strMsg;

    /**
     * The message is expected in the form "id|text", and the context must be an Activity for the
     * tv_kefu button.
     */
    public LoginErrorMsgDialog(@NonNull Context context, int type, String msg) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
        this.mType = type;
        this.strMsg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_kefu);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        ll_bottom = findViewById(R.id.ll_bottom);
        tvMsg = findViewById(R.id.tv_msg);
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvKefu = findViewById(R.id.tv_kefu);
        tvKefu.setOnClickListener(this);

        if (mType == 0) {
            ll_bottom.setVisibility(View.GONE);
        } else if (mType == 1) {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        tvId = findViewById(R.id.tv_id);
        try {
            // For example, "1234|Account locked" shows "ID: 1234" and the message "Account
            // locked". Any exception is swallowed. If there is no "|", the ID line is still set
            // but the message keeps its layout text. A null message sets neither.
            String[] tempStr = strMsg.split("\\|");
            tvId.setText("ID: " + tempStr[0]);
            tvMsg.setText(tempStr[1]);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_ok:
                this.dismiss();
                break;
            // The dialog is dismissed before navigating, and the context must be an Activity for
            // the cast.
            case R.id.tv_kefu:
                this.dismiss();
                GotoManager.toKefu((Activity) context);
                break;
        }
    }
}
