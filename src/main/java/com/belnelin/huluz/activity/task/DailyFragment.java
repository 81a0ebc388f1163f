/*
 * Shows today's daily tasks in a scrolling page with a fading title bar, pull-to-refresh and an
 * optional rich-text description passed in through the fragment arguments. onCreateView inflates
 * the layout and reads "daily_data". onViewCreated then calls onLazyLoad to bind the views and
 * render the description, sets ready, and starts the first onRefresh. onRefresh fetches the list
 * and switches listInitView between loading, empty and error states. The adapter reports back
 * through DailyTaskListener: onTaskClick claims a reward, shows a RewardDialog and reloads the
 * list, and onHeaderClick scrolls the page to the description block.
 */
package com.belnelin.huluz.activity.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.dialog.RewardDialog;
import com.belnelin.huluz.adapter.task.TodayDailyAdapter;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.task.TodayDailyEntity;
import com.belnelin.huluz.http.request.RGetToadayDailyListRequest;
import com.belnelin.huluz.http.request.RGetToadayDailyRewareRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TodayDailyListResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.f.k;

import java.util.List;

public class DailyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TodayDailyAdapter.DailyTaskListener {

    private RecyclerView recyclerView;
    private TodayDailyAdapter adapter;
    private ListInitView listInitView;
    private TextView todayTextView;
    private LinearLayout descLayout;
    private TextView descText;
    /**
     * URL-encoded rich text from the "daily_data" argument; when blank, the description block
     * stays hidden.
     */
    private String dailyData;
    private View headerView;
    /**
     * Kept between taps only while referenced; the dismiss listener clears it, so the next
     * successful claim builds a new dialog with that task's reward.
     */
    private RewardDialog rewardDialog;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Hidden until loadDescription decides there is text to show.
        descLayout = rootView.findViewById(R.id.layout_top);
        descLayout.setVisibility(View.GONE);
        descText = rootView.findViewById(R.id.tv_desc);
        descText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        titleView = rootView.findViewById(R.id.titleView);
        titleView.setTitle("");
        titleView.setTransStyle();
        // Title bar starts at alpha 0, fully transparent over the header image.
        titleView.setDrakToday(0, true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                activity.finish();
            }
        });
        titleView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(activity);
            }
        });

        headerView = rootView.findViewById(R.id.iv_header);
        int width = ScreenUtil.getScreenWidth(activity);
        // pageCount holds 80dp in pixels and serves as the scroll distance over which the title
        // bar fades in.
        pageCount = ScreenUtil.dip2px(activity, 80);
        // Header image keeps a 375:240 ratio to the screen width, e.g. 1080 px wide gives 1080 *
        // 240 / 375 = 691 px tall after integer division.
        ScreenUtil.setViewSize(activity, headerView, width, width * 240 / 375);

        todayTextView = rootView.findViewById(R.id.tv_today);
        todayTextView.setOnClickListener(this);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_light, R.color.swipe_dark);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TodayDailyAdapter(activity);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        listInitView = rootView.findViewById(R.id.listInitView);
        listInitView.setNothingText("暂无任务～");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.setStatus(ListInitView.STATUS_LOADING);
                onRefresh();
            }
        });
        // Loading state stays until the first onRefresh answers.
        listInitView.setStatus(ListInitView.STATUS_LOADING);
        scrollView = rootView.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scroll, e.g. pageCount 240 px and scrollY 120 gives
                // 120 * 255 / 240 = 127. Past the threshold, loaded makes the full-opacity call
                // run once, and it is reset whenever the page scrolls back above it.
                if (scrollY < pageCount) {
                    int alpha = scrollY * 255 / pageCount;
                    loaded = false;
                    titleView.setDrakToday(alpha, true);
                } else if (!loaded) {
                    loaded = true;
                    titleView.setDrakToday(255, true);
                }
            }
        });

        // Needs descLayout and descText bound above and dailyData already read in onCreateView.
        loadDescription();
    }

    private void loadDescription() {
        if (StringUtil.isNotBlank(dailyData)) {
            descLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            // The decoded text is rendered into descText; each link's url is parsed as JSON into a
            // JumpEntity and handed to handleJump, and the callback returns true for every link.
            RichText.k(StringUtil.urlDecode(dailyData)).d(new k() {
                @Override
                public boolean a(String url) {
                    JumpEntity adEntity = JSON.parseObject(url, JumpEntity.class);
                    ActivityNavigator.handleJump(activity, adEntity, "");
                    return true;
                }
            }).c(descText);
        } else {
            descLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHeaderClick() {
        // The second element of the location array is used as the vertical distance, so the page
        // scrolls by descLayout's on-screen y position.
        int[] headPointS = getScreenLocation(descLayout);
        scrollView.smoothScrollBy(0, headPointS[1]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_today) {
            // The cast requires the host activity to be a TodayTaskActivity; page 0 is selected
            // there.
            TodayTaskActivity todayTaskActivity = (TodayTaskActivity) activity;
            todayTaskActivity.switchPage(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set here, since onLazyLoad looks up every view through it.
        rootView = inflater.inflate(R.layout.fragment_for_data_tab5, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            dailyData = arguments.getString("daily_data");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();

        // ready is set only after the views are bound and before the first load starts.
        ready = true;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadingCount = 1;

        RGetToadayDailyListRequest request = new RGetToadayDailyListRequest();
        JsonResponseHandler responseHandler = new JsonResponseHandler(activity, TodayDailyListResult.class) {
            @Override
            public void onError() {
                super.onError();
                listInitView.setVisibility(View.VISIBLE);
                listInitView.setStatus(ListInitView.STATUS_ERROR);
            }

            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                TodayDailyListResult listResult = (TodayDailyListResult) result;
                // A null result, a failed result or an empty list all end in the empty state
                // below; the error state comes only from onError.
                if (listResult != null && listResult.isSuccess()) {
                    List<TodayDailyEntity> datas = listResult.data;
                    if (datas != null && datas.size() > 0) {
                        listInitView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setDataWithFlag(listResult.data, true);
                        return;
                    }
                }
                listInitView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                listInitView.setStatus(ListInitView.STATUS_EMPTY);
                listInitView.setNothingText("暂无任务～");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped in onFinish, so neither branch above has to do
                // it.
                finishRefresh();
            }
        };
        HttpHelper.sendRequest(request, responseHandler);
    }

    @Override
    public void onTaskClick(final TodayDailyEntity entity) {
        showLoadingDialog(activity);
        // The claim is keyed by the task type and its required count, and the same pair names the
        // analytics event, e.g. type 3 with count 5 records "daily_3_5".
        RGetToadayDailyRewareRequest request = new RGetToadayDailyRewareRequest(entity.type, entity.requiretTotalNum);
        JsonResponseHandler responseHandler = new JsonResponseHandler(activity, BaseResult.class) {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                if (result != null) {
                    if (result.isSuccess()) {
                        AnalyticsHelper.recordEvent(activity, "daily_" + entity.type + "_" + entity.requiretTotalNum);
                        // An existing dialog is reused, so it keeps the reward it was built with
                        // until it is dismissed.
                        if (rewardDialog == null) {
                            rewardDialog = new RewardDialog(activity, Gravity.CENTER, null, entity.reward, 0.0f, 3);
                        }
                        // Showing is skipped while the activity is finishing or the dialog is
                        // already visible.
                        if (!activity.isFinishing() && !rewardDialog.isShowing()) rewardDialog.show();
                        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                rewardDialog = null;
                            }
                        });
                        // Reloads the list so the claimed task shows its new state.
                        onRefresh();
                    } else {
                        // The server's message is shown on failure; a null result shows nothing.
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog opened at the start of onTaskClick is closed here.
                dismissLoadingDialog();
            }
        };
        HttpHelper.sendRequest(request, responseHandler);
    }
}
