/*
 * Detail screen for one task whose id comes from the "com.belnelin.huluz.key_data" extra. It shows
 * the task header, its steps through TaskUploadAdapter, and a separate promoted task card in
 * stepLayout. onRefresh starts two independent loads. loadCpaDetail fetches the task, fills the
 * header, picks the current step and asks TaskDialogHelper for a card price, after which
 * applyCardMoney merges per-step completion data into adSteps and hands them to the adapter.
 * loadTaskList fills the card from the first task TaskDialogHelper returns. The title and status
 * bar switch style once the scroll passes the status bar height, and a "cpa进度列表" EventBus event
 * reloads the detail and shows a reward toast.
 */
package com.belnelin.huluz.activity.task;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.event.ValueEvent;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailCpaAfterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scroll distance for the title fade, set to the status bar height in initViews.
     */
    private int scrollRange;
    /**
     * True once the title bar has switched to its solid style; it stops ImmersionBar being
     * reinitialised on every scroll past the threshold.
     */
    private boolean titleDark;

    private LinearLayout headerLayout;
    private NestedScrollView scrollView;
    private LinearLayout stepLayout;
    private ImageView imageView;
    private RecyclerView stepList;
    private TaskUploadAdapter stepAdapter;

    private TextView titleText;
    private TextView subtitleText;
    private TextView tagText;
    private TextView priceText;

    private SimpleDraweeView image;
    /**
     * Task behind the promoted card, opened by onStepClick; it stays null until loadTaskList
     * succeeds, so earlier taps do nothing.
     */
    private TaskEntity cpaEntity;
    /**
     * Task from the detail request; applyCardMoney reads and changes its adSteps in place.
     */
    private TaskEntity taskEntity;
    /**
     * Index of the last step with status 2; it keeps its previous value, 0 at first, when no step
     * matches.
     */
    private int currentStepIndex;
    private int dataId, loadingState;
    private TextView labelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onRefresh because loadCpaDetail sends this id; it defaults to 0 when the
        // extra is absent.
        dataId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        setContentView(R.layout.activity_detail_cpa);
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();

        stepLayout = findViewById(R.id.layout_step);
        moneyText = findViewById(R.id.tv_money);
        labelText = findViewById(R.id.tv_label);
        descText = findViewById(R.id.tv_des);

        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        tagText = findViewById(R.id.tv_tag);
        priceText = findViewById(R.id.tv_price);
        image = findViewById(R.id.iv_image);

        titleView = findViewById(R.id.titleView);
        titleView.setTitle("");
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setDrak3(0, true);
        titleView.setTransStyle();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_light, R.color.swipe_dark);
        swipeRefreshLayout.setOnRefreshListener(this);

        headerLayout = findViewById(R.id.layout_header);
        imageView = findViewById(R.id.iv_top_bg);
        int width = ScreenUtil.getScreenWidth(activity);
        // Top background keeps a 375:135 ratio, e.g. 1080 px wide gives 388 px tall.
        ScreenUtil.setViewSize(activity, imageView, width, width * 135 / 375);
        scrollRange = statusBarHeight;
        // The header is padded by the status bar height plus 22dp, so its content starts below the
        // status bar area.
        int offset = statusBarHeight + ScreenUtil.dip2px(activity, 22);
        ScreenUtil.dip2px(activity, 22);
        headerLayout.setPadding(0, offset, 0, 0);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);

        stepList = findViewById(R.id.recyclerView1);
        stepAdapter = new TaskUploadAdapter(this);
        stepList.setLayoutManager(new LinearLayoutManager(this));
        stepList.setAdapter(stepAdapter);

        stepLayout.setOnClickListener(this::onStepClick);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below the threshold, alpha scales with scroll, e.g. a 72 px status bar and scrollY 36
        // give 36 * 255 / 72 = 127. The title text is cleared and white status bar text is applied
        // on each such scroll event.
        if (scrollY < scrollRange) {
            int alpha = scrollY * 255 / scrollRange;
            titleDark = false;
            titleView.setDrak3(alpha, true);
            titleView.setTitle("");
            ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
        } else if (!titleDark) {
            titleDark = true;
            titleView.setDrak2(255, false);
            if (taskEntity != null) {
                titleView.setTitle(taskEntity.title);
            }
            ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black1).fullScreen(true).init();
        }
    }

    private void onStepClick(View v) {
        if (cpaEntity != null) {
            ActivityNavigator.handleAdTask(activity, cpaEntity, "");
        }
    }

    @Override
    public void onRefresh() {
        // Both loads start together with no ordering, so their callbacks may arrive in either
        // order.
        loadingState = 2;
        loadCpaDetail();
        loadTaskList();
    }

    /**
     * cpa 任务
     */
    private void loadTaskList() {
        TaskDialogHelper.getInstance().loadCplAfterTasks(activity, new TaskListListener() {
            @Override
            public void onTasksLoaded(List<TaskEntity> datas) {
                stepLayout.setVisibility(View.VISIBLE);
                // Only the first returned task is used for the card.
                cpaEntity = datas.get(0);
                ImageLoader2.load(image, Uri.parse(cpaEntity.logo));
                titleText.setText(cpaEntity.title + cpaEntity.issueNO + "期");
                subtitleText.setText(cpaEntity.subTitle);
                tagText.setText("超级简单");
                // Amounts are formatted to two decimals; a result longer than six characters that
                // contains a point loses its decimals, e.g. "12,345.60" becomes "12,345" while
                // "12.50" is kept.
                String money = StringUtil.formatFloatGrouped(cpaEntity.incomeAll, 2);
                if (money.length() > 6 && money.contains(".")) {
                    money = money.substring(0, money.lastIndexOf("."));
                }
                TaskDialogHelper.getInstance().setDinTypeface(activity, priceText);
                priceText.setText("+" + money);
            }

            @Override
            public void onTasksEmpty() {
                stepLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTasksError() {
                // An error only stops the refresh indicator; the card keeps whatever it showed
                // before.
                finishRefresh();
            }
        });
    }

    private void loadCpaDetail() {
        final RGetTaskCpaDetailRequest request = new RGetTaskCpaDetailRequest(this.dataId);
        JsonResponseHandler responseHandler = new JsonResponseHandler(activity, TaskCpaDetailResult.class) {
            @Override
            public void onError() {
                // Only a toast here; the refresh indicator is stopped in onComplete.
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                finishRefresh();
            }

            @Override
            public void onSuccess(BaseResult result) {
                TaskCpaDetailResult detailResult = (TaskCpaDetailResult) result;
                if (detailResult != null && detailResult.isSuccess()) {
                    // The local shadows the field and is stored into it before use, so the scroll
                    // handler and applyCardMoney see the new task.
                    TaskEntity taskEntity = detailResult.data;
                    if (taskEntity != null) {
                        DetailCpaAfterActivity.this.taskEntity = taskEntity;

                        descText.setText(DetailCpaAfterActivity.this.taskEntity.subTitle);
                        TaskDialogHelper.getInstance().setDinTypeface(activity, moneyText);
                        String money = StringUtil.formatFloatGrouped(DetailCpaAfterActivity.this.taskEntity.incomeAll, 2);
                        if (money.length() > 6 && money.contains(".")) {
                            money = money.substring(0, money.lastIndexOf("."));
                        }
                        moneyText.setText(money + "");
                        if (DetailCpaAfterActivity.this.taskEntity.labels.size() > 0) {
                            labelText.setText(DetailCpaAfterActivity.this.taskEntity.labels.get(0).content);
                        }
                        // These locals shadow the image and titleText fields, so the card's views
                        // set in loadTaskList are left untouched.
                        SimpleDraweeView image = findViewById(R.id.iv_logo);
                        ImageLoader2.load(image, Uri.parse(DetailCpaAfterActivity.this.taskEntity.logo));
                        TextView titleText = findViewById(R.id.tv_name);
                        titleText.setText(DetailCpaAfterActivity.this.taskEntity.title);
                        // Without steps the method returns after the toast, and the adapter keeps
                        // the step list it had before.
                        if (DetailCpaAfterActivity.this.taskEntity.adSteps == null || DetailCpaAfterActivity.this.taskEntity.adSteps.size() <= 0) {
                            ToastUtil2.showNonEmptyMessage(context, "暂无任务");
                            return;
                        }
                        // The last matching step wins, e.g. statuses [1, 2, 2, 0] give index 2.
                        for (int i = 0; i < DetailCpaAfterActivity.this.taskEntity.adSteps.size(); i++) {
                            if (DetailCpaAfterActivity.this.taskEntity.adSteps.get(i).status == 2) {
                                currentStepIndex = i;
                            }
                        }
                        // The price is looked up by the current step's stepType, and either value
                        // is passed on to applyCardMoney.
                        TaskDialogHelper.getInstance().loadCardPrice(activity, DetailCpaAfterActivity.this.taskEntity.adSteps.get(currentStepIndex).stepType, (flag, money1) -> {
                            if (money1 > 0) {
                                applyCardMoney(money1);
                            } else {
                                applyCardMoney(money1);
                            }
                        });

                        return;
                    }
                }
                // Reached for a null or failed result or a missing task.
                ToastUtil2.showNonEmptyMessage(context, "操作失败");
            }
        };

        HttpHelper.sendRequest(request, responseHandler);
    }

    private void applyCardMoney(float money) {
        // With finish data, each status-2 step gets the card money, and each step for which
        // findCpaFinishCount returns 1 is marked done with 0.30 added to its reward. Without it,
        // the same marking is applied to every step, but only when there are two or more steps; a
        // single step stays unchanged. The adapter is updated in both cases.
        TaskDialogHelper.getInstance().loadCpaFinishTasks(activity, new CpaFinishListener() {
            @Override
            public void onCpaFinishLoaded(boolean hasBigReward, List<TaskCpaFinishEntity> listEntities) {
                if (listEntities != null) {
                    for (int j = 0; j < taskEntity.adSteps.size(); j++) {
                        if (taskEntity.adSteps.get(j).status == 2) {
                            taskEntity.adSteps.get(j).cardMoney = money;
                        }
                        int finishState = findCpaFinishCount(taskEntity.adSteps.get(j).stepId, listEntities);//判断当前任务完成情况
                        if (finishState == 1) {
                            taskEntity.adSteps.get(j).todayTaskDone = 1;
                            taskEntity.adSteps.get(j).reward += 0.30;
                        }
                    }
                } else {
                    if (taskEntity.adSteps.size() > 1) {
                        for (int j = 0; j < taskEntity.adSteps.size(); j++) {
                            taskEntity.adSteps.get(j).todayTaskDone = 1;
                            taskEntity.adSteps.get(j).reward += 0.30;
                            if (taskEntity.adSteps.get(j).status == 2) {
                                taskEntity.adSteps.get(j).cardMoney = money;
                            }
                        }

                    }
                }
                stepAdapter.setTask(taskEntity);
                stepAdapter.setDataWithFlag(taskEntity.adSteps, true);
            }

            @Override
            public void onCpaFinishEmpty() {

            }
        }, taskEntity.adId, taskEntity.aimType);
    }

    /**
     * Runs on the main thread; only events whose first value is "cpa进度列表" are handled, and their
     * second value is the reward text shown in the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCpaListEvent(ValueEvent event) {
        if ("cpa进度列表".equals(event.first)) {
            loadCpaDetail();
            updateCpaProgress(event.second);
        }
    }

    // The finished step's reward text, posted by CpaTaskActivity, is shown to the user.
    private void updateCpaProgress(String reward) {
        ToastUtil2.showNonEmptyMessage(context, "完成啦！奖励已发放～+" + reward);
    }
}
