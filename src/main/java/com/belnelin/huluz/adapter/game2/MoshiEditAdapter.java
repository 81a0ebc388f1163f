/*
 * Lists modes with their name and grouped sumIn amount for editing. A tap on the delete text
 * reports the mode to MoshiEditListener.onDelete. A tap on the row's root view starts
 * G28MoshiEditActivity with the mode id and game type, and no result is expected. View types other
 * than 0 go to the base adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.g28.G28MoshiEditActivity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

public class MoshiEditAdapter extends EntityAdapter<G28MoshiEntity> {

    private MoshiEditListener listener;
    private int gameType;

    public interface MoshiEditListener {
        void onEdit(G28MoshiEntity entity);

        void onDelete(G28MoshiEntity entity);
    }

    public MoshiEditAdapter(Activity activity, MoshiEditListener listener, int gameType) {
        super(activity);
        this.listener = listener;
        this.gameType = gameType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoshiEditViewHolder) {
            MoshiEditViewHolder moshiEditViewHolder = (MoshiEditViewHolder) holder;
            G28MoshiEntity moshi = items.get(position);
            moshiEditViewHolder.nameView.setText(moshi.modelName);
            // sumIn is shown through StringUtil.formatLongGrouped.
            moshiEditViewHolder.sumInView.setText(StringUtil.formatLongGrouped(moshi.sumIn));
            moshiEditViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(moshi);
                }
            });

            // Opens the editor with only the id and gameType, so the edit screen has to load the
            // mode by that id.
            moshiEditViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, G28MoshiEditActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", moshi.id);
                    intent.putExtra("com.belnelin.huluz.key_type", gameType);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_moshi_edit_adapter, parent, false);
            MoshiEditViewHolder viewHolder = new MoshiEditViewHolder(view);
            // The root tap target is the view with id view_divider.
            viewHolder.rootView = view.findViewById(R.id.view_divider);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.sumInView = (TextView) view.findViewById(R.id.tv_dou);
            viewHolder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    public class MoshiEditViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;
        private TextView sumInView;
        private TextView deleteView;

        public MoshiEditViewHolder(View itemView) {
            super(itemView);
        }
    }

}
