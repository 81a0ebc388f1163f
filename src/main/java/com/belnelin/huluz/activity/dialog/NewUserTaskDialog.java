package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.GotoManager;

/**
 * Prompt opened from the floating new-user task icon: its button opens the new-user task screen
 * (which loads the tasks itself), the close icon only closes.
 */
public class NewUserTaskDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public NewUserTaskDialog(Activity activity, boolean cancelable) {
        super(activity, R.style.translucent_dialog);
        this.activity = activity;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_new_user_task_go).setOnClickListener(this);
        findViewById(R.id.iv_new_user_task_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_new_user_task_go) {
            GotoManager.toDialogNewTaskActivity(activity, null);
        }
    }
}
