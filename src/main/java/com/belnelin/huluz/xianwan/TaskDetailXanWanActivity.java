/*
 * Shows the detail page of one trial task, identified by an integer read from the launching
 * Intent, and lets the user start it by launching, downloading or opening its app. onCreate
 * inflates the binding, reads dataId and sets up the views, then asks for permissions; once they
 * are granted, onRefresh calls loadAdInfo, stores the response in adResult and draws it with
 * renderAdInfo. Every remote URL carries the same device, user and task parameters plus a keycode
 * from buildSignKey, so dataId must be set before any request. The main button either launches the
 * installed package or calls handleAdClick, which starts a FileDownloader task in startDownload or
 * hands a URL to the browser. A pause marks the page for reloading on the next resume, and
 * destroying the page pauses the download.
 */
package com.belnelin.huluz.xianwan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.Md5Util;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.binding.ActivityXianwanDetailBinding;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;
import com.belnelin.huluz.xianwan.entity.XianwanDownUrlResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 闲玩任务详情页
 */
public class TaskDetailXanWanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so
     * nothing that touches views may run before onCreate assigns it.
     */
    private ActivityXianwanDetailBinding binding;
    /**
     * Last non-null detail response, null until the first load returns. setActionButton and the
     * download listener read adResult.ADInfo without their own null check, so they rely on a
     * render having happened first.
     */
    private XianwanBaseResult adResult;
    /**
     * Most recent task created by startDownload; its id is kept separately in downloadTaskId for
     * pausing.
     */
    BaseDownloadTask downloadTask;

    /**
     * Target file of the latest download, assigned only after the path passes the directory check
     * in startDownload.
     */
    public String apkPath;
    /**
     * Click response that asked for an in-app download; startDownload reads its package name and
     * URL, so it is assigned just before that call.
     */
    public XianwanDownUrlResult downUrlResult;
    /**
     * Id returned when FileDownloader starts the task; it stays 0 until a download has begun, and
     * stopDownload pauses whatever id it holds.
     */
    public int downloadTaskId = 0;

    /**
     * Set on the first scroll event so the strategy icon slides out only once per activity
     * instance.
     */
    private boolean scrollAnimPlayed;
    /**
     * Latest vertical scroll offset, compared with the status bar height to choose the title bar
     * style.
     */
    private int scrollY;
    /**
     * The three tab fragments are created on the first render that has data for them and then
     * reused; later refreshes update them in place instead of adding them to fragments again.
     */
    private XianwanTaskRewardFragment rewardFragment;
    private XianwanTaskChongzhiFragment rechargeFragment;
    private XianwanTaskFuliFragment welfareFragment;
    /**
     * Whether the extra detail section is visible; flipped on each tap of the expand row.
     */
    private boolean detailExpanded;
    /**
     * Task name from the last response, put into the title bar once the user scrolls past the
     * header.
     */
    private String adName;
    /**
     * Raw JSON of the first config tag loaded in setupPosTracker, forwarded unchanged to the
     * navigator when the floating entry is tapped.
     */
    private String jumpData;
    /**
     * Task id from the Intent extra, 0 when the extra is missing; it is sent as adid in every
     * request and is part of the signed string.
     */
    private int dataId;
    /**
     * Whether the scrolled-down title style is applied, so that styling runs once per crossing
     * instead of on every scroll event.
     */
    private boolean titleShown;

    // ──────────────────── 权限申请 ────────────────────

    /**
     * 申请读取手机状态和读写文件权限后再加载数据
     */
    private void requestPermissions() {
        // Two permissions, each with a label shown to the user; the base class check answers
        // through the callback, so loading starts only from onGranted.
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));

        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The loading indicator shown here is hidden again by loadAdInfo, either in
                // handleFinish or on its logged-out branch.
                showLoading(activity);
                onRefresh();
            }

            @Override
            public void onDenied() {
                // A denial closes the page, so no detail request is ever sent.
                finish();
            }
        });
    }

    // ──────────────────── 加载广告信息 ────────────────────

    /**
     * 请求广告详情接口
     */
    private void loadAdInfo() {
        // A logged-out user gets no request: the loading indicator is hidden and the login page
        // opened.
        if (RequestHelper.isLoggedIn()) {
            // 拼接 query string
            String query = String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2",
                    Build.VERSION.SDK,
                    YdApplication.getInstance().getString("android_imei"),
                    TaskDialogHelper.getInstance().getPlatformId(),
                    YdApplication.getInstance().getDeviceId_2(),
                    YdApplication.getInstance().getUserInfo().userId,
                    dataId);
            // keycode is an MD5 over the same device, platform, user and task values that go into
            // the query, plus a key from TaskDialogHelper, so a change to either side (for example
            // another dataId) changes the signature.
            String keycode = buildSignKey();
            String url = "https://h5.17xianwan.com/try/API/try_api_adInfo?" + query + "&keycode=" + keycode;
            Logger.error("闲玩请求详情地址", url);
            // Asynchronous GET; adResult is not updated when this method returns but later, inside
            // handleResult.
            com.belnelin.huluz.util.HttpHelper.getAsync(url, new com.belnelin.huluz.xianwan.request.XianwanResponseHandler(activity, XianwanBaseResult.class) {
                @Override
                public void handleFailure() {
                    super.handleFailure();
                }

                @Override
                public void handleFinish() {
                    // Stops both the pull-to-refresh spinner and the loading indicator shown by
                    // onGranted, onClickRefresh or onResume.
                    super.handleFinish();
                    finishRefresh();
                    hideLoading();
                }

                @Override
                public void handleResult(XianwanBaseResult result) {
                    super.handleResult(result);
                    // A null result leaves the previous adResult and everything already on screen
                    // untouched.
                    if (result != null) {
                        adResult = result;
                        renderAdInfo();
                    }
                }
            });
        } else {
            hideLoading();
            ActivityNavigator.openLogin(activity, "");
        }
    }

    /**
     * 处理广告点击（获取下载地址）
     */
    private void handleAdClick() {
        // Same parameters as the detail request with an action and ctype added, signed with the
        // same keycode; logged-out users are sent to login without a request.
        if (RequestHelper.isLoggedIn()) {
            String query = String.format("action=UserClick&ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&ctype=1",
                    Build.VERSION.SDK,
                    YdApplication.getInstance().getString("android_imei"),
                    TaskDialogHelper.getInstance().getPlatformId(),
                    YdApplication.getInstance().getDeviceId_2(),
                    YdApplication.getInstance().getUserInfo().userId,
                    dataId);
            String keycode = buildSignKey();
            String url = "https://h5.17xianwan.com/try/API/try_api_adClick?" + query + "&keycode=" + keycode;

            Logger.error("闲玩请求详情地址下载地址", url);

            com.belnelin.huluz.util.HttpHelper.getAsync(url, new com.belnelin.huluz.xianwan.request.DownUrlResponseHandler(activity, XianwanDownUrlResult.class) {
                @Override
                public void handleFailure() {
                    super.handleFailure();
                }

                @Override
                public void handleFinish() {
                    super.handleFinish();
                    // Only the loading indicator shown by onClickPrimary needs hiding; this
                    // request has no refresh spinner.
                    hideLoading();
                }

                @Override
                public void handleResult(XianwanDownUrlResult result) {
                    super.handleResult(result);
                    if (result != null) {
                        // Only status 0 goes on; any other status shows the message from the
                        // response.
                        if (result.getStatus() == 0) {
                            // Down type "0" stores the response and downloads inside the app; any
                            // other value hands the app URL to whatever activity handles
                            // ACTION_VIEW.
                            if ("0".equals(result.getDownType())) {
                                downUrlResult = result;
                                startDownload();
                            } else {
                                // 启动浏览器
                                Uri uri = Uri.parse(result.getAPPUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(activity, result.getMsg());
                        }
                    }
                }
            });

        } else {
            ActivityNavigator.openLogin(activity, "");
        }
    }

    // ──────────────────── 点击事件绑定 ────────────────────

    private void bindClickListeners() {
        // Each tap target is wired to a private handler by method reference; the two strategy
        // icons both lead to openCplStrategy(1).
        binding.progressView.setOnClickListener(this::onClickPrimary);
        binding.tvRefresh.setOnClickListener(this::onClickRefresh);
        binding.llTabReward.setOnClickListener(this::onClickAwardTab0);
        binding.llTabRecharge.setOnClickListener(this::onClickAwardTab1);
        binding.llTabWelfare.setOnClickListener(this::onClickAwardTab2);
        binding.ivStrategySmall.setOnClickListener(this::onClickWelfareTab);
        binding.ivStrategy.setOnClickListener(this::onClickHelp);
        binding.llExpand.setOnClickListener(this::onClickToggleExpand);
    }

    // ──────────────────── 填充界面数据 ────────────────────

    @SuppressLint("SetTextI18n")
    private void renderAdInfo() {
        // Does nothing until a response has been stored.
        if (adResult != null) {
            // 安卓版本支持
            if (adResult.supportAndroidQ) {
                binding.tvAndroidQ.setText("支持安卓10");
            } else {
                binding.tvAndroidQ.setText("暂不支持安卓10");
            }

            // Shows this app's user id next to the user id returned by the remote service.
            binding.tvUserId.setText(YdApplication.getInstance().getUserInfo().userId + "");
            binding.tvXianwanUserId.setText(adResult.userId + "");

            if (adResult.ADInfo != null) {
                //判断有多少个tag
                List<String> awardName = adResult.ADInfo.awardName;
                // Tabs are rebuilt only when the response names at least one tab; otherwise the
                // existing tabs and fragments stay as they were.
                if (awardName != null && awardName.size() > 0) {
                    try {
                        // All three tabs start hidden and each is revealed only for a non-empty
                        // list, so the visibility checks below tell which tabs come before the
                        // current one.
                        hideViews(binding.llTabReward, binding.llTabRecharge, binding.llTabWelfare);
                        // 创建奖励列表Fragment
                        if (adResult.ADInfo.awardList != null) {
                            //奖励试玩
                            List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> award0 = adResult.ADInfo.awardList.award0;
                            if (award0 != null && award0.size() > 0) {
                                // On the first render the fragment receives its list as Gson JSON
                                // in its arguments and is appended to fragments; on a refresh the
                                // existing fragment is updated only if isReady returns true,
                                // otherwise the new list is not shown.
                                if (rewardFragment == null) {
                                    rewardFragment = new XianwanTaskRewardFragment();
                                    fragments.add(rewardFragment);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.belnelin.huluz.key_data", new com.google.gson.Gson().toJson(adResult.ADInfo.awardList.award0));
                                    rewardFragment.setArguments(bundle);
                                } else if (rewardFragment.isReady()) {
                                    rewardFragment.showAwards(adResult.ADInfo.awardList.award0);
                                }

                                showViews(binding.llTabReward);
                                // The reward tab, when present, is always first, takes
                                // awardName[0] and starts selected.
                                binding.tvTabReward.setText(adResult.ADInfo.awardName.get(0));
                                binding.tvTabReward.setSelected(true);
                                binding.lineTabReward.setSelected(true);
                                binding.tvTabRecharge.setSelected(false);
                                binding.lineTabRecharge.setSelected(false);
                                binding.tvTabWelfare.setSelected(false);
                                binding.lineTabWelfare.setSelected(false);
                            }

                            //充值

                            List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity> award1 = adResult.ADInfo.awardList.award1;
                            if (award1 != null && award1.size() > 0) {
                                if (rechargeFragment == null) {
                                    rechargeFragment = new XianwanTaskChongzhiFragment();
                                    fragments.add(rechargeFragment);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.belnelin.huluz.key_data", new com.google.gson.Gson().toJson(adResult.ADInfo.awardList.award1));
                                    rechargeFragment.setArguments(bundle);
                                } else if (rechargeFragment.isReady()) {
                                    rechargeFragment.showAwards(adResult.ADInfo.awardList.award1);
                                }

                                // With the reward tab hidden, recharge is the first tab, so it
                                // takes awardName[0] and the selection; otherwise it takes
                                // awardName[1] when the list has two or more names.
                                if (binding.llTabReward.getVisibility() == View.GONE) {
                                    binding.tvTabRecharge.setText(adResult.ADInfo.awardName.get(0));
                                    binding.tvTabReward.setSelected(false);
                                    binding.lineTabReward.setSelected(false);
                                    binding.tvTabRecharge.setSelected(true);
                                    binding.lineTabRecharge.setSelected(true);
                                    binding.tvTabWelfare.setSelected(false);
                                    binding.lineTabWelfare.setSelected(false);
                                } else {
                                    if (adResult.ADInfo.awardName.size() > 1) {
                                        binding.tvTabRecharge.setText(adResult.ADInfo.awardName.get(1));
                                    }
                                }
                                showViews(binding.llTabRecharge);
                            }


                        }

                        //福利
                        List<XianwanBaseResult.ActivityList> activityList = adResult.activityList;
                        if (activityList != null && activityList.size() > 0) {
                            if (welfareFragment == null) {
                                welfareFragment = new XianwanTaskFuliFragment();
                                fragments.add(welfareFragment);
                                Bundle bundle = new Bundle();
                                bundle.putString("com.belnelin.huluz.key_data", new com.google.gson.Gson().toJson(adResult.activityList));
                                welfareFragment.setArguments(bundle);
                            } else if (welfareFragment.isReady()) {
                                welfareFragment.showActivities(adResult.activityList);
                            }

                            // Label choice by visibility: both earlier tabs hidden gives
                            // awardName[0] plus the selection; only recharge hidden gives
                            // awardName[1]; otherwise awardName[2], each only when the list is
                            // long enough.
                            if (binding.llTabReward.getVisibility() == View.GONE && binding.llTabRecharge.getVisibility() == View.GONE) {
                                binding.tvTabWelfare.setText(adResult.ADInfo.awardName.get(0));
                                binding.tvTabReward.setSelected(false);
                                binding.lineTabReward.setSelected(false);
                                binding.tvTabRecharge.setSelected(false);
                                binding.lineTabRecharge.setSelected(false);
                                binding.tvTabWelfare.setSelected(true);
                                binding.lineTabWelfare.setSelected(true);
                            } else if (binding.llTabRecharge.getVisibility() == View.GONE) {
                                if (adResult.ADInfo.awardName.size() > 1) {
                                    binding.tvTabWelfare.setText(adResult.ADInfo.awardName.get(1));
                                }
                            } else {
                                if (adResult.ADInfo.awardName.size() > 2) {
                                    binding.tvTabWelfare.setText(adResult.ADInfo.awardName.get(2));
                                }
                            }
                            showViews(binding.llTabWelfare);
                        }
                    } catch (Exception e) {
                        // Any exception while building tabs is sent through MobclickAgent with a
                        // prefixed message and printed; the rest of the page still renders.
                        com.umeng.analytics.MobclickAgent.reportError(activity, "闲玩原生对接" + e.getMessage());
                        e.printStackTrace();
                    }

                    // Fragments sit in the order they were added (reward, recharge, welfare, each
                    // only if present), so index 0 matches the first visible tab.
                    if (fragments.size() > 0) {
                        switchFragment(0);
                    }
                }

                //基本信息

                if (adResult.ADInfo.baseInfo != null) {
                    //注册状态
                    binding.tvRegStatus.setText(adResult.ADInfo.baseInfo.appReg ? "试玩信息" : "还未注册");
                    //计算截止时间
                    if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.stopTime)
                            && StringUtil.isNotBlank(adResult.ADInfo.baseInfo.nowDate)) {
                        // Both strings go through TimeUtils.toMillis and the difference is cut to
                        // whole days; a gap of 2.5 days gives 2, and anything below one day leaves
                        // the day views as they were.
                        long stopTimeStamp = TimeUtils.toMillis(adResult.ADInfo.baseInfo.stopTime);
                        long nowTimeStamp = TimeUtils.toMillis(adResult.ADInfo.baseInfo.nowDate);
                        int days = (int) ((stopTimeStamp - nowTimeStamp) / 1000 / 60 / 60 / 24);
                        if (days > 0) {
                            String daysStr = String.valueOf(days);
                            // Two or more digits are split: 15 shows "1" and "5", 123 shows "1"
                            // and "23"; a single digit sets only tvDay1, so tvDay2 keeps its
                            // previous text.
                            if (daysStr.length() > 1) {
                                binding.tvDay1.setText(daysStr.substring(0, 1));
                                binding.tvDay2.setText(daysStr.substring(1));
                            } else {
                                binding.tvDay1.setText(daysStr.substring(0, 1));
                            }
                        }
                    }

                    //名称
                    if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.adName)) {
                        adName = adResult.ADInfo.baseInfo.adName;
                        binding.tvName.setText(adName);
                    }

                    //图片
                    if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.imgUrl)) {
                        ImageLoader2.load(binding.ivIcon, Uri.parse(adResult.ADInfo.baseInfo.imgUrl));
                    }

                    //奖励
                    if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.appAMoney)) {
                        // Every 元 character is removed so only the amount is displayed.
                        binding.tvMoney.setText(adResult.ADInfo.baseInfo.appAMoney.replace("元", ""));
                    }
                    //大小
                    if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.appSize)) {
                        binding.tvSize.setText(adResult.ADInfo.baseInfo.appSize);
                    }
                    //描述
                    final com.zzhoujay.richtext.c_2.b_2 buildings = com.zzhoujay.richtext.b_2
                            .k(adResult.ADInfo.baseInfo.appShowMsg);
                    buildings.d(new com.zzhoujay.richtext.f.k() {
                        // The callback receives the tapped URL: the exact reload script string
                        // reloads the page, any other value opens the strategy page with type 2,
                        // and true is returned in both cases.
                        @Override
                        public boolean a(String itemUrl) {
                            // 处理自定义的点击事件，返回true表示拦截事件，否则返回false
                            if ("javascript:window.location.reload();".equals(itemUrl)) {
                                showLoading(activity);
                                onRefresh();
                            } else {
                                openCplStrategy(2);
                            }
                            return true;
                        }
                    });
                    buildings.c(binding.tvDesc);

                    //处理操作按钮
                    int limit = adResult.ADInfo.baseInfo.limit;
                    //不可用
                    if (limit == 1) {
                        // limit 1 shows the bottom bar with a disabled button; limit 0 is handled
                        // below; any other value leaves the bottom bar as it was.
                        binding.llBottom.setVisibility(View.VISIBLE);
                        setActionButton("您无法体验这个任务", false);
                    } else if (limit == 0) {
                        if (adResult.ADInfo.butInfo != null) {
                            // For limit 0 the bar appears only when button info exists;
                            // setActionButton then prefers butName over the text passed in.
                            binding.llBottom.setVisibility(View.VISIBLE);
                            //是否本地游戏
                            if (adResult.ADInfo.butInfo.isLocalAPP == 0) {
                                //游戏
                                if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.pageName)) {
                                    //判断是否安装
                                    if (TaskDialogHelper.getInstance().isPackageInstalled(activity, adResult.ADInfo.baseInfo.pageName)) {
                                        setActionButton("您无法体验这个任务", false);
                                    } else {
                                        setActionButton("立即试玩", true);
                                    }
                                    setActionButton("立即试玩", true);
                                }
                            } else {
                                // A non-zero isLocalAPP skips the installed-package check and
                                // enables the button.
                                setActionButton("立即试玩", true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the floating entry: restores its saved position, saves each new one, shows an icon
     * from remote config and forwards jumpData on tap.
     */
    private void setupPosTracker() {
        binding.flFloat.setOnClickListener(this::onClickJoinGame);

        // Each reported position is saved as "x|y", so 120 and 480 are stored as "120|480" and fed
        // back to setViewPosition on the next creation.
        binding.flFloat.setScreen((x, y) -> {
            String pos = x + "|" + y;
            YdApplication.getInstance().saveString("sp_shangjinsai_pos_xianwan", pos);
        });
        String pos = YdApplication.getInstance().getString("sp_shangjinsai_pos_xianwan");
        if (StringUtil.isNotBlank(pos)) {
            setViewPosition(pos, binding.flFloat);
        }

        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"page_game_shangjinsai"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                // Only the first tag is used; it is kept as raw JSON for the tap handler even when
                // parsing below fails.
                jumpData = tags.get(0);
                try {
                    JumpDataEntity jumpDataEntity = com.alibaba.fastjson.JSON.parseObject(jumpData, JumpDataEntity.class);
                    if (jumpDataEntity != null) {
                        if (StringUtil.isNotBlank(jumpDataEntity.aimIcon)) {
                            // aimIcon may hold several comma-separated URLs; only the first is
                            // loaded, as an animated GIF when it ends with .gif and as a still
                            // image otherwise.
                            String[] urls = jumpDataEntity.aimIcon.split(",");
                            // The entry is made visible only when an icon is configured; a parse
                            // failure is printed and leaves visibility unchanged.
                            binding.flFloat.setVisibility(View.VISIBLE);
                            if (!urls[0].endsWith(".gif")) {
                                Glide.with(activity).load(urls[0]).into(binding.ivFloat);
                            } else {
                                Glide.with(activity).asGif().load(urls[0]).into(binding.ivFloat);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagsError() {
                // The floating entry is hidden when the config cannot be loaded.
                binding.flFloat.setVisibility(View.GONE);
            }
        });
    }

    // ──────────────────── 点击回调 ────────────────────

    private void onClickPrimary(View view) {
        // The tap is reported for this task id before any check, so the report goes out even when
        // no response has loaded or pageName is blank.
        RequestHelper.reportTaskDown(dataId);
        //判断是否安裝了本应用 安装了就打开，否则就开始下载
        if (adResult != null && adResult.ADInfo != null && adResult.ADInfo.baseInfo != null) {
            if (StringUtil.isNotBlank(adResult.ADInfo.baseInfo.pageName)) {
                // An installed package is launched directly; otherwise loading is shown and
                // handleAdClick asks for the download URL, and its handleFinish hides the loading
                // indicator.
                if (TaskDialogHelper.getInstance().isPackageInstalled(activity, adResult.ADInfo.baseInfo.pageName)) {
                    TaskDialogHelper.getInstance().launchApp(activity, adResult.ADInfo.baseInfo.pageName);
                } else {
                    showLoading(activity);
                    handleAdClick();
                }
            }
        }
    }

    /**
     * Same as pull-to-refresh, but with the loading indicator shown first.
     */
    private void onClickRefresh(View view) {
        showLoading(activity);
        onRefresh();
    }

    private void onClickAwardTab0(View view) {
        binding.tvTabReward.setSelected(true);
        binding.lineTabReward.setSelected(true);
        binding.tvTabRecharge.setSelected(false);
        binding.lineTabRecharge.setSelected(false);
        binding.tvTabWelfare.setSelected(false);
        binding.lineTabWelfare.setSelected(false);
        switchFragment(0);
    }

    /**
     * Fragment indexes follow the visible tabs, so the recharge fragment is at index 1 only when
     * the reward tab comes before it; with reward hidden it is at index 0.
     */
    private void onClickAwardTab1(View view) {
        binding.tvTabReward.setSelected(false);
        binding.lineTabReward.setSelected(false);
        binding.tvTabRecharge.setSelected(true);
        binding.lineTabRecharge.setSelected(true);
        binding.tvTabWelfare.setSelected(false);
        binding.lineTabWelfare.setSelected(false);
        if (binding.llTabReward.getVisibility() == View.VISIBLE) {
            switchFragment(1);
        } else {
            switchFragment(0);
        }
    }

    /**
     * The welfare tab is treated as the last fragment in the list, whichever tabs come before it.
     */
    private void onClickAwardTab2(View view) {
        binding.tvTabReward.setSelected(false);
        binding.lineTabReward.setSelected(false);
        binding.tvTabRecharge.setSelected(false);
        binding.lineTabRecharge.setSelected(false);
        binding.tvTabWelfare.setSelected(true);
        binding.lineTabWelfare.setSelected(true);
        if (fragments.size() > 0) {
            switchFragment(fragments.size() - 1);
        }
    }

    /**
     * Both strategy icons open type 1, while the title bar's right button and the description
     * links open type 2.
     */
    private void onClickWelfareTab(View view) {
        openCplStrategy(1);
    }

    private void onClickHelp(View view) {
        openCplStrategy(1);
    }

    /**
     * Each tap flips detailExpanded, shows or hides the detail section and switches the label
     * between 收起 and 展开.
     */
    private void onClickToggleExpand(View view) {
        if (!detailExpanded) {
            detailExpanded = true;
            binding.llDetail.setVisibility(View.VISIBLE);
            binding.tvExpand.setText("收起");
        } else {
            detailExpanded = false;
            binding.llDetail.setVisibility(View.GONE);
            binding.tvExpand.setText("展开");
        }
    }

    private void onClickJoinGame(View view) {
        // jumpData is null until the config tags have loaded.
        ActivityNavigator.handleJumpData(activity, jumpData, "");
    }

    /**
     * 设置主操作按钮
     */
    private void setActionButton(String text, boolean enabled) {
        // A non-blank butName from the response always wins; the passed text is used only when
        // butName is blank.
        if (adResult.ADInfo.butInfo != null && StringUtil.isNotBlank(adResult.ADInfo.butInfo.butName)) {
            binding.progressView.setBtn(adResult.ADInfo.butInfo.butName);
        } else {
            binding.progressView.setBtn(text);
        }


        // enabled controls both clickability and the background colour, so a disabled button also
        // looks disabled.
        if (enabled) {
            binding.progressView.setEnabled(true);
            binding.progressView.setBgColor(getResources().getColor(R.color.progress_bg_enabled));
        } else {
            binding.progressView.setEnabled(false);
            binding.progressView.setBgColor(getResources().getColor(R.color.progress_bg_disabled));
        }
    }

    /**
     * 生成请求签名 keycode
     */
    public String buildSignKey() {
        // Concatenates with no separators, in this fixed order: "2", device id, the stored value
        // under "android_imei", SDK string, platform id, user id, dataId and the key from
        // TaskDialogHelper; changing any value or the order changes the MD5 that is returned.
        String tempkey =
                "2" +
                        YdApplication.getInstance().getDeviceId_2() +
                        YdApplication.getInstance().getString("android_imei") +
                        Build.VERSION.SDK +
                        TaskDialogHelper.getInstance().getPlatformId() +
                        YdApplication.getInstance().getUserInfo().userId +
                        dataId +
                        TaskDialogHelper.getInstance().getEncryptKey();

        return Md5Util.md5(tempkey);
    }

    /**
     * 打开奖励服务中心
     */
    public void openAwardService() {
        // Same signed query as the detail request, opened on the award page inside the in-app help
        // page; logged-out users are sent to login.
        if (RequestHelper.isLoggedIn()) {
            // 拼接 query string
            String query = String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2",
                    Build.VERSION.SDK,
                    YdApplication.getInstance().getString("android_imei"),
                    TaskDialogHelper.getInstance().getPlatformId(),
                    YdApplication.getInstance().getDeviceId_2(),
                    YdApplication.getInstance().getUserInfo().userId,
                    dataId);
            String keycode = buildSignKey();
            String url = "https://h5.17xianwan.com/getaward?" + query + "&keycode=" + keycode;
            Logger.error("打印闲玩客服地址", url);
            ActivityNavigator.openHelpPageTitled(activity, url, "", true);
        } else {
            ActivityNavigator.openLogin(activity, "");
        }
    }

    /**
     * 打开领取攻略中心
     */
    public void openCplStrategy(int type) {
        // type goes into the query but not into the signed string, since buildSignKey does not
        // read it.
        if (RequestHelper.isLoggedIn()) {
            // 拼接 query string
            String query = String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2&type=%d",
                    Build.VERSION.SDK,
                    YdApplication.getInstance().getString("android_imei"),
                    TaskDialogHelper.getInstance().getPlatformId(),
                    YdApplication.getInstance().getDeviceId_2(),
                    YdApplication.getInstance().getUserInfo().userId,
                    dataId,
                    type);
            String keycode = buildSignKey();
            String url = "https://h5.17xianwan.com/try/try_cpl_strategy.aspx?" + query + "&keycode=" + keycode;
            Logger.error("打印闲玩客服地址", url);
            ActivityNavigator.openHelpPageTitled(activity, url, "", true);
        } else {
            ActivityNavigator.openLogin(activity, "");
        }
    }

    // ──────────────────── 基类方法覆写 ────────────────────

    @Override
    protected void initViews() {
        super.initViews();
        // fragments must exist before the first render, because renderAdInfo appends to it and the
        // tab handlers index into it.
        this.fragments = new ArrayList<>();
        // titleView and refreshLayout are base class fields assigned here for the base class and
        // the scroll listener to use.
        titleView = binding.titleBar;
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //领取攻略
                openCplStrategy(2);
            }
        });
        // Starts at alpha 0, the same call the scroll listener later repeats with a growing alpha.
        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();
        refreshLayout = binding.swipeRefresh;
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);
        // Top background gets full screen width and a 135:375 height; 1080 px wide gives 1080 *
        // 135 / 375 = 388 px after integer division.
        ScreenUtil.setViewSize(activity, binding.ivTopBg, screenWidth, screenWidth * 135 / 375);

        // Header padding is the status bar height plus 45 dp, so header content starts below the
        // status bar and the 45 dp band.
        int paddingTop = statusBarHeight + ScreenUtil.dip2px(activity, 45);
        binding.llHeader.setPadding(0, paddingTop, 0, 0);
        //监听滑动事件
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollYReal, int oldScrollX, int oldScrollY) {
                // Kept in a field so the alpha and threshold checks below read the latest offset.
                scrollY = scrollYReal;
                if (!scrollAnimPlayed) {
                    Logger.error("开始滑动", "aaaaaaa");
                    scrollAnimPlayed = true;
                    // The first scroll of any size slides the large strategy icon out;
                    // scrollAnimPlayed stops it from running again.
                    rightAnim(binding.ivStrategy);
                }
                //滑动
                if (scrollY < statusBarHeight) {
                    //标题隐藏，随滑动距离调整透明度
                    int alpha = scrollY * 255 / statusBarHeight;
                    // Below the threshold alpha grows linearly; a status bar of 72 px and scrollY
                    // of 36 give 36 * 255 / 72 = 127. This branch runs on every such scroll event
                    // and clears titleShown, so the next crossing restyles the bar.
                    titleShown = false;
                    titleView.setDrakCpl(alpha, true);
                    binding.titleBar.setTitle("");
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    //标题显示，状态栏使用深色字体
                    if (!titleShown) {
                        // Past the threshold the opaque style, title and dark status bar font are
                        // applied once, until the user scrolls back above it.
                        titleShown = true;
                        titleView.setDrakCpl(255, false);
                        if (StringUtil.isNotBlank(adName)) {
                            binding.titleBar.setTitle(adName);
                        }

                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true)
                                .init();
                    }
                }

            }
        });
    }


    /**
     * Pauses by the stored id; before any download it passes 0.
     */
    public void stopDownload() {
        Log.d("tester", "pause_single task:" + downloadTaskId);
        FileDownloader.getImpl().pause(downloadTaskId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: binding before initViews, which reads it, and dataId before
        // requestPermissions, whose grant callback starts a signed request.
        super.onCreate(savedInstanceState);
        binding = ActivityXianwanDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dataId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);

        initViews();
        // 申请权限（读取手机状态、读写文件）后再加载详情数据
        requestPermissions();
        bindClickListeners();

        setupPosTracker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the download when the page is destroyed so it does not keep running for a closed
        // page.
        stopDownload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page for reloading so onResume fetches again, for example after returning from
        // the browser or the installer.
        needRefresh = true;
    }

    @Override
    public void onRefresh() {
        // Resets the base class page index to 1 before loading the detail again.
        pageIndex = 1;
        loadAdInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before loading, so one pause leads to exactly one reload.
            needRefresh = false;
            showLoading(activity);
            onRefresh();
        }
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Target is the apk directory, the package name and the last URL segment joined with no
        // separator between the last two; a directory string ending in a separator, package "a.b"
        // and URL ".../game.apk" give ".../a.bgame.apk".
        String apkDir = String.valueOf(StorageDirs.getApkDir(context));
        String targetPath = apkDir
                + downUrlResult.getPackageName()
                + downUrlResult.getAPPUrl().substring(downUrlResult.getAPPUrl().lastIndexOf("/") + 1);
        // A path that resolves outside the apk directory, for example through "../" in the package
        // name, ends the method with no download and apkPath unchanged.
        if (!isInsideDir(apkDir, targetPath)) {
            return;
        }
        apkPath = targetPath;

        BaseDownloadTask task = FileDownloader.getImpl()
                .create(downUrlResult.getAPPUrl());
        task.setPath(apkPath, true);
        // Progress callbacks are capped at 300 for this task and the speed is updated at most
        // every 400 ms.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("闲玩下载pending", "pending taskId:" + task.getId() +
                        ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent is truncated: 3,500,000 of 10,000,000 bytes shows 35.
                binding.progressView.setProgress((int) (soFarBytes * 1.0 / totalBytes * 100));
                Log.d("闲玩下载progress", "progress taskId:" + task.getId() +
                        ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes + ",speed:" + task.getSpeed());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("闲玩下载paused", "paused taskId:" + task.getId() +
                        ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.d("闲玩下载error", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.d("闲玩下载warn", "warn taskId:" + task.getId());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Log.d("闲玩下载completed", "completed taskId:" + task.getId() + ",isReuse:" + task.isReusedOldFile());
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.d("闲玩下载blockComplete", "blockComplete " + "taskId:" + task.getId() + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.isReusedOldFile());
                //安装
                if (!TextUtils.isEmpty(task.getTargetFilePath())) {
                    // Installation starts only when the task reports a non-empty target file path.
                    TaskDialogHelper.getInstance().installApk(activity, task.getTargetFilePath());
                }

                // The button label returns to butName, or to 立即试玩, replacing the progress display.
                if (adResult.ADInfo.butInfo != null && StringUtil.isNotBlank(adResult.ADInfo.butInfo.butName)) {
                    binding.progressView.setBtn(adResult.ADInfo.butInfo.butName);
                } else {
                    binding.progressView.setBtn("立即试玩");
                }
            }
        });
        // Keeps the task and the id from start so stopDownload can pause it; a later download
        // overwrites both.
        downloadTask = task;
        downloadTaskId = downloadTask.start();
    }

    /**
     * Resolves both paths canonically, so "." and ".." are collapsed, then requires the target to
     * start with the base plus one separator; "/a/apk" thus rejects "/a/apkother/x" and the
     * directory itself. An IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 播放平移动画，结束后隐藏该视图并显示小图标
     */
    public void rightAnim(View view) {
        // Plays slide_right_out on the given view; on end the view is hidden and the small
        // strategy icon shown, which leads to the same type 1 page as the large one.
        TranslateAnimation alphaAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The animation is cleared before hiding so the view does not keep it when shown
                // again.
                view.setAnimation(null);
                view.setVisibility(View.GONE);

                binding.ivStrategySmall.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
