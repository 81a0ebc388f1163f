/*
 * Shows a 3x3 prize grid for the cost option passed in the intent, along with the remaining draw
 * count and an auto-scrolling list. onRefresh starts three requests. The grid response builds a
 * nine-cell list, loadPrizeImages fetches its bitmaps, and the list reaches the LotteryView only
 * when the countdown in onPrizeImageLoaded hits zero. Tapping the center cell calls drawPrize,
 * which maps the won prize id to a grid index and rolls the view there. When the view reports the
 * transfer, it broadcasts a finance change and offers another draw or exit. A background ticker
 * toggles the border highlights until onDestroy.
 */
package com.belnelin.huluz.activity.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.LotteryScrollAdapter;
import com.belnelin.huluz.callback.ImageCallback;
import com.belnelin.huluz.entity.fina.GoLotteryEntity;
import com.belnelin.huluz.entity.fina.LotteryCostEntity;
import com.belnelin.huluz.entity.fina.PrizeEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.account.RGetLotteryRemainRequest;
import com.belnelin.huluz.http.request.account.RGetLotteryRequest;
import com.belnelin.huluz.http.request.account.RGetLotteryScrollRequest;
import com.belnelin.huluz.http.request.account.RGoLotteryRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.GoLotteryResult;
import com.belnelin.huluz.http.result.account.LotteryRemainResult;
import com.belnelin.huluz.http.result.account.LotteryResult;
import com.belnelin.huluz.http.result.account.LotteryScrollResult;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.ImageFetcher;
import com.belnelin.huluz.widget.LotteryView;

import java.util.ArrayList;
import java.util.List;

public class LotteryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int page;
    private LinearLayout statusBarHolder;
    private View backButton;
    private LotteryView lotteryView;
    /**
     * Cost option chosen on the previous screen. Its money selects the grid and the draw, and its
     * needHuludou appears in the remaining-draws text.
     */
    private LotteryCostEntity cost;

    private LinearLayout topRow;
    private LinearLayout bottomRow;
    private LinearLayout rightColumn;
    private LinearLayout leftColumn;
    /**
     * Loop condition for ticker. It is set true in onCreate just before the thread starts and
     * false in onDestroy, after which the thread exits once its current sleep ends.
     */
    private boolean running;
    /**
     * Bumped by the ticker about every 500 ms. Only its parity matters to updateHighlight.
     */
    private int tick = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                updateHighlight();
            }
        };
    };
    /**
     * Every 500 ms it advances tick and reposts message 0 with a 100 ms delay. It removes any
     * still-pending one first, so at most one highlight update is queued.
     */
    private Thread ticker = new Thread() {

        public void run() {
            while (running) {
                try {
                    Thread.sleep(500);
                    android.os.Message message = new android.os.Message();
                    message.what = 1;
                    tick++;
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 100);
                } catch (Exception e) {
                }
            }
        };
    };
    private LotteryScrollAdapter scrollAdapter;
    private AutoPollRecyclerView scrollList;
    /**
     * True from the start of loadPrizeImages until the image countdown reaches zero. onRefresh
     * returns early while it is set, so prizes cannot be rebuilt under pending image callbacks.
     */
    private boolean loading;
    private List<PrizeEntity> prizes;
    private PrizeEntity centerPrize;
    /**
     * Number of image callbacks still expected before the grid is filled. Set in loadPrizeImages.
     */
    private int pendingImages;

    /**
     * Called from both the success and failure callbacks, so a failed image still counts down and
     * cannot keep the grid from appearing. The <= check means any callback after zero just
     * reapplies the same list.
     */
    private void onPrizeImageLoaded() {
        pendingImages--;
        if (pendingImages <= 0) {
            lotteryView.setPrizes(prizes);
            lotteryView.refreshPrizes();
            loading = false;
            dismissLoading();
        }
    }

    /**
     * Stores the bitmap on the prize itself, where the grid and onDestroy reach it. The failure
     * path leaves bitmap unset.
     */
    private void loadPrizeImage(final PrizeEntity prize) {
        ImageFetcher.getInstance().load(prize.imgSrc, new ImageCallback<Bitmap>() {

            @Override
            public void onStart(Uri uri) {

            }

            @Override
            public void onSuccess(Uri uri, Bitmap bitmap) {
                prize.bitmap = bitmap;
                onPrizeImageLoaded();
            }

            @Override
            public void onFailure(Uri uri, Throwable t) {
                onPrizeImageLoaded();
            }
        });
    }

    /**
     * Does nothing until a grid has been built. It shows the loading indicator, which
     * onPrizeImageLoaded dismisses once the countdown from 8 reaches zero.
     */
    private void loadPrizeImages() {
        if (prizes != null) {
            showLoading(context);
            loading = true;
            pendingImages = 8;
            for (PrizeEntity prize : prizes) {
                loadPrizeImage(prize);
            }
        }
    }

    /**
     * Fetches the prize grid for the current cost. Its onFinish is one of the three that onRefresh
     * expects.
     */
    private void requestDraw() {
        RGetLotteryRequest request = new RGetLotteryRequest(cost.money);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, LotteryResult.class) {


            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_loading_failed));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                LotteryResult r = (LotteryResult) result;
                // At least 8 server prizes are needed to fill the eight outer cells. Any beyond
                // the eighth are ignored.
                if (r != null && r.isSuccess() && r.data != null && r.data.size() >= 8) {
                    prizes = new ArrayList<PrizeEntity>();
                    // Builds nine cells in row-major order, with a locally made center cell at
                    // index 4. Example: server prizes A..H give A,B,C,D,center,E,F,G,H, so server
                    // item 4 (E) lands at index 5 through get(i - 1).
                    for (int i = 0; i < 9; i++) {
                        PrizeEntity prize;
                        if (i < 4) {
                            prize = r.data.get(i);
                        } else if (i == 4) {
                            prize = new PrizeEntity();
                            // The center cell is not a prize. Its click listener is what starts a
                            // draw through drawPrize.
                            prize.id = 0;
                            centerPrize = prize;
                            centerPrize.setListener(new PrizeEntity.ClickListener() {
                                @Override
                                public void onClick() {
                                    drawPrize();
                                }
                            });
                        } else {
                            prize = r.data.get(i - 1);
                        }
                        prizes.add(prize);
                    }
                    loadPrizeImages();
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_load_failed));
                }
            }
        });
    }

    /**
     * Fills the horizontal list and starts auto-scrolling only when at least one entry comes back.
     * An empty or failed result leaves the list as it was.
     */
    private void loadWinnerScroll() {
        RGetLotteryScrollRequest request = new RGetLotteryScrollRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, LotteryScrollResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                LotteryScrollResult r = (LotteryScrollResult) result;
                if (r != null && r.isSuccess() && r.data != null && r.data.size() > 0) {
                    scrollAdapter.setItems(r.data);
                    scrollList.startPolling();
                }
            }
        });
    }

    private void loadRemainTimes() {
        RGetLotteryRemainRequest request = new RGetLotteryRemainRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, LotteryRemainResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                LotteryRemainResult r = (LotteryRemainResult) result;
                if (r != null && r.isSuccess() && r.data != null) {
                    TextView remainTimes = (TextView) findViewById(R.id.lottery_remain_count);
                    // Example: 3 remaining gives high = "3次", which sits at index 3 after the
                    // three-character prefix, so characters 3 to 5 are colored yellow. A count of
                    // zero or less shows the used-up message instead.
                    if (r.data.remianTimes > 0) {
                        String high = r.data.remianTimes + "次";
                        String text = "您还有" + high + "抽奖机会，本次消耗"
                                + StringUtil.formatLongWan(cost.needHuludou) + "葫芦豆";
                        remainTimes.setText(StringUtil.colorRange(text, text.indexOf(high), text.indexOf(high)
                                + high.length(), getResources().getColor(R.color.yellow)));
                    } else {
                        remainTimes.setText("您的抽奖机会已经用完");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before onRefresh, because the grid and draw requests use cost.money as soon
        // as they are built.
        cost = (LotteryCostEntity) getIntent().getSerializableExtra(
                "com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_lottery);
        // Views and adapters must exist before onRefresh, because the response callbacks write
        // into them.
        initViews();
        onRefresh();

        // running is set before start so the loop condition holds on its first check.
        running = true;
        ticker.start();
        TextView tips = (TextView) findViewById(R.id.tv_tips);
        String value = TaskDialogHelper.getInstance().getConfigValue("lotteryTips");
        tips.setText(value);
    }

    /**
     * Sends the draw for the current cost. Every failure path calls setStartFlags(false) on the
     * view, while success is reported back through the transfer listener.
     */
    private void drawPrize() {
        showLoading(context);
        RGoLotteryRequest request = new RGoLotteryRequest(cost.money);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, GoLotteryResult.class) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_loading_failed));
                lotteryView.setStartFlags(false);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                GoLotteryResult r = (GoLotteryResult) result;
                if (r != null) {
                    if (r.isSuccess()) {
                        final GoLotteryEntity prize = r.data;
                        if (prize != null) {
                            // Linear search for the cell whose id equals the won prize id. A
                            // result of -1 means the prize is not on the grid, which is reported
                            // as an error instead of rolling.
                            int prizeIndex = -1;
                            for (int i = 0; i < prizes.size(); i++) {
                                if (prizes.get(i).id == prize.id) {
                                    prizeIndex = i;
                                    break;
                                }
                            }
                            if (prizeIndex > -1) {
                                // The listener is set before rollTo so it is in place when the
                                // view reports the result.
                                lotteryView.setOnTransferWinningListener(new LotteryView.OnTransferWinningListener() {

                                    @Override
                                    public void onTransfer(int number) {
                                        // Lets other screens, such as the cost list that registers
                                        // for this action, know the balance changed.
                                        Intent broadcast = new Intent("com.belnelin.huluz.action_finance_changed");
                                        sendBroadcast(broadcast);
                                        final MessageDialog dialog = new MessageDialog(LotteryActivity.this);
                                        dialog.setMessageText(prize.comment);
                                        dialog.addButtons(new ButtonItem("再抽一次", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                // Another draw begins by reloading the count, grid
                                                // and list. The user then taps the center again.
                                                onRefresh();
                                            }
                                        }), new ButtonItem("返回", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }));
                                        // The transfer can be reported after the user has started
                                        // leaving or while the dialog is already up. Showing only
                                        // in neither case avoids a dialog on a finishing window
                                        // and a second show.
                                        if (!activity.isFinishing() && !dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                });
                                lotteryView.rollTo(prizeIndex);
                            } else {
                                ToastUtil2.showNonEmptyMessage(context, "出现异常");
                                lotteryView.setStartFlags(false);
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(context, "出现异常.");
                            lotteryView.setStartFlags(false);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, r.msg);
                        lotteryView.setStartFlags(false);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_load_failed));
                    lotteryView.setStartFlags(false);
                }
            }
        });
    }

    /**
     * Alternates border highlights by tick parity. In the top, bottom and left strips, children
     * whose index parity matches tick are selected, while the right column uses the opposite
     * parity. Example: tick 3 selects top children 1 and 3 but right children 0 and 2. Bottom and
     * left are indexed by the top and right child counts, so they need at least as many children.
     */
    private void updateHighlight() {
        for (int i = 0; i < topRow.getChildCount(); i++) {
            View target = topRow.getChildAt(i);
            target.setSelected(i % 2 == tick % 2 ? true : false);
            target = bottomRow.getChildAt(i);
            target.setSelected(i % 2 == tick % 2 ? true : false);
        }
        for (int i = 0; i < rightColumn.getChildCount(); i++) {
            View target = rightColumn.getChildAt(i);
            target.setSelected(i % 2 == tick % 2 ? false : true);
            target = leftColumn.getChildAt(i);
            target.setSelected(i % 2 == tick % 2 ? true : false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        statusBarHolder = (LinearLayout) findViewById(R.id.status_bar_holder);
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh_container));
        refreshLayout.setColorSchemeResources(R.color.app_pink, R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
        statusBarHolder.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        lotteryView = (LotteryView) findViewById(R.id.lottery_view);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The square side is the display width minus 80 dp. For example, 1080 px wide at density 3
        // gives 1080 - 240 = 840 px.
        int x = manager.getDefaultDisplay().getWidth() - (int) (80 * ScreenUtil.getDensity(LotteryActivity.this));
        lotteryView.setSize(x, x);

        topRow = (LinearLayout) findViewById(R.id.ll_top);
        bottomRow = (LinearLayout) findViewById(R.id.ll_bottom);
        rightColumn = (LinearLayout) findViewById(R.id.ll_right);
        leftColumn = (LinearLayout) findViewById(R.id.ll_left);

        // Screen width minus 55, for example 1080 becomes 1025, used as the size for both side
        // columns.
        int width = ScreenUtil.getScreenWidth(context) - 30 - 25;
        ScreenUtil.setViewSize(this, rightColumn, 20, width);
        ScreenUtil.setViewSize(this, leftColumn, 20, width);

        scrollAdapter = new LotteryScrollAdapter(this);
        scrollList = (AutoPollRecyclerView) findViewById(R.id.winners_container);
        scrollList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        scrollList.setAdapter(scrollAdapter);

        int coverWidth = ScreenUtil.getScreenWidth(context);
        SimpleDraweeView coverView = (SimpleDraweeView) findViewById(R.id.cover_top);
        String url = TaskDialogHelper.getInstance().getConfigValue("imgLotteryTopV2");
        TaskDialogHelper.getInstance().showTaskCover(this, coverView, coverWidth, url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while prize images load, so the prizes list is not replaced under pending
        // callbacks.
        if (loading) {
            return;
        }
        // Three requests follow, and each calls finishRefresh from its onFinish.
        pendingRequests = 3;
        page = 1;
        loadRemainTimes();
        requestDraw();
        loadWinnerScroll();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker loop, which exits after its current sleep.
        running = false;
        // Recycles each loaded prize bitmap and drops the reference, so nothing later draws a
        // recycled bitmap.
        if (prizes != null) {
            for (PrizeEntity prize : prizes) {
                if (prize.bitmap != null) {
                    prize.bitmap.recycle();
                    prize.bitmap = null;
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
