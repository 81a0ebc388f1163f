/*
 * Lists star-task items from TabStarTaskEntity in a dialog's RecyclerView and reports row taps.
 * The ItemCallBack comes in through the constructor. View type 0 inflates item_star_task_dialog
 * and binds title and subTitle into two text views; other view types are passed to BaseRcAdapter.
 * Each tap hands the bound entity and its position to the callback.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ItemCallBack;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.star.TabStarTaskEntity;

public class StarTaskDialogAdapter extends BaseRcAdapter<TabStarTaskEntity> {
    /**
     * Set once in the constructor; when null, taps do nothing.
     */
    private ItemCallBack mItemCallBack;

    public StarTaskDialogAdapter(Activity mActivity, ItemCallBack itemCallBack) {
        super(mActivity);
        this.mItemCallBack=itemCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        if (viewType==0){
            View view = mLayoutInflater.inflate(R.layout.item_star_task_dialog, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_money = (TextView)view.findViewById(R.id.tv_money);
            holder.tv_des = (TextView)view.findViewById(R.id.tv_des);
            mHolder=holder;
        }else {
            mHolder=super.onCreateViewHolder(parent, viewType);
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder){
            final DataViewHolder mHolder = (DataViewHolder) holder;
            final TabStarTaskEntity entity = mDatas.get(position);
            if (StringUtil.isNotEmpty(entity.title)){
                // The title goes into tv_des and the subTitle into tv_money, despite the view
                // names.
                mHolder.tv_des.setText(entity.title);
            }
            if (StringUtil.isNotEmpty(entity.subTitle)){
                // Each field is written only when non-empty, so an empty value leaves the previous
                // text in a recycled row.
                mHolder.tv_money.setText(entity.subTitle);
                // Sets the view's selected state whenever a subTitle is shown; nothing here clears
                // it again.
                mHolder.tv_money.setSelected(true);
            }

            // Unlike the sign-in adapter, every row is clickable here, whatever the entity's
            // content.
            mHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemCallBack!=null){
                        mItemCallBack.itemOnClickCallback(entity,position);
                    }
                }
            });
        }else{
            super.onBindViewHolder(holder,position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_more;
        private TextView tv_des;
        private TextView tv_money;
        public DataViewHolder(View view) {
            super(view);
        }
    }
}
