/*
 * Lists TicketEntity vouchers in a compact card layout and reports taps on each card's status
 * button to a caller-supplied OnItemClickListen, passing the voucher's scope. onCreateViewHolder
 * resolves child views for view type 0 and defers other types to BaseRcAdapter. onBindViewHolder
 * fills the amount, image, title and bonus text. The listener set through setOnClickItemListen is
 * read at click time, so it may be set before or after binding.
 */
package com.belnelin.huluz.adapter.cardticket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.CommManager;

public class NewCardAdapter extends BaseRcAdapter<TicketEntity> {
    /**
     * Null until setOnClickItemListen is called, and taps are ignored while it is null.
     */
    public OnItemClickListen onItemClickListen;

    public void setOnClickItemListen(OnItemClickListen onClickItemListen) {
        onItemClickListen = onClickItemListen;
    }

    public NewCardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_new_card_ticket, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.tv_money = view.findViewById(R.id.tv_money);
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_money);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.view_img = view.findViewById(R.id.view_img);
            viewHolder.tv_tag = view.findViewById(R.id.tv_tag);
            viewHolder.tv_status = view.findViewById(R.id.tv_status);
            return viewHolder;
        }
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, type);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            final TicketEntity entity = mDatas.get(position);
            // The same splitNumber result with argument 1 feeds both this amount and the bonus
            // line below, so the two figures always match.
            viewHolder.tv_money.setText("¥" + StringUtil.splitNumber(entity.voucherNum, 1));
            //类型
            switch (entity.voucherScope) {
                case 4:
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_step);
                    viewHolder.tv_title.setText(R.string.card0);
                    break;
                case 0:
                    viewHolder.tv_title.setText(R.string.card0);
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_lan);
                    break;
                case 1:
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_hong);
                    viewHolder.tv_title.setText(R.string.card1);
                    break;
                case 2:
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_hong);
                    viewHolder.tv_title.setText(R.string.card2);
                    break;
            }
            viewHolder.tv_tag.setText("奖励额外增加" + StringUtil.splitNumber(entity.voucherNum, 1) + "元");
            // Replaced on every bind. It reports voucherScope rather than the position, so the
            // caller learns which kind of voucher was tapped.
            viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListen != null && entity != null) {
                        onItemClickListen.onItemClickListem(entity.voucherScope);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_money;
        private TextView tv_status;
        private TextView tv_title;
        private ImageView view_img;
        private TextView tv_tag;

        public DataViewHolder(final View itemView) {
            super(itemView);
        }

    }

    /**
     * Callback receiving the tapped voucher's voucherScope as type.
     */
    public interface OnItemClickListen {
        void onItemClickListem(int type);
    }
}
