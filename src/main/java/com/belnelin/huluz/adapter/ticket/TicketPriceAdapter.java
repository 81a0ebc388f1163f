/*
 * Shows vouchers as compact price rows from item_voucher_price. Each row has the amount, an icon
 * and title chosen by scope, and a line whose extra reward equals the voucher amount. View types
 * other than 0, and holders of other classes, are handled by EntityAdapter.
 */
package com.belnelin.huluz.adapter.ticket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TicketPriceAdapter extends EntityAdapter<TicketEntity> {

    public TicketPriceAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketPriceViewHolder) {
            TicketPriceViewHolder viewHolder = (TicketPriceViewHolder) holder;
            final TicketEntity entity = items.get(position);
            // Both the amount and the extra line format voucherNum with precision 1, so they
            // always show the same number.
            viewHolder.amountText.setText(String.format("¥%s", StringUtil.formatFloatGrouped(entity.voucherNum,1)));
            // Here scope 2 gets the free-voucher icon rather than a restored default icon. Scopes
            // other than 0, 1, 2 and 4 leave the recycled icon and title unchanged.
            switch (entity.voucherScope) {
                case 0:
                    viewHolder.titleText.setText(R.string.today_cash_voucher);
                    viewHolder.iconImage.setImageResource(R.drawable.todaycashvc_ic);
                    break;
                case 1:
                    viewHolder.iconImage.setImageResource(R.drawable.todayfreevc_ic);
                    viewHolder.titleText.setText(R.string.today_free_voucher);
                    break;
                case 2:
                    viewHolder.iconImage.setImageResource(R.drawable.todayfreevc_ic);
                    viewHolder.titleText.setText(R.string.joker_cash_voucher);
                    break;
                case 4:
                    viewHolder.iconImage.setImageResource(R.drawable.xsgamevicket_ic);
                    viewHolder.titleText.setText(R.string.today_cash_voucher);
                    break;
            }
            viewHolder.extraText.setText(String.format("奖励额外增加%s元",StringUtil.formatFloatGrouped(entity.voucherNum,1)));
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Only view type 0 inflates the price layout. The typeface is applied once, when the
            // holder is created.
            View itemView = inflater.inflate(R.layout.item_voucher_price, parent, false);
            TicketPriceViewHolder viewHolder = new TicketPriceViewHolder(itemView);
            viewHolder.root = itemView.findViewById(R.id.root);
            viewHolder.amountText = itemView.findViewById(R.id.value_text);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.amountText);
            viewHolder.titleText = itemView.findViewById(R.id.tv_title);
            viewHolder.iconImage = itemView.findViewById(R.id.iv_icon);
            // The extra-reward line is stored in the view with id desc_text.
            viewHolder.extraText = itemView.findViewById(R.id.desc_text);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Caches the row's child views, which the outer adapter fills in after inflating.
     */
    public class TicketPriceViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView iconImage;
        private TextView titleText;
        private TextView amountText;
        private TextView extraText;

        public TicketPriceViewHolder(View itemView) {
            super(itemView);
        }
    }


}
