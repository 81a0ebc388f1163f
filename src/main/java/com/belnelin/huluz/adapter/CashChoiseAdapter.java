/*
 * Renders a list of cash-out choices with two row layouts, picked by each entity's view type. Type
 * 0 rows show a selectable option with a label, a title and a badge. Type 36 rows show a
 * promotional entry whose tag, description and amount texts are fixed per id. onCreateViewHolder
 * inflates and wires the holder for each type, onBindViewHolder fills it from the entity at that
 * position, and any other type falls through to EntityAdapter's shared rows. Taps report the
 * entity to the CashChoiseListener given at construction, except that a type 0 row with id 0 or
 * below opens a separate screen through ActivityNavigator.
 */
package com.belnelin.huluz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.entity.fina.CashChoiseEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class CashChoiseAdapter extends EntityAdapter<CashChoiseEntity> {
    /**
     * Receives the tapped entity; type 36 rows check it for null before calling, type 0 rows call
     * it directly, so it must be non-null when type 0 rows can be tapped.
     */
    private CashChoiseListener listener;

    public CashChoiseAdapter(Activity activity, CashChoiseListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof CashChoiseHolder) {
            CashChoiseHolder ch = (CashChoiseHolder) holder;
            CashChoiseEntity item = items.get(position);
            if (item != null) {
                // Only id 0 gets the "unlimited times" label and, further down, the visible badge;
                // every other id, negative ones included, gets the "no threshold" label.
                if (item.id == 0) {
                    ch.labelText.setText("不限次数");
                } else {
                    ch.labelText.setText("无门槛");
                }
                ch.titleText.setText(item.title);
                // The frame's selected state drives its highlight, so after notifyDataSetChanged
                // each frame redraws from its entity's isSelected flag.
                ch.frame.setSelected(item.isSelected());
                ch.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is single-choice: every entity is cleared, the one at the
                        // bound position is set, and notifyDataSetChanged rebinds all rows so the
                        // frames redraw before the listener hears of it. Ids 0 and below never
                        // become selected and navigate instead.
                        if (item.id > 0) {
                            for (CashChoiseEntity entity : items) {
                                entity.setSelected(false);
                            }
                            items.get(position).setSelected(true);
                            notifyDataSetChanged();
                            listener.onSelect(item);
                        } else {
                            ActivityNavigator.openOneCash(activity);
                        }
                    }
                });
                ch.badge.setVisibility(item.id == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (holder instanceof ActivityHolder) {
            ActivityHolder ah = (ActivityHolder) holder;
            CashChoiseEntity item = items.get(position);
            ah.tagText.setVisibility(View.VISIBLE);
            // Only ids 0, -1 and -2 set texts here; for any other id the recycled holder keeps the
            // texts from the row it last showed.
            if (item.id == 0) {
                ah.tagText.setText("活动");
                ah.descText.setText("不限次数");
                ah.amountText.setText("1元");
            } else if (item.id == -1) {
                ah.tagText.setText("每日红包");
                ah.descText.setText("入账微信");
                ah.amountText.setText("0.5元+");
            } else if (item.id == -2) {
                ah.tagText.setText("抽奖");
                ah.descText.setText("入账微信");
                ah.amountText.setText("0.3元+");
            }
            ah.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The value comes from the entity's getViewType: 0 gives the option layout, 36 the
        // promotional layout, and anything else is handled by EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_cash_choise_adapter, parent, false);
            CashChoiseHolder holder = new CashChoiseHolder(view);
            holder.frame = view.findViewById(R.id.rl_frame);
            holder.labelText = view.findViewById(R.id.tv_des);
            holder.container = view.findViewById(R.id.container);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.badge = view.findViewById(R.id.iv_badge);

            // Fake bold is set on the text paint, so the title draws bold without needing a bold
            // typeface.
            holder.titleText.getPaint().setFakeBoldText(true);
            return holder;
        } else if (viewType == 36) {
            View view = inflater.inflate(R.layout.layout_cash_choise_adapter_2, parent, false);
            ActivityHolder holder = new ActivityHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.amountText = view.findViewById(R.id.tv_title);
            holder.descText = view.findViewById(R.id.tv_des);
            holder.tagText = view.findViewById(R.id.tv_tag);

            holder.amountText.getPaint().setFakeBoldText(true);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Its fields are looked up once in onCreateViewHolder and then only read in onBindViewHolder.
     */
    public class CashChoiseHolder extends RecyclerView.ViewHolder {
        private RelativeLayout frame;
        private TextView labelText;
        private TextView titleText;
        private View container;
        private ImageView badge;

        public CashChoiseHolder(View view) {
            super(view);
        }
    }

    /**
     * Callback for taps on an option or promotional row.
     */
    public interface CashChoiseListener {
        void onSelect(CashChoiseEntity entity);
    }

    public class ActivityHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView amountText;
        private TextView descText;
        private TextView tagText;

        public ActivityHolder(View view) {
            super(view);
        }
    }
}
