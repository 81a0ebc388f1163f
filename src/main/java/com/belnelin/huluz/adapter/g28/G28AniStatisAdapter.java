/*
 * Shows one row per draw result for the size, odd/even and middle/edge statistics.
 * onCreateViewHolder inflates the row for view type 0, looks up its views once and keeps them in a
 * DataViewHolder. onBindViewHolder then fills that holder from the G28ResultEntity at the same
 * index in mDatas. Any other view type is created and bound by BaseRcAdapter. mType is fixed at
 * construction and only picks the ball image.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.manager.CommManager;

/**
 * 开奖结果统计（大小、单双、中边）
 */
public class G28AniStatisAdapter extends BaseRcAdapter<G28ResultEntity> {
    private int mType;

    public G28AniStatisAdapter(Activity pActivity, int pType) {
        super(pActivity);
        mType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_g28_ani_statis, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_qi = view.findViewById(R.id.tv_qi);
            holder.tv_num = view.findViewById(R.id.tv_num);
            holder.tv_big = view.findViewById(R.id.tv_big);
            holder.tv_small = view.findViewById(R.id.tv_small);
            holder.tv_single = view.findViewById(R.id.tv_single);
            holder.tv_double = view.findViewById(R.id.tv_double);
            holder.tv_center = view.findViewById(R.id.tv_center);
            holder.tv_side = view.findViewById(R.id.tv_side);
            holder.iv_qiu = view.findViewById(R.id.iv_qiu);
            // The ball image depends only on mType, not on the row, so it is set once when the
            // holder is created rather than on every bind.
            CommManager.setG28Ball(mActivity, holder.iv_qiu, mType);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final G28ResultEntity entity = mDatas.get(position);
            // Concatenating with "" hands setText a string whatever the numeric field's type, so
            // the value is never read as a string resource id.
            dataHolder.tv_qi.setText(entity.qi + "");
            dataHolder.tv_num.setText(entity.sumn + "");
            // Each pair of labels shows exactly one side, because both views of a pair test the
            // same flag with opposite results. INVISIBLE rather than GONE keeps the hidden label's
            // space, so the columns stay lined up from row to row.
            dataHolder.tv_big.setVisibility(entity.isBig() ? View.VISIBLE : View.INVISIBLE);
            dataHolder.tv_small.setVisibility(!entity.isBig() ? View.VISIBLE : View.INVISIBLE);
            dataHolder.tv_single.setVisibility(entity.isSingle() ? View.VISIBLE : View.INVISIBLE);
            dataHolder.tv_double.setVisibility(!entity.isSingle() ? View.VISIBLE : View.INVISIBLE);
            dataHolder.tv_center.setVisibility(entity.isCenter() ? View.VISIBLE : View.INVISIBLE);
            dataHolder.tv_side.setVisibility(entity.isCenter() ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private View v_item;
        private TextView tv_qi, tv_num;
        private TextView tv_big, tv_small, tv_single, tv_double, tv_center, tv_side;
        private ImageView iv_qiu;
    }
}
