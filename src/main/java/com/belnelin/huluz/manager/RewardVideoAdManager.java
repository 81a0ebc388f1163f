/*
 * Loads and shows rewarded video ads from TTAdSdk for several app placements, each with its own
 * load method, cached ad field and show method. initAdNative must run before any load, because
 * every load calls adNative directly and adNative stays null until then. A load stores the ad and
 * attaches an interaction listener that turns reward-verify and close events into calls on that
 * placement's registered callback, and most placements start a fresh load on close. Show methods
 * play the cached ad when one is present and otherwise hand off to RewardVideoManager, except the
 * task placement, which starts a load instead. Callbacks and flags live on the singleton and are
 * shared by every screen that uses it.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.listener.AdRewardListener;

public class RewardVideoAdManager implements AdRewardListener {
    /**
     * Created once in initAdNative and reused to build adNative.
     */
    private TTAdManager adManager;
    /**
     * Null until initAdNative runs; every load method dereferences it.
     */
    private TTAdNative adNative;

    /**
     * Each of these fields holds the most recently loaded ad for one placement and stays null
     * until its first load succeeds. The open, small and big red-packet ads all load with the same
     * code ID but are kept apart here.
     */
    private TTRewardVideoAd openRedPacketAd;
    private TTRewardVideoAd smallRedPacketAd;
    private TTRewardVideoAd bigRedPacketAd;
    private TTRewardVideoAd dailyRedPacketAd;
    private TTRewardVideoAd taskVideoAd;
    private TTRewardVideoAd newUserAd;
    private TTRewardVideoAd newYearAd;
    private TTRewardVideoAd dailyTaskAd;

    /**
     * Receives the daily-task reward on close, together with whether the download bar was clicked.
     */
    private DailyTaskCallback dailyTaskCallback;

    /**
     * Set by onRewardVerify and read at close, so a reward is delivered only when the ad is
     * dismissed.
     */
    private boolean dailyTaskRewarded;
    /**
     * Records a download-bar click during the current daily-task play. It is cleared on every
     * close so it never carries into the next play.
     */
    private boolean dailyTaskBarClicked;
    /**
     * Task-video counterparts of the daily-task flags, with the same close-time delivery.
     */
    private boolean taskVideoRewarded;
    private boolean taskVideoClicked;

    private static RewardVideoAdManager instance;

    /**
     * Holds a verified new-year reward until onAdClose reports it through lotteryCallback.
     */
    private boolean newYearRewarded;

    private LotteryCallback lotteryCallback;

    /**
     * True only after the SDK reports the new-year video as cached. showNewYearAd requires it, so
     * an ad that is loaded but not yet cached falls back instead of playing.
     */
    private boolean newYearAdCached;

    private RewardVideoAdManager() {
    }

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }
    /**
     * Safe to call repeatedly, because each object is created only when it is still null. It uses
     * the application context, so no activity is retained.
     */
    public void initAdNative() {
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        if (adNative == null) {
            adNative = adManager.createAdNative(YdApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * Task video placement. Nothing reloads it after close; the field is cleared at close so the
     * next showTaskVideoAd loads again. On a load error this only logs and
     * reports, and no listener is told.
     */
    public void loadTaskVideoAd() {
        // Every placement builds the same slot: 1080x1920 images, deep links allowed, reward
        // amount 1 and orientation 1. Only the code ID differs.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945158470")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")
                .setRewardAmount(1)
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.error("穿山甲广告加载失败","穿山甲广告加载失败");
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), "945158470==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Replaces any earlier task ad. The listener is attached before the ad can be
                // shown, so no events are missed.
                taskVideoAd = ttRewardVideoAd;
                //设置播放的交互
                taskVideoAd.setShowDownLoadBar(true);
                taskVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Read at close and passed to taskVideoCallback as its clicked argument.
                        taskVideoClicked = true;
                    }

                    @Override
                    public void onAdClose() {
                        // The reward is delivered only if onRewardVerify succeeded during this
                        // play. The flag is cleared first, so a second close cannot deliver it
                        // again.
                        if (taskVideoRewarded) {
                            taskVideoRewarded = false;
                             if (taskVideoCallback != null) {
                                 taskVideoCallback.onCallback("看视频回调event", taskVideoClicked, null);
                                 taskVideoClicked = false;
                             }
                        }
                        // The flag is cleared even when no reward was verified, and the ad is
                        // dropped so it cannot be replayed.
                        taskVideoClicked = false;
                        taskVideoAd = null;
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The flag is overwritten rather than set, so a failed verification
                        // (false) also clears any earlier true value.
                        taskVideoRewarded = rewardVerify;
                        if (taskVideoRewarded) {
                            ToastUtil2.showLongInContext(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadDailyRedPacketAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945348165")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures go to the shared redPacketCallback through onAdUnavailable, tagged
                // with this placement's event string so the receiver can tell the four red-packet
                // placements apart.
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
                if (redPacketCallback != null) {
                    redPacketCallback.onAdUnavailable("每日红包配置看视频");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                dailyRedPacketAd = ttRewardVideoAd;
                //设置播放的交互
                dailyRedPacketAd.setShowDownLoadBar(true);
                dailyRedPacketAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Releases the activity reference that showDailyRedPacketAd stored when
                        // the ad started.
                        activity = null;
                        // Preloads the next ad so a later showDailyRedPacketAd can play without
                        // falling back.
                        loadDailyRedPacketAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // Unlike the task and daily-task placements, the red-packet placements
                        // deliver the reward at verification, before the ad closes, and always
                        // pass false as the second argument.
                        if (rewardVerify && redPacketCallback != null) {
                            redPacketCallback.onCallback("每日红包配置看视频", false, null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadBigRedPacketAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945348100")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Same failure path as the daily placement, tagged with the big red-packet event
                // string.
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
                if (redPacketCallback != null) {
                    redPacketCallback.onAdUnavailable("上面的大红包领取");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                bigRedPacketAd = ttRewardVideoAd;
                //设置播放的交互
                bigRedPacketAd.setShowDownLoadBar(true);
                bigRedPacketAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Only reloads here. showBigRedPacketAd never stores an activity, so there
                        // is nothing to clear.
                        loadBigRedPacketAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The reward is delivered immediately on a successful verification. A
                        // failed verification sends nothing.
                        if (rewardVerify && redPacketCallback != null) {
                            redPacketCallback.onCallback("上面的大红包领取", false, null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadOpenRedPacketAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945348100")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Reports with this placement's own event string, even though the open, small and
                // big slots share a code ID.
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
                if (redPacketCallback != null) {
                    redPacketCallback.onAdUnavailable("每日红包开启视频红包");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                openRedPacketAd = ttRewardVideoAd;
                //设置播放的交互
                openRedPacketAd.setShowDownLoadBar(true);
                openRedPacketAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Clears the activity stored by showOpenRedPacketAd, then reloads for the
                        // next show.
                        activity = null;
                        loadOpenRedPacketAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The event string here is what distinguishes this placement's reward from
                        // the other red-packet rewards on the shared callback.
                        if (rewardVerify && redPacketCallback != null) {
                            redPacketCallback.onCallback("每日红包开启视频红包", false, null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadSmallRedPacketAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945348100")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure is reported to redPacketCallback with the small red-packet event string.
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
                if (redPacketCallback != null) {
                    redPacketCallback.onAdUnavailable("每日红包点击小红包看视频");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                smallRedPacketAd = ttRewardVideoAd;
                //设置播放的交互
                smallRedPacketAd.setShowDownLoadBar(true);
                smallRedPacketAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Clears the activity stored by showSmallRedPacketAd before loading the
                        // next ad.
                        activity = null;
                        loadSmallRedPacketAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        if (rewardVerify && redPacketCallback != null) {
                            redPacketCallback.onCallback("每日红包点击小红包看视频", false, null);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadNewUserAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945459230")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unlike the red-packet placements, this failure goes to newUserCallback's onError
                // with the SDK code and message. It is sent before the analytics report.
                if (newUserCallback != null) {
                    newUserCallback.onError("newLotteryFail", code, message);
                }
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), "945459230==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                newUserAd = ttRewardVideoAd;
                //设置播放的交互
                newUserAd.setShowDownLoadBar(true);
                newUserAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reloads on every close, rewarded or not.
                        loadNewUserAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // The toast and callback both fire at verification time, while the ad is
                        // still on screen. The dismissEarly argument is always false here.
                        if (rewardVerify) {
                            ToastUtil2.showLongInContext(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (newUserCallback != null) {
                                newUserCallback.onCallback("新人抽奖看视频回调", false, null);
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadNewYearAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945776863")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (lotteryCallback != null) {
                    // Failures are reported through lotteryCallback, not newUserCallback, even
                    // though the event string matches the new-user placement.
                    lotteryCallback.onError("newLotteryFail", code, message);
                }
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), "945776863==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoCached() {
                // Marks the video playable. showNewYearAd checks this flag in addition to the ad
                // field.
                newYearAdCached = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A fresh load resets the cached flag, so the new ad cannot be shown until its own
                // cached signal arrives.
                newYearAdCached = false;
                newYearAd = ttRewardVideoAd;
                newYearAd.setShowDownLoadBar(true);
                newYearAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The reward is deferred until close and sent at most once per
                        // verification, because the flag is cleared before the callback runs.
                        if (newYearRewarded) {
                            newYearRewarded = false;
                            if (lotteryCallback != null) {
                                lotteryCallback.onCallback("穿山甲新年红包看视频", false, null);
                            }
                        }
                        // Reloads whether or not a reward was given. This also resets
                        // newYearAdCached through the next onRewardVideoAdLoad.
                        loadNewYearAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        if (rewardVerify) {
                            newYearRewarded = true;
                            ToastUtil2.showLongInContext(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void loadDailyTaskAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("921929746")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱")   //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID("821929689")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Notifies dailyTaskCallback before logging and reporting, so the screen can react
                // to the failure.
                if (dailyTaskCallback != null) {
                    dailyTaskCallback.onError("今日任务加载失败", code, message);
                }
                Logger.error("穿山甲广告加载失败","穿山甲广告加载失败");
                AnalyticsHelper.reportVideoLoadError(YdApplication.getInstance().getApplicationContext(), "921929746" + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                dailyTaskAd = ttRewardVideoAd;
                //设置播放的交互
                dailyTaskAd.setShowDownLoadBar(true);
                dailyTaskAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Remembered until close and passed as the clicked argument when the
                        // reward is delivered.
                        dailyTaskBarClicked = true;
                    }

                    @Override
                    public void onAdClose() {
                        // For example, if the user clicked the bar and the reward was verified,
                        // onCallback receives clicked=true once and both flags return to false.
                        if (dailyTaskRewarded) {
                            dailyTaskRewarded = false;
                            if (dailyTaskCallback != null) {
                                dailyTaskCallback.onCallback("今日任务看视频回调",dailyTaskBarClicked, null);
                                // Reset after a delivery, and again below for any other close.
                                dailyTaskBarClicked = false;
                            }
                        }
                        // Clears the click flag when no reward was delivered, so it cannot leak
                        // into the next play's report.
                        dailyTaskBarClicked = false;
                        // Preloads the next daily-task ad after every close.
                        loadDailyTaskAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // Overwrites the flag, so only the most recent verification result decides
                        // whether close delivers a reward.
                        dailyTaskRewarded = rewardVerify;
                        if (dailyTaskRewarded) {
                            ToastUtil2.showLongInContext(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    /**
     * Shared by the daily, big, open and small red-packet placements, which are told apart only by
     * the event string. Setting a new callback replaces the old one.
     */
    private RedPacketCallback redPacketCallback;

    public void setRedPacketCallback(RedPacketCallback redPacketCallback) {
        this.redPacketCallback = redPacketCallback;
    }

    /**
     * onCallback carries a verified reward, and onAdUnavailable carries a load failure. Both are
     * keyed by the placement's event string.
     */
    public interface RedPacketCallback {
        void onCallback(String event, boolean rewardVerify, Object data);

        void onAdUnavailable(String event);
    }

    /**
     * One listener at a time for the new-user placement. A later setter call replaces it.
     */
    private NewUserCallback newUserCallback;

    public void setNewUserCallback(NewUserCallback newUserCallback) {
        this.newUserCallback = newUserCallback;
    }

    /**
     * onError receives the SDK error code and message from a failed load.
     */
    public interface NewUserCallback {
        void onCallback(String event, boolean dismissEarly, Object data);

        void onError(String event, int code, String message);
    }

    /**
     * Receives task-video rewards at close. It is read when the ad closes, not when it loads.
     */
    private TaskVideoCallback taskVideoCallback;

    public void setTaskVideoCallback(TaskVideoCallback taskVideoCallback) {
        this.taskVideoCallback = taskVideoCallback;
    }

    /**
     * clicked reports whether the download bar was tapped during the rewarded play.
     */
    public interface TaskVideoCallback {
        void onCallback(String event, boolean clicked, Object data);
    }

    /**
     * Used by the new-year placement for both rewards (at close) and load failures.
     */
    public void setLotteryCallback(LotteryCallback lotteryCallback) {
        this.lotteryCallback = lotteryCallback;
    }

    public interface LotteryCallback {
        void onCallback(String event, boolean rewardVerify, Object data);

        void onError(String event, int code, String message);
    }

    /**
     * Must be set before the daily-task ad closes, or the verified reward is dropped after its
     * flag is cleared.
     */
    public void setDailyTaskCallback(DailyTaskCallback dailyTaskCallback) {
        this.dailyTaskCallback = dailyTaskCallback;
    }

    public interface DailyTaskCallback {
        void onCallback(String event, boolean clicked, Object data);

        void onError(String event, int code, String message);
    }

    /**
     * Holds the activity from show until the ad closes or the fallback path runs. Only the daily,
     * open and small red-packet placements set it.
     */
    private Activity activity;

    /**
     * activity must be non-null, because isFinishing is called on it. The toast is shown before
     * the check, so it also appears when the fallback manager handles the request.
     */
    public void showDailyRedPacketAd(Activity activity) {
        ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
        this.activity = activity;
        // Falls back if no ad has loaded yet or the activity is finishing. In either case the
        // stored reference is dropped before delegating.
        if (dailyRedPacketAd != null && !activity.isFinishing()) {
            dailyRedPacketAd.showRewardVideoAd(activity);
        } else {
            this.activity = null;
            RewardVideoManager.getInstance().showDailyRedPacketAd(activity);

        }
    }

    /**
     * When no ad is cached, this starts a load but shows nothing. The caller must invoke it again
     * once loading completes, and a finishing activity gets neither.
     */
    public void showTaskVideoAd(Activity activity) {
        if (!activity.isFinishing()) {
            if (taskVideoAd != null) {
                ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
                taskVideoAd.showRewardVideoAd(activity);
            } else {
                // initAdNative ensures adNative exists, because this is the only show path that
                // loads directly.
                initAdNative();
                loadTaskVideoAd();
            }
        }
    }

    /**
     * Nothing happens for a finishing activity, and no fallback is made. Otherwise the cached ad
     * is played, or the request goes to RewardVideoManager.
     */
    public void showBigRedPacketAd(Activity activity) {
        if (!activity.isFinishing()) {
            if (bigRedPacketAd != null) {
                Logger.error("ad=====csj==showAdLinqu()", "每日红包开启");
                // The analytics event is sent only when the cached ad will actually be shown.
                AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_click");
                ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
                bigRedPacketAd.showRewardVideoAd(activity);
            } else {
                Logger.error("ad=====csj==showAdLinqu()", "每日红包开启失败");
                RewardVideoManager.getInstance().showBigRedPacketAd(activity);
            }
        }
    }

    public void showNewUserAd(Activity activity) {
        if (!activity.isFinishing()) {
            if (newUserAd != null) {
                ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
                newUserAd.showRewardVideoAd(activity);
            } else {
                // The fallback is RewardVideoManager's lottery ad, not a same-named method.
                RewardVideoManager.getInstance().showLotteryAd(activity);
            }
        }
    }

    public void showNewYearAd(Activity activity) {
        if (!activity.isFinishing()) {
            // Both conditions are needed: the ad must be loaded and its video must be cached.
            // Otherwise RewardVideoManager handles it.
            if (newYearAd != null && newYearAdCached) {
                ToastUtil2.showLong(activity, "观看完整视频，即可领取奖励～");
                newYearAd.showRewardVideoAd(activity);
            } else {
                RewardVideoManager.getInstance().showNewYearAd(activity);
            }
        }
    }

    /**
     * Same pattern as showDailyRedPacketAd: the toast first, then the activity is kept only while
     * this class plays the ad.
     */
    public void showOpenRedPacketAd(Activity activity) {
        ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
        this.activity = activity;
        if (openRedPacketAd != null && !activity.isFinishing()) {
            openRedPacketAd.showRewardVideoAd(activity);
        } else {
            this.activity = null;
            RewardVideoManager.getInstance().showOpenRedPacketAd(activity);
        }
    }

    /**
     * Plays the preloaded daily-task ad. When none is cached, RewardVideoManager plays instead,
     * and a finishing activity is ignored.
     */
    public void showDailyTaskAd(Activity activity) {
        if (!activity.isFinishing()) {
            if (dailyTaskAd != null) {
                ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
                dailyTaskAd.showRewardVideoAd(activity);
            } else {
                RewardVideoManager.getInstance().showDailyTaskAd(activity);
            }
        }
    }

    /**
     * Mirrors the open and daily red-packet show methods. The activity is stored for the close
     * handler or cleared on fallback.
     */
    public void showSmallRedPacketAd(Activity activity) {
        ToastUtil2.showLong(activity, "观看30秒完整视频，即可领取奖励～");
        this.activity = activity;
        if (smallRedPacketAd != null && !activity.isFinishing()) {
            smallRedPacketAd.showRewardVideoAd(activity);
        } else {
            this.activity = null;
            RewardVideoManager.getInstance().showSmallRedPacketAd(activity);
        }
    }
}
