/*
 * Base fragment that wires shared page behaviour: it keeps the host activity from onAttach,
 * registers a task-finish broadcast receiver in onCreateView and EventBus in onViewCreated, and
 * releases both along with the countdown in onDestroy. When the broadcast arrives, a reward dialog
 * for currentTask is shown, and cancelling it leads to a CoralDownload, either at once or after a
 * task-user check. Three request helpers (tickets, config, new-user status) report through
 * callbacks or by updating dragView and countdownText. countdownHandler then ticks the new-user
 * countdown once per second until it reaches zero.
 */
package com.belnelin.huluz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TicketListener;
import com.belnelin.huluz.activity.dialog.CompactBindingDialog;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.New3CheckEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.event.Marker;
import com.belnelin.huluz.http.request.cardticket.RGetCardTodayRequest;
import com.belnelin.huluz.http.request.my.RCheckNew3DayRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.cardticket.NewCardListResult;
import com.belnelin.huluz.http.result.task.New3CheckResult;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.shanhu.ad_v3.CoralDownload;
import com.belnelin.huluz.shanhu.dialog.RewardAmountDialog;
import com.belnelin.huluz.swiperefreshlayout.AdvanceSwipeRefreshLayout;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment的父类
 */

public class BaseFragment extends Fragment implements View.OnClickListener, AdRewardListener {
    /**
     * Both are set to the same host in onAttach, and every request, dialog and receiver call here
     * dereferences activity, so none of them may run before the fragment is attached.
     */
    public Activity activity, mActivity;
    public String title;
    public int pageCount;
    public boolean loaded;
    public boolean ready = false;
    public NestedScrollView scrollView;
    public TitleView titleView;
    public MyDragView1 dragView;
    public TextView countdownText;
    public CompactBindingDialog loadingDialog;
    public List<String> selectedKeys = new ArrayList<>();
    public Controller guideHelper;
    /**
     * finishRefresh lowers this by one and stops both refresh spinners once it is zero or below.
     */
    protected int loadingCount = 0;
    public int pageSize = 10;
    public boolean requesting = false;
    protected OnActionListener actionListener;
    protected List<Fragment> childFragments;
    public int pendingRequests;
    public String configValue;
    /**
     * Seconds left on the new-user countdown: checkNewUserDrag sets it from the server and
     * countdownHandler lowers it by one per tick.
     */
    public int countdownSeconds;
    protected View rootView;
    public int statusBarHeight;
    public int navBarHeight;
    public TaskEntity currentTask;
    /**
     * Only one reward dialog exists at a time; its dismiss listener clears this field so the next
     * broadcast builds a new dialog with the task current at that moment.
     */
    private RewardAmountDialog shanhuDialog;
    public boolean isRegister;
    public AdvanceSwipeRefreshLayout advanceRefreshLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;
    public String pageName;
    public TaskDownloader taskDownloader;

    /**
     * Lives from onCreateView to onDestroy and acts only on the task-finish action, and only while
     * currentTask is set.
     */
    BroadcastReceiver taskFinishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.belnelin.huluz.action_shanhu_sdk_task_finish".equals(action)) {
                if (currentTask != null) {
                    showTaskDialog(currentTask);
                }
            }
        }
    };

    /**
     * Runs the task-user check for currentTask's adId and starts the download only from
     * onLoadingStart; a result delivered through onLoadingMessage starts nothing.
     */
    private void requestAdThenDownload() {
        if (currentTask != null)
            TaskDialogHelper.getInstance().checkTaskUser(activity, currentTask.adId, false, new LoadingCallback() {
                public void onLoadingStart() {
                    startCoralDownload(currentTask);
                }

                public void onLoadingMessage(String message) {
                }
            });
    }

    private void startCoralDownload(TaskEntity detailEntity) {
        CoralDownload download = new CoralDownload(activity, 103, detailEntity);
        download.loadAd();
    }

    /**
     * The dialog is built only when none exists, so an already open dialog keeps the entity it was
     * built with and this call's detailEntity is then ignored.
     */
    private void showTaskDialog(final TaskEntity detailEntity) {
        if (shanhuDialog == null) {
            shanhuDialog = new RewardAmountDialog(activity, detailEntity, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    // adId 为 -2 时直接下载，否则先校验任务
                    if (detailEntity.adId == -2) {
                        startCoralDownload(detailEntity);
                    } else {
                        // This path reads currentTask rather than detailEntity, so if currentTask
                        // changed after the dialog was built, the newer task is checked and
                        // downloaded.
                        requestAdThenDownload();
                    }
                }
            });
        }
        // Skips showing on a finishing activity and avoids a second show of an open dialog.
        if (!activity.isFinishing() && !shanhuDialog.isShowing()) {
            shanhuDialog.show();
        }
        // Clearing the field on dismiss is what lets the next call build a fresh dialog instead of
        // reusing this one.
        shanhuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shanhuDialog = null;
            }
        });
    }

    public interface OnActionListener {
        void onAction();
    }

    public void finishRefresh() {
        // Example: with loadingCount at 2, the first call leaves 1 and the spinners keep going,
        // and the second call makes 0 and stops them; starting from 0, the first call goes to -1
        // and stops them at once.
        loadingCount--;
        if (loadingCount <= 0) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            if (advanceRefreshLayout != null)
                advanceRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The field is nulled only when the dialog was showing, so the next showLoadingDialog builds a
     * new one; any exception is logged and not rethrown.
     */
    protected void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.error("fragment关闭加载弹框出错了", e.toString());
        }
    }

    /**
     * 查询用户今日的卡券
     */
    public void loadCardTickets(final TicketListener listener) {
        // The listener gets true with the list only for a successful response with a non-empty
        // list; an empty list, a failure or a network error all give false and null, and a null
        // listener is allowed.
        HttpHelper.sendRequest(new RGetCardTodayRequest(), new JsonResponseHandler(activity, NewCardListResult.class) {
            @Override
            public void onResultReceived(BaseResult baseResult) {
                NewCardListResult tickets = (NewCardListResult) baseResult;
                if (tickets != null && tickets.isSuccess() && tickets.data != null && tickets.data.size() > 0) {
                    if (listener != null) {
                        listener.onTicketsResult(true, tickets.data);
                    }
                } else {
                    if (listener != null) {
                        listener.onTicketsResult(false, null);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onTicketsResult(false, null);
                }
            }
        });
    }

    /**
     * 获取后台配置信息
     */
    public void loadConfig(final String key, final LoadingCallback callback) {
        // On success the whole config is saved in the application before the key is read, so the
        // value comes from the fresh data. A non-blank value goes to onLoadingMessage, and a blank
        // value, a failure or an error go to onLoadingStart, so the callback gets one of the two
        // per response. configValue changes only on success.
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(activity, ConfigResult.class) {
            @Override
            public void onResultReceived(BaseResult baseResult) {
                ConfigResult result = (ConfigResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    YdApplication application = YdApplication.getInstance();
                    application.saveConfig(result);
                    configValue = TaskDialogHelper.getInstance().getConfigValue(key);
                    if (callback != null && StringUtil.isNotBlank(configValue)) {
                        callback.onLoadingMessage(configValue);
                    } else {
                        if (callback != null) {
                            callback.onLoadingStart();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (callback != null) {
                    callback.onLoadingStart();
                }
            }
        });
    }

    /**
     * 查询新人状态，确定是否显示倒计时拖动控件
     */
    public void checkNewUserDrag() {
        // dragView and countdownText are dereferenced unguarded in every branch, so the subclass
        // must set them before calling this. A newStatus of 1 starts the countdown and shows the
        // view; anything else hides it.
        HttpHelper.sendRequest(new RCheckNew3DayRequest(), new JsonResponseHandler(activity, New3CheckResult.class) {
            @Override
            public void onResultReceived(BaseResult baseResult) {
                New3CheckResult checkResult = (New3CheckResult) baseResult;
                if (checkResult != null && checkResult.isSuccess() && checkResult.data != null) {
                    New3CheckEntity entity = checkResult.data;
                    if (entity.newStatus == 1) {
                        countdownText.setText("");
                        countdownSeconds = entity.remainSeconds;
                        // Removing any pending tick before scheduling the first one, 100 ms out,
                        // keeps repeated calls from running two countdowns at once.
                        countdownHandler.removeMessages(15);
                        countdownHandler.sendEmptyMessageDelayed(15, 100);
                        dragView.setVisibility(View.VISIBLE);
                        YdApplication application = YdApplication.getInstance();
                        // The position is kept as "left|top", for example "120|480", written on
                        // every drag by the listener below.
                        String lastlocation = application.getString("key_myDragView_list");
                        dragView.setScreen(new MyDragView1.PositionListener() {
                            @Override
                            public void onPositionChanged(int l, int t) {
                                String location = l + "|" + t;
                                YdApplication.getInstance().saveString("key_myDragView_list", location);
                            }
                        });
                        if (StringUtil.isNotBlank(lastlocation)) {
                            try {
                                // A stored "120|480" becomes top and left margins of 480 and 120
                                // on wrap-content RelativeLayout params; a malformed value throws,
                                // is printed, and leaves the view where it was.
                                String[] lastxy = lastlocation.split("\\|");
                                RelativeLayout.LayoutParams autoLl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                autoLl.setMargins(Integer.valueOf(lastxy[0]), Integer.valueOf(lastxy[1]), 0, 0);
                                dragView.setLayoutParams(autoLl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        dragView.setVisibility(View.GONE);
                    }
                } else {
                    dragView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
                super.onError();
                dragView.setVisibility(View.GONE);
            }
        });
    }

    /** 获取View在屏幕上的位置 */
    public int[] getScreenLocation(View v) {
        // Fills [x, y] with the view's top-left corner in screen coordinates.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    /**
     * 判断当前页是否加载好
     */
    public boolean isReady() {
        return ready;
    }

    /** 显示加载框 */
    public void showLoadingDialog(Context activity) {
        if (loadingDialog == null) {
            loadingDialog = new CompactBindingDialog(this.activity, null);
        }
        if (!this.activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNull(Marker local) {

    }

    /** 当页面显示的时候被调用 */
    public void onVisible() {
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    protected void onLazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_shanhu_sdk_task_finish");
        // Paired with the unregister in onDestroy.
        activity.registerReceiver(taskFinishReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops pending countdown ticks so the handler does not touch views after the fragment is
        // gone.
        activity.unregisterReceiver(taskFinishReceiver);
        countdownHandler.removeMessages(15);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onVisible can also run from onViewCreated and setUserVisibleHint, so it may be called
        // several times and should tolerate repeats.
        if (!hidden) {
            onVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onVisible();
        // 上报页面统计
        pageName = getClass().getName();
        int pos = pageName.lastIndexOf(".");
        // Keeps the simple class name, e.g. "com.app.HomeFragment" gives "HomeFragment"; with no
        // dot, lastIndexOf is -1 and substring(0) keeps the whole name.
        pageName = pageName.substring(pos + 1);
        RequestHelper.reportStatis(activity, pageName, 1, "");
        // Stored for subclasses to use in layout.
        statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        navBarHeight = ScreenUtil.getNavBarHeight(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 15) {
                countdownSeconds--;
                try {
                    if (countdownSeconds <= 0) {
                        dragView.setVisibility(View.GONE);
                    } else {
                        countdownText.setText(TimeUtils.formatSeconds(countdownSeconds));
                        countdownHandler.sendEmptyMessageDelayed(15, 1000);
                    }
                } catch (Exception e) {
                }
            }
        }
    };
}
