/*
 * Lists the user's saved G28MoshiEntity items for one game type and lets the user add or delete
 * them. onCreate reads the type, registers a receiver for the moshi-changed broadcast, builds the
 * views and loads the list. The receiver only sets needsRefresh, and onResume reloads once when it
 * is set, so changes made on other screens appear when the user returns. Delete goes through a
 * confirm dialog, sends the delete request and reloads the whole list on success.
 */
package com.belnelin.huluz.activity.g28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.MoshiEditAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RDelMoshiRequest;
import com.belnelin.huluz.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28MoshiResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class G28MoshiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private TextView addButton;
    /**
     * Set by changeReceiver, then read and cleared in onResume.
     */
    private boolean needsRefresh;
    private ListInitView listInitView;

    private MoshiEditAdapter adapter;
    private int type;

    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_g28_moshi_changed")) {
                // Reloading waits for onResume instead of running here, so any number of
                // broadcasts while the screen is in the background cause one reload on return.
                needsRefresh = true;
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();

        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("我的模式");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary2);
        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.moshiRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(G28MoshiActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes type, so initViews must run after onCreate reads it; row delete
        // requests go through confirmDelete.
        adapter = new MoshiEditAdapter(G28MoshiActivity.this, new MoshiEditAdapter.MoshiEditListener() {
            @Override
            public void onEdit(G28MoshiEntity entity) {

            }

            @Override
            public void onDelete(G28MoshiEntity entity) {
                confirmDelete(entity);
            }
        }, type);
        recyclerView.setAdapter(adapter);

        listInitView = (ListInitView) findViewById(R.id.listInitView);
        listInitView.setNothingText("您还没有模式\n立即添加");
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addButton is assigned later in this method, which works because this click can
                // only happen after initViews has returned.
                addButton.performClick();
            }
        });
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listInitView.setStatus(ListInitView.STATUS_LOADING);
                onRefresh();
            }
        });
        listInitView.setStatus(ListInitView.STATUS_LOADING);

        addButton = (TextView) findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.addButton) {
            Intent intent = new Intent(activity, G28MoshiEditActivity.class);
            intent.putExtra("com.belnelin.huluz.key_type", type);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to type 1 when the caller passes no type.
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_g28_moshi_changed");
        // Registered before the first load and unregistered in onDestroy, so the receiver lives as
        // long as the activity.
        registerReceiver(changeReceiver, filter);

        setContentView(R.layout.activity_g28_moshi);
        initViews();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadMoshiList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Cleared before reloading so one broadcast causes exactly one reload, even if
            // onResume runs again.
            needsRefresh = false;
            onRefresh();
        }
    }


    private void loadMoshiList() {
        requesting = true;
        // The whole list comes back in one request built from 0 and type; this screen does no
        // paging.
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(0, type), new JsonResponseHandler(activity, G28MoshiResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
                requesting = false;
            }

            @Override
            public void onError() {
                listInitView.setStatus(ListInitView.STATUS_ERROR);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28MoshiResult r = (G28MoshiResult) result;
                if (r == null || !r.isSuccess()) {
                    listInitView.setStatus(ListInitView.STATUS_ERROR);
                } else {
                    if (r.data != null) {
                        if (r.data.size() > 0) {
                            listInitView.hide();
                            adapter.replaceAll(r.data);
                        } else {
                            // An empty list still goes to replaceAll so rows from an earlier load
                            // are cleared before the empty state is shown.
                            adapter.replaceAll(r.data);
                            listInitView.setStatus(ListInitView.STATUS_EMPTY);
                        }
                    } else {
                        // A successful reply with null data counts as an error, not as an empty
                        // list.
                        listInitView.setStatus(ListInitView.STATUS_ERROR);
                    }
                }
            }
        });
    }

    private void confirmDelete(final G28MoshiEntity entity) {
        final MessageDialog dialog = new MessageDialog(G28MoshiActivity.this);
        dialog.setMessageText("确定要删除" + entity.modelName + "吗？");
        // Cancel has no listener; only confirm dismisses the dialog and sends the delete.
        dialog.addButtons(new ButtonItem(getString(R.string.cancel), null),
                new ButtonItem(getString(R.string.confirm), activity.getResources().getColor(R.color.colorAccent), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        deleteMoshi(entity);
                    }
                }));
        dialog.show();
    }

    private void deleteMoshi(final G28MoshiEntity entity) {
        showLoading(activity);
        HttpHelper.sendRequest(new RDelMoshiRequest(entity.id, type), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                // The loading dialog opened in deleteMoshi is hidden here, after success and
                // failure alike.
                hideLoading();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.error_local));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // On success the list is reloaded from the server instead of the row being
                        // removed locally.
                        onRefresh();
                    } else {
                        // A rejected delete shows the server's message; a null result shows the
                        // generic server error instead.
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.server_error));
                }
            }
        });
    }


}
