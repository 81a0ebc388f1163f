/*
 * Lists the numbers that can be bet on, each with its rate, its previous amount (oldDou) and the
 * amount being added (addDou). The amount is never typed into the row itself: tapping the field or
 * the row only reports the position to the G28MoshiNumListner, and the host changes mDatas and
 * rebinds. A row counts as selected exactly when addDou is above zero.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28BetNumEntity;
import com.belnelin.huluz.listener.G28MoshiNumListner;
import com.belnelin.huluz.manager.CommManager;

/**
 * 投注号码列表
 */
public class G28BetNumAdapter extends BaseRcAdapter<G28BetNumEntity> {
    private G28MoshiNumListner mBetNumListener;
    private int mType;

    public G28BetNumAdapter(Activity pActivity, G28MoshiNumListner pBetNumListener, int pType) {
        super(pActivity);
        mBetNumListener = pBetNumListener;
        mType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_bet_num, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.iv_select = view.findViewById(R.id.iv_select);
            holder.tv_num = view.findViewById(R.id.tv_num);
            holder.tv_rate = view.findViewById(R.id.tv_rate);
            holder.tv_dou = view.findViewById(R.id.tv_dou);
            holder.et_value = view.findViewById(R.id.et_value);
            holder.iv_qiu = view.findViewById(R.id.iv_qiu);
            CommManager.setG28Ball(mActivity, holder.iv_qiu, mType);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final G28BetNumEntity entity = mDatas.get(position);
            // A zero or negative amount shows as an empty field rather than "0". The check mark
            // below uses the same addDou > 0 test, so an empty field and an unchecked row always
            // go together.
            dataHolder.et_value.setText(entity.addDou > 0 ? entity.addDou + "" : "");
            dataHolder.tv_rate.setText(StringUtil.splitNumber(entity.rate, 2));
            dataHolder.tv_num.setText(entity.num + "");
            dataHolder.tv_dou.setText(StringUtil.splitNumber(entity.oldDou));
            dataHolder.et_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the current amount to the listener so it can open its own editor with
                    // that value. The position passed is the one captured at this bind, so it
                    // stays correct only while the list is rebound after items move.
                    mBetNumListener.toEdit(position, entity.addDou);
                }
            });
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere else on the row reports this position to onUncheck.
                    mBetNumListener.onUncheck(position);
                }
            });
            dataHolder.iv_select.setSelected(entity.addDou > 0);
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
        private TextView tv_num, tv_rate, tv_dou;
        private EditText et_value;
    }
}
