/*
 * Shows the user's invite income as a vertical list loaded from the server once the view exists.
 * initUI binds the RecyclerView, its adapter and two container views, and starts in the empty
 * state. getData then requests page 1. Only a successful response with at least one entry fills
 * the adapter and swaps the empty view for the data view, so any other response leaves the empty
 * view showing.
 */
package com.belnelin.huluz.activity.invite;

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
import com.belnelin.huluz.activity.invite.adapter.InviteIncomeAdapter;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.invite.RGetMyInviteIncomeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.MyInviteIncomeResult;
import com.belnelin.huluz.util.HttpHelper;

public class InviteIncomeFragment extends BaseFragment {
    private View mVData, mVNothing;
    private RecyclerView mRvData;
    private InviteIncomeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_invite_income, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before getData because the response callback writes into mAdapter,
        // mVData and mVNothing, which initUI assigns.
        initUI();
        getData();
    }

    protected void initUI() {
        mRvData = (RecyclerView) rootView.findViewById(R.id.rv_invite_income);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(manager);
        mAdapter = new InviteIncomeAdapter(mActivity);
        mRvData.setAdapter(mAdapter);
        mVData = rootView.findViewById(R.id.v_data);
        mVNothing = rootView.findViewById(R.id.v_nothing);
        // The empty state is the default and stays unless a non-empty successful result arrives.
        mVData.setVisibility(View.GONE);
        mVNothing.setVisibility(View.VISIBLE);
    }

    private void getData() {
        // Only the first page is fetched, sized by the pageSize field from BaseFragment, and no
        // later pages are requested here.
        RGetMyInviteIncomeRequest request = new RGetMyInviteIncomeRequest(1, pageSize);
        HttpHelper.sendRequest(request, new YdAsyncHttpResponseHandler(getContext(), MyInviteIncomeResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                MyInviteIncomeResult data = (MyInviteIncomeResult) result;
                if (data != null && data.isSuccess() && data.data != null && data.data.size() > 0) {
                    mAdapter.replaceAll(data.data);
                    mVData.setVisibility(View.VISIBLE);
                    mVNothing.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAFinish() {
            }
        });
    }
}
