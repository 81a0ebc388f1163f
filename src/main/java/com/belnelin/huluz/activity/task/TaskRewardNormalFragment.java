/*
 * Lists reward steps for a task and lets the user claim each one by tapping it. A tap first goes
 * through a click counter kept on the tapped entity, and ordinary taps call submitReward.
 * submitReward posts a claim with the entry's ad and step ids, the device id and the data string
 * from the fragment arguments. On success it broadcasts a finance-changed action and marks the
 * entry received. On failure it shows the server message and, for code 80005, asks the hosting
 * DetailCplActivity's task controller to act.
 */
package com.belnelin.huluz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.TaskCplRewardListener;
import com.belnelin.huluz.adapter.task.TaskCplRewardAdapter;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class TaskRewardNormalFragment extends BaseFragment {
    /**
     * Read from the fragment arguments in onViewCreated and sent unchanged with every claim
     * request.
     */
    private String data;
    private RecyclerView recyclerView;
    private TaskCplRewardAdapter adapter;
    /**
     * The entry tapped most recently; clickTime and clickCount live on the entity, so each entry
     * counts its own taps.
     */
    private TaskCplRewardEntity selectedEntity;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.list_divider_1_white));
        adapter = new TaskCplRewardAdapter(activity, new TaskCplRewardListener() {
            @Override
            public void onCplRewardLoaded(TaskCplRewardEntity entity) {
                selectedEntity = entity;
                long timeNow = System.currentTimeMillis();
                // repeated clicks within 3 seconds are counted; after more than 3 the support dialog is shown
                if (timeNow - selectedEntity.clickTime < 3000) {
                    selectedEntity.clickCount++;
                } else {
                    selectedEntity.clickCount = 0;
                }
                // clickTime changes only when a claim is sent. Taps at 0s, 1s, 2s and 2.5s give
                // counts 0, 1, 2 and 3 and all submit. A tap at 2.8s gives 4 and opens the dialog.
                // Taps keep opening it until 3 seconds or more have passed since the 2.5s claim,
                // when the count resets to 0.
                if (selectedEntity.clickCount > 3) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessageText("如果您对领取结果有疑问，请联系客服哦！");
                    dialog.addButtons(new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    }), new ButtonItem("立即联系客服", getResources().getColor(R.color.color_red_ea624a), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            ActivityNavigator.openCustomerService(activity);
                        }
                    }));
                    dialog.show();
                } else {
                    selectedEntity.clickTime = timeNow;
                    submitReward(entity);
                }
            }
        }, 3);
        recyclerView.setAdapter(adapter);
        // ready is set and the host's actionListener is notified only after the adapter is
        // attached.
        ready = true;
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_recyclerview_no_title_h, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getInt("com.belnelin.huluz.key_type");
        data = getArguments().getString("com.belnelin.huluz.key_data");
        // The views are built after data is read, so data is set before any tap can submit a
        // claim.
        onLazyLoad();
    }

    private void submitReward(TaskCplRewardEntity entity) {
        String deviceId = YdApplication.getInstance().getDeviceId_2();
        // The loading dialog is dismissed in the response handler's onFinish, whatever the
        // outcome.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RGetTaskCplRewardRequest(entity.adId, entity.stepId, deviceId, data), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, "操作失败.");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Sends the finance-changed action to any registered receiver before the
                        // entry is marked received in the adapter.
                        activity.sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                        ToastUtil2.showNonEmptyMessage(activity, "领取成功");
                        adapter.markReceived(entity);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                        // The server message is shown first. For code 80005 the host is cast to
                        // DetailCplActivity and its taskController.handleAction is called. Any
                        // exception, including a failed cast in another host, is swallowed.
                        if (result.code == 80005) {
                            try {
                                ((DetailCplActivity) activity).taskController.handleAction();
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                    }
                } else {
                    // A null result is reported with a failure message much like the one onError
                    // shows.
                    ToastUtil2.showNonEmptyMessage(activity, "操作失败");
                }
            }
        });
    }
}
