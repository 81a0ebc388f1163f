/*
 * Renders TicketEntity vouchers as cards in a RecyclerView, grouping them under optional date
 * headers and styling each card by voucher scope, usage status and type. onCreateViewHolder
 * resolves every child view of item_card_ticket for view type 0 and leaves other types to
 * BaseRcAdapter. onBindViewHolder applies four decisions in a fixed order, and later steps
 * overwrite earlier ones. Scope sets the image and labels, status may replace the image with a
 * grey one and recolor the text, voucherType toggles the note, and scope 4 finally forces a
 * step-specific note. An unused voucher shows a button that opens a task dialog, and the row whose
 * id matches the last item shows a footer.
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
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

public class CardTicketAdapter extends BaseRcAdapter<TicketEntity> {

    public CardTicketAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            // Type 0 is the voucher card; the amount text is styled through
            // CommManager.setNumTypeBold once at creation, not on each bind.
            View view = mLayoutInflater.inflate(R.layout.item_card_ticket, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.ll_tag = view.findViewById(R.id.ll_tag);

            viewHolder.layout_top = view.findViewById(R.id.layout_top);
            viewHolder.img_tag_quan = view.findViewById(R.id.img_tag_quan);
            viewHolder.tv_date = view.findViewById(R.id.tv_date);

            viewHolder.view_line = view.findViewById(R.id.view_line);
            viewHolder.tv_money = view.findViewById(R.id.tv_money);
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_money);
            viewHolder.tv_title = view.findViewById(R.id.tv_title);
            viewHolder.view_img = view.findViewById(R.id.view_img);
            viewHolder.tv_tag = view.findViewById(R.id.tv_tag);
            viewHolder.tv_zhu = view.findViewById(R.id.tv_zhu);
            viewHolder.tv_status = view.findViewById(R.id.tv_status);
            viewHolder.img_shiyong = view.findViewById(R.id.img_shiyong);
            viewHolder.view_top = view.findViewById(R.id.view_top);
            viewHolder.tv_more = view.findViewById(R.id.tv_more);
            // The tag row is made visible once per holder, and binding never hides it.
            viewHolder.ll_tag.setVisibility(View.VISIBLE);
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
            //头部
            if (StringUtil.isNotEmpty(entity.strDate)) {
                viewHolder.layout_top.setVisibility(View.VISIBLE);
                viewHolder.tv_date.setText(entity.strDate);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.view_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_top.setVisibility(View.GONE);
                viewHolder.layout_top.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            //类型
            switch (entity.voucherScope) {
                case 4:
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_step);
                    viewHolder.tv_tag.setText(R.string.cardjin);
                    viewHolder.tv_title.setText(R.string.card0);
                    break;
                case 0:
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_lan);
                    viewHolder.tv_tag.setText(R.string.cardjin);
                    viewHolder.tv_title.setText(R.string.card0);
                    break;
                case 1:
                    viewHolder.tv_tag.setText(R.string.cardyin);
                    viewHolder.tv_title.setText(R.string.card1);
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_hong);
                    break;
                case 2:
                    viewHolder.tv_tag.setText(R.string.cardtong);
                    viewHolder.tv_title.setText(R.string.card2);
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_img_hong);
                    break;
            }
            //状态
            switch (entity.voucherStatus) {
                case 1:
                    viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_tag.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_zhu.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_hui_img);
                    viewHolder.img_tag_quan.setSelected(false);
                    viewHolder.tv_status.setVisibility(View.GONE);
                    viewHolder.img_shiyong.setVisibility(View.VISIBLE);
                    viewHolder.img_shiyong.setSelected(true);
                    break;
                case 2:
                    viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_tag.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_zhu.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_cccccc));
                    viewHolder.view_img.setImageResource(R.drawable.shape_card_ticket_hui_img);
                    viewHolder.img_tag_quan.setSelected(true);
                    viewHolder.tv_status.setVisibility(View.GONE);
                    viewHolder.img_shiyong.setVisibility(View.VISIBLE);
                    viewHolder.img_shiyong.setSelected(false);
                    break;
                // Status 0 restores the normal text colors but does not reset view_img, which
                // keeps the image chosen by scope above.
                case 0:
                    // isTomorrow hides the action. Otherwise the action opens the task dialog with
                    // voucherScope + 1, e.g. scope 1 passes 2.
                    if (entity.isTomorrow) {
                        viewHolder.tv_status.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_status.setVisibility(View.VISIBLE);
                        viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GotoManager.toTaskDialogActivity(mActivity, entity.voucherScope + 1);
                            }
                        });
                    }
                    viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.black));
                    viewHolder.tv_tag.setTextColor(mActivity.getResources().getColor(R.color.commen_666666));
                    viewHolder.tv_zhu.setTextColor(mActivity.getResources().getColor(R.color.commen_666666));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_FF752F));
                    viewHolder.img_tag_quan.setSelected(false);
                    viewHolder.img_shiyong.setVisibility(View.GONE);
                    break;

            }

            // voucherType 1 shows the generic note and 0 hides it; other values leave the note as
            // it was.
            switch (entity.voucherType) {
                case 0:
                    viewHolder.tv_zhu.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.tv_zhu.setVisibility(View.VISIBLE);
                    viewHolder.tv_zhu.setText(R.string.cardzhu);
                    break;
            }

            // Must follow the voucherType switch. Step vouchers always show the note with their
            // step number, overriding a note hidden by type 0, e.g. stepNum 3 gives the note for
            // step 3.
            if (entity.voucherScope == 4) {
                viewHolder.tv_zhu.setVisibility(View.VISIBLE);
                viewHolder.tv_zhu.setText("注：仅可用于游戏的第" + entity.stepNum + "步");
            }
            // The amount is formatted by StringUtil.splitNumber with argument 1 and prefixed with
            // the yuan sign.
            viewHolder.tv_money.setText("¥" + StringUtil.splitNumber(entity.voucherNum, 1));
            // The footer shows on the card whose voucherId equals the last item's. Ids are
            // compared, not positions, so every item sharing the last id shows it.
            if(entity.voucherId == mDatas.get(mDatas.size()-1).voucherId){
                viewHolder.tv_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_more.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the card's child views; onCreateViewHolder fills all the fields.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private View view_line;
        private View view_top;
        private TextView tv_date;
        private LinearLayout layout_top;
        private LinearLayout ll_tag;
        private TextView tv_money;
        private ImageView img_shiyong;
        private ImageView img_tag_quan;
        private TextView tv_status;
        private TextView tv_title;
        private ImageView view_img;
        private TextView tv_tag;
        private TextView tv_zhu;
        private TextView tv_more;

        public DataViewHolder(final View itemView) {
            super(itemView);
        }

    }
}
