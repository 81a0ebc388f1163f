/*
 * Shows sign-in cards (TicketSignEntity) in the same item_card_ticket layout as the voucher list,
 * with a fixed title, note and "1张" amount. onCreateViewHolder resolves child views for view type
 * 0 and defers other types to BaseRcAdapter. onBindViewHolder styles each card from its strDate
 * and ticketStatus. Tapping an unused card opens the sign-in screen.
 */
package com.belnelin.huluz.adapter.cardticket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.cardticket.TicketSignEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

public class CardTicketSignAdapter extends BaseRcAdapter<TicketSignEntity> {

    public CardTicketSignAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Reuses the voucher card layout; only the views this adapter changes are looked up.
        if (type == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_card_ticket, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.layout_top = view.findViewById(R.id.layout_top);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);
            viewHolder.view_line = view.findViewById(R.id.view_line);
            viewHolder.tv_money = view.findViewById(R.id.tv_money);
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_money);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.tv_zhu = view.findViewById(R.id.tv_zhu);
            viewHolder.tv_status = view.findViewById(R.id.tv_status);
            viewHolder.img_shiyong = view.findViewById(R.id.img_shiyong);
            viewHolder.view_top = view.findViewById(R.id.view_top);
            viewHolder.tv_more = view.findViewById(R.id.tv_more);
            viewHolder.img_tag_quan = view.findViewById(R.id.img_tag_quan);
            return viewHolder;
        }
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, type);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            final TicketSignEntity entity = mDatas.get(position);
            // A null entity skips all binding, including the click listener, so the holder keeps
            // its previous content and listener.
            if (entity != null) {
                //头部
                if (StringUtil.isNotEmpty(entity.strDate)) {
                    viewHolder.layout_top.setVisibility(View.VISIBLE);
                    viewHolder.tv_date.setText(entity.strDate);
                    viewHolder.view_line.setVisibility(View.GONE);
                    viewHolder.view_top.setVisibility(View.VISIBLE);
                    if (entity.strDate.equals("未使用")) {
                        viewHolder.img_tag_quan.setSelected(false);
                    } else {
                        viewHolder.img_tag_quan.setSelected(true);
                    }

                } else {
                    viewHolder.view_top.setVisibility(View.GONE);
                    viewHolder.layout_top.setVisibility(View.GONE);
                    viewHolder.view_line.setVisibility(View.VISIBLE);
                }
                //注
                viewHolder.tv_zhu.setText("注：可用于签到和补签");
                //标题
                viewHolder.tv_title.setText("签到卡");

                //状态：0 未使用，1 已使用
                switch (entity.ticketStatus) {
                    case 0:
                        viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.black));
                        viewHolder.tv_zhu.setTextColor(mActivity.getResources().getColor(R.color.commen_666666));
                        viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_FF752F));
                        viewHolder.img_shiyong.setVisibility(View.GONE);
                        viewHolder.tv_status.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                        viewHolder.tv_zhu.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                        viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                        viewHolder.tv_status.setVisibility(View.GONE);
                        viewHolder.img_shiyong.setVisibility(View.VISIBLE);
                        viewHolder.img_shiyong.setSelected(false);
                        break;

                }
                // Every sign card counts as a single card, so the amount text is fixed.
                viewHolder.tv_money.setText("1张");
                // The footer appears on each card whose ticketId equals the last item's id.
                if (entity.ticketId == mDatas.get(mDatas.size() - 1).ticketId) {
                    viewHolder.tv_more.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_more.setVisibility(View.GONE);
                }
            // Set on every bind for a non-null entity. ticketStatus is read at click time, and
            // only status 0 navigates, passing 0 to GotoManager.toCommenSignActivity.
            viewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(entity.ticketStatus == 0){
                        GotoManager.toCommenSignActivity(mActivity, 0);
                    }
                }
            });
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the card's child views as filled in onCreateViewHolder.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private View view_line;
        private View view_top;
        private TextView tv_date;
        private LinearLayout layout_top;
        private TextView tv_money;
        private ImageView img_shiyong;
        private ImageView img_tag_quan;
        private TextView tv_status;
        private TextView tv_title;
        private TextView tv_tag;
        private TextView tv_zhu;
        private TextView tv_more;

        public DataViewHolder(final View itemView) {
            super(itemView);
        }

    }
}
