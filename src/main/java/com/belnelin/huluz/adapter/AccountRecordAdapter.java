/*
 * Binds account ledger entries into rows that show a note, a time and a signed, coloured amount.
 * The amount is formatted as money or as a whole number, depending on the type given to the
 * constructor.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.fina.AccountRecordEntity;

public class AccountRecordAdapter extends EntityAdapter<AccountRecordEntity> {
    /**
     * 0 formats amounts as grouped money with two decimals and the 元 suffix; any other value
     * formats them as grouped integers.
     */
    private int type;
    public AccountRecordAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountRecordViewHolder) {
            AccountRecordViewHolder viewHolder = (AccountRecordViewHolder) holder;

            AccountRecordEntity entity = items.get(position);

            viewHolder.tipsView.setText(entity.tips);
            viewHolder.timeView.setText(entity.createTime);
            String amount;
            if (type == 0){
                amount = StringUtil.formatFloatGrouped(entity.num, 2) + "元";
            }else{
                // The cast drops the fraction rather than rounding, so 12.7 displays as 12 and
                // -3.9 as -3.
                amount = StringUtil.formatIntGrouped((int) entity.num);
            }
            // Zero counts as non-negative and gets a plus sign, for example "+0.00元", but the
            // colour test uses a strict > 0, so a zero amount takes main_color, the same as a
            // negative one.
            viewHolder.amountView.setText(entity.num >= 0 ? "+" + amount : amount);
            viewHolder.amountView.setTextColor(entity.num > 0 ? activity.getResources().getColor(R.color.amount_income) : activity.getResources().getColor(R.color.main_color));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 uses the ledger row layout; every other type is handled by
        // EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_account_record_adapter, parent, false);
            AccountRecordViewHolder viewHolder = new AccountRecordViewHolder(view);

            viewHolder.container = view.findViewById(R.id.container_5);
            viewHolder.tipsView = (TextView) view.findViewById(R.id.tips_view);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.amountView = (TextView) view.findViewById(R.id.title_text_9);

            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class AccountRecordViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView tipsView;
        private TextView timeView;
        private TextView amountView;

        public AccountRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
