/*
 * Shows the screen where the user attaches screenshots for one task step and submits them. The
 * launch intent supplies the step; without one the screen closes at once. An optional button opens
 * the task's app by the id passed in. The step is handed to TaskUploadItemsView, which builds the
 * item rows, takes picked images via onActivityResult and runs the upload, reporting through
 * uploadListener and sampleListener. A successful upload sends a broadcast and then chains the
 * sign-status dialog, today's card-ticket load and the reward dialog, carrying the dialog's
 * checkbox state in dialogChecked.
 */
package com.belnelin.huluz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.TaskUploadItemsView;

import java.util.List;

public class TaskUploadItemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;

    private TaskUploadItemsView itemsView;
    private TextView submitButton;
    private TextView installButton;

    private TaskUploadStepEntity stepEntity;
    private String taskId;
    private String currentTaskId;
    private boolean dialogChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The step entity is required; the null check below ends the activity before any view is
        // built when it is absent.
        stepEntity = (TaskUploadStepEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        TaskEntity taskEntity = (TaskEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data3");
        // currentTaskId gets the same value. When key_data2 is missing,
        // both are null.
        currentTaskId = taskId = getIntent().getStringExtra("com.belnelin.huluz.key_data2");
        // Finishing and returning before setContentView keeps initViews and onRefresh from running
        // against a null step.
        if (stepEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_task_upload_item);
        initViews();
        // The install button is shown only when a task id extra was passed; callers that omit it
        // get the button hidden.
        if (StringUtil.isNotBlank(taskId)) {
            installButton.setVisibility(View.VISIBLE);
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // taskId is used as the package to check and launch; when it is not installed,
                    // a toast asks the user to install the task app first.
                    if (TaskDialogHelper.getInstance().isPackageInstalled(activity, taskId))
                        TaskDialogHelper.getInstance().launchApp(activity, taskId);
                    else
                        ToastUtil2.showNonEmptyMessage(activity, "请先安装任务app");
                }
            });
        } else installButton.setVisibility(View.GONE);
        // The first load is triggered directly rather than by a swipe gesture, so the items appear
        // without user action.
        onRefresh();
    }


    @Override
    protected void initViews() {
        super.initViews();
        installButton = (TextView) findViewById(R.id.btn_task_operation);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("上传截图");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // swipeRefreshLayout is not declared here; it is the inherited field that finishLoading in
        // sampleListener acts on.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_primary, R.color.color_accent);
        swipeRefreshLayout.setOnRefreshListener(this);

        itemsView = (TaskUploadItemsView) findViewById(R.id.layout_container);
        // Both callbacks must be attached before onRefresh calls setStepEntity, since the items
        // view reports upload and sample events through them.
        itemsView.setFlowListener(uploadListener, sampleListener);
        submitButton = (TextView) findViewById(R.id.btn_book_submit);
        // Clicks reach this activity's onClick, which forwards the submit id to the items view.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only successful results with request code 66 are handed to the items view, which
            // reads the picked image from the intent; the submit label is then rebuilt so it
            // reflects the new image state.
            if (requestCode == 66) {
                itemsView.handleSelectedImage(data);
                updateSubmitButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_book_submit:
                // Validation and upload happen inside the items view; progress and outcome come
                // back through uploadListener.
                itemsView.checkAndUpload();
                break;
        }
    }

    /**
     * The label is "提交" followed by whatever getImgStr returns for the current images, and the
     * button is re-enabled on every call.
     */
    private void updateSubmitButton() {
        int showStatus = stepEntity.showStatus;
        String text = "提交";
        submitButton.setText(text + itemsView.getImgStr());
        submitButton.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Re-setting the step rebuilds the item rows; once they load, the submit label is
        // refreshed to match them.
        itemsView.setStepEntity(stepEntity, new TaskUploadItemsView.ItemsLoadListener() {
            @Override
            public void onItemsLoaded(List<TaskUploadItemEntity> entityList) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Receives upload progress from the items view; on success it drives the post-upload dialog
     * chain.
     */
    private TaskCallback uploadListener = new TaskCallback() {
        @Override
        public void onStart() {
            dismissLoadingDialog();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(context, msg);
            dismissLoadingDialog();
        }

        @Override
        public void onData(String msg, String userId) {
            // Announces the submitted upload to any receiver registered for this action before the
            // dialogs start.
            sendBroadcast(new Intent("com.belnelin.huluz.action_upload_submit"));
            dismissLoadingDialog();
            // The sign-status dialog comes first; only its confirm path loads today's card
            // tickets, and the reward dialog follows once they arrive.
            TaskDialogHelper.getInstance().loadTodaySignStatus(activity, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    TaskDialogHelper.getInstance().loadCardToday(activity, stepEntity.stepId, new TicketListListener() {
                        @Override
                        public void onTicketsLoaded(boolean success, List<TicketEntity> ticketEntityList, boolean hasSign, CardTomorrowEntity cardTomorrowEntity) {
                            dismissLoadingDialog();
                            // dialogChecked carries the last checkbox state from onToggle into the
                            // reward dialog request.
                            requestTaskRewardDialog(dialogChecked, stepEntity, ticketEntityList, cardTomorrowEntity);
                        }
                    });
                }

                @Override
                public void onToggle(boolean isChecked) {
                    dialogChecked = isChecked;
                }

                @Override
                public void onCancel() {
                    // Cancelling resets the stored checkbox state so a later confirm does not
                    // reuse a stale value.
                    dialogChecked = false;
                }
            });
        }

        @Override
        public void onComplete() {
            showLoadingDialog(context);
        }
    };

    /**
     * Sample callbacks only end the refresh indicator on start and toast errors; data and
     * completion are ignored.
     */
    private TaskCallback sampleListener = new TaskCallback() {
        @Override
        public void onStart() {
            finishLoading();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(context, msg);
        }

        @Override
        public void onData(String msg, String userId) {

        }

        @Override
        public void onComplete() {

        }
    };
}
