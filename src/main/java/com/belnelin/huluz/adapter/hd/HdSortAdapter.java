/*
 * Binds HdSortEntity rows into a ranked list showing rank, avatar, nickname, invite count and
 * earnings. View type 0 inflates item_hd_sort and caches its views in DataViewHolder; other view
 * types go to BaseRcAdapter. The rank comes from the adapter position, not from the entity, so
 * entries in mDatas must already be in rank order. The first three positions show a rank image and
 * the rest show a rank number.
 */
package com.belnelin.huluz.adapter.hd;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.hd.HdSortEntity;

public class HdSortAdapter extends BaseRcAdapter<HdSortEntity> {
    public HdSortAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_hd_sort, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.iv_sort = (ImageView) view.findViewById(R.id.iv_sort);
            holder.tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            holder.iv_face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) view.findViewById(R.id.tv_count);
            holder.tv_earn = (TextView) view.findViewById(R.id.tv_earn);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final HdSortEntity entity = mDatas.get(position);
            // Both rank views have their visibility set on every bind because holders are
            // recycled: a holder that showed an image at position 1 and is reused at position 7
            // must hide the image and show the text again.
            if (position < 3) {
                dataHolder.iv_sort.setVisibility(View.VISIBLE);
                dataHolder.tv_sort.setVisibility(View.GONE);
                // The mipmap resource is looked up by name from the one-based rank, e.g. position
                // 0 gives "three_ic_no1" and position 2 gives "three_ic_no3".
                int drawId = SystemUtil.getMipmapIndex(mActivity, "three_ic_no" + (position + 1));
                dataHolder.iv_sort.setImageResource(drawId);
            } else {
                dataHolder.iv_sort.setVisibility(View.GONE);
                dataHolder.tv_sort.setVisibility(View.VISIBLE);
                // The one-based rank is shown as text, e.g. position 3 shows "4"; concatenating
                // with the empty string makes it a String, so setText does not treat the int as a
                // string resource id.
                dataHolder.tv_sort.setText((position + 1) + "");
            }
            // The face URL is parsed straight into a Uri and handed to ImageShowder for the drawee
            // view.
            ImageShowder.show(dataHolder.iv_face, Uri.parse(entity.userIdFaceUrl));
            dataHolder.tv_name.setText(entity.userIdNickName);
            // The invite count and earnings are wrapped in fixed text; the earnings go through
            // StringUtil.splitNumber with 2 before display.
            dataHolder.tv_count.setText("邀请了" + entity.recomUserNum + "人");
            dataHolder.tv_earn.setText("赚了" + StringUtil.splitNumber(entity.incomeAll, 2) + "元");
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Caches the seven row views found in onCreateViewHolder; the fields are private, but the
     * enclosing adapter assigns and reads them directly.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private SimpleDraweeView iv_face;
        private ImageView iv_sort;
        private TextView tv_sort;
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_earn;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
