/*
 * Shows a list from one RGetHdSortRequest in a vertical RecyclerView, with a ListInitView that
 * shows loading, error or nothing. onViewCreated builds the UI first, then marks the fragment
 * ready and starts the first load. Loads can be started by onRefresh, by scrolling to the bottom,
 * or by tapping the error view, and they share the mLoadingData flag. A successful result replaces
 * the adapter data and hides the init view; any other outcome shows the error state.
 */
package com.belnelin.huluz.activity.hd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.hd.HdSortAdapter;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.hd.RGetHdSortRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.hd.HdSortResult;
import com.belnelin.huluz.listener.RecycleBottomListener;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class HdSortFragment extends BaseFragment {
    /**
     * Starts at zero and is only incremented by the bottom-scroll listener. getData does not read
     * it.
     */
    private int mPageIndex;
    /**
     * Set to true before each request and cleared only in onAFinish. While it is true, bottom
     * scrolls are ignored.
     */
    private boolean mLoadingData;

    private RecyclerView mRvData;
    private ListInitView mInitView;
    private HdSortAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_hd_my, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before the first load, because getData's callbacks use mAdapter and
        // mInitView, which it assigns.
        initUI();
        ready = true;
        onRefresh();
    }

    protected void initUI() {

        mRvData = (RecyclerView) rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(layoutManager);
        mAdapter = new HdSortAdapter(mActivity);
        mRvData.setAdapter(mAdapter);

        // RecycleBottomListener gets the inherited swipeRefreshLayout. onBottom is its hook for
        // reaching the end of the list.
        mRvData.setOnScrollListener(new RecycleBottomListener(swipeRefreshLayout) {
            @Override
            public void onBottom() {
                // Skips the load when the adapter reports no more data or a request is still in
                // flight, so repeated bottom events cannot stack up requests.
                if (mAdapter.isNoMore() || mLoadingData) {
                    return;
                }
                mPageIndex++;
                getData();
            }
        });

        mInitView = (ListInitView) rootView.findViewById(R.id.v_init);
        mInitView.setNothingText("暂无数据");
        // Tapping the error view shows loading again and retries the same request.
        mInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInitView.show(ListInitView.STATE_LOADING);
                getData();
            }
        });
        mInitView.show(ListInitView.STATE_LOADING);
    }

    public void onRefresh() {
        getData();
    }

    private void getData() {
        mLoadingData = true;
        RGetHdSortRequest request = new RGetHdSortRequest();
        HttpHelper.sendRequest(request, new YdAsyncHttpResponseHandler(getContext(), HdSortResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdSortResult result = (HdSortResult) baseResult;
                // A null result and a result that is not a success are both treated like a network
                // error.
                if (result != null && result.isSuccess()) {
                    mAdapter.setDatasAndRefreshView(result.data);
                    mInitView.hide();
                } else {
                    mInitView.show(ListInitView.STATE_ERR);
                }
            }

            @Override
            public void onAError() {
                mInitView.show(ListInitView.STATE_ERR);
            }

            @Override
            public void onAFinish() {
                // This is the only place the in-flight flag is reset. A callback that never
                // reaches onAFinish would keep bottom-scroll loading blocked.
                mLoadingData = false;
            }
        });
    }

}
