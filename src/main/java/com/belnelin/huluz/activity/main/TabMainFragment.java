/*
 * Builds the home tab: a pull-to-refresh page with an auto-advancing banner pager, two fixed icon
 * grids, a scrolling notice bar, income figures, a card-ticket badge and several draggable
 * floating buttons whose positions are saved as "x|y" strings. onViewCreated first wires the views
 * in onLazyLoad, which creates the MessageHandler, then calls onRefresh to start the network
 * requests; most response handlers fill their own views and call finishRefresh when done. One
 * handler drives banner paging, the ad countdown and each button's blink loop through message ids
 * that come back to handleMessage. The new-year check decides the floating buttons: loadAdVideo is
 * only issued from the new-year paths, and the ad button is hidden whenever a new-year button is
 * shown.
 */
package com.belnelin.huluz.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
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
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.MediaControl;
import com.belnelin.huluz.activity.callback.SimpleCallback;
import com.belnelin.huluz.adapter.MainDeskAdapter;
import com.belnelin.huluz.adapter.SpecialDeskAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.MainLayoutBinding;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.HomeTopEntity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.MainBannerEntity;
import com.belnelin.huluz.entity.MainDeskEntity;
import com.belnelin.huluz.entity.fina.TodayAndAllEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.http.request.RGetAdVideoRequest;
import com.belnelin.huluz.http.request.RGetMainBannerRequest;
import com.belnelin.huluz.http.request.RGetMainDeskRequest;
import com.belnelin.huluz.http.request.RGetMainTaskNumberRequest;
import com.belnelin.huluz.http.request.RGetMainTopRequest;
import com.belnelin.huluz.http.request.account.RGetMyTodayRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeBannerResult;
import com.belnelin.huluz.http.result.HomeModuleResult;
import com.belnelin.huluz.http.result.HomeTaskResult;
import com.belnelin.huluz.http.result.TabHomeTopResult;
import com.belnelin.huluz.http.result.account.TodayAndAllResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.CountdownManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearIsShowResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.lottery.HtmlContentDialog;

import java.util.List;

/**
 * Acts as its own click, refresh and handler-message listener, so onClick, onRefresh and
 * handleMessage are the entry points that the binding views, the swipe layout and the
 * MessageHandler call back into.
 */
public class TabMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener {
    /**
     * Set true only by loadNewYearStatus's onResultReceived when the server reports the feature as
     * on; reset to false at the start of each loadNewYearStatus, so a failed request falls back to
     * the ad button.
     */
    private boolean newYearShown;
    /**
     * Value shown on the new-year countdown: the smaller of time-to-end and time-to-next-session,
     * e.g. 3600 and 600 give 600.
     */
    private long newYearCountdown;
    private MainLayoutBinding binding;
    /**
     * Last notice-bar response; onClick splits its content again to find the jump target in the
     * third part.
     */
    private HomeTopEntity homeTop;
    /**
     * Created lazily by showLotteryDialog and set back to null on dismiss, so the next call builds
     * a fresh dialog.
     */
    private HtmlContentDialog lotteryDialog;
    /**
     * Latest ad-video data; its time field is decremented in place once per 110010 tick until it
     * drops below zero.
     */
    private AdVideoEntity adVideo;
    /**
     * Page the 11001 autoplay message moves to; wraps to 0 after the last banner.
     */
    private int bannerIndex;
    /**
     * Created in onLazyLoad; every timed loop posts to it, so nothing that uses it may run before
     * onLazyLoad.
     */
    private MessageHandler handler;
    /**
     * Banner list from the last successful loadBanners; the pager adapter and the autoplay wrap
     * both read it.
     */
    private List<MainBannerEntity> banners;
    private SpecialDeskAdapter mainDeskAdapter;
    private MainDeskAdapter subDeskAdapter;
    private Animation blinkAnimation;
    /**
     * Recomputed on each handleLotteryShow call from whether the server says the lottery should
     * show.
     */
    private boolean lotteryShowing = false;

    /**
     * Pager adapter that reads the outer banners field, so it reflects whatever list loadBanners
     * last stored; each page is a freshly inflated slide view.
     */
    public class SimpleOverlayAdapter extends PagerAdapter {
        private final Context context;

        public SimpleOverlayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero pages when no banners are loaded, which keeps the pager from calling
            // instantiateItem on a null list.
            return (banners != null && banners.size() > 0) ? banners.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_main_slide, null);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            ImageLoader2.load(imageView, Uri.parse(banners.get(position).imgSrc));
            // The lambda captures this page's position, so a click reports and jumps for the
            // banner shown on that page.
            imageView.setOnClickListener(v -> bindBannerClick(position, v));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void bindBannerClick(int index, View view) {
            MainBannerEntity entity = banners.get(index);
            // The jump is tagged with the banner's position; the third slide yields banner_2.
            String switchName = "banner_" + index;
            RequestHelper.reportStatis(activity, "banner_place1", 2, entity.id + "");
            ActivityNavigator.handleJump(activity, entity, switchName);
        }
    }

    /**
     * Shared by both desk grids, so items from either adapter go through the same parse-and-route
     * logic in onDeskItemClick.
     */
    private MainDeskAdapter.OnDeskItemClickListener deskClickListener = (deskEntity, view) -> {
        onDeskItemClick(deskEntity, view);
    };

    private void onLotteryDialogDismiss(DialogInterface dialog) {
        lotteryDialog = null;
    }

    /**
     * Removes any pending copy of the message first so repeated calls never stack two tick loops;
     * only 110010 formats the remaining time and schedules the next tick one second later, other
     * ids only clear their pending message.
     */
    private void startCountdown(TextView view, int message) {
        handler.removeMessages(message);
        switch (message) {
            case 110010:
                view.setText(TimeUtils.formatCountdown(adVideo.time));
                handler.sendEmptyMessageDelayed(message, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Moves the banner one page without animation and reschedules itself every 4000 ms; with 3
        // banners and page 2 showing, 2 + 1 >= 3 wraps to page 0.
        if (message.what == 11001) {
            bannerIndex = binding.viewPager.getCurrentItem() + 1 >= banners.size() ? 0 : binding.viewPager.getCurrentItem() + 1;
            binding.viewPager.setCurrentItem(bannerIndex, false);
            handler.sendEmptyMessageDelayed(11001, 4000);
        } else if (message.what == 110010) {
            // Each tick removes one unit; with time 2 the label shows 2, 1 and 0 on successive
            // ticks, and the next tick, at -1, stops the loop and sets the ready text that
            // onAdClick checks for.
            adVideo.time = adVideo.time - 1;
            if (adVideo.time < 0) {
                handler.removeMessages(110010);
                binding.textView1.setText("马上看");
            } else {
                startCountdown(binding.textView1, 110010);
            }
        } else if (message.what == 11003) {
            // The three blink messages share one pattern: clear pending copies, replay
            // blinkAnimation on their own button, and repeat after 1000 ms until something removes
            // the message.
            handler.removeMessages(11003);
            binding.dragView1.startAnimation(blinkAnimation);
            handler.sendEmptyMessageDelayed(11003, 1000);
        } else if (message.what == 11004) {
            handler.removeMessages(11004);
            binding.dragView4.startAnimation(blinkAnimation);
            handler.sendEmptyMessageDelayed(11004, 1000);
        } else if (message.what == 11005) {
            handler.removeMessages(11005);
            binding.dragView3.startAnimation(blinkAnimation);
            handler.sendEmptyMessageDelayed(11005, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the root becomes the fragment view and all later code reaches
        // views through this binding.
        binding = MainLayoutBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The handler has to exist before the pager listener, the blink loop and onRefresh post to
        // it.
        handler = new MessageHandler(this);
        binding.secondLayout.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
        // start restarts autoplay with a full 4000 ms delay and stop cancels it; both act on the
        // 11001 message only.
        binding.viewPager.setListen(new MediaControl() {
            @Override
            public void start() {
                handler.removeCallbacks(null);
                handler.removeMessages(11001);
                handler.sendEmptyMessageDelayed(11001, 4000);
            }

            @Override
            public void stop() {
                handler.removeMessages(11001);
                handler.removeCallbacks(null);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the indicator dot at the selected position; dots only exist when more
                // than one banner loaded, so with one banner the loop does nothing.
                for (int i = 0; i < binding.firstLayout.getChildCount(); i++) {
                    if (position == i) {
                        binding.firstLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_ffffff_oval);
                    } else {
                        binding.firstLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_ffffff3_oval);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.fifthLayout.setOnClickListener(this);
        binding.eighthLayout.setOnClickListener(this);
        binding.sixthLayout.setOnClickListener(this);
        binding.seventhLayout.setOnClickListener(this);
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // Sizes the content area at a 375:218 ratio; a 1080 px wide screen gives 1080 * 218 / 375
        // = 627 px tall after integer division.
        ScreenUtil.setViewSize(activity, binding.contentLayout, screenWidth, screenWidth * 218 / 375);
        binding.thirdLayout.setOnClickListener(this);
        // The inherited field is assigned here, so it stays unset until onLazyLoad runs.
        swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.text_red, R.color.text_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        mainDeskAdapter = new SpecialDeskAdapter(getActivity(), deskClickListener);
        // Four-column grid with scrolling turned off on both axes so it never scrolls on its own;
        // the second grid below uses three columns the same way.
        binding.recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        binding.recyclerView1.setHasFixedSize(true);
        binding.recyclerView1.setAdapter(mainDeskAdapter);
        subDeskAdapter = new MainDeskAdapter(getActivity(), deskClickListener);
        binding.recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        binding.recyclerView2.setHasFixedSize(true);
        binding.recyclerView2.setAdapter(subDeskAdapter);
        TaskDialogHelper.getInstance().setUnderlineText(binding.textView3);
        binding.textView3.setOnClickListener(this);
        TaskDialogHelper.getInstance().setDinTypeface(getContext(), binding.textView9);
        TaskDialogHelper.getInstance().setDinTypeface(getContext(), binding.textView8);
        // Loaded before the first 11004 tick, which fires 200 ms later and replays this animation
        // on the lottery button.
        blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.flash_animation);
        handler.removeMessages(11004);
        // Starts the lottery-button blink right away; updateLotteryButton later stops it if the
        // server says the button is hidden.
        handler.sendEmptyMessageDelayed(11004, 200);
        restoreLotteryPosition();
        setupLotteryButton();
        restoreNewYearPosition();
        restoreAdPosition();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLazyLoad must run before onRefresh, since onRefresh starts with handler calls and the
        // handler is only built there.
        onLazyLoad();
        ready = true;
        onRefresh();
    }

    // Set click listeners for lottery button;
    private void setupLotteryButton() {
        binding.dragView4.setOnClickListener(this::openLotteryPage);
    }

    // Restore lottery button position;
    private void restoreLotteryPosition() {
        // Positions are stored as "x|y" pixel margins; the drag callback below overwrites the
        // saved value whenever the button is moved.
        String positionData = YdApplication.getInstance().getString("sp_tab_main_new_lottery_position");
        binding.dragView4.setScreen((x, y) -> {
            String data = x + "|" + y;
            YdApplication.getInstance().saveString("sp_tab_main_new_lottery_position", data);
        });
        // With nothing saved, the button is placed 76 dp in from the right and 258 dp up from the
        // bottom; on a 1080x1920 screen at density 3 that is left margin 1080 - 228 = 852 and top
        // margin 1920 - 774 = 1146.
        if (!StringUtil.isNotBlank(positionData)) {
            int width = ScreenUtil.getScreenWidth(activity);
            int height = ScreenUtil.getScreenHeight(activity);
            int marginRight = width - (int) (76.0f * ScreenUtil.getDensity(activity));
            int marginBottom = height - ScreenUtil.dpToPx(activity, 258);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.dragView4.getLayoutParams();
            layoutParams.setMargins(marginRight, marginBottom, 0, 0);
            binding.dragView4.setLayoutParams(layoutParams);
        } else {
            try {
                // A malformed saved value, such as one without the separator or with a non-numeric
                // part, throws here and is caught, leaving the button where the layout put it.
                String[] positionInfo = positionData.split("\\|");
                // Fresh WRAP_CONTENT params are built, so the saved margins alone position the
                // button and the layout's earlier params are not reused.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Integer.parseInt(positionInfo[0]), Integer.parseInt(positionInfo[1]), 0, 0);
                binding.dragView4.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Restore ad button position;
    private void restoreAdPosition() {
        // Setup button listeners here;
        binding.dragView1.setOnClickListener(this::onAdClick);
        String positionData = YdApplication.getInstance().getString("sp_tabmain_ad_view");
        binding.dragView1.setScreen((x, y) -> {
            String data = x + "|" + y;
            YdApplication.getInstance().saveString("sp_tabmain_ad_view", data);
        });
        // Same default placement as the lottery button but 161 dp up from the bottom, so the ad
        // button starts below it.
        if (!StringUtil.isNotBlank(positionData)) {
            int width = ScreenUtil.getScreenWidth(activity);
            int height = ScreenUtil.getScreenHeight(activity);
            int marginRight = width - (int) (76.0f * ScreenUtil.getDensity(activity));
            int marginBottom = height - ScreenUtil.dpToPx(activity, 161);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.dragView1.getLayoutParams();
            layoutParams.setMargins(marginRight, marginBottom, 0, 0);
            binding.dragView1.setLayoutParams(layoutParams);
        } else {
            try {
                String[] positionInfo = positionData.split("\\|");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Integer.parseInt(positionInfo[0]), Integer.parseInt(positionInfo[1]), 10, 0);
                binding.dragView1.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void restoreNewYearPosition() {
        // Setup button listeners here;
        binding.dragView3.setOnClickListener(this::onNewYearClick);
        binding.dragView2.setOnClickListener(this::onNewYearCloseClick);
        // Only dragView3 reports drags, but both new-year buttons are placed from this one saved
        // value; the session logic makes at most one of them visible at a time.
        binding.dragView3.setScreen((x, y) -> {
            String data = x + "|" + y;
            YdApplication.getInstance().saveString("sp_tab_main_new_year_position", data);
        });
        String positionData = YdApplication.getInstance().getString("sp_tab_main_new_year_position");
        if (!StringUtil.isNotBlank(positionData)) {
            int width = ScreenUtil.getScreenWidth(activity);
            int height = ScreenUtil.getScreenHeight(activity);
            int marginRight = width - (int) (76.0f * ScreenUtil.getDensity(activity));
            int marginBottom = height - ScreenUtil.dpToPx(activity, 161);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.dragView3.getLayoutParams();
            layoutParams3.setMargins(marginRight, marginBottom, 0, 0);
            binding.dragView3.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.dragView2.getLayoutParams();
            layoutParams2.setMargins(marginRight, marginBottom, 0, 0);
            binding.dragView2.setLayoutParams(layoutParams2);
        } else {
            try {
                String[] positionInfo = positionData.split("\\|");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Integer.parseInt(positionInfo[0]), Integer.parseInt(positionInfo[1]), 10, 0);
                binding.dragView3.setLayoutParams(layoutParams);
                // Both views are given this one params object.
                binding.dragView2.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops a button's blink loop by removing its message, clears its animation and hides it;
     * callers pass the message id that belongs to that button.
     */
    private void hideAnimatedView(int message, MyDragView1 dragView) {
        handler.removeMessages(message);
        dragView.setAnimation(null);
        dragView.setVisibility(View.GONE);
    }

    private void showLotteryDialog(String content) {
        // The dialog is built once and reused while it exists; nothing is shown if the activity is
        // finishing or the dialog is already up, so a call while it is open leaves the current
        // content.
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
        if (!activity.isFinishing() && !lotteryDialog.isShowing()) {
            lotteryDialog.show();
            lotteryDialog.setHtmlContent(content);
        }
        // Dismissal clears the field, so the next call constructs a new dialog.
        lotteryDialog.setOnDismissListener(dialog -> {
            onLotteryDialogDismiss(dialog);
        });
    }

    private void loadTodayIncome() {
        // Called only when logged in; fills total and today income with two grouped decimals and
        // keeps the old figures when the request fails or has no data.
        HttpHelper.sendRequest(new RGetMyTodayRequest(), new JsonResponseHandler(getContext(), TodayAndAllResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                TodayAndAllResult result = (TodayAndAllResult) rst;
                if (result == null || !result.isSuccess()) {
                    return;
                }

                if (result.data != null) {
                    TodayAndAllEntity entity = result.data;
                    binding.textView9.setText(StringUtil.formatFloatGrouped(entity.allIncome, 2));
                    binding.textView8.setText(StringUtil.formatFloatGrouped(entity.todayIncome, 2));
                }
            }
        });
    }

    private void loadAdVideo() {
        // Decides whether the floating ad button shows: hidden on error, failed result, missing
        // data or a used-up daily quota; otherwise shown with either a running countdown or the
        // ready text.
        HttpHelper.sendRequest(new RGetAdVideoRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                binding.dragView1.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                // Runs after success or error, so the blink loop follows the final visibility:
                // restarted 200 ms later when visible, stopped and cancelled otherwise.
                if (binding.dragView1.getVisibility() == View.VISIBLE) {
                    handler.removeMessages(11003);
                    handler.sendEmptyMessageDelayed(11003, 200);
                } else {
                    handler.removeMessages(11003);
                    if (binding.dragView1.getAnimation() != null) {
                        binding.dragView1.getAnimation().cancel();
                    }
                }
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                String jsonString = new Gson().toJson(rst);
                Logger.error("msg+++", jsonString);
                AdVideoResult result = (AdVideoResult) rst;
                if (result == null || !result.isSuccess()) {
                    binding.dragView1.setVisibility(View.GONE);
                    return;
                }

                if (result.data != null) {
                    // Any countdown left from an earlier load is dropped before adVideo is
                    // replaced.
                    handler.removeMessages(110010);
                    adVideo = result.data;
                    // The quota check uses >=, so with count 5 the button hides once todayCount
                    // reaches 5.
                    if (adVideo.todayCount >= adVideo.count) {
                        binding.dragView1.setVisibility(View.GONE);
                    } else {
                        binding.dragView1.setVisibility(View.VISIBLE);
                        ((BaseActivity) activity).loadRewardAdAndShowInterstitial();
                        // A positive wait starts the per-second countdown; zero or less shows the
                        // ready text at once.
                        if (adVideo.time > 0) {
                            binding.dragView1.setEnabled(true);
                            startCountdown(binding.textView1, 110010);
                        } else {
                            binding.textView1.setText("马上看");
                            binding.dragView1.setEnabled(true);
                        }
                    }
                } else {
                    binding.dragView1.setVisibility(View.GONE);
                }

            }
        });
    }

    private void loadBanners() {
        // On success rebuilds the dots, resizes the banner area and installs a new adapter; a
        // failed result, missing data or an empty list hides the whole banner area.
        HttpHelper.sendRequest(new RGetMainBannerRequest(6), new JsonResponseHandler(getContext(), HomeBannerResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                HomeBannerResult result = (HomeBannerResult) rst;
                if (result == null || !result.isSuccess()) {
                    binding.overlayLayout.setVisibility(View.GONE);
                    return;
                }
                if (result.data != null) {
                    List<MainBannerEntity> arrayList = result.data;
                    if (arrayList != null && arrayList.size() > 0) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                        banners = result.data;
                        binding.firstLayout.removeAllViews();
                        // Dots are added only for two or more banners; each is 5 dp square with 10
                        // px side margins, and the first starts highlighted to match page 0.
                        if (banners.size() > 1) {
                            int iconSize = ScreenUtil.dpToPx(activity, 5);
                            for (int i = 0; i < banners.size(); i++) {
                                View view = new View(activity);
                                view.setBackgroundResource(i == 0 ? R.drawable.shape_ffffff_oval : R.drawable.shape_ffffff3_oval);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                                layoutParams.leftMargin = 10;
                                layoutParams.rightMargin = 10;
                                view.setLayoutParams(layoutParams);
                                binding.firstLayout.addView(view);
                            }
                        }
                        // Height follows the first banner's aspect ratio against the screen width
                        // minus 20 dp: at 1080 px and density 3 that is 1020, and a 750x300 banner
                        // gives 1020 * 300 / 750 = 408 px. A zero width skips resizing.
                        int screenWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 20);
                        if (banners.get(0).width > 0) {
                            int height = screenWidth * banners.get(0).height / banners.get(0).width;
                            ScreenUtil.setViewSize(activity, binding.overlayLayout, ScreenUtil.getScreenWidth(activity), height);
                        }
                        // A new adapter is installed on every load because the adapter reads the
                        // banners field; autoplay is then restarted from page 0.
                        SimpleOverlayAdapter overlayAdapter = new SimpleOverlayAdapter(activity);
                        binding.viewPager.setOffscreenPageLimit(5);
                        binding.viewPager.setAdapter(overlayAdapter);
                        binding.viewPager.setCurrentItem(0, false);
                        handler.removeMessages(11001);
                        handler.removeCallbacks(null);
                        handler.sendEmptyMessageDelayed(11001, 4000);
                    } else {
                        binding.overlayLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.overlayLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadMainDesk() {
        // Request type 1 fills the four-column grid; a failed or empty response keeps the current
        // items instead of clearing them.
        HttpHelper.sendRequest(new RGetMainDeskRequest(1),
                new JsonResponseHandler(getContext(), HomeModuleResult.class) {
                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult rst) {
                        HomeModuleResult result = (HomeModuleResult) rst;
                        if (result == null || !result.isSuccess()) {
                            return;
                        }

                        if (result.data != null && result.data.size() > 0) {
                            mainDeskAdapter.replaceAll(result.data);
                        }
                    }
                });
    }

    private void loadSubDesk() {
        // Same as loadMainDesk with type 2, feeding the three-column grid.
        HttpHelper.sendRequest(new RGetMainDeskRequest(2),
                new JsonResponseHandler(getContext(), HomeModuleResult.class) {
                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }

                    @Override
                    public void onResultReceived(BaseResult rst) {
                        HomeModuleResult result = (HomeModuleResult) rst;
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        if (result.data != null && result.data.size() > 0) {
                            subDeskAdapter.replaceAll(result.data);
                        }
                    }
                });
    }

    private void routeCashYiyuan(JumpEntity jumpEntity) {
        // Asks for lottery status with type 2; handleLotteryShow then either shows the lottery
        // dialog or continues to the item's own jump.
        RequestHelper.loadLotteryShow(activity, 2, entity -> handleLotteryShow(jumpEntity, entity));
    }

    private void loadLotteryShow() {
        // Type 1 status only drives the floating lottery button's visibility.
        RequestHelper.loadLotteryShow(activity, 1, entity -> updateLotteryButton(entity));
    }

    private void requestNewYearSession() {
        RequestHelper.loadNewYearNumber(activity, (result, code, msg) -> handleNewYearSession(result, code, msg));
    }

    private void refreshLoginState() {
        // loadingCount is set before the requests start: 5 normally, raised to 7 when logged in.
        loadingCount = 5;
        // Logged in: asks the host activity for its two follow-up requests, loads income, and
        // swaps the login prompt for the account area once user info is present; logged out shows
        // the prompt instead.
        if (RequestHelper.isLoggedIn()) {
            ((TabsActivity) activity).requestGuanzhuComment();
            ((TabsActivity) activity).requestGuanzhuTask();
            loadingCount = 7;
            loadTodayIncome();
            if (YdApplication.getInstance().getUserInfo() != null) {
                binding.fourthLayout.setVisibility(View.VISIBLE);
                binding.fifthLayout.setVisibility(View.GONE);
            }
        } else {
            binding.fifthLayout.setVisibility(View.VISIBLE);
            binding.fourthLayout.setVisibility(View.GONE);
        }
        // The notice bar, banners and card-ticket badge load whatever the login state.
        loadTopNotice();
        loadBanners();
        loadMessageCount();
    }

    private void loadTaskNumber() {
        HttpHelper.sendRequest(new RGetMainTaskNumberRequest(), new JsonResponseHandler(getContext(), HomeTaskResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                HomeTaskResult result = (HomeTaskResult) rst;
                if (result == null || !result.isSuccess()) {
                    return;
                }

                if (result.data != null) {
                    // The processing count becomes a badge on the three-column grid;
                    // notifyDataSetChanged makes the items redraw with it.
                    subDeskAdapter.setBadgeCount(result.data.processing);
                    subDeskAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadTopNotice() {
        // Content is URL-decoded and split on '|': part 0 is the title, part 1 HTML for the
        // scrolling line and part 2 the JSON jump used by onClick. For "Title|<b>Hi</b>" the title
        // reads Title and the line shows bold Hi; blank content, fewer than two parts or any
        // failure hides the bar and its divider.
        HttpHelper.sendRequest(new RGetMainTopRequest(), new JsonResponseHandler(getContext(), TabHomeTopResult.class) {
            @Override
            public void onError() {
                super.onError();
                binding.divider.setVisibility(View.GONE);
                binding.eighthLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                TabHomeTopResult result = (TabHomeTopResult) rst;
                if (result == null || !result.isSuccess()) {
                    binding.divider.setVisibility(View.GONE);
                    binding.eighthLayout.setVisibility(View.GONE);
                    return;
                }
                if (result.data != null) {
                    HomeTopEntity entity = result.data;
                    homeTop = entity;
                    if (StringUtil.isNotBlank(homeTop.content)) {
                        String[] explodes = StringUtil.urlDecode(homeTop.content).split("\\|");
                        if (explodes.length >= 2) {
                            binding.eighthLayout.setVisibility(View.VISIBLE);
                            // Top padding equal to the status bar height keeps the text clear of
                            // the status bar.
                            binding.eighthLayout.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
                            binding.textView7.setText(explodes[0]);
                            binding.textView2.setText(StringUtil.fromHtml(explodes[1]));
                            // A MARQUEE ellipsis only scrolls while the view is single-line and
                            // selected, which is why those calls follow.
                            binding.textView2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            binding.textView2.setSingleLine(true);
                            binding.textView2.setSelected(true);
                            binding.textView2.setFocusable(true);
                            binding.textView2.setFocusableInTouchMode(true);
                            binding.divider.setVisibility(View.VISIBLE);
                        } else {
                            binding.divider.setVisibility(View.GONE);
                            binding.eighthLayout.setVisibility(View.GONE);
                        }
                    } else {
                        binding.divider.setVisibility(View.GONE);
                        binding.eighthLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.divider.setVisibility(View.GONE);
                    binding.eighthLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears every message id the handler loops use and cancels the shared countdown, so no
        // tick touches the binding after destroy; the null check covers a fragment destroyed
        // before onLazyLoad.
        if (handler != null) {
            handler.removeMessages(11001);
            handler.removeMessages(110010);
            handler.removeMessages(11003);
            handler.removeMessages(11004);
            handler.removeMessages(11005);
        }
        CountdownManager.getInstance().cancelTimer();
        super.onDestroy();
    }

    /**
     * Receives the card-ticket list; the error flag is not read. A non-empty list shows its size
     * with the count view, e.g. 3 tickets show 3, while an empty or null list shows 0 and the
     * image instead.
     */
    private void updateTaskBadge(boolean error, List entitiesList) {
        finishRefresh();
        if (entitiesList != null && entitiesList.size() > 0) {
            binding.textView5.setText(String.format("%d", entitiesList.size()));
            binding.textView6.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.textView5.setText("0");
            binding.textView6.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    private void handleLotteryShow(JumpEntity jumpEntity, NewLotteryShowEntity entity) {
        // entity is only dereferenced when lotteryShowing is true, which needs it non-null, so a
        // null status falls through to the plain jump.
        if (entity != null && entity.isShow()) {
            lotteryShowing = true;
        } else {
            lotteryShowing = false;
        }
        if (lotteryShowing) {
            String msg = entity.getMsg();
            showLotteryDialog(msg);
        } else {
            ActivityNavigator.handleJump(activity, jumpEntity, "");
        }
    }

    private void updateLotteryButton(NewLotteryShowEntity entity) {
        // Null or not-shown status hides the button; the blink loop is then restarted or stopped
        // to match the final visibility.
        if (entity != null) {
            if (entity.isShow()) {
                binding.dragView4.setVisibility(View.VISIBLE);
                binding.dragView4.setAnimation(blinkAnimation);
            } else {
                binding.dragView4.setVisibility(View.GONE);
                binding.dragView4.setAnimation(null);
            }
        } else {
            binding.dragView4.setVisibility(View.GONE);
            binding.dragView4.setAnimation(null);
        }

        if (binding.dragView4.getVisibility() == View.VISIBLE) {
            handler.removeMessages(11004);
            handler.sendEmptyMessageDelayed(11004, 200);
        } else {
            handler.removeMessages(11004);
            if (binding.dragView4.getAnimation() != null) {
                binding.dragView4.getAnimation().cancel();
            }
        }
    }

    private void handleNewYearSession(NewYearCurrentSessionEntity result, int code, String msg) {
        // Status 1 opens the landing page, status 0 opens the new-year page, any other status
        // opens it only while red envelopes remain and the landing page otherwise.
        if (result != null) {
            if (result.status == 1) {
                ActivityNavigator.openNewYearLanding(activity);
            } else if (result.status == 0) {
                ActivityNavigator.openNewYear(activity, result);
            } else if (result.redEnvelopeCount > 0) {
                ActivityNavigator.openNewYear(activity, result);
            } else {
                ActivityNavigator.openNewYearLanding(activity);
            }
        } else {
            // Without a session, codes 18001 and 18006 retire the new-year button and fall back to
            // the ad button; any other code opens the landing page.
            if (code == 18001 || code == 18006) {
                handler.removeMessages(11005);
                if (binding.dragView3.getAnimation() != null) {
                    binding.dragView3.getAnimation().cancel();
                }
                binding.dragView3.setAnimation(null);
                binding.dragView3.setVisibility(View.GONE);
                loadAdVideo();
            } else {
                ActivityNavigator.openNewYearLanding(activity);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Starts every home request; the new-year check runs here too and ends with either the
        // new-year buttons or loadAdVideo.
        handler.removeCallbacks(null);
        loadMainDesk();
        loadSubDesk();
        refreshLoginState();
        loadTaskNumber();
        loadNewYearStatus();
        loadLotteryShow();
    }

    private void onDeskItemClick(MainDeskEntity entity, View view) {
        // Items without jump data are ignored; bad JSON or a missing aim throws inside the try and
        // is only printed, so the tap does nothing.
        if (entity != null && StringUtil.isNotBlank(entity.jumpData)) {
            try {
                JumpDataEntity jumpEntity = JSON.parseObject(entity.jumpData, JumpDataEntity.class);
                RequestHelper.reportStatis(activity, "main.desk", 2, jumpEntity.aim);
                // cash_yiyuan targets first ask whether the lottery should show; every other aim
                // jumps directly.
                if (jumpEntity.aim.equals("cash_yiyuan")) {
                    routeCashYiyuan(entity);
                } else {
                    ActivityNavigator.handleJump(activity, entity, "");
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    private void openKaquan() {
        ActivityNavigator.openCardTicket(activity, 0);
    }

        private void openAccountRecord() {
        activity.startActivity(new Intent(activity, AccountRecordActivity.class));
    }

        private void openCash(){
        activity.startActivity(new Intent(activity, CashActivity.class));
    }

            private void openLotteryPage(View view) {
        ActivityNavigator.openNewLottery(activity);
    }

    private void onAdClick(View view) {
        // The button acts only when its label equals the ready text the countdown sets; while
        // counting down it shows a waiting toast. With no ad data loaded, the host activity's
        // plain reward video is used instead.
        if (binding.textView1.getText().toString().equals("马上看")) {
            if (adVideo != null) {
                ((TabsActivity) activity).showHomeRewardAd();
            } else {
                ((TabsActivity) activity).showRewardVideo();
            }
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "倒计时进行中,请等待");
        }
    }

    // New year button click;
    private void onNewYearClick(View view) {
        // Both new-year buttons resolve the session the same way through handleNewYearSession.
        requestNewYearSession();
    }

    // New year countdown button click;
    private void onNewYearCloseClick(View view) {
        requestNewYearSession();
    }

    /**
     * Loads card tickets through the base class and hands the list to updateTaskBadge.
     */
    @SuppressLint("DefaultLocale")
    public void loadMessageCount() {
        loadCardTickets((error, data) -> updateTaskBadge(error, data));
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
    }

    public void loadNewYearStatus() {
        // Cleared first so that only a successful response whose data is true leaves it set when
        // onFinish reads it.
        newYearShown = false;
        HttpHelper.sendRequest(new NewYearIsShowRequest(), new JsonResponseHandler(activity, NewYearIsShowResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either outcome: a shown feature fetches the session,
                // anything else hides both new-year buttons and loads the ad button.
                if (newYearShown) {
                    RequestHelper.loadNewYearNumber(activity, (result, code, msg) -> handleSessionStatus(result, code, msg));
                } else {
                    binding.dragView2.setVisibility(View.GONE);
                    hideAnimatedView(11005, binding.dragView3);
                    loadAdVideo();
                }
            }

            // When the countdown ends the whole status check repeats, restarting the cycle.
            private void onCountdownFinished(Object countdownResult) {
                loadNewYearStatus();
            }

                private void handleSessionStatus(NewYearCurrentSessionEntity result, int code, String msg) {
                // Any previous countdown is cancelled first. Remaining red envelopes with status
                // -1 show the blinking tap button; otherwise the countdown button shows the
                // smaller remaining time, and a value of zero or less leaves it static with no
                // timer. Both branches hide the ad button.
                if (result != null) {
                    CountdownManager.getInstance().cancelTimer();
                    if (result.redEnvelopeCount > 0 && result.status == -1) {
                        hideAnimatedView(11003, binding.dragView1);
                        binding.dragView2.setVisibility(View.GONE);
                        binding.dragView3.setVisibility(View.VISIBLE);
                        handler.removeMessages(11005);
                        handler.sendEmptyMessageDelayed(11005, 200);
                    } else {
                        hideAnimatedView(11003, binding.dragView1);
                        hideAnimatedView(11005, binding.dragView3);
                        binding.dragView2.setVisibility(View.VISIBLE);
                        newYearCountdown = Math.min(result.untilEndSecond, result.untilNextSessionSecond);
                        binding.textView4.setText(TimeUtils.formatDuration(newYearCountdown));
                        if (newYearCountdown > 0) {
                            CountdownManager.getInstance().startCountdown(newYearCountdown, binding.textView4, countdownResult -> onCountdownFinished(countdownResult));
                        }
                    }
                } else {
                    binding.dragView2.setVisibility(View.GONE);
                    hideAnimatedView(11005, binding.dragView3);
                    loadAdVideo();
                }
            }

            @Override
            public void onResultReceived(BaseResult rst) {
                super.onResultReceived(rst);
                NewYearIsShowResult result = (NewYearIsShowResult) rst;
                // The data flag is read only on success; false leaves newYearShown false.
                if (result == null || !result.success) {
                    return;
                }
                if (result.data) {
                    newYearShown = true;
                }
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible the status bar is reset to light text, white on Flyme.
        ImmersionBar.with(activity).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        super.onClick(view);
        // Card ticket, account and cash entries go through requireLogin with a tag naming the
        // entry; the login entry passes no follow-up action.
        switch (view.getId()) {
            case R.id.second_layout:
                RequestHelper.reportStatis(activity, "main.kaquan", 2, "");
                view.setTag("main_iv_kaquan");
                // The tag is set just before it is read, so requireLogin receives this literal
                // each time.
                RequestHelper.requireLogin(getActivity(), () -> openKaquan(), view.getTag().toString());
                break;
            case R.id.third_layout:
                RequestHelper.reportStatis(activity, "main.daka", 2, "");
                ActivityNavigator.openClockIn(activity);
                break;
            case R.id.fifth_layout:
                RequestHelper.reportStatis(activity, "main.login", 2, "");
                RequestHelper.requireLogin(activity, null, null);
                break;
            case R.id.sixth_layout:
                RequestHelper.reportStatis(activity, "main.account", 2, "");
                view.setTag("main_account");
                RequestHelper.requireLogin(activity, () -> openAccountRecord(), view.getTag().toString());
                break;
            case R.id.seventh_layout:
                RequestHelper.reportStatis(activity, "main.cash", 2, "");
                view.setTag("main_ll_cash");
                RequestHelper.requireLogin(activity, () -> openCash(), view.getTag().toString());
                break;
            case R.id.right_layout_3: {
                HomeTopEntity entity = homeTop;
                if (entity != null) {
                    // Needs the third '|' part of the stored notice; with only two parts, or no
                    // notice loaded, the tap is ignored.
                    String[] explodes = StringUtil.urlDecode(entity.content).split("\\|");
                    if (explodes.length >= 3) {
                        JumpEntity jumpEntity = JSON.parseObject(explodes[2], JumpEntity.class);
                        RequestHelper.reportStatis(activity, "main.top", 2, "");
                        ActivityNavigator.handleJump(activity, jumpEntity, "");
                    }
                }
                break;
            }
            case R.id.tab_main_fragment_view:
                RequestHelper.reportStatis(activity, "main.my", 2, "");
                ((TabsActivity) activity).selectMyTab();
                break;
            case R.id.text_view3:
                RequestHelper.reportStatis(activity, "main.kefu", 2, "");
                ActivityNavigator.openCustomerService(activity);
                break;
            // The task dialog opens only when no bounty red packet is opened first; opening one
            // does nothing more.
            case R.id.close_image:
                ((TabsActivity) activity).checkBountyOpen(false, new LoadingCallback() {
                    @Override
                    public void onLoadingStart() {
                        // onLoadingStart loads in-progress tasks and opens the task page once that
                        // finishes; onLoadingMessage does nothing.
                        TaskDialogHelper.getInstance().loadTaskDoing(activity, 1, null, new SimpleCallback() {
                            @Override
                            public void onDone() {
                                ActivityNavigator.openTaskPage(activity, 0);
                            }
                        });
                    }

                    @Override
                    public void onLoadingMessage(String msg) {

                    }
                });
                break;
            default:
                break;
        }
    }

}
