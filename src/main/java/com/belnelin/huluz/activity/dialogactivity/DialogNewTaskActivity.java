/*
 * Drives a three-step new-user task page: finishing a first ad task, binding WeChat, then claiming
 * a cash reward. Its state starts from a NewPeopleTaskEntitiy passed as a serialized intent extra
 * and is reloaded by loadNewPeopleTask. bindTaskData turns that data into the taskFinished and
 * wxBound flags, which updateTaskViews and the click handlers read. Leaving by back opens a
 * confirm dialog that checks sign cards before finishing, and dismissing the reward dialog after a
 * successful cash claim finishes into the sign page. onPause marks the page stale so the next
 * onResume reloads it, and each one-time analytics event is guarded by a saved preference flag.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.CashRewardDialog;
import com.belnelin.huluz.activity.dialog.ConfirmDialog;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.task.NewPeopleTaskEntitiy;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.request.RGetMainNewPeopleCashRequest;
import com.belnelin.huluz.http.request.RGetMainNewPeopleRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.NewPeopleTaskResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.request.RGetSignCardNumRequest;
import com.belnelin.huluz.sign15.result.SignCardNumResult;
import com.belnelin.huluz.sign15.result.SignTicketNumAndCountEntity;
import com.belnelin.huluz.util.HttpHelper;

public class DialogNewTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Written by the sign card response callbacks and read in onFinish to pick where the page
     * goes; it is false until a successful response reports more than zero sign cards, and onError
     * sets it back to false.
     */
    private boolean hasSignTicket;
    private ConfirmDialog ticketDialog;

    // On confirm, the sign card count decides whether to broadcast or open the sign page after closing
    private void showTicketDialog() {
        // The dialog is built once and reused, so later back presses only show it again; the
        // isShowing check keeps repeated presses from stacking it, and a finishing activity never
        // shows it.
        if (ticketDialog == null) {
            ticketDialog = new ConfirmDialog(activity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onAction() {
                    // Confirming sends the sign card count request; the page stays open until that
                    // request finishes.
                    HttpHelper.sendRequest(new RGetSignCardNumRequest(), new JsonResponseHandler(activity, SignCardNumResult.class) {

                        @Override
                        public void onError() {
                            super.onError();
                            hasSignTicket = false;
                        }
                        @Override
                        public void onFinish() {
                            // Both paths finish this page first: with cards the
                            // action_msg_new_task_cask broadcast is sent, otherwise the common
                            // sign page opens, which also covers failed or empty responses.
                            if (hasSignTicket) {
                                finish();
                                sendBroadcast(new Intent("com.belnelin.huluz.action_msg_new_task_cask"));
                            } else {
                                finish();
                                ActivityNavigator.openCommenSign(activity);
                            }
                        }
                        @Override
                        public void onResultReceived(BaseResult result) {
                            SignCardNumResult tResult = (SignCardNumResult) result;
                            // Only a successful result with data decides by its sign count, for
                            // example sign 2 gives true and sign 0 gives false; a null result, a
                            // failure or missing data all fall through to false.
                            if(tResult != null && tResult.isSuccess()){
                                SignTicketNumAndCountEntity data = tResult.data;
                                if (data != null) {
                                    if (data.sign > 0) {
                                        hasSignTicket = true;
                                    } else {
                                        hasSignTicket = false;
                                    }
                                    return;
                                }
                            }
                            hasSignTicket = false;
                        }
                    });

                }
                @Override
                public void onCancelAction() {
                }
            });
        }
        if (!activity.isFinishing() && !ticketDialog.isShowing()) {
            ticketDialog.show();
        }
    }

    /**
     * Claims the step three reward behind a loading indicator that onFinish removes whether or not
     * the request succeeds; the click handler calls it only once both earlier steps are done.
     */
    private void requestCashReward() {
        showLoading(activity);
        HttpHelper.sendRequest(new RGetMainNewPeopleCashRequest(2), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null && result.isSuccess()) {
                    reportDeviceInfo(null);
                    // The flag is saved before the event is sent, so this success event is
                    // reported only while the saved flag is still false.
                    if (!YdApplication.getInstance().getBoolean("sp_new_task_to_cash_finish", false)) {
                        YdApplication.getInstance().saveBoolean("sp_new_task_to_cash_finish",true);
                        MobclickAgent.onEvent(activity,"sp_new_task_to_cash_finish");
                    }

                    // The reward dialog shows the first step's stepOne amount and the server
                    // message; taskEntity is set by bindTaskData.
                    if (cashDialog == null) {
                        cashDialog = new CashRewardDialog(activity, Gravity.CENTER, null, taskEntity.stepOne, result.msg);
                    }
                    cashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field lets the next successful claim build a new dialog
                            // with its own message instead of reusing this one.
                            cashDialog = null;


                            // Dismissing the reward dialog is what ends the page: it finishes and
                            // opens the common sign page.
                            finish();
                            ActivityNavigator.openCommenSign(activity);
                        }
                    });

                    if (!activity.isFinishing() && !cashDialog.isShowing()) {
                        cashDialog.show();
                    }
                } else if (result != null) {
                    ToastUtil2.showNonEmptyMessage(activity, result.msg);
                }
            }
        });
    }

    private ImageView headerImage;

    private SimpleDraweeView taskLogo;
    private TextView rewardText;

    private TextView moreButton;
    private TextView doTaskButton;
    private TextView bindWxButton;
    private ImageView cashButton;

    private LinearLayout selectLayout;
    private LinearLayout unfinishedLayout;
    private LinearLayout finishedLayout;
    private LinearLayout wxBoundLayout;
    private LinearLayout cardLayout;
    private LinearLayout doTaskLayout;

    private LinearLayout serviceLayout;
    private ImageView selectIcon;
    private TextView uidText;
    private TitleView titleView;
    private View emptyView;
    /**
     * Held in memory and false on each creation, so the first tap on the select layout always
     * stores true, whatever the saved preference says.
     */
    private boolean selectedToggle;

    /**
     * Set by onPause and consumed by onResume, so data reloads after the user returns from another
     * screen such as the ad task or bind page, but not on the first resume after creation.
     */
    private boolean needRefresh;

    private NewPeopleTaskEntitiy newPeopleTask;
    private TaskEntity taskEntity;
    private CashRewardDialog cashDialog;

    private boolean taskFinished;
    private boolean wxBound;

    /**
     * A positive receiveCount shows the select layout and hides the empty view, while zero or less
     * does the reverse; the icon's selected state follows the saved "sp_new_task_to_select" flag.
     */
    private void updateSelectView(int receiveCount) {
        if (receiveCount > 0) {
            selectLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        }

        if (YdApplication.getInstance().getBoolean("sp_new_task_to_select",false)) {
            selectIcon.setSelected(true);
        } else {
            selectIcon.setSelected(false);
        }
    }

    /**
     * With both flags true, the finished layout and the bound state are shown and the bind button
     * is hidden. In every other case only the finished and unfinished layouts change with
     * taskFinished, and the WeChat views keep whatever visibility they already had.
     */
    private void updateTaskViews() {
        if (taskFinished && wxBound) {
            finishedLayout.setVisibility(View.VISIBLE);
            unfinishedLayout.setVisibility(View.GONE);

            wxBoundLayout.setVisibility(View.VISIBLE);
            bindWxButton.setVisibility(View.GONE);
        } else if (taskFinished) {
            finishedLayout.setVisibility(View.VISIBLE);
            unfinishedLayout.setVisibility(View.GONE);
        } else if (!taskFinished) {
            finishedLayout.setVisibility(View.GONE);
            unfinishedLayout.setVisibility(View.VISIBLE);
        } else if (wxBound) {
            wxBoundLayout.setVisibility(View.VISIBLE);
            bindWxButton.setVisibility(View.GONE);
        } else if (!wxBound) {
            wxBoundLayout.setVisibility(View.GONE);
            bindWxButton.setVisibility(View.VISIBLE);
        }
    }

    public void loadTaskConfig() {
        RequestHelper.checkVersion(this,null, false);
    }

    /**
     * Fetches the latest task state; onFinish stops the refresh spinner and redraws from the flags
     * even on error, in which case the flags keep their values from the last bind.
     */
    public void loadNewPeopleTask() {
        HttpHelper.sendRequest(new RGetMainNewPeopleRequest(), new JsonResponseHandler(activity, NewPeopleTaskResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();

                updateTaskViews();
            }
            @Override
            public void onResultReceived(BaseResult result) {
                NewPeopleTaskResult tResult = (NewPeopleTaskResult) result;
                if (tResult != null && tResult.isSuccess()) {
                    if (tResult.data != null) {
                        bindTaskData(tResult.data);

                        if (tResult.data.one != null) {
                            // The select view is only updated when the first step's data is
                            // present.
                            updateSelectView(tResult.data.one.receiveCount);
                        }
                    }
                }
            }
        });
    }

    /**
     * Step one's status 0 means unfinished and any other value finished; a "two" of 0 means not
     * bound and any other value bound. Null data leaves every field unchanged, and a null "one"
     * leaves taskFinished and taskEntity as they were.
     */
    public void bindTaskData(NewPeopleTaskEntitiy data) {
        if (data != null) {
            if (data.one != null) {
                if (data.one.status == 0) {
                    taskFinished = false;
                } else {
                    taskFinished = true;
                    if (!YdApplication.getInstance().getBoolean("sp_new_task_to_finish", false)) {
                        YdApplication.getInstance().saveBoolean("sp_new_task_to_finish", true);
                        MobclickAgent.onEvent(activity,"sp_new_task_to_finish");
                    }
                }
                taskEntity = data.one.data;
                if (taskEntity != null) {
                    ImageLoader2.load(taskLogo, Uri.parse(taskEntity.logo));

                    String priceString = StringUtil.formatFloatGrouped(taskEntity.stepOne, 2);
                    // Long amounts drop their decimals: a formatted "1234.50" has seven characters
                    // and becomes "1234", while "12.50" stays as it is; longer text without a dot
                    // is kept whole.
                    if (priceString.length() > 6 && priceString.contains(".")) {
                        priceString = priceString.substring(0, priceString.lastIndexOf("."));
                    }
                    rewardText.setText("+" + priceString + "元");
                }
            }
            if (data.two == 0) {
                wxBound = false;
            } else {
                wxBound = true;
                if (!YdApplication.getInstance().getBoolean("sp_new_task_to_bind_wx", false)) {
                    YdApplication.getInstance().saveBoolean("sp_new_task_to_bind_wx", true);
                    MobclickAgent.onEvent(activity,"sp_new_task_to_bind_wx");
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView = findViewById(R.id.title_view_2);
        // The title bar back button and the hardware back key both go through showTicketDialog, so
        // leaving by back always passes the sign card check.
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                showTicketDialog();
            }
        });
        titleView.setDrak(getResources().getColor(R.color.new_task_title_dark));
        titleView.setTransStyle();
        uidText = findViewById(R.id.uid_text);
        serviceLayout = findViewById(R.id.bottom_layout_2);

        emptyView = findViewById(R.id.empty_view_2);
        selectLayout = findViewById(R.id.select_layout);
        selectLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        selectIcon = findViewById(R.id.icon_5);

        doTaskLayout = findViewById(R.id.do_task_layout);
        doTaskLayout.setOnClickListener(this);

        headerImage = findViewById(R.id.overlay_icon);
        // The header is the screen width less 72 dp on each side, with height at 51/232 of that
        // width; on a 1080 px screen where the 144 dp come to 432 px, the width is 648 and the
        // height 648 * 51 / 232 = 142 after integer division.
        int wd = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 72 * 2);
        int hi = wd * 51 / 232;
        ScreenUtil.setViewSize(activity, headerImage, wd, hi);

        swipeRefreshLayout = findViewById(R.id.refresh_layout_2);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        cardLayout = findViewById(R.id.root_2);
        // The card spans the full width with height kept at 648/375 of it, so a 1080 px wide
        // screen gives 1080 * 648 / 375 = 1866 px.
        int wdB = ScreenUtil.getScreenWidth(activity);
        int hiB = wdB * 648 / 375;
        ScreenUtil.setViewSize(activity, cardLayout, wdB, hiB);

        unfinishedLayout = findViewById(R.id.unfinished_layout);
        finishedLayout = findViewById(R.id.finished_layout);
        wxBoundLayout = findViewById(R.id.wx_bound_layout);
        taskLogo = findViewById(R.id.demo_image);
        rewardText = findViewById(R.id.reward_text_2);
        moreButton = findViewById(R.id.price_text_3);
        doTaskButton = findViewById(R.id.do_task_button);
        bindWxButton = findViewById(R.id.bind_wx_button);
        cashButton = findViewById(R.id.cash_button);

        // The cash button is the width less 30 dp per side at a 314:71 ratio; with 180 px of
        // margins on a 1080 px screen, a width of 900 gives 900 * 71 / 314 = 203 px of height.
        int wdC = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 30 * 2);
        int hiC = wdC * 71 / 314;
        ScreenUtil.setViewSize(activity, cashButton, wdC, hiC);

        moreButton.setOnClickListener(this);
        doTaskButton.setOnClickListener(this);
        cashButton.setOnClickListener(this);
        bindWxButton.setOnClickListener(this);

        headerImage.setOnClickListener(this);

        UserEntity entity = YdApplication.getInstance().getUserInfo();
        // The user id line is only filled when user info is available.
        if (entity != null) {
            uidText.setText("葫芦ID: " + entity.userId);
        }

        // Intent data fills the select view without a request; the task request itself is first
        // sent by onRefresh, on a swipe or on a resume after a pause.
        pageIndex = 1;
        if (newPeopleTask != null && newPeopleTask.one != null) {
            updateSelectView(newPeopleTask.one.receiveCount);
        }
        loadTaskConfig();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first so the base activity can handle its own views before the ids
        // below.
        switch (v.getId()) {
            case R.id.select_layout:
                // Turning the option on saves true and reloads the task data; turning it off only
                // saves false.
                if (!selectedToggle) {
                    selectedToggle = true;
                    YdApplication.getInstance().saveBoolean("sp_new_task_to_select", true);
                    loadNewPeopleTask();
                } else {
                    selectedToggle = false;
                    YdApplication.getInstance().saveBoolean("sp_new_task_to_select", false);
                }
                if (YdApplication.getInstance().getBoolean("sp_new_task_to_select",false)) {
                    selectIcon.setSelected(true);
                } else {
                    selectIcon.setSelected(false);
                }
                break;
            case R.id.bottom_layout_2:
                ActivityNavigator.openCustomerService(activity);
                break;
            // Java still matches the cases written after default, so only ids with no case of
            // their own end up here.
            default:
                break;
            case R.id.price_text_3:
                loadNewPeopleTask();
                break;
            case R.id.do_task_button:
            case R.id.do_task_layout:
                // The ad task opens only while step one is unfinished and its TaskEntity is known;
                // the first-tap event is still sent when taskEntity is null.
                if (!taskFinished) {

                    if (!YdApplication.getInstance().getBoolean("sp_new_task_to_doing", false)) {
                        YdApplication.getInstance().saveBoolean("sp_new_task_to_doing", true);
                        MobclickAgent.onEvent(activity,"sp_new_task_to_doing");
                    }
                    if (taskEntity != null) {
                        ActivityNavigator.handleAdTask(activity, taskEntity, "");
                    }
                }
                break;
            case R.id.bind_wx_button:
                // Binding is refused with a toast until step one is finished; after that,
                // BindActivity opens at index 0 with the new_task extra set.
                if (!taskFinished) {
                    ToastUtil2.showNonEmptyMessage(activity, "请您先完成第一步哦～");
                } else {
                    if (!YdApplication.getInstance().getBoolean("sp_new_task_to_bind_wx_page", false)) {
                        YdApplication.getInstance().saveBoolean("sp_new_task_to_bind_wx_page", true);
                        MobclickAgent.onEvent(activity,"sp_new_task_to_bind_wx_page");
                    }
                    activity.startActivity(new Intent(activity, BindActivity.class).putExtra("com.belnelin.huluz.key_index", 0).putExtra("new_task", true));
                }
                break;
            case R.id.cash_button:
                // The claim needs both earlier steps; otherwise a toast asks the user to finish
                // them first.
                if (taskFinished && wxBound) {
                    if (!YdApplication.getInstance().getBoolean("sp_new_task_to_cash", false)) {
                        YdApplication.getInstance().saveBoolean("sp_new_task_to_cash", true);
                        MobclickAgent.onEvent(activity,"sp_new_task_to_cash");
                    }
                    requestCashReward();
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "请您先完成前面的步骤哦～");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra can be absent, in which case newPeopleTask is null and bindTaskData leaves
        // both flags false.
        newPeopleTask = (NewPeopleTaskEntitiy) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_dialog_new_task);
        if (!YdApplication.getInstance().getBoolean("sp_new_task_to_action", false)) {
            YdApplication.getInstance().saveBoolean("sp_new_task_to_action",true);
            MobclickAgent.onEvent(activity,"sp_new_task_to_action");
        }


        // Unlike the analytics flags, this one is saved on every creation.
        YdApplication.getInstance().saveBoolean("com.belnelin.huluz.action_to_new_task_activity",true);

        // initViews must run first, because bindTaskData writes into taskLogo and rewardText and
        // updateTaskViews changes the layouts that initViews looks up.
        initViews();
        bindTaskData(newPeopleTask);
        updateTaskViews();
    }

    @Override
    protected void onDestroy() {
        Logger.error("aaaa新人页面消费了", "aaaaa");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning false without calling super keeps the default back handling from closing
            // the page, so the confirm dialog decides instead.
            case KeyEvent.KEYCODE_BACK:
                showTicketDialog();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

    /**
     * Called by a swipe on the refresh layout and by onResume after a pause; it reloads both the
     * task data and the config check.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNewPeopleTask();
        loadTaskConfig();
    }
}
