/*
 * Shows a game screen whose play time can earn a reward. onCreate reports an analytics event,
 * builds the header, fetches the reward configuration into adEntity, and registers this activity
 * with the embedded GameView and through the a_2 calls. The stored adEntity gates everything that
 * follows: while it is null, h shows nothing and j only logs. When j reports at least
 * adEntity.time seconds, requestReward claims the reward and shows a dialog, and it clears
 * adEntity once todayCount reaches count. A scroll listener fades the transparent title bar into
 * an opaque one.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.e_2;
import com.cmcm.cmgame.f_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.dialog.AdVideoTrialDialog;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.http.request.AdXiaochengxuLingquRequest;
import com.belnelin.huluz.http.request.AdXiaochengxuRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 激励费广告页面
 */
public class AdActivity extends BaseActivity implements b_2,
        f_2,
        c_2,
        e_2 {
    /**
     * True once the scroll listener has applied the opaque title style. The opaque branch only
     * restyles while this is false, and scrolling back under the threshold resets it.
     */
    private boolean titleOpaque;
    /**
     * Reward configuration from requestAd. It is null until that response arrives, and
     * requestReward sets it back to null once todayCount reaches count, which stops h from
     * toasting and j from requesting.
     */
    private AdVideoEntity adEntity;

    private TitleView titleView;
    private NestedScrollView scrollView;
    private SimpleDraweeView adImage;
    /**
     * Scroll distance in pixels (status bar height plus 70dp) at which the title becomes fully
     * opaque; the fade alpha is computed against it.
     */
    private int scrollThreshold;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video_lixian);

        AnalyticsHelper.reportDailyOnce(mContext, "sp_xiaochengxu");
        initViews();
        // The ad request is asynchronous, so the game listeners registered on the next line can
        // fire before adEntity is set; this is why h and j both check it for null.
        requestAd();

        initGameView();
    }

    //请求试玩广告
    private void requestAd() {
        // The loading indicator is dismissed in onComplete rather than in the success path, so an
        // error response also closes it.
        showLoading(mContext);
        HttpHelper.sendRequest(new AdXiaochengxuRequest(), new JsonResponseHandler(mContext, AdVideoResult.class) {

            @Override
            public void onComplete() {
                super.onComplete();

                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult adResult = (AdVideoResult) result;
                if (null != adResult) {
                    if (adResult.success) {
                        final AdVideoEntity data = adResult.data;
                        if (null != data) {
                            // Only a non-null payload replaces adEntity; a failed response shows
                            // the server message instead and leaves the field as it was.
                            adEntity = data;

                            int todayCount = adEntity.todayCount;
                            int count = adEntity.count;
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, adResult.msg);
                    }
                }
            }
        });
    }

    @Override
    public void g(String gameName) {
    }

    @Override
    public void f(String gameName) {
        Logger.error("小游戏", gameName);
    }

    @Override
    public void h(String eventName, String gameName) {
        // Toasts only while todayCount is below count, e.g. todayCount 1 and count 3. Once
        // adEntity has been cleared after the last claim, nothing is shown.
        if (null != adEntity && adEntity.todayCount < adEntity.count)
            ToastUtil2.showNonEmptyMessage(mContext, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
    }

    @Override
    public void j(String gameId, final int seconds) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", seconds + "秒");
        // A null adEntity, either before requestAd answers or after todayCount has reached count,
        // means the seconds are only logged and no reward is requested.
        if (null != adEntity) {
            Logger.error("打印玩游戏时间====", seconds + "秒");
            // The reward is requested only when the reported time reaches the server's required
            // time. For example, with time 120 and seconds 119, the unfinished toast shows instead.
            if (seconds >= adEntity.time) {
                Logger.error("请求接口====", seconds + "秒");
                requestReward();
            } else {
                // The unfinished-time toast is also limited to the case where todayCount is below
                // count.
                if (adEntity.todayCount < adEntity.count)
                    ToastUtil2.showNonEmptyMessage(mContext, "未完成，实际有效时长" + seconds + "秒，挂机不参与计时哦～");
            }
        } else {
            Logger.error("打印玩游戏时间数据是空", seconds + "秒");
        }
    }


    //领取广告奖励
    private AdVideoTrialDialog rewardDialog;

    private void requestReward() {
        // As in requestAd, the indicator is dismissed in onComplete so that both outcomes close
        // it.
        showLoading(mContext);
        HttpHelper.sendRequest(new AdXiaochengxuLingquRequest(), new JsonResponseHandler(mContext, AdVideoResult.class) {

            @Override
            public void onComplete() {
                super.onComplete();

                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult adResult = (AdVideoResult) result;
                if (null != adResult) {
                    if (adResult.success) {
                        // This local shadows the adEntity field, so the field has to be reached as
                        // AdActivity.this.adEntity.
                        AdVideoEntity adEntity = adResult.data;
                        if (null != adEntity) {
                            // When the claim brings todayCount up to count, e.g. count 3 and
                            // todayCount 3, clearing the field disables further claims and toasts.
                            // Otherwise the field keeps the entity loaded by requestAd.
                            if (adEntity.todayCount >= adEntity.count) {
                                AdActivity.this.adEntity = null;
                            }
                            Logger.error("请求接口==== 成功", "秒");

                            // A new dialog is built from the response payload for each successful
                            // claim, replacing whatever the field referenced before.
                            rewardDialog = new AdVideoTrialDialog(mContext, Gravity.CENTER, null, adResult.data);
                            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    rewardDialog = null;
                                }
                            });
                            rewardDialog.show();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, adResult.msg);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        a_2.n();
        a_2.m();
    }

    private void initGameView() {
        // Registers this activity, which implements b_2, c_2, e_2 and f_2, with the GameView and
        // through several a_2 calls; g, f, h and j are the methods it overrides for those
        // interfaces.
        GameView gameView = findViewById(R.id.gameview);
        gameView.e(this);
        a_2.o(this);
        a_2.k();

        // 设置游戏相关监听
        a_2.p(this);
        a_2.r(this);
        a_2.q(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        adImage = (SimpleDraweeView) findViewById(R.id.ad_image);
        // The banner keeps a 375:220 width-to-height ratio at full screen width; on a 1080-pixel
        // screen the height is 1080 * 220 / 375 = 633 after integer division.
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        ScreenUtil.setViewSize(mContext, adImage, screenWidth, screenWidth * 220 / 375);
        ImageLoader2.load(adImage, Uri.parse("http://static.appcdn.example/img/system/xiaoyouxiTips.png"));

        titleView = findViewById(R.id.title_view);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Starts at alpha 0 with the transparent style; the scroll listener below raises the alpha
        // as the page moves.
        titleView.setDrakNoRight(0, true);
        titleView.setTransStyle();

        // Computed before the listener is attached, because the listener divides by it.
        scrollThreshold = ScreenUtil.getStatusBarHeight(mContext) + ScreenUtil.dp2px(mContext, 70);
        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=", "=" + scrollY);

                // Below the threshold the alpha scales linearly and the title text is cleared. For
                // example, with a threshold of 300 pixels and scrollY 150, alpha = 150 * 255 / 300
                // = 127. This branch reapplies the status bar style on every scroll event in the
                // range.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    titleOpaque = false;
                    titleView.setTitle("");
                    titleView.setDrakNoRight(alpha, true);
                    ImmersionBar.with(mContext).reset()
                            .flymeOSStatusBarFontColor(R.color.status_bar_color)
                            .fullScreen(true)
                            .init();
                } else {
                    // The title text, opaque style and dark status bar font are applied once per
                    // crossing; titleOpaque prevents repeated ImmersionBar setups while scrolling
                    // further down.
                    if (!titleOpaque) {
                        titleOpaque = true;

                        titleView.setTitle("小游戏");
                        titleView.setDrakNoRight(255, false);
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
