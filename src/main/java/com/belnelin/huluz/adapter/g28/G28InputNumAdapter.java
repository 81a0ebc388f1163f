/*
 * Backs the number keyboard used when setting a mode. Each cell shows the num of one
 * G28InputNumEntity, and tapping the cell passes that whole entity to the NumListener given at
 * construction. The adapter keeps no input state of its own; building up the entered value is left
 * to the listener.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28InputNumEntity;

/**
 * 键盘
 * 设置模式输入数字
 */
public class G28InputNumAdapter extends BaseRcAdapter<G28InputNumEntity> {
    private NumListener mNumListener;

    public G28InputNumAdapter(Activity pActivity, NumListener pNumListener) {
        super(pActivity);
        mNumListener = pNumListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.griditem_g28_input_num, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_item);
            holder.tv_btn = view.findViewById(R.id.tv_btn);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final G28InputNumEntity entity = mDatas.get(position);
            dataHolder.tv_btn.setText(entity.num + "");
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is captured as final at bind time, so the click reports the key
                    // this cell showed when it was last bound, not a position that could shift.
                    mNumListener.onClick(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Single callback for key presses; the implementation decides what each key's value does.
     */
    public interface NumListener {
        void onClick(G28InputNumEntity pEntity);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private View v_item;
        private TextView tv_btn;
    }
}
