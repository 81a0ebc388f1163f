/*
 * Shows a list of task-wall entries fetched from the server, with pull-to-refresh and a state view
 * for loading, empty and error. Tapping an entry stores the tapped view and entry in shared
 * fields. For entry id 1 it then checks for cards; for every other id it applies a once-per-day
 * dialog gate. Each path can end in handleTaskClick, which dispatches on the entry id. onCardAdded
 * replays the last tap from those fields. onViewCreated must run onLazyLoad before onRefresh,
 * because the request handler writes to listInitView and adapter, which onLazyLoad creates.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.TicketListener;
import com.belnelin.huluz.adapter.task.TaskWallAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskWallEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskWallRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskWallResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.List;

public class TaskWallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private TaskWallAdapter adapter;
    private ListInitView listInitView;

    /**
     * Tags the tapped view with "wall_item_" plus the entry id, then routes entry 1 to the card
     * check and every other id to the daily dialog gate.
     */
    private TaskWallAdapter.ItemClickListener itemClickListener = new TaskWallAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View v, TaskWallEntity _id) {
            clickedView = v;
            // handleTaskClick calls toString on this tag for entry 1, so the tag has to be set
            // before that path can run.
            clickedView.setTag("wall_item_" + _id.id);
            TaskWallEntity taskWallEntity = _id;
            if (taskWallEntity.id == 1) {
                showNew3DayDialog(_id);
            } else {
                showNoCardDialog(_id);
            }

        }
    };

    /**
     * Marks a request as running until onFinish clears the flag and stops the refresh spinner. A
     * null or failed result shows the error state, and an empty list shows the empty state. Only a
     * non-empty list hides the state view and replaces the adapter contents.
     */
    private void loadTaskWall() {
        requesting = true;
        HttpHelper.sendRequest(new RGetTaskWallRequest(),
                new JsonResponseHandler(getContext(), TaskWallResult.class) {

                            @Override
                            public void onError() {
                                listInitView.showState(ListInitView.STATE_ERROR);
                            }

                            @Override
                            public void onFinish() {
                                finishRefresh();
                                requesting = false;
                            }

                            @Override
                            public void onResultReceived(BaseResult result) {
                                TaskWallResult taskResult = (TaskWallResult) result;
                                if (taskResult == null || !taskResult.isSuccess()) {
                                    listInitView.showState(ListInitView.STATE_ERROR);
                                    return;
                                }
                                List<TaskWallEntity> taskList = taskResult.data;
                                if (null == taskList || taskList.size() <= 0) {
                                    listInitView.showState(ListInitView.STATE_EMPTY);
                                    return;
                                }
                                listInitView.hide();
                                adapter.replaceAll(taskResult.data);
                            }
            });
    }



    /**
     * Puts the state view back into loading before refreshing, so the error view does not stay up
     * while the retry is running.
     */
    private void onErrorRetry(View v) {
        listInitView.showState(ListInitView.STATE_LOADING);
        onRefresh();
    }

    /**
     * Card loading completes in a callback, so the tapped entry is stored in selectedEntity first.
     * That lets onCardAdded replay the tap later.
     */
    private void showNew3DayDialog(TaskWallEntity _id) {
        this.selectedEntity = _id;
        final View tappedView = this.clickedView;
        TaskDialogHelper.getInstance().loadXianwanCards(this.activity, new TicketListener() {
            @Override
            public void onTicketsResult(boolean success, List<TicketEntity> tickets) {
                // When cards exist, the dialog opens with them every time and the daily gate is
                // skipped.
                if (success && tickets != null && tickets.size() > 0) {
                    ActivityNavigator.openXianwanCardDialog(activity, tickets, 1);
                } else {
                    // Without cards the dialog is shown at most once a day per entry
                    String today = TimeUtils.getDateString(System.currentTimeMillis());
                    // The callback reads the parameter and the view captured at the tap, so it uses
                    // the entry that started this check even if another was tapped since.
                    String lastDate = YdApplication.getInstance().getString("account_new3day_check3_" + _id.id);
                    // The key is per entry id, so each entry has its own day. For example, if the
                    // stored value already equals today's date string, the dialog is skipped and
                    // the task opens directly.
                    if (TextUtils.isEmpty(lastDate) || !lastDate.equals(today)) {
                        // Today is saved before the dialog opens, so any later tap on the same day
                        // skips the dialog.
                        YdApplication.getInstance().saveString("account_new3day_check3_" + _id.id, today);
                        ActivityNavigator.openXianwanCardDialog(activity, null, 1);
                        return;
                    }
                    handleTaskClick(tappedView, _id);
                }
            }
        });
    }

    /**
     * Uses the same daily gate as the no-card branch above, but with its own key prefix and
     * without a card request. It also passes the entry id to the dialog instead of 1. It runs
     * synchronously, so the fields it reads still hold this tap's values.
     */
    private void showNoCardDialog(TaskWallEntity _id) {
        this.selectedEntity = _id;
        String today = TimeUtils.getDateString(System.currentTimeMillis());
        String lastDate = YdApplication.getInstance().getString("sp_more_nocard_dialog_" + this.selectedEntity.id);
        if (TextUtils.isEmpty(lastDate) || !lastDate.equals(today)) {
            YdApplication.getInstance().saveString("sp_more_nocard_dialog_" + this.selectedEntity.id, today);
            ActivityNavigator.openXianwanCardDialog(this.activity, null, this.selectedEntity.id);
            return;
        }
        handleTaskClick(this.clickedView, this.selectedEntity);
    }

    /**
     * Replays the last tap after a card is added. clickedView is null only before the first tap,
     * and the tap handler sets selectedEntity right after it, so the two fields are filled
     * together.
     */
    public void onCardAdded() {
        if (clickedView != null) {
            handleTaskClick(clickedView, selectedEntity);
        }
    }

    /**
     * Entry 1 passes through a login check and then opens the ad wall, with the view's tag as the
     * login argument. Entry 7 starts its SDK. Any other id does nothing.
     */
    public void handleTaskClick(View v, TaskWallEntity _id) {
        switch (_id.id) {
            case 1:
                RequestHelper.requireLogin(activity, new RequestHelper.LoginListener() {
                    @Override
                    public void onLoggedIn() {
                        ActivityNavigator.openXwAd(activity);
                    }
                }, v.getTag().toString());
                return;
            case 7:
                ActivityNavigator.startMokuSdk(activity);
                return;
            default:
                return;
        }
    }

    /**
     * Binds every view, the refresh listener, the list layout and the adapter. The first request
     * needs these, so this has to finish before loadTaskWall runs.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.id_swipe_refresh);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.class_bdbdbd, R.color.class_ff674e);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new GridDividerItemDecoration(this.activity, LinearLayoutManager.HORIZONTAL, R.drawable.item_divider_ffd5cf));
        this.adapter = new TaskWallAdapter(this.activity, this.itemClickListener);
        this.recyclerView.setAdapter(this.adapter);

        this.listInitView = (ListInitView) this.rootView.findViewById(R.id.listInitView);
        this.listInitView.setNothingText("还没有此类任务");
        // A tap on the error view retries through onErrorRetry.
        this.listInitView.setErrClick(v -> onErrorRetry(v));

        // Loading stays visible until loadTaskWall's handler picks error, empty or hide.
        this.listInitView.showState(ListInitView.STATE_LOADING);
        this.actionView = this.rootView.findViewById(R.id.id_view_action);
        this.headerPhoto = (SimpleDraweeView) this.rootView.findViewById(R.id.id_img_header_photo);
        this.headerImage = (ImageView) this.rootView.findViewById(R.id.id_img_header_image);
        this.actionView.setOnClickListener(this);
        this.headerPhoto.setOnClickListener(this);
        this.headerImage.setOnClickListener(this);
        // The action view starts hidden, but its click listener is already attached.
        this.actionView.setVisibility(View.GONE);
        TextView clockText1 = (TextView) this.rootView.findViewById(R.id.id_text_clock1);
        TextView clockText2 = (TextView) this.rootView.findViewById(R.id.id_text_clock2);
        TextView clockText3 = (TextView) this.rootView.findViewById(R.id.id_text_clock3);
    }

    /**
     * Keeps the inflated layout in rootView, which onLazyLoad and onViewCreated search for views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_task_wall, container, false);
        return this.rootView;
    }

    /**
     * Runs on the swipe gesture registered in onLazyLoad, on error retry, and once from
     * onViewCreated.
     */
    @Override
    public void onRefresh() {
        this.loadingCount = 1;
        loadTaskWall();
    }

    /**
     * The last tapped entry and view, written during tap handling and read by onCardAdded and
     * showNoCardDialog.
     */
    private TaskWallEntity selectedEntity;
    private View clickedView;
    private View actionView;
    private SimpleDraweeView headerPhoto;
    private ImageView headerImage;

    /**
     * Views are bound first, then the first load starts, and then the tips text is filled from the
     * "wallTips" config value.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
        onRefresh();
        ((TextView) this.rootView.findViewById(R.id.id_text_tips)).setText(TaskDialogHelper.getInstance().getConfigValue("wallTips"));
    }
}
