/*
 * Renders sign-in cards in item_wallet_voucher, the layout TicketAdapter also uses, but maps its
 * ids differently: corner_image becomes checkImage, check_image becomes statusImage, divider
 * becomes blankView, and last_text becomes countText. onCreateViewHolder caches these views for
 * view type 0, and onBindViewHolder sets the date header, the fixed title, tag and count, the
 * status colors, the end marker, and a row click. Tapping opens the sign-in screen only for unused
 * cards; other view types and holders go to EntityAdapter.
 */
package com.belnelin.huluz.adapter.ticket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.cardticket.TicketSignEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TicketSignAdapter extends EntityAdapter<TicketSignEntity> {

    public TicketSignAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketSignViewHolder) {
            TicketSignViewHolder viewHolder = (TicketSignViewHolder) holder;
            final TicketSignEntity entity = items.get(position);
            // A null entity returns before any view is touched, so a recycled holder keeps its
            // previous content and click listener.
            if(entity == null){
                return;
            }
            // A non-blank strDate starts a group: header and footer show and the blank view hides.
            // statusImage is selected unless the header text is exactly "未使用".
            if (StringUtil.isNotBlank(entity.strDate)) {
                viewHolder.dateLayout.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(entity.strDate);
                viewHolder.blankView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                if (entity.strDate.equals("未使用")) {
                    viewHolder.statusImage.setSelected(false);
                } else {
                    viewHolder.statusImage.setSelected(true);
                }
            } else {
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.dateLayout.setVisibility(View.GONE);
                viewHolder.blankView.setVisibility(View.VISIBLE);
            }
            viewHolder.tagText.setText("注：可用于签到和补签");
            viewHolder.titleText.setText("签到卡");
            // Status 0 uses active colors, shows the action text and hides the check. Status 1
            // greys the texts, hides the action, and shows the check unselected. Other statuses
            // leave the recycled colors and visibility.
            switch (entity.ticketStatus) {
                case 0:
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.title_color));
                    viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.gray_d));
                    viewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.gray_97));
                    viewHolder.checkImage.setVisibility(View.GONE);
                    viewHolder.actionText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.actionText.setVisibility(View.GONE);
                    viewHolder.checkImage.setVisibility(View.VISIBLE);
                    viewHolder.checkImage.setSelected(false);
                    break;
            }
            viewHolder.valueText.setText("1张");
            // Shows countText on any row whose ticketId matches the last item's id.
            if(entity.ticketId == items.get(items.size()-1).ticketId){
                viewHolder.countText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.countText.setVisibility(View.GONE);
            }
            // A new listener is made on each bind and captures this row's entity. It checks
            // ticketStatus when tapped and opens the sign-in screen only for status 0.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(entity.ticketStatus == 0){
                        ActivityNavigator.openCommenSign(activity);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the shared voucher layout. The typeface is set once here, not on
        // each bind.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_wallet_voucher, parent, false);
            TicketSignViewHolder viewHolder = new TicketSignViewHolder(itemView);
            viewHolder.root = itemView.findViewById(R.id.root);
            viewHolder.dateLayout = itemView.findViewById(R.id.dateLayout);
            viewHolder.dateText = itemView.findViewById(R.id.tv_date);
            viewHolder.blankView = itemView.findViewById(R.id.divider);
            viewHolder.valueText = itemView.findViewById(R.id.value_text);
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.valueText);
            viewHolder.titleText = itemView.findViewById(R.id.tv_title);
            viewHolder.tagText = itemView.findViewById(R.id.tag_text);
            viewHolder.actionText = itemView.findViewById(R.id.action_text);
            viewHolder.checkImage = itemView.findViewById(R.id.corner_image);
            viewHolder.footerView = itemView.findViewById(R.id.footer_layout);
            viewHolder.countText = itemView.findViewById(R.id.last_text);
            viewHolder.statusImage = itemView.findViewById(R.id.check_image);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Caches the child views under names that differ from the layout ids; the mapping is set in
     * onCreateViewHolder.
     */
    public class TicketSignViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView checkImage;
        private ImageView statusImage;
        private TextView countText;
        private TextView tagText;
        private TextView titleText;
        private TextView valueText;
        private TextView dateText;
        private LinearLayout dateLayout;
        private TextView actionText;
        private View blankView;
        private View footerView;

        public TicketSignViewHolder(View itemView) {
            super(itemView);
        }
    }


}
