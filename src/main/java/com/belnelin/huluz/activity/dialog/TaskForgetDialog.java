/*
 * Builds a two-button confirmation dialog with a transparent theme, a full-width window and
 * wrap-content height. onCreate sets the layout and window size, then initUI binds the title, body
 * and both buttons. Each button reports to the PhoneDialogCallBack, if one was given, and then
 * dismisses. The text setters let a caller relabel the dialog after it is created.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.PhoneDialogCallBack;

public class TaskForgetDialog extends Dialog {
    private Context mActivity;
    private PhoneDialogCallBack callBack;

    public TaskForgetDialog(Context context, PhoneDialogCallBack callBack) {
        super(context, R.style.Theme_TransparentDialog);
        mActivity = context;
        this.callBack=callBack;
    }

    private TextView tvCancel, tvOK, tvTitle, tvContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_for_get_dialog);
        // The width spans the screen while the height only takes what the content needs.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        initUI();
    }

    private void initUI() {
        tvOK = (TextView) findViewById(R.id.tv_ok);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContext = (TextView) findViewById(R.id.tv_context);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The OK button calls onCencal on the callback, not onClick; the cancel button below is
        // the one that calls onClick.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.onCencal();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * These setters use views bound in initUI, so they only work once onCreate has run, which
     * happens on the first show() or create(). Before that they dereference null.
     */
    public void setTvTitle(String tvTitle) {
        this.tvTitle.setText(tvTitle);
    }

    public void setTvContext(String tvContext) {
        this.tvContext.setText(tvContext);
    }

    public void setTvCancel(String tvCancel) {
        this.tvCancel.setText(tvCancel);
    }

    public void setTvOk(String tvOk) {
        this.tvOK.setText(tvOk);
    }
}
