/*
 * Shows the income records of one disciple as a plain vertical list. View type 0 is inflated from
 * item_disciple_children and filled by DataViewHolder, and every other type is created by the
 * superclass. Binding fills data rows first and then still runs the superclass binding for every
 * holder.
 */
package com.belnelin.huluz.adapter.disciple;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.disciple.DiscipleChidrensEntity;

public class DiscipleChidrensAdapter extends BaseRcAdapter<DiscipleChidrensEntity> {

    /**
     * The constructor is protected, so only code in this package or a subclass can create one.
     * TotalDiscipleAdapter builds one inside each expandable disciple row.
     */
    protected DiscipleChidrensAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_disciple_children, viewGroup, false);
            return new DataViewHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(mDatas.get(position), position);
        }
        // This runs for data rows too, right after bindData, not only for types this class does
        // not handle.
        super.onBindViewHolder(holder, position);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDes, tvMoney, tvDate;
        private View bottomView;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            bottomView = itemView.findViewById(R.id.bottom_view);
        }

        public void bindData(DiscipleChidrensEntity entity, int position) {
            if (entity == null) return;

            // Only the last record hides its divider. For example, with 3 records, position 2
            // hides bottom_view and positions 0 and 1 show it. The else branch is needed because a
            // recycled holder may still have the divider hidden.
            if(position == mDatas.size() - 1){
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }

            tvDes.setText(entity.desc);
            // The amount gets a plus sign and a yuan suffix, so a money value of 5 shows as "+5元".
            tvMoney.setText("+" + entity.money + "元");
            tvDate.setText(YdTimeUtil.getDateTimeStr(entity.createTime, "MM-dd HH:mm"));

        }
    }
}
