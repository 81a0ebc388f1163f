/*
 * Lists the guide entries from the fragment arguments in a vertical RecyclerView. onCreateView
 * inflates the layout and reads the list, and onViewCreated builds the list at once through
 * onLazyLoad before marking the fragment ready.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.task.TaskGonglueAdapter;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;

import java.util.List;

public class GameDesFragement extends BaseFragment {
    private RecyclerView recyclerView;
    private TaskGonglueAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(
                R.layout.layout_game_des_fragement, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments guideList stays null, and that null is still handed to the
            // adapter.
            guideList = (List<TaskCplGonglueEntity>) bundle.getSerializable("com.belnelin.huluz.key_data");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLazyLoad needs the rootView inflated in onCreateView, so it runs from here, before
        // ready is set.
        onLazyLoad();
        ready = true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = new TaskGonglueAdapter(activity);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter's contents are replaced with the whole list from the arguments each time
        // this runs.
        adapter.replaceAll(guideList);
    }

    private List<TaskCplGonglueEntity> guideList;
}
