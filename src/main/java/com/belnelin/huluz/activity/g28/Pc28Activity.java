/*
 * Shows the PC28 result list with paging, a per-round countdown, an auto-mode indicator and the
 * account balance. onCreate registers a broadcast receiver, builds the views and calls onRefresh,
 * which loads page 1, the auto status and the balance together. The countdown runs on background
 * ReduceThreads that post a message each second to ReduceHandler, which refreshes the adapter's
 * countdown text on the main thread. Each thread loops while its ReduceRunning flag is set, so
 * onPause and onRefresh stop the countdown by clearing flags, and onResume starts a new one. The
 * broadcast receiver only sets flags, and onResume reloads the data those flags mark as changed.
 */
package com.belnelin.huluz.activity.g28;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.g28.G28ResultAdapter;
import com.belnelin.huluz.business.Business;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28MyAutoRequest;
import com.belnelin.huluz.http.request.g28.RGetG28ResultRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28AutoResult;
import com.belnelin.huluz.http.result.g28.G28ResultResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.AccountView;
import com.belnelin.huluz.widget.BottomNestScrollView;
import com.belnelin.huluz.widget.ListInitView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The inherited onClick is overridden below to open the sub-screens, and the refresh listener is
 * the pull-to-refresh gesture.
 */
public class Pc28Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView mTitleView;

    private G28ResultAdapter mAdapter;
    private ListInitView mInitView;
    private AccountView mAccountView;
    private BottomNestScrollView mScrollView;
    private RecyclerView mRvData;

    /**
     * This is true from onPause until the next onResume, so a first page that arrives in that
     * window does not start a countdown that onResume would start again.
     */
    private boolean mWaitingReduce = false; //暂停后恢复时需重新启动递减线程

    /**
     * Each entry is the stop flag shared with one ReduceThread, and the thread reads it before
     * every tick.
     */
    private List<ReduceRunning> mReduceRunnings; //全局启动线程回收参数集合
    private List<ReduceThread> mReduceThreads; //全局启动线程集合
    private TextView mTvAutoIng;
    /**
     * This is set while a page request is in flight so that repeated scroll-to-bottom events do
     * not send overlapping page loads.
     */
    private boolean mLoadingData;
    /**
     * The page index starts at 1 and the page size is fixed at 15 by onRefresh.
     */
    private int mPageIndex, mPageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_finance_changed");
        filter.addAction("com.belnelin.huluz.action_g28_auto_changed");
        registerReceiver(mRefreshBroadcastReceiver, filter);

        setContentView(R.layout.activity_g28_pc28);
        initViews();

        // Both lists must exist before onRefresh, because onRefresh calls stopAllReduceThreads,
        // which iterates mReduceRunnings.
        mReduceThreads = new ArrayList<>();
        mReduceRunnings = new ArrayList<>();

        onRefresh();

        checkFirstDialog();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView = findViewById(R.id.v_title);
        mTitleView.setTitle("PC28");
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = findViewById(R.id.lay_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRvData = findViewById(R.id.rv_data);
        // The list does not scroll itself, so the outer BottomNestScrollView scrolls and its
        // onBottom callback drives paging.
        mRvData.setNestedScrollingEnabled(false); //禁止滑动
        mRvData.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(manager);
        mAdapter = new G28ResultAdapter(this, 1);
        mRvData.setAdapter(mAdapter);
        mRvData.setNestedScrollingEnabled(false); //禁止滑动

        mScrollView = findViewById(R.id.v_scroll);
        mScrollView.setOnSrcollListener(new BottomNestScrollView.OnSrcollListener() {
            @Override
            public void onBottom() {
                // For example, while page 2 is loading a second bottom event is ignored instead of
                // requesting page 3.
                if (mAdapter.isNoMore() || mLoadingData) {
                    return;
                }
                mPageIndex++;
                getData();
            }

            @Override
            public void onDeep(boolean deep) {

            }
        });

        mInitView = findViewById(R.id.v_init);
        mInitView.setNothingText("暂无数据");
        // Tapping the error state shows the loading state and reloads from page 1.
        mInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInitView.show(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        mInitView.show(ListInitView.STATE_LOADING);

        findViewById(R.id.ll_moshi).setOnClickListener(this);
        findViewById(R.id.ll_mybet).setOnClickListener(this);
        findViewById(R.id.ll_auto).setOnClickListener(this);
        findViewById(R.id.ll_analysis).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);

        mTvAutoIng = findViewById(R.id.tv_autoing);
        mTvAutoIng.setVisibility(View.GONE);

        mAccountView = findViewById(R.id.v_account);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_moshi: {
                Intent intent = new Intent(mContext, G28MoshiActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_mybet: {
                Intent intent = new Intent(mContext, G28MyListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_auto: {
                Intent intent = new Intent(mContext, G28AutoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_analysis: {
                Intent intent = new Intent(mContext, G28AnalysisActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_help: {
                // The help page URL comes from the config item whose key is the G28 key for type 1
                // plus "Help".
                String url = CommManager.makeUrlParas(1, CommManager.getConfigItem(CommManager.getG28Key(1) + "Help"));
                GotoManager.toWebview(mActivity, url);
                break;
            }
        }
    }

    /**
     * The running countdown is stopped because a first-page load starts a fresh one. pendingRequests
     * is 2 because the data and account requests both call finishRefresh when they finish; the
     * auto-status request does not.
     */
    @Override
    public void onRefresh() {
        stopAllReduceThreads();
        mPageIndex = 1;
        mPageSize = 15;
        pendingRequests = 2;
        getData();
        getAutoStatus();
        getAccountLeft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These flags are set by broadcasts that can arrive while the screen is hidden, so only
        // the data that changed is fetched again.
        if (mAutoChanged) {
            mAutoChanged = false;
            getAutoStatus();
        }
        if (mFinanceChanged) {
            mFinanceChanged = false;
            getAccountLeft();
        }

        // The countdown that onPause stopped is replaced by a fresh thread.
        if (mWaitingReduce) {
            mWaitingReduce = false;
            startReduce();
        }
    }

    @Override
    protected void onDestroy() {
        // The threads are stopped before the receiver is unregistered so that no tick is posted
        // for a destroyed screen.
        stopAllReduceThreads();
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The flag is set before the threads are stopped so that a page-1 response arriving during
        // the pause will not start a countdown.
        mWaitingReduce = true;
        stopAllReduceThreads();
        super.onPause();
    }

    private void stopAllReduceThreads() {
        // This only clears the flags, and each thread exits when it next checks its flag, up to
        // about one second later.
        for (ReduceRunning running : mReduceRunnings) {
            running.isRunning = false;
        }
    }

    //获取数据
    private void getData() {
        mLoadingData = true;
        // The index is captured so that stale responses can be spotted. For example, if page 3 is
        // loading and the user pulls to refresh, mPageIndex becomes 1 and the late page-3 response
        // is dropped.
        final int pageIndex = mPageIndex;
        HttpHelper.sendRequest(new RGetG28ResultRequest(mPageIndex, mPageSize, 1), new YdAsyncHttpResponseHandler(mContext, G28ResultResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                if (pageIndex != mPageIndex) {
                    return;
                }
                G28ResultResult res = (G28ResultResult) result;
                if (res != null && res.isSuccess()) {
                    if (res.data != null) {
                        for (G28ResultEntity entity : res.data) {
                            // countDown is in seconds, so a countDown of 45 received at time T
                            // gives endMillis = T + 45000 as the absolute deadline for the
                            // countdown text.
                            entity.endMillis = System.currentTimeMillis() + entity.countDown * 1000;
                        }
                    }

                    if (mPageIndex == 1) {
                        if (res.data == null || res.data.size() == 0) {
                            mInitView.show(ListInitView.STATE_NOTHING);
                            return;
                        }

                        mInitView.hide();
                        // The old countdown holders are cleared before page 1 replaces the list.
                        mAdapter.resetReduceHolders();
                        mAdapter.setFirstPage(res.data, mPageSize);

                        // The countdown starts only while the screen is not paused, because
                        // onResume starts it otherwise.
                        if (!mWaitingReduce) {
                            startReduce();
                        }
                    } else {
                        mAdapter.setNextPage(res.data, mPageSize);
                    }
                } else if (pageIndex > 1) {
                    // A failed later page rolls the index back so that the next bottom event asks
                    // for the same page again. For example, if page 3 fails, the index returns to
                    // 2 and the next scroll increments it to 3.
                    mPageIndex--;
                } else {
                    mInitView.show(ListInitView.STATE_ERR);
                }
            }

            @Override
            public void onAError() {
                if (pageIndex > 1) {
                    // The index is rolled back only if no newer load has changed it since this
                    // request was sent.
                    if (pageIndex == mPageIndex) {
                        mPageIndex--;
                    }
                } else {
                    mInitView.show(ListInitView.STATE_ERR);
                }
            }

            @Override
            public void onAFinish() {
                // This runs after success or error and releases the paging guard.
                finishRefresh();
                mLoadingData = false;
            }
        });
    }

    //获取自动状态
    private void getAutoStatus() {
        HttpHelper.sendRequest(new RGetG28MyAutoRequest(1), new YdAsyncHttpResponseHandler(mContext, G28AutoResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                G28AutoResult res = (G28AutoResult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    int status = res.data.status;

                    // Any status above 0 shows the auto-running label, and 0 or below hides it.
                    mTvAutoIng.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void getAccountLeft() {
        Business.getAccountLeft(getApplicationContext(), new Business.GetAccountListener() {
            @Override
            public void onOk(AccountEntity data) {
                mAccountView.setDou(data.huludou);
            }

            @Override
            public void onErr() {
                // A failed balance lookup shows 0 instead of a stale value.
                mAccountView.setDou(0);
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    //检查首次弹出
    private void checkFirstDialog() {
        final RelativeLayout rlDialog = findViewById(R.id.rl_first_dialog);
        // The saved boolean makes the first-use overlay appear until it has been tapped once.
        boolean isChecked = app.getBoolean("account_g28_firstdialog_check", false);
        if (!isChecked) {
            rlDialog.setVisibility(View.VISIBLE);
            rlDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlDialog.setVisibility(View.GONE);
                    app.saveBoolean("account_g28_firstdialog_check", true);
                }
            });
        } else {
            rlDialog.setVisibility(View.GONE);
        }
    }

    //----------------------------------
    //递减线程控制
    private boolean mAutoChanged;

    private boolean mFinanceChanged;

    /**
     * This is a mutable holder, so the activity can stop one specific thread by flipping the flag
     * it shares with that thread.
     */
    private class ReduceRunning {

        public ReduceRunning(boolean running) {
            isRunning = running;
        }

        public boolean isRunning = false;
    }

    //启动线程
    private void startReduce() {
        // Each call creates a new flag and thread, and any earlier thread keeps running until its
        // own flag is cleared.
        ReduceRunning running = new ReduceRunning(true);
        mReduceRunnings.add(running);
        ReduceThread thread = new ReduceThread(running);
        mReduceThreads.add(thread);
        thread.start();
    }

    //递减线程，每秒通知刷新倒计时
    private class ReduceThread extends Thread {
        private ReduceRunning running;
        private int times;

        public ReduceThread(ReduceRunning running) {
            this.running = running;
        }

        @Override
        public void run() {
            // Each pass replaces any pending tick with a new one posted 1 ms later and then sleeps
            // a second, so at most one countdown update waits in the main queue.
            while (running.isRunning) {
                try {
                    times++;
                    Message message = new Message();
                    message.what = 1;
                    mReduceHandler.removeMessages(1);
                    mReduceHandler.sendEmptyMessageDelayed(1, 1);
                    Logger.error("aaa", times + "");
                    sleep(1000);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * The handler is static and holds the activity only weakly, so queued ticks do not keep a
     * destroyed activity in memory.
     */
    static class ReduceHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public ReduceHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mWeakReference.get();
            if (activity != null) {
                // This runs on the main thread, so the adapter can update its countdown views
                // here.
                if (msg.what == 1) {
                    ((Pc28Activity) activity).mAdapter.setReduceText();
                }
            }
        }
    }

    /**
     * The handler is created during field initialization, so it is bound to the looper of the
     * thread that builds the activity.
     */
    public ReduceHandler mReduceHandler = new ReduceHandler(this);
    //----------------------------------
    //广播监听
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_finance_changed")) {
                mFinanceChanged = true;
            }
            if (intent.getAction().equals("com.belnelin.huluz.action_g28_auto_changed")) {
                mAutoChanged = true;
            }
        }
    };
}
