/*
 * Shows the user's messages as a paged, pull-to-refresh list and lets the user open one, mark it
 * read, delete it or clear them all. onRefresh resets paging to page 1, and loadMessages fetches
 * page mPage. Reaching the bottom advances mPage and loads the next page, unless the adapter
 * reports the end or a load is already running. Delete and clear both reload from page 1 on
 * success, while marking a message read updates that one row in place and sends the change
 * broadcast. A receiver registered in onCreate and removed in onDestroy sets msgChanged when that
 * broadcast arrives, and onResume consumes the flag to reload.
 */
package com.belnelin.huluz.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.ListDialog;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.MsgAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.my.MsgEntity;
import com.belnelin.huluz.http.request.my.RClearMsgRequest;
import com.belnelin.huluz.http.request.my.RDelMsgRequest;
import com.belnelin.huluz.http.request.my.RGetMsgRequest;
import com.belnelin.huluz.http.request.my.RSetMsgReadRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.my.MsgResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private MsgAdapter adapter;
    private ListInitView listInitView;
    /**
     * mPage is the page last requested. When a later page fails it is stepped back by one, so the
     * next bottom reach asks for that page again.
     */
    private int mPage, mRefreshPage;
    /**
     * True from the start of loadMessages until its onFinish. While it is set, the scroll listener
     * cannot start a second page load.
     */
    private boolean mIsLoading;

    // set by the change broadcast; makes onResume reload the list
    private boolean msgChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered before the first load, so any change broadcast sent while
        // this screen exists sets msgChanged, including the one markAsRead sends.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_msg_changed");
        registerReceiver(changeReceiver, filter);

        setContentView(R.layout.swipe_activity);
        initViews();
        // Runs after initViews because loadMessages and its callbacks use adapter and
        // listInitView.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate, so the receiver lives exactly as long as
        // this activity.
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a broadcast that arrives during the reload
        // marks the list for one more reload on the next resume.
        if (msgChanged) {
            msgChanged = false;
            onRefresh();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.title_view);
        titleView.setTitle("消息");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        refreshLayout = findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.red_blood, R.color.main_orange);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(this, itemListener);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new ScrollVisibilityListener() {
            @Override
            public void onReachBottom() {
                // Example: with mPage 2 and no load running, reaching the bottom sets mPage to 3
                // and requests page 3. Another bottom reach before that request finishes is
                // ignored because mIsLoading is still true.
                if (!adapter.isReachedEnd() && !mIsLoading) {
                    ++mPage;
                    loadMessages();
                }
            }
        });

        listInitView = findViewById(R.id.list_init_view);
        listInitView.setNothingText("你还没有收到消息");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state shows the loading state again and restarts from page
                // 1.
                listInitView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        // The loading state stays up until the first page's result either hides it or replaces it
        // with the empty or error state.
        listInitView.showState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    private MsgAdapter.MsgActionListener itemListener = new MsgAdapter.MsgActionListener() {
        @Override
        public void onItemClick(final MsgEntity entity, int positon) {
            // The read request and the navigation start together, and the jump does not wait for
            // the server's reply.
            markAsRead(entity, positon);
            ActivityNavigator.handleJump(mActivity, entity, "msg_" + entity.id);
        }

        @Override
        public void onItemLongClick(final MsgEntity entity) {
            // A long press opens a centered dialog with delete-one, clear-all and cancel. The
            // cancel item has a null listener.
            final ListDialog dialog = new ListDialog(MsgActivity.this, Gravity.CENTER);
            List<ButtonItem> items = new ArrayList<>();
            items.add(new ButtonItem("删除这条消息", new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    deleteMessage(entity);
                }
            }));
            items.add(new ButtonItem("清除所有消息", new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    clearAllMessages();
                }
            }));
            items.add(new ButtonItem(getString(R.string.cancel), null));
            dialog.setItems(items);
            dialog.show();
        }
    };

    @Override
    public void onRefresh() {
        // Both counters go back to 1. A page request still in flight for a higher page is then
        // dropped by the page check in loadMessages.
        mRefreshPage = 1;
        mPage = 1;
        loadMessages();
    }

    private void loadMessages() {
        mIsLoading = true;
        // Captures the page this request is for, so the callbacks can tell whether mPage has moved
        // since it was sent, for example when a refresh reset it to 1.
        final int page = mPage;
        HttpHelper.sendRequest(new RGetMsgRequest(mPage, pageSize), new JsonResponseHandler(mContext, MsgResult.class) {
            @Override
            public void onError() {
                // Example: if page 3 fails while mPage is still 3, mPage becomes 2 and the next
                // bottom reach requests page 3 again. If a refresh already reset mPage to 1, the
                // stale failure changes nothing.
                if (page == 1) {
                    listInitView.showState(ListInitView.STATE_ERROR);
                } else if (page == mPage) {
                    mPage--;
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner and clears mIsLoading, so the next bottom
                // reach can load again.
                finishRefresh();
                mIsLoading = false;
            }

            @Override
            public void onResultReceived(BaseResult r) {
                // Drops responses for a page that is no longer current, so an old later page
                // cannot be appended after a refresh.
                if (page != mPage) {
                    return;
                }
                MsgResult result = (MsgResult) r;
                if (result != null && result.isSuccess()) {
                    // Page 1 replaces the adapter's rows, or shows the empty state when no rows
                    // came back. Any later page appends to what is already shown.
                    if (mPage == 1) {
                        if (result.data == null || result.data.size() == 0) {
                            listInitView.showState(ListInitView.STATE_EMPTY);
                        } else {
                            listInitView.hide();
                            adapter.setData(result.data, pageSize);
                        }
                    } else {
                        adapter.appendPage(result.data, pageSize);
                    }
                } else if (page == 1) {
                    // A failed first page shows the error state. A failed later page keeps the
                    // rows on screen and steps mPage back, so it is asked for again.
                    listInitView.showState(ListInitView.STATE_ERROR);
                } else {
                    mPage--;
                }
            }
        });
    }

    /**
     * 清空全部消息
     */
    private void clearAllMessages() {
        // The loading dialog shown here is hidden in onFinish.
        showLoading(mContext);
        HttpHelper.sendRequest(new RClearMsgRequest(), new JsonResponseHandler(mContext, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.show(mContext, getString(R.string.err_request));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult r) {
                if (r != null) {
                    if (r.isSuccess()) {
                        // On success the whole list is reloaded from page 1 rather than cleared
                        // locally.
                        onRefresh();
                    } else {
                        ToastUtil2.show(mContext, r.msg);
                    }
                } else {
                    ToastUtil2.show(mContext, getString(R.string.err_network));
                }
            }
        });
    }

    /**
     * 删除消息
     */
    private void deleteMessage(final MsgEntity entity) {
        showLoading(mContext);
        HttpHelper.sendRequest(new RDelMsgRequest(entity.id),
                new JsonResponseHandler(mContext, BaseResult.class) {
                    @Override
                    public void onError() {
                        ToastUtil2.show(mContext, getString(R.string.err_request));
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onResultReceived(BaseResult r) {
                        if (r != null) {
                            if (r.isSuccess()) {
                                // Instead of removing the row from the adapter, the list is
                                // reloaded from page 1, which also restarts paging.
                                onRefresh();
                            } else {
                                ToastUtil2.show(mContext, r.msg);
                            }
                        } else {
                            ToastUtil2.show(mContext, getString(R.string.err_network));
                        }
                    }
                });
    }

    /**
     * 消息已读
     */
    private void markAsRead(final MsgEntity entity, final int positon) {
        // No loading dialog is shown here, so the read request runs quietly in the background.
        HttpHelper.sendRequest(new RSetMsgReadRequest(entity.id),
                new JsonResponseHandler(mContext, BaseResult.class) {
                    @Override
                    public void onError() {
                        ToastUtil2.show(mContext, getString(R.string.err_request));
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onResultReceived(BaseResult r) {
                        if (r != null) {
                            if (r.isSuccess()) {
                                // The broadcast also reaches this activity's own receiver and sets
                                // msgChanged, so the next onResume reloads the list. The status
                                // change to 1 and the single-row redraw update the visible row
                                // right away.
                                sendBroadcast(new Intent("com.belnelin.huluz.action_msg_changed"));
                                entity.status = 1;
                                adapter.notifyItemChanged(positon);
                            } else {
                                ToastUtil2.show(mContext, r.msg);
                            }
                        } else {
                            ToastUtil2.show(mContext, getString(R.string.err_network));
                        }
                    }
                });
    }

    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the message-changed action sets the flag, matching the one action the filter in
            // onCreate registered.
            if (intent.getAction().equals("com.belnelin.huluz.action_msg_changed")) {
                msgChanged = true;
            }
        }

    };

}
