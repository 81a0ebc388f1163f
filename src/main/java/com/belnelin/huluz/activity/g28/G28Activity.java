/*
 * Hosts two G28Fragment pages in a ViewPager kept in step with a TabView, shows a guide overlay
 * until it is dismissed once, and fetches remote config to decide whether a draggable floating
 * image appears and where. The broadcast receiver only raises two flags; onResume consumes them
 * and asks each ready fragment to reload its account or auto status. onPause marks ready fragments
 * as loading and stops their timers, and onResume restarts timers only on fragments that carry
 * that mark, so a fragment that became ready while paused is left alone. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.belnelin.huluz.activity.g28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.MyPageAdapter;
import com.belnelin.huluz.entity.ConfigItemEntity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.TabView;

import java.util.ArrayList;
import java.util.List;

public class G28Activity extends BaseActivity {

    private TitleView titleView;
    /**
     * firstFragment gets key_type 1 and secondFragment key_type 2; secondFragment is the one at
     * pager index 0.
     */
    private G28Fragment firstFragment, secondFragment;
    private ViewPager viewPager;
    private MyPageAdapter pageAdapter;
    /**
     * Set by dataReceiver and cleared by onResume before the matching reload runs, so each
     * broadcast burst causes one reload.
     */
    private boolean financeUpdated, autoUpdated;

    private TabView tabView;
    private SimpleDraweeView headerImage;
    private MyDragView dragView;

    /**
     * Does no reload work itself, so a change broadcast while another screen is in front is
     * handled once, when this activity next resumes.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_finance_changed")) {
                financeUpdated = true;
            }
            if (intent.getAction().equals("com.belnelin.huluz.action_g28_auto_changed")) {
                autoUpdated = true;
            }
        }
    };

    /**
     * Only highlights the tab and does not move the pager; it runs from onPageSelected and once
     * from onCreate for page 0.
     */
    private void selectTab(int index) {
        tabView.setTvStrong(index);
    }

    private void showFirstDialog() {
        RelativeLayout relativeLayoutIsShow = (RelativeLayout) findViewById(R.id.firstDialog);
        // The overlay stays until the user taps it once; that tap stores the flag, so later
        // launches hide it at once.
        if (!app.getBoolean("account_g28_firstdialog_check", false)) {
            relativeLayoutIsShow.setVisibility(View.VISIBLE);
            relativeLayoutIsShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayoutIsShow.setVisibility(View.GONE);
                    app.saveBoolean("account_g28_firstdialog_check", true);
                }
            });
        } else {
            relativeLayoutIsShow.setVisibility(View.GONE);
        }
    }

    /**
     * 获取配置并设置悬浮图
     */
    private void loadConfig() {
        // Any network error hides the floating view, so it only shows when a config item
        // explicitly enables it.
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(context, ConfigResult.class) {
            @Override
            public void onError() {
                dragView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                ConfigResult nResult = (ConfigResult) result;
                if (nResult != null && nResult.isSuccess()) {
                    List<ConfigItemEntity> configLists = nResult.data;
                    if (configLists != null) {
                        // Each item with a different key hides the view and the loop goes on. A
                        // matching key with a blank value also hides it and goes on. The first
                        // matching key with a non-blank value ends the loop through one of the
                        // returns below, so later items are never seen.
                        for (ConfigItemEntity configItemEntity : configLists) {
                            Logger.error("打印key", configItemEntity.contentKey);
                            if (configItemEntity.contentKey.equals("28zhengBaSaiV1")) {
                                Logger.error("打印key1111", "想等了");
                                if (StringUtil.isNotBlank(configItemEntity.contentValue)) {
                                    Logger.error("打印key222", "有数据");
                                    dragView.setVisibility(View.VISIBLE);
                                    // Restores the last dragged position stored as "left|top", for
                                    // example "30|120" gives a left margin of 30 and a top margin
                                    // of 120. A malformed value throws inside the try, and the
                                    // view keeps its layout position.
                                    String value = YdApplication.getInstance().getString("key_myDragView_g28");
                                    if (StringUtil.isNotBlank(value)) {
                                        try {
                                            String[] values = value.split("\\|");
                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp.setMargins(Integer.valueOf(values[0]), Integer.valueOf(values[1]), 0, 0);
                                            dragView.setLayoutParams(lp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Each drag stores the new position in the same "left|top"
                                    // form that the code above reads back on the next load.
                                    dragView.setScreen(new MyDragView.PositionListener() {
                                        @Override
                                        public void onPositionChanged(int left, int top) {
                                            String value = left + "|" + top;
                                            YdApplication.getInstance().saveString("key_myDragView_g28", value);
                                        }
                                    }, 10);
                                    // The value is split on '|': field 0 is the image URI, fields
                                    // 1 and 2 give the aspect ratio, and field 3 is JSON for a
                                    // JumpEntity. With fewer than four fields the view is hidden.
                                    final String[] values = configItemEntity.contentValue.split("\\|");
                                    if (values.length >= 4) {
                                        int width = ScreenUtil.dip2px(G28Activity.this.context, 93);
                                        // Height keeps the configured aspect ratio at a fixed
                                        // width of 93dp. For example, at density 3 the width is
                                        // 279px, and with values[1]=200 and values[2]=100 the
                                        // height is 279*100/200 = 139, since integer division
                                        // truncates.
                                        int height = width * Integer.valueOf(values[2]) / Integer.valueOf(values[1]);
                                        ScreenUtil.setViewSize(G28Activity.this.context, headerImage, width, height);
                                        ImageLoader2.load(headerImage, Uri.parse(values[0]));
                                        dragView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    // The JSON is parsed at each click rather than at
                                                    // load, so bad data only shows up as the error toast
                                                    // and no navigation happens.
                                                    JumpEntity jumpEntity = com.alibaba.fastjson.JSON.parseObject(values[3], JumpEntity.class);
                                                    if (jumpEntity != null) {
                                                        ActivityNavigator.openJingcaiWeb(G28Activity.this, jumpEntity.aim);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ToastUtil2.showNonEmptyMessage(G28Activity.this.context, "数据错误，请联系客服");
                                                }
                                            }
                                        });
                                        return;
                                    } else {
                                        Logger.error("打印key5555", "没有数据----");
                                        dragView.setVisibility(View.GONE);
                                        return;
                                    }
                                } else {
                                    Logger.error("打印key4444", "没有数据");
                                    dragView.setVisibility(View.GONE);
                                }
                            } else {
                                Logger.error("打印key333", "不等于11111");
                                dragView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        dragView.setVisibility(View.GONE);
                    }
                } else {
                    dragView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fragments are only touched after isReady(), because their timers do not exist before
     * the fragment has loaded.
     */
    private void stopFragments() {
        if (firstFragment != null && firstFragment.isReady()) {
            firstFragment.stopTimers();
        }
        if (secondFragment != null && secondFragment.isReady()) {
            secondFragment.stopTimers();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        headerImage = (SimpleDraweeView) findViewById(R.id.headerImage);
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("益智竞猜");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("领取补助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出领取补助
                startActivity(new Intent(activity, DialogG28ButieActivity.class));
            }
        });
        titleView.setRightTextColor(getResources().getColor(R.color.colorMain));

        tabView = (TabView) findViewById(R.id.tab_view);
        // A tab tap moves the pager, and the pager's onPageSelected then highlights the tab, so
        // both controls stay in agreement whichever one the user touches.
        tabView.setListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        firstFragment = new G28Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.belnelin.huluz.key_type", 1);
        firstFragment.setArguments(bundle);

        secondFragment = new G28Fragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putInt("com.belnelin.huluz.key_type", 2);
        secondFragment.setArguments(secondBundle);

        // The list order sets the pager order: secondFragment (type 2) is page 0, and
        // firstFragment (type 1) is page 1.
        fragments = new ArrayList<>();
        fragments.add(secondFragment);
        fragments.add(firstFragment);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        //加载弹窗封面图
        TaskDialogHelper.getInstance().showTaskCover(this, (SimpleDraweeView) findViewById(R.id.iv_task_cover), 260,
                TaskDialogHelper.getInstance().getImgDg28());
        // Must be set before loadConfig runs. onCreate calls initViews first, so the callbacks find
        // it assigned.
        dragView = (MyDragView) findViewById(R.id.mdv_zqXicalendar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_finance_changed");
        intentFilter.addAction("com.belnelin.huluz.action_g28_auto_changed");
        registerReceiver(dataReceiver, intentFilter);

        // Order matters: initViews assigns tabView and dragView, which selectTab and loadConfig
        // then use.
        setContentView(R.layout.activity_g28);
        initViews();
        selectTab(0);
        showFirstDialog();
        loadConfig();
    }

    @Override
    protected void onDestroy() {
        // Timers are stopped before the receiver is unregistered and before super.onDestroy tears
        // the fragments down.
        stopFragments();
        unregisterReceiver(dataReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The loading mark records that this fragment's timers were stopped here; onResume uses it
        // to decide whether to restart them.
        if (firstFragment != null && firstFragment.isReady()) {
            firstFragment.loading = true;
        }
        if (secondFragment != null && secondFragment.isReady()) {
            secondFragment.loading = true;
        }
        stopFragments();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags are cleared even when no fragment is ready yet, so a fragment that becomes ready
        // later will not get that reload.
        if (autoUpdated) {
            autoUpdated = false;
            if (firstFragment != null && firstFragment.isReady()) {
                firstFragment.loadAutoStatus();
            }
            if (secondFragment != null && secondFragment.isReady()) {
                secondFragment.loadAutoStatus();
            }
        }
        if (financeUpdated) {
            financeUpdated = false;
            if (firstFragment != null && firstFragment.isReady()) {
                firstFragment.loadAccount();
            }
            if (secondFragment != null && secondFragment.isReady()) {
                secondFragment.loadAccount();
            }
        }
        // Restarts only what onPause stopped. Clearing loading first keeps a second onResume from
        // starting the timer twice.
        if (firstFragment != null && firstFragment.isReady() && firstFragment.loading) {
            firstFragment.loading = false;
            firstFragment.startTimer();
        }
        if (secondFragment != null && secondFragment.isReady() && secondFragment.loading) {
            secondFragment.loading = false;
            secondFragment.startTimer();
        }
    }
}
