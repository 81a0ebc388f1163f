/*
 * Shows a paged list of G28 results for one game type, with a countdown per row, the auto status
 * and the account balance. onViewCreated reads the type, binds the views through onLazyLoad and
 * calls onRefresh, which restarts paging at page 1 and loads results, auto status and account
 * together. Scrolling to the bottom loads further pages, using pendingRequests as the current page
 * number. Each non-empty first page starts a TimerThread that posts a tick to handler about once a
 * second so the adapter redraws its countdowns. stopTimers clears every flag, so threads from
 * earlier refreshes end at their next loop check.
 */
package com.belnelin.huluz.activity.g28;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.R;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.game2.ResultAdapter;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28MyAutoRequest;
import com.belnelin.huluz.http.request.g28.RGetG28ResultRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28AutoResult;
import com.belnelin.huluz.http.result.g28.G28ResultResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.AccountView;
import com.belnelin.huluz.widget.BottomNestScrollView;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class G28Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    private ListInitView listInitView;
    private BottomNestScrollView scrollView;
    /**
     * Game type read from the fragment arguments and passed to the adapter, to every request and
     * to every screen opened from here.
     */
    private int type;
    private AccountView accountView;
    private TextView autoStatusView;
    public boolean loading = false;

    private List<TimerThread> timerThreads;
    /**
     * One flag per started thread, added in the same order as timerThreads; threads are stopped
     * only through these flags.
     */
    private List<TimerFlag> timerFlags;

    /**
     * Shared stop flag: a TimerThread loops while running is true, and stopTimers sets it false
     * from outside the thread.
     */
    private class TimerFlag {
        public boolean running = false;

        public TimerFlag(boolean running) {
            this.running = running;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_g28, container, false);
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary2);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with type, so type must already be set; onViewCreated reads it from
        // the arguments before calling this method.
        adapter = new ResultAdapter(activity, type);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        scrollView = (BottomNestScrollView) rootView.findViewById(R.id.scrollView2);
        scrollView.setOnSrcollListener(new BottomNestScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(boolean isVisibleToUser) {
            }

            @Override
            public void onScrollToBottom() {
                // No request is made once the adapter reports the last page, or while a results
                // request is still in flight, so repeated bottom events fetch each page only once.
                if (adapter.isReachedEnd()) {
                    return;
                }
                if (requesting) {
                    return;
                }
                // load the next page
                pendingRequests++;
                // The counter is bumped before the call because loadResults reads it as the page
                // to fetch, e.g. after page 2 it becomes 3 and page 3 is requested.
                loadResults();
            }
        });

        listInitView = (ListInitView) rootView.findViewById(R.id.listInitView);
        listInitView.setNothingText("暂无数据");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying after an error shows the loading state and runs a full refresh, not
                // just the failed page.
                listInitView.setStatus(ListInitView.STATUS_LOADING);
                onRefresh();
            }
        });
        listInitView.setStatus(ListInitView.STATUS_LOADING);

        rootView.findViewById(R.id.btnMoshi).setOnClickListener(this);
        rootView.findViewById(R.id.btnMyList).setOnClickListener(this);
        rootView.findViewById(R.id.btnAuto).setOnClickListener(this);
        rootView.findViewById(R.id.btnAnalysis).setOnClickListener(this);
        rootView.findViewById(R.id.btnHelp).setOnClickListener(this);

        autoStatusView = (TextView) rootView.findViewById(R.id.autoStatusView);
        autoStatusView.setVisibility(View.GONE);

        accountView = (AccountView) rootView.findViewById(R.id.accountView);
    }

    @Override
    public void onRefresh() {
        // Timers are stopped first because a successful first page starts a new one; without this
        // each refresh would add another thread ticking the same adapter.
        stopTimers();
        // Paging restarts at page 1 with 15 rows per page; a later-page reply compares
        // pendingRequests with its own page, so replies from before this reset are dropped.
        pendingRequests = 1;
        pageSize = 15;
        loadingCount = 2;
        loadResults();
        loadAutoStatus();
        loadAccount();
    }

    private void loadResults() {
        requesting = true;
        // Copied into a final local so the callbacks can compare the page they asked for with the
        // current counter after scrolls or refreshes have changed it.
        final int page = pendingRequests;
        RGetG28ResultRequest request = new RGetG28ResultRequest(page, pageSize, type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, G28ResultResult.class) {
            @Override
            public void onFinish() {
                // Runs after success and failure alike, ending the pull-to-refresh spinner and
                // letting onScrollToBottom request again.
                finishRefresh();
                requesting = false;
            }

            @Override
            public void onError() {
                // A failed later page rolls the counter back so the next scroll retries it: page 3
                // fails, pendingRequests goes from 3 to 2, and the next scroll asks for page 3
                // again. If a refresh reset the counter meanwhile, the values differ and nothing
                // changes.
                if (page == 1) {
                    listInitView.setStatus(ListInitView.STATUS_ERROR);
                } else if (pendingRequests == page) {
                    pendingRequests--;
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28ResultResult r = (G28ResultResult) result;
                if (r == null || !r.isSuccess()) {
                    if (page == 1) {
                        listInitView.setStatus(ListInitView.STATUS_ERROR);
                    } else if (pendingRequests == page) {
                        pendingRequests--;
                    }
                } else {
                    List<G28ResultEntity> list = r.data;
                    if (list != null) {
                        for (G28ResultEntity entity : list) {
                            // countDown is in seconds and becomes an absolute deadline in
                            // milliseconds at receipt time, e.g. countDown 45 received at time T
                            // gives endMillis T + 45000.
                            entity.endMillis = System.currentTimeMillis() + entity.countDown * 1000;
                        }
                    }
                    // On the first page, an empty list shows the empty state. A non-empty list
                    // replaces the adapter's data and starts one timer. Later pages are appended
                    // (unless a refresh has replaced the list since) and start no timer.
                    if (page == 1) {
                        if (r.data == null || r.data.size() == 0) {
                            listInitView.setStatus(ListInitView.STATUS_EMPTY);
                        } else {
                            listInitView.hide();
                            adapter.initPendingList();
                            adapter.setData(r.data, pageSize);
                            startTimer();
                        }
                    } else if (pendingRequests == page) {
                        adapter.appendPage(r.data, pageSize);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.refreshCountdown();
            }
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each navigation button opens its screen with type under the same extra key that
        // G28MoshiActivity reads.
        switch (view.getId()) {
            case R.id.btnMoshi:
                Intent intent = new Intent(activity, G28MoshiActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivity(intent);
                break;
            case R.id.btnMyList:
                intent = new Intent(activity, G28MyListActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivity(intent);
                break;
            case R.id.btnAuto:
                intent = new Intent(activity, G28AutoActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivity(intent);
                break;
            case R.id.btnAnalysis:
                intent = new Intent(activity, G28AnalysisActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivity(intent);
                break;
            case R.id.btnHelp: {
                // The help address is a config value looked up by this type's model key with Help
                // appended, then passed through appendRequestParams before the page opens.
                String helpUrl = TaskDialogHelper.getInstance().getConfigValue(TaskDialogHelper.getInstance().getModelKey(type) + "Help");
                helpUrl = TaskDialogHelper.getInstance().appendRequestParams(1, helpUrl);
                ActivityNavigator.openHelpPage(activity, helpUrl);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getInt gives 0 when the key is absent; the arguments bundle itself must be set or this
        // line throws.
        type = arguments.getInt("com.belnelin.huluz.key_type");

        // Views are bound before onRefresh runs, because onRefresh uses the adapter and
        // listInitView.
        onLazyLoad();

        ready = true;

        // Created before onRefresh, whose stopTimers loop and startTimer call need these lists.
        timerThreads = new ArrayList<>();
        timerFlags = new ArrayList<>();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // The threads started since onViewCreated would otherwise tick on after the page is gone.
        stopTimers();
        super.onDestroyView();
    }

    public void loadAccount() {
        RequestHelper.loadAccount(activity, new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity entity) {
                accountView.setDou(entity.huludou);
            }

            @Override
            public void onAccountFailed() {
                // A failed account load shows a balance of 0 rather than keeping the previous
                // value.
                accountView.setDou(0L);
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    // Ticks the adapter's countdowns once a second until its flag is cleared.
    private class TimerThread extends Thread {
        private TimerFlag flag;
        /**
         * Tick counter used only for the debug log.
         */
        private int count;

        public TimerThread(TimerFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (flag.running) {
                try {
                    count++;
                    Message msg = new Message();
                    msg.what = 1;
                    // Any pending tick is removed before posting, so at most one tick is queued
                    // and a busy handler thread does not pile up redraws.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1);
                    Logger.debug("aaa", "" + count);
                    // Paces the loop to about one tick per second; the flag is read only between
                    // sleeps, so a stopped thread may post one more tick and exit up to a second
                    // later. An interrupt is swallowed and the loop goes on while the flag is set.
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }
        }
    }

    public void loadAutoStatus() {
        requesting = true;
        HttpHelper.sendRequest(new RGetG28MyAutoRequest(type), new JsonResponseHandler(activity, G28AutoResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                G28AutoResult r = (G28AutoResult) result;
                if (r != null && r.isSuccess()) {
                    if (r.data != null) {
                        int status = r.data.status;
                        // A positive status shows the auto label, zero or below hides it; a failed
                        // request or null data leaves the label as it was.
                        autoStatusView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    public void startTimer() {
        // A fresh flag for each thread lets stopTimers end this thread without touching threads
        // started later.
        TimerFlag flag = new TimerFlag(true);
        timerFlags.add(flag);
        TimerThread thread = new TimerThread(flag);
        timerThreads.add(thread);
        thread.start();
    }

    public void stopTimers() {
        // Flags are only cleared; threads are neither joined nor interrupted, so each ends after
        // its current sleep.
        for (TimerFlag flag : timerFlags) {
            flag.running = false;
        }
    }
}
