/*
 * Shows the first page of the user's inviters and links to the full list. onCreateView inflates
 * the layout, and onViewCreated then calls onLazyLoad to bind the RecyclerView, loading state and
 * more button before requesting the inviters. A non-empty successful response fills the adapter
 * and reveals the more button. onFinish always swaps loading for content, and a tap on the more
 * button opens MyInviteActivity.
 */
package com.belnelin.huluz.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.invite.adapter.InviteInviterAdapter;
import com.belnelin.huluz.entity.invite.InviteInviterEntity;
import com.belnelin.huluz.http.request.invite.RGetMyInviteInviterRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.MyInviteInviterResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class InviteInviterFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private InviteInviterAdapter adapter;
    private TextView moreButton;

    private View contentView;
    private View loadingView;

    // 加载我的邀请者.
    private void loadInviterList() {
        // The request is built with arguments 1 and 10. Its callbacks use adapter, moreButton and
        // the two state views, so onLazyLoad must have run first.
        HttpHelper.sendRequest(new RGetMyInviteInviterRequest(1, 10), new JsonResponseHandler(getContext(), MyInviteInviterResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                MyInviteInviterResult inviterResult = (MyInviteInviterResult) result;
                if (inviterResult != null && inviterResult.isSuccess()) {
                    List<InviteInviterEntity> data = inviterResult.data;
                    // A failed or empty result keeps the more button hidden.
                    if (data != null && data.size() > 0) {
                        // replaceAll drops any entries from an earlier load and shows only this
                        // response's list.
                        adapter.replaceAll(inviterResult.data);
                        if (inviterResult.data.size() > 0) {
                            // The more button appears only once at least one inviter has arrived;
                            // with no data it stays hidden.
                            moreButton.setVisibility(View.VISIBLE);
                        }
                        contentView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            // This override replaces the handler's own onFinish, since super is not called.
            @Override
            public void onFinish() {
                // Content is shown and loading hidden whatever the result, so a failed request
                // still leaves the loading state.
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.invite_inviter_recycler_view);
        // Nested scrolling is off so the list scrolls with the enclosing page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InviteInviterAdapter(activity);
        recyclerView.setAdapter(adapter);

        contentView = rootView.findViewById(R.id.content_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        moreButton = (TextView) rootView.findViewById(R.id.my_invite_inviter_more_button);
        // The button starts hidden and is shown only by a response with data.
        moreButton.setVisibility(View.GONE);
        // The fragment itself handles the click, through its onClick override.
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the more button is handled here; clicks from other views are ignored.
        if (v.getId() == R.id.my_invite_inviter_more_button) {
            startActivity(new Intent(activity, MyInviteActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_invite_inviter, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs before the request so the response callbacks find their views and adapter
        // assigned.
        onLazyLoad();
        loadInviterList();
    }
}
