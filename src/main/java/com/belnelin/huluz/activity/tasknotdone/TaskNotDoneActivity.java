/*
 * Shows a paged, pull-to-refresh list of unfinished tasks under a header whose title bar fades in
 * as the page scrolls. onCreate inflates the binding, wires the views in initViews and then calls
 * onRefresh, which resets pageNo to 1 and calls loadList. Reaching the list bottom increments
 * pageNo and calls loadList again. loadList replaces or appends adapter data depending on pageNo,
 * while scroll events drive the title bar alpha and the status bar font color through titleDark.
 */
package com.belnelin.huluz.activity.tasknotdone;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.belnelin.huluz.R;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.binding.TaskNotDoneBinding;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.RGetTaskNotDoneListRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.TaskNotDoneListResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class TaskNotDoneActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TaskNotDoneBinding binding;
    private TaskNotDoneAdapter adapter;
    /**
     * fadeHeight is the scroll distance over which the title fades in.
     */
    private int fadeHeight, loadMode;
    /**
     * True once the opaque title style is applied, so that style is set up once per crossing of
     * fadeHeight instead of on every scroll event.
     */
    private boolean titleDark;

    private void scrollToTop(View view) {
        binding.scroll.scrollTo(0, 0);
    }

    private void loadList() {
        HttpHelper.sendRequest(new RGetTaskNotDoneListRequest(pageNo, pageSize), new JsonResponseHandler(activity, TaskNotDoneListResult.class) {

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish, so the activity ends its loading state after the handler's
                // own finish step.
                TaskNotDoneActivity.this.finishLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskNotDoneListResult r = (TaskNotDoneListResult) result;
                if (r != null) {
                    if (r.isSuccess()) {
                        // Page 1 replaces the adapter data whenever a list is returned, even an
                        // empty one. Later pages are appended.
                        if (TaskNotDoneActivity.this.pageNo == 1) {
                            // On page 1, a missing data or list leaves the current items
                            // untouched.
                            if (r.data != null) {
                                if (r.data.list != null) {
                                    TaskNotDoneActivity.this.adapter.setDataWithFlag(r.data.list, r.data.isLastPage);
                                }
                            }
                        } else if (r.data != null) {
                            TaskNotDoneActivity.this.adapter.appendPageWithFlag(r.data.list, r.data.isLastPage);
                        }
                        // The scroll-to-top icon appears once ten or more items are loaded in
                        // total, for example after one page of 10 or two pages of 5.
                        TaskNotDoneActivity.this.binding.rightIcon.setVisibility(TaskNotDoneActivity.this.adapter.getItems().size() >= 10 ? View.VISIBLE : View.GONE);
                    } else {
                        // On failure the server message is toasted and the list is left as it is.
                        ToastUtil2.showNonEmptyMessage(TaskNotDoneActivity.this.activity, r.msg);
                    }
                }
            }
        });
    }

    // The title bar fades in while the page scrolls through the header height
    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < fadeHeight) {
            // Alpha grows linearly from 0 toward 255; for example, fadeHeight 60 and scrollY 30
            // give 127. titleDark is cleared here so the opaque style is applied again on the next
            // crossing.
            int i = scrollY * 255 / fadeHeight;
            titleDark = false;
            binding.titleView.setDrak2(i,true);
            ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
        } else {
            if (!titleDark) {
                titleDark = true;
                binding.titleView.setDrak2(255, false);
                ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The fade distance equals the status bar height inherited from BaseActivity.
        fadeHeight = statusBarHeight;
        binding.titleView.setListener(() -> onBackPressed());
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);
        binding.titleView.setDrak2(0, true);
        adapter = new TaskNotDoneAdapter(activity);
        binding.recycler.setAdapter(adapter);
        int width = ScreenUtil.getScreenWidth(activity);
        // The header image keeps a 375:130 ratio to the screen width; for example, a screen 1080
        // px wide gives a height of 374 px.
        ScreenUtil.setViewSize(activity, binding.leftIcon, width, width * 130 / 375);
        binding.scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        binding.recycler.addOnScrollListener(new ScrollVisibilityListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // The next page loads only when the adapter has not reached its last page and
                // requesting is false, so repeated bottom events do not advance pageNo twice for
                // one request.
                if (!TaskNotDoneActivity.this.adapter.isReachedEnd() && !TaskNotDoneActivity.this.requesting) {
                    TaskNotDoneActivity.this.pageNo++;
                    TaskNotDoneActivity.this.loadList();
                }
            }
        });
        binding.rightIcon.setOnClickListener(v -> scrollToTop(v));
        binding.titleView.setTransStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TaskNotDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initViews uses binding, so the content view is set first; onRefresh then loads page 1.
        initViews();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // pageNo must be 1 before loadList so the response replaces the data rather than appending
        // to it.
        loadMode = 1;
        pageNo = 1;
        loadList();
    }
}
