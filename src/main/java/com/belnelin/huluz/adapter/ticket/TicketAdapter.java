/*
 * Renders voucher entities as wallet rows for view type 0 and leaves other view types and holders
 * to EntityAdapter. onCreateViewHolder inflates item_wallet_voucher, caches its child views in a
 * TicketViewHolder and saves the layout's original icon drawable. onBindViewHolder then applies,
 * in order, the date header, the scope-based icon and texts, the status-based colors and icons,
 * the type-based tag, a scope-4 tag override, the amount, and the end-of-list marker. The order
 * matters because later steps overwrite earlier ones: statuses 1 and 2 replace the scope icon with
 * a grey one, and scope 4 replaces the type tag.
 */
package com.belnelin.huluz.adapter.ticket;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TicketAdapter extends EntityAdapter<TicketEntity> {

    public TicketAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            TicketViewHolder viewHolder = (TicketViewHolder) holder;
            final TicketEntity entity = items.get(position);
            // A non-blank strDate marks a row that starts a date group: the header and footer show
            // and the divider hides. Rows without a date show only the divider.
            if (StringUtil.isNotBlank(entity.strDate)) {
                viewHolder.dateLayout.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(entity.strDate);
                viewHolder.dividerView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.dateLayout.setVisibility(View.GONE);
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // Scope picks the icon and texts. Scope 4 reuses the today-cash strings with its own
            // icon. Scope 2 restores the layout's icon, and values outside 0, 1, 2 and 4 change nothing here.
            switch (entity.voucherScope) {
                case 0:
                    viewHolder.iconImage.setImageResource(R.drawable.todaycashvc_ic);
                    viewHolder.descText.setText(R.string.today_cash_voucher_desc);
                    viewHolder.titleText.setText(R.string.today_cash_voucher);
                    break;
                case 1:
                    viewHolder.descText.setText(R.string.today_free_voucher_desc);
                    viewHolder.titleText.setText(R.string.today_free_voucher);
                    viewHolder.iconImage.setImageResource(R.drawable.todayfreevc_ic);
                    break;
                case 2:
                    // Puts back the drawable saved at creation, because a recycled holder may
                    // still show another scope's icon.
                    viewHolder.iconImage.setImageDrawable(viewHolder.defaultIcon);
                    viewHolder.descText.setText(R.string.joker_cash_voucher_desc);
                    viewHolder.titleText.setText(R.string.joker_cash_voucher);
                    break;
                case 4:
                    viewHolder.iconImage.setImageResource(R.drawable.xsgamevicket_ic);
                    viewHolder.descText.setText(R.string.today_cash_voucher_desc);
                    viewHolder.titleText.setText(R.string.today_cash_voucher);
                    break;
            }
            // Status 0 keeps the active colors and clears both marks. Statuses 1 and 2 grey the
            // texts, swap in the grey icon and hide the action; they differ only in which of
            // checkImage or cornerImage is selected. Any other status leaves the recycled colors
            // as they were.
            switch (entity.voucherStatus) {
                case 0:
                    if (entity.isTomorrow) {
                        viewHolder.actionText.setVisibility(View.GONE);
                    } else {
                        viewHolder.actionText.setVisibility(View.VISIBLE);
                        // A new listener is made on each bind and captures this row's entity. It
                        // opens the task dialog with scope plus one: scope 0 passes 1, and scope 4
                        // passes 5.
                        viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openTaskDialogIfNotCpl(activity, entity.voucherScope+1);
                            }
                        });
                    }
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.title_color));
                    viewHolder.descText.setTextColor(activity.getResources().getColor(R.color.gray_d));
                    viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.gray_d));
                    viewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.gray_97));
                    viewHolder.checkImage.setSelected(false);
                    viewHolder.cornerImage.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.descText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.iconImage.setImageResource(R.drawable.greyoval_ic);
                    viewHolder.checkImage.setSelected(false);
                    viewHolder.actionText.setVisibility(View.GONE);
                    viewHolder.cornerImage.setVisibility(View.VISIBLE);
                    viewHolder.cornerImage.setSelected(true);
                    break;
                case 2:
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.descText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.gray_ce));
                    viewHolder.iconImage.setImageResource(R.drawable.greyoval_ic);
                    viewHolder.checkImage.setSelected(true);
                    viewHolder.actionText.setVisibility(View.GONE);
                    viewHolder.cornerImage.setVisibility(View.VISIBLE);
                    viewHolder.cornerImage.setSelected(false);
                    break;
            }
            // Type 0 hides the tag and type 1 shows the three-day text. Other types leave the
            // tag's previous visibility and text.
            switch (entity.voucherType) {
                case 0:
                    viewHolder.tagText.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.tagText.setVisibility(View.VISIBLE);
                    viewHolder.tagText.setText(R.string.threedays_voucher_desc);
                    break;
            }
            // Runs after the type switch, so a scope-4 row always shows this tag. For example,
            // stepNum 3 puts 3 into the step text.
            if (entity.voucherScope == 4) {
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText("注：仅可用于游戏的第" + entity.stepNum + "步");
            }
            // The amount is voucherNum formatted with precision 1 and prefixed with the yen sign.
            viewHolder.valueText.setText("¥" + StringUtil.formatFloatGrouped(entity.voucherNum, 1));

            // Shows the end marker on any row whose voucherId matches the last item's id. items
            // cannot be empty here, because a row is being bound at this position.
            if(entity.voucherId == items.get(items.size()-1).voucherId){
                viewHolder.lastText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.lastText.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the voucher layout; other view types are built by EntityAdapter.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_wallet_voucher, parent, false);
            TicketViewHolder viewHolder = new TicketViewHolder(itemView);
            viewHolder.root = itemView.findViewById(R.id.root);
            viewHolder.statusLayout = itemView.findViewById(R.id.statusLayout);
            viewHolder.dateLayout = itemView.findViewById(R.id.dateLayout);
            viewHolder.checkImage = itemView.findViewById(R.id.check_image);
            viewHolder.dateText = itemView.findViewById(R.id.tv_date);
            viewHolder.dividerView = itemView.findViewById(R.id.divider);

            viewHolder.valueText = itemView.findViewById(R.id.value_text);
            // The typeface is applied once when the holder is created, not on each bind.
            TaskDialogHelper.getInstance().setDinTypeface(activity, viewHolder.valueText);
            viewHolder.titleText = itemView.findViewById(R.id.tv_title);
            viewHolder.iconImage = itemView.findViewById(R.id.iv_icon);
            // Saved before any bind changes the image, so scope 2 can later restore the layout's
            // own icon.
            viewHolder.defaultIcon = viewHolder.iconImage.getDrawable();
            viewHolder.descText = itemView.findViewById(R.id.desc_text);
            viewHolder.tagText = itemView.findViewById(R.id.tag_text);
            viewHolder.actionText = itemView.findViewById(R.id.action_text);
            viewHolder.cornerImage = itemView.findViewById(R.id.corner_image);
            viewHolder.footerView = itemView.findViewById(R.id.footer_layout);
            viewHolder.lastText = itemView.findViewById(R.id.last_text);
            // statusLayout is made visible once here and never changed by onBindViewHolder.
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holds cached child views. The fields are private but set and read by the outer adapter,
     * which Java allows because this is an inner class of the adapter.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        private View root;

        private LinearLayout dateLayout;
        private TextView dateText;
        private View dividerView;

        private ImageView checkImage;
        private ImageView cornerImage;
        private LinearLayout statusLayout;
        private ImageView iconImage;
        private Drawable defaultIcon;
        private TextView valueText;
        private TextView titleText;
        private TextView descText;
        private TextView tagText;
        private TextView actionText;
        private View footerView;
        private TextView lastText;

        public TicketViewHolder(View itemView) {
            super(itemView);
        }
    }


}
