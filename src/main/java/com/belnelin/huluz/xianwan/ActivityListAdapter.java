/*
 * Lists welfare activities. Each row shows its position, its name, an optional user rank and a
 * nested list of award records. Each view holder owns one AwardRecordAdapter, created in its
 * constructor with the outer adapter's activity. bind pushes the item's records into that nested
 * adapter, first adding a title row of view type 43 in front of them.
 */
package com.belnelin.huluz.xianwan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.XianwanFuliItemBinding;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;
import com.belnelin.huluz.xianwan.entity.AwardrecordEntity;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

public class ActivityListAdapter extends EntityAdapter<XianwanBaseResult.ActivityList> {

    protected ActivityListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
            Object object = items.get(position);
            viewHolder.bind(object, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XianwanFuliItemBinding binding = XianwanFuliItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActivityViewHolder(binding);
    }

    public class ActivityViewHolder extends PagerViewHolder {

        XianwanFuliItemBinding binding;
        /**
         * This field is named activity, so inside the holder it hides the outer adapter's activity
         * field; that is why the constructor qualifies the outer one with
         * ActivityListAdapter.this.
         */
        XianwanBaseResult.ActivityList activity;

        AwardRecordAdapter recordAdapter;

        public ActivityViewHolder(XianwanFuliItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            recordAdapter = new AwardRecordAdapter(ActivityListAdapter.this.activity);
            this.binding.recordList.setAdapter(recordAdapter);
        }

        public void bind(Object object, int position) {
            if (object != null) {
                activity = (XianwanBaseResult.ActivityList) object;

                // Rows are numbered from one, so position 0 shows 1.
                binding.indexText.setText((position + 1) + "");
                if (StringUtil.isNotBlank(activity.aname)) {
                    binding.nameText.setText(activity.aname);
                } else {
                    binding.nameText.setText("");
                }
                if (activity.awardrecord != null && activity.awardrecord.size() > 0) {
                    // the title row is inserted only once, even when the item is bound again
                    if (activity.awardrecord.get(0).viewType != 43) {
                        // The title row is a new AwardrecordEntity whose only set value is
                        // viewType 43, which AwardRecordAdapter.onCreateViewHolder maps to the
                        // head layout. It is inserted into the item's own list, so records [r1,
                        // r2] stay [head, r1, r2] from then on.
                        BaseEntity d = new AwardrecordEntity();
                        d.viewType = 43;
                        activity.awardrecord.add(0, (AwardrecordEntity) d);
                    }

                    recordAdapter.replaceAll(activity.awardrecord);
                } else {
                    // An empty list is still passed to the nested adapter, so a recycled holder
                    // drops the previous item's records.
                    recordAdapter.replaceAll(new ArrayList<AwardrecordEntity>());
                }

                if (StringUtil.isNotBlank(activity.userrank)) {
                    binding.rankLayout.setVisibility(View.VISIBLE);
                    // The rank is shown through the 第%s名 pattern; a blank rank hides the whole
                    // rank layout, so a recycled row never keeps an old rank.
                    binding.rankText.setText(String.format("第%s名", activity.userrank));
                }else{
                    binding.rankLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
