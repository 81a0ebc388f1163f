/*
 * Shows a ranking of InviteBangEntity rows in a RecyclerView. Each row shows "ID: " with the user
 * id, an earned amount, and a rank marker derived from the list position. The first three
 * positions show an image, and later positions show their 1-based rank as text. Other view types
 * are built and bound by BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.invite.InviteBangEntity;

public class TabStarAdapter extends BaseRcAdapter<InviteBangEntity> {
    public TabStarAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        if (viewType==0){
            View view = mLayoutInflater.inflate(R.layout.item_star, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_nickname = (TextView)view.findViewById(R.id.tv_nickname);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.iv_sort = (ImageView)view.findViewById(R.id.iv_sort);
            holder.tv_sort = (TextView)view.findViewById(R.id.tv_sort);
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
            final InviteBangEntity entity = mDatas.get(position);
            // The text is built from recomUserId and set on every bind, so recycled rows never
            // keep an old id.
            mHolder.tv_nickname.setText("ID: "+entity.recomUserId);
            // Formats num with StringUtil.splitNumber at 2 and wraps it as "赚了…元".
            mHolder.tv_money.setText("赚了"+StringUtil.splitNumber(entity.num,2)+"元");
            mHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Rank comes from the adapter position, not the entity, so the list must already be
            // sorted. Position 0 looks up the mipmap named "star_ic_no1" through
            // SystemUtil.getMipmapIndex, and position 2 looks up "star_ic_no3".
            if (position<3){
                mHolder.iv_sort.setVisibility(View.VISIBLE);
                mHolder.tv_sort.setVisibility(View.GONE);
                mHolder.iv_sort.setImageResource(SystemUtil.getMipmapIndex(mActivity,"star_ic_no"+(position+1)));
            }else{
                mHolder.iv_sort.setVisibility(View.GONE);
                mHolder.tv_sort.setVisibility(View.VISIBLE);
                // The text is the 1-based rank: position 3 shows "4". The empty-string prefix
                // turns the int into a String.
                mHolder.tv_sort.setText(""+(position+1));
            }
        }else{
            super.onBindViewHolder(holder,position);
        }
    }

    /**
     * Holds the rank icon and rank text side by side; binding keeps exactly one of them visible.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_nickname;
        private TextView tv_money;
        private ImageView iv_sort;
        private TextView tv_sort;
        public DataViewHolder(View view) {
            super(view);
        }
    }
}
