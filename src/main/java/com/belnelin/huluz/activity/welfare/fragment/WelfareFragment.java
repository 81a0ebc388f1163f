/*
 * Drives a pull-to-refresh welfare screen. Each refresh fires five independent HTTP loads that
 * fill a header title, a game list and three config lists. It also rolls a random number that
 * decides which of two reward-video providers to preload. Config loaders turn each item's
 * configData JSON into a ConfigDataEntity, which handleConfigClick later reads to gate a click.
 * The roll's random and configured values are saved in YdApplication, so showRandomAd later shows
 * the provider that was preloaded, and every reward callback rolls again for the next ad.
 * onViewCreated must build the adapters in onLazyLoad before the first onRefresh, because the
 * loaders write into them.
 */
package com.belnelin.huluz.activity.welfare.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.welfare.adapter.ChallengeAdapter;
import com.belnelin.huluz.activity.welfare.adapter.CountdownAdapter;
import com.belnelin.huluz.activity.welfare.adapter.GameAdapter;
import com.belnelin.huluz.activity.welfare.adapter.TaskAdapter;
import com.belnelin.huluz.activity.welfare.entity.ConfigDataEntity;
import com.belnelin.huluz.activity.welfare.entity.WelfareConfigEntity;
import com.belnelin.huluz.activity.welfare.request.WelfareDakaRequest;
import com.belnelin.huluz.activity.welfare.request.WelfareModuleRequest;
import com.belnelin.huluz.activity.welfare.request.WelfareNanFengGameRequest;
import com.belnelin.huluz.activity.welfare.result.WelfareConfigResult;
import com.belnelin.huluz.activity.welfare.result.WelfareDakaResult;
import com.belnelin.huluz.activity.welfare.result.WelfareNanFengGameResult;
import com.belnelin.huluz.binding.RecyclerPagerBinding2;
import com.belnelin.huluz.event.TextEvent;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.RewardVideoAdManager;
import com.belnelin.huluz.manager.RewardVideoManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * View binding inflated in onCreateView; every view access goes through it, so no view may be
     * touched before that.
     */
    private RecyclerPagerBinding2 binding;

    /**
     * Module 1 items in recyclerOne; this adapter holds countdown timers that onDestroy cancels.
     */
    private CountdownAdapter topConfigAdapter;
    /**
     * Module 2 items in recyclerThree; the module 2 loader shows or hides centerContainer to
     * match.
     */
    private TaskAdapter middleConfigAdapter;
    /**
     * Module 3 items in recyclerFour; the module 3 loader shows or hides rightContainer to match.
     */
    private ChallengeAdapter bottomConfigAdapter;
    /**
     * Game list in recyclerTwo; leftContainer is shown or hidden with it and also opens the game
     * detail screen when tapped.
     */
    private GameAdapter nanfengGameAdapter;


    /**
     * Fetches the shared daily total and writes it into titleText; for example, totalAmount 300
     * puts 300 between the fixed prefix and the yuan unit. A null result does nothing, a failed
     * one toasts the server msg, and null data leaves the old title in place.
     */
    private void loadDakaTotal() {
        HttpHelper.sendRequest(new WelfareDakaRequest(), new JsonResponseHandler(activity, WelfareDakaResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // One of the five loaders counted by loadingCount in onRefresh, each calling
                // finishRefresh from onFinish.
                finishRefresh();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                WelfareDakaResult dakaResult = (WelfareDakaResult) result;
                if (dakaResult != null) {
                    if (dakaResult.success) {
                        if (dakaResult.data != null) binding.titleText.setText("今日瓜分" + dakaResult.data.totalAmount + "元");
                    } else {
                        ToastUtil2.show(activity, dakaResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Loads module 2 items, parses their configData and fills middleConfigAdapter. A null or empty
     * list hides centerContainer, while a failed call only toasts msg and leaves the section as it
     * was.
     */
    private void loadModuleTwoConfig() {
        HttpHelper.sendRequest(new WelfareModuleRequest(2), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.centerContainer.setVisibility(View.VISIBLE);
                            for (int i = 0; i < configResult.data.size(); i++) {
                                // Blank configData leaves configDataEntity null. handleConfigClick
                                // then ignores a watch_video click and lets a tuia_activity click
                                // jump without a check.
                                if (StringUtil.isNotBlank(configResult.data.get(i).configData)) {
                                    // watch_video needs count, todayCount and the countdown time;
                                    // for example, count 3, todayCount 1 and time 0 let the next
                                    // click show an ad.
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.time = jsonObject.getLong("time");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.isCanDo=jsonObject.getBoolean("isCanDo");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    }
                                }
                            }
                            // The adapter receives the items already enriched, so parsing must
                            // finish before this hand-off.
                            middleConfigAdapter.setDataWithFlag(configResult.data, true);
                        }else {
                            binding.centerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil2.show(activity, configResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Fills the game list: a non-empty list shows leftContainer, a null or empty one hides it, and
     * a failed call toasts msg.
     */
    private void loadNanFengGames() {
        HttpHelper.sendRequest(new WelfareNanFengGameRequest(), new JsonResponseHandler(activity, WelfareNanFengGameResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                WelfareNanFengGameResult gameResult = (WelfareNanFengGameResult) result;
                if (null != gameResult) {
                    if (gameResult.success) {
                        if (null != gameResult.data && gameResult.data.size() > 0) {
                            binding.leftContainer.setVisibility(View.VISIBLE);
                            nanfengGameAdapter.setDataWithFlag(gameResult.data, true);
                        } else {
                            binding.leftContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil2.show(activity, gameResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Same parsing as module 2, but it feeds bottomConfigAdapter and toggles rightContainer.
     */
    private void loadModuleThreeConfig() {
        HttpHelper.sendRequest(new WelfareModuleRequest(3), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.rightContainer.setVisibility(View.VISIBLE);
                            for (int i = 0; i < configResult.data.size(); i++) {
                                // As in the module 2 loader, only watch_video and tuia_activity
                                // items with non-blank configData get a ConfigDataEntity.
                                if (StringUtil.isNotBlank(configResult.data.get(i).configData)) {
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.time = jsonObject.getLong("time");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.isCanDo=jsonObject.getBoolean("isCanDo");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    }
                                }
                            }
                            bottomConfigAdapter.setDataWithFlag(configResult.data, true);
                        }else {
                            binding.rightContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil2.show(activity, configResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Shared click path for all three config lists; the aim string alone picks the action, and a
     * null item does nothing.
     */
    private void handleConfigClick(WelfareConfigEntity dataBean) {
        if (dataBean != null) {
            if ("watch_video".equals(dataBean.aim)) {//看视频赚钱
                ConfigDataEntity configData = dataBean.configDataEntity;
                // A null entity or a used-up quota (count 5, todayCount 5) ends silently. With
                // todayCount 2 and time 30 the countdown toast shows; an ad plays only when time
                // is 0 or below.
                if (configData != null && configData.todayCount < configData.count) {
                    if (configData.time > 0) {
                        ToastUtil2.show(activity, "倒计时进行中,请等待");
                    } else {
                        showRandomAd();
                    }
                }
            } else if ("shanhu".equals(dataBean.aim)) {
                ActivityNavigator.openShanhuList(activity);
            } else {
                // Only a parsed tuia_activity with isCanDo false is blocked, showing tipsMsg. A
                // missing entity falls through to the jumpData jump like any other aim.
                if ("tuia_activity".equals(dataBean.aim)) {
                    ConfigDataEntity configData = dataBean.configDataEntity;
                    if (configData != null && !configData.isCanDo) {
                        ToastUtil2.show(activity, configData.tipsMsg);
                        return;
                    }
                }
                ActivityNavigator.handleJumpData(activity, dataBean.jumpData, "");
            }
        }
    }

    /**
     * Decides which provider to preload by comparing a uniform roll in [0,1) with the configured
     * rewardVideoRandom value. With config 0.3, a roll of 0.12 preloads through showHomeAd, and a
     * roll of 0.45 preloads the task video.
     */
    private void checkRewardVideoRandom() {
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"rewardVideoRandom"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> values) {
                // Reads only the first value, matching the single key requested.
                String value = values.get(0);
                if (StringUtil.isNotBlank(value)) {
                    float homeAdRandom = (float) Math.random();//随机概率
                    // The configured value is the chance of the first provider: 0 never selects
                    // it, since the roll is never below 0, and 1 always does, since the roll is
                    // below 1.
                    float homeAdConfig = Float.parseFloat(value);//后台概率
                    Logger.error("打印概率-----", homeAdRandom + "");
                    Logger.error("后台打印概率-----", homeAdConfig + "");
                    if (homeAdConfig > homeAdRandom) {//播放第一个广告，服务后台设定几率播放
                        showHomeAd();
                    } else {
                        loadRewardVideoAd();
                    }
                    // Both numbers are saved so that showRandomAd repeats the same comparison and
                    // shows the provider that was loaded here.
                    YdApplication.getInstance().saveFloat("homeAdRandom", homeAdRandom);
                    YdApplication.getInstance().saveFloat("homeAdConfig", homeAdConfig);
                } else {
                    // With no configured value both are stored as 0. Since 0 > 0 is false,
                    // showRandomAd also falls back to the task video.
                    YdApplication.getInstance().saveFloat("homeAdRandom", 0.0F);
                    YdApplication.getInstance().saveFloat("homeAdConfig", 0.0F);
                    loadRewardVideoAd();
                }
            }

            @Override
            public void onTagsError() {
                // A load error takes the same fallback as a blank value.
                YdApplication.getInstance().saveFloat("homeAdRandom", 0.0F);
                YdApplication.getInstance().saveFloat("homeAdConfig", 0.0F);
                loadRewardVideoAd();
            }
        });
    }

    /**
     * Preloads the task video on the RewardVideoAdManager singleton and registers its callback;
     * showRandomAd later calls showTaskVideoAd on the same singleton.
     */
    private void loadRewardVideoAd() {
        RewardVideoAdManager.getInstance().initAdNative();
        RewardVideoAdManager.getInstance().loadTaskVideoAd();
        RewardVideoAdManager.getInstance().setTaskVideoCallback(new RewardVideoAdManager.TaskVideoCallback() {
            @Override
            public void onCallback(String event, boolean isReward, Object data) {
                // Only the reward event text is handled: it shows the reward dialog, then rolls
                // again so each watched video queues the next preload. Other events are ignored.
                if ("看视频回调event".equals(event)) {
                    ((BaseActivity) activity).showAdVideoDialog(1, null, "福利页面");
                    //显示第二个广告，TaskDialogHelper回调
                    checkRewardVideoRandom();
                }
            }
        });
    }

    /**
     * Only preloads; the ad is shown later by showRandomAd through RewardVideoManager.showVideoAd.
     */
    public void showHomeAd() {
        RewardVideoManager.getInstance().loadVideoAd(activity);
        // Reward events from this provider go through onRewardVideoEvent, which handles them the
        // same way as the task video callback.
        RewardVideoManager.getInstance().setVideoAdListener((type, isReward, rewardInfo) -> {
            onRewardVideoEvent(type, isReward, rewardInfo);
        });
    }

    /**
     * Shows the provider chosen by the last saved roll, reading both values with 0 as the default.
     * Before any roll is saved both are 0, so the task video is used; a saved pair of 0.3 and 0.12
     * shows RewardVideoManager's ad.
     */
    public void showRandomAd() {
        float homeAdRandom = YdApplication.getInstance().getFloat("homeAdRandom", 0.0F);//随机概率
        float homeAdConfig = YdApplication.getInstance().getFloat("homeAdConfig", 0.0F);//后台概率
        if (homeAdConfig > homeAdRandom) {//播放第一个广告，服务后台设定几率播放
            RewardVideoManager.getInstance().showVideoAd(activity);
        } else {
            RewardVideoAdManager.getInstance().showTaskVideoAd(activity);
        }
    }

    /**
     * Mirrors the task video callback: on the reward event it shows the reward dialog, then rolls
     * and preloads the next ad. Only type is checked.
     */
    private void onRewardVideoEvent(final String type, boolean isReward, Object rewardInfo) {
        if ("看视频回调event".equals(type)) {
            ((BaseActivity) activity).showAdVideoDialog(1, null, "福利页面");
            //显示第二个广告，TaskDialogHelper回调
            checkRewardVideoRandom();
        }
    }

    /**
     * Wires the refresh layout and builds the four adapters. It must run before onRefresh, because
     * every loader writes into these adapters.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Stores the binding's refresh layout in the inherited field and makes this fragment its
        // listener, so a pull calls onRefresh.
        swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.common_progress_bar_color, R.color.custom_red);

        // The second size is navBarHeight*200/375, using integer math after the multiply; for
        // example, 750 gives 400.
        ScreenUtil.setViewSize(activity, binding.imageView, navBarHeight, navBarHeight * 200 / 375);

        ImageLoader2.load(binding.imageView, Uri.parse("http://static.app.example/img/recom/bg_fuli.png"));

        // The three config adapters each route clicks through their own handler to
        // handleConfigClick; the game adapter takes no click callback.
        topConfigAdapter = new CountdownAdapter(activity, (object, type) -> {
            onTopItemClick(object, type);
        });
        binding.recyclerOne.setAdapter(topConfigAdapter);

        middleConfigAdapter = new TaskAdapter(activity, (object, type) -> {
            onMiddleItemClick(object, type);
        });
        binding.recyclerThree.setAdapter(middleConfigAdapter);

        bottomConfigAdapter = new ChallengeAdapter(activity, (object, type) -> {
            onBottomItemClick(object, type);
        });
        binding.recyclerFour.setAdapter(bottomConfigAdapter);

        nanfengGameAdapter = new GameAdapter(activity);
        binding.recyclerTwo.setAdapter(nanfengGameAdapter);
    }

    /**
     * Runs when headerContainer is tapped; the view argument is unused.
     */
    private void onFirstButtonClick(View view) {
        ActivityNavigator.openTopEntry(activity);
    }

    private void onSecondButtonClick(View view) {
        ActivityNavigator.openNanfengDetail(activity);
    }

    /**
     * The cast assumes the adapter hands back WelfareConfigEntity items; type is ignored here, as
     * in the middle and bottom handlers.
     */
    private void onTopItemClick(Object object, int type) {
        WelfareConfigEntity config = (WelfareConfigEntity) object;
        handleConfigClick(config);
    }

    private void onMiddleItemClick(Object object, int type) {
        WelfareConfigEntity config = (WelfareConfigEntity) object;
        handleConfigClick(config);
    }

    private void onBottomItemClick(Object object, int type) {
        WelfareConfigEntity config = (WelfareConfigEntity) object;
        handleConfigClick(config);
    }

    /**
     * Taps on headerContainer and leftContainer open fixed screens; leftContainer is the same view
     * the game loader shows or hides.
     */
    private void initListener() {
        binding.headerContainer.setOnClickListener((view) -> {
            onFirstButtonClick(view);
        });
        binding.leftContainer.setOnClickListener((view) -> {
            onSecondButtonClick(view);
        });
    }

    /**
     * Loader for the countdown list. Its parsing matches modules 2 and 3, but it toggles
     * recyclerOne itself and its onFinish also closes the loading dialog.
     */
    public void loadModuleOneConfig() {
        HttpHelper.sendRequest(new WelfareModuleRequest(1), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                // The dialog opened by getWelfareEvent closes as soon as this request finishes,
                // whether or not the other four have finished.
                dismissLoadingDialog();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.recyclerOne.setVisibility(View.VISIBLE);
                            for (int i = 0; i < configResult.data.size(); i++) {
                                if (StringUtil.isNotBlank(configResult.data.get(i).configData)) {
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.time = jsonObject.getLong("time");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configInnerData = new ConfigDataEntity();
                                        JSONObject jsonObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configInnerData.isCanDo=jsonObject.getBoolean("isCanDo");
                                        configInnerData.tipsMsg = jsonObject.getString("tipsMsg");
                                        configInnerData.count = jsonObject.getInteger("count");
                                        configInnerData.todayCount = jsonObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configInnerData;
                                    }
                                }
                            }
                            topConfigAdapter.setDataWithFlag(configResult.data, true);
                        }else {
                            binding.recyclerOne.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil2.show(activity, configResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Runs each time the fragment becomes visible: resets the status bar to light text, with white
     * font color on Flyme.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        ImmersionBar.with(activity).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
    }

    /**
     * Runs on the main thread. Either of two event texts, one sent after a watched video and one
     * after a claimed task, shows a loading dialog and refreshes every section; other texts and
     * null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWelfareEvent(TextEvent event) {
        if (event != null) {
            if ("看视频完成".equals(event.text)) {
                showLoadingDialog(activity);
                onRefresh();
            } else if ("推啊任务领取成功".equals(event.text)) {
                showLoadingDialog(activity);
                onRefresh();
            }
        }
    }

    /**
     * Inflates from the activity's inflater with no parent, ignoring the inflater and container
     * passed in; binding must exist before the setup in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = RecyclerPagerBinding2.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    /**
     * The null check covers a destroy that happens before onLazyLoad created the adapter;
     * cancelling the countdown timers stops them from outliving the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != topConfigAdapter) topConfigAdapter.cancelAllTimers();
    }

    /**
     * loadingCount 5 matches the five requests whose onFinish calls finishRefresh;
     * checkRewardVideoRandom is not counted. All six calls are independent and may finish in any
     * order.
     */
    @Override
    public void onRefresh() {
        loadingCount = 5;
        // 随机广告
        checkRewardVideoRandom();
        // 福利首页一号倒计时
        loadModuleOneConfig();
        // 今日瓜分
        loadDakaTotal();
        // 福利页二号配置
        loadModuleTwoConfig();
        // 福利页三号配置
        loadModuleThreeConfig();
        // 游戏
        loadNanFengGames();
    }

    /**
     * The order matters: views and adapters come from onLazyLoad, then click listeners are set,
     * then ready, then the first load that writes into the adapters.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
        initListener();
        ready = true;
        onRefresh();
    }
}
