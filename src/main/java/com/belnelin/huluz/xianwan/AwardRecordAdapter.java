/*
 * Shows award records as three-column rows, plus a head row for an item of view type 43.
 * onCreateViewHolder picks the layout by view type. onBindViewHolder fills only
 * AwardRecordViewHolder rows, so the head row keeps its inflated layout unchanged. Blank fields
 * fall back to the position number or a dash.
 */
package com.belnelin.huluz.xianwan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ThreeTextBinding2;
import com.belnelin.huluz.binding.XianwanRecordHeadBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;
import com.belnelin.huluz.xianwan.entity.AwardrecordEntity;

public class AwardRecordAdapter extends EntityAdapter<AwardrecordEntity> {

    public AwardRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AwardRecordViewHolder) {
            AwardRecordViewHolder viewHolder = (AwardRecordViewHolder) holder;
            Object object = items.get(position);
            viewHolder.bind(object, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 43 is the marker ActivityListAdapter puts on the title entity at the front of
        // each record list.
        if (viewType == 43) {
            XianwanRecordHeadBinding binding = XianwanRecordHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        } else {
            ThreeTextBinding2 viewBinding = ThreeTextBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AwardRecordViewHolder(viewBinding);
        }
    }

    public class AwardRecordViewHolder extends PagerViewHolder {
        ThreeTextBinding2 binding;
        AwardrecordEntity record;

        public AwardRecordViewHolder(ThreeTextBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object object, int position) {
            if (object != null) {
                record = (AwardrecordEntity) object;
                // Without an arank, the number comes from the adapter position plus one; that
                // position counts the head row, so a record at position 1 shows 2.
                if (StringUtil.isNotBlank(record.arank)) {
                    binding.first.setText(record.arank);
                } else {
                    binding.first.setText((position + 1) + "");
                }
                // The merid fills the third column. Only the exact value 虚位以待 is marked selected,
                // and a blank merid shows an unselected dash, so a recycled row never keeps an old
                // selected state.
                if (StringUtil.isNotBlank(record.merid)) {
                    binding.third.setText(record.merid);
                    if ("虚位以待".equals(record.merid)) {
                        binding.third.setSelected(true);
                    } else {
                        binding.third.setSelected(false);
                    }
                } else {
                    binding.third.setText("-");
                    binding.third.setSelected(false);
                }
                // The money fills the middle column, which shows a dash when the money is blank.
                if (StringUtil.isNotBlank(record.money)) {
                    binding.second.setText(record.money);
                } else {
                    binding.second.setText("-");
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    public class FooterViewHolder extends PagerViewHolder {

        public FooterViewHolder(XianwanRecordHeadBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void onClick(View v) {
        }
    }
}
