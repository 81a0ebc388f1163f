/*
 * Lists exchange options. An entity of type 0 is a fixed option that shows a bean amount and its
 * yuan value. Any other type is a custom option that asks for an amount in a numeric InputDialog.
 * Tapping either kind clears selection on all entities, marks the chosen one and stores it in
 * selected, which the host reads back through getSelectedItem. The custom path also overwrites
 * that entity's dou and lingqian from the input and calls ExchangeSelectListener.onConfirm. Other
 * view types fall through to EntityAdapter's shared rows.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.InputDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.fina.ExchangeChoiseEntity;

public class ExchangeChoiseAdapter extends EntityAdapter<ExchangeChoiseEntity> {
    /**
     * The same activity as the inherited activity field; it is used to build the input dialog and
     * to check whether the activity is finishing before showing it.
     */
    Activity hostActivity;
    /**
     * The last chosen entity. It is set by taps or setSelectedItem and stays null until then.
     */
    ExchangeChoiseEntity selected;
    ExchangeSelectListener listener;
    public ExchangeChoiseAdapter(Activity activity, ExchangeSelectListener listener) {
        super(activity);
        hostActivity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExchangeHolder) {
            ExchangeHolder eh = (ExchangeHolder) holder;
            ExchangeChoiseEntity entity = items.get(position);
            // Here the entity's own type field, not the view type, decides between the fixed
            // layout and the custom layout.
            if (entity.type == 0) {
                eh.douLayout.setVisibility(View.VISIBLE);
                eh.cashLayout.setVisibility(View.GONE);
                eh.amountText.setText(StringUtil.formatLongWan(entity.dou) + "豆");
                eh.titleText.setText(entity.lingqian + "元");
            } else {
                eh.douLayout.setVisibility(View.GONE);
                eh.cashLayout.setVisibility(View.VISIBLE);
            }
            // Both layouts get the selected state, so the highlight shows on whichever of them is
            // visible.
            eh.douLayout.setSelected(entity.isSelected());
            eh.cashLayout.setSelected(entity.isSelected());
            eh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fixed option is selected without calling the listener; the host learns of
                    // it only through getSelectedItem.
                    if (entity.type == 0) {
                        for (ExchangeChoiseEntity item : items) {
                            item.setSelected(false);
                        }
                        items.get(position).setSelected(true);
                        selected = entity;
                        notifyDataSetChanged();
                    } else {
                        InputDialog dialog = new InputDialog(hostActivity);
                        dialog.setTitleText("请输入需要的葫芦豆(万)");
                        dialog.setNumeric(true);
                        dialog.addButtons(new ButtonItem("确定", new ClickListener() {
                            @Override
                            public void onClick() {
                                // The selection is applied on confirm even when the input is
                                // empty; only non-empty input rewrites the amounts and calls
                                // onConfirm.
                                selected = entity;
                                for (ExchangeChoiseEntity item : items) {
                                    item.setSelected(false);
                                }
                                entity.setSelected(true);
                                ExchangeChoiseAdapter.this.notifyDataSetChanged();
                                String v = dialog.getInputText();
                                if (!TextUtils.isEmpty(v)) {
                                    // Input is counted in units of 10,000 beans. Entering 5 gives
                                    // a dou of 50000 and a lingqian of 50000 / 100000 = 0.5, so
                                    // 100,000 beans convert to one yuan.
                                    long dou = Long.parseLong(v) * 10000;
                                    selected.dou = dou;
                                    selected.lingqian = (dou * 1.f / 100000.f);
                                    listener.onConfirm();
                                }
                                dialog.dismiss();
                            }
                        }), new ButtonItem("取消", new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }));
                        // The dialog is shown only while the activity is not finishing, because
                        // showing a dialog for an activity being torn down raises a window error.
                        // The isShowing check keeps a repeat tap from showing it twice.
                        if (!hostActivity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_exchange_choise_adapter, parent, false);
            ExchangeHolder holder = new ExchangeHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.amountText = view.findViewById(R.id.tv_amount);
            holder.douLayout = view.findViewById(R.id.ll_dou);
            holder.cashLayout = view.findViewById(R.id.ll_cash);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ExchangeHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView titleText;
        private TextView amountText;
        private LinearLayout douLayout;
        private LinearLayout cashLayout;
        public ExchangeHolder(View view) {
            super(view);
        }
    }

    public ExchangeChoiseEntity getSelectedItem() {
        return selected;
    }

    /**
     * Presets the selection without changing any entity's selected flag or redrawing rows.
     */
    public void setSelectedItem(ExchangeChoiseEntity entity) {
        this.selected = entity;
    }

    public interface ExchangeSelectListener {
        void onConfirm();
    }
}
