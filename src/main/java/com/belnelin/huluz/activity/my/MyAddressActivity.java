/*
 * Shows the user's delivery addresses as a paged, pull-to-refresh list, with entry points to add
 * an address, set one as the default and delete one after confirmation. onRefresh resets paging to
 * page 1, and loadAddresses fetches page mPage. Reaching the bottom advances mPage unless the
 * adapter reports the end or a load is running. A successful delete reloads from page 1, while a
 * successful default change only updates the adapter's selection. A receiver registered in
 * onCreate and removed in onDestroy sets addressChanged on the address-changed broadcast, and
 * onResume consumes that flag to reload.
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
import android.view.View;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.AddressAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.my.AddressEntity;
import com.belnelin.huluz.http.request.my.RDelAddressRequest;
import com.belnelin.huluz.http.request.my.RGetAddressRequest;
import com.belnelin.huluz.http.request.my.RSetDefaultAddressRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.my.AddressRecordResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

/**
 * 收货地址
 */

public class MyAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * True from the start of loadAddresses until its onFinish. While it is set, the scroll
     * listener cannot start another page load.
     */
    private boolean mIsLoading;
    /**
     * mPage is the page requested by the latest loadAddresses call. It decides whether a result
     * replaces or appends the list.
     */
    private int mPage, mRefreshPage;

    private TitleView titleView;
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private ListInitView listInitView;

    // set by the change broadcast; makes onResume reload the list
    private boolean addressChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered before the first load, so an address-changed broadcast sent
        // while this screen exists marks the list for reloading.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_address_changed");
        registerReceiver(changeReceiver, filter);

        setContentView(R.layout.swipe_activity);
        initViews();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a broadcast during the reload causes one more
        // reload on the next resume.
        if (addressChanged) {
            addressChanged = false;
            onRefresh();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.title_view);
        titleView.setTitle("收货地址");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Opens the add screen. On return, the list reloads only if the address-changed broadcast
        // arrived in the meantime.
        titleView.setRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddAddressActivity.class));
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_blood, R.color.main_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider drawn from divider_linear between the rows.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.divider_linear));
        adapter = new AddressAdapter(this, itemListener);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new ScrollVisibilityListener() {
            @Override
            public void onReachBottom() {
                // Example: with mPage 1 and no load running, reaching the bottom sets mPage to 2
                // and requests page 2. Further bottom reaches are ignored until that load
                // finishes.
                if (!adapter.isReachedEnd() && !mIsLoading) {
                    ++mPage;
                    loadAddresses();
                }
            }
        });

        listInitView = findViewById(R.id.list_init_view);
        listInitView.setNothingText("你还没有收货地址，立即添加");
        // Tapping the empty state also opens the add screen, the same as the title's right button.
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddAddressActivity.class));
            }
        });
        // Retry shows the loading state again and reloads from page 1.
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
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

    private AddressAdapter.AddressActionListener itemListener = new AddressAdapter.AddressActionListener() {
        @Override
        public void onDefaultClick(AddressEntity entity) {
            // An address whose status is 1 is treated as already the default, so tapping it sends
            // no request.
            if (entity.status != 1) {
                setDefaultAddress(entity);
            }
        }

        @Override
        public void onDeleteClick(AddressEntity entity) {
            // Deletion only starts from the confirm button, which dismisses the dialog first. The
            // cancel button has a null listener.
            MessageDialog dialog = new MessageDialog(MyAddressActivity.this);
            dialog.setMessageText("确定要删除这个地址吗？");
            dialog.addButtons(new ButtonItem(getString(R.string.delete),
                    mContext.getResources().getColor(R.color.main_red), new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    deleteAddress(entity);
                }
            }), new ButtonItem(getString(R.string.cancel), null));
            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already open.
            if (!mActivity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    };

    @Override
    public void onRefresh() {
        // Both counters go back to 1, so the next result replaces the list instead of appending.
        mRefreshPage = 1;
        mPage = 1;
        loadAddresses();
    }

    private void loadAddresses() {
        mIsLoading = true;
        // The request asks for page mPage. Whether the result replaces or appends the list
        // depends only on the value of mPage when the response arrives.
        HttpHelper.sendRequest(new RGetAddressRequest(mPage, pageSize),
                new JsonResponseHandler(mContext, AddressRecordResult.class) {
                    @Override
                    public void onError() {
                        // A transport error shows the error state whichever page was requested.
                        listInitView.showState(ListInitView.STATE_ERROR);
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh spinner and clears mIsLoading, so the next bottom
                        // reach can load again.
                        stopRefreshing();
                        mIsLoading = false;
                    }

                    @Override
                    public void onResultReceived(BaseResult r) {
                        AddressRecordResult result = (AddressRecordResult) r;
                        if (result != null && result.isSuccess()) {
                            // Page 1 replaces the adapter's rows, or shows the empty state when
                            // nothing came back. Any later page appends its rows.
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
                        } else {
                            // Any missing or unsuccessful result shows the error state, on later
                            // pages as well as on page 1.
                            listInitView.showState(ListInitView.STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * 删除地址
     */
    private void deleteAddress(final AddressEntity address) {
        // The loading dialog shown here is hidden in onFinish.
        showLoading(mContext);
        HttpHelper.sendRequest(new RDelAddressRequest(address.id),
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
                                // On success the list is reloaded from page 1, which also restarts
                                // paging.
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
     * 设为默认地址
     */
    private void setDefaultAddress(final AddressEntity address) {
        // The loading dialog shown here is hidden in onFinish.
        showLoading(mContext);
        HttpHelper.sendRequest(new RSetDefaultAddressRequest(address.id),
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
                                // Only the adapter's selected address changes, and no reload is
                                // done. The list is assumed to match the server apart from the
                                // default mark.
                                adapter.setSelectedAddress(address);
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
            // Only the address-changed action sets the flag, matching the filter registered in
            // onCreate.
            if (intent.getAction().equals("com.belnelin.huluz.action_address_changed")) {
                addressChanged = true;
            }
        }

    };

}
