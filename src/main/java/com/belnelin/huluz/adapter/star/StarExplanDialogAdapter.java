/*
 * Shows title and description pairs from TabStarExplanEntity as a plain RecyclerView list for a
 * dialog. View type 0 inflates item_star_explan_dialog and caches its views in DataViewHolder;
 * every other view type goes to BaseRcAdapter. Rows have no click handling.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.star.TabStarExplanEntity;

public class StarExplanDialogAdapter extends BaseRcAdapter<TabStarExplanEntity> {
    public StarExplanDialogAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        // Only view type 0 gets this layout; any other type is built by BaseRcAdapter and bound by
        // it below.
        if (viewType==0){
            View view = mLayoutInflater.inflate(R.layout.item_star_explan_dialog, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_title = (TextView)view.findViewById(R.id.tv_title);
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
            final TabStarExplanEntity entity = mDatas.get(position);
            // An empty or missing title or content leaves the matching TextView as it was, so a
            // recycled row can still show text from an earlier item.
            if (StringUtil.isNotEmpty(entity.title)){
                mHolder.tv_title.setText(entity.title);
            }
            if (StringUtil.isNotEmpty(entity.content)){
                mHolder.tv_des.setText(entity.content);
            }
        }else{
            super.onBindViewHolder(holder,position);
        }
    }

    /**
     * Holds the views found in onCreateViewHolder; v_item is stored but not used during binding.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_title;
        private TextView tv_des;
        public DataViewHolder(View view) {
            super(view);
        }
    }
}
