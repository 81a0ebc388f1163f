/*
 * Fills ranking rows of a RecyclerView from the inherited items list. View type 0 inflates
 * item_invite_bang_layout, caches its child views in a BangViewHolder, and each bind writes the
 * entity at that position into them. Other view types and holders are handed to EntityAdapter. The
 * rank shown comes only from the adapter position, so items must already be in rank order.
 */
package com.belnelin.huluz.activity.invite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.invite.InviteBangEntity;

public class InviteBangAdapter extends EntityAdapter<InviteBangEntity> {
    public InviteBangAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets this row, and its child views are looked up once here so binding
        // does not search the view tree again.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_invite_bang_layout, parent, false);
            BangViewHolder viewHolder = new BangViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.idText = view.findViewById(R.id.tv_id);
            viewHolder.rewardText = view.findViewById(R.id.tv_reward);
            viewHolder.avatar = view.findViewById(R.id.img_avatar);
            viewHolder.rankIcon = view.findViewById(R.id.img_bang);
            viewHolder.rankText = view.findViewById(R.id.tv_bang);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BangViewHolder) {
            final BangViewHolder theViewHolder = (BangViewHolder) holder;
            InviteBangEntity bandEntity = items.get(position);

            theViewHolder.idText.setText("ID: " + bandEntity.recomUserId);
            theViewHolder.rewardText.setText("赚" + StringUtil.formatFloatGrouped(bandEntity.num, 2) + "元");
            // The avatar is hidden on every row, so no image is loaded for this list.
            theViewHolder.avatar.setVisibility(View.GONE);

            theViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // the top three ranks show a medal icon, the rest show the rank number
            if (position < 3) {
                // Each branch sets the visibility of both rank views, because a recycled holder
                // may last have shown a row of the other kind.
                theViewHolder.rankIcon.setVisibility(View.VISIBLE);
                theViewHolder.rankText.setVisibility(View.GONE);
                // The name is star_ic_no plus the 1-based rank, so position 1 gives star_ic_no2.
                theViewHolder.rankIcon.setImageResource(ScreenUtil.getDrawableId(activity, ("star_ic_no" + (position + 1))));
            } else {
                theViewHolder.rankIcon.setVisibility(View.GONE);
                theViewHolder.rankText.setVisibility(View.VISIBLE);
                // Appending an empty string turns the rank into text, since setText with a bare
                // int would be read as a resource id. Position 3 shows 4.
                theViewHolder.rankText.setText((position + 1) + "");
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class BangViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView avatar;
        private TextView idText;
        private TextView rewardText;
        private ImageView rankIcon;
        private TextView rankText;

        public BangViewHolder(View itemView) {
            super(itemView);
        }
    }
}
