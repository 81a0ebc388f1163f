/*
 * Shows a task's detail screen, with the task's header, the account and phone binding, and a
 * horizontal list of reward steps that the user can claim. onCreate reads the task id and source
 * type from the intent, builds the views and asks for permissions. Once they are granted,
 * onRefresh loads the task detail, and the detail's finish callback chains loadRewards, whose
 * finish callback recomputes which of the three step buttons is highlighted. The task, the loaded
 * reward list and the TaskDownloader built in initViews are shared by the loaders, the click
 * handlers and onResume. A successful claim triggers another onRefresh one second later, so the
 * whole chain runs again.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.TaskCplRewardListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.dialog.TicketRewardDialog;
import com.belnelin.huluz.adapter.task.TaskRewardAdapter;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskCplAccountEntity;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplTaskRequest;
import com.belnelin.huluz.http.request.ad.RTaskCplBindPhoneRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;
import com.belnelin.huluz.http.result.task.TaskCplDetailResult;
import com.belnelin.huluz.http.result.task.TaskCplRewardResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.manager.PermissionHelper.PermissionCallback;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets the swipe gesture, the permission grant and the post-claim
 * delay all reach the same onRefresh entry point.
 */
public class DetailCplAndCpaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the intent extra with a default of 0. It is sent in the detail, reward and bind
     * requests, and its string form is the preference key that records when the guide dialog was
     * last shown.
     */
    private int taskId;
    /**
     * Stays null until the first successful detail response. claimReward, bindPhone and
     * updateRewardTabs return early while it is null, and refreshAccount only hides the loading
     * view.
     */
    private TaskEntity task;
    private TextView typeText, labelText, downloadButton, playButton, rewardButton, placeholderE, placeholderD;
    /**
     * Limits the guide-dialog check to the first completed detail load, so later refreshes never
     * run it again.
     */
    private boolean detailLoaded;
    private int loadingState;
    /**
     * Chooses which broadcast onDestroy sends: 1 and 2 each send their own action, and any other
     * value sends nothing.
     */
    private int sourceType;

    private TextView expandButton;
    private TextView importantTipText;
    /**
     * Built in initViews with the progress view and the two account text views. Its getState
     * values 1, 2 and 4 decide whether the guide dialog, its cancel action and the returning
     * activity result may call handleAction.
     */
    public TaskDownloader stepAdapter;

    private TextView accountMsgText;
    private TextView refreshAccountButton;
    private TextView accountHintText;

    private ImageView bannerImage;
    /**
     * Equal to the status bar height. Scroll offsets below it fade the title bar in proportion,
     * and offsets at or above it switch to the opaque title bar.
     */
    private int scrollThreshold;
    /**
     * Remembers that the opaque style is already applied, so the dark-font ImmersionBar setup runs
     * once each time the threshold is crossed instead of on every scroll event.
     */
    private boolean statusBarDark;

    private LinearLayout contentLayout;
    private NestedScrollView scrollView;

    private LinearLayout phoneLayout;
    private TextView bindPhoneButton;
    private EditText phoneEdit;

    private RecyclerView rewardList;
    private TaskRewardAdapter rewardAdapter;

    private RelativeLayout expandLayout;
    private TextView collapseText;
    private TextView tipsText;

    /**
     * The most recent successful reward response. Its experience list feeds the adapter,
     * allRewardsClaimed and updateRewardTabs.
     */
    private TaskCplRewardTypeEntity rewardType;
    /**
     * The click time and click count are kept on the reward entity itself. The tap counter is
     * therefore per reward object, and it starts over when loadRewards replaces the list with new
     * entities.
     */
    private TaskCplRewardEntity lastClickedReward;

    /**
     * Set when the guide dialog is shown, so that the next onResume returns before refreshing the
     * button and tab state. onResume clears it again.
     */
    private boolean skipResumeRefresh;

    /**
     * Fetches the task detail, fills the header views and hands the task to stepAdapter.
     * loadRewards is chained from the finish callback, not from the success branch, so it does not
     * depend on a successful detail result.
     */
    private void loadTaskDetail() {
        RGetTaskCplDetailRequest request = new RGetTaskCplDetailRequest(taskId);

        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskCplDetailResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                TaskCplDetailResult result = (TaskCplDetailResult) baseResult;
                // The early return below needs both a successful result and non-null data. Any
                // other case falls through to the generic failure toast.
                if (result != null && result.isSuccess()) {
                    TaskEntity data = result.data;
                    if (data != null) {
                        task = data;

                        ImageLoader2.load((SimpleDraweeView) findViewById(R.id.sdv_logo), Uri.parse(task.logo));
                        titleView.setTitle(task.title);

                        TextView issueText = (TextView) findViewById(R.id.tv_title);
                        // Joins the title, the issue number and a fixed suffix, with no separator
                        // between the parts.
                        issueText.setText(task.title + task.issueNO + "期");

                        subtitleText.setText(task.subTitle);

                        TaskDialogHelper.getInstance().setDinTypeface(activity, moneyText);

                        // Only the first label is shown, and an empty label list shows a fixed
                        // default text. The list itself is dereferenced without a null check.
                        if (task.labels.size() > 0) {
                            TextView tag = (TextView) findViewById(R.id.tv_label);
                            tag.setText(task.labels.get(0).content);
                        } else {
                            TextView tag = (TextView) findViewById(R.id.tv_label);
                            tag.setText("无需审核");
                        }

                        TextView userIdText = (TextView) findViewById(R.id.tv_adid);
                        // The empty-string concatenation turns the numeric userId into text.
                        userIdText.setText("" + YdApplication.getInstance().getUserInfo().userId);

                        TextView deviceIdText = (TextView) findViewById(R.id.tv_device_code);
                        deviceIdText.setText(YdApplication.getInstance().getDeviceId_2());

                        // Formatted strings longer than six characters lose their fractional part.
                        // For example, if the formatter returns "1234.50" (7 characters), the text
                        // cut at the last dot is "1234", while "99.50" (5 characters) stays as it
                        // is.
                        String income = StringUtil.formatFloatGrouped(task.incomeAll, 2);
                        if (income.length() > 6) {
                            if (income.contains(".")) {
                                income = income.substring(0, income.lastIndexOf("."));
                            }
                        }

                        if (StringUtil.isNotBlank(task.typeName)) {
                            typeText.setVisibility(View.VISIBLE);

                            typeText.setText(task.typeName);
                        } else {
                            typeText.setVisibility(View.GONE);
                        }

                        TextView reward = (TextView) findViewById(R.id.tv_money);
                        TaskDialogHelper.getInstance().setDinTypeface(activity, reward);
                        reward.setText(income);

                        // The tips are rendered into both the expanded view and the collapsed
                        // view, so the expand toggle in onClick only swaps their visibility.
                        // Without tips, both views are hidden.
                        if (StringUtil.isNotBlank(task.tips)) {
                            RichTextHelper.setRichTextWithJump(activity, tipsText, task.tips);
                            RichTextHelper.setRichTextWithJump(activity, collapseText, task.tips);
                        } else {
                            expandLayout.setVisibility(View.GONE);
                            collapseText.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(task.importantTip)) {
                            importantTipText.setVisibility(View.GONE);
                        } else {
                            importantTipText.setVisibility(View.VISIBLE);
                            importantTipText.setText(task.importantTip);
                        }

                        // The task is set before refreshButtonState so that the button reflects
                        // the newly loaded task. The progress view, which stays hidden after
                        // initViews, is revealed here.
                        stepAdapter.setTask(task);
                        stepAdapter.refreshButtonState();

                        stepAdapter.setProgressVisibility(View.VISIBLE);

                        // For account type 2 the phone row is shown, using the server's field
                        // hint. The input stays editable and the bind button visible only while
                        // the task has no phone saved, so a bound number is locked on the next
                        // detail load.
                        if (task.accountType == 2) {
                            phoneLayout.setVisibility(View.VISIBLE);
                            phoneEdit.setHint(task.addFeildTips);
                            phoneEdit.setText(task.phone);

                            phoneEdit.setEnabled(TextUtils.isEmpty(task.phone));

                            bindPhoneButton.setVisibility(TextUtils.isEmpty(task.phone) ? View.VISIBLE : View.GONE);
                        }

                        return;
                    }
                }
                ToastUtil2.showNonEmptyMessage(context, "操作失败");
            }

            @Override
            public void onFinish() {
                // Clears the swipe spinner, then starts the reward request. Its own finish
                // callback clears the spinner again and recomputes the tabs.
                finishRefresh();

                loadRewards();

                if (!detailLoaded) {
                    detailLoaded = true;

                    // The guide dialog is considered only when stepAdapter's state is neither 1
                    // nor 2.
                    if (stepAdapter.getState() != 1 && stepAdapter.getState() != 2) {
                        // The guide content is a fixed text made of three steps separated by
                        // pipes, and it is passed whole to the dialog.
                        String tip = "下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励";
                        if (StringUtil.isNotBlank(tip)) {
                            String[] str = tip.split("\\|");
                            if (str.length > 0) {
                                // the guide dialog is shown at most once per day for each task
                                long current = System.currentTimeMillis();
                                // The stored value is the time in milliseconds when this task's
                                // guide was last shown. The default of 0 is never on the same day
                                // as the current time, so a task seen for the first time always
                                // shows the guide.
                                long last = YdApplication.getInstance().getLong(taskId + "", 0L);
                                boolean is = TimeUtils.isSameDay(current, last);
                                if (!is) {
                                    // Makes the next onResume return before its button and tab
                                    // refresh.
                                    skipResumeRefresh = true;

                                    showTipsDialog(tip);

                                    // The time is saved as soon as the dialog is shown, so the
                                    // once-a-day rule holds however the dialog is closed.
                                    YdApplication.getInstance().saveLong(taskId + "", current);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The caller shows the loading view before calling. Each branch here ends in hideLoading:
     * through onFinish after a request, or directly when there is no task to query. The request
     * sends the device id together with the task's phone and ad id.
     */
    private void refreshAccount() {
        String deviceId = YdApplication.getInstance().getDeviceId_2();
        if (task != null) {
            RGetTaskCplAccountRequest request = new RGetTaskCplAccountRequest(deviceId, task.phone, task.adId);

            HttpHelper.sendRequest(request, new JsonResponseHandler(activity, TaskCplAccountResult.class) {
                // Errors produce no message. The loading view is still hidden by onFinish.
                @Override
                public void onError() {
                }

                @Override
                public void onResultReceived(BaseResult baseResult) {
                    TaskCplAccountResult result = (TaskCplAccountResult) baseResult;
                    if (result != null && result.isSuccess()) {
                        TaskCplAccountEntity data = result.data;
                        if (data != null) {
                            // A non-blank account message replaces the hint text and shows a toast
                            // about sync delay. A blank message leaves the hint in place and shows
                            // the server's msg instead.
                            if (StringUtil.isNotBlank(data.accountMsg)) {
                                accountHintText.setVisibility(View.GONE);
                                accountMsgText.setText(result.data.accountMsg);
                                ToastUtil2.showNonEmptyMessage(activity, "已刷新！信息获取有延迟，若仍未同步请稍后再试～");
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity, result.msg);
                            }
                            return;
                        }
                    }

                    // When the result is null, null is passed as the message.
                    ToastUtil2.showNonEmptyMessage(activity, result != null ? result.msg : null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Needs the task for its phone number and returns without a request while it is null. The
     * loading view shown here is hidden in onFinish on every response path.
     */
    private void claimReward(TaskCplRewardEntity rewardEntity) {
        if (task == null) {
            return;
        }

        String deviceId = YdApplication.getInstance().getDeviceId_2();

        showLoading(activity);

        RGetTaskCplRewardRequest request = new RGetTaskCplRewardRequest(rewardEntity.adId, rewardEntity.stepId, deviceId, task.phone);

        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, "操作失败.");
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(activity, "领取成功");

                        // After a successful claim, the card tickets for this step are loaded. A
                        // positive num opens the ticket dialog with num and num plus the step's
                        // reward; for example, num 2 and reward 3 pass 2 and 5.
                        TaskDialogHelper.getInstance().loadCardToday(activity, rewardEntity.stepId, new TicketListListener() {
                            // Dropping the reference means the next successful claim builds a new
                            // dialog with that claim's numbers, instead of reusing a stale one.
                            private void clearRewardDialog(DialogInterface dialog) {
                                ticketRewardDialog = null;
                            }

                            @Override
                            public void onTicketsLoaded(boolean hasPrice, List<TicketEntity> tickets, boolean success, CardTomorrowEntity rewardInfo) {
                                if (rewardInfo != null && rewardInfo.num > 0) {
                                    // A dialog that is still referenced, because it has not been
                                    // dismissed yet, is reused rather than stacked with a second
                                    // one.
                                    if (ticketRewardDialog == null) {
                                        ticketRewardDialog = new TicketRewardDialog(activity, rewardInfo.num, rewardInfo.num + rewardEntity.reward, tickets, rewardInfo.adVouchers, null);
                                    }

                                    if (!activity.isFinishing() && !ticketRewardDialog.isShowing()) {
                                        ticketRewardDialog.show();
                                    }

                                    // The listener is attached on every callback, including when
                                    // the existing dialog was reused.
                                    ticketRewardDialog.setOnDismissListener(dialog -> clearRewardDialog(dialog));
                                } else {
                                    ToastUtil2.showNonEmptyMessage(activity, "领取成功");
                                }
                            }
                        });

                        // One second after a successful claim, onRefresh reloads the detail and
                        // then the rewards, so the claimed step shows its new status. This runs
                        // whether or not the ticket lookup has finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 1000);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, baseResult.msg);
                        // Only for error code 80005, stepAdapter.handleAction is invoked. Any
                        // exception it throws is logged and swallowed, so it does not escape the
                        // response callback.
                        if (baseResult.code == 80005) {
                            try {
                                stepAdapter.handleAction();
                            } catch (Exception e) {
                                Logger.error("异常信息", e.toString());
                            }
                        }
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "操作失败");
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Fetches the reward steps and stores them in rewardType. The adapter is only filled from
     * inside the card-price callback, so an empty or missing experience list leaves the adapter's
     * current data unchanged.
     */
    private void loadRewards() {
        RGetTaskCplTaskRequest request = new RGetTaskCplTaskRequest(taskId);

        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskCplRewardResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败...");
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                TaskCplRewardResult result = (TaskCplRewardResult) baseResult;
                if (result != null && result.isSuccess()) {
                    TaskCplRewardTypeEntity data = result.data;
                    if (data != null) {
                        rewardType = data;

                        if (rewardType.experience != null && rewardType.experience.size() > 0) {
                            TaskDialogHelper.getInstance().loadCardPrice(activity, 0, new ProgressListener() {
                                @Override
                                public void onProgressChanged(boolean hasPrice, float value) {
                                    // Only the first reward with status 0 receives the card price.
                                    // For statuses [1, 0, 0], the second entry gets it and the
                                    // third keeps its own value.
                                    for (TaskCplRewardEntity reward: rewardType.experience) {
                                        if (reward.status == 0) {
                                            reward.cardMoney = value;

                                            break;
                                        }
                                    }

                                    rewardAdapter.setDataWithFlag(rewardType.experience, true);
                                }
                            });
                        }

                        return;
                    }
                }
                ToastUtil2.showNonEmptyMessage(context, "操作失败..");
            }

            @Override
            public void onFinish() {
                // Runs after every reward request, so the step tabs are recomputed from whatever
                // rewardType now holds.
                finishRefresh();

                updateRewardTabs();
            }
        });
    }

    /**
     * Binds the views and wires the listeners. Order matters here: progressView, accountMsgText
     * and accountHintText must be found before the TaskDownloader that takes them is built.
     */
    @Override
    protected void initViews() {
        super.initViews();

        moneyText = (TextView) findViewById(R.id.tv_money);
        labelText = (TextView) findViewById(R.id.tv_label);
        subtitleText = (TextView) findViewById(R.id.tv_des);

        downloadButton = (TextView) findViewById(R.id.tv_download);
        playButton = (TextView) findViewById(R.id.tv_task_play);
        rewardButton = (TextView) findViewById(R.id.tv_task_reward);

        placeholderE = (TextView) findViewById(R.id.tv_placeholder_e);
        // INVISIBLE, unlike GONE, keeps the placeholders' space in the layout.
        placeholderE.setVisibility(View.INVISIBLE);

        placeholderD = (TextView) findViewById(R.id.tv_placeholder_d);
        placeholderD.setVisibility(View.INVISIBLE);

        downloadButton.setText("下载安装");
        playButton.setText("按要求试玩");
        rewardButton.setText("获得奖励");

        rewardList = (RecyclerView) findViewById(R.id.rv_reward);
        // A horizontal list with nested scrolling turned off, so vertical drags go to the outer
        // NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rewardList.setLayoutManager(layoutManager);
        rewardList.setHasFixedSize(true);
        rewardList.setNestedScrollingEnabled(false);

        rewardAdapter = new TaskRewardAdapter(activity, new TaskCplRewardListener() {
            @Override
            public void onCplRewardLoaded(TaskCplRewardEntity reward) {
                lastClickedReward = reward;

                // repeated taps within 3 seconds are counted; too many open the customer service prompt
                long currentTime = System.currentTimeMillis();
                // A tap within 3000 ms of the last recorded tap adds one to the count, otherwise
                // the count resets to 0. Only taps that go on to claim update clickTime. With taps
                // one second apart, taps one to four claim (counts 0 to 3), and the fifth sees a
                // count of 4 and opens the dialog instead.
                if (currentTime - lastClickedReward.clickTime < 3000) {
                    lastClickedReward.clickCount += 1;
                } else {
                    lastClickedReward.clickCount = 0;
                }

                // Past three counted repeats, the tap shows the customer-service prompt and sends
                // no claim. Since clickTime is left unchanged here, claiming resumes once three
                // seconds have passed since the last claiming tap.
                if (lastClickedReward.clickCount > 3) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessageText("如果您对领取结果有疑问，请联系客服哦！");
                    dialog.addButtons(new ButtonItem(activity.getString(R.string.dialog_sure_str),
                            new ClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            }), new ButtonItem("立即联系客服", getResources().getColor(R.color.colorTextRed), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            ActivityNavigator.openCustomerService(activity);
                        }
                    }));

                    // The prompt is shown only while the activity is not finishing.
                    if (!activity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    lastClickedReward.clickTime = currentTime;

                    claimReward(reward);
                }
            }
        });
        rewardList.setAdapter(rewardAdapter);

        typeText = (TextView) findViewById(R.id.tv_desc);

        expandLayout = (RelativeLayout) findViewById(R.id.rl_expand);

        collapseText = (TextView) findViewById(R.id.tv_collapse);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        collapseText.setVisibility(View.GONE);

        dragView = (MyDragView) findViewById(R.id.iv_box);
        countdownText = (TextView) findViewById(R.id.tv_time);

        // Tapping the draggable box opens the three-day task flow for this task id.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNew3DayTask(activity, taskId);
            }
        });

        titleView = (TitleView) findViewById(R.id.title_v);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openFaq(activity);
            }
        });
        // Starts with the alpha value 0, the same call the scroll listener makes when the view is
        // scrolled to the top.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        expandButton = (TextView) findViewById(R.id.tv_expand);
        // The expand, progress, refresh-account and bind views all route to this activity's
        // onClick. The progress view's id has no branch there, so its click is handled only by
        // super.onClick.
        expandButton.setOnClickListener(this);

        importantTipText = (TextView) findViewById(R.id.tv_tip_important);
        importantTipText.setVisibility(View.GONE);

        progressView = (MyProgressView) findViewById(R.id.progress_v);
        progressView.setOnClickListener(this);

        accountMsgText = (TextView) findViewById(R.id.tv_account_msg);

        refreshAccountButton = (TextView) findViewById(R.id.tv_refresh_account);
        refreshAccountButton.setOnClickListener(this);

        accountHintText = (TextView) findViewById(R.id.tv_account_tip);

        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        int dw = ScreenUtil.getScreenWidth(activity);
        // Keeps the banner at a 375:135 width-to-height ratio. For a 1080 px wide screen, the
        // integer division gives 1080 * 135 / 375 = 388 px.
        int dh = dw * 135 / 375;
        ScreenUtil.setViewSize(activity, bannerImage, dw, dh);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        // The top padding is the status bar height plus 45 dp, so the content starts below the
        // transparent title bar that overlays it.
        scrollThreshold = statusBarHeight;
        int y = scrollThreshold + ScreenUtil.dip2px(activity, 45);
        contentLayout.setPadding(0, y, 0, 0);

        // Mode 0 is passed to the downloader, and its progress view stays hidden until the first
        // detail response sets it visible.
        stepAdapter = new TaskDownloader(this, 0, progressView, accountMsgText, accountHintText);
        stepAdapter.setProgressVisibility(View.GONE);

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneLayout.setVisibility(View.GONE);

        bindPhoneButton = (TextView) findViewById(R.id.tv_bind);
        bindPhoneButton.setOnClickListener(this);
        bindPhoneButton.setSelected(true);

        phoneEdit = (EditText) findViewById(R.id.et_phone);

        scrollView = (NestedScrollView) findViewById(R.id.sv_container);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, alpha grows linearly with the scroll offset. For example,
                // with a 60 px threshold and a scroll of 30 px, the alpha is 30 * 255 / 60 = 127.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;

                    // Clearing the flag here lets the opaque setup run again the next time the
                    // threshold is crossed. The white-font bar is re-initialised on every scroll
                    // event in this range.
                    statusBarDark = false;

                    titleView.setDrak2(alpha, true);

                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    // Past the threshold, the opaque title and the dark-font status bar are
                    // applied once per crossing.
                    if (!statusBarDark) {
                        statusBarDark = true;
                        titleView.setDrak2(255, false);

                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.colorBRBlack)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the reward list is non-empty and no entry has status 0. A null
     * rewardType or an empty list returns false. The experience list must not be null; the one
     * caller checks this before calling.
     */
    private boolean allRewardsClaimed() {
        if (rewardType != null) {
            if (rewardType.experience.size() > 0) {
                boolean all = true;

                for (TaskCplRewardEntity reward : rewardType.experience) {
                    if (reward.status == 0) {
                        all = false;

                        break;
                    }
                }

                return all;
            }
        }

        return false;
    }

    /**
     * Selects exactly one of the three step buttons. When rewards exist and all are claimed, the
     * reward button is chosen. Otherwise the play button is chosen if the task's package is
     * installed, and the download button if it is not.
     */
    private void updateRewardTabs() {
        if (task == null) {
            return;
        }

        if (rewardType != null && rewardType.experience != null && rewardType.experience.size() > 0) {
            if (allRewardsClaimed()) {
                rewardButton.setSelected(true);
                playButton.setSelected(false);
                downloadButton.setSelected(false);
            } else {
                if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                    rewardButton.setSelected(false);
                    playButton.setSelected(true);
                    downloadButton.setSelected(false);
                } else {
                    rewardButton.setSelected(false);
                    playButton.setSelected(false);
                    downloadButton.setSelected(true);
                }
            }
        } else {
            if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                rewardButton.setSelected(false);
                playButton.setSelected(true);
                downloadButton.setSelected(false);
            } else {
                rewardButton.setSelected(false);
                playButton.setSelected(false);
                downloadButton.setSelected(true);
            }
        }
    }

    /**
     * Builds the dialog only when no dialog is referenced, so the content argument is ignored
     * while an earlier dialog is still held. Cancelling the dialog triggers
     * stepAdapter.handleAction unless its state is 1 or 2, and the confirm action does nothing.
     */
    private void showTipsDialog(String content) {
        if (textListDialog == null) {
            TextListDialog ddialog = new TextListDialog(activity, content, 0, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    if (stepAdapter.getState() != 1 && stepAdapter.getState() != 2) {
                        stepAdapter.handleAction();
                    }
                }
            });

            textListDialog = ddialog;
        }

        if (!activity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }

        // Clearing the reference on dismiss lets the next call build a new dialog.
        textListDialog.setOnDismissListener(dialog -> onTipsDialogDismiss(dialog));
    }

    private void onTipsDialogDismiss(DialogInterface dialog) {
        textListDialog = null;
    }

    /**
     * Needs a task and a non-empty device id, and returns silently if either is missing. An empty
     * phone shows the task's field hint as a toast. On success only task.phone is updated: the
     * input's enabled state and the bind button keep their state until the next detail load
     * re-evaluates them.
     */
    private void bindPhone() {
        if (task == null) {
            return;
        }

        final String deviceId = app.getDeviceId_2();
        final String phone = phoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil2.showNonEmptyMessage(context, task.addFeildTips);
            return;
        }

        showLoading(context);

        RTaskCplBindPhoneRequest request = new RTaskCplBindPhoneRequest(taskId, deviceId, phone);

        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.net_error));
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        task.phone = phone;

                        ToastUtil2.showNonEmptyMessage(context, "保存成功");
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, baseResult.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.net_empty_data_error));
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Requests the phone-state and storage permissions. Granting them starts the first data load
     * through onRefresh, and denying them closes the screen, so no task data is loaded without the
     * permissions.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissionList = new ArrayList<>();
        permissionList.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionList.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));

        super.checkPermissions(permissionList, new PermissionCallback() {
            @Override
            public void onGranted() {
                onRefresh();
            }

            @Override
            public void onDenied() {
                Logger.error("关闭了3", "没有权限");

                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when missing, which gives task id 0 and a source type that
        // sends no broadcast.
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        sourceType = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);

        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_detail_cpl);

        initViews();

        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 16452 only with RESULT_OK. A missing intent, or a sign extra of 0
        // (which is also its default), closes the screen. A non-zero sign triggers handleAction
        // unless a progress is showing or stepAdapter's state is 4 or 2. Every result is still
        // passed on to super.
        if (resultCode == RESULT_OK && requestCode == 16452) {
            if (data != null) {
                int sign = data.getIntExtra("com.belnelin.huluz.key_data", 0);

                if (sign == 0) {
                    Logger.error("关闭了2", "RQ_NEW3DAY");

                    finish();
                } else {
                    if (progressView.getIsHasProgress() || stepAdapter.getState() == 4 || stepAdapter.getState() == 2) {
                        return;
                    }
                    stepAdapter.handleAction();
                }
            } else {
                Logger.error("关闭了2", "RQ_NEW3DAY");

                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips this resume's refresh once, right after the guide dialog was shown, and clears the
        // flag.
        if (skipResumeRefresh) {
            skipResumeRefresh = false;

            return;
        }

        // Re-evaluates the button and the tabs on each resume. For example, coming back after
        // installing the package moves the highlight from download to play.
        stepAdapter.refreshButtonState();

        updateRewardTabs();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.tv_bind) {
            bindPhone();
        } else if (i == R.id.tv_refresh_account) {
            showLoading(activity);

            refreshAccount();
        } else if (i == R.id.tv_expand) {
            // The button's own text holds the toggle state: each tap swaps the texts and swaps the
            // visibility of the expanded and collapsed tip views.
            if (expandButton.getText().equals("展开")) {
                expandButton.setText("收起");
                expandLayout.setVisibility(View.GONE);
                collapseText.setVisibility(View.VISIBLE);
            } else {
                expandButton.setText("展开");
                expandLayout.setVisibility(View.VISIBLE);
                collapseText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The broadcast for the source screen is sent before the download is cancelled and before
        // super.onDestroy.
        if (sourceType == 1) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
        } else if (sourceType == 2) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
        }

        stepAdapter.cancelDownload();

        super.onDestroy();

        Logger.error("关闭了6", "ddddd");
    }

    /**
     * Shared entry point for swipe-to-refresh, the permission grant and the post-claim delay. It
     * reloads the detail, which chains the rewards and the tab update, and calls checkNew3Day.
     */
    @Override
    public void onRefresh() {
        loadingState = 2;

        loadTaskDetail();

        checkNew3Day();
    }
}
