/*
 * Shows the landing page of the team red-packet event: a header image, the money earned so far,
 * and a vertical ticker list that scrolls by itself. getNum fills the money text and getScroll
 * loads the ticker rows. Each ScrollThread posts a tick to mScrollHandler every 3 seconds, and the
 * handler moves the list on the main thread. Each thread runs while its own ScrollRunning flag
 * stays true. stopAllReduceThreads clears every flag, and onPause, onDestroy and a fresh data load
 * all call it. onResume starts a new thread only after a pause.
 */
package com.belnelin.huluz.activity.hd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.accs.AccsClientConfig;
import com.xianwan.sdklibrary.util.StatusBarUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.adapter.hd.HdScrollAdapter;
import com.belnelin.huluz.entity.hd.HdNumEntity;
import com.belnelin.huluz.entity.hd.HdScrollEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.hd.RGetHdNumRequest;
import com.belnelin.huluz.http.request.hd.RGetHdScrollRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.hd.HdNumResult;
import com.belnelin.huluz.http.result.hd.HdScrollResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HdMainActivity extends BaseActivity {

    private TitleView mTitleView;
    private HdScrollAdapter mScrollAdapter;
    private RecyclerView mRvScroll;
    private TextView mTvMoney;
    private TextView mTvMoney2;

    private List<HdScrollEntity> mScrollDatas;
    /**
     * The position the next tick scrolls to. It wraps back to the start once it passes the last
     * row.
     */
    private int mNowIndex = 0;

    private List<ScrollThread> mScrollThreads;//滚动线程池
    private List<ScrollRunning> mScrollRunnings;//滚动线程运行标识
    /**
     * Set only by onPause. The first onResume, before any data has arrived, therefore starts no
     * thread, and getScroll starts the first one when its data loads.
     */
    private boolean mWaitThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_main);
        initViews();

        mScrollThreads = new ArrayList<ScrollThread>();
        mScrollRunnings = new ArrayList<>();

        getNum();
        getScroll();
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtil.darkMode(this, false);
        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setTitle("三人组队拆红包");
        mTitleView.setRight("活动规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HdRuleActivity.class));
            }
        });
        mTitleView.setRightTextColor(getResources().getColor(R.color.white));
        mTitleView.setDrak(Color.parseColor("#0b65df"));
        mTitleView.setTransStyle();
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                HdMainActivity.this.onBackPressed();
            }
        });

        int width = SystemUtil.getScreenWidthDp(this);
        CommManager.setOnLineImg(this, (SimpleDraweeView) findViewById(R.id.iv_img), width, CommManager.getImgHdBg());
        // The activity itself is the click listener, so both views go to onClick below.
        findViewById(R.id.iv_btn).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);

        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvMoney2 = (TextView) findViewById(R.id.tv_money2);

        mScrollAdapter = new HdScrollAdapter(this);
        mRvScroll = (RecyclerView) findViewById(R.id.rv_scroll);
        mRvScroll.setLayoutManager(new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false));
        mRvScroll.setAdapter(mScrollAdapter);

        View llBottom = findViewById(R.id.ll_bottom);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(llBottom.getLayoutParams());
        // The top margin is 5/4 of the screen width in pixels plus 50. For a 1080 px wide screen
        // that is 1350 + 50 = 1400 px.
        layoutParams.setMargins(0, SystemUtil.getScreenWidthPx(this) * 5 / 4 + 50, 0, 0);
        llBottom.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn:
                startActivity(new Intent(mContext, HdListActivity.class));
                break;
            case R.id.ll_invite:
                Intent intent = new Intent(mContext, InviteActivity.class);
                // InviteActivity receives a boolean true under this key.
                intent.putExtra("com.belnelin.huluz.key_data", true);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mScrollHandler = new android.os.Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                if (mScrollDatas != null && mScrollDatas.size() > 0){
                    if (mNowIndex >= mScrollDatas.size()){
                        mNowIndex = 0;
                        mRvScroll.scrollToPosition(mNowIndex);
                    }else {
                        mRvScroll.smoothScrollToPosition(mNowIndex);
                    }
                    mNowIndex ++;
                }else {
                    // A tick with no data stops all threads, since there is nothing to scroll.
                    stopAllReduceThreads();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Clearing the flags lets each thread leave its loop after its current sleep, at most
        // about 3 seconds.
        stopAllReduceThreads();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the ticking while the page is hidden and remembers that onResume should restart
        // it.
        mWaitThread = true;
        stopAllReduceThreads();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWaitThread) {
            mWaitThread = false;
            // Restarts only when rows are loaded. Otherwise a later getScroll success starts the
            // thread.
            if (mScrollDatas != null && mScrollDatas.size() > 0){
                startScroll();
            }
        }
        super.onResume();
    }

    private void getNum(){
        HttpHelper.sendRequest(new RGetHdNumRequest(), new YdAsyncHttpResponseHandler(AccsClientConfig.getContext(), HdNumResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdNumResult result = null;
                if (baseResult != null){
                    result = (HdNumResult) baseResult;
                }
                if (result != null && result.isSuccess() && result.data != null){
                    HdNumEntity data = result.data;
                    // A zero or negative amount clears the number and shows a plain message in its
                    // place.
                    if (data.recomLingqian > 0) {
                        mTvMoney.setText(StringUtil.splitNumber(data.recomLingqian, 2) + "元");
                        mTvMoney2.setText("元红包已到手");
                    }else {
                        mTvMoney.setText("");
                        mTvMoney2.setText("还没有获得组队红包");
                    }
                }
            }
        });
    }

    private void getScroll(){
        HttpHelper.sendRequest(new RGetHdScrollRequest(), new YdAsyncHttpResponseHandler(AccsClientConfig.getContext(), HdScrollResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdScrollResult result = null;
                if (baseResult != null){
                    result = (HdScrollResult) baseResult;
                }
                if (result != null && result.isSuccess() && result.data != null){
                    mScrollAdapter.setDatasAndRefreshView(result.data);
                    mScrollDatas = result.data;
                    // New rows start from the top, and the old threads are stopped before a new
                    // one starts, so only one thread posts ticks for the new list.
                    mNowIndex = 0;
                    stopAllReduceThreads();
                    startScroll();
                }
            }
        });
    }

    private void stopAllReduceThreads() {
        for (ScrollRunning running : mScrollRunnings) {
            running.isRunning = false;
        }
    }

    private void startScroll() {
        // The flag and the thread are kept in parallel lists so that stopAllReduceThreads can
        // reach every started thread through its flag.
        ScrollRunning running = new ScrollRunning(true);
        mScrollRunnings.add(running);
        ScrollThread thread = new ScrollThread(running);
        mScrollThreads.add(thread);
        thread.start();
    }

    private class ScrollThread extends Thread{

        private ScrollRunning running;
        private int times;

        public ScrollThread(ScrollRunning running) {
            this.running = running;
        }

        @Override
        public void run() {
            // The flag is checked only between sleeps, so a stopped thread exits the next time it
            // wakes.
            while(running.isRunning){
                try {
                    times ++;
                    Message msg = new Message();
                    msg.what = 1;
                    // Removing any pending tick before sending a new one keeps at most one queued
                    // tick. Threads that overlap for a short time therefore do not cause two
                    // scrolls in a row.
                    mScrollHandler.removeMessages(msg.what);
                    mScrollHandler.sendEmptyMessageDelayed(1, 1);
                    // This sleep sets the tick period of 3000 ms.
                    sleep(3000);
                } catch (Exception e) {

                }
            }
        }

    }

    private class ScrollRunning {
        public boolean isRunning = false;// 线程运行 标识 默认为 不运行

        public ScrollRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

    }
}
