/*
 * Shows the daily sign-in task screen: a grid of task slots with an "n/3" progress count, and a
 * recommended CPL task card that the user can rotate through. onCreate reads the title and sign
 * data extras, builds the views in initUI, then calls onRefresh, which sends two requests; each
 * handler calls checkSwipeFinish from onAFinish, with mTotalRequst set to 2 for that pair. The
 * finish request fills the shared list that the adapter draws, and sets taskFinishSize, which the
 * go button later reads. The CPL request fills taskEntityList and index, which the swap button
 * walks through. A pause sets isStopPage, so the next resume reloads both requests.
 */
package com.belnelin.huluz.activity.sign;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.task.RGetTaskCpaAfterCplRequest;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.sign.SignHongbaoEntity;
import com.belnelin.huluz.entity.sign.TaskNoFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.sign.RGetSignTaskFinishRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.sign.SignTaskStringResult;
import com.belnelin.huluz.http.result.task.TaskCplListResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.HttpHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

public class TaskSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView mTitleView;
    private TextView tv_tips;
    private String title;

    private TextView tvNum;
    /**
     * Slot count of the grid and span count of its GridLayoutManager; it must be set before
     * initUI, which builds the layout manager from it.
     */
    private int mTaskNumber;
    private RecyclerView rvSign;
    private TaskSignAdapter taskSignAdapter;
    private List<TaskNoFinishEntity> list = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private TextView tvGo;
    private TextView tvOpen;
    private LinearLayout llHuan;
    private RelativeLayout re_task;
    private SimpleDraweeView iv_cpl, img_bg;
    private TextView tv_cpl_title;
    private TextView tv_cpl_des;

    private TaskEntity entity;
    private NestedScrollView mScrollView;
    /**
     * True once the title bar has switched to its opaque style, so that switch runs once per
     * crossing of the threshold instead of on every scroll event.
     */
    private boolean isAlpha;
    /**
     * Position in taskEntityList of the card being shown; it is kept across refreshes and clamped
     * when the new list is shorter.
     */
    private int index;
    /**
     * Stays null until the first CPL response that succeeds and carries items; the swap button
     * checks for this.
     */
    private List<TaskEntity> taskEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_sign);
        title = getIntent().getStringExtra("com.belnelin.huluz.key_sign_type");
        signHongbaoEntity = (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Assigned before initUI because the grid's span count is read from it there.
        mTaskNumber = 3;
        initUI();
        // Loads the first data directly; initUI has already turned the refresh spinner on.
        onRefresh();
    }


    @Override
    protected void initUI() {
        super.initUI();
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        mSwipe.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        mSwipe.setOnRefreshListener(this);
        mSwipe.setRefreshing(true);
        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
        mTitleView.setTransStyle();
        mTitleView.setTitle(title);
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        mTitleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoManager.toMyTaskRecordActivity(mActivity);
            }
        });
        img_bg=findViewById(R.id.img_bg);
        int width = SystemUtil.getScreenWidthPx(mActivity);
        // Keeps the banner at a 375:216 ratio using integer math, e.g. a 1080px-wide screen gives
        // 1080 * 216 / 375 = 622px of height.
        SystemUtil.setViewSizePx(mActivity, img_bg, width, width * 216 / 375);
        ImageShowder.show(img_bg, Uri.parse("http://static.app.example/img/system/bg_qiandao_three.png"));
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Tip text comes from the "signTipsV4" config item; each link URL in it is parsed as a
        // JumpEntity JSON string and passed to GotoManager.Jump, and returning true marks the
        // click as handled.
        RichText.from(CommManager.getConfigItem("signTipsV4"))
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                        GotoManager.Jump(mActivity, entity, "");
                        return true;
                    }
                })
                .into(tv_tips);
        tvNum = (TextView) findViewById(R.id.tv_num);
        CommManager.setNumTypeBold(mActivity, tvNum);
        rvSign = (RecyclerView) findViewById(R.id.rv_sign);
        taskSignAdapter = new TaskSignAdapter(mActivity);
        gridLayoutManager = new GridLayoutManager(mActivity, mTaskNumber);
        rvSign.setLayoutManager(gridLayoutManager);
        rvSign.setAdapter(taskSignAdapter);
        tvGo = findViewById(R.id.tv_go);
        tvGo.setSelected(true);
        // This activity is the click listener for the go, open and swap views; onClick routes them
        // by view id.
        tvGo.setOnClickListener(this);
        tvOpen = findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(this);
        llHuan = findViewById(R.id.ll_huan);
        llHuan.setOnClickListener(this);
        re_task = findViewById(R.id.re_task);
        iv_cpl = findViewById(R.id.iv_cpl);
        tv_cpl_title = findViewById(R.id.tv_cpl_title);
        tv_cpl_des = findViewById(R.id.tv_cpl_des);

        mScrollView = findViewById(R.id.v_scroll);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While the scroll stays above the status bar height, the title keeps its
                // transparent style with a white icon and white status-bar text; this branch
                // reapplies that style on every scroll event in range, while the opaque style
                // below is applied only once per crossing.
                if (scrollY < mStatusBarHeight) {
                    int alpha = scrollY * 255 / mStatusBarHeight;
                    isAlpha = false;
                    mTitleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
                    ImmersionBar.with(mActivity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    if (!isAlpha) {
                        isAlpha = true;
                        mTitleView.setDrakChenjinshiRight(255, false, R.mipmap.ic_taskjulu_hui);
                        ImmersionBar.with(mActivity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Counts the two requests started below; each one calls checkSwipeFinish when it finishes,
        // whether it succeeded or failed.
        mTotalRequst = 2;
        getTaskNumberData();
        getCplRecomAd();
    }

    /**
     * 获取cpl列表推荐.
     */
    private void getCplRecomAd() {
        String deviceid = YdApplication.getInstance().getDeviceId_2();
        HttpHelper.sendRequest(new RGetTaskCpaAfterCplRequest(deviceid), new YdAsyncHttpResponseHandler(mActivity, TaskCplListResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                TaskCplListResult res = (TaskCplListResult) result;
                // A null or failed result, or an empty list, hides the card and leaves
                // taskEntityList and index as they were.
                if (res == null || !res.isSuccess() || res.data == null || res.data.size() <= 0) {
                    re_task.setVisibility(View.GONE);
                    return;
                }

                taskEntityList = res.data;
                re_task.setVisibility(View.VISIBLE);
                // the refreshed list may be shorter than the current position
                if (index >= taskEntityList.size()) {
                    index = 0;
                }
                setTaskEntity(taskEntityList.get(index));
            }

            @Override
            public void onAError() {
                re_task.setVisibility(View.GONE);
                MiscUtil.toastShortShow(mContext, "操作失败.");
            }

            @Override
            public void onAFinish() {
                checkSwipeFinish();
            }
        });
    }

    /**
     * Stores the entity for the open button, then shows its logo, its title joined to the issue
     * number with a "期" suffix (title "A" with issue 5 gives "A5期"), and its subtitle.
     */
    private void setTaskEntity(TaskEntity entity) {
        this.entity=entity;
        ImageShowder.show(iv_cpl, Uri.parse(entity.logo));
        tv_cpl_title.setText(entity.title + entity.issueNO + "期");
        tv_cpl_des.setText(entity.subTitle);
    }

    /**
     * 网络请求当天签到数据.
     */
    private void getTaskNumberData() {
        HttpHelper.sendRequest(new RGetSignTaskFinishRequest(), new YdAsyncHttpResponseHandler(mActivity, SignTaskStringResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                SignTaskStringResult res = (SignTaskStringResult) result;
                // When the result is null or failed, the grid, count text and taskFinishSize keep
                // their previous values.
                if (res != null && res.isSuccess()) {
                    // Cleared before rebuilding, so repeated refreshes replace the slots instead
                    // of adding to them.
                    list.clear();
                    // res.data is read as non-null once the result reports success.
                    if (res.data.size() > 0) {
                        taskFinishSize = res.data.size();
                        // The reward threshold and the "/3" text are fixed at 3 and do not follow
                        // mTaskNumber.
                        if (taskFinishSize >= 3) {
                            tvGo.setText("领取签到奖励");
                        } else {
                            tvGo.setText("未满足条件，去做任务");
                        }
                        tvNum.setText(taskFinishSize + "/3");
                        // Finished entries get status 1, at most mTaskNumber of them, and the rest
                        // of the slots are filled with locked status-2 placeholders. For example,
                        // 2 finished gives two done slots, one placeholder and "2/3"; 5 finished
                        // gives three done slots, no placeholders and "5/3".
                        for (int i = 0; i < taskFinishSize; i++) {
                            if (i >= mTaskNumber) {
                                break;
                            }
                            list.add(new TaskNoFinishEntity(res.data.get(i), 1));
                        }
                        //赋值默认的数据没有生成任务的
                        if ((mTaskNumber - taskFinishSize) > 0) {
                            for (int i = 0; i < mTaskNumber - taskFinishSize; i++) {
                                list.add(new TaskNoFinishEntity("http://static.cdn.example/img/system/loked.png", 2));
                            }
                        }
                    } else {
                        // Reset to zero so the go button sends the user to tasks instead of
                        // claiming the reward.
                        taskFinishSize = 0;
                        tvGo.setText("未满足条件，去做任务");

                        //赋值默认的数据
                        for (int i = 0; i < mTaskNumber; i++) {
                            list.add(new TaskNoFinishEntity("http://static.cdn.example/img/system/loked.png", 2));
                        }
                        tvNum.setText("0/3");
                    }
                    // The adapter is given this same list instance, which later refreshes clear
                    // and refill.
                    taskSignAdapter.setDatasAndRefreshView(list);
                }
            }

            @Override
            public void onAFinish() {
                checkSwipeFinish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_go:
                // Uses taskFinishSize from the last successful finish response; at 3 or more the
                // click claims the reward, and below 3 it opens the task dialog.
                if (taskFinishSize >= 3) {
                    commenSignNoData();
                } else {
                    // When the "is_cpl" setting equals 1, the click does nothing.
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        GotoManager.toTaskDialogActivity(mActivity);
                    }
                }
                break;
            case R.id.tv_open:
                // entity is set only after a CPL card has been shown, so nothing opens before
                // that.
                if (entity != null) {
                    GotoManager.toTaskDetail(mActivity, entity, "");
                }
                break;
            case R.id.ll_huan:
                if (taskEntityList != null && taskEntityList.size() > 0) {

                    // Advances to the next card and wraps to the start, e.g. with 3 items index 2
                    // becomes 3, then resets to 0 and shows the first item. With a single item,
                    // index stays 0 and the card is not redrawn.
                    ++index;

                    if (taskEntityList.size() == 1) {
                        index = 0;
                    } else if (index <= taskEntityList.size() - 1) {
                        setTaskEntity(taskEntityList.get(index));
                    } else {
                        index = 0;
                        setTaskEntity(taskEntityList.get(index));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both requests only when the page was paused before, such as on returning from a
        // task or detail screen.
        if (isStopPage) {
            isStopPage = false;
            onRefresh();
        }
        //打开页面弹框中奖
        if (YdApplication.getInstance().getBoolean("signCommenChoujinagRewardDialog", false)) {
            showSignCommenChoujinagRewardDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStopPage = true;
    }

}
