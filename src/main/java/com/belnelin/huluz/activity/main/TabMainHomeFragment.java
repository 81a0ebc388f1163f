/*
 * Builds the home tab: a pull-to-refresh screen whose sections (notice bar, banner, function desk,
 * income totals, doing and task lists, a rolling feed, two cash columns, two switchable rankings,
 * plus draggable ad and lottery buttons) are each filled by their own network request.
 * onViewCreated runs onLazyLoad to create the handler, lists and adapters, then wires clicks and
 * calls onRefresh, which starts every loader. Each HTTP loader reports back through finishRefresh
 * in its onFinish, using the loadingCount that onRefresh resets. One MessageHandler drives all
 * timed work through message codes: the money ticker, the rolling feed, the ad countdown and the
 * two blink animations. onDestroyView cancels every code.
 */
package com.belnelin.huluz.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.youth.banner.loader.ImageLoader;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.homelist.AllLookAdapter;
import com.belnelin.huluz.activity.homelist.BangAdapter;
import com.belnelin.huluz.activity.homelist.CashAdapter;
import com.belnelin.huluz.activity.homelist.DoingAdapter;
import com.belnelin.huluz.activity.homelist.MainDeskAdapter;
import com.belnelin.huluz.activity.home.entity.HomeBangEntity;
import com.belnelin.huluz.activity.home.entity.TabHomeAllLookEntity;
import com.belnelin.huluz.activity.home.entity.TabHomeZhedieResult;
import com.belnelin.huluz.activity.home.request.RGetTabHomeCashRequest;
import com.belnelin.huluz.activity.home.request.RMainAllLookRequest;
import com.belnelin.huluz.activity.home.request.RMainBangRequest;
import com.belnelin.huluz.activity.home.request.RMainHomeZhedieRequest;
import com.belnelin.huluz.activity.home.request.RMainTaskRequest;
import com.belnelin.huluz.activity.home.result.TabCashDataResult;
import com.belnelin.huluz.activity.home.result.TabHomeAllLookResult;
import com.belnelin.huluz.activity.home.result.TabHomeBangResult;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.TabMainHomeBinding;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.HomeTopEntity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.MainBannerEntity;
import com.belnelin.huluz.entity.MainDeskEntity;
import com.belnelin.huluz.entity.fina.TodayAndAllEntity;
import com.belnelin.huluz.entity.home.TabHomeDoingListEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.http.request.RGetAdVideoRequest;
import com.belnelin.huluz.http.request.RGetMainBannerRequest;
import com.belnelin.huluz.http.request.RGetMainDeskRequest;
import com.belnelin.huluz.http.request.RGetMainTopRequest;
import com.belnelin.huluz.http.request.account.RGetMyTodayRequest;
import com.belnelin.huluz.http.request.home.RMainDoingRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeBannerResult;
import com.belnelin.huluz.http.result.HomeModuleResult;
import com.belnelin.huluz.http.result.TabHomeTopResult;
import com.belnelin.huluz.http.result.account.TodayAndAllResult;
import com.belnelin.huluz.http.result.home.TabHomeDoingResult;
import com.belnelin.huluz.lottery.HtmlContentDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.recyclerpager.InterpolatedItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class TabMainHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener {

    /**
     * View binding inflated in onCreateView; every UI step reads it, so nothing here may run
     * before onCreateView.
     */
    private TabMainHomeBinding binding;
    private HomeTopEntity homeTop;
    private List<MainBannerEntity> banners;
    private MainDeskAdapter deskAdapter;
    /**
     * DoingListAdapter is used with no import, so it resolves from this class's own package.
     */
    private DoingListAdapter doingAdapter;
    private DoingAdapter taskAdapter;
    /**
     * Holds the last non-empty task list; it is cleared and refilled in place, so the adapter can
     * be handed the same instance each time.
     */
    private List<TabHomeDoingListEntity> taskList;
    /**
     * Rows of the first ranking, refilled in place by loadBangList and read again in its onFinish
     * to pick the row to expand.
     */
    private List<HomeBangEntity> bangList;
    private List<HomeBangEntity> bangListTwo;
    /**
     * Created in onLazyLoad and serves five message codes: 10001 ticker, 10022 rolling feed,
     * 110010 ad countdown, 11003 ad blink, 11004 lottery blink.
     */
    private MessageHandler handler;
    /**
     * Full rolling-feed list from the server; scrollIndex walks it downward, one entry per tick.
     */
    private List<TabHomeAllLookEntity> allLookList;
    /**
     * The first entries shown in the rolling feed, taken from the end of allLookList.
     */
    private List<TabHomeAllLookEntity> allLookPreview;
    /**
     * Index of the next allLookList entry the 10022 tick prepends; once it goes below zero, the
     * feed list is fetched again.
     */
    private int scrollIndex;
    private AllLookAdapter allLookAdapter;
    /**
     * The cash data is split in half between this left column adapter and cashAdapterRight.
     */
    private CashAdapter cashAdapterLeft;
    private CashAdapter cashAdapterRight;
    private BangAdapter bangAdapter;
    private BangAdapter bangAdapterTwo;
    /**
     * Latest ad-video state; its time field counts down once per second through message 110010.
     */
    private AdVideoEntity adVideo;
    /**
     * One animation instance, shared by the ad button and the lottery button.
     */
    private Animation blinkAnimation;
    /**
     * Kept while its dialog is open so that repeated calls reuse it; set back to null on dismiss.
     */
    private HtmlContentDialog lotteryDialog;
    /**
     * Gates the rolling feed: while false, 10022 ticks keep rescheduling but prepend nothing.
     */
    private boolean resumed = true;

    @Override
    protected void onLazyLoad() {
        // Creates the handler, lists and adapters that every later loader and click handler
        // depends on, so onViewCreated calls this before initListener and onRefresh.
        super.onLazyLoad();
        handler = new MessageHandler(this);
        blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.enlarged_animation);
        // Clearing first keeps only one ticker chain alive. sendEmptyMessage fires the first tick
        // at once, and each tick then reschedules itself every 5000 ms.
        handler.removeMessages(10001);
        handler.sendEmptyMessage(10001);
        allLookPreview = new ArrayList<>();
        allLookList = new ArrayList<>();
        bangList = new ArrayList<>();
        bangListTwo = new ArrayList<>();
        taskList = new ArrayList<>();

        // Sizes the header to navBarHeight wide with a height of 158/375 of that. For example,
        // 1080 gives 1080*158/375 = 455 after integer division. loadTopNotice switches this to a
        // 184/375 ratio when a notice is shown.
        ScreenUtil.setViewSize(activity, binding.layoutSix, navBarHeight, 158 * navBarHeight / 375);
        // Stored in the inherited swipeRefreshLayout field, presumably so the base class's
        // finishRefresh can stop the spinner.
        swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.app_theme_color, R.color.theme_green);
        swipeRefreshLayout.setOnRefreshListener(this);

        deskAdapter = new MainDeskAdapter(activity);
        deskAdapter.setListener((item, position) -> onDeskItemClick(item, position));
        binding.recyclerOne.setAdapter(deskAdapter);

        doingAdapter = new DoingListAdapter(activity);
        binding.recyclerTwo.setAdapter(doingAdapter);

        taskAdapter = new DoingAdapter(activity);
        binding.recyclerThree.setAdapter(taskAdapter);

        allLookAdapter = new AllLookAdapter(activity);
        binding.recyclerFour.setAdapter(allLookAdapter);
        // A linear interpolator for item animations, so each prepended feed entry slides in at
        // constant speed.
        binding.recyclerFour.setItemAnimator(new InterpolatedItemAnimator(new LinearInterpolator()));

        //左右两列分别使用一个adapter
        cashAdapterLeft = new CashAdapter(activity);
        binding.autoPollOne.setAdapter(cashAdapterLeft);

        cashAdapterRight = new CashAdapter(activity);
        binding.autoPollTwo.setAdapter(cashAdapterRight);
        //设置item间隔
        binding.autoPollOne.setOffectwidth(4);
        binding.autoPollTwo.setOffectwidth(4);
        binding.autoPollOne.setOffectHeight(0);
        binding.autoPollTwo.setOffectHeight(0);

        // Both ranking adapters get a click callback that fetches the clicked row's detail list
        // through loadBangZhedie: type 3 for this one, type 4 for the second.
        bangAdapter = new BangAdapter(activity,(item,position)-> onBangItemClick(item,position));
        binding.recyclerFive.setAdapter(bangAdapter);

        bangAdapterTwo = new BangAdapter(activity,(item,position)->onBangTwoItemClick(item,position));
        binding.recyclerSix.setAdapter(bangAdapterTwo);
        // Restores the saved positions of the two draggable buttons and registers their drag-save
        // callbacks.
        initAdPosition();
        initLotteryPosition();
    }

    @Override
    public void onRefresh() {
        // Reset before the loaders start; the HTTP loaders below call finishRefresh when they
        // finish.
        loadingCount = 10;
        //广告视频
        loadAdVideo();
        //榜单上方公告
        loadTopNotice();
        //轮播图
        loadBanner();
        //功能区
        loadDeskModules();
        //今日收益|累计收益
        loadTodayIncome();
        //在做展示
        loadDoingList();
        //做任务列表
        loadTaskList();
        //大家都在领任务
        loadAllLook(false);
        //领钱排行榜
        loadCashData();
        //榜单item1
        loadBangList();
        //门派之争 item2
        loadBangListTwo();
        // 乐透开奖提示
        loadLotteryShow();
    }

    private void selectFirstTab(View view) {
        // Shows the first ranking and hides the second, moves the indicator image to the left and
        // makes the first tab label 17sp bold and the other 14sp normal. onTabSecondClick mirrors
        // it exactly.
        binding.recyclerFive.setVisibility(View.VISIBLE);
        binding.recyclerSix.setVisibility(View.GONE);

        binding.imageLeft.setVisibility(View.VISIBLE);
        binding.imageRight.setVisibility(View.GONE);
        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        binding.textOne.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
        binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        binding.textTwo.setTypeface((Typeface.defaultFromStyle(Typeface.NORMAL)));
    }

    private void onTabSecondClick(View view) {
        binding.recyclerFive.setVisibility(View.GONE);
        binding.recyclerSix.setVisibility(View.VISIBLE);

        binding.imageLeft.setVisibility(View.GONE);
        binding.imageRight.setVisibility(View.VISIBLE);

        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        binding.textOne.setTypeface((Typeface.defaultFromStyle(Typeface.NORMAL)));
        binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        binding.textTwo.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
    }

    /**
     * A lighter refresh for callers outside this class. It reloads only the ad, notice, banner,
     * task list, lottery state and income, and does not reset loadingCount.
     */
    public void loadAllData() {
        loadAdVideo();
        loadTopNotice();
        loadBanner();
        loadTaskList();
        loadLotteryShow();
        loadTodayIncome();
    }

    private void initListener() {
        // Maps each header area to its destination. The fourth area sends a broadcast instead of
        // opening a page directly.
        binding.layoutOne.setOnClickListener(this::openTaskCenter);
        binding.layoutTwo.setOnClickListener(this::openSignIn);
        binding.layoutFour.setOnClickListener(this::openDoingPage);
        binding.layoutFive.setOnClickListener(this::openRankPage);
        //门派切换
        binding.clickLayoutOne.setOnClickListener(this::selectFirstTab);
        binding.clickLayoutTwo.setOnClickListener(this::onTabSecondClick);
        binding.closeImage.setOnClickListener(this::openCashPage);
    }


    //处理跳转链接
    public void openUrl(String url) {
        // Blank or null URLs are ignored; anything else goes to the navigator with an empty
        // position tag.
        if (StringUtil.isNotBlank(url)) {
            ActivityNavigator.handleJumpData(activity, url, "");
        }
    }

    private void openTaskCenter(View v) {
        ActivityNavigator.openCash(activity);
    }

    private void openSignIn(View v) {
        ActivityNavigator.openAccountRecord(activity);
    }

    //打开做任务页面
    private void openDoingPage(View v) {
        // Sends a broadcast with this action and leaves navigation to whatever receiver is
        // registered for it.
        activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
    }

    private void openRankPage(View v) {
        ActivityNavigator.openCustomerService(activity);
    }
    //打开领钱区页面
    private void openCashPage(View view) {
        ActivityNavigator.openOneCash(activity);
    }

    //打开乐透
    private void openNewLottery(View v) {
        ActivityNavigator.openNewLottery(activity);
    }

    //广告按钮点击
    private void onAdButtonClick(View view) {
        // The label holds this ready text only once the 110010 countdown has passed zero, or when
        // the ad needs no wait. Any other text means the countdown is still shown, so the click
        // only shows a toast.
        if (!binding.textFive.getText().toString().equals("马上看")) {
            ToastUtil2.showNonEmptyMessage(activity,"倒计时进行中,请等待");
            return;
        }
        // With ad data loaded, the home reward ad is shown; otherwise the activity's generic
        // reward video is used.
        if (adVideo != null) {
            ((TabsActivity) activity).showHomeRewardAd();
        } else {
            ((TabsActivity) activity).showRewardVideo();
        }
    }

    //点击功能区
    private void onDeskItemClick(Object object, int position) {
        if (object != null) {
            MainDeskEntity desk = (MainDeskEntity) object;
            // jumpData is a JSON string on the desk item. Its aim is reported for statistics and
            // then decides the route below.
            JumpDataEntity dataEntity = JSON.parseObject(desk.jumpData, JumpDataEntity.class);
            RequestHelper.reportStatis(activity, "main.desk", 2, dataEntity.aim);
            // The jump target's aim picks the route. "cash_yiyuan" first checks whether a lottery
            // dialog must be shown, "invite_more" checks the invite status and opens the invite
            // page, and anything else takes the generic jump.
            if (dataEntity.aim.equals("cash_yiyuan")) {
                checkLotteryThenJump(desk);
            } else if (dataEntity.aim.equals("invite_more")) {
                //切换tab
                ((BaseActivity) activity).checkInviteStatus(2, null, null);
            } else {
                ActivityNavigator.handleJump(activity, desk, "");
            }
        }
    }

    //榜单点击
    private void onBangItemClick(Object object, int position) {
        // Passes the adapter's current items and the clicked position so the detail response can
        // update that row in place.
        HomeBangEntity bang = (HomeBangEntity) object;
        if (bang != null) {
            loadBangZhedie(3, bang, bangAdapter.getItems(), position);
        }
    }

    //榜单信息点击
    private void onBangTwoItemClick(Object object, int position) {
        HomeBangEntity bang = (HomeBangEntity) object;
        if (bang != null) {
            loadBangZhedie(4, bang, bangAdapterTwo.getItems(), position);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 10022 is the rolling feed tick. It runs every 2000 ms and, while resumed, prepends
        // allLookList[scrollIndex] to the top and steps the index down.
        if (msg.what == 10022) {
            if (resumed) {
                // Past index 0, the index is set to the list size, a reload is requested as
                // loadMore (it only swaps allLookList), and the tick runs again at once. The clamp
                // below then points at the last entry of whatever list is present.
                if (scrollIndex < 0) {
                    scrollIndex = allLookList.size();
                    // 已经使用完了, 需要重新获取
                    loadAllLook(true);
                    handler.removeMessages(10022);
                    handler.sendEmptyMessage(10022);
                    return;
                }
                if (scrollIndex >= allLookList.size()) {
                    scrollIndex = allLookList.size() - 1;
                }
                // For example, with 10 entries and scrollIndex 7, ticks prepend entries 7, 6, …
                // down to 0. The next tick then reloads and starts again from index 9.
                TabHomeAllLookEntity look = allLookList.get(scrollIndex);
                allLookAdapter.prependItem(look);
                // Scrolling to position 0 keeps the newly prepended entry in view.
                binding.recyclerFour.scrollToPosition(0);
                scrollIndex--;
            }
            handler.removeMessages(10022);
            handler.sendEmptyMessageDelayed(10022, 2000);
        } else if (msg.what == 10001) {
            long millis = System.currentTimeMillis();
            // 按时间递增的展示金额
            binding.tickerView.setText("¥" + StringUtil.addThousandSeparators(String.valueOf(millis / 5000 - 314364311L)));
            handler.removeMessages(10001);
            handler.sendEmptyMessageDelayed(10001, 5000);
        } else if (msg.what == 110010) {
            // Countdown step. For example, time 3 shows 3, 2, 1, 0 a second apart; at -1 the chain
            // stops and the ready label appears, 4 seconds after the start.
            adVideo.time--;
            if (adVideo.time < 0) {
                handler.removeMessages(110010);
                binding.textFive.setText("马上看");
            } else {
                startCountdown(binding.textFive);
            }
        } else if (msg.what == 11003) {
            //广告按钮动画
            handler.removeMessages(11003);
            binding.dragViewTop.startAnimation(blinkAnimation);
            handler.sendEmptyMessageDelayed(11003, 1000);
        } else if (msg.what == 11004) {
            //乐透按钮动画
            handler.removeMessages(11004);
            binding.dragViewBottom.startAnimation(blinkAnimation);
            handler.sendEmptyMessageDelayed(11004, 1000);
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Dropping the reference makes the next showLotteryDialog build a fresh dialog.
        lotteryDialog = null;
    }

    private void startCountdown(TextView text) {
        // Removing any pending tick first keeps a single countdown chain. The current value is
        // shown now, and handleMessage decrements it one second later.
        handler.removeMessages(110010);
        text.setText(TimeUtils.formatCountdown(adVideo.time));
        handler.sendEmptyMessageDelayed(110010, 1000);
    }

    private void initLotteryPosition() {
        // The saved value has the form "x|y", written by the drag callback below whenever the user
        // moves the button.
        String position = YdApplication.getInstance().getString("sp_tab_main_new_lottery_position");
        binding.dragViewBottom.setScreen((x, y) -> {
            String positionText = x + "|" + y;
            // 保存
            YdApplication.getInstance().saveString("sp_tab_main_new_lottery_position", positionText);
        });
        if (StringUtil.isNotBlank(position)) {
            try {
                // A malformed value, such as non-numbers or a missing '|' part, throws inside the
                // try. The exception is printed, and the button keeps its layout from the XML.
                String[] pos = position.split("\\|");
                // A restored position uses new WRAP_CONTENT params, with the saved x and y as left
                // and top margins.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), 0, 0);
                binding.dragViewBottom.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Default with no saved position: left is screen width minus 76dp, top is screen
            // height minus 258dp. This puts the button near the bottom right, above where the ad
            // button's default (161dp) sits.
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            // Here 76dp is converted by multiplying by the display density, while dp2px is used
            // for the vertical offset.
            int left = screenWidth - (int) (76 * ScreenUtil.getDensity(activity));
            int top = screenHeight - ScreenUtil.dp2px(activity, 258);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.dragViewBottom.getLayoutParams();
            params.setMargins(left, top, 0, 0);
            binding.dragViewBottom.setLayoutParams(params);
        }
        binding.dragViewBottom.setOnClickListener(this::openNewLottery);
    }

    private void initAdPosition() {
        // Mirrors initLotteryPosition with its own preference key and a 161dp default offset. A
        // restored position here also gets a right margin of 10.
        binding.dragViewTop.setOnClickListener(this::onAdButtonClick);
        String position = YdApplication.getInstance().getString("sp_tabmain_ad_view");
        binding.dragViewTop.setScreen((x, y) -> {
            String positionText = x + "|" + y;
            // 保存
            YdApplication.getInstance().saveString("sp_tabmain_ad_view", positionText);
        });
        if (StringUtil.isNotBlank(position)) {
            try {
                String[] pos = position.split("\\|");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), 10, 0);
                binding.dragViewTop.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            int left = screenWidth - (int) (76 * ScreenUtil.getDensity(activity));
            int top = screenHeight - ScreenUtil.dp2px(activity, 161);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.dragViewTop.getLayoutParams();
            params.setMargins(left, top, 0, 0);
            binding.dragViewTop.setLayoutParams(params);
        }
    }

    private void showLotteryDialog(String msg) {
        // The dialog's action callbacks do nothing, so dismissing it is the only effect of using
        // it.
        if (lotteryDialog == null) {
            //显示乐透信息的弹窗
            lotteryDialog = new HtmlContentDialog(activity, new ActionListener() {
                @Override
                public void onAction() {

                }
                @Override
                public void onCancelAction() {

                }
            });
        }
        // Showing is skipped while the activity is finishing or the dialog is already up. The
        // content is set after show, and only when it is shown.
        if (!activity.isFinishing() && !lotteryDialog.isShowing()) {
            lotteryDialog.show();
            lotteryDialog.setHtmlContent(msg);
        }
        // Registered on every call, including calls that skipped showing, so the reference is
        // cleared whenever the dialog is dismissed.
        lotteryDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
    }

    private void loadAllLook(boolean loadMore) {
        HttpHelper.sendRequest(new RMainAllLookRequest(),
                new JsonResponseHandler(activity, TabHomeAllLookResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TabHomeAllLookResult ret = (TabHomeAllLookResult) result;
                        if (ret != null) {
                            if (ret.success) {
                                if (ret.data != null && ret.data.size() > 0) {
                                    // On a first load, the last three entries (indexes size-1 down
                                    // to size-3, never index 0) become the preview. scrollIndex
                                    // ends on the last one taken. For example, 10 entries give
                                    // preview 9, 8, 7 and scrollIndex 7, and the tick starts 1000
                                    // ms later.
                                    if (!loadMore) {
                                        allLookPreview.clear();
                                        allLookList.clear();
                                        allLookList = ret.data;
                                        // 初始化的
                                        for (int i = allLookList.size() - 1; i > 0; i--) {
                                            if (allLookPreview.size() < 3) {
                                                allLookPreview.add(allLookList.get(i));
                                                scrollIndex = i;
                                            }
                                        }
                                        allLookAdapter.replaceAll(allLookPreview);
                                        handler.removeMessages(10022);
                                        handler.sendEmptyMessageDelayed(10022, 1000);
                                    } else {
                                        // A reload triggered by the tick only swaps the source
                                        // list. The feed already on screen stays, and scrollIndex
                                        // is clamped on the next tick.
                                        allLookList = ret.data;
                                    }
                                }
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                            }
                        }
                    }
                });
    }

    private void loadBanner() {
        // The argument 6 is passed to the request as is. Only the first banner's size is used to
        // scale the view.
        RGetMainBannerRequest request = new RGetMainBannerRequest(6);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), HomeBannerResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                HomeBannerResult ret = (HomeBannerResult) result;
                if (ret != null && ret.isSuccess() && ret.data != null && ret.data.size() > 0) {
                    banners = ret.data;
                    MainBannerEntity top = banners.get(0);
                    if (top.height > 0 && top.width > 0) {
                        // Width is the inherited navBarHeight minus 64dp, and height keeps the
                        // first banner's aspect ratio. For example, width 311 and a 750x300 image
                        // give 311*300/750 = 124. Multiplying before dividing avoids truncating
                        // the ratio to 0.
                        int width = navBarHeight - ScreenUtil.dp2px(activity, 64);
                        int height = top.height * width / top.width;
                        ScreenUtil.setViewSize(activity, binding.banner, width, height);
                    }
                    binding.banner.setVisibility(View.VISIBLE);
                    List<String> imgs = new ArrayList<>();
                    for (MainBannerEntity banner : banners) {
                        imgs.add(banner.imgSrc);
                    }
                    binding.banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            try {
                                // Skips image loads once the activity is finishing; any Glide
                                // exception is printed instead of thrown.
                                if (!activity.isFinishing()) {
                                    Glide.with(context)
                                            .load(path)
                                            .into(imageView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    binding.banner.setImages(imgs);
                    binding.banner.setOnBannerListener(position -> onBannerClick(position));
                    binding.banner.start();
                } else {
                    // Any failure or empty data hides the whole banner.
                    binding.banner.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onBannerClick(int position) {
        if (banners != null) {
            // position indexes the banners list as loaded, since the image list was built from it
            // in the same order.
            MainBannerEntity banner = banners.get(position);
            String pos = "banner_" + position;
            RequestHelper.reportStatis(activity, "banner_place1", 2, "" + banner.id);
            ActivityNavigator.handleJump(activity, banner, pos);
        }

    }

    private void loadCashData() {
        RGetTabHomeCashRequest request = new RGetTabHomeCashRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, TabCashDataResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }
            @Override
            public void onResultReceived(BaseResult result) {
                TabCashDataResult ret = (TabCashDataResult) result;
                if (ret != null && ret.isSuccess()) {
                    if (ret.data != null && ret.data.size() > 0) {
                        // 绑定数据
                        cashAdapterLeft.setData(ret.data.subList(0, ret.data.size() / 2));
                        cashAdapterRight.setData(ret.data.subList((ret.data.size() / 2), ret.data.size()));
                        binding.autoPollOne.startPolling();
                        binding.autoPollTwo.startPolling();
                    }
                }
            }
        });
    }

    //在做展示
    private void loadDoingList() {
        RMainDoingRequest request = new RMainDoingRequest();
        HttpHelper.sendRequest(request,
                new JsonResponseHandler(activity, TabHomeDoingResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TabHomeDoingResult ret = (TabHomeDoingResult) result;
                        if (ret != null) {
                            if (ret.success) {
                                if (ret.data != null && ret.data.size() > 0) {
                                    // With 8 or more entries, one extra entry built with the value
                                    // 34 is appended after the server items.
                                    if (ret.data.size() >= 8) {
                                        ret.data.add(new TabHomeDoingListEntity(34));
                                    }
                                    doingAdapter.replaceAll(ret.data);
                                }
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                            }
                        }
                    }
                });
    }

    /**
     * The type picks how the detail list is applied. Types 1 and 2 come from the default expansion
     * after loading a ranking: they set the row at position, mark it expanded and rebind the whole
     * list. Types 3 and 4 come from clicks: they set the clicked row's list and refresh only that
     * row.
     */
    private void loadBangZhedie(int type, HomeBangEntity bang, List<HomeBangEntity> bangList, int position) {
        // Detail rows are fetched by the row's userId.
        RMainHomeZhedieRequest request = new RMainHomeZhedieRequest(bang.userId);
        HttpHelper.sendRequest(request,
                new JsonResponseHandler(activity, TabHomeZhedieResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TabHomeZhedieResult ret = (TabHomeZhedieResult) result;
                        if (ret != null) {
                            if (ret.success) {
                                if (ret.data != null && ret.data.size() > 0) {
                                    if (type == 1) {
                                        //第一个榜单默认展开的条目
                                        bangList.get(position).list = ret.data;
                                        bangList.get(position).isZhankai = true;
                                        bangAdapter.replaceAll(bangList);
                                    } else if (type == 2) {
                                        //第二个榜单默认展开的条目
                                        bangList.get(position).list = ret.data;
                                        bangList.get(position).isZhankai = true;
                                        bangAdapterTwo.replaceAll(bangList);
                                    } else if (type == 3) {
                                        bang.list = ret.data;
                                        bangAdapter.notifyItemChanged(position);
                                    } else if (type == 4) {
                                        bang.list = ret.data;
                                        bangAdapterTwo.notifyItemChanged(position);
                                    }
                                }
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                            }
                        }
                    }
                });
    }

    //顶部标题
    private void loadTopNotice() {
        HttpHelper.sendRequest(new RGetMainTopRequest(),
                new JsonResponseHandler(getContext(), TabHomeTopResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                        binding.relativeTwo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TabHomeTopResult ret = (TabHomeTopResult) result;
                        if (ret != null && ret.isSuccess()) {
                            if (ret.data != null) {
                                homeTop = ret.data;
                                if (StringUtil.isNotBlank(homeTop.content)) {
                                    // The content is URL-decoded and split on '|'. The first part
                                    // becomes the title, and the second is rendered as HTML in a
                                    // single-line marquee. Fewer than two parts hides the bar.
                                    String[] contents = StringUtil.urlDecode(homeTop.content).split("\\|");
                                    if (contents.length >= 2) {
                                        binding.relativeTwo.setVisibility(View.VISIBLE);
                                        // Top padding equal to the status bar height keeps the
                                        // notice below it, and the header grows to the 184/375
                                        // ratio while the notice shows.
                                        binding.relativeTwo.setPadding(0, statusBarHeight, 0, 0);
                                        ScreenUtil.setViewSize(activity, binding.layoutSix, navBarHeight, navBarHeight * 184 / 375);
                                        binding.textThree.setText(contents[0]);
                                        binding.textFour.setText(StringUtil.fromHtml(contents[1]));
                                        binding.textFour.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        binding.textFour.setSingleLine(true);
                                        // A marquee TextView only scrolls while selected or
                                        // focused, hence the selected and focusable flags.
                                        binding.textFour.setSelected(true);
                                        binding.textFour.setFocusable(true);
                                        binding.textFour.setFocusableInTouchMode(true);
                                    } else {
                                        binding.relativeTwo.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.relativeTwo.setVisibility(View.GONE);
                                }
                            } else {
                                binding.relativeTwo.setVisibility(View.GONE);
                            }
                        } else {
                            binding.relativeTwo.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //申请任务展示
    private void loadTaskList() {
        // The request carries the inherited pendingRequests counter. It is bumped after each
        // non-empty successful load, so the next request sends the new value.
        RMainTaskRequest request = new RMainTaskRequest(pendingRequests);
        HttpHelper.sendRequest(request,
                new JsonResponseHandler(activity, TabHomeDoingResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh();
                    }
                    @Override
                    public void onResultReceived(BaseResult result) {
                        TabHomeDoingResult ret = (TabHomeDoingResult) result;
                        if (ret != null) {
                            if (ret.success) {
                                if (ret.data != null && ret.data.size() > 0) {
                                    taskList.clear();
                                    taskList.addAll(ret.data);
                                    pendingRequests += 1;
                                    taskAdapter.replaceAll(taskList);
                                }
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                            }
                        }
                    }
                });
    }

    //榜单item1
    private void loadBangList() {
        RMainBangRequest request = new RMainBangRequest(0);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, TabHomeBangResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                // Expands a default row once the request ends: the second row, or the only row
                // when just one exists. This reads bangList as it stands then, so after a failed
                // request it uses the previous load's rows.
                if (bangList.size() > 0) {
                    //默认展开榜单的第二名
                    if (bangList.size() > 1) {
                        loadBangZhedie(1, bangList.get(1), bangList, 1);
                    } else {
                        loadBangZhedie(1, bangList.get(0), bangList, 0);
                    }
                }
            }
            @Override
            public void onResultReceived(BaseResult result) {
                TabHomeBangResult ret = (TabHomeBangResult) result;
                if (ret != null) {
                    if (ret.success) {
                        if (ret.data != null && ret.data.size() > 0) {
                            bangList.clear();
                            bangList.addAll(ret.data);
                            bangAdapter.replaceAll(bangList);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                    }
                }
            }
        });
    }

    //功能区
    private void loadDeskModules() {
        // The argument 3 is passed to the request as is. Failures and empty data leave the current
        // desk items untouched.
        HttpHelper.sendRequest(new RGetMainDeskRequest(3), new JsonResponseHandler(getContext(), HomeModuleResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                HomeModuleResult ret = (HomeModuleResult) result;
                if (ret != null && ret.isSuccess()) {
                    if (ret.data != null && ret.data.size() > 0) {
                        deskAdapter.replaceAll(ret.data);
                    }
                }
            }
        });
    }

    //门派之争 item2
    private void loadBangListTwo() {
        // Same flow as loadBangList, with request argument -1, bangListTwo, and expansion type 2
        // for the default row.
        RMainBangRequest request = new RMainBangRequest(-1);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, TabHomeBangResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                if (bangListTwo.size() > 0) {
                    //默认展开榜单的第二名
                    if (bangListTwo.size() > 1) {
                        loadBangZhedie(2, bangListTwo.get(1), bangListTwo, 1);
                    } else {
                        loadBangZhedie(2, bangListTwo.get(0), bangListTwo, 0);
                    }
                }
            }
            @Override
            public void onResultReceived(BaseResult result) {
                TabHomeBangResult ret = (TabHomeBangResult) result;
                if (ret != null) {
                    if (ret.success) {
                        if (ret.data != null && ret.data.size() > 0) {
                            bangListTwo.clear();
                            bangListTwo.addAll(ret.data);
                            bangAdapterTwo.replaceAll(bangListTwo);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity,ret.msg);
                    }
                }
            }
        });
    }



    /**
     * Asks the lottery endpoint with mode 2 whether a dialog must be shown before following the
     * desk item. onLotteryChecked then either shows the message or jumps.
     */
    private void checkLotteryThenJump(JumpEntity desk) {
        //判断跳转到乐透是否需要出弹窗
        RequestHelper.loadLotteryShow(activity, 2, entity -> onLotteryChecked(desk, entity));
    }

    private void loadLotteryShow() {
        //获取乐透开奖结果
        RequestHelper.loadLotteryShow(this.activity, 1, entity -> updateLotteryView(entity));
    }

    private void onLotteryChecked(JumpEntity desk, NewLotteryShowEntity entity) {
        // A null entity or isShow false goes straight to the desk item's jump; otherwise only the
        // dialog is shown and no jump happens.
        if (entity != null && entity.isShow()) {
            //展示乐透信息
            showLotteryDialog(entity.getMsg());
        } else {
            ActivityNavigator.handleJump(activity, desk, "");
        }
    }

    private void updateLotteryView(NewLotteryShowEntity entity) {
        if (entity != null) {
            if (entity.isShow()) {
                binding.dragViewBottom.setVisibility(View.VISIBLE);
                binding.dragViewBottom.setAnimation(blinkAnimation);
            } else {
                binding.dragViewBottom.setVisibility(View.GONE);
                binding.dragViewBottom.setAnimation(null);
            }
        } else {
            binding.dragViewBottom.setVisibility(View.GONE);
            binding.dragViewBottom.setAnimation(null);
        }
        // Visibility decides the blink loop: if visible, the 11004 chain starts after 200 ms; if
        // hidden, pending ticks are removed and any running animation is cancelled.
        if (binding.dragViewBottom.getVisibility() == View.VISIBLE) {
            handler.removeMessages(11004);
            handler.sendEmptyMessageDelayed(11004, 200);
        } else {
            handler.removeMessages(11004);
            if (binding.dragViewBottom.getAnimation() != null) {
                binding.dragViewBottom.getAnimation().cancel();
            }
        }
    }

    public void loadTodayIncome() {
        //获取今日收益累计收益
        HttpHelper.sendRequest(new RGetMyTodayRequest(), new JsonResponseHandler(getContext(), TodayAndAllResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TodayAndAllResult ret = (TodayAndAllResult) result;
                if (ret != null && ret.isSuccess()) {
                    if (ret.data != null) {
                        TodayAndAllEntity today = ret.data;
                        // Both totals are shown grouped with two decimals: the all-time figure in
                        // dinTextOne and today's in dinTextTwo.
                        binding.dinTextOne.setText(StringUtil.formatFloatGrouped(today.allIncome, 2));
                        binding.dinTextTwo.setText(StringUtil.formatFloatGrouped(today.todayIncome, 2));
                    }
                }
            }
        });
    }

    public void loadAdVideo() {
        HttpHelper.sendRequest(new RGetAdVideoRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                binding.dragViewTop.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                // This runs after the result handling, so visibility reflects this response: a
                // visible button starts the 11003 blink chain after 200 ms; a hidden one stops it.
                if (binding.dragViewTop.getVisibility() == View.VISIBLE) {
                    handler.removeMessages(11003);
                    handler.sendEmptyMessageDelayed(11003, 200);
                } else {
                    handler.removeMessages(11003);
                    if (binding.dragViewTop.getAnimation() != null) {
                        binding.dragViewTop.getAnimation().cancel();
                    }
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                Logger.error("msg+++", new Gson().toJson(result));
                AdVideoResult ret = (AdVideoResult) result;
                if (ret != null && ret.isSuccess() && ret.data != null) {
                    // Cancels any running countdown before adVideo is replaced, so old ticks never
                    // decrement the new value.
                    handler.removeMessages(110010);
                    adVideo = ret.data;
                    // Once today's watch count reaches the allowed count, the button is hidden for
                    // the day.
                    if (adVideo.todayCount >= adVideo.count) {
                        binding.dragViewTop.setVisibility(View.GONE);
                    } else {
                        binding.dragViewTop.setVisibility(View.VISIBLE);
                        //取消loading
                        ((BaseActivity) activity).dismissLoadingDialog();
                        // A positive wait starts the once-per-second countdown on the label. Zero
                        // or less shows the ready label at once, which onAdButtonClick checks.
                        if (adVideo.time > 0) {
                            binding.dragViewTop.setEnabled(true);
                            startCountdown(binding.textFive);
                        } else {
                            binding.textFive.setText("马上看");
                            binding.dragViewTop.setEnabled(true);
                        }
                    }
                } else {
                    binding.dragViewTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the activity's inflater and no parent, so the passed inflater and
        // container are not used.
        binding = TabMainHomeBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: onLazyLoad builds the handler, lists and adapters, initListener wires
        // clicks, and only then does onRefresh fire requests whose callbacks use them.
        onLazyLoad();
        initListener();
        ready = true;
        onRefresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Resets the immersion bar each time the tab becomes visible, so settings left by other
        // tabs don't carry over.
        ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.text_color1).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, this flag pauses and resumes the rolling feed without stopping
        // its message chain.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        // Removes all five message codes so no delayed tick touches the binding after the view is
        // gone. The null check covers a view destroyed before onLazyLoad created the handler.
        if (handler != null) {
            handler.removeMessages(10022);
            handler.removeMessages(10001);
            handler.removeMessages(110010);
            handler.removeMessages(11003);
            handler.removeMessages(11004);
        }
        super.onDestroyView();
    }
}
