/*
 * Builds the account tab: a header that reflects login state, balance and user details, a set of
 * entries that open other screens (many of them behind a login check), an auto-rotating banner
 * pager, a configurable jump entry and a draggable floating reward-ad button with a countdown.
 * onViewCreated binds every view in onLazyLoad and then calls onRefresh, which pull-to-refresh
 * also triggers; onRefresh sends the config, account, user, red-packet, unread-count, banner and
 * new-year requests, and most of their onFinish callbacks call finishRefresh. One Handler runs
 * three timed loops keyed by message code: 110010 advances the banner every 4 s, 110011 ticks the
 * ad countdown every second and 11003 replays the shake animation every second. onDestroyView
 * clears all three loops. The floating ad is only fetched after the new-year status request
 * returns true, and whether it is ready is read back from the countdown label's text.
 */
package com.belnelin.huluz.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.MediaControl;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.my.AddPhoneActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.activity.my.MsgActivity;
import com.belnelin.huluz.activity.my.MyHongbaoActivity;
import com.belnelin.huluz.activity.my.SettingActivity;
import com.belnelin.huluz.activity.task.GameActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.MainBannerEntity;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.request.RGetAdVideoRequest;
import com.belnelin.huluz.http.request.RGetInfoRequest;
import com.belnelin.huluz.http.request.RGetMainBannerRequest;
import com.belnelin.huluz.http.request.my.RCheckHongbaoRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeBannerResult;
import com.belnelin.huluz.http.result.UserResult;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
import com.belnelin.huluz.lottery.HtmlContentDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowResult;
import com.belnelin.huluz.shanhu.ad_v3.CoralDownload;
import com.belnelin.huluz.shanhu.entity.ShanhuConfigEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ViewPagerStop;

import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, so a pull gesture on my_swipe_layout calls
 * onRefresh, the same method onViewCreated calls on first display.
 */
@SuppressLint("NonConstantResourceId")
public class TabMyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout headerLayout;

    /**
     * The balance text (hulubiText) is reset to "0" when logged out or when the account request
     * fails, and set with two grouped decimals otherwise.
     */
    private TextView hulubiText, cashText;

    /**
     * These layouts are switched between VISIBLE and GONE by login state (refreshUserHeader), the
     * is_cpl flag (applyCplVisibility), the showFlag config (setQuickEntryVisible) and the jump
     * config (onRefresh).
     */
    private LinearLayout loggedInLayout, loggedOutLayout, jumpEntryLayout, quickEntryLayout,
            cplHiddenLayoutA, cplHiddenLayoutB, taskCardLayout, inviteLayout;
    private View quickEntryDivider;
    private ImageView expertBadge;

    private TextView hongbaoDot, jumpTitleText, jumpSubTitleText, recomUserIdText;

    private ViewPagerStop bannerPager;
    private RelativeLayout bannerContainer;
    private LinearLayout bannerIndicatorLayout;
    /**
     * Shared by the banner request, the rotation handler and SimpleOverlayAdapter. It stays null
     * until the first successful banner response, and is replaced on each later one.
     */
    private List<MainBannerEntity> banners;
    /**
     * Current banner page. The rotation message advances it and onPageSelected overwrites it, so a
     * page the user swipes to becomes the starting point of the next automatic step.
     */
    private int bannerIndex;

    /**
     * Holds the masked phone number from loadUserInfo (for example "12345678901" becomes
     * "123****901"). openPhoneBinding only checks whether it is empty.
     */
    private String phone;
    private MyDragView1 floatingAdView;
    /**
     * The ad returned by loadAdVideo. Its time field is changed in place: the countdown message
     * takes one off it each second.
     */
    private AdVideoEntity adVideo;
    private TextView adCountdownText;
    private Animation shakeAnimation;
    /**
     * Set only after a successful user-info response. Until then openPhoneBinding cannot tell
     * whether a phone is bound and shows a failure toast.
     */
    private boolean infoLoaded;

    /**
     * Raw JSON from the eleme_activity config list. The jump entry's click passes it on to
     * ActivityNavigator.handleJumpData only when it is not blank.
     */
    private String jumpDataJson;

    /**
     * Created lazily by showLotteryDialog and set back to null by its dismiss listener, so the
     * next call builds a fresh dialog.
     */
    private HtmlContentDialog lotteryDialog;
    private boolean lotteryShown = false;

    private void openGame() {
        activity.startActivity(new Intent(activity, GameActivity.class));
    }

    private void openCashRecord() {
        activity.startActivity(new Intent(activity, CashRecordActivity.class));
    }

    private void openTaskRecord() {
        ActivityNavigator.openMyTaskRecord(activity);
    }

    private void openTaskCard() {
        ActivityNavigator.openCardTicket(activity, 0);
    }
    private void openBind() {
        activity.startActivity(new Intent(activity, BindActivity.class));
    }

    private void openAccount() {
        ActivityNavigator.openAccountRecord(activity);
    }

    private void openCash() {
        activity.startActivity(new Intent(activity, CashActivity.class));
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Banner rotation: move to the next page, wrap to 0 at the end, and post the next
                // step 4000 ms later. With 3 banners the index runs 0, 1, 2, 0 and so on.
                case 110010:
                    bannerIndex++;
                    if (bannerIndex >= banners.size()) {
                        bannerIndex = 0;
                    }
                    // smoothScroll is false, so the wrap from the last page back to page 0 jumps
                    // straight there instead of scrolling back across every page.
                    bannerPager.setCurrentItem(bannerIndex, false);
                    sendEmptyMessageDelayed(110010, 4000);
                    break;
                case 110011:
                    // Countdown tick: time is lowered first, and the ready label only appears once
                    // it drops below zero. A start value of 3 shows 3, 2, 1, 0 at one-second steps
                    // and then the label, about four seconds after it started.
                    adVideo.time -= 1;
                    if (adVideo.time < 0) {
                        handler.removeMessages(110011);
                        adCountdownText.setText("马上看");
                    } else {
                        // startCountdown removes any pending 110011 message, shows the new time
                        // and schedules the next tick, which keeps the countdown going one second
                        // at a time.
                        startCountdown(adCountdownText, 110011);
                    }
                    break;
                // Shake loop: any queued shake message is dropped before the animation is replayed
                // and the next one is posted, so only one shake loop runs at a time. It repeats
                // every second until stopFloatingAd or loadAdVideo's onFinish removes 11003.
                case 11003:
                    handler.removeMessages(11003);
                    floatingAdView.startAnimation(shakeAnimation);
                    handler.sendEmptyMessageDelayed(11003, 1000);
                    break;
            }
        }
    };

    private void openMsg() {
        startActivity(new Intent(getContext(), MsgActivity.class));
    }

    private void openVipList() {
        startActivity(new Intent(getContext(), VipListActivity.class));
    }

    private void openVipListFromLogin() {
        startActivity(new Intent(getContext(), VipListActivity.class));
    }

    private void openHongbaoList() {
        startActivity(new Intent(getContext(), MyHongbaoActivity.class));
    }

    /**
     * Three outcomes: user info not yet loaded gives a failure toast; an empty phone opens
     * AddPhoneActivity; any other value gives the "already bound" toast. onClick reaches it
     * through RequestHelper.requireLogin.
     */
    private void openPhoneBinding() {
        if (!infoLoaded) {
            ToastUtil2.showNonEmptyMessage(getContext(), getString(R.string.toast_post_fail));
        } else if (TextUtils.isEmpty(phone)) {
            startActivity(new Intent(getContext(), AddPhoneActivity.class));
        } else {
            ToastUtil2.showNonEmptyMessage(getContext(), "您已绑定手机号");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false; the fragment framework attaches the returned view itself.
        // rootView is the base-class field that every later findViewById call uses.
        rootView = inflater.inflate(R.layout.layout_tabmy, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLazyLoad must run first because onRefresh, loadHongbaoCount and setupFloatingAd all
        // use the views it looks up. When logged in, onRefresh also calls loadHongbaoCount, so the
        // red-packet count is requested twice on the first display.
        onLazyLoad();
        ready = true;
        onRefresh();
        if (RequestHelper.isLoggedIn()) {
            loadHongbaoCount();
        }
        setupFloatingAd();
    }

    @Override
    public void onDestroyView() {
        // Stops the banner, countdown and shake loops before the view hierarchy they touch is torn
        // down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Looks up every view, registers this fragment as click listener for the entries and wires
        // the banner pager. onViewCreated calls it once, before the first refresh.
        floatingAdView = rootView.findViewById(R.id.float_ad);
        adCountdownText = (TextView) rootView.findViewById(R.id.countdown_text);
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_ad);
        jumpTitleText = (TextView) rootView.findViewById(R.id.title_text);
        jumpSubTitleText = (TextView) rootView.findViewById(R.id.sub_title_text);

        jumpEntryLayout = rootView.findViewById(R.id.my_ll_jump_layout);
        jumpEntryLayout.setOnClickListener(this);
        inviteLayout = rootView.findViewById(R.id.my_ll_s1);
        inviteLayout.setOnClickListener(this);
        cplHiddenLayoutA = rootView.findViewById(R.id.my_ll_cpl_hide_a);
        quickEntryDivider = rootView.findViewById(R.id.my_v_wealth);
        quickEntryLayout = rootView.findViewById(R.id.my_ll_divider);
        quickEntryLayout.setOnClickListener(this);
        recomUserIdText = rootView.findViewById(R.id.my_uid);
        expertBadge = rootView.findViewById(R.id.ellipsis);
        // Top padding is the status-bar height plus 15 dp. A 72 px status bar at density 3 gives
        // 72 + 45 = 117 px, so the top bar sits below the transparent status bar set up in
        // onVisible.
        int h = ScreenUtil.getStatusBarHeight(activity);
        int paddingT = ScreenUtil.dp2px(activity, 15);

        View topBar = rootView.findViewById(R.id.my_ll_top_bar);
        topBar.setPadding(0, paddingT + h, 0, 0);

        // The refresh spinner uses two colour resources. Its pull gesture calls back into
        // onRefresh through this fragment.
        swipeRefreshLayout = rootView.findViewById(R.id.my_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.survey_color, R.color.loading_color);
        swipeRefreshLayout.setOnRefreshListener(this);

        taskCardLayout = rootView.findViewById(R.id.my_ll_card);
        taskCardLayout.setOnClickListener(this);

        rootView.findViewById(R.id.my_ll_cash_record).setOnClickListener(this);
        rootView.findViewById(R.id.my_tv_alipay).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_account).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_setting).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_service).setOnClickListener(this);
        cashText = rootView.findViewById(R.id.my_tv_cash);
        cashText.setOnClickListener(this);
        rootView.findViewById(R.id.my_rl_msg).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_vip).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_islogin).setOnClickListener(this);
        cplHiddenLayoutB = rootView.findViewById(R.id.my_ll_cpl_hide_b);
        cplHiddenLayoutB.setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_hongbao).setOnClickListener(this);
        rootView.findViewById(R.id.my_tv_phone).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_task_record).setOnClickListener(this);
        rootView.findViewById(R.id.my_ll_dati).setOnClickListener(this);
        cashText.setSelected(true);

        // my_ll_islogin already had this fragment as click listener a few lines above. Here it is
        // only kept as a field so refreshUserHeader can toggle it.
        loggedInLayout = rootView.findViewById(R.id.my_ll_islogin);
        loggedOutLayout = rootView.findViewById(R.id.my_ll_notlogin);
        loggedOutLayout.setOnClickListener(this);

        hongbaoDot = rootView.findViewById(R.id.hongbao_dot_tv);
        // The red-packet dot starts hidden and only appears once loadHongbaoCount reports a count
        // above zero.
        hongbaoDot.setVisibility(View.GONE);
        hulubiText = rootView.findViewById(R.id.my_tv_hulubi);
        TaskDialogHelper.getInstance().setDinTypeface(activity, hulubiText);
        headerLayout = rootView.findViewById(R.id.my_ll_header);
        // Sizes the header background once layout is known; refreshUserHeader calls this again on
        // each refresh.
        adjustHeaderImage();
        // Applied once here. A later change to is_cpl takes effect only when onLazyLoad runs
        // again.
        applyCplVisibility();

        bannerIndicatorLayout = rootView.findViewById(R.id.indicator_layout);
        bannerContainer = rootView.findViewById(R.id.my_fl_banner);
        bannerPager = rootView.findViewById(R.id.my_viewpager);
        // The pager's start and stop callbacks control rotation. start drops any queued step and
        // posts a new one 4000 ms away, so rotation resumes with a full delay; stop drops the
        // queued step, which halts the loop.
        bannerPager.setListen(new MediaControl() {
            @Override
            public void start() {
                //开启轮询
                handler.removeCallbacks(null);
                handler.removeMessages(110010);
                handler.sendEmptyMessageDelayed(110010, 4000);
            }

            @Override
            public void stop() {
                //停止轮询
                handler.removeMessages(110010);
                handler.removeCallbacks(null);
            }
        });
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps bannerIndex in step with manual swipes and highlights the matching indicator.
            // With a single banner the indicator layout has no children, so the loop does nothing.
            @Override
            public void onPageSelected(int position) {
                //position表示实际位置
                bannerIndex = position;
                for (int j = 0; j < bannerIndicatorLayout.getChildCount(); j++) {
                    if (position == j) {
                        bannerIndicatorLayout.getChildAt(j).setBackgroundResource(R.drawable.vp_indicator1);
                    } else {
                        bannerIndicatorLayout.getChildAt(j).setBackgroundResource(R.drawable.vp_indicator2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Re-applied each time the tab becomes visible: light status-bar text and a full-screen
        // layout, which the padded top bar from onLazyLoad relies on.
        ImmersionBar.with(activity)
                .reset()
                .statusBarDarkFont(false,0.5f)
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();
    }

    /**
     * Any positive count shows the dot. Zero or a negative count hides it.
     */
    public void setHongbaoDot(int count) {
        if (count > 0) {
            hongbaoDot.setVisibility(View.VISIBLE);
        } else {
            hongbaoDot.setVisibility(View.GONE);
        }
    }

    /**
     * The entry and its divider are always shown or hidden together, so the divider never remains
     * on its own.
     */
    public void setQuickEntryVisible(boolean visible) {
        if (visible) {
            quickEntryLayout.setVisibility(View.VISIBLE);
            quickEntryDivider.setVisibility(View.VISIBLE);
        } else {
            quickEntryLayout.setVisibility(View.GONE);
            quickEntryDivider.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Many entries follow one pattern: report a statistics key, put a label on the view's tag,
        // and hand the open action plus that tag string to RequestHelper.requireLogin. The tag is
        // set right before it is read, so any tag from an earlier click is replaced.
        switch (v.getId()) {
            case R.id.my_ll_s1:
                ActivityNavigator.openInvite(activity);
                break;
            // Does nothing until the eleme_activity config has supplied a non-blank JSON string.
            case R.id.my_ll_jump_layout:
                if (StringUtil.isNotBlank(jumpDataJson)) {
                    ActivityNavigator.handleJumpData(activity, jumpDataJson, "");
                }
                break;
            // my_ll_invite only gets this fragment as listener in applyCplVisibility's non-cpl
            // branch, so in cpl mode only my_tv_cash leads here.
            case R.id.my_tv_cash:
            case R.id.my_ll_invite:
                RequestHelper.reportStatis(activity, "my.cash", 2, "");
                v.setTag("my_tv_cash");
                RequestHelper.requireLogin(activity, ()-> openCash(),v.getTag().toString());
                break;
            // The lottery entry first asks the server whether a lottery message should show, then
            // either shows it or opens the one-cash flow (see handleLotteryEntry).
            case R.id.my_ll_cpl_hide_b:
                onLotteryEntryClick(v);
                break;
            case R.id.my_ll_vip:
                RequestHelper.reportStatis(activity, "my.vip_list", 2, "");
                RequestHelper.reportStatis(activity, "my_vip", 2, "");
                v.setTag("my_ll_myvip");
                RequestHelper.requireLogin(activity,()-> openVipList(), v.getTag().toString());
                break;
            // The logged-out header opens the login screen directly, without going through
            // requireLogin.
            case R.id.my_ll_notlogin:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.my_ll_task_record:
                RequestHelper.reportStatis(activity, "my.task_record", 2, "");
                v.setTag("my_ll_my_task");
                RequestHelper.requireLogin(activity,()-> openTaskRecord(), v.getTag().toString());
                break;
            case R.id.my_ll_account:
                RequestHelper.reportStatis(activity, "my.account", 2, "");
                v.setTag("my_ll_account");
                RequestHelper.requireLogin(activity,()-> openAccount(), v.getTag().toString());
                break;
            // The quick entry opens the clock-in screen without a statistics report or a login
            // check.
            case R.id.my_ll_divider:
                ActivityNavigator.openClockIn(activity);
                break;
            case R.id.my_ll_cash_record:
                RequestHelper.reportStatis(activity, "my.cash_record", 2, "");
                v.setTag("my_ll_cash_record");
                RequestHelper.requireLogin(activity,()-> openCashRecord(), v.getTag().toString());
                break;
            case R.id.my_tv_alipay:
                RequestHelper.reportStatis(activity, "my.alipay", 2, "");
                v.setTag("my_ll_alipay");
                RequestHelper.requireLogin(activity,()-> openBind(), v.getTag().toString());
                break;
            case R.id.my_tv_phone:
                RequestHelper.reportStatis(activity, "my.phone", 2, "");
                v.setTag("my_ll_phone");
                RequestHelper.requireLogin(activity, ()-> openPhoneBinding(), v.getTag().toString());
                break;
            case R.id.my_ll_card:
                RequestHelper.reportStatis(activity, "my.task_card", 2, "");
                v.setTag("my_ll_my_card");
                RequestHelper.requireLogin(activity, ()-> openTaskCard(), v.getTag().toString());
                break;
            case R.id.my_rl_msg:
                v.setTag("my_rl_msg");
                RequestHelper.requireLogin(activity, ()-> openMsg(), v.getTag().toString());
                break;
            case R.id.my_ll_islogin:
                RequestHelper.reportStatis(activity, "my.face_title", 2, "");
                v.setTag("my_ll_islogin");
                RequestHelper.requireLogin(activity, ()-> openVipListFromLogin(), v.getTag().toString());
                break;
            case R.id.my_ll_service:
                RequestHelper.reportStatis(activity, "my.service", 2, "");
                ActivityNavigator.openCustomerService(activity);
                break;
            case R.id.my_ll_setting:
                RequestHelper.reportStatis(activity, "my.setting", 2, "");
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.my_ll_hongbao:
                RequestHelper.reportStatis(activity, "my.red", 2, "");
                v.setTag("my_ll_hongbao");
                RequestHelper.requireLogin(activity, ()-> openHongbaoList(), v.getTag().toString());
                break;
            case R.id.my_ll_dati:
                RequestHelper.reportStatis(activity, "my.dati", 2, "");
                v.setTag("my_ll_dati");
                RequestHelper.requireLogin(activity, ()-> openGame(), v.getTag().toString());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A single key, 28showFlag, is requested under the showFlag group. applyShowFlag receives
        // the returned values and shows or hides the quick entry.
        selectedKeys.clear();
        selectedKeys.add("28showFlag");
        TaskDialogHelper.getInstance().loadConfigItems(activity, "showFlag", selectedKeys, this::applyShowFlag);

        // The first tag is taken as the jump entry's JSON. A loaded config shows the entry, and an
        // error hides it.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"eleme_activity"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                jumpDataJson = tags.get(0);
                jumpEntryLayout.setVisibility(View.VISIBLE);
                try {
                    // Title and subtitle are only replaced when the parsed values are non-blank.
                    // If parsing throws, the entry stays visible with the texts it already had.
                    JumpDataEntity data = JSON.parseObject(jumpDataJson, JumpDataEntity.class);
                    if (data != null) {
                        if (StringUtil.isNotBlank(data.title)) {
                            jumpTitleText.setText(data.title);
                        }
                        if (StringUtil.isNotBlank(data.subTitle)) {
                            jumpSubTitleText.setText(data.subTitle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagsError() {
                jumpEntryLayout.setVisibility(View.GONE);
            }
        });
        // loadingCount is reset to 0 on every refresh and set to 2 only when logged in, right
        // after the two TabsActivity requests are sent. This relies on the host activity being a
        // TabsActivity.
        loadingCount = 0;
        if (RequestHelper.isLoggedIn()) {
            ((TabsActivity) activity).requestGuanzhuComment();
            ((TabsActivity) activity).requestGuanzhuTask();
            loadingCount = 2;
        }

        // Updates the header from the locally stored user before any network result comes back.
        refreshUserHeader();
        if (RequestHelper.isLoggedIn()) {
            loadAccount();
            loadUserInfo();
            loadHongbaoCount();
            checkNewLottery();
        } else {
            // Logged out, no account or user request runs, so the spinner is stopped here. Banners
            // and the new-year status still load either way.
            swipeRefreshLayout.setRefreshing(false);
        }
        loadBanners();
        loadNewYearStatus();
    }

    private void applyShowFlag(List<String> tags) {
        // Only the exact string "true" shows the quick entry. "True", blank values or an empty
        // list all hide it.
        if (tags.size() > 0 && StringUtil.isNotBlank(tags.get(0)) && tags.get(0).equals("true")) {
            setQuickEntryVisible(true);
        } else {
            setQuickEntryVisible(false);
        }
    }

    private void onFloatAdClick(View v) {
        // The ad counts as ready only when the label's text equals the ready string that the
        // countdown or loadAdVideo sets. Any countdown text produces the wait toast instead.
        if (!adCountdownText.getText().toString().equals("马上看")) {
            ToastUtil2.showNonEmptyMessage(activity, "倒计时进行中,请等待");
        } else if (adVideo != null) {
            ((TabsActivity) activity).showHomeRewardAd();
        } else {
            ((TabsActivity) activity).showRewardVideo();
        }
    }

    private void setupFloatingAd() {
        floatingAdView.setOnClickListener(v -> onFloatAdClick(v));
        // The saved position is stored as "x|y" pixel margins. The drag callback overwrites it
        // with the new position on each move reported by the view.
        String viewxy = YdApplication.getInstance().getString("sp_tabmain_ad_view");
        floatingAdView.setScreen((x, y) -> {
            String position = x + "|" + y;
            YdApplication.getInstance().saveString("sp_tabmain_ad_view", position);
        });
        // A saved position is restored into new WRAP_CONTENT params with a 10 px right margin. The
        // split uses an escaped pipe because split takes a regex. If parsing fails the exception
        // is caught and the view keeps its layout position.
        if (StringUtil.isNotBlank(viewxy)) {
            try {
                String[] in = viewxy.split("\\|");
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(Integer.parseInt(in[0]), Integer.parseInt(in[1]), 10, 0);
                floatingAdView.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Default position near the bottom-right corner. A 1080×2340 screen at density 3 gives
            // x = 1080 − 228 = 852 and y = 2340 − 483 = 1857.
            int w = ScreenUtil.getScreenWidth(activity);
            int h = ScreenUtil.getScreenHeight(activity);
            int x = w - (int) (ScreenUtil.getDensity(activity) * 76);
            int y = h - ScreenUtil.dp2px(activity, 161);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) floatingAdView.getLayoutParams();
            param.setMargins(x, y, 0, 0);
            floatingAdView.setLayoutParams(param);
        }
    }

    /**
     * Clearing the field lets showLotteryDialog create a new dialog the next time it is called.
     */
    private void onLotteryDialogDismiss(DialogInterface dialog) {
        lotteryDialog = null;
    }

    private void adjustHeaderImage() {
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenW = ScreenUtil.getDisplayWidth(activity);
                // The height keeps a 375:182 ratio to the display width; 1080 px wide gives 1080 ×
                // 182 / 375 = 524 px. The width is set one pixel wider than the display.
                int screenH = screenW * 182 / 375;
                ImageView bgImage = rootView.findViewById(R.id.my_iv_bg);
                ScreenUtil.setViewSize(activity, bgImage, screenW + 1, screenH);
                // The listener removes itself after its first layout pass, so each
                // adjustHeaderImage call resizes the image once instead of on every later layout.
                headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Always removes pending messages for the given code, but only code 110011 shows the time and
     * schedules another tick one second later.
     */
    private void startCountdown(TextView countdownText, int what) {
        handler.removeMessages(what);
        if (what == 110011) {
            countdownText.setText(TimeUtils.formatCountdown(adVideo.time));
            handler.sendEmptyMessageDelayed(what, 1000);
        }
    }

    /**
     * Removes the queued loop for the given code, clears the view's animation and hides it. The
     * new-year callbacks call it with 11003.
     */
    private void stopFloatingAd(int id, MyDragView1 view) {
        handler.removeMessages(id);
        view.setAnimation(null);
        view.setVisibility(View.GONE);
    }

    private void applyCplVisibility() {
        // The is_cpl value is read as an int with default 0, so only a stored 1 switches to cpl
        // mode.
        boolean isCpl = YdApplication.getInstance().getInt("is_cpl", 0) == 1;
        if (isCpl) {
            // INVISIBLE keeps the cash text's space in the layout, while the other entries use
            // GONE and give theirs up.
            cashText.setVisibility(View.INVISIBLE);
            cplHiddenLayoutA.setVisibility(View.GONE);
            cplHiddenLayoutB.setVisibility(View.GONE);
            taskCardLayout.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.GONE);
        } else {
            cashText.setVisibility(View.VISIBLE);
            cplHiddenLayoutA.setVisibility(View.VISIBLE);
            cplHiddenLayoutB.setVisibility(View.VISIBLE);
            taskCardLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.my_ll_invite).setOnClickListener(this);
            inviteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLotteryDialog(String msg) {
        // The dialog's action and cancel callbacks do nothing, so closing it is the only effect.
        if (lotteryDialog == null) {
            lotteryDialog = new HtmlContentDialog(activity, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                }
            });
        }
        // Shown only while the activity is not finishing and the dialog is not already open. When
        // it is already showing, the new message is not applied. The HTML is set after show().
        if (!activity.isFinishing() && !lotteryDialog.isShowing()) {
            lotteryDialog.show();
            lotteryDialog.setHtmlContent(msg);
        }
        // Set on every call, including when the dialog was already showing.
        lotteryDialog.setOnDismissListener(dialog -> onLotteryDialogDismiss(dialog));
    }

    private void loadHongbaoCount() {
        HttpHelper.sendRequest(new RCheckHongbaoRequest(), new JsonResponseHandler(getContext(), HongbaoListResult.class) {
            @Override
            public void onResultReceived(BaseResult r) {
                HongbaoListResult result = (HongbaoListResult) r;
                // The dot only changes on a successful response. On failure it keeps its current
                // state.
                if (result != null && result.isSuccess()) {
                    setHongbaoDot(result.count);
                }
            }
        });
    }

    private void refreshUserHeader() {
        if (YdApplication.getInstance().isLoggedIn()) {
            loggedOutLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            UserEntity user = YdApplication.getInstance().getUserInfo();
            // Logged in: the avatar comes from faceUrl, the nickname is shown and the ID line gets
            // a fixed prefix. These values come from the stored user, not from a network request.
            ImageLoader2.load(rootView.findViewById(R.id.my_iv_u), Uri.parse(user.faceUrl));
            TextView nameText = rootView.findViewById(R.id.my_tv_nick);
            nameText.setText(user.nickName);
            TextView idText = rootView.findViewById(R.id.my_tv_uid);
            idText.setText("葫芦ID: " + user.userId);
        } else {
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            // Logged out: the balance is reset so an earlier user's value is not left on screen.
            hulubiText.setText("0");
        }
        adjustHeaderImage();
    }

    private void loadAccount() {
        // The balance text gets the DIN typeface first. It is set by the request result, or set to
        // "0" on error.
        TaskDialogHelper.getInstance().setDinTypeface(activity, hulubiText);
        RequestHelper.loadAccount(getContext(), new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity entity) {
                // The balance is formatted with grouping and two decimal places.
                hulubiText.setText(StringUtil.formatFloatGrouped(entity.hulubi, 2));
            }

            @Override
            public void onAccountFailed() {
                hulubiText.setText("0");
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    private void loadAdVideo() {
        HttpHelper.sendRequest(new RGetAdVideoRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                // A failed ad request hides the button; onFinish then stops the shake loop because
                // the view is no longer visible.
                floatingAdView.setVisibility(View.GONE);
            }

            @Override
            public void onResultReceived(BaseResult r) {
                Logger.error("msg+++", new Gson().toJson(r));
                AdVideoResult result = (AdVideoResult) r;
                if (result != null && result.isSuccess() && result.data != null) {
                    handler.removeMessages(110011);
                    adVideo = result.data;
                    // Daily limit: with count 5 and todayCount 5 the button is hidden. The early
                    // return still leads to onFinish, which cancels the shake.
                    if (adVideo.todayCount >= adVideo.count) {
                        floatingAdView.setVisibility(View.GONE);
                        return;
                    }
                    floatingAdView.setVisibility(View.VISIBLE);
                    ((BaseActivity) activity).loadRewardAdAndShowInterstitial();
                    // A positive time starts the one-second countdown. Zero or less shows the
                    // ready label at once, so the next click plays the ad.
                    if (adVideo.time > 0) {
                        floatingAdView.setEnabled(true);
                        startCountdown(adCountdownText, 110011);
                    } else {
                        adCountdownText.setText("马上看");
                        floatingAdView.setEnabled(true);
                    }
                } else {
                    floatingAdView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                finishRefresh();
                // Visible: the shake loop starts 200 ms after the request finishes. Hidden:
                // pending shakes are removed and any running animation is cancelled.
                if (floatingAdView.getVisibility() == View.VISIBLE) {
                    handler.removeMessages(11003);
                    handler.sendEmptyMessageDelayed(11003, 200);
                } else {
                    handler.removeMessages(11003);
                    if (floatingAdView.getAnimation() != null) {
                        floatingAdView.getAnimation().cancel();
                    }
                }
            }
        });
    }

    /**
     * Inner pager adapter that reads the fragment's banners list directly, so it only shows
     * correct data while that list is the one it was created for.
     */
    public class SimpleOverlayAdapter extends PagerAdapter {
        private Context mContext;

        public SimpleOverlayAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager shows nothing until banners arrive.
            return banners != null && banners.size() > 0 ? banners.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is inflated on demand, its image is loaded from imgSrc and its click is
            // tied to this position. destroyItem removes it from the container again.
            View view = View.inflate(mContext, R.layout.item_image, null);
            SimpleDraweeView image = view.findViewById(R.id.item_img_sdv);
            ImageLoader2.load(image, Uri.parse(banners.get(position).imgSrc));
            image.setOnClickListener(v -> bindBannerClick(position, v));
            container.addView(view);
            return view;
        }

        /**
         * A click reports the banner id and then branches: id 22 starts a CoralDownload flow, id
         * 23 opens one of the new-year screens, and every other id goes to
         * ActivityNavigator.handleJump with the key "banner_" plus the position.
         */
        private void bindBannerClick(int position, View v) {
            MainBannerEntity bannerData = banners.get(position);
            String key = "banner_" + position;
            RequestHelper.reportStatis(activity, "banner_place1", 2, "" + bannerData.id);
            if (bannerData.id == 22) {
                TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"shanhuConfig"}, new TagListListener() {
                    @Override
                    public void onTagsLoaded(List<String> tags) {
                        currentTask = new TaskEntity();
                        // A usable shanhuConfig entry supplies the reward and tip text. An empty
                        // list, a null parse result or an error all fall back to stepOne 0.2 with
                        // no subtitle. Every path sets isMyShanhu and adId −1 before loading.
                        if (tags != null && tags.size() > 0) {
                            ShanhuConfigEntity data = new Gson().fromJson(tags.get(0), ShanhuConfigEntity.class);
                            if (data != null) {
                                currentTask.stepOne = data.rewardMoney;
                                currentTask.subTitle = data.tipsMsg;
                                currentTask.isMyShanhu = true;
                                currentTask.adId = -1;
                                CoralDownload download = new CoralDownload(activity, 103, currentTask);
                                download.loadAd();
                                return;
                            }
                        }
                        currentTask.isMyShanhu = true;
                        currentTask.stepOne = 0.2f;
                        currentTask.adId = -1;
                        CoralDownload download = new CoralDownload(activity, 103, currentTask);
                        download.loadAd();
                    }

                    @Override
                    public void onTagsError() {
                        currentTask = new TaskEntity();
                        currentTask.isMyShanhu = true;
                        currentTask.stepOne = 0.2f;
                        currentTask.adId = -1;
                        CoralDownload download = new CoralDownload(activity, 103, currentTask);
                        download.loadAd();
                    }
                });
            } else if (bannerData.id == 23) {
                RequestHelper.loadNewYearNumber(activity, (entity, errorCode, msg) -> {
                    if (entity != null) {
                        // Status 1 opens the landing page and status 0 the new-year screen. Any
                        // other status opens the new-year screen only when redEnvelopeCount is
                        // above zero, and otherwise the landing page.
                        if (entity.status == 1) {
                            ActivityNavigator.openNewYearLanding(activity);
                        } else if (entity.status == 0) {
                            ActivityNavigator.openNewYear(activity, entity);
                        } else if (entity.redEnvelopeCount > 0) {
                            ActivityNavigator.openNewYear(activity, entity);
                        } else {
                            ActivityNavigator.openNewYearLanding(activity);
                        }
                    } else {
                        // With no entity, error codes 18001 and 18006 show the server's message as
                        // a toast. Any other error opens the landing page.
                        if (errorCode == 18001 || errorCode == 18006) {
                            ToastUtil2.showNonEmptyMessage(activity, msg);
                        } else {
                            ActivityNavigator.openNewYearLanding(activity);
                        }
                    }
                });
            } else {
                ActivityNavigator.handleJump(activity, bannerData, key);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void loadBanners() {
        HttpHelper.sendRequest(new RGetMainBannerRequest(5), new JsonResponseHandler(getContext(), HomeBannerResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult r) {
                HomeBannerResult result = (HomeBannerResult) r;
                // The banner area is hidden unless the response succeeded with a non-empty list. A
                // failed refresh therefore hides banners that were shown before.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    banners = result.data;
                    bannerIndicatorLayout.removeAllViews();
                    // Indicators are only built for more than one banner. The first starts
                    // highlighted, and each is a 5 dp square with 10 px margins on both sides.
                    if (banners.size() > 1) {
                        int indicatorSize = ScreenUtil.dp2px(activity, 5);
                        for (int i = 0; i < banners.size(); i++) {
                            View indicator = new View(activity);
                            indicator.setBackgroundResource(i == 0 ? R.drawable.vp_indicator1 : R.drawable.vp_indicator2);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                            params.leftMargin = 10;
                            params.rightMargin = 10;
                            indicator.setLayoutParams(params);
                            bannerIndicatorLayout.addView(indicator);
                        }
                    }

                    // The height follows the first banner's aspect ratio over the screen width
                    // less 20 dp. 1080 px at density 3 gives w = 1020, and a 690×250 image then
                    // gives h = 1020 × 250 / 690 = 369. A width of 0 skips resizing and avoids a
                    // division by zero.
                    int w = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 20);
                    if (banners.get(0).width > 0) {
                        int h = w * banners.get(0).height / banners.get(0).width;
                        ScreenUtil.setViewSize(activity, bannerContainer, ScreenUtil.getScreenWidth(activity), h);
                    }

                    PagerAdapter adapter = new SimpleOverlayAdapter(activity);
                    // A new adapter is set on every successful refresh, and the pager is put back
                    // on page 0.
                    bannerPager.setOffscreenPageLimit(5);
                    bannerPager.setAdapter(adapter);
                    bannerIndex = 0;
                    bannerPager.setCurrentItem(0, false);
                    // Removing the queued step before posting a new one keeps a single rotation
                    // loop. Without it, each refresh would add another loop and the pages would
                    // change faster.
                    handler.removeMessages(110010);
                    handler.removeCallbacks(null);
                    handler.sendEmptyMessageDelayed(110010, 4000);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadUserInfo() {
        HttpHelper.sendRequest(new RGetInfoRequest(), new JsonResponseHandler(activity, UserResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult r) {
                UserResult result = (UserResult) r;
                if (result != null && result.isSuccess()) {
                    // infoLoaded becomes true on any successful response, even if data is null.
                    // The phone, badge and ID fields are only updated when data is present.
                    infoLoaded = true;
                    if(result.data != null){
                        phone = result.data.phone;
                        phone = phone == null ? "" : phone;
                        // Numbers longer than 6 characters keep the first and last three
                        // characters around "****". Shorter ones, including the empty string a
                        // null becomes, are shown as they are.
                        if (phone.length() > 6) {
                            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3);
                        }

                        TextView phoneNumber = (TextView) rootView.findViewById(R.id.my_tv_phone_number);
                        phoneNumber.setText(phone);

                        int inviteExpert = result.data.inviteExpert;
                        // 1 shows the badge and 0 hides it. Any other value leaves the badge as it
                        // was.
                        if(inviteExpert == 1){
                            expertBadge.setVisibility(View.VISIBLE);
                        }else if(inviteExpert == 0){
                            expertBadge.setVisibility(View.GONE);
                        }

                        recomUserIdText.setText("ID: " + result.data.recomUserId);
                    }
                }
            }
        });
    }

    private void onLotteryEntryClick(View v) {
        // The click view is passed along so handleLotteryEntry can put the login tag on it.
        RequestHelper.loadLotteryShow(activity, 2, entity -> handleLotteryEntry(v, entity));
    }

    private void checkNewLottery() {
        // Fetches the unread message count and passes it to setUnreadBadge.
        RequestHelper.loadMsgNoReadCount(activity, count -> setUnreadBadge(count));
    }

    private void handleLotteryEntry(View v, NewLotteryShowEntity entity) {
        // lotteryShown is true only for a non-null entity whose isShow() is true. Every other
        // case, a null entity included, takes the one-cash branch.
        if (entity != null && entity.isShow()) {
            lotteryShown = true;
        } else {
            lotteryShown = false;
        }

        if (lotteryShown) {
            showLotteryDialog(entity.getMsg());
        } else {
            // Reports the statistic, tags the view and opens the one-cash screen through
            // requireLogin's onLoggedIn callback.
            RequestHelper.reportStatis(activity, "my.one_cash", 2, "");
            v.setTag("my_ll_yiyuan");
            RequestHelper.requireLogin(activity, new RequestHelper.LoginListener() {
                @Override
                public void onLoggedIn() {
                    ActivityNavigator.openOneCash(activity);
                }
            }, v.getTag().toString());
        }
    }

    private void setUnreadBadge(int count) {
        // Any positive unread count shows the indicator view. Zero or less hides it.
        rootView.findViewById(R.id.my_v_zhaoshang_msg).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 查询新年活动是否开启,开启时再加载悬浮广告
     */
    public void loadNewYearStatus() {
        HttpHelper.sendRequest(new NewYearIsShowRequest(), new JsonResponseHandler(activity, NewYearIsShowResult.class) {

            @Override
            public void onError() {
                super.onError();
                // A failed status request stops the shake loop and hides the floating ad.
                stopFloatingAd(11003, floatingAdView);
            }

            @Override
            public void onResultReceived(BaseResult r) {
                super.onResultReceived(r);
                NewYearIsShowResult result = (NewYearIsShowResult) r;
                // Only a successful response whose boolean data is true requests the ad. Anything
                // else hides the button and stops its shake loop.
                if (result != null && result.success && result.data) {
                    loadAdVideo();
                } else {
                    stopFloatingAd(11003, floatingAdView);
                }
            }
        });
    }
}
