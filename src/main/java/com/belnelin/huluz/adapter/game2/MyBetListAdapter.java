/*
 * Displays a plain list of G28MyBetEntity rows showing nickName, sumIn and sumOut. Unlike the
 * other adapters in this package, it sets no model image and attaches no click handling.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;

public class MyBetListAdapter extends EntityAdapter<G28MyBetEntity> {

    public MyBetListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyBetListHolder) {
            MyBetListHolder listHolder = (MyBetListHolder) holder;
            final G28MyBetEntity entity = items.get(position);
            // nickName goes straight to setText, while both amounts are grouped through
            // StringUtil.
            listHolder.nickText.setText(entity.nickName);
            listHolder.outText.setText(StringUtil.formatLongGrouped(entity.sumOut));
            listHolder.inText.setText(StringUtil.formatLongGrouped(entity.sumIn));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 gets this layout; other types are left to EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_my_bet_list, parent, false);
            MyBetListHolder listHolder = new MyBetListHolder(view);
            listHolder.root = view.findViewById(R.id.llt_root);
            listHolder.nickText = view.findViewById(R.id.tv_nick);
            listHolder.inText = view.findViewById(R.id.tv_in);
            listHolder.outText = view.findViewById(R.id.tv_out);

            return listHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class MyBetListHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView nickText;
        private TextView inText;
        private TextView outText;

        public MyBetListHolder(View view) {
            super(view);
        }
    }
}
