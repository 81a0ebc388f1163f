/*
 * Binds a RecyclerView of cash task ads, each row showing a logo, title, subtitle and total
 * income, and opening the task's detail page when tapped. View type 0 gets a holder built here.
 * Other view types, and binding of any holder that is not a DataViewHolder, are delegated to
 * BaseRcAdapter. Rows read their entries from the base class's mDatas by position.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.widget.MarqueeTextView;

public class OneCashAdAdapter extends BaseRcAdapter<TaskEntity> {

    public OneCashAdAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is a data row; any other type the base class reports is inflated there.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_onecash_ad, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            // The layout's tv_tips must be a MarqueeTextView, or this cast throws
            // ClassCastException.
            holder.tv_tips = (MarqueeTextView) view.findViewById(R.id.tv_tips);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.iv_img = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            // Declared final so the click listener created below can capture it.
            final TaskEntity entity = mDatas.get(position);
            viewHolder.tv_title.setText(entity.title);
            viewHolder.tv_tips.setText(entity.subTitle);
            // incomeAll is formatted by StringUtil.splitNumber with 2 as its second argument
            // rather than shown raw.
            viewHolder.tv_money.setText(StringUtil.splitNumber(entity.incomeAll, 2));
            ImageShowder.show(viewHolder.iv_img, Uri.parse(entity.logo));
            // A new listener is set on every bind, replacing the one from whatever position this
            // recycled row showed before.
            viewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source string joins a fixed prefix with the ad id, so an adId of 42
                    // gives "task_onecash_item_42". It is stored as the clicked view's tag and
                    // also passed to toTaskDetail.
                    final String umengFrom = "task_onecash_item_" + entity.adId;
                    v.setTag(umengFrom);
                    GotoManager.toTaskDetail(mActivity, entity, umengFrom);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * As in the other adapters, the enclosing adapter fills these fields right after construction.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_title;
        private MarqueeTextView tv_tips;
        private TextView tv_money;
        private SimpleDraweeView iv_img;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
