/*
 * Shows the invite ranking list inside the invite screen. onCreateView inflates the layout, and
 * onViewCreated then calls onLazyLoad to set up the RecyclerView and the loading state before
 * requesting the list. A non-empty successful response replaces the adapter contents. onFinish
 * then swaps the loading view for the content view whatever the outcome, so an empty list still
 * ends loading.
 */
package com.belnelin.huluz.activity.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.invite.adapter.InviteBangAdapter;
import com.belnelin.huluz.entity.invite.InviteBangEntity;
import com.belnelin.huluz.http.request.invite.RGetInviteBangRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.InviteBangResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class InviteBangFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private InviteBangAdapter adapter;

    private View contentView;
    private View loadingView;

    private void loadBangList() {
        // The request is built with arguments 1 and 10. The response callbacks use adapter,
        // contentView and loadingView, which onLazyLoad must assign first.
        HttpHelper.sendRequest(new RGetInviteBangRequest(1, 10), new JsonResponseHandler(getContext(), InviteBangResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                InviteBangResult bangResult = (InviteBangResult) result;
                if (bangResult != null && bangResult.isSuccess()) {
                    List<InviteBangEntity> data = bangResult.data;
                    // A failed or empty result leaves the list empty.
                    if (data != null && data.size() > 0) {
                        // replaceAll swaps in the new entries, so nothing from an earlier load is
                        // kept.
                        adapter.replaceAll(bangResult.data);
                        contentView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            // This override replaces the handler's own onFinish, since super is not called.
            @Override
            public void onFinish() {
                // Content is shown and loading hidden here too, so the page leaves its loading
                // state even after a failed request.
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // 邀请榜
        recyclerView = (RecyclerView) rootView.findViewById(R.id.invite_bang_recycler_view);
        // Nested scrolling is off so the list scrolls with the enclosing page, not on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InviteBangAdapter(activity);
        recyclerView.setAdapter(adapter);

        contentView = rootView.findViewById(R.id.content_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        // The content stays hidden behind the loading view until the request ends.
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_invite_bang, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup must run before the request; reversing these two calls would leave the callback
        // fields unassigned.
        onLazyLoad();
        loadBangList();
    }
}
