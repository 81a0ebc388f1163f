/*
 * Lists invited users in a RecyclerView, one row per entity in the inherited items list. View type
 * 0 inflates item_invite_inviter_layout and stores its views in an InviterViewHolder. Binding
 * fills the nickname, the formatted createTime, incomeAll with a text prefix, and the avatar
 * loaded through ImageLoader2. Other view types and holders are handed to EntityAdapter.
 */
package com.belnelin.huluz.activity.invite.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.invite.InviteInviterEntity;

import java.net.URLDecoder;

public class InviteInviterAdapter extends EntityAdapter<InviteInviterEntity> {
    public InviteInviterAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_invite_inviter_layout, parent, false);
            InviterViewHolder viewHolder = new InviterViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            // contributionText reuses the tv_reward id and nameText the tv_id id. These are the
            // same ids the bang and income rows look up.
            viewHolder.nameText = view.findViewById(R.id.tv_id);
            viewHolder.contributionText = view.findViewById(R.id.tv_reward);
            viewHolder.avatar = view.findViewById(R.id.img_avatar);
            viewHolder.timeText = view.findViewById(R.id.tv_time);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InviterViewHolder) {
            final InviterViewHolder theViewHolder = (InviterViewHolder) holder;
            InviteInviterEntity inviterEntity = items.get(position);

            theViewHolder.nameText.setText(inviterEntity.userIdNickName);
            theViewHolder.timeText.setText(TimeUtils.formatTime(inviterEntity.createTime));
            // incomeAll is shown here with a text prefix. The compact adapter shows the same field
            // with a plus sign instead.
            theViewHolder.contributionText.setText("贡献" + StringUtil.formatFloatGrouped(inviterEntity.incomeAll, 2) + "元");
            // The face URL is percent-decoded before Uri.parse, so a stored %3A becomes a colon. A
            // null URL cannot be passed to URLDecoder.decode.
            ImageLoader2.load(theViewHolder.avatar, Uri.parse(URLDecoder.decode(inviterEntity.userIdFaceUrl)));

            theViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the views looked up once in onCreateViewHolder. The adapter writes its private fields
     * directly because the holder is an inner class.
     */
    public class InviterViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView contributionText;
        private TextView timeText;

        public InviterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
