/*
 * Shows one step of a multi-step upload task: its requirement, its reward, and an action button
 * whose text and state follow the step's showStatus. The fragment arguments carry the step index,
 * the step and the task; onViewCreated derives an absolute deadline from remainTime, binds views
 * and then renders. For the first step a background thread ticks every second, and timerHandler
 * turns the remaining seconds into countdown text. Each thread runs under its own RunningFlag, and
 * stopCountdown clears them all. The action button either claims the task from the server or opens
 * the upload screen, and the sample button opens the sample list; a TaskDownloader drives the
 * progress view.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadStepFragment extends BaseFragment {
    private TextView requirementText;
    private TextView rewardText;

    /**
     * Created in onLazyLoad and used by refreshView, resumeUpload, receiveTask and onDestroyView,
     * so those must run after view binding.
     */
    public TaskDownloader uploadController;

    public TextView countdownText3;
    private MyProgressView progressView;
    public TextView actionButton;
    public TextView sampleButton;

    protected int stepIndex;
    private TaskUploadStepEntity stepEntity;
    private TaskEntity taskEntity;
    /**
     * Each startCountdown adds one thread and one matching flag; entries are never removed, only
     * stopped.
     */
    private List<CountdownThread> threadList;
    private List<RunningFlag> flagList;

    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                TaskUploadStepEntity stepEntity = (TaskUploadStepEntity) msg.obj;
                String text = "";
                // Remaining seconds are the stored deadline minus the current epoch second, so the
                // text stays right even if ticks are late; for example, 125 gives "剩余时间：2分5秒" and
                // 45 gives "剩余时间：45秒".
                long time = stepEntity.endSecond - System.currentTimeMillis() / 1000;
                // At or past the deadline every running countdown is stopped and the restart
                // message replaces the timer.
                if (time <= 0) {
                    stopCountdown();
                    text = "已经到达任务截止时间，请重新开始";
                } else {
                    if (time >= 60) text += "剩余时间：" + time / 60 + "分";
                    else text += "剩余时间：";
                    text += time % 60 + "秒";
                }
                countdownText3.setText(text);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_upload, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a step entity; a missing one fails on the deadline line below.
        stepIndex = getArguments().getInt("com.belnelin.huluz.key_index");
        stepEntity = (TaskUploadStepEntity) getArguments().getSerializable("com.belnelin.huluz.key_data");
        // endSecond becomes an absolute epoch second: now plus the server's remainTime.
        stepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + stepEntity.remainTime;
        taskEntity = (TaskEntity) getArguments().getSerializable("com.belnelin.huluz.key_data2");
        threadList = new ArrayList<>();
        flagList = new ArrayList<>();
        // View binding is done here directly so refreshView, which returns early while
        // requirementText is null, can render straight away.
        onLazyLoad();
        refreshView();
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        requirementText = rootView.findViewById(R.id.tv_step_requirement);
        rewardText = rootView.findViewById(R.id.tv_task_reward);

        countdownText3 = rootView.findViewById(R.id.tv_countdown3);
        actionButton = rootView.findViewById(R.id.btn_open);
        actionButton.setOnClickListener(this);
        sampleButton = rootView.findViewById(R.id.btn_sample);
        sampleButton.setOnClickListener(this);
        ready = true;
        // The host activity must be DetailUploadManystepsActivity; its tip view is shared with the
        // controller.
        TextView tipView = ((DetailUploadManystepsActivity) activity).tipText;
        progressView = rootView.findViewById(R.id.btn_task_operation);
        uploadController = new TaskDownloader(activity, stepIndex, progressView, tipView);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the download and clearing every flag stops work from continuing after the
        // views are gone.
        uploadController.cancelDownload();
        stopCountdown();
        super.onDestroyView();
    }

    /**
     * A mutable holder shared by one CountdownThread and stopCountdown, letting a thread be told
     * to stop without keeping a reference to it.
     */
    private class RunningFlag {
        public boolean running = false;

        public RunningFlag(boolean running) {
            this.running = running;
        }
    }

    /**
     * 启动一个线程去计时处理
     */
    private class CountdownThread extends Thread {
        /**
         * Counts ticks only for the log line.
         */
        private int times = 0;
        private RunningFlag flag;

        public CountdownThread(RunningFlag flag) {
            this.flag = flag;
        }

        public void run() {
            while (flag.running) {
                try {
                    times++;
                    Logger.error("times_left_" + stepIndex, times + "");
                    Message msg = new Message();
                    msg.what = 1;// 标志消息的标志
                    msg.obj = stepEntity;
                    // Dropping any queued what=1 message first leaves at most one pending update,
                    // posted 1 ms later.
                    timerHandler.removeMessages(1);
                    timerHandler.sendMessageDelayed(msg, 1);
                    // Any exception, including an interrupt during sleep, is swallowed, and the
                    // loop goes on for as long as the flag stays true.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Clears every flag ever created; each thread exits after its current sleep, so one last
     * update can still arrive.
     */
    public void stopCountdown() {
        if (flagList != null) {
            for (RunningFlag flag : flagList) {
                flag.running = false;
            }
        }
    }

    private void startCountdown() {
        // Only the first step shows a countdown; later steps hide the text and start no thread.
        if (stepIndex == 0) {
            countdownText3.setVisibility(View.VISIBLE);
            RunningFlag flag = new RunningFlag(true);
            flagList.add(flag);
            CountdownThread countdownThread = new CountdownThread(flag);
            threadList.add(countdownThread);
            countdownThread.start();//发送消息 1
        } else countdownText3.setVisibility(View.GONE);
    }

    private void refreshView() {
        if (stepEntity == null || requirementText == null) return;
        String text = "任务要求：";
        // Later steps that are still locked (-2) show "解锁后可见" instead of the description.
        requirementText.setText(text + ((stepEntity.showStatus == -2 && stepIndex > 0) ? "解锁后可见" : stepEntity.describle));
        rewardText.setText("奖励" + StringUtil.formatFloatGrouped(stepEntity.reward, 2) + "元");
        // Status -2 is not started, -1 rejected, 0 under review, 1 in progress with countdown, and
        // 2 or 3 done; any other value keeps the current views.
        switch (stepEntity.showStatus) {
            case -2:
                countdownText3.setVisibility(View.GONE);
                uploadController.setProgressVisibility(View.GONE);
                if (stepIndex == 0) {
                    actionButton.setText("开始任务");
                    actionButton.setEnabled(true);
                } else {
                    actionButton.setText("任务未解锁");
                    actionButton.setEnabled(false);
                }
                sampleButton.setVisibility(View.GONE);
                break;
            case -1:
                countdownText3.setVisibility(View.VISIBLE);
                countdownText3.setTextColor(getResources().getColor(R.color.color_red));
                countdownText3.setText(stepEntity.tips);
                uploadController.setProgressVisibility(View.VISIBLE);
                actionButton.setText("审核未通过，请点击重新开始");
                actionButton.setEnabled(true);
                sampleButton.setVisibility(View.GONE);
                break;
            case 0:
                countdownText3.setVisibility(View.VISIBLE);
                countdownText3.setText("任务将在24h内审核完成～");
                countdownText3.setTextColor(getResources().getColor(R.color.color_text_tips));
                uploadController.setProgressVisibility(View.VISIBLE);
                actionButton.setText("任务审核中");
                actionButton.setEnabled(false);
                sampleButton.setVisibility(View.GONE);
                break;
            case 1:
                countdownText3.setVisibility(View.VISIBLE);
                countdownText3.setText("剩余时间：");
                countdownText3.setTextColor(getResources().getColor(R.color.color_text_tips));
                // Stopping before starting keeps repeated refreshes from leaving several threads
                // ticking at once.
                stopCountdown();
                startCountdown();
                uploadController.setProgressVisibility(View.VISIBLE);
                actionButton.setText("上传截图");
                actionButton.setEnabled(true);
                sampleButton.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                countdownText3.setVisibility(View.VISIBLE);
                countdownText3.setText("任务已经完成");
                countdownText3.setTextColor(getResources().getColor(R.color.color_text_tips));
                uploadController.setProgressVisibility(View.VISIBLE);
                actionButton.setText("奖励已经发放");
                actionButton.setEnabled(false);
                sampleButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // For later steps, or a task with aimType 3, the progress view stays hidden whatever the
        // status case set.
        if (stepIndex > 0 || taskEntity.aimType == 3) uploadController.setProgressVisibility(View.GONE);
        uploadController.setTask(taskEntity);
        uploadController.refreshButtonState();
    }

    /**
     * Returns when the controller state is 1 or 2; otherwise the controller handles the action if
     * its progress view is shown, else the action button click is simulated.
     */
    public void resumeUpload() {
        if (uploadController.getState() == 1 || uploadController.getState() == 2)
            return;
        if (progressView.getVisibility() == View.VISIBLE)
            uploadController.handleAction();
        else actionButton.performClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_open:
                // Only the first step in status -2 or -1 claims the task, and only when a SIM is
                // ready, several SIMs are present, or the stored "account_SIM_OUT" flag is true.
                if (stepIndex == 0 && (stepEntity.showStatus == -2 || stepEntity.showStatus == -1)) {
                    if (YdApplication.getInstance().hasReadySim()
                            || YdApplication.getInstance().hasMultiSim(activity)
                            || YdApplication.getInstance().getBoolean("account_SIM_OUT", false))
                        receiveTask();
                    else
                        ToastUtil2.showNonEmptyMessage(activity, "请插入SIM卡后再开始任务");
                } else {
                    // No task id extra is passed, so the upload screen gets no id for its install
                    // button.
                    Intent intent = new Intent(activity, TaskUploadItemActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", stepEntity);
                    activity.startActivity(intent);
                }
                break;
            case R.id.btn_sample:
                Intent intent = new Intent(activity, TaskUploadItemSimpleActivity.class);
                // The sample screen reads this as an int, matching stepId.
                intent.putExtra("com.belnelin.huluz.key_data", stepEntity.stepId);
                activity.startActivity(intent);
                break;
        }
    }

    private void receiveTask() {
        showLoadingDialog(activity);
        RReceiveUploadTaskRequest request = new RReceiveUploadTaskRequest(taskEntity.adId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, ReceiveTaskResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // The loading dialog shown at the start of the claim is closed whatever the
                // outcome.
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                ReceiveTaskResult result = (ReceiveTaskResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(activity, "领取成功啦，赶紧去赚钱吧～");
                        // After a successful claim the step moves to status 1; if the server sent
                        // data its remainTime resets the deadline, refreshView restarts the
                        // countdown, and the controller then runs its action.
                        stepEntity.showStatus = 1;
                        if (result.data != null) {
                            stepEntity.remainTime = result.data.remainTime;
                            stepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + stepEntity.remainTime;
                        }
                        refreshView();
                        uploadController.handleAction();
                    } else ToastUtil2.showNonEmptyMessage(activity, result.msg);
                } else ToastUtil2.showNonEmptyMessage(activity, getString(R.string.empty_error));
            }
        });
    }


}
