/*
 * Shows a tappable help banner above a list of rush rewards. onLazyLoad sizes and loads the
 * banner, which opens the FAQ page when tapped. It then attaches a RushRewardAdapter to the list,
 * marks the fragment ready and notifies the host's actionListener. The fragment uses the same
 * layout that TaskRewardNormalFragment inflates.
 */
package com.belnelin.huluz.activity.task;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.task.RushRewardAdapter;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.GridDividerItemDecoration;

public class TaskRewardRushFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RushRewardAdapter adapter;

    private LinearLayout bannerLayout;
    private SimpleDraweeView bannerImage;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.layout_banner);
        // The banner container is made visible here; TaskRewardNormalFragment inflates the same
        // layout without touching it.
        bannerLayout.setVisibility(View.VISIBLE);
        bannerImage = (SimpleDraweeView) rootView.findViewById(R.id.draweeview_banner);
        // banner spans the screen minus 40dp, with a 335:75 aspect ratio
        int drawableWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 40);
        // The height uses integer division. On a 1080px-wide screen where 40dp is 120px, the width
        // is 960 and the height is 960 * 75 / 335 = 214, with the fraction dropped.
        ScreenUtil.setViewSize(activity, bannerImage, drawableWidth, drawableWidth * 75 / 335);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openFaq(activity);
            }
        });
        // Loaded from a fixed remote address each time onLazyLoad runs.
        ImageLoader2.load(bannerImage, Uri.parse("http://images.example/img/system/chongding_tips.png"));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.list_divider_1_white));
        adapter = new RushRewardAdapter(activity);
        recyclerView.setAdapter(adapter);
        // ready is set only after the adapter is attached, so the host's onAction sees a usable
        // list.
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
        // onLazyLoad runs straight from onViewCreated, so the banner and list are set up as soon
        // as the view exists.
        onLazyLoad();
    }
}
