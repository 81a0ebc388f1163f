/*
 * Binds InviteBangEntity rows into a ranked list where each row shows the referred user's id, an
 * amount earned and a rank marker. View type 0 uses item_invite_bang with its views cached in
 * DataViewHolder; other view types are created and bound by BaseRcAdapter. The rank comes from the
 * position in mDatas, so entries must arrive already sorted. The top three positions show a rank
 * image looked up by name, and later ones show a rank number.
 */
package com.belnelin.huluz.adapter.inivte;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.invite.InviteBangEntity;

public class InviteBangAdapter extends BaseRcAdapter<InviteBangEntity> {
    public InviteBangAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_invite_bang, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.iv_face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            holder.iv_sort = (ImageView) view.findViewById(R.id.iv_sort);
            holder.tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final InviteBangEntity entity = mDatas.get(position);
            // The row title is recomUserId prefixed with "ID: ", e.g. 1024 shows "ID: 1024".
            dataHolder.tv_nickname.setText("ID: " + entity.recomUserId);
            // The amount is num, passed through StringUtil.splitNumber with 2 and wrapped in fixed
            // text.
            dataHolder.tv_money.setText("赚" + StringUtil.splitNumber(entity.num, 2) + "元");
            // The avatar is hidden on every bind, so the face view is found in onCreateViewHolder
            // but never filled with an image here.
            dataHolder.iv_face.setVisibility(View.GONE);
            // Setting a listener on the root replaces whatever a previous bind of this recycled
            // holder attached.
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Both rank views have their visibility reset on each bind, since a recycled holder
            // may still show the other one from its earlier position.
            if (position < 3) {
                dataHolder.iv_sort.setVisibility(View.VISIBLE);
                dataHolder.tv_sort.setVisibility(View.GONE);
                // The image is looked up by name through SystemUtil.getMipmapIndex, e.g. position
                // 1 looks up the mipmap named "three_ic_no2".
                int drawId = SystemUtil.getMipmapIndex(mActivity, "three_ic_no" + (position + 1));
                dataHolder.iv_sort.setImageResource(drawId);
            } else {
                dataHolder.iv_sort.setVisibility(View.GONE);
                dataHolder.tv_sort.setVisibility(View.VISIBLE);
                // The int is turned into a String first so TextView.setText takes it as text
                // rather than as a string resource id.
                dataHolder.tv_sort.setText((position + 1) + "");
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the six row views; the outer adapter writes them in onCreateViewHolder and reads them
     * in onBindViewHolder.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private SimpleDraweeView iv_face;
        private TextView tv_nickname;
        private TextView tv_money;
        private ImageView iv_sort;
        private TextView tv_sort;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
