/*
 * Runs a nine-cell prize board whose draws are unlocked by two tasks: watching reward videos,
 * counted locally in a shared preference, and claiming task rewards, counted by the server.
 * onRefresh fires three requests (notice feed, prize list, task status); their callbacks fill the
 * notice flipper, the board and the task rows, and each one calls finishRefresh. A draw runs from
 * startDraw to a fresh task check in onDrawResult, then a spin to the cell whose price equals the
 * task's price, then onSpinFinished, requestPrize and onPrizeResult. onPrizeResult shows one of
 * two cash-out dialogs, resets the video count and refreshes. The drawing and prizesLoading flags
 * keep refreshes and extra draws out while that chain or the image preload is running. A
 * background loop posts to a handler every half second to alternate the selected state of the
 * border lights.
 */
package com.belnelin.huluz.newlottery.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.HomeLayoutBinding;
import com.belnelin.huluz.callback.ImageCallback;
import com.belnelin.huluz.entity.fina.PrizeEntity;
import com.belnelin.huluz.lottery.CashOutSuccessDialog;
import com.belnelin.huluz.lottery.CashOutUserDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.RewardVideoAdManager;
import com.belnelin.huluz.manager.RewardVideoManager;
import com.belnelin.huluz.newlottery.entity.NewLotteryNineEntity;
import com.belnelin.huluz.newlottery.entity.NewLotteryResultEntity;
import com.belnelin.huluz.newlottery.entity.NewLotteryRollEntity;
import com.belnelin.huluz.newlottery.entity.NewLotteryTaskEntity;
import com.belnelin.huluz.util.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * activity, navBarHeight, swipeRefreshLayout, loadingCount, finishRefresh and the loading dialog
 * methods are used here but not declared, so they come from BaseFragment.
 */
public class NewLotteryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown by showWithdrawDialog when a prize result's cashProcess is not 1. It is created lazily
     * and nulled by its dismiss listener, so the next result builds a new one.
     */
    private CashOutSuccessDialog withdrawAuditDialog;
    /**
     * Shown by showSuccessDialog when cashProcess is 1, with the same create-on-demand and
     * null-on-dismiss lifecycle.
     */
    private CashOutUserDialog withdrawSuccessDialog;
    /**
     * The total comes from the task entity, but the watched count is read from the shared
     * preference that the ad callbacks increment.
     */
    private int totalVideoNum = 0;
    private int watchedVideoNum = 0;

    /**
     * Both values are taken from the server's task entity in updateTaskViews.
     */
    private int totalExperienceNum = 0;
    private int usedExperienceNum = 0;

    /**
     * Holds nine cells once fillPrizes succeeds, with the synthetic center cell at index 4. It
     * stays null until initPrizes runs in onViewCreated.
     */
    private List<PrizeEntity> prizes;
    /**
     * Non-null only after fillPrizes has built the board; startDraw treats null as "board not
     * loaded" and reloads the board instead of drawing.
     */
    private PrizeEntity centerPrize;

    /**
     * Latest task status from either loadTask or a draw attempt; updateTaskViews reads every count
     * from it.
     */
    private NewLotteryTaskEntity taskEntity;
    /**
     * Amount the server says the draw pays. onDrawResult spins to the first cell whose price
     * equals it exactly, and values under 1 gate some analytics events.
     */
    private float price;
    /**
     * True from startDraw until the draw chain ends or is abandoned. While set, center-cell taps
     * and refreshes are ignored.
     */
    private boolean drawing = false;


    private HomeLayoutBinding binding;
    /**
     * Outstanding image callbacks, set by preloadImages and counted down in onImageLoaded.
     */
    private int pendingImages;
    /**
     * True while prize images are loading, so onRefresh does not clear the list under the running
     * preload.
     */
    private boolean prizesLoading;


    /**
     * 用于点击体验任务
     */
    private void onExperienceClick(View view) {
        // The same condition makes flAdLayout unclickable in updateTaskViews, so this only
        // guards taps that come before that refresh.
        if (usedExperienceNum >= totalExperienceNum) {
            return;
        }
        ActivityNavigator.openTaskDialog(activity);
    }

    /**
     * 用于点击视频任务
     */
    private void onVideoClick(View view) {
        // Only plays while the stored count is below the server's target. The count itself is
        // raised by the ad callbacks in registerAdCallbacks, not here.
        if (watchedVideoNum < totalVideoNum) {
            if (price < 1f) {
                AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_video_click");
            }
            RewardVideoAdManager.getInstance().showNewUserAd(activity);
        }
    }

    /**
     * 用于点击抽奖机会
     */
    private void onDrawClick(View view) {
        // Type 2 marks the header button. When the draw is already done, onDrawResult broadcasts
        // to the daily red-packet screen for this type instead of showing a toast. This path does
        // not check drawing; the header is made unclickable during a spin instead.
        startDraw(2);
    }

    //提现记录点击
    private void onCashRecordClick(View view) {
        activity.startActivity(new Intent(activity, CashRecordActivity.class));
    }

    /**
     * 填充奖品数据
     */
    private void fillPrizes(List<NewLotteryNineEntity> list) {
        // Needs at least eight server items for the eight outer cells. A null or shorter list
        // leaves prizes as loadPrizes left it (cleared), and the board is not redrawn.
        if (list != null && list.size() > 7) {
            prizes.clear();
            for (int i = 0; i < 9; i++) {
                // Server item i goes to cell i before the center and to cell i+1 after it: item 3
                // lands in cell 3, item 4 in cell 5, item 7 in cell 8. Items past the eighth are
                // ignored.
                if (i == 4) {
                    // The center is a synthetic cell with id 0 and price 0 whose listener starts a
                    // type-1 draw.
                    centerPrize = new PrizeEntity();
                    centerPrize.id = 0;
                    centerPrize.price = 0f;
                    centerPrize.setListener(() -> onCenterPrizeClick());
                    prizes.add(centerPrize);
                } else if (i < 4) {
                    PrizeEntity prizeEntity = new PrizeEntity();
                    prizeEntity.imgSrc = list.get(i).getImgSrc();
                    prizeEntity.id = list.get(i).getId();
                    prizeEntity.price = list.get(i).getPrice();
                    prizes.add(prizeEntity);
                } else {
                    PrizeEntity prizeEntity = new PrizeEntity();
                    prizeEntity.imgSrc = list.get(i - 1).getImgSrc();
                    prizeEntity.id = list.get(i - 1).getId();
                    prizeEntity.price = list.get(i - 1).getPrice();
                    prizes.add(prizeEntity);
                }
            }
            // Handing the list to the board waits for the images; see onImageLoaded.
            preloadImages();
        }

        // Reached on every outcome, so this request still counts toward the three that onRefresh
        // expects.
        finishRefresh();
    }


    /**
     * 填充广播数据
     */
    private void fillRollList(List<NewLotteryRollEntity> list) {
        // A null or empty list keeps the previous items flipping.
        if (list != null && list.size() > 0) {
            // Clearing first keeps repeated refreshes from piling duplicate items into the
            // flipper.
            binding.vfNotice.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.view_new_lottery_notice_item, null);
                SimpleDraweeView avatar = view.findViewById(R.id.avatar);
                TextView textContent = view.findViewById(R.id.text);
                try {
                    // The avatar load is skipped on a finishing activity, and any exception from
                    // it is only printed, so the text item is still added.
                    if (!activity.isFinishing()) {
                        RequestOptions requestOptions = RequestOptions.circleCropTransform();//圆形
                        Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(list.get(i).getFaceUrl()).into(avatar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                textContent.setText(list.get(i).getNickName() + " 获得1次抽奖机会");
                binding.vfNotice.addView(view);
            }
            // Each notice stays up for 3000 ms.
            binding.vfNotice.setFlipInterval(3000);
            binding.vfNotice.startFlipping();
        }
        finishRefresh();
    }

    private void onTaskLoaded(NewLotteryTaskEntity result) {
        // A null result keeps the previous task and its views unchanged.
        if (result != null) {
            taskEntity = result;
            updateTaskViews();
        }
        finishRefresh();
    }

    /**
     * 转盘停止后请求发奖
     */
    private void onSpinFinished(int number) {
        // Clears the spin flag before asking the server for the prize. onPrizeResult later clears
        // drawing and makes the header clickable again.
        binding.lotteryView.setStartFlags(false);
        requestPrize();
    }

    /**
     * 中间抽奖按钮，双按钮抽奖操作
     */
    private void onCenterPrizeClick() {
        // Drops taps while a draw is already in progress, including the network wait before the
        // spin.
        if (drawing) {
            return;
        }
        startDraw(1);
    }

    /**
     * Nulling the field on dismiss makes the next showWithdrawDialog create a new dialog.
     */
    private void clearWithdrawDialog(DialogInterface dialog) {
        withdrawAuditDialog = null;
    }

    private void clearSuccessDialog(DialogInterface dialog) {
        withdrawSuccessDialog = null;
    }

    /***
     *
     * 点击抽奖按钮或者中间，抽奖状态
     *
     */
    private void onDrawResult(int type, NewLotteryTaskEntity result) {
        // The loading dialog opened in startDraw is closed first, on every path.
        dismissLoadingDialog();
        if (result != null) {
            taskEntity = result;
            updateTaskViews();
            // Status 1 ends the attempt without a spin: type 1 (center) shows a toast, and type 2
            // (header) sends the daily red-packet broadcast.
            if (taskEntity.getStatus() == 1) {
                drawing = false;
                binding.lotteryView.setStartFlags(false);
                if (type == 1) {
                    ToastUtil2.showShort(activity, "已经完成抽奖啦，去领取每日红包吧～");
                } else {
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_everyday_hongbao"));
                }
                return;
            }
            // If either task is unfinished there is no spin; a toast asks the user to complete the
            // requirements, and the content scrolls to the bottom.
            if (usedExperienceNum < totalExperienceNum || watchedVideoNum < totalVideoNum) {
                drawing = false;
                binding.lotteryView.setStartFlags(false);
                ToastUtil2.showShort(activity, "完成下方要求即可获取抽奖机会哦～");
                binding.nsvContent.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            }
            binding.extraText.setText("抽奖中...");
            // The header stays disabled until onPrizeResult re-enables it, or until no cell matches below.
            binding.headerAdSection.setClickable(false);
            //抽取金额
            for (int n = 0; n < prizes.size(); n++) {
                // price was just refreshed by updateTaskViews. Exact float equality selects the
                // first matching cell: if cell 2 is priced 0.5 and price is 0.5, the wheel runs
                // startLottery(2). A price of 0 would hit the center cell unless an earlier cell
                // also pays 0.
                if (prizes.get(n).price == price) {
                    drawing = true;
                    Logger.error("抽奖+++金额", "yes++++" + price);
                    binding.lotteryView.setOnTransferWinningListener(number -> onSpinFinished(number));
                    // The winning listener is installed before the spin starts, so the stop
                    // callback reaches onSpinFinished.
                    binding.lotteryView.setStartFlags(true);
                    binding.lotteryView.startLottery(n);
                    return;
                }
                drawing = false;
            }
            // No cell matches the price, so everything is reset, the header becomes clickable
            // again, and no prize is requested.
            drawing = false;
            binding.lotteryView.setStartFlags(false);
            binding.headerAdSection.setClickable(true);
            // Rerunning updateTaskViews replaces the in-progress label set above with the normal
            // status text.
            updateTaskViews();
        } else {
            // A null result means the task request failed; the attempt is abandoned with a toast.
            drawing = false;
            binding.lotteryView.setStartFlags(false);
            ToastUtil2.showShort(activity, "操作失败～");
        }
    }

    /***
     * 抽取金额结果
     */
    private void onPrizeResult(NewLotteryResultEntity result) {
        // Runs on both success and failure. drawing is cleared before the final onRefresh so that
        // refresh is not skipped by its own drawing guard.
        dismissLoadingDialog();
        binding.headerAdSection.setClickable(true);
        drawing = false;
        if (result != null) {
            ToastUtil2.showNonEmptyMessage(activity, result.getMessage());
            // Both dialogs show the amount held in price, not a value from the result.
            if (result.getCashProcess() == 1) {
                showSuccessDialog(price);
            } else {
                showWithdrawDialog(price);
            }
            // The stored video count goes back to zero only after a non-null result, so the next
            // draw needs the full number of videos again.
            YdApplication.getInstance().saveInt("com.belnelin.huluz.sp_new_lottery_video_times", 0);
        }

        //刷新数据
        onRefresh();
    }

    /**
     * Wakes every 500 ms, increments tick and queues message 0 to run 100 ms later. It exits when
     * polling is false or when animThread no longer refers to the running thread, so replacing the
     * field in startAnimThread retires an older loop.
     */
    private Thread animThread = new Thread() {
        @Override
        public void run() {
            while (polling && Thread.currentThread() == animThread) {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.what = 1;
                    tick++;
                    // Removing the pending message first keeps at most one tick queued if the
                    // handler falls behind.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void animateTick() {
        // horizontalGallerySection is indexed by bottomSection's child count, and listSingleSection by layoutLeft's, so
        // each pair needs matching sizes. layoutLeft uses != and so lights in the opposite phase.
        // For example, with tick=3, odd children of bottomSection are selected.
        for (int n = 0; n < binding.bottomSection.getChildCount(); n++) {
            View child = binding.bottomSection.getChildAt(n);
            child.setSelected((n % 2 == tick % 2));
            binding.horizontalGallerySection.getChildAt(n).setSelected((n % 2 == tick % 2));
        }

        for (int n = 0; n < binding.layoutLeft.getChildCount(); n++) {
            binding.layoutLeft.getChildAt(n).setSelected((n % 2 != tick % 2));
            binding.listSingleSection.getChildAt(n).setSelected((n % 2 == tick % 2));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * animateTick therefore runs on that thread, while the background loop only posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                animateTick();
            }
        }
    };
    /**
     * Incremented only by the background loop and read by animateTick, where only its parity
     * matters.
     */
    private int tick = 0;

    private void showWithdrawDialog(float amount) {
        // Reuses a dialog that has not been dismissed yet; otherwise builds one with empty action
        // callbacks.
        if (null == withdrawAuditDialog) {
            withdrawAuditDialog = new CashOutSuccessDialog(activity, "新人提现--提现审核弹窗", new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {

                }
            });
        }
        // Nothing is shown on a finishing activity or when the dialog is already up. showAmount
        // runs after show.
        if (!activity.isFinishing()) {
            if (!withdrawAuditDialog.isShowing()) {
                withdrawAuditDialog.show();
                withdrawAuditDialog.showAmount(amount);
                if (amount < 1f) {
                    AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_dialog_success_or_check");
                }
            }
        }
        // The dismiss listener is set on every call, even when nothing was shown, and clears the
        // field for the next result.
        withdrawAuditDialog.setOnDismissListener(dialog -> clearWithdrawDialog(dialog));
    }

    private void showSuccessDialog(float amount) {
        if (null == withdrawSuccessDialog) {
            withdrawSuccessDialog = new CashOutUserDialog(activity, "新人提现--提现成功弹窗", new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!withdrawSuccessDialog.isShowing()) {
                withdrawSuccessDialog.show();
                withdrawSuccessDialog.showAmount(amount);
                if (amount < 1f) {
                    AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_dialog_success_or_check");
                }
            }
        }
        withdrawSuccessDialog.setOnDismissListener(dialog -> clearSuccessDialog(dialog));
    }

    private void startDraw(int type) {
        Logger.error("抽奖+++", "yes++++");
        // Set before the request so a second center tap during the network round trip is ignored.
        drawing = true;
        // No center cell means the board was never filled. Instead of drawing, the state is reset
        // and the prizes are reloaded, so the user must tap again.
        if(centerPrize != null){
            showLoadingDialog(activity);
            // Task status is fetched fresh rather than read from taskEntity, so onDrawResult
            // decides with the server's current counts.
            RequestHelper.loadLotteryTask(activity, (result) -> onDrawResult(type, result));
        }else{
            drawing = false;
            binding.lotteryView.setStartFlags(false);
            loadPrizes();
        }

    }

    //请求抽奖结果
    private void requestPrize() {
        Logger.error("请求发奖+++", "yes++++");
        // The loading dialog is closed again in onPrizeResult.
        showLoadingDialog(activity);
        RequestHelper.loadLotteryResult(activity, result -> onPrizeResult(result));
    }


    private void initListener() {
        binding.llHead.setListener(() -> finishActivity());
        // swipeRefreshLayout is assigned in initView, so initView must run before this method.
        swipeRefreshLayout.setOnRefreshListener(this);
        binding.flAdLayout.setOnClickListener((v) -> onExperienceClick(v));
        binding.flVideo.setOnClickListener((v) -> onVideoClick(v));
        binding.headerAdSection.setOnClickListener((v) -> onDrawClick(v));
        binding.rlHeader.setOnClickListener((v) -> onCashRecordClick(v));
    }

    private void initView() {
        // Each second size is navBarHeight scaled by a ratio over 375 with integer division; for
        // example, 750 gives 750*223/375 = 446 here.
        ScreenUtil.setViewSize(activity, binding.icon, navBarHeight, navBarHeight * 223 / 375);
        ImageLoader2.load(binding.icon, Uri.parse("http://static.example/img/system/bg_chou.png"));
        ScreenUtil.setViewSize(activity, binding.adImageTop, navBarHeight, navBarHeight * 50 / 375);
        ScreenUtil.setViewSize(activity, binding.adImageBottom, navBarHeight, navBarHeight * 192 / 375);
        ScreenUtil.setViewSize(activity, binding.middleAdSection, navBarHeight, navBarHeight * 192 / 375);
        WindowManager wm = (WindowManager) activity.
                getSystemService(Context.WINDOW_SERVICE);
        // The lottery view is a square of the display width minus 85 dp. A 1080 px display at
        // density 3 gives 1080 - 255 = 825 px.
        int width = wm.getDefaultDisplay().getWidth() - (int) (ScreenUtil.getDensity(activity) * 85);
        binding.lotteryView.setSize(width, width);
        ScreenUtil.setViewSize(activity, binding.contentSection, navBarHeight, navBarHeight * 365 / 375);
        binding.llHead.setDrak(getResources().getColor(R.color.white));
        binding.llHead.setTransStyle();
        // Assigned here because initListener and onRefresh use it.
        swipeRefreshLayout = binding.srlContent;
        swipeRefreshLayout.setColorSchemeResources(R.color.ui_red2, R.color.ui_red);


        // The light loop keeps running until onDestroyView clears polling.
        startAnimThread();
    }


    /**
     * 加载图片完成回调,包含加载成功和加载失败
     */
    private void onImageLoaded() {
        // Failures count the same as successes, so a bad image leaves its cell without a bitmap
        // instead of stalling the board. When the counter reaches zero, the list is handed to the
        // view and drawn, and prizesLoading is lifted so refreshes can run again.
        pendingImages--;
        if (pendingImages <= 0) {
            binding.lotteryView.setPrizes(prizes);
            binding.lotteryView.drawFrame();
            prizesLoading = false;
        }
    }

    private void loadPrizeImage(PrizeEntity entity) {
        ImageFetcher.getInstance().load(entity.imgSrc, new ImageCallback<Bitmap>() {
            @Override
            public void onFailure(Uri uri, Throwable e) {
                onImageLoaded();
            }

            @Override
            public void onStart(Uri uri) {
            }

            @Override
            public void onSuccess(Uri uri, Bitmap tag) {
                // The bitmap is stored on the entity, which the board reads after setPrizes.
                entity.bitmap = tag;
                onImageLoaded();
            }
        });
    }

    /**
     * 预加载图片
     */
    private void preloadImages() {
        // Guards against calls made before initPrizes.
        if (null == prizes) {
            return;
        }
        prizesLoading = true;
        pendingImages = 8;
        for (PrizeEntity entity : prizes) {
            loadPrizeImage(entity);
        }
    }

    private void startAnimThread() {
        polling = true;
        // A Thread can be started only once. After the first run, a new Thread wraps the old
        // object as its Runnable; because the field then points to the new thread, the identity
        // check inside run() lets the new loop continue.
        if (animThread.getState() != Thread.State.NEW) {
            animThread = new Thread(animThread);
        }
        animThread.start();
    }

    private void initPrizes() {
        // The list is created empty. loadPrizes and preloadImages do nothing while it is null.
        prizes = new ArrayList<>();

    }

    /**
     * 加载9连奖品
     */
    private void loadPrizes() {
        if (null == prizes) {
            return;
        }
        // Cleared before the request, so a failed or short response leaves an empty list and
        // startDraw's reload path stays in effect.
        if (prizes.size() > 0) {
            prizes.clear();
        }
        RequestHelper.loadLotteryNine(activity, (result) -> fillPrizes(result));
    }

    /**
     * 加载广播数据
     */
    @SuppressLint("SetTextI18n")
    private void loadRollList() {
        RequestHelper.loadLotteryRoll(activity, result -> fillRollList(result));
    }

    /**
     * Written on the main thread and read by the background loop. It is set in startAnimThread and
     * cleared in onDestroyView.
     */
    private boolean polling;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the light loop at its next check and stops the notice flipper with the view.
        polling = false;
        if (binding.vfNotice.isFlipping()) {
            binding.vfNotice.stopFlipping();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the activity's inflater and no parent, ignoring the passed inflater and
        // container.
        binding = HomeLayoutBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_activity_show");
        initView();
        initListener();
        // prizes must exist before onResume triggers the first onRefresh; otherwise loadPrizes
        // would return without requesting.
        initPrizes();
        registerAdCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches all three sources, which also picks up video counts saved by the
        // ad callbacks while the user was away.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Skipped while images load or a draw is running, and the spinner is stopped at once so it
        // does not hang.
        if (prizesLoading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (drawing) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Matches the three requests below, each of whose callbacks calls finishRefresh.
        loadingCount = 3;

        loadRollList();
        loadPrizes();
        loadTask();
    }

    private void loadTask() {
        RequestHelper.loadLotteryTask(activity, result -> onTaskLoaded(result));
    }


    /**
     * 刷新任务状态显示
     */
    @SuppressLint("SetTextI18n")
    private void updateTaskViews() {
        totalVideoNum = taskEntity.getVideoNum();
        // The watched count comes from the local preference, not from the server entity.
        watchedVideoNum = YdApplication.getInstance().getInt("com.belnelin.huluz.sp_new_lottery_video_times", 0);

        // With 1 of 3 watched the text is （1/3）观看3个视频 (11 chars). 12sp covers 0–5 （1/3）, 15sp
        // covers 5–11, yellow covers 7–9 (the count and the character after it), and white covers
        // 0–7 and 9–11. The offsets assume one-char brackets and fixed literal lengths, so they
        // must be recomputed if the wording changes.
        int sLen = String.valueOf(totalVideoNum).length();
        int xLen = String.valueOf(watchedVideoNum).length();
        SpannableString text = new SpannableString("（" + watchedVideoNum + "/" + totalVideoNum + "）观看" + totalVideoNum + "个视频");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        text.setSpan(sizeSpan, 0, sLen + 3 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(15, true);
        text.setSpan(sizeSpan2, sLen + 3 + xLen, sLen * 2 + 8 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int sRed = Color.parseColor("#FFF854");
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(sRed);
        text.setSpan(foregroundSpan, sLen + 5 + xLen, sLen * 2 + 6 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundSpan1 = new ForegroundColorSpan(Color.WHITE);
        text.setSpan(foregroundSpan1, 0, sLen + 5 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(Color.WHITE);
        text.setSpan(foregroundSpan2, sLen * 2 + 6 + xLen, sLen * 2 + 8 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvNotGin.setText(text);
        // A finished video task switches the button to the done style and the row stops taking
        // taps.
        if (watchedVideoNum >= totalVideoNum) {
            binding.footerText.setText("已完成");
            binding.footerText.setBackgroundResource(R.drawable.shape_new_lottery_btn_status_finish);
            binding.footerText.setTextColor(Color.parseColor("#31346F"));
            binding.flVideo.setClickable(false);
        } else {
            binding.footerText.setText("去观看");
            binding.footerText.setBackgroundResource(R.drawable.shape_new_lottery_btn_status);
            binding.footerText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.flVideo.setClickable(true);
        }

        // totalExperienceNum comes from getUseExperienceNum and usedExperienceNum from
        // getAlreadyuseExperienceNum; the comparisons below rely on that pairing.
        totalExperienceNum = taskEntity.getUseExperienceNum();
        usedExperienceNum = taskEntity.getAlreadyuseExperienceNum();

        sLen = String.valueOf(totalExperienceNum).length();
        xLen = String.valueOf(usedExperienceNum).length();
        // Uses the same scheme; the text after the count is ten chars long, which gives the +15
        // ends. With 0 of 2 claimed the text is 18 chars, and yellow covers the count and the
        // character after it.
        text = new SpannableString("（" + usedExperienceNum + "/" + totalExperienceNum + "）领取" + totalExperienceNum + "次金牌/银牌任务奖励");
        sizeSpan = new AbsoluteSizeSpan(12, true);
        text.setSpan(sizeSpan, 0, sLen + 3 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sizeSpan2 = new AbsoluteSizeSpan(15, true);
        text.setSpan(sizeSpan2, sLen + 3 + xLen, sLen * 2 + 15 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sRed = Color.parseColor("#FFF854");
        foregroundSpan = new ForegroundColorSpan(sRed);
        text.setSpan(foregroundSpan, sLen + 5 + xLen, sLen * 2 + 6 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        foregroundSpan1 = new ForegroundColorSpan(Color.WHITE);
        text.setSpan(foregroundSpan1, 0, sLen + 5 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        foregroundSpan2 = new ForegroundColorSpan(Color.WHITE);
        text.setSpan(foregroundSpan2, sLen * 2 + 6 + xLen, sLen * 2 + 15 + xLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvNotGin2.setText(text);
        if (usedExperienceNum >= totalExperienceNum) {
            binding.tvNotGin3.setText("已完成");
            binding.tvNotGin3.setBackgroundResource(R.drawable.shape_new_lottery_btn_status_finish);
            binding.tvNotGin3.setTextColor(Color.parseColor("#31346F"));
            binding.flAdLayout.setClickable(false);

        } else {
            binding.tvNotGin3.setText("去试玩");
            binding.tvNotGin3.setBackgroundResource(R.drawable.shape_new_lottery_btn_status);
            binding.tvNotGin3.setTextColor(Color.parseColor("#FFFFFF"));
            binding.flAdLayout.setClickable(true);
        }

        // Three label states: status 1 points to the red packet, both tasks done invites a draw,
        // and anything else asks the user to earn a chance.
        if (taskEntity.getStatus() == 1) {
            binding.extraText.setText("去领取红包 >>");
            binding.adImageMiddle.setVisibility(View.GONE);
        } else if (usedExperienceNum >= totalExperienceNum && watchedVideoNum >= totalVideoNum) {
            binding.extraText.setText("领取机会并抽奖");
            binding.adImageMiddle.setVisibility(View.GONE);
        } else {
            binding.extraText.setText("获取机会");
            binding.adImageMiddle.setVisibility(View.VISIBLE);
        }

        // The middle ad section is visible only when status is 1, and the sub-text is visible
        // otherwise.
        if (taskEntity.getStatus() == 1) {
            binding.extraSubText.setVisibility(View.GONE);
            binding.middleAdSection.setVisibility(View.VISIBLE);
        } else {
            binding.extraSubText.setVisibility(View.VISIBLE);
            binding.middleAdSection.setVisibility(View.GONE);
        }
        //抽奖次数
        int nowTime = taskEntity.getAlreadyLotteryCount();
        // With a total of 3 and 1 already drawn, the view shows "1" and "(剩2次)".
        int lastTime = taskEntity.getTotalLotteryCount() - taskEntity.getAlreadyLotteryCount();
        binding.imageCount2.setText(nowTime + "");
        binding.imageCount3.setText("(剩" + lastTime + "次)");
        // These analytics fire only while no draw has been made yet.
        if (nowTime == 0) {
            AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_zero");
            if (watchedVideoNum >= totalVideoNum) {
                AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_video_finish");
            }
            if (taskEntity.getStatus() == 0) {
                if (usedExperienceNum >= totalExperienceNum && watchedVideoNum >= totalVideoNum) {
                    AnalyticsHelper.reportDailyOnce(activity, "um_new_lottery_first_video_btn_get");
                }
            }
        }

        // Stored last. onDrawResult reads it right after this method to pick the cell, and
        // onPrizeResult shows it in the dialog.
        price = taskEntity.getPrice();
    }

    private void onAdWatched(String name, int status, String msg) {
        // Loads an ad through RewardVideoManager and registers its listener.
        RewardVideoManager.getInstance().loadLotteryAd(activity);
        RewardVideoManager.getInstance().setLotteryListener((position, rewarded, reward) -> {
            // Only the "newLottery" position counts: it reloads the new-user ad and adds one to
            // the same preference counter.
            if ("newLottery".equals(position)) {
                RewardVideoAdManager.getInstance().loadNewUserAd();
                int times = YdApplication.getInstance().getInt("com.belnelin.huluz.sp_new_lottery_video_times", 0) + 1;
                YdApplication.getInstance().saveInt("com.belnelin.huluz.sp_new_lottery_video_times", times);
            }
        });
    }

    private void finishActivity() {
        activity.finish();
    }

    private void registerAdCallbacks() {
        //注册广告回调
        RewardVideoAdManager.getInstance().initAdNative();
        // The ad is preloaded here so that onVideoClick can show it later.
        RewardVideoAdManager.getInstance().loadNewUserAd();
        RewardVideoAdManager.getInstance().setNewUserCallback(new RewardVideoAdManager.NewUserCallback() {
            @Override
            public void onCallback(String name, boolean isSuccess, Object msg) {
                //新人抽奖看视频回调次数
                if ("新人抽奖看视频回调".equals(name)) {
                    // Adds one to the stored video count. The task row updates only on the next
                    // updateTaskViews, for example after onResume's refresh.
                    int times = YdApplication.getInstance().getInt("com.belnelin.huluz.sp_new_lottery_video_times", 0) + 1;
                    YdApplication.getInstance().saveInt("com.belnelin.huluz.sp_new_lottery_video_times", times);
                }
            }

            @Override
            public void onError(String name, int status, String msg) {
                // Errors from the new-user ad hand off to onAdWatched.
                onAdWatched(name, status, msg);
            }
        });
    }

}
