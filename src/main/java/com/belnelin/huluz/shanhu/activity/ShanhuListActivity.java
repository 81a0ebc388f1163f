/*
 * Lists downloadable reward ads as task rows. A refresh loads remote config (row count, reward,
 * tip text, ad id), then fills the list in two phases: one-ad requests first, each reply counting
 * down pendingLoads and adRequestCount, then, once pendingLoads reaches zero, batch requests that
 * onBatchLoaded repeats until the list is full or the budget is spent. loadGeneration, bumped on
 * each reset, lets listeners drop replies from older refreshes. Tapping a row opens an info dialog
 * whose hint SDK events update through the handler, and a successful task submission swaps it for
 * a reward dialog.
 */
package com.belnelin.huluz.shanhu.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.binding.RecyclerPageBinding;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.shanhu.TaskAdapter;
import com.belnelin.huluz.shanhu.dialog.AdInfoDialog;
import com.belnelin.huluz.shanhu.dialog.LoadingDialogHelper;
import com.belnelin.huluz.shanhu.dialog.RewardConfirmDialog;
import com.belnelin.huluz.shanhu.entity.ShanhuConfigEntity;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShanhuListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener {
    private int mPage;

    private RecyclerPageBinding binding;
    private TaskAdapter adapter;
    private AdInfoDialog taskDialog;
    private MessageHandler handler;
    /**
     * Budget of ads still to request in the current refresh. It is set to showListCount on reset,
     * lowered once per single reply and once per failed batch, and set to the shortfall after a
     * short successful batch.
     */
    private int adRequestCount;
    /**
     * Rows gathered for the current refresh. It is cleared on reset and handed to the adapter when
     * loading ends.
     */
    private List<TaskEntity> taskList;
    /**
     * 请求个数
     */
    private int showListCount = 3;
    /**
     * Single requests of the current round whose reply has not arrived yet. When it falls to zero,
     * the batch phase starts.
     */
    int pendingLoads = 0;
    /**
     * Bumped on every reset so replies to requests from an earlier refresh are ignored.
     */
    private int loadGeneration;
    /**
     * rewardMoney and tipsMsg are copied into every task entity built from a loaded ad, and config
     * may replace both on refresh.
     */
    private float rewardMoney = 0.2F;
    private String tipsMsg = "下载并试玩2分钟";

    /**
     * Passed to checkTaskUser when a row is tapped. It stays -1 unless the config supplies a
     * value.
     */
    private int adId = -1;


    private void resetAndLoad() {
        // Clearing the list and bumping the generation before any request goes out means that late
        // replies from the previous refresh neither add rows nor drive the counters.
        taskList.clear();
        loadGeneration++;
        adRequestCount = showListCount;
        Logger.error("珊瑚请求个数=====", "" + adRequestCount);
        loadCoralAdsSingly();
    }

    /**
     * Requests adRequestCount ads at once. Every outcome of the current refresh, loaded or failed,
     * ends in onBatchLoaded, which decides whether to stop or ask again.
     */
    private void loadCoralAds() {
        // Each call captures the generation it belongs to, so its listener can tell whether a
        // newer reset has happened since.
        final int generation = loadGeneration;
        new ADLoader(mActivity)
                .get(ADType.APP_DOWNLOAD)
                .from(ADSource.CORAL)
                .count(adRequestCount)
                .reward(true)
                .with(new HashMap<String, Object>() {{

                    put("task_type", 103);
                    // When no user info is available, fixed fallback values are sent for the
                    // account id and the login key.
                    if (YdApplication.getInstance().getUserInfo() != null) {
                        put("account_id", "" + YdApplication.getInstance().getUserInfo().userId);
                    } else {
                        put("account_id", "100000");
                    }

                    if (YdApplication.getInstance().getUserInfo() != null) {
                        put("login_key", YdApplication.getInstance().getUserInfo().sign);
                    } else {
                        put("login_key", "YOUR_LOGIN_KEY");
                    }

                }})
                .load(new CoralADListener() {
                    @Override
                    public boolean download(DownloadProcess downloadProcess) {
                        return super.download(downloadProcess);
                    }

                    @Override
                    public boolean openH5(CoralAD coralAD, String path) {
                        return super.openH5(coralAD, path);
                    }

                    @Override
                    public void onAdLoaded(List<CoralAD> ads) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (ads != null && ads.size() > 0) {
                            for (int i = 0; i < ads.size(); i++) {
                                // Rows are capped at showListCount; ads beyond the cap in a batch
                                // reply are dropped.
                                if (taskList.size() < showListCount) {
                                    TaskEntity taskEntity = new TaskEntity();
                                    taskEntity.coralAD = ads.get(i);
                                    taskEntity.stepOne = rewardMoney;
                                    taskEntity.subTitle = tipsMsg;
                                    taskList.add(taskEntity);
                                }
                            }
                            // This is reported as success even when the list was already full and
                            // nothing was added. onBatchLoaded then finishes, because its size
                            // check passes.
                            onBatchLoaded(true);
                        } else {
                            // An empty or null ad list counts the same as a failed request.
                            onBatchLoaded(false);
                        }
                    }

                    @Override
                    public void onAdFailed(ADError error) {
                        super.onAdFailed(error);
                        if (generation != loadGeneration) {
                            return;
                        }
                        onBatchLoaded(false);
                    }

                    @Override
                    public boolean onAdShow(CoralAD ad) {
                        return false;
                    }

                    @Override
                    public boolean onAdClicked(CoralAD ad) {
                        return false;
                    }

                    @Override
                    public boolean onTaskAvailable(RewardTask task) {
                        return super.onTaskAvailable(task);
                    }

                    @Override
                    public boolean onTaskNotAvailable(int riskCode, ADError error) {
                        // Closes the loading dialog when the SDK reports the task as not
                        // available.
                        LoadingDialogHelper.dismissDialog();
                        return super.onTaskNotAvailable(riskCode, error);
                    }

                    @Override
                    public void onTaskSubmitSuccess(List<TaskResult> results) {
                        super.onTaskSubmitSuccess(results);
                        if (results != null && results.size() > 0) {
                            for (int i = 0; i < results.size(); i++) {
                                Logger.error("任务完成数据", "----" + results.get(i).toString());
                                // Only the first result with code 0 starts the reward flow; the
                                // break keeps later successful results from queueing another 4001
                                // message.
                                if (results.get(i).getCode() == 0) {
                                    // The toast is shown only while the app is in the foreground.
                                    // The 4001 message is sent either way, so the reward dialog
                                    // still appears when the handler processes it.
                                    if (YdApplication.getInstance().isForeground) {
                                        ToastUtil2.showNonEmptyMessage(mActivity, "完成任务，奖励已发放～");
                                    }
                                    handler.sendEmptyMessage(4001);
                                    break;
                                }
                            }
                        } else {
                            Logger.error("任务完成数据0000000", "任务完成数据0000000");
                        }
                    }

                    @Override
                    public void onTaskSubmitFailed(RewardTask rewardTask, ADError error) {
                        super.onTaskSubmitFailed(rewardTask, error);
                        Logger.error("任务完成数据失败", "任务完成数据失败---" + error.toString());
                    }

                    @Override
                    public boolean onAppInstalled(CoralAD ad, String task, String packageName) {
                        // Each app-stage callback sends a status label as message 4002, and
                        // handleMessage writes it into the open task dialog's hint. These task
                        // callbacks do not check the generation, so they also act for ads from an
                        // earlier refresh.
                        showStatusMessage("打开并试玩");
                        ToastUtil2.showNonEmptyMessage(mActivity, "打开试玩一会儿，即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppDownloading(CoralAD ad, String task) {
                        showStatusMessage("下载中...");
                        ToastUtil2.showNonEmptyMessage(mActivity, "正在下载，安装后打开试玩即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppActivated(CoralAD coralAD, String packageName, String resultJson) {
                        showStatusMessage("打开app");
                        ToastUtil2.showNonEmptyMessage(mActivity, "试玩一会儿，即可获得奖励～");
                        return super.onAppActivated(coralAD, packageName, resultJson);
                    }

                    @Override
                    public boolean onAppDownloaded(CoralAD ad, String task, String path) {
                        showStatusMessage("立即安装");
                        return false;
                    }
                });
    }

    /**
     * Fires one request per ad, each with count 1. Every reply of the current refresh reaches
     * onSingleLoadDone exactly once, through either onAdLoaded or onAdFailed.
     */
    private void loadCoralAdsSingly() {

        // only the local count is reduced for large requests; the field stays as is
        int requestCount = adRequestCount;
        // For example, with showListCount 8 five single requests go out, and after their replies
        // adRequestCount has dropped from 8 to 3 for the batch. At 5 or fewer, every ad is
        // requested singly.
        if (requestCount >= 6) {
            requestCount = requestCount - 3;
            pendingLoads = requestCount;
        } else {
            pendingLoads = requestCount;
        }

        final int generation = loadGeneration;
        for (int i = 0; i < pendingLoads; i++) {
            new ADLoader(mActivity)
                    .get(ADType.APP_DOWNLOAD)
                    .from(ADSource.CORAL)
                    .count(1)
                    .reward(true)
                    .with(new HashMap<String, Object>() {{
                        put("task_type", 103);
                        if (YdApplication.getInstance().getUserInfo() != null) {
                            put("account_id", "" + YdApplication.getInstance().getUserInfo().userId);
                        } else {
                            put("account_id", "100000");
                        }

                        if (YdApplication.getInstance().getUserInfo() != null) {
                            put("login_key", YdApplication.getInstance().getUserInfo().sign);
                        } else {
                            put("login_key", "YOUR_LOGIN_KEY");
                        }

                    }})
                    .load(new CoralADListener() {
                        @Override
                        public boolean download(DownloadProcess downloadProcess) {
                            return super.download(downloadProcess);
                        }

                        @Override
                        public boolean openH5(CoralAD coralAD, String path) {
                            return super.openH5(coralAD, path);
                        }

                        @Override
                        public void onAdLoaded(List<CoralAD> ads) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            if (ads != null && ads.size() > 0) {
                                TaskEntity taskEntity = new TaskEntity();
                                // Only the first ad of a single reply is used, giving at most one
                                // row per reply. There is no cap here, but the number of single
                                // requests is at most showListCount.
                                taskEntity.coralAD = ads.get(0);
                                taskEntity.stepOne = rewardMoney;
                                taskEntity.subTitle = tipsMsg;
                                taskList.add(taskEntity);
                                onSingleLoadDone(true);
                            } else {
                                onSingleLoadDone(false);
                            }
                        }

                        @Override
                        public void onAdFailed(ADError error) {
                            // The SDK default runs first, and only a failure from the current
                            // generation counts down the pending requests.
                            super.onAdFailed(error);
                            if (generation != loadGeneration) {
                                return;
                            }
                            onSingleLoadDone(false);
                        }

                        @Override
                        public boolean onAdShow(CoralAD ad) {

                            return false;
                        }

                        @Override
                        public boolean onAdClicked(CoralAD ad) {
                            return false;
                        }

                        @Override
                        public boolean onTaskAvailable(RewardTask task) {
                            return super.onTaskAvailable(task);
                        }

                        @Override
                        public boolean onTaskNotAvailable(int riskCode, ADError error) {
                            // Same as in the batch listener: the loading dialog closes when the
                            // task is reported unavailable.
                            LoadingDialogHelper.dismissDialog();
                            return super.onTaskNotAvailable(riskCode, error);
                        }

                        @Override
                        public void onTaskSubmitSuccess(List<TaskResult> results) {
                            super.onTaskSubmitSuccess(results);
                            if (results != null && results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    Logger.error("任务完成数据", "----" + results.get(i).toString());
                                    // The first successful result triggers the reward dialog once,
                                    // and the break stops any further 4001 messages from this
                                    // callback.
                                    if (results.get(i).getCode() == 0) {
                                        if (YdApplication.getInstance().isForeground) {
                                            ToastUtil2.showNonEmptyMessage(mActivity, "完成任务，奖励已发放～");
                                        }
                                        handler.sendEmptyMessage(4001);
                                        break;
                                    }
                                }
                            } else {
                                Logger.error("任务完成数据0000000", "任务完成数据0000000");
                            }
                        }

                        @Override
                        public void onTaskSubmitFailed(RewardTask rewardTask, ADError error) {
                            super.onTaskSubmitFailed(rewardTask, error);
                            Logger.error("任务完成数据失败", "任务完成数据失败---" + error.toString());
                        }

                        @Override
                        public boolean onAppInstalled(CoralAD ad, String task, String packageName) {
                            // Stage labels are routed through the handler as message 4002 and
                            // updated on the task dialog if one exists.
                            showStatusMessage("打开并试玩");
                            ToastUtil2.showNonEmptyMessage(mActivity, "打开试玩一会儿，即可获得奖励～");
                            return false;
                        }

                        @Override
                        public boolean onAppDownloading(CoralAD ad, String task) {
                            showStatusMessage("下载中...");
                            ToastUtil2.showNonEmptyMessage(mActivity, "正在下载，安装后打开试玩即可获得奖励～");
                            return false;
                        }

                        @Override
                        public boolean onAppActivated(CoralAD coralAD, String packageName, String resultJson) {
                            showStatusMessage("打开app");
                            ToastUtil2.showNonEmptyMessage(mActivity, "试玩一会儿，即可获得奖励～");
                            return super.onAppActivated(coralAD, packageName, resultJson);
                        }

                        @Override
                        public boolean onAppDownloaded(CoralAD ad, String task, String path) {
                            showStatusMessage("立即安装");
                            return false;
                        }
                    });
        }
    }

    private void onItemClick(Object model, int position) {
        // A null model is ignored, and any other model is treated as a TaskEntity.
        TaskEntity task = (TaskEntity) model;
        if (task != null) {
            checkAndShowTask(task);
        }
    }

    private void onTaskDialogDismiss(DialogInterface dialog) {
        // Clearing the field makes the next tap build a fresh dialog for the tapped task.
        taskDialog = null;
    }

    private void onRewardDialogDismiss(DialogInterface dialog) {
        // Clearing the field makes the next reward build a new dialog with the current
        // rewardMoney.
        shanhuDialog = null;
    }

    private void checkAndShowTask(TaskEntity task) {
        // The task dialog opens only when checkTaskUser calls onLoadingStart. adId comes from
        // config or stays -1.
        TaskDialogHelper.getInstance().checkTaskUser(mActivity, adId, false,
                new LoadingCallback() {
                    @Override
                    public void onLoadingStart() {
                        showTaskDialog(task);
                    }

                    @Override
                    public void onLoadingMessage(String msg) {

                    }
                });
    }

    private void showRewardDialog() {
        // The reward dialog only needs the amount, so a bare entity carrying just stepOne is
        // built.
        TaskEntity task = new TaskEntity();
        task.stepOne = rewardMoney;
        // An existing dialog is reused as is; its amount stays the one it was built with until
        // dismissal clears the field.
        if (shanhuDialog == null) {
            shanhuDialog = new RewardConfirmDialog(mActivity, task, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    // Cancelling shows the loading indicator and runs a full refresh, which
                    // reloads both the config and the ads.
                    showLoading(mActivity);
                    onRefresh();
                }
            });
        }
        if (!mActivity.isFinishing() && !shanhuDialog.isShowing()) {
            shanhuDialog.show();
        }
        // The dismiss listener is set on every call, whether or not the dialog was just created.
        shanhuDialog.setOnDismissListener(dialog -> onRewardDialogDismiss(dialog));
    }

    public void showStatusMessage(String message) {
        // Status text goes through the handler as message 4002, so handleMessage is the only place
        // that touches the task dialog's hint.
        Message msg = new Message();
        msg.what = 4002;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public void onSingleLoadDone(boolean success) {

        // Each reply uses up one unit of both counters, whether it succeeded or not, and success
        // is not read. This is how the batch later asks only for what the single phase left.
        --pendingLoads;
        --adRequestCount;

        // once every single request has returned, fill up with a batch request
        if (pendingLoads <= 0) {
            // With showListCount 3 or less, adRequestCount is already 0 at this point, so the
            // batch asks for 0 ads. If that batch fails, onBatchLoaded takes the budget to -1 and
            // publishes at once.
            loadCoralAds();
        }
    }

    public void onBatchLoaded(boolean success) {
        if (success) {
            // A successful batch finishes the refresh only at the full target. A short one adds at
            // least one row, because the reply had ads and the list was not full, so each repeat
            // moves the list closer to the target.
            if (taskList.size() >= showListCount) {
                Logger.error("珊瑚请求个数-----", "" + taskList.size());
                adapter.replaceAll(taskList);
                hideLoading();
                finishRefresh();
            } else {
                // The budget becomes the number of rows still missing from the list.
                adRequestCount = showListCount - taskList.size();
                Logger.error("珊瑚请求个数11111-----", "" + adRequestCount);
                // For example, with a target of 3 and 1 row loaded, the next batch asks for 2.
                loadCoralAds();
            }

        } else {
            // Each failed or empty batch costs one unit of budget. With 3 left, failures bring it
            // to 2, then 1, then 0, and the third failure publishes whatever rows exist, possibly
            // none.
            if ((--adRequestCount) <= 0) {
                Logger.error("珊瑚请求个数3333-----", "" + adRequestCount);
                // A partial or empty list is published, and both the loading indicator and the
                // refresh indicator stop.
                adapter.replaceAll(taskList);
                hideLoading();
                finishRefresh();
            } else {
                Logger.error("珊瑚请求个数2222-----", "" + adRequestCount);
                loadCoralAds();
            }
        }
    }

    public void showTaskDialog(TaskEntity task) {
        if (taskDialog == null) {
            taskDialog = new AdInfoDialog(mActivity, task, null);
        }
        if (!mActivity.isFinishing() && !taskDialog.isShowing()) {
            taskDialog.show();
        }
        taskDialog.setOnDismissListener(dialog -> onTaskDialogDismiss(dialog));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent after a successful task submission: it closes the task dialog and shows the
            // reward confirmation.
            case 4001:
                if (taskDialog != null && taskDialog.isShowing()) {
                    taskDialog.dismiss();
                }
                showRewardDialog();
                break;
            case 4002:
                // The message carries a status label, which is ignored when no task dialog exists
                // or the label is blank.
                String tips = (String) msg.obj;
                if (taskDialog != null && StringUtil.isNotBlank(tips)) {
                    taskDialog.setHintText(tips);
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // handler and taskList are created here, so onCreate must call initViews before onRefresh,
        // whose listeners use both.
        handler = new MessageHandler(this);
        taskList = new ArrayList<>();
        binding.title.setTitle("体验任务");
        binding.title.setListener(() -> finish());

        // Row taps go through onItemClick, which checks the user before opening the task dialog.
        adapter = new TaskAdapter(mActivity, (model, position) -> onItemClick(model, position));

        refreshLayout = binding.refreshLayout;
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.blue, R.color.orange);

        binding.recyclerList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // This loading indicator is closed by the hideLoading call in onBatchLoaded once the list
        // is published.
        showLoading(mContext);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // The config is loaded before every reset, so each refresh can change the row count,
        // reward, tip text and ad id.
        TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"shanhuConfig"}, new TagListListener() {

            @Override
            public void onTagsLoaded(List<String> tags) {
                if ((tags != null) && (tags.size() > 0)) {
                    // Only the first returned tag is parsed as the config JSON, and a parsed
                    // entity overwrites all four settings.
                    ShanhuConfigEntity entity = new Gson().fromJson(tags.get(0), ShanhuConfigEntity.class);
                    if (entity != null) {
                        showListCount = entity.showListCount;
                        rewardMoney = entity.rewardMoney;
                        tipsMsg = entity.tipsMsg;
                        adId = entity.adId;
                    }
                }
                resetAndLoad();
            }

            @Override
            public void onTagsError() {
                // If the config fails to load, loading still runs with the values from the last
                // successful config or the field defaults.
                resetAndLoad();
            }
        });
    }

}
