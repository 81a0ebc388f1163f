/*
 * Lists the numbers of a mode, each with its amount (dou) and rate buttons, so the amount can be
 * set number by number. Taps do not change mDatas here. The amount field and the row report their
 * position to the G28MoshiNumListner, while the four rate buttons report the row's num together
 * with a factor. The listener therefore gets two kinds of key: the list index for toEdit and
 * onUncheck, and the number itself for changeRateTo. G28BetNumAdapter uses the same listener
 * interface for its toEdit and onUncheck calls.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiNumEntity;
import com.belnelin.huluz.listener.G28MoshiNumListner;
import com.belnelin.huluz.manager.CommManager;

/**
 * 模式各号码投注设置
 */
public class G28MoshiNumAdapter extends BaseRcAdapter<G28MoshiNumEntity> {
    private G28MoshiNumListner mG28MoshiNumListner;
    private int mType;

    public G28MoshiNumAdapter(Activity pActivity, G28MoshiNumListner pG28MoshiNumListner, int pType) {
        super(pActivity);
        mG28MoshiNumListner = pG28MoshiNumListner;
        mType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_moshi_num, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.iv_select = view.findViewById(R.id.iv_select);
            holder.et_value = view.findViewById(R.id.et_value);
            holder.tv_num = view.findViewById(R.id.tv_num);
            holder.tv_half = view.findViewById(R.id.tv_half);
            holder.tv_rate2 = view.findViewById(R.id.tv_rate2);
            holder.tv_rate5 = view.findViewById(R.id.tv_rate5);
            holder.tv_rate10 = view.findViewById(R.id.tv_rate10);
            holder.iv_qiu = view.findViewById(R.id.iv_qiu);
            // The ball image depends only on mType, so it is set once per holder instead of on
            // every bind.
            CommManager.setG28Ball(mActivity, holder.iv_qiu, mType);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final G28MoshiNumEntity entity = mDatas.get(position);
            dataHolder.tv_num.setText(entity.num + "");
            // An amount of zero or less shows as an empty field. The check mark below uses the
            // same dou > 0 test, so a row is checked exactly when its field shows a number.
            dataHolder.et_value.setText(entity.dou <= 0 ? "" : entity.dou + "");
            dataHolder.et_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mG28MoshiNumListner.toEdit(position, entity.dou);
                }
            });
            dataHolder.tv_half.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four buttons differ only in the factor they pass: 0.5, 2, 5 or 10. They
                    // identify the row by entity.num rather than by position. For example, the row
                    // for number 13 sends (13, 2f) from tv_rate2, so the change stays tied to that
                    // number even if the rows are reordered.
                    mG28MoshiNumListner.changeRateTo(entity.num, 0.5f);
                }
            });
            dataHolder.tv_rate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mG28MoshiNumListner.changeRateTo(entity.num, 2f);
                }
            });
            dataHolder.tv_rate5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mG28MoshiNumListner.changeRateTo(entity.num, 5f);
                }
            });
            dataHolder.tv_rate10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mG28MoshiNumListner.changeRateTo(entity.num, 10f);
                }
            });
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap reports the position captured at bind time, which matches mDatas
                    // only while the list is rebound after any change to its order or size.
                    mG28MoshiNumListner.onUncheck(position);
                }
            });
            dataHolder.iv_select.setSelected(entity.dou > 0);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private View v_item;
        private ImageView iv_select, iv_qiu;
        private TextView tv_num, tv_half, tv_rate2, tv_rate5, tv_rate10;
        private EditText et_value;
    }
}
