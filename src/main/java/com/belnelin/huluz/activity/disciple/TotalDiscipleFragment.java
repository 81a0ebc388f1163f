/*
 * Shows disciples in a pull-to-refresh list paged by the page counter pendingRequests and
 * pageSize. A refresh first fetches the invite summary for validNumAll, then loads page 1 from
 * that request's onFinish; a search, started from the adapter's keyword callback, loads page 1
 * filtered by the keyword and skips the summary. Page 1 is rebuilt into apprentices with three
 * leading non-data rows, two carrying validNumAll, plus a trailing row outside search, while pages
 * reached by scrolling are appended. Tapping a row's action sends a confirm request, directly or
 * through a dialog, and flips that row's confirmFlag in place.
 */
package com.belnelin.huluz.activity.disciple;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.adapter.disciple.InviteApprenticeAdapter;
import com.belnelin.huluz.binding.RecyclerRefreshBinding;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.invite.RGetInviteApprenticeRequest;
import com.belnelin.huluz.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.huluz.http.request.invite.SureInviteApprenticeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.InviteApprenticeResult;
import com.belnelin.huluz.http.result.invite.InviteRecomResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 总徒弟
 */
public class TotalDiscipleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerRefreshBinding binding;
    private InviteApprenticeAdapter adapter;

    private List<InviteApprenticeEntity> apprentices;

    /**
     * Count shown in the two header rows; set by loadInviteRecom and reset to 0 when that request
     * fails, so the headers do not keep an earlier value after an error.
     */
    private int validNumAll;        // 个人邀请总徒弟
    /**
     * Chooses the search layout (no trailing row, fixed rows kept when nothing matches) over the
     * normal one; onSearch sets it and onRefresh clears it.
     */
    private boolean searching;      // 搜索中
    /**
     * Empty means unfiltered; it is passed to every page load, including those triggered by
     * scrolling, so later pages keep the same filter.
     */
    private String keyword = "";

    private DiscipleConfirmDialog dialog;
    /**
     * Row last tapped, stored before the dialog or request; confirmApprentice reads both when it
     * sends and again when the response arrives, so a later tap in between replaces them.
     */
    private int clickedPosition;
    private InviteApprenticeEntity clickedEntity;

    /**
     * 加载徒弟数据
     */
    private void loadApprentices(String keyword) {
        // pendingRequests acts as the page number here: 1 means the list is rebuilt from scratch,
        // anything higher means the page is appended.
        HttpHelper.sendRequest(new RGetInviteApprenticeRequest(pendingRequests, this.pageSize, keyword), new JsonResponseHandler(activity, InviteApprenticeResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (searching) {
                    // A failed first search page leaves the list showing only the three fixed
                    // rows.
                    if (pendingRequests == 1) {
                        apprentices.clear();
                        apprentices.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 51));
                        apprentices.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 52));
                        apprentices.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 48));
                        adapter.setData(apprentices, pageSize);
                    }
                } else {
                    if (pendingRequests == 1) {
                        showPlaceholder();
                    }
                }
                // A failed later page rolls the counter back so the next scroll retries it: page 3
                // fails, the counter returns to 2, and the next bottom reach asks for 3 again.
                if (pendingRequests > 1) {
                    pendingRequests--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends both the pull-to-refresh spinner and the loading dialog that onSearch
                // shows.
                finishRefresh();
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                InviteApprenticeResult apprenticeResult = (InviteApprenticeResult) result;
                if (apprenticeResult != null && apprenticeResult.isSuccess()) {
                    if (searching) {
                        if (pendingRequests == 1) {
                            apprentices.clear();
                            if (apprenticeResult.data != null && apprenticeResult.data.list != null && apprenticeResult.data.list.size() > 0) {
                                apprentices.addAll(apprenticeResult.data.list);
                            } else {
                                // An empty search still gets the fixed rows added below, along
                                // with this toast.
                                ToastUtil2.showNonEmptyMessage(activity, "无结果");
                            }
                            // Inserting at 0, 1 and 2 after addAll pushes the results down: five
                            // results give eight rows with the data at positions 3 to 7.
                            apprentices.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 51));
                            apprentices.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 52));
                            apprentices.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 48));
                            adapter.setData(apprentices, pageSize);
                        } else if (apprenticeResult.data != null && apprenticeResult.data.list != null) {
                            // Later search pages are appended as they come, with no extra row.
                            adapter.appendPage(apprenticeResult.data.list, pageSize);
                        }
                    } else {
                        if (pendingRequests == 1) {
                            // An empty or missing first page falls back to the placeholder layout
                            // rather than an empty list.
                            if (apprenticeResult.data != null && apprenticeResult.data.list != null && apprenticeResult.data.list.size() != 0) {
                                apprentices.clear();
                                apprentices.addAll(apprenticeResult.data.list);
                                apprentices.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 51));
                                apprentices.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 52));
                                apprentices.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 48));
                                // Added after the data, so it is the last row of page 1.
                                apprentices.add(new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 49));
                                adapter.setData(apprentices, pageSize);
                            } else {
                                showPlaceholder();
                            }
                        } else if (apprenticeResult.data != null && apprenticeResult.data.list != null) {
                            apprenticeResult.data.list.add(new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 49));
                            adapter.appendPage(apprenticeResult.data.list, pageSize);
                        }
                    }
                } else if (searching) {
                    if (pendingRequests == 1) {
                        apprentices.clear();
                        apprentices.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 51));
                        apprentices.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 52));
                        apprentices.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 48));
                        adapter.setData(apprentices, pageSize);
                    }
                } else {
                    if (pendingRequests == 1) {
                        showPlaceholder();
                    }
                }
            }
        });
    }

    /**
     * 加载邀请信息（有效徒弟数）
     */
    private void loadInviteRecom() {
        HttpHelper.sendRequest(new RGetInviteRecomRequest(), new JsonResponseHandler(activity, InviteRecomResult.class) {
            @Override
            public void onError() {
                super.onError();
                validNumAll = 0;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                // Chaining from onFinish orders the two requests, so validNumAll is settled before
                // the page 1 rows are built.
                loadApprentices(keyword);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                InviteRecomResult recomResult = (InviteRecomResult) result;
                if (recomResult != null && recomResult.success && recomResult.data != null) {
                    validNumAll = recomResult.data.validNumAll;
                }
            }
        });
    }

    /**
     * Recycler View
     */
    private void setupRecyclerView() {
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new InviteApprenticeAdapter(activity);
        // Row ids are declared stable, so the adapter is expected to return a fixed id for each
        // row.
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

        // Searches start from the adapter, which forwards the typed keyword to onSearch.
        adapter.setKeywordListener(keyword -> onSearch(keyword));   // 设置搜索回调
        // onConfirmed goes through the confirm dialog and onConfirm sends the request at once.
        // Both store the row first.
        adapter.setActionListener(new InviteApprenticeAdapter.InviteActionListener() {
            @Override
            public void onConfirmed(int pos, InviteApprenticeEntity entity) {
                Logger.error("pos=======2", pos + "");
                clickedPosition = pos;
                clickedEntity = entity;
                showConfirmDialog();
            }

            @Override
            public void onConfirm(int pos, InviteApprenticeEntity entity) {
                Logger.error("pos=======1", pos + "");
                clickedPosition = pos;
                clickedEntity = entity;
                confirmApprentice();
            }
        });
    }

    private void initApprenticeList() {
        // Created once here and reused by every rebuild, which clears it and passes it to
        // adapter.setData.
        apprentices = new ArrayList<>();
    }

    /**
     * 数据搜索
     *
     * @param keyword 关键字
     */
    private void onSearch(String keyword) {
        // loadingCount is 1 here and 2 in onRefresh, matching the one request a search sends
        // against the two a refresh chains; the page resets to 1 so the results replace the list.
        loadingCount = 1;
        pendingRequests = 1;
        searching = true;
        this.keyword = keyword;

        showLoadingDialog(activity);
        loadApprentices(this.keyword);
    }

    /**
     * 显示占位符
     */
    private void showPlaceholder() {
        // Same two header rows as a data page, but the third row uses type 50 instead of 48 and no
        // data follows.
        apprentices.clear();
        apprentices.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 51));
        apprentices.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validNumAll, 52));
        apprentices.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 50));
        adapter.setData(apprentices, pageSize);
    }

    /**
     * 显示ConfirmDialog
     */
    private void showConfirmDialog() {
        Logger.error("pos=======5", clickedPosition + "");
        // Built once and reused; its callback calls confirmApprentice, which reads the clicked
        // fields at that moment, so a reused dialog acts on the latest tapped row.
        if (dialog == null) {
            dialog = new DiscipleConfirmDialog(activity, new ActionListener() {
                @Override
                public void onAction() {

                }

                // The confirm request is wired to onCancelAction; onAction does nothing.
                @Override
                public void onCancelAction() {
                    // 确定是否徒弟
                    confirmApprentice();
                }
            });
        }

        // Skips showing while the activity is finishing or the dialog is already up.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

        // 对话框关闭时
        dialog.setOnDismissListener(dialog -> {
        });
    }

    /**
     * 确定是否徒弟
     */
    private void confirmApprentice() {
        Logger.error("pos=======3", clickedPosition + "");
        showLoadingDialog(activity);
        if (clickedEntity != null) {
            // Sends the row's current flag; on success the row toggles, so a flag of 1 becomes 0
            // and any other value becomes 1.
            HttpHelper.sendRequest(new SureInviteApprenticeRequest(clickedEntity.sonUserId, clickedEntity.confirmFlag), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoadingDialog();
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    if (result != null) {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                        if (result.isSuccess()) {
                            if (clickedEntity.confirmFlag == 1) {
                                // Edits the adapter's item at clickedPosition rather than
                                // clickedEntity, so that position must still point at the tapped
                                // row; notifyItemChanged then redraws just that row.
                                adapter.getItems().get(clickedPosition).confirmFlag = 0;
                            } else {
                                adapter.getItems().get(clickedPosition).confirmFlag = 1;
                            }
                            Logger.error("pos=======4", clickedPosition + "");
                            adapter.notifyItemChanged(clickedPosition);
                        }
                    }
                }
            });
        }
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Scrolling to the bottom loads the next page unless the adapter reports the end or a
        // request is in flight; the counter is raised first so the request asks for that next
        // page.
        binding.recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                if (!adapter.isReachedEnd() && !requesting) {
                    pendingRequests++;
                    loadApprentices(keyword);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Assigned before initListener, which registers the refresh callback on it.
        swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

        initApprenticeList();
        initListener();
        setupRecyclerView();

        // Set before onViewCreated calls onRefresh, so the first request asks for 20 rows.
        pageSize = 20;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment returns its root as the view.
        binding = RecyclerRefreshBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, leaves search mode and clears both the keyword and the adapter's
        // search state, then starts the summary-then-list chain.
        loadingCount = 2;
        pendingRequests = 1;
        searching = false;
        keyword = "";
        adapter.clearSearch();

        loadInviteRecom();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLazyLoad must run first, since onRefresh uses the adapter it creates.
        onLazyLoad();
        onRefresh();
    }
}
