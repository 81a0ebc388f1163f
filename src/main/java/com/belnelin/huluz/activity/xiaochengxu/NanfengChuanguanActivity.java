/*
 * Shows level-reward progress for one game passed in the intent: the score, the total and received
 * reward, and a list of levels whose rewards can be claimed. After the phone-state and storage
 * permissions are granted, onRefresh loads the data for gameEntity.id. It runs again on each
 * resume that follows a pause, on a pull to refresh, and after a successful claim. Claims come in
 * through onLevelRewardLoaded, since this activity is set as the adapter's listener. The go button
 * asks the server to start the game before opening it, and the title bar fades in as the page
 * scrolls.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.LevelRewardListener;
import com.belnelin.huluz.activity.dialog.MessageDialog;
import com.belnelin.huluz.activity.dialog.RulesDialog;
import com.belnelin.huluz.adapter.game.LevelRewardAdapter;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengChuanguanLingquRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengChuanguanRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengGamePostStartRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengChuanguanResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小游戏闯关奖励页面
 */
public class NanfengChuanguanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LevelRewardListener {
    private TextView scoreText;
    private TextView totalRewardText;
    private TextView receiveRewardText;

    /**
     * Game taken from the intent. onCreate finishes the activity before building any view when it
     * is missing, so every later use can read its id, game and icon.
     */
    private NanfengGaneCommenEntity gameEntity;
    private CustomRecyclerView recyclerView;
    /**
     * Adapter for the level list; initViews gives it this activity as its LevelRewardListener.
     */
    private LevelRewardAdapter rankAdapter;

    private ScrollNestScrollView scrollView;
    private SimpleDraweeView backgroundImage;
    private SimpleDraweeView iconImage;
    /**
     * Reward dialog; it is reused while non-null and cleared by its dismiss listener.
     */
    private MessageDialog mRewardDialog;
    private RulesDialog mRulesDialog;
    /**
     * True once the opaque title style has been applied; it keeps the opaque branch from restyling
     * on every scroll event, and scrolling back under the threshold resets it.
     */
    private boolean mTitleOpaque;
    /**
     * Scroll distance at which the title becomes opaque, set to the status bar height in
     * initViews.
     */
    private int mScrollThreshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameEntity = (NanfengGaneCommenEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Returns before setContentView, so no views, listeners or requests are set up without a
        // game.
        if (null == gameEntity) {
            finish();
            return;
        }

        setContentView(R.layout.activity_nanfeng_chuanguan);
        initViews();

        // Data loading waits for the permission result, and a denial closes the screen.
        requestPermissions();
    }

    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Posting to the refresh layout runs the spinner and the first load in a later
                // UI-thread message. The layout has already been assigned, because initViews ran
                // before requestPermissions.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each pause marks the data as stale, so the next onResume reloads the score, rewards and
        // levels.
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh starts again from the first page.
        pageNo = 1;

        // Loads the progress for this game's id; the handlers below update the three text views
        // and the level list.
        HttpHelper.sendRequest(new RGetNanfengChuanguanRequest(gameEntity.id), new JsonResponseHandler(mContext, NanfengChuanguanResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();

                // The spinner is stopped in onFinish rather than in the success path, so an error
                // also ends it.
                stopRefreshing();
            }

            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengChuanguanResult chuanguanResult = (NanfengChuanguanResult) result;

                if (null != chuanguanResult) {
                    // A success that carries no data falls into the else branch and shows the
                    // server message as well.
                    if (chuanguanResult.success && null != chuanguanResult.data) {

                        scoreText.setText(chuanguanResult.data.score + "分");
                        totalRewardText.setText(chuanguanResult.data.totalReward + "元");
                        receiveRewardText.setText(chuanguanResult.data.receiveReward + "元");

                        List<NanfengGaneLevelRewardListEntity> levels = chuanguanResult.data.levels;
                        // A null or empty level list leaves the adapter's previous rows in place;
                        // only a non-empty list replaces them.
                        if (null != levels && levels.size() > 0) {
                            rankAdapter.setDataWithFlag(chuanguanResult.data.levels, true);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, chuanguanResult.msg);
                    }
                }
            }
        });
    }

    @Override
    public void onLevelRewardLoaded(final NanfengGaneLevelRewardListEntity level, int index) {
        showLoading(mContext);
        // Claims the reward by the level's id under a loading indicator, which is dismissed in
        // onFinish.
        HttpHelper.sendRequest(new RGetNanfengChuanguanLingquRequest(level.id), new JsonResponseHandler(mContext, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();

                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                if (null != result) {
                    if (result.success) {
                        // Reloads the totals and the level list after the claim, so the page
                        // reflects what was just claimed.
                        onRefresh();

                        // A dialog holding this level's reward is built only when none is held.
                        // The dismiss listener clears the field, so the next claim builds a fresh
                        // dialog.
                        if (null == mRewardDialog) {
                            mRewardDialog = new MessageDialog(mContext, Gravity.CENTER, null, level.reward, "");
                        }
                        // The isFinishing check keeps a dialog from being shown on an activity
                        // that is closing.
                        if (!mContext.isFinishing() && !mRewardDialog.isShowing()) {
                            mRewardDialog.show();
                        }
                        mRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mRewardDialog = null;
                            }
                        });

                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                    }
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();

        scoreText = findViewById(R.id.score);
        totalRewardText = findViewById(R.id.total_reward);
        receiveRewardText = findViewById(R.id.receive_reward);
        findViewById(R.id.go_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(mContext);
                // Asks the server to start the game with its id and name. Only a successful reply
                // opens the game, passing the reply's data along; a failure shows the server
                // message.
                HttpHelper.sendRequest(new RGetNanfengGamePostStartRequest(gameEntity.id, gameEntity.game), new JsonResponseHandler(mContext, NanfengStartGameResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();

                        dismissLoading();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        super.onResultReceived(result);
                        NanfengStartGameResult startGameResult = (NanfengStartGameResult) result;
                        if (null != startGameResult) {
                            if (startGameResult.success) {
                                ActivityNavigator.openNanfengGame(mContext, gameEntity, startGameResult.data);
                            } else {
                                ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                            }
                        }
                    }
                });
            }
        });

        backgroundImage = findViewById(R.id.background_image);
        iconImage = findViewById(R.id.icon_image);
        ImageLoader2.load(backgroundImage, Uri.parse("http://static.appcdn.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        ImageLoader2.load(iconImage, Uri.parse(gameEntity.icon));

        // statusBarHeight comes from the base class. A value of 0 sends every non-negative scroll
        // to the opaque branch, so the division below is not reached.
        mScrollThreshold = statusBarHeight;
        // The refresh layout must be assigned here, because requestPermissions posts to it after
        // initViews returns.
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.loading_main_col, R.color.loading_main2_col);
        swipeRefreshLayout.setOnRefreshListener(this);

        scrollView = findViewById(R.id.scroll_nest_view);
        titleView = findViewById(R.id.title_bar);
        titleView.setTitle(gameEntity.game);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("闯关规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mRulesDialog) {
                    // The rules dialog follows the same pattern as the reward dialog: it is built
                    // only when none is held and cleared on dismiss.
                    mRulesDialog = new RulesDialog(mContext, Gravity.CENTER, null, 1);
                }
                if (!mContext.isFinishing() && !mRulesDialog.isShowing()) {
                    mRulesDialog.show();
                }
                mRulesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mRulesDialog = null;
                    }
                });
            }
        });
        // The title begins fully transparent, and the scroll listener raises the alpha.
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();

        // Setting this activity as the adapter's listener is the route by which
        // onLevelRewardLoaded is reached.
        rankAdapter = new LevelRewardAdapter(mContext);
        rankAdapter.setListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(rankAdapter);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the alpha scales linearly; for example, a 72-pixel threshold
                // and scrollY 36 give 36 * 255 / 72 = 127. Every event in this range reapplies the
                // light status bar style.
                if (scrollY < mScrollThreshold) {
                    int alpha = scrollY * 255 / mScrollThreshold;

                    mTitleOpaque = false;
                    titleView.setDrakNanfengChuanguang(alpha, true);
                    ImmersionBar.with(mContext).reset()
                            .flymeOSStatusBarFontColor(R.color.status_bar_color)
                            .fullScreen(true)
                            .init();
                } else {
                    // The opaque style and dark status bar font are applied once per crossing;
                    // mTitleOpaque stops repeated ImmersionBar setups while scrolling further
                    // down.
                    if (!mTitleOpaque) {
                        mTitleOpaque = true;
                        titleView.setDrakNanfengChuanguang(255, false);
                        ImmersionBar.with(mContext).reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.status_bar_main_col)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
    }
}
