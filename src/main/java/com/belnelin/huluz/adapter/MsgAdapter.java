package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.entity.my.MsgEntity;

/**
 * Message list. Clicks and long clicks are forwarded to the listener given at construction.
 */
public class MsgAdapter extends EntityAdapter<MsgEntity> {

    private MsgActionListener listener;

    public MsgAdapter(Activity act, MsgActionListener listener) {
        super(act);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MsgHolder) {
            MsgHolder vh = (MsgHolder) holder;
            final MsgEntity entity = items.get(position);
            vh.titleView.setText(entity.title);
            vh.timeView.setText(entity.createTime);
            vh.contentView.setText(entity.content);
            // Status 0 marks a message as unread. INVISIBLE keeps the dot's space, so read and
            // unread rows keep the same layout.
            vh.unreadDot.setVisibility(entity.status == 0 ? View.VISIBLE : View.INVISIBLE);
            // Type 1 gets the notice icon. Every other type gets the message icon.
            vh.typeIcon.setImageResource(entity.type == 1 ? R.mipmap.icon_msg_notice_ :  R.mipmap.icon_msg_msg_ );
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(entity, position);
                }
            });
            vh.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(entity);
                    // Returning false does not mark the long press as consumed.
                    return false;
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_msg, parent, false);
            MsgHolder holder = new MsgHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);
            holder.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
            holder.unreadDot = view.findViewById(R.id.v_unread);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class MsgHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
        private View unreadDot;
        private ImageView typeIcon;


        public MsgHolder(View itemView) {
            super(itemView);
        }
    }

    public interface MsgActionListener {
        void onItemClick(MsgEntity entity, int position);
        void onItemLongClick(MsgEntity entity);
    }

}
