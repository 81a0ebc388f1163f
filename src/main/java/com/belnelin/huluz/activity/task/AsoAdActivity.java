/*
 * Shows a task's market name in a centered, wrap-content window and lets the user start or follow
 * a download through a TaskDownloader bound to a progress view. onCreate reads the task from the
 * intent and closes the screen if it is absent. initViews wires the views, hands the task to the
 * controller and picks which of the open button or the progress view is visible. Tapping open
 * swaps to the progress view and forwards a click to it. onResume refreshes the controller and
 * closes the screen once the market package is installed, and onDestroy cancels the download.
 */
package com.belnelin.huluz.activity.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.LinerProgressView;

public class AsoAdActivity extends FragmentActivity implements View.OnClickListener, AdRewardListener {

    private ImageView closeButton;
    private TextView openButton;
    private TextView marketNameView;
    private LinerProgressView progressView;
    private TaskDownloader adController;

    private Context context;
    private TaskEntity task;

    private void initViews() {
        marketNameView = (TextView) findViewById(R.id.tv_market_name_);
        marketNameView.setText(task.marketName);

        progressView = (LinerProgressView) findViewById(R.id.download_progress);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_aso_);
        openButton = (TextView) findViewById(R.id.tv_open_confirm);
        openButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        // context is assigned in onCreate before initViews runs, so this cast yields this
        // activity; the controller shares progressView, so the controller's state drives the bar.
        adController = new TaskDownloader((Activity) context, progressView);
        adController.setTask(task);
        adController.refreshMarketButtonState();

        // state 3: show the open button unless a download is already in progress
        if (adController.getState() == 3) {
            // A saved progress above zero keeps the bar visible even in state 3; for example,
            // progress 40 hides the open button and shows the bar.
            if (adController.getSavedProgress() > 0) {
                openButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            } else {
                openButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
        } else {
            openButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_open_confirm:
                openButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // performClick routes the tap to whatever listener the progress view holds, so the
                // download starts through the same handler as a direct tap on the bar.
                progressView.performClick();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (TaskEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Without a task, initViews would throw on task.marketName, so the activity closes before
        // setContentView.
        if (task == null) {
            finish();
            ToastUtil2.showNonEmptyMessage(this, "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            return;
        }
        setContentView(R.layout.activity_aso_ad);
        context = this;

        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adController stays null when onCreate returned early, so it is checked here and in
        // onResume.
        if (adController != null) {
            adController.cancelDownload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adController != null) {
            adController.refreshMarketButtonState();
        }
        if (task != null) {
            boolean installed = TaskDialogHelper.getInstance().isPackageInstalled(context, task.marketPackageId);
            // Any resume while the market package is present closes the screen, for example on
            // return from installing it.
            if (installed) {
                finish();
            }
        }
    }
}
