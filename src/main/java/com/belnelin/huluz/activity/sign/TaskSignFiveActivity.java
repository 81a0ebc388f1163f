/*
 * Shows a five-task sign-in page: a progress counter, two grids of task slots (three on top, two
 * below), a button that either claims the sign-in reward or sends the user off to do tasks, and a
 * card recommending one task that the user can cycle through. onRefresh fires two independent
 * requests, one for finished sign-in tasks that fills the grids and one for recommended tasks that
 * fills the card, and both report to checkSwipeFinish when done. The two sets of results share
 * state through the fields: taskFinishSize drives the button, and taskEntityList, index and entity
 * drive the card. onPause and onResume trigger a reload whenever the user comes back to the page.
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

/**
 * Pull-to-refresh host whose onRefresh is also called directly, from onCreate and from onResume
 * after the page has been paused.
 */
public class TaskSignFiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TitleView mTitleView;
    private SimpleDraweeView img_bg;
    private RecyclerView rvSign,rvSign1;
    private TaskSignAdapter taskSignAdapter,taskSignAdapter1;
    private NestedScrollView mScrollView;
    /**
     * True while the title bar is in its opaque, dark-icon style, so that style is applied once
     * per scroll crossing and not on every scroll event.
     */
    private boolean isAlpha;
    private TextView tv_tips,tvGo,tvOpen;
    private TextView tv_cpl_title,tv_cpl_des;
    private SimpleDraweeView iv_cpl;
    private String title;
    private TextView tvNum;
    private GridLayoutManager gridLayoutManager,gridLayoutManager1;
    /**
     * Backing data for the three-slot top grid; it is cleared and refilled on each successful
     * reload, so it never holds more than three items.
     */
    private List<TaskNoFinishEntity> list=new ArrayList<>();
    /**
     * Backing data for the two-slot bottom grid, refilled together with list.
     */
    private List<TaskNoFinishEntity> list1=new ArrayList<>();
    private RelativeLayout re_task;
    private LinearLayout llHuan;
    private List<TaskEntity> taskEntityList;
    /**
     * Position in taskEntityList of the task shown on the card; it is kept across reloads and
     * reset to 0 when out of range.
     */
    private int index;
    /**
     * Task currently on the card; it stays null until the first successful recommendation load,
     * and the open button does nothing before then.
     */
    private TaskEntity entity;
    private int mTaskNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_five_sign);

        // The title and the reward entity come from the launching intent, so both are null if the
        // caller did not supply them.
        title=getIntent().getStringExtra("com.belnelin.huluz.key_sign_type");
        signHongbaoEntity= (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        mTaskNumber = 5;
        initUI();
        // Starts the first load right after the views exist; initUI has already switched the
        // refresh spinner on.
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
        img_bg = findViewById(R.id.img_bg);
        int w = SystemUtil.getScreenWidthPx(mActivity);
        // Keeps the header image at a 375:216 aspect ratio of the screen width, using integer
        // division; for example, a width of 1080 gives 1080*216/375 = 622 pixels high.
        SystemUtil.setViewSizePx(mActivity, img_bg, w, w * 216 / 375);
        ImageShowder.show( img_bg, Uri.parse("http://static.assets-a.example/img/system/bg_qiandao_five.png"));

        tv_tips=findViewById(R.id.tv_tips);
        tv_tips.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The tips text is rich text from the config item "signTipsV5", and each of its links
        // carries a JSON jump description in place of a URL.
        RichText.from(CommManager.getConfigItem("signTipsV5")).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                // Parses the link target as a JumpEntity and navigates with it; returning true
                // marks the click as handled, so RichText does no default URL handling.
                JumpEntity jumpEntity= JSON.parseObject(url,JumpEntity.class);
                GotoManager.Jump(mActivity,jumpEntity,"");
                return true;
            }
        }).into(tv_tips);

        tvNum=findViewById(R.id.tv_num);
        CommManager.setNumTypeBold(mActivity,tvNum);
        rvSign = findViewById(R.id.rv_sign);
        taskSignAdapter=new TaskSignAdapter(mActivity);
        // Three columns hold the first three task slots, and rvSign1 below uses two columns for
        // slots four and five.
        gridLayoutManager=new GridLayoutManager(mActivity,3);
        rvSign.setLayoutManager(gridLayoutManager);
        rvSign.setAdapter(taskSignAdapter);

        rvSign1 = findViewById(R.id.rv_sign1);
        taskSignAdapter1=new TaskSignAdapter(mActivity);
        gridLayoutManager1=new GridLayoutManager(mActivity,2);
        rvSign1.setLayoutManager(gridLayoutManager1);
        rvSign1.setAdapter(taskSignAdapter1);

        tvGo=findViewById(R.id.tv_go);
        tvGo.setSelected(true);
        tvGo.setOnClickListener(this);

        tvOpen=findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(this);

        llHuan=findViewById(R.id.ll_huan);
        llHuan.setOnClickListener(this);

        re_task=findViewById(R.id.re_task);
        iv_cpl=findViewById(R.id.iv_cpl);
        tv_cpl_title=findViewById(R.id.tv_cpl_title);
        tv_cpl_des=findViewById(R.id.tv_cpl_des);
        mScrollView = (NestedScrollView) findViewById(R.id.v_scroll);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Above the status-bar height, the header is still under the status bar, so the
                // transparent title with white icons and white status-bar text is used; isAlpha is
                // cleared so that the dark style is applied again on the next crossing.
                if (scrollY < mStatusBarHeight) {
                    int alpha = 255 * scrollY / mStatusBarHeight;
                    isAlpha = false;
                    mTitleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
                    ImmersionBar.with(mActivity).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    // Past the status-bar height, the opaque title with grey icons and dark
                    // status-bar text is applied only on the first event after crossing, because
                    // re-initialising ImmersionBar on every scroll event would repeat the same
                    // work.
                    if (!isAlpha) {
                        isAlpha = true;
                        mTitleView.setDrakChenjinshiRight(255, false, R.mipmap.ic_taskjulu_hui);
                        ImmersionBar.with(mActivity).reset()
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
        // Two requests follow, and each one calls checkSwipeFinish in onAFinish; the count is set
        // first so the spinner stops only after both have finished.
        mTotalRequst = 2;
        getTaskNumberData();
        getCplRecomAd();
    }

    private void getCplRecomAd() {
        String deviceId = YdApplication.getInstance().getDeviceId_2();
        // Fetches recommended tasks for this device; a successful, non-empty result shows the
        // card, and anything else hides it.
        HttpHelper.sendRequest(new RGetTaskCpaAfterCplRequest(deviceId), new YdAsyncHttpResponseHandler(mActivity, TaskCplListResult.class) {
            @Override
            public void onASuccess(BaseResult t) {
                TaskCplListResult result = (TaskCplListResult) t;
                if (result != null && result.isSuccess() && result.data != null
                        && result.data.size() > 0) {
                    taskEntityList=result.data;
                    re_task.setVisibility(View.VISIBLE);
                    // the refreshed list may be shorter than the current position
                    if (index >= taskEntityList.size()) {
                        index = 0;
                    }
                    setTaskEntity(taskEntityList.get(index));
                }else {
                    re_task.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAError() {
                re_task.setVisibility(View.GONE);
                // An error hides the card as well as showing a toast, so the page never shows a
                // card from an earlier load that may now be out of date.
                MiscUtil.toastShortShow(TaskSignFiveActivity.this.mContext, "操作失败.");
            }

            @Override
            public void onAFinish() {
                checkSwipeFinish();
            }
        });
    }


    /**
     * Records the task for the open button and draws the card; the title appends the task's issue
     * number and the character 期, so a title "A" with issueNO 12 shows "A12期".
     */
    private void setTaskEntity(TaskEntity e) {
        entity = e;
        ImageShowder.show(iv_cpl, Uri.parse(e.logo));
        tv_cpl_title.setText(e.title + e.issueNO + "期");
        tv_cpl_des.setText(e.subTitle);
    }

    private void getTaskNumberData() {
        // Loads the list of finished sign-in tasks, where each data item becomes one filled slot;
        // when the result is null, unsuccessful or has no data, the grids and texts keep their
        // previous content.
        HttpHelper.sendRequest(new RGetSignTaskFinishRequest(), new YdAsyncHttpResponseHandler(mActivity, SignTaskStringResult.class) {
            @Override
            public void onASuccess(BaseResult t) {
                SignTaskStringResult result = (SignTaskStringResult) t;
                if (result != null && result.isSuccess() && result.data != null) {
                    list.clear();
                    list1.clear();
                    if (result.data.size()>0) {
                        taskFinishSize=result.data.size();
                        // Five finished tasks are enough to claim the reward, and the same
                        // threshold decides what tv_go does in onClick.
                        if (taskFinishSize>=5){
                            tvGo.setText("领取签到奖励");
                        }else {
                            tvGo.setText("未满足条件，去做任务");
                        }
                        // The counter is capped at 5, so 7 finished tasks display as "5/5".
                        tvNum.setText(Math.min(taskFinishSize, 5)+"/5");
                        // first row holds three slots, second row two; unfinished slots show a lock
                        switch (taskFinishSize){
                            case 1:
                                list.add(new TaskNoFinishEntity(result.data.get(0),1));
                                list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                break;
                            case 2:
                                list.add(new TaskNoFinishEntity(result.data.get(0),1));
                                list.add(new TaskNoFinishEntity(result.data.get(1),1));
                                list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                break;
                            case 3:
                                list.add(new TaskNoFinishEntity(result.data.get(0),1));
                                list.add(new TaskNoFinishEntity(result.data.get(1),1));
                                list.add(new TaskNoFinishEntity(result.data.get(2),1));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                break;
                            case 4:
                                list.add(new TaskNoFinishEntity(result.data.get(0),1));
                                list.add(new TaskNoFinishEntity(result.data.get(1),1));
                                list.add(new TaskNoFinishEntity(result.data.get(2),1));
                                list1.add(new TaskNoFinishEntity(result.data.get(3),1));
                                list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                                break;
                            // Covers five or more finished tasks, filling all five slots from the
                            // first five items and ignoring any beyond those.
                            default:
                                list.add(new TaskNoFinishEntity(result.data.get(0),1));
                                list.add(new TaskNoFinishEntity(result.data.get(1),1));
                                list.add(new TaskNoFinishEntity(result.data.get(2),1));
                                list1.add(new TaskNoFinishEntity(result.data.get(3),1));
                                list1.add(new TaskNoFinishEntity(result.data.get(4),1));
                                break;
                        }
                    }else {
                        // An empty list resets taskFinishSize so the button falls back to "go do
                        // tasks" and shows all five slots as locked.
                        taskFinishSize=0;
                        tvGo.setText("未满足条件，去做任务");
                        list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                        list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                        list.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                        list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                        list1.add(new TaskNoFinishEntity("http://static.assets-b.example/img/system/loked.png",2));
                        tvNum.setText("0/5");
                    }
                    // Both adapters are refreshed only from this success branch, after both lists
                    // have been fully rebuilt.
                    taskSignAdapter.setDatasAndRefreshView(list);
                    taskSignAdapter1.setDatasAndRefreshView(list1);
                }
            }

            @Override
            public void onAFinish() {
                checkSwipeFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the page's own buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_open: {
                if (entity!=null){
                    GotoManager.toTaskDetail(mActivity, entity, "");
                }
                break;
            }
            case R.id.tv_go: {
                // With five or more finished tasks, the reward is claimed; otherwise the task
                // dialog opens only when the "is_cpl" preference is not 1, and when it is 1 the
                // click does nothing.
                if (taskFinishSize>=5){
                    commenSignNoData();
                }else {
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        GotoManager.toTaskDialogActivity(mActivity);
                        return;
                    }
                }
                break;
            }
            case R.id.ll_huan: {
                // Cycles the card to the next recommended task, wrapping to the start; for
                // example, with 3 tasks and index 2, index becomes 3, which is out of range, so it
                // resets to 0 and the first task is shown.
                if (taskEntityList != null && taskEntityList.size()>0) {
                    index++;
                    // With a single task there is nothing to swap to, so index is pinned to 0 and
                    // the card is not redrawn.
                    if (taskEntityList.size()==1){
                        index=0;
                    }else {
                        if (index<=taskEntityList.size()-1){
                            setTaskEntity(taskEntityList.get(index));
                        }else {
                            index=0;
                            setTaskEntity(taskEntityList.get(index));
                        }
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only after the page has been paused, so progress made in other screens shows up
        // when the user returns.
        if (isStopPage){
            isStopPage=false;
            onRefresh();
        }

        // The reward dialog is shown on every resume while this preference flag is true.
        if (YdApplication.getInstance().getBoolean("signCommenChoujinagRewardDialog",false)){
            showSignCommenChoujinagRewardDialog();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as left, so the next onResume reloads both requests.
        isStopPage=true;
    }
}
