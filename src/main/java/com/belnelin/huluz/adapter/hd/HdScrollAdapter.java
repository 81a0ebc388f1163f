/*
 * Fills a RecyclerView list with one line of text per HdScrollEntity, about one user's amount.
 * View type 0 gets this adapter's own row layout and holder, and any other view type is created
 * and bound by BaseRcAdapter. onCreateViewHolder looks up the row's views once and stores them in
 * DataViewHolder. onBindViewHolder then only writes text into them, reading the entry at the same
 * position in the inherited mDatas list.
 */
package com.belnelin.huluz.adapter.hd;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.hd.HdScrollEntity;

public class HdScrollAdapter extends BaseRcAdapter<HdScrollEntity> {
    public HdScrollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_hd_scroll, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final HdScrollEntity entity = mDatas.get(position);
            String nick = entity.userNickName;
            // The first character of the nickname is replaced by an asterisk, e.g. "Alice" becomes
            // "*lice" and a one-character name becomes "*"; the length check keeps substring from
            // running on an empty name.
            if (nick.length()>0){
                nick = "*"+nick.substring(1,nick.length());
            }
            // The amount goes through StringUtil.splitNumber with 2 and is wrapped in fixed text
            // after the masked nickname.
            dataHolder.tv_name.setText(nick+" 已拆得"+ StringUtil.splitNumber(entity.lingqian,2)+"红元包");
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the row views found in onCreateViewHolder so that binding does no repeated
     * findViewById calls; the adapter sets these private fields directly because it is the
     * enclosing class.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_name;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
