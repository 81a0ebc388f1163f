/*
 * Shows a bounty page with a reward amount, an account balance, a countdown, a list of bounty
 * steps and a ticker of recent payouts. Data comes either from the launching intent or from two
 * requests: the detail through TaskDialogHelper and the payout list through HttpHelper. showDetail
 * fills the views from the detail. One MessageHandler drives three timed loops, which
 * handleMessage tells apart by code: 20001 ticks the countdown each second, 100022 prepends a
 * payout to the ticker every two seconds, and 1022 restarts the header shake 1.5 seconds after
 * each run ends. Pull-to-refresh reloads both requests, and onDestroy cancels the shake and clears
 * all pending messages.
 */
package com.belnelin.huluz.bounty;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.callback.RefreshListener;
import com.belnelin.huluz.adapter.bounty.BountyRewardAdapter;
import com.belnelin.huluz.binding.PagerScreenBinding;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.bounty.BountyScrollEntity;
import com.belnelin.huluz.entity.bounty.ShangjinHongbaoEntity;
import com.belnelin.huluz.http.request.bounty.RBountyAllLookRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.bounty.BountyAllLookResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.recyclerpager.InterpolatedItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 赏金开始页面
 */
public class BountyOpenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener, RefreshListener {
    private PagerScreenBinding binding;
    private MessageHandler handler;
    private BountyScrollAdapter bountyAdapter;
    private BountyRewardAdapter rewardAdapter;
    /**
     * Full payout list from the last scroll request; the ticker reads entries from it by
     * currentIndex, counting down toward index 0.
     */
    List<BountyScrollEntity> scrollList;
    /**
     * Up to three entries taken from the end of scrollList to seed the ticker adapter on a full
     * load.
     */
    List<BountyScrollEntity> shownList;
    private BountyDetailEntity detailEntity;
    private String remainderText;
    /**
     * Seconds left on the countdown, decremented once per 20001 tick until it reaches zero.
     */
    private int remainderSeconds;
    /**
     * Index in scrollList of the next entry the ticker prepends; it moves toward zero, and a
     * negative value triggers the wrap-around in handleMessage.
     */
    private int currentIndex = 0;
    /**
     * Scroll distance over which the title bar fades in, set to the status bar height in
     * initViews.
     */
    private int scrollThreshold;
    /**
     * True once the dark status bar style has been applied, so scrolling past the threshold
     * re-initialises ImmersionBar only on the first crossing.
     */
    private boolean statusBarDark;
    /**
     * Running header shake, or null when none runs; onAnimationEnd and stopShakeAnimation reset it
     * to null so the next start builds a fresh animator.
     */
    public ObjectAnimator rotateAnimator;

    //加载滚动数据
    private void loadBountyScroll(boolean isLoadTemp) {
        // With isLoadTemp false the ticker is rebuilt from the response; with true only scrollList
        // is swapped, leaving the adapter and currentIndex alone for the wrap-around in
        // handleMessage. A null, failed or empty response leaves all state as it was, and a failed
        // one also shows its msg.
        RBountyAllLookRequest request = new RBountyAllLookRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(hostActivity, BountyAllLookResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on every completion, success or error, just as loadBountyDetail calls
                // finishLoading from its callback.
                BountyOpenActivity.this.finishLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                BountyAllLookResult mResult = (BountyAllLookResult) result;
                if (mResult != null) {
                    if (mResult.success) {
                        if (mResult.data != null && mResult.data.size() > 0) {
                            if (!isLoadTemp) {
                                shownList.clear();
                                scrollList.clear();
                                scrollList = mResult.data;
                                // Walks from the last index down to index 1 and takes the first
                                // three entries it meets; currentIndex ends on the lowest one
                                // taken. With five entries, indices 4, 3 and 2 are shown and
                                // currentIndex is 2.
                                for (int i = scrollList.size() - 1; i > 0; i--) {
                                    if (shownList.size() < 3) {
                                        shownList.add(scrollList.get(i));
                                        currentIndex = i;
                                    }
                                }
                                bountyAdapter.replaceAll(shownList);
                                // The ticker only starts when there are more entries than the
                                // three shown; removing first keeps a single pending tick if a
                                // refresh arrives while one is queued.
                                if (mResult.data.size() > 3) {
                                    handler.removeMessages(100022);
                                    handler.sendEmptyMessageDelayed(100022, 2000);
                                }
                            } else {
                                scrollList = mResult.data;
                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(hostActivity, mResult.msg);
                    }
                }
            }
        });
    }

    /**
     * 加载赏金
     */
    private void loadBountyDetail() {
        // A null result leaves the shown detail unchanged, while finishLoading still runs.
        TaskDialogHelper.getInstance().loadBountyDetail(this.hostActivity, 2, new BountyDetailListener() {
            @Override
            public void onBountyDetailLoaded(BountyDetailEntity result, String errorMsg) {
                if (result != null) {
                    detailEntity = result;
                    showDetail(detailEntity);
                }
                finishLoading();
            }
        });
    }

    //设置监听事件
    private void setupListeners() {
        binding.headerLayout.setOnClickListener(v -> onOpenClick(v));
    }

    //点击开赏页
    private void onOpenClick(View view) {
        // The click event is reported through reportDailyOnce, then the open action is broadcast
        // for whichever receiver handles it.
        AnalyticsHelper.reportDailyOnce(hostActivity, "um_bounty_open_click");
        sendBroadcast(new Intent("com.belnelin.huluz.action_open_hongbao_dialog"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.reportDailyOnce(hostActivity, "um_bounty_open_crate");
        // A detail passed in the intent lets initViews show it at once without a detail request.
        detailEntity = (BountyDetailEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Both lists must exist before initViews, which may start the scroll request whose
        // callback clears and fills them.
        scrollList = new ArrayList<>();
        shownList = new ArrayList<>();
        initViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animator reaches its end listener, which posts another 1022; clearing
        // every message afterwards drops that one along with the countdown and ticker ticks.
        stopShakeAnimation();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        scrollThreshold = statusBarHeight;
        // The handler is created before the loads below, whose callbacks post to it.
        handler = new MessageHandler(this);
        // The header image and content keep a 375:220 ratio to the screen width; on a 1080 px wide
        // screen both become 1080 by 633 after integer division.
        ScreenUtil.setViewSize(hostActivity, binding.photoView, screenWidth, screenWidth * 220 / 375);
        ScreenUtil.setViewSize(hostActivity, binding.contentLayout, screenWidth, screenWidth * 220 / 375);
        ImageLoader2.load(binding.photoView, Uri.parse("http://static.example/img/system/bg_shangjin_new.png"));
        titleView = findViewById(R.id.titleView);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(hostActivity);
            }
        });
        // The title starts fully transparent in its light style; the scroll listener below raises
        // the alpha.
        titleView.setBounty(0, true);
        titleView.setTransStyle();
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.color_yellow_dark, R.color.color_yellow);
        refreshLayout.setOnRefreshListener(this);
        bountyAdapter = new BountyScrollAdapter(hostActivity);
        binding.firstList.setAdapter(bountyAdapter);
        binding.firstList.setItemAnimator(new InterpolatedItemAnimator(new LinearInterpolator()));
        rewardAdapter = new BountyRewardAdapter(hostActivity, simpleClassName);
        binding.secondList.setAdapter(rewardAdapter);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the title alpha scales linearly: with a threshold of 60 and
                // scrollY 30 it is 30 * 255 / 60 = 127. This branch re-applies the white status
                // bar and clears statusBarDark, so the dark style is applied again on the next
                // crossing.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    statusBarDark = false;
                    titleView.setBounty(alpha, true);
                    ImmersionBar.with(hostActivity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!statusBarDark) {
                    // Past the threshold the title is opaque and the status bar switches to dark
                    // text, only once per crossing because of the flag.
                    statusBarDark = true;
                    titleView.setBounty(255, false);
                    ImmersionBar.with(hostActivity)
                            .reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });
        // With a detail from the intent only the payout list is requested; otherwise onRefresh
        // requests both.
        if (detailEntity != null) {
            showDetail(detailEntity);
            loadBountyScroll(false);
        } else {
            onRefresh();
        }
        // The animated header image bypasses the memory cache and is set to play one loop when
        // ready; both listeners return false, so Glide still puts the result into iconView.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(hostActivity).asGif().apply(options).load(R.drawable.bg_bounty_open).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                //判断资源是否是 GifDrawable 的实例
                if (resource instanceof GifDrawable) {
                    //获取 GifDrawable
                    GifDrawable gifDrawable = resource;
                    //设置循环播放次数
                    gifDrawable.setLoopCount(1);
                }


                return false;
            }

        }).into(binding.iconView);
    }

    //赏金数据
    private void showDetail(BountyDetailEntity result) {
        // The headline amount uses lastReward when it is positive and otherwise falls back to
        // reward, with one decimal.
        if (result.lastReward > 0) {
            binding.labelFive.setText(StringUtil.formatFloatGrouped(result.lastReward, 1));
        } else {
            binding.labelFive.setText(StringUtil.formatFloatGrouped(result.reward, 1));
        }
        binding.labelSix.setText(String.format("账户余额：%s元", StringUtil.formatFloatGrouped(result.hulubi, 2)));
        binding.labelOne.setText(StringUtil.formatFloatGrouped(result.hulubi, 2));
        // Marks each step for the reward adapter: the thisBounty entry gets view type 31, and if
        // several are flagged the last one sets firstIndex; entries with status -1 get 32, and the
        // rest keep their type.
        if (result.bountyList != null && result.bountyList.size() > 0) {
            int firstIndex = 0;
            for (int i = 0; i < result.bountyList.size(); i++) {
                if (result.bountyList.get(i).thisBounty) {
                    result.bountyList.get(i).viewType = 31;
                    firstIndex = i;
                } else if (result.bountyList.get(i).status == -1) {
                    result.bountyList.get(i).viewType = 32;
                }
            }
            rewardAdapter.setBountyDetail(result);
            rewardAdapter.setRealMode(result.firstSign);
            rewardAdapter.replaceAll(result.bountyList);
            // Scrolls so the step before the current one sits at the top, keeping one earlier step
            // visible; with firstIndex 4, position 3 is placed at offset 0. Nothing scrolls when
            // the current step is first.
            if (firstIndex > 0) {
                RecyclerView.LayoutManager layoutManager = binding.secondList.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.scrollToPositionWithOffset(firstIndex - 1, 0);
            }
        }
        int remainderTime = result.remainderTime;
        // A zero or negative remainderTime starts no countdown and leaves the labels as they were.
        if (remainderTime > 0) {
            remainderSeconds = remainderTime;
            remainderText = TimeUtils.formatSeconds(remainderTime);
            // Removing before sending keeps one pending tick, so a repeated showDetail does not
            // run two countdowns at once.
            handler.removeMessages(20001);
            handler.sendEmptyMessage(20001);
        }
        // Cancelling a running shake posts a delayed 1022 from its end listener; removing 1022
        // right after drops it, so only the immediate restart remains.
        stopShakeAnimation();
        handler.removeMessages(1022);
        handler.sendEmptyMessage(1022);
    }

    //更新倒计时
    private void updateCountdown() {
        // The current value is shown before it is decremented: at 3 the labels show the text for
        // 3, and the next tick, a second later, shows 2. Text with fewer than three
        // colon-separated parts is neither shown nor counted down, which also ends the ticks.
        String[] times = remainderText.split(":");
        if (times.length > 2) {
            binding.labelTwo.setText(times[0]);
            binding.labelFour.setText(times[1]);
            binding.labelThree.setText(times[2]);
            // Once the text for zero has been shown, no further tick is queued.
            if (remainderSeconds > 0) {
                remainderSeconds--;
                remainderText = TimeUtils.formatSeconds(remainderSeconds);
                handler.removeMessages(20001);
                handler.sendEmptyMessageDelayed(20001, 1000);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20001:
                updateCountdown();
                break;
            case 100022:
                Logger.error("打印第几个数据", "----" + currentIndex);
                Logger.error("打印数据源的个数", "----" + scrollList.size());
                Logger.error("打印数据adapter", "----" + bountyAdapter.getItems().size());
                // Wrap-around: after index 0 has been shown, currentIndex is set past the end, a
                // fresh list is requested in the background, and the tick fires again at once.
                // That next tick clamps the index to the last entry of whatever scrollList holds
                // then. With five entries the order runs 2, 1, 0, then 4 again.
                if (currentIndex < 0) {
                    currentIndex = scrollList.size();
                    loadBountyScroll(true);
                    handler.removeMessages(100022);
                    handler.sendEmptyMessage(100022);
                } else {
                    if (currentIndex >= scrollList.size()) {
                        currentIndex = scrollList.size() - 1;
                    }
                    // New entries go on top and the list scrolls to position 0 so the newest row
                    // is in view; the adapter is capped at five rows by dropping the bottom one.
                    bountyAdapter.prependItem(scrollList.get(currentIndex));
                    binding.firstList.scrollToPosition(0);
                    currentIndex--;
                    if (bountyAdapter.getItems().size() > 5) {
                        bountyAdapter.removeItem(bountyAdapter.getItems().size() - 1);
                    }
                    handler.removeMessages(100022);
                    handler.sendEmptyMessageDelayed(100022, 2000);
                }
                break;
            case 1022:
                startShakeAnimation();
                break;
        }
    }

    private void startShakeAnimation() {
        if (rotateAnimator == null) {
            // Rotates the header through 0, 2, 0, -2 and back to 0 degrees, holding at each side,
            // over 500 ms; one repeat makes each run about 1000 ms before the end listener
            // schedules the next run 1500 ms later.
            rotateAnimator = ObjectAnimator.ofFloat(binding.headerLayout, "rotation", 0f, 2f, 2f, 0f, -2f, -2f, 0f);
            rotateAnimator.setDuration(500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(1);
        }
        // The end listener turns each single run into a loop: it drops the finished animator and
        // queues 1022, so each restart builds a new one.
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotateAnimator = null;
                handler.removeMessages(1022);
                handler.sendEmptyMessageDelayed(1022, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotateAnimator.start();
    }

    /**
     * Cancels the current run and drops the reference; the cancel also reaches the end listener,
     * so callers remove any 1022 it queues, as showDetail and onDestroy do.
     */
    private void stopShakeAnimation() {
        handler.removeMessages(1021);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    public void onRefresh2() {
        // Sends the same broadcast as a header click, without the analytics report.
        sendBroadcast(new Intent("com.belnelin.huluz.action_open_hongbao_dialog"));
    }

    @Override
    public void onRefresh() {
        // pageIndex, kept by the base activity, is reset to 1; both requests then run side by
        // side, and each ends in finishLoading.
        pageIndex = 1;
        loadBountyDetail();
        loadBountyScroll(false);
    }
}
