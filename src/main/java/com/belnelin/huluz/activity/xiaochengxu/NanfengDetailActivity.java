/*
 * Hosts a mini-game hub screen. Once both startup permissions are granted, it loads the detail
 * list, the daily play-time quota, the list of updated games and an optional reward popup, then
 * fills two recycler views, two polling columns, up to four ranking slots and a pie chart.
 * topGames feeds the slots, the pie and the four action buttons. adVideo from loadTimeData decides
 * whether a play session reported to j is submitted, and selectedGame, set by the random-game
 * adapters, supplies the game id that postTime sends. A MessageHandler drives a 350 ms tick that
 * reveals the ranking slots one by one, and it also starts the right column 1500 ms after the left
 * one.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.f_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.dialog.CollectRewardDialog;
import com.belnelin.huluz.activity.dialog.GameListDialog;
import com.belnelin.huluz.activity.dialog.MessageDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.adapter.game.GameActionAdapter;
import com.belnelin.huluz.adapter.game.GameRewardAdapter;
import com.belnelin.huluz.adapter.game.RandomGameAdapter;
import com.belnelin.huluz.binding.ActivityNanfengDetailBinding;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.request.RGetNanfengCBDataRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.NanfengTimeDataRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.NanfengTimePostRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.NanfengUpdateGameRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengDetailListRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengGamePostStartRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengDetaiCBDataResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengDetailListResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengUpdateResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class NanfengDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener, b_2, f_2, c_2, com.cmcm.cmgame.e_2,
        NanfengGameListener {

    /**
     * Delivers delayed messages back to handleMessage. The ranking-slot ticks (500001 to 500004)
     * and the right-column start (50006) all go through this single handler.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * Slices handed to the pie configuration in setupPie. The list is cleared and rebuilt on every
     * call, so a refresh never appends to old slices.
     */
    public List<com.razerdp.widget.animatedpieview.data.b_2> pieItems = new ArrayList<>();
    /**
     * Last non-empty list returned by updateGame. It feeds the game list dialog, and its first
     * entry's icon is shown on the screen.
     */
    public List<NanfengGaneCommenEntity> updateGames;
    /**
     * Game last reported by either RandomGameAdapter callback. j and postTime read it to decide
     * whether, and for which id, a play session is submitted.
     */
    public NanfengGaneCommenEntity selectedGame;
    /**
     * Ranking entries from the detail response, at least one when set. The slot bindings, the pie
     * weights, updateSlots and the action buttons all index into it.
     */
    public List<NanfengGaneCommenEntity> topGames;
    /**
     * Counts handler ticks for the slot reveal. onRefresh resets it to 0 so that a new load
     * restarts the sequence from the first slot.
     */
    private int tickCount;
    /**
     * Full detail payload, passed unchanged to the two banner destinations. It stays null until
     * the first successful load.
     */
    private NanfengDetailListEntity detailEntity;
    private AnimatedPieView pieView;
    private ActivityNanfengDetailBinding binding;
    private GameActionAdapter recentAdapter;
    private GameRewardAdapter levelAdapter;
    private RandomGameAdapter leftAdapter;
    private RandomGameAdapter rightAdapter;
    /**
     * Daily quota from loadTimeData. count/times is the number of rewards used out of the allowed
     * number, and playTime is the minimum session length in seconds that qualifies.
     */
    private AdVideoEntity adVideo;
    /**
     * Kept non-null only while the reward popup exists. Its dismiss listener nulls it, so the next
     * showCbDialog call builds a new dialog with fresh data.
     */
    private CollectRewardDialog collectDialog;
    /**
     * Scroll distance over which the title bar fades in. initViews sets it to the status bar
     * height.
     */
    private int defaultScrollThreshold;
    /**
     * True once the title bar has switched to its opaque dark style. It lets the scroll listener
     * skip reapplying that style on every scroll event past the threshold.
     */
    private boolean darkTitle;

    private void requestStartupPermissions() {
        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        entities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Both permissions are requested together. Denying them closes the screen, so no request
        // is ever sent without them.
        super.checkPermissions(entities, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The work is queued on refreshLayout rather than run inline, so it runs on the UI
                // thread after the current callback returns. setRefreshing then shows the spinner
                // before onRefresh starts its requests.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        onRefresh();
                        loadCbData();
                    }
                });
            }

            @Override
            public void onDenied() {
                finish();
            }
        });

    }

    /**
     * Fetches the data for the reward popup. The dialog opens only on a successful response whose
     * list is non-empty; null, failed or empty results show nothing.
     */
    private void loadCbData() {
        RGetNanfengCBDataRequest request = new RGetNanfengCBDataRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, NanfengDetaiCBDataResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengDetaiCBDataResult baseResult = (NanfengDetaiCBDataResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null && baseResult.data.size() > 0) {
                            showCbDialog(baseResult.data);
                        }
                    }
                }
            }
        });
    }

    /**
     * 提交游戏时长
     */
    private void postTime(int time) {
        showLoading(context);
        // selectedGame is dereferenced without a check here. The only caller, j, reaches this line
        // only after confirming that selectedGame and adVideo are both non-null.
        NanfengTimePostRequest request = new NanfengTimePostRequest(time, selectedGame.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult baseResult = (AdVideoResult) result;
                if (baseResult != null) {
                    if (baseResult.success && baseResult.data != null) {
                        // When the returned count already exceeds the daily limit, no dialog
                        // appears. For example, count 6 with times 5 returns here, while 5/5 still
                        // shows the "5/5" message. onComplete still dismisses the loading view in
                        // both cases.
                        if (baseResult.data.count > baseResult.data.times) return;
                        Logger.error("请求接口==== 成功", "秒");

                        String message = "太棒了！今日次数" + baseResult.data.count + "/" + baseResult.data.times + "次";
                        // The dialog is kept in the inherited messageDialog field and nulled on
                        // dismiss, so a later submission builds a new one.
                        messageDialog = new MessageDialog(activity, Gravity.CENTER, null, baseResult.data.reward, message);
                        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                messageDialog = null;
                            }
                        });
                        // The dialog is shown only when the activity is still alive and this
                        // instance is not already on screen. This avoids showing a window for a
                        // finishing activity.
                        if (!activity.isFinishing() && !messageDialog.isShowing()) {
                            messageDialog.show();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, baseResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading();
            }

        });
    }

    /**
     * 时间抓取信息
     */
    private void loadTimeData() {
        // Reloads the daily quota and label. It runs on every refresh, and it runs again on resume
        // after a pause so that a finished game session is reflected in the count.
        NanfengTimeDataRequest request = new NanfengTimeDataRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult baseResult = (AdVideoResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null) {
                            adVideo = baseResult.data;
                            // The label first shows the raw count, for example "今日3/5次" for count
                            // 3 and times 5. It is replaced below once the quota is reached.
                            binding.todayCountText.setText(String.format("今日%d/%d次", adVideo.count, adVideo.times));

                            // Reaching or passing the limit (count >= times, for example 5/5 or
                            // 6/5) swaps the text and enables the label. Below the limit, the
                            // label is disabled.
                            if (adVideo.count >= adVideo.times) {
                                binding.todayCountText.setEnabled(true);
                                binding.todayCountText.setText("今日已完成");
                            } else {
                                binding.todayCountText.setEnabled(false);
                            }

                            binding.todayCountText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtil2.showNonEmptyMessage(context, "每日最多可获得5次奖励哦～");
                                }
                            });
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, baseResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoading();
            }
        });
    }

    private void setupPie() {
        pieItems.clear();

        // The configuration object collects the slices, sizes, animation duration, start angle and
        // interpolator. It is then applied to pieView in one call, and the animation is started.
        final com.razerdp.widget.animatedpieview.a_2 animatedPieViewConfig = new com.razerdp.widget.animatedpieview.a_2();
        int totalPercent = 0;
        for (int i = 0; i < topGames.size(); i++) {
            pieItems.add(new com.razerdp.widget.animatedpieview.data.b_2(topGames.get(i).baifenbi, topGames.get(i).color));
            // The running total only decides whether any real share data arrived. The slices
            // themselves carry each entry's own baifenbi value.
            totalPercent += topGames.get(i).baifenbi;
        }

        // 没有占比数据时使用默认比例
        if (totalPercent == 0) {
            pieItems.clear();

            // These four fallback weights sum to 100 (36+30+18+16). They reuse the same four slot
            // colours that setSliceColor assigns, and they replace the zero-weight items whatever
            // the number of ranking entries.
            pieItems.add(new com.razerdp.widget.animatedpieview.data.b_2(36, Color.parseColor("#8380FF")));
            pieItems.add(new com.razerdp.widget.animatedpieview.data.b_2(30, Color.parseColor("#3BA5FF")));
            pieItems.add(new com.razerdp.widget.animatedpieview.data.b_2(18, Color.parseColor("#4C7BFE")));
            pieItems.add(new com.razerdp.widget.animatedpieview.data.b_2(16, Color.parseColor("#FFC130")));
        }

        animatedPieViewConfig.c(pieItems);
        // The dimensions go through ScreenUtil.dp2px, so the pie keeps the same physical size
        // across screen densities.
        animatedPieViewConfig.k0(ScreenUtil.dp2px(context, 25));
        animatedPieViewConfig.d0(ScreenUtil.dp2px(context, 5));
        animatedPieViewConfig.l(1600);
        animatedPieViewConfig.i0(-90f);
        animatedPieViewConfig.g(false);
        animatedPieViewConfig.e0(ScreenUtil.dp2px(context, 48));
        animatedPieViewConfig.h(false);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animatedPieViewConfig.T(interpolator);

        pieView.b(animatedPieViewConfig);
        pieView.f();

        // Starts the slot-reveal ticks only after the pie is configured. With addCount true, the
        // first tick arrives 350 ms later.
        updateSlots(true);
    }

    /**
     * Derives the slice weight from the text before the first "%" in the description, for example
     * "36%玩家" gives 36. Integer.parseInt throws if that prefix is not a plain integer, which would
     * abort the rest of the detail handler.
     */
    private void setSliceColor(int position, String color) {
        topGames.get(position).baifenbi = Integer.parseInt(topGames.get(position).description.split("%")[0]);
        topGames.get(position).color = Color.parseColor(color);
    }

    /**
     * Each field is filled only when the server value is non-blank. A blank icon, name or
     * description leaves the slot's previous content in place.
     */
    private void bindTopItem(SimpleDraweeView imageView, int position, TextView nameText, TextView descText) {
        if (StringUtil.isNotBlank(topGames.get(position).icon))
            ImageLoader2.load(imageView, Uri.parse(topGames.get(position).icon));

        if (StringUtil.isNotBlank(topGames.get(position).game))
            nameText.setText(topGames.get(position).game);

        if (StringUtil.isNotBlank(topGames.get(position).description))
            descText.setText(topGames.get(position).description);
    }

    /**
     * Always removes any pending message with this code first, so at most one tick per code is
     * queued. When schedule is false, this only cancels.
     */
    private void scheduleTick(boolean schedule, int messageWhat) {
        handler.removeMessages(messageWhat);
        if (schedule) {
            handler.sendEmptyMessageDelayed(messageWhat, 350);
        }
    }

    /**
     * The data argument is used only when a new dialog is constructed. A dialog that already
     * exists is shown again with its original data.
     */
    private void showCbDialog(List<NanfengGaneCBDataEntity> data) {
        if (collectDialog == null) {
            collectDialog = new CollectRewardDialog(context, Gravity.CENTER, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {

                }
            }, data);
        }
        if (!context.isFinishing() && !collectDialog.isShowing()) {
            collectDialog.show();
        }

        // The dismiss listener is attached after show() and on every call. It clears collectDialog
        // whenever the popup closes.
        collectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                collectDialog = null;
            }
        });
    }

    /**
     * Asks the server for the list of updated games. Only a non-empty successful result is stored,
     * which sets the header icon from the first entry and reveals the button that opens the full
     * list.
     */
    public void updateGame() {
        NanfengUpdateGameRequest request = new NanfengUpdateGameRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, NanfengUpdateResult.class) {
            @Override
            public void onError() {
                super.onError();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengUpdateResult baseResult = (NanfengUpdateResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null && baseResult.data.size() > 0) {
                            updateGames = baseResult.data;

                            if (StringUtil.isNotBlank(updateGames.get(0).icon)) {
                                ImageLoader2.load(binding.gameIcon, Uri.parse(baseResult.data.get(0).icon));
                            }

                            binding.gameListButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 按排行数量逐个显示排行条目
    public void updateSlots(boolean addCount) {
        // Each ranking count gets its own message code, so handleMessage knows how many slots the
        // sequence has. Any layouts beyond the count are hidden.
        if (topGames.size() >= 4) {
            showViews(binding.slot1Layout, binding.slot2Layout, binding.slot3Layout, binding.slot4Layout);
            scheduleTick(addCount, 500001);
        } else if (topGames.size() == 3) {
            showViews(binding.slot1Layout, binding.slot2Layout, binding.slot3Layout);
            hideViews(binding.slot4Layout);
            scheduleTick(addCount, 500002);
        } else if (topGames.size() == 2) {
            showViews(binding.slot1Layout, binding.slot2Layout);
            hideViews(binding.slot3Layout, binding.slot4Layout);
            scheduleTick(addCount, 500003);
        } else if (topGames.size() == 1) {
            showViews(binding.slot1Layout);
            hideViews(binding.slot2Layout, binding.slot3Layout, binding.slot4Layout);
            scheduleTick(addCount, 500004);
        } else {
            // With no ranking entries, every pending tick code is cancelled so that a stale
            // sequence cannot run.
            handler.removeMessages(500001);
            handler.removeMessages(500002);
            handler.removeMessages(500003);
            handler.removeMessages(500004);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The branches below share tickCount, so a sequence always starts where onRefresh last
        // reset it to 0.
        Logger.error("dddd", tickCount + "");

        if (msg.what == 500001) {
            // For four entries, ticks 1 to 3 each reveal one slot and queue the next tick. Tick 4
            // reveals slot4 and queues nothing, so the sequence stops there.
            if (++tickCount == 1) {
                showViews(binding.slot1Layout);
                updateSlots(true);
            } else if (tickCount == 2) {
                showViews(binding.slot2Layout);
                updateSlots(true);
            } else if (tickCount == 3) {
                showViews(binding.slot3Layout);
                updateSlots(true);
            } else if (tickCount == 4) {
                showViews(binding.slot4Layout);
            } else {
                updateSlots(false);
            }
        } else if (msg.what == 500002) {
            // For three entries, ticks 1 to 3 reveal slots and reschedule. The fourth tick falls
            // to the else branch, whose updateSlots(false) cancels further ticks.
            if (++tickCount == 1) {
                showViews(binding.slot1Layout);
                updateSlots(true);
            } else if (tickCount == 2) {
                showViews(binding.slot2Layout);
                updateSlots(true);
            } else if (tickCount == 3) {
                showViews(binding.slot3Layout);
                updateSlots(true);
            } else {
                updateSlots(false);
            }
        } else if (msg.what == 500003) {
            // The two-entry sequence runs the same way: ticks 1 and 2 reveal slots, and tick 3
            // cancels.
            if (++tickCount == 1) {
                showViews(binding.slot1Layout);
                updateSlots(true);
            } else if (tickCount == 2) {
                showViews(binding.slot2Layout);
                updateSlots(true);
            } else {
                updateSlots(false);
            }
        } else if (msg.what == 500004) {
            // For a single entry, tick 1 reveals slot1 and tick 2 cancels.
            if (++tickCount == 1) {
                showViews(binding.slot1Layout);
                updateSlots(true);
            } else {
                updateSlots(false);
            }
        } else if (msg.what == 50006) {
            if (binding.rightPoll != null) {
                binding.rightPoll.startPolling();
            }
        }
    }

    @Override
    public void onGameLoaded(NanfengGaneCommenEntity entity) {
        RGetNanfengGamePostStartRequest request = new RGetNanfengGamePostStartRequest(entity.id, entity.game);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, NanfengStartGameResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengStartGameResult baseResult = (NanfengStartGameResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        ActivityNavigator.openNanfengGame(activity, entity, baseResult.data);
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.gameListButton.setOnClickListener(this);

        // The title bar becomes fully opaque after the content scrolls by the height of the status
        // bar.
        defaultScrollThreshold = statusBarHeight;

        // refreshLayout is assigned here, so requestStartupPermissions must run after initViews or
        // its posted runnable would use an unset field.
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.colorOrange, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);

        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("小游戏");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openFaq(context);
            }
        });
        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();

        // The background keeps a 375:464 aspect ratio of the screen width. For example, a width of
        // 1080 gives a height of 1080*464/375 = 1336.
        ScreenUtil.setViewSize(context, binding.backgroundImage, screenWidth, screenWidth * 464 / 375);
        ImageLoader2.load(binding.backgroundImage, Uri.parse("http://static.gameapp.example/img/nfGame/bg_nanfeng.webp"));

        binding.bannerView1.setOnClickListener(this);

        binding.bannerView2.setOnClickListener(this);

        binding.actionButton1.setOnClickListener(this);

        binding.actionButton2.setOnClickListener(this);

        binding.actionButton3.setOnClickListener(this);

        binding.actionButton4.setOnClickListener(this);

        pieView = (AnimatedPieView) findViewById(R.id.pie_view);

        recentAdapter = new GameActionAdapter(context);
        recentAdapter.setListener(this);
        binding.recentRecycler.setAdapter(recentAdapter);

        levelAdapter = new GameRewardAdapter(context);
        binding.levelRecycler.setAdapter(levelAdapter);

        // Both polling columns only record the reported game into selectedGame. The later
        // play-time submission is tied to whichever column reported last.
        leftAdapter = new RandomGameAdapter(context, new NanfengGameListener() {
            @Override
            public void onGameLoaded(NanfengGaneCommenEntity entity) {
                selectedGame = entity;
            }
        });
        rightAdapter = new RandomGameAdapter(context, new NanfengGameListener() {
            @Override
            public void onGameLoaded(NanfengGaneCommenEntity entity) {
                selectedGame = entity;
            }
        });
        binding.leftPoll.setAdapter(leftAdapter);
        binding.rightPoll.setAdapter(rightAdapter);

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < defaultScrollThreshold) {
                    // The alpha grows linearly with scroll. For example, with a threshold of 72
                    // px, scrollY 36 gives 36*255/72 = 127. This branch reapplies the light status
                    // bar on every event below the threshold.
                    int alpha = scrollY * 255 / defaultScrollThreshold;
                    darkTitle = false;
                    titleView.setDrakCpl(alpha, true);
                    ImmersionBar.with(context).reset().flymeOSStatusBarFontColor(R.color.colorWhite).fullScreen(true).init();
                } else {
                    // The dark style is applied once, when crossing the threshold. Scrolling back
                    // below it resets darkTitle so the dark style can be applied again next time.
                    if (!darkTitle) {
                        darkTitle = true;
                        titleView.setDrakCpl(255, false);
                        ImmersionBar.with(context).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.colorBlack).fullScreen(true).init();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.banner_view1: {
                ActivityNavigator.openNanfengTime(context, detailEntity);
            }
            break;
            case R.id.banner_view2: {
                ActivityNavigator.openNanfengChuanguanAll(context, detailEntity);
            }
            break;
            case R.id.action_button1: {
                // Each action button opens the entry at its own index only when the ranking list
                // is long enough. A tap before the data loads, or on a missing slot, does nothing.
                if (topGames != null && topGames.size() >= 1) {
                    ActivityNavigator.openNanfengChuanguan(context, topGames.get(0), 0);
                }
            }
            break;
            case R.id.action_button2: {
                if (topGames != null && topGames.size() >= 2) {
                    ActivityNavigator.openNanfengChuanguan(context, topGames.get(1), 0);
                }
            }
            break;
            case R.id.action_button3: {
                if (topGames != null && topGames.size() >= 3) {
                    ActivityNavigator.openNanfengChuanguan(context, topGames.get(2), 0);
                }
            }
            break;
            case R.id.action_button4: {
                if (topGames != null && topGames.size() >= 4) {
                    ActivityNavigator.openNanfengChuanguan(context, topGames.get(3), 0);
                }
            }
            break;
            case R.id.game_list_button: {
                if (updateGames != null && updateGames.size() > 0) {
                    // The list dialog is built from updateGames on first use and cached until it
                    // is dismissed. A later update list appears only after the dialog has been
                    // closed once.
                    if (gameListDialog == null) {
                        gameListDialog = new GameListDialog(context, Gravity.CENTER, null, updateGames);
                    }
                    if (!context.isFinishing() && !gameListDialog.isShowing()) {
                        gameListDialog.show();
                    }

                    gameListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            gameListDialog = null;
                        }
                    });
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated before initViews, which wires its views.
        binding = ActivityNanfengDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.cmcm.cmgame.a_2.k();

        com.cmcm.cmgame.a_2.o(this);
        com.cmcm.cmgame.a_2.p(this);
        com.cmcm.cmgame.a_2.r(this);
        com.cmcm.cmgame.a_2.q(this);

        initViews();

        // Permissions are requested last because the granted path uses refreshLayout and the
        // adapters set up in initViews.
        requestStartupPermissions();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.cmcm.cmgame.a_2.n();
        com.cmcm.cmgame.a_2.m();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Marks the screen stale so that onResume reloads the daily quota after any pause, for
        // example after returning from a game.
        needRefresh = true;
    }

    @Override
    public void onRefresh() {
        // The quota and update requests are sent in parallel with the detail request. tickCount is
        // reset before the detail response arrives, so setupPie restarts the slot reveal from the
        // first slot.
        pageNo = 1;
        loadTimeData();
        tickCount = 0;
        updateGame();
        RGetNanfengDetailListRequest request = new RGetNanfengDetailListRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, NanfengDetailListResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengDetailListResult baseResult = (NanfengDetailListResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null) {
                            detailEntity = baseResult.data;

                            if (baseResult.data.recent != null && baseResult.data.recent.size() > 0) {
                                showViews(binding.emptyView);
                                recentAdapter.replaceAll(baseResult.data.recent);
                            } else {
                                hideViews(binding.emptyView);
                            }

                            if (baseResult.data.level != null && baseResult.data.level.size() > 0) {
                                levelAdapter.replaceAll(baseResult.data.level);
                            }

                            if (baseResult.data.time != null && baseResult.data.time.size() > 0) {
                                // The time list is split in half between the two columns only when
                                // each half has at least 2 entries. For example, 5 items give left
                                // [0,2) and right [2,5). With 3 items, half is 1, so all items go
                                // to the left column and the right column keeps its previous
                                // items.
                                int half = baseResult.data.time.size() / 2;
                                if (half > 1) {
                                    leftAdapter.setItems(baseResult.data.time.subList(0, half));
                                    rightAdapter.setItems(baseResult.data.time.subList(half, baseResult.data.time.size()));

                                    binding.leftPoll.startPolling();
                                    handler.removeMessages(50006);
                                    handler.sendEmptyMessageDelayed(50006, 1500);
                                } else {
                                    leftAdapter.setItems(baseResult.data.time);
                                }
                            }

                            if (baseResult.data.top != null && baseResult.data.top.size() > 0) {
                                topGames = baseResult.data.top;
                                // The ranking list is also stored on the application object, so
                                // other screens can read the same list.
                                YdApplication.getInstance().saveNanfengRankList(baseResult.data.top);
                                // Only the first four entries get a slot and a colour. With more
                                // than four, the extra entries keep their server weights and enter
                                // the pie without an assigned colour.
                                if (topGames.size() >= 4) {
                                    bindTopItem(binding.slot1Image, 0, binding.slot1Name, binding.slot1Desc);
                                    bindTopItem(binding.slot2Image, 1, binding.slot2Name, binding.slot2Desc);
                                    bindTopItem(binding.slot3Image, 2, binding.slot3Name, binding.slot3Desc);
                                    bindTopItem(binding.slot4Image, 3, binding.slot4Name, binding.slot4Desc);

                                    setSliceColor(0, "#8380FF");
                                    setSliceColor(1, "#3BA5FF");
                                    setSliceColor(2, "#4C7BFE");
                                    setSliceColor(3, "#FFC130");
                                } else if (topGames.size() == 3) {
                                    bindTopItem(binding.slot1Image, 0, binding.slot1Name, binding.slot1Desc);
                                    bindTopItem(binding.slot2Image, 1, binding.slot2Name, binding.slot2Desc);
                                    bindTopItem(binding.slot3Image, 2, binding.slot3Name, binding.slot3Desc);

                                    setSliceColor(0, "#8380FF");
                                    setSliceColor(1, "#3BA5FF");
                                    setSliceColor(2, "#4C7BFE");
                                } else if (topGames.size() == 2) {
                                    bindTopItem(binding.slot1Image, 0, binding.slot1Name, binding.slot1Desc);
                                    bindTopItem(binding.slot2Image, 1, binding.slot2Name, binding.slot2Desc);

                                    setSliceColor(0, "#8380FF");
                                    setSliceColor(1, "#3BA5FF");
                                } else {
                                    bindTopItem(binding.slot1Image, 0, binding.slot1Name, binding.slot1Desc);

                                    setSliceColor(0, "#8380FF");
                                }

                                setupPie();

                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, baseResult.msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh) {
            loadTimeData();
        }
    }

    @Override
    public void f(String gameName) {

    }

    @Override
    public void g(String gameName) {

    }

    @Override
    public void h(String eventName, String gameName) {
        // A toast with the 2-minute rule is shown only when the quota has loaded and rewards
        // remain for today.
        if (adVideo != null) {
            if (adVideo.count < adVideo.times) {
                ToastUtil2.showNonEmptyMessage(context, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
            }
        }
    }

    @Override
    public void j(String gameName, int timeStep) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", timeStep + "秒");
        // Without a selected game, or before loadTimeData has set adVideo (its request failed or
        // has not returned), the session is logged and never submitted.
        if (selectedGame != null && adVideo != null) {
            Logger.error("打印玩游戏时间====", timeStep + "秒");
            // The session qualifies when it reaches playTime. For example, with playTime 120, a
            // timeStep of 150 is submitted, while 90 only shows the shortfall toast, and only if
            // today's quota is not yet used up.
            if (timeStep >= adVideo.playTime) {
                Logger.error("请求接口====", timeStep + "秒");
                postTime(timeStep);
            } else {
                if (adVideo.count < adVideo.times) {
                    ToastUtil2.showNonEmptyMessage(context, "未完成，实际有效时长" + timeStep + "秒，挂机不参与计时哦～");
                }
            }
        } else {
            Logger.error("打印玩游戏时间数据是空", timeStep + "秒");
        }

    }
}
