/*
 * Shows a list of Award0Entity rewards passed in as JSON. onViewCreated marks the fragment ready,
 * parses the key_data argument with Gson and then calls onLazyLoad. onLazyLoad creates a new
 * AwardAdapter on the recycler view and shows the parsed list.
 */
package com.belnelin.huluz.xianwan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.binding.RecyclerPagerSimpleBinding;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

import java.util.List;

public class XianwanTaskRewardFragment extends BaseFragment {

    private String data;
    private RecyclerPagerSimpleBinding binding;
    private AwardAdapter adapter;

    private List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> awards;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Each call builds a new adapter, so running onLazyLoad again replaces the old adapter and
        // its rows.
        adapter = new AwardAdapter(activity);
        binding.recyclerView.setAdapter(adapter);

        showAwards(awards);
    }

    public void showAwards(List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> award_list) {
        // A null or empty list is ignored, so the adapter keeps what it had, and nothing happens
        // before onLazyLoad creates the adapter.
        if (award_list != null && award_list.size() > 0) {
            if (adapter != null) {
                adapter.replaceAll(award_list);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = RecyclerPagerSimpleBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        data = getArguments().getString("com.belnelin.huluz.key_data");
        awards = new Gson().fromJson(data, new TypeToken<List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity>>() {
        }.getType());
        onLazyLoad();
    }
}
