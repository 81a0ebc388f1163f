/*
 * Shows a full-screen prompt that the new-user task is not done, built from a NewPeopleTaskEntitiy
 * passed as a serialized intent extra. The close icon and the back key both finish it and send the
 * action_msg_new_task_cask broadcast. The go button finishes it and, when task data came with the
 * intent, opens the new task dialog with that data.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.gyf.barlibrary.ImmersionBar;
import com.belnelin.huluz.entity.task.NewPeopleTaskEntitiy;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.ActivityNavigator;

public class DialogNewTaskNotFinishedActivity extends FragmentActivity implements View.OnClickListener,AdRewardListener{

    private ImageView closeButton;
    private TextView goButton;

    private NewPeopleTaskEntitiy taskData;
    private Activity activity;

    private void initViews() {
        closeButton = findViewById(R.id.icon_2);
        closeButton.setOnClickListener(this);
        goButton = findViewById(R.id.go_button);
        goButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_2:
                finish();
                sendBroadcast(new Intent("com.belnelin.huluz.action_msg_new_task_cask"));
                break;
            case R.id.go_button:
                finish();
                // Without task data the go button only closes the prompt.
                if (taskData != null) {
                    ActivityNavigator.openNewTaskDialog(activity, taskData);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskData = (NewPeopleTaskEntitiy) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_dialog_new_task_not_finished);
        // onClick passes this reference to the navigator, so it must be set before any click can
        // arrive.
        activity = this;
        ImmersionBar.with(this).reset().statusBarDarkFont(false, 0f)
                .fullScreen(true)
                .init();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and does the same as the close icon; returning false skips the
            // default back handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                sendBroadcast(new Intent("com.belnelin.huluz.action_msg_new_task_cask"));
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
