/*
 * Drives eight rewarded-video placements from one lazily created singleton, each built the same
 * way: a RewardVideoAD object, loaded and cached flags, and a listener field with a setter. A
 * caller first runs a load method with an Activity. The SDK then calls onADLoad and onVideoCached,
 * which set the flags. The matching show method calls showAD only when both flags are set, the ad
 * exists and has not been shown, and at least one second of validity remains; it then clears the
 * flags. On close, the placement's listener gets onResult with a fixed key string: six placements
 * send it only when onVideoComplete came first, while the video and lottery placements send it on
 * every close.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;

import java.util.Locale;
import java.util.Map;

/**
 * 优量汇激励视频管理器
 */
public class RewardVideoManager {

    /**
     * Created on the first getInstance call and kept afterwards; every placement's ad object,
     * flags and listener live in this one object, so a load started from one Activity and a show
     * from another work on the same ad.
     */
    private static RewardVideoManager instance;
    private RewardVideoManager(){}
    /**
     * Tests for null before and after taking the class lock, so the lock is only taken while no
     * instance exists yet.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null){
            synchronized (RewardVideoManager.class) {
                if (instance == null){
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Daily red packet state. The loaded and cached flags are set by SDK callbacks and cleared by
     * showDailyRedPacketAd. The completed flag is set by onVideoComplete and consumed by
     * onADClose, so the listener hears only about plays that ran to the end.
     */
    private RewardVideoAD dailyRedPacketAd;
    private boolean dailyRedPacketLoaded;
    private boolean dailyRedPacketCompleted;
    private boolean dailyRedPacketCached;
    /**
     * Public and also set through setDailyRedPacketListener; while it is null a finished play is
     * only logged on close.
     */
    public DailyRedPacketListener dailyRedPacketListener;
    /**
     * Replaces any earlier ad object for this placement and starts a new request. The flags are
     * not reset here; they change only when the new ad's callbacks arrive. The anonymous listener
     * reads dailyRedPacketAd through the field, so it always sees the object assigned last.
     */
    public void loadDailyRedPacketAd(final Activity activity) {
        dailyRedPacketAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_1", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                dailyRedPacketLoaded = true;
                // getExpireTimestamp is on the elapsedRealtime clock, as the show check compares
                // the two. Adding its distance from now to the wall clock gives a printable date.
                // With elapsedRealtime 50,000 and an expiry of 1,850,000, the log shows the
                // current time plus 1,800,000 ms, thirty minutes ahead.
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + dailyRedPacketAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                // showDailyRedPacketAd needs this flag as well as the loaded one, so an ad that
                // has loaded but whose video is not yet cached is refused.
                dailyRedPacketCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                // Show, expose and reward events only log; none of them touches a flag or the
                // listener.
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // Set first so that onADClose, which follows, can tell a finished play from one
                // closed early.
                dailyRedPacketCompleted = true;
                // Asks the RewardVideoAdManager singleton, whose load call takes no Activity, to
                // load its daily red packet ad while the viewer is still on this one.
                RewardVideoAdManager.getInstance().loadDailyRedPacketAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Consumes the completed flag, clearing it whether or not a listener is set. One
                // finished play therefore yields at most one onResult, and val is always false for
                // this placement.
                if (dailyRedPacketCompleted) {
                    dailyRedPacketCompleted = false;
                    if (dailyRedPacketListener != null) {
                        dailyRedPacketListener.onResult("优量汇每日红包配置看视频", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                // Builds the same text for the log and for AnalyticsHelper, where it is prefixed
                // with the position id. No flag is cleared, so the loaded and cached values stay
                // as they were.
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_1===" + error);
            }
        }, true);
        // Starts the asynchronous request. Results arrive only through the listener above, so on
        // return the caller cannot tell whether the ad is ready.
        dailyRedPacketAd.loadAD();
    }

    /**
     * All eight callback interfaces share this shape: a fixed key naming the placement, a boolean
     * that only the daily task placement fills with a real value, and an entry that every call
     * site here passes as null.
     */
    public interface DailyRedPacketListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    /**
     * Keeps only the latest callback; a second call replaces the first, and passing null stops
     * close reports.
     */
    public void setDailyRedPacketListener(DailyRedPacketListener callback) {
        dailyRedPacketListener = callback;
    }

    /**
     * Open red packet state, with the same life cycle as the daily red packet placement but its
     * own flags and listener.
     */
    private RewardVideoAD openRedPacketAd;
    private boolean openRedPacketLoaded;
    private boolean openRedPacketCompleted;
    private boolean openRedPacketCached;
    public OpenRedPacketListener openRedPacketListener;
    /**
     * Uses the second position id; replaces openRedPacketAd, and the flags wait for the new ad's
     * callbacks.
     */
    public void loadOpenRedPacketAd(final Activity activity) {
        openRedPacketAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_2", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                openRedPacketLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + openRedPacketAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                openRedPacketCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // Marks the play finished for onADClose, then asks RewardVideoAdManager to load
                // its open red packet ad.
                openRedPacketCompleted = true;
                RewardVideoAdManager.getInstance().loadOpenRedPacketAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Only a play that reached onVideoComplete reports; an early close logs and sends
                // nothing.
                if (openRedPacketCompleted) {
                    openRedPacketCompleted = false;
                    if (openRedPacketListener != null) {
                        openRedPacketListener.onResult("优量汇每日红包开启视频红包", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_2===" + error);
            }
        }, true);
        openRedPacketAd.loadAD();
    }

    public interface OpenRedPacketListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public void setOpenRedPacketListener(OpenRedPacketListener callback) {
        openRedPacketListener = callback;
    }

    /**
     * Big red packet state. It requests the same position id as the open and small red packet
     * placements, but it keeps its own ad object, flags and listener, so the three load and show
     * separately.
     */
    private RewardVideoAD bigRedPacketAd;
    private boolean bigRedPacketLoaded;
    private boolean bigRedPacketCompleted;
    private boolean bigRedPacketCached;
    public BigRedPacketListener bigRedPacketListener;
    public void loadBigRedPacketAd(final Activity activity) {
        bigRedPacketAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_2", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                bigRedPacketLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + bigRedPacketAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                bigRedPacketCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // Marks completion for the close report and starts a load of the big red packet ad
                // on RewardVideoAdManager.
                bigRedPacketCompleted = true;
                RewardVideoAdManager.getInstance().loadBigRedPacketAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Reports under its own key only after a completed play, and clears the flag for
                // the next one.
                if (bigRedPacketCompleted) {
                    bigRedPacketCompleted = false;
                    if (bigRedPacketListener != null) {
                        bigRedPacketListener.onResult("优量汇上面的大红包领取", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_2===" + error);
            }
        }, true);
        bigRedPacketAd.loadAD();
    }

    public interface BigRedPacketListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public void setBigRedPacketListener(BigRedPacketListener callback) {
        bigRedPacketListener = callback;
    }

    /**
     * Small red packet state, following the same pattern: a completed flag gates the close report,
     * and a completed play reloads through RewardVideoAdManager.
     */
    private RewardVideoAD smallRedPacketAd;
    private boolean smallRedPacketLoaded;
    private boolean smallRedPacketCompleted;
    private boolean smallRedPacketCached;
    public SmallRedPacketListener smallRedPacketListener;
    public void loadSmallRedPacketAd(final Activity activity) {
        smallRedPacketAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_2", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                smallRedPacketLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + smallRedPacketAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                smallRedPacketCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // Set before the reload and the toast so that the following onADClose reports this
                // play.
                smallRedPacketCompleted = true;
                RewardVideoAdManager.getInstance().loadSmallRedPacketAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // An early close leaves the flag false, so nothing is reported.
                if (smallRedPacketCompleted) {
                    smallRedPacketCompleted = false;
                    if (smallRedPacketListener != null) {
                        smallRedPacketListener.onResult("优量汇每日红包点击小红包看视频", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_2===" + error);
            }
        }, true);
        smallRedPacketAd.loadAD();
    }

    public interface SmallRedPacketListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public void setSmallRedPacketListener(SmallRedPacketListener callback) {
        smallRedPacketListener = callback;
    }

    /**
     * General video state. Unlike the red packet placements it keeps no completed flag, and
     * neither its completion nor its show method starts another load, so the caller must call
     * loadVideoAd again after each play.
     */
    private RewardVideoAD videoAd;
    private boolean videoAdLoaded;
    private boolean videoAdCached;
    public VideoCallbackListener videoAdListener;
    public void loadVideoAd(final Activity activity) {
        videoAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_3", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                videoAdLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + videoAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                videoAdCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
                // getExts is read on click only to log its clickUrl entry; the value is cast to
                // String.
                Map<String, ?> info = videoAd.getExts();
                String clickUrl = (String) info.get("clickUrl");
                Logger.error("优量汇广告被点击","onADClick clickUrl: " + clickUrl);
            }

            @Override
            public void onVideoComplete() {
                // Only a toast and a log; with no completion flag, nothing ties this event to the
                // close report.
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Reports on every close, whether the video ran to the end or was closed early,
                // always with val false.
                if (videoAdListener != null) {
                    videoAdListener.onResult("看视频回调event", false, null);
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_3===" + error);
            }
        }, true);
        videoAd.loadAD();
    }

    /**
     * Lottery state, working like the general video placement: every close is reported under the
     * key newLottery, and nothing here reloads it.
     */
    private RewardVideoAD lotteryAd;
    private boolean lotteryAdLoaded;
    private boolean lotteryAdCached;
    public LotteryListener lotteryListener;
    public void loadLotteryAd(final Activity activity) {
        lotteryAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_4", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                lotteryAdLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + lotteryAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                lotteryAdCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
                // Same click logging as the general video placement, reading the lottery ad's
                // extras.
                Map<String, ?> info = lotteryAd.getExts();
                String clickUrl = (String) info.get("clickUrl");
                Logger.error("优量汇广告被点击","onADClick clickUrl: " + clickUrl);
            }

            @Override
            public void onVideoComplete() {
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                if (lotteryListener != null) {
                    // Sent even for a play closed before onVideoComplete.
                    lotteryListener.onResult("newLottery", false, null);
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_4===" + error);
            }
        }, true);
        lotteryAd.loadAD();
    }

    /**
     * New year state, following the red packet pattern: a completed flag gates the close report,
     * and a completed play reloads through RewardVideoAdManager.
     */
    private RewardVideoAD newYearAd;
    private boolean newYearAdLoaded;
    private boolean newYearAdCompleted;
    private boolean newYearAdCached;
    public NewYearRedPacketListener newYearListener;
    public void loadNewYearAd(final Activity activity) {
        newYearAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_5", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                newYearAdLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + newYearAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                newYearAdCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // Must be set here, because onADClose reports only plays that reached this point.
                newYearAdCompleted = true;
                RewardVideoAdManager.getInstance().loadNewYearAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Consumes the flag so that a later early close of another play does not report
                // again.
                if (newYearAdCompleted) {
                    newYearAdCompleted = false;
                    if (newYearListener != null) {
                        newYearListener.onResult("优量汇新年红包看视频", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_5===" + error);
            }
        }, true);
        newYearAd.loadAD();
    }

    public interface VideoCallbackListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public interface LotteryListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public interface NewYearRedPacketListener {
        /**
         * @param key     要处理的key
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    /**
     * Each setter keeps one callback per placement; setting again replaces it.
     */
    public void setVideoAdListener(VideoCallbackListener callback) {
        videoAdListener = callback;
    }

    public void setLotteryListener(LotteryListener callback) {
        lotteryListener = callback;
    }

    public void setNewYearListener(NewYearRedPacketListener callback) {
        newYearListener = callback;
    }

    /**
     * Daily task state. It adds a clicked flag so the close report can tell the listener whether
     * the viewer tapped the ad during the play.
     */
    private RewardVideoAD dailyTaskAd;
    private boolean dailyTaskAdLoaded;
    private boolean dailyTaskAdCompleted;
    private boolean dailyTaskAdCached;
    private boolean dailyTaskAdClicked;
    public DailyTaskListener dailyTaskListener;
    /**
     * Uses the sixth position id. The object assigned here is set to null on every close, so this
     * method must run again before each showDailyTaskAd.
     */
    public void loadDailyTaskAd(final Activity activity) {
        dailyTaskAd = new RewardVideoAD(activity, "YOUR_GDT_POS_ID_6", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                dailyTaskAdLoaded = true;
                String load = "load ad success ! expireTime = " + new java.util.Date
                        (System.currentTimeMillis() + dailyTaskAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功","onADLoad---" + load);
            }

            @Override
            public void onVideoCached() {
                dailyTaskAdCached = true;
                Logger.error("优量汇视频素材缓存成功","onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示","onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光","onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励","onReward");
            }

            @Override
            public void onADClick() {
                Map<String, ?> info = dailyTaskAd.getExts();
                String clickUrl = (String) info.get("clickUrl");
                Logger.error("优量汇广告被点击","onADClick clickUrl: " + clickUrl);
                // Set after logging, and it stays true until onADClose clears it, so a tap at any
                // point before close counts.
                dailyTaskAdClicked = true;
            }

            @Override
            public void onVideoComplete() {
                // onADClose reports, and passes on the clicked flag, only for plays that reached
                // this point.
                dailyTaskAdCompleted = true;
                RewardVideoAdManager.getInstance().initAdNative();
                // This loads the other SDK's daily task ad again, before the toast and the close callback.
                RewardVideoAdManager.getInstance().loadDailyTaskAd();
                ToastUtil2.showMessage(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Only a completed play reports.
                if (dailyTaskAdCompleted) {
                    dailyTaskAdCompleted = false;
                    if (dailyTaskListener != null) {
                        // val carries the click. For example, a viewer who taps the ad mid-play
                        // and then watches to the end yields onResult with true; one who never
                        // taps yields false.
                        dailyTaskListener.onResult("今日任务看视频回调", dailyTaskAdClicked, null);
                        dailyTaskAdClicked = false;
                    }
                }
                // A play closed before it completed clears its click as well.
                dailyTaskAdClicked = false;
                // Drops the ad object after every close, so showDailyTaskAd's null check refuses
                // until loadDailyTaskAd assigns a new one.
                dailyTaskAd = null;
                Logger.error("优量汇视频广告被关闭","onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.error("优量汇广告流程出错","onError----" + error);
                AnalyticsHelper.reportOptimizedVideoError(YdApplication.getInstance(), "YOUR_GDT_POS_ID_6===" + error);
            }
        }, true);
        dailyTaskAd.loadAD();
    }

    public interface DailyTaskListener {
        /**
         * @param key     要处理的key
         * @param val     是否点击过广告
         * @param entry   扩展参数entry
         */
        void onResult(String key, boolean val, Object entry);
    }

    public void setDailyTaskListener(DailyTaskListener callback) {
        dailyTaskListener = callback;
    }

    /**
     * Shows only when the Activity is still alive, both flags are set, the ad exists and hasShown
     * is false. Any other state shows the failure toast and asks RewardVideoAdManager to load
     * instead.
     */
    public void showDailyRedPacketAd(Activity activity) {
        // A finishing Activity returns with no toast and no load.
        if (activity.isFinishing()) {
            return;
        }
        if (!dailyRedPacketLoaded || !dailyRedPacketCached || dailyRedPacketAd == null || dailyRedPacketAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            // loadDailyRedPacketAd is also called from onVideoComplete. The mark therefore happens
            // whether the video plays to the end or cannot be shown at all.
            RewardVideoAdManager.getInstance().loadDailyRedPacketAd();
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < dailyRedPacketAd.getExpireTimestamp() - 1000) {
            // Reached only with more than one second left before expiry. With an expiry of
            // 1,850,000, a call at elapsedRealtime 1,848,999 gets here, while one at 1,849,000
            // takes the else branch.
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            dailyRedPacketAd.showAD();
            // Clearing both flags right after showAD makes every later call fail the first check
            // until new onADLoad and onVideoCached callbacks arrive.
            dailyRedPacketLoaded = false;
            dailyRedPacketCached = false;
        } else {
            // The expired ad is not shown and the flags stay set, so a later call repeats this
            // expiry check on the same object.
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadDailyRedPacketAd();
        }
    }

    /**
     * Same checks and failure handling as showDailyRedPacketAd, for the open red packet placement.
     */
    public void showOpenRedPacketAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!openRedPacketLoaded || !openRedPacketCached || openRedPacketAd == null || openRedPacketAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadOpenRedPacketAd();
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < openRedPacketAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            openRedPacketAd.showAD();
            openRedPacketLoaded = false;
            openRedPacketCached = false;
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadOpenRedPacketAd();
        }
    }

    /**
     * Same checks and failure handling as showDailyRedPacketAd, for the big red packet placement.
     */
    public void showBigRedPacketAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!bigRedPacketLoaded || !bigRedPacketCached || bigRedPacketAd == null || bigRedPacketAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadBigRedPacketAd();
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < bigRedPacketAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            bigRedPacketAd.showAD();
            bigRedPacketLoaded = false;
            bigRedPacketCached = false;
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadBigRedPacketAd();
        }
    }

    /**
     * Same checks and failure handling as showDailyRedPacketAd, for the small red packet
     * placement.
     */
    public void showSmallRedPacketAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!smallRedPacketLoaded || !smallRedPacketCached || smallRedPacketAd == null || smallRedPacketAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadSmallRedPacketAd();
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < smallRedPacketAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            smallRedPacketAd.showAD();
            smallRedPacketLoaded = false;
            smallRedPacketCached = false;
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadSmallRedPacketAd();
        }
    }

    /**
     * Unlike the red packet show methods, a failed check here only shows the toast and loads
     * nothing.
     */
    public void showVideoAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!videoAdLoaded || !videoAdCached || videoAd == null || videoAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < videoAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            videoAd.showAD();
            videoAdLoaded = false;
            videoAdCached = false;
        }
    }

    /**
     * Same as showVideoAd, for the lottery placement: no load on failure, and nothing visible when
     * the ad has expired.
     */
    public void showLotteryAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!lotteryAdLoaded || !lotteryAdCached || lotteryAd == null || lotteryAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < lotteryAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            lotteryAd.showAD();
            lotteryAdLoaded = false;
            lotteryAdCached = false;
        }
    }

    /**
     * Same checks and failure handling as showDailyRedPacketAd, though its toast names no video
     * length.
     */
    public void showNewYearAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!newYearAdLoaded || !newYearAdCached || newYearAd == null || newYearAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadNewYearAd();
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < newYearAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看完整视频，即可领取奖励～");
            newYearAd.showAD();
            newYearAdLoaded = false;
            newYearAdCached = false;
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoAdManager.getInstance().loadNewYearAd();
        }
    }

    /**
     * Like showVideoAd, it never loads and ignores an expired ad without a toast. After any close
     * it also refuses until loadDailyTaskAd runs, because onADClose sets dailyTaskAd to null.
     */
    public void showDailyTaskAd(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (!dailyTaskAdLoaded || !dailyTaskAdCached || dailyTaskAd == null || dailyTaskAd.hasShown()) {
            ToastUtil2.showNonEmptyMessage(activity, "视频加载失败，可稍后再试或联系客服处理～");
            return;
        }
        // 仅在广告未过期时展示
        if (SystemClock.elapsedRealtime() < dailyTaskAd.getExpireTimestamp() - 1000) {
            ToastUtil2.showMessage(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            dailyTaskAd.showAD();
            dailyTaskAdLoaded = false;
            dailyTaskAdCached = false;
        }
    }
}
