/*
 * Shows InviteInviterEntity items in the income row layout rather than the inviter layout. View
 * type 0 inflates item_invite_income_layout and keeps its views in a CompactInviterViewHolder.
 * Each bind writes the nickname, the formatted createTime, incomeAll with a plus prefix, and the
 * avatar from the item at that position. Other view types and holders go to EntityAdapter.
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

public class InviteInviterCompactAdapter extends EntityAdapter<InviteInviterEntity> {
    public InviteInviterCompactAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Reusing the income layout means this row looks up the same ids as
            // InviteIncomeAdapter, so renaming an id in that layout affects both adapters.
            View view = inflater.inflate(R.layout.item_invite_income_layout, parent, false);
            CompactInviterViewHolder viewHolder = new CompactInviterViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.nameText = view.findViewById(R.id.tv_id);
            viewHolder.amountText = view.findViewById(R.id.tv_reward);
            viewHolder.avatar = view.findViewById(R.id.img_avatar);
            viewHolder.timeText = view.findViewById(R.id.tv_time);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CompactInviterViewHolder) {
            final CompactInviterViewHolder theViewHolder = (CompactInviterViewHolder) holder;
            InviteInviterEntity inviterEntity = items.get(position);

            theViewHolder.nameText.setText(inviterEntity.userIdNickName);
            theViewHolder.timeText.setText(TimeUtils.formatTime(inviterEntity.createTime));
            // incomeAll gets the plus prefix used by income rows, not the text prefix of the full
            // inviter row. The number is formatted through StringUtil with 2 as its second
            // argument.
            theViewHolder.amountText.setText("+" + StringUtil.formatFloatGrouped(inviterEntity.incomeAll, 2) + "元");
            // The face URL is percent-decoded before Uri.parse, so %2F in the stored value becomes
            // /. URLDecoder.decode needs a non-null string.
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
     * Holds the child views found once at creation. Its private fields are set and read directly
     * by the enclosing adapter.
     */
    public class CompactInviterViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView amountText;
        private TextView timeText;

        public CompactInviterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
