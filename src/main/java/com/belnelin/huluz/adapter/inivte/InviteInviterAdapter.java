/*
 * Binds InviteInviterEntity rows into a list showing each invited user's nickname, a month-style
 * time, a contributed amount and an avatar. View type 0 inflates item_invite_income and caches its
 * views in DataViewHolder once. onBindViewHolder then fills those views from the entry in mDatas
 * at the same position. Other view types fall back to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.inivte;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.invite.InviteInviterEntity;

import java.net.URLDecoder;

public class InviteInviterAdapter extends BaseRcAdapter<InviteInviterEntity> {
    public InviteInviterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_invite_income, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.iv_face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final InviteInviterEntity entity = mDatas.get(position);

            dataHolder.tv_nickname.setText(entity.userIdNickName);
            // createTime is formatted through YdTimeUtil.getMonthTime rather than shown raw.
            dataHolder.tv_time.setText(YdTimeUtil.getMonthTime(entity.createTime));
            // The amount shown is incomeAll, passed through StringUtil.splitNumber with 2 and
            // wrapped in fixed text.
            dataHolder.tv_money.setText("贡献"+StringUtil.splitNumber(entity.incomeAll,2)+"元");
            // The face URL is percent-decoded with URLDecoder before parsing, so an escaped value
            // such as "a%2Fb" becomes "a/b"; URLDecoder also turns "+" into a space.
            ImageShowder.show(dataHolder.iv_face,Uri.parse(URLDecoder.decode(entity.userIdFaceUrl)));
            // The root listener is set anew on each bind, replacing the one from the holder's
            // previous item.
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Caches the five row views found in onCreateViewHolder, so binding does no view lookups.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private SimpleDraweeView iv_face;
        private TextView tv_nickname;
        private TextView tv_time;
        private TextView tv_money;
        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
