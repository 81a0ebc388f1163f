/*
 * Fills a list of tasks already in progress. Each row shows the task's logo, title, the money for
 * the next step and a short action label. Tapping a row builds a tag from the task's adId, stores
 * it on the tapped view and opens the task's detail screen with it through GotoManager. Only view
 * type 0 is built here; other view types go to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.GotoManager;

public class TaskDoingTopAdapter extends BaseRcAdapter<TaskEntity> {
    public TaskDoingTopAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                View v = mLayoutInflater.inflate(R.layout.item_task_top, viewGroup, false);
                DataViewHolder mDataViewHolder = new DataViewHolder(v);
                mDataViewHolder.v_item = v.findViewById(R.id.v_root);
                mDataViewHolder.iv_face = v.findViewById(R.id.iv_face);
                mDataViewHolder.tv_title = v.findViewById(R.id.tv_title);
                mDataViewHolder.tv_more_money = v.findViewById(R.id.tv_more_money);
                mDataViewHolder.tv_green = v.findViewById(R.id.tv_green);
                return mDataViewHolder;
            }
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final TaskEntity entity = mDatas.get(position);
            // A null or empty showTab falls back to the fixed label 继续, so a task without one
            // still gets button text.
            holder.tv_green.setText(TextUtils.isEmpty(entity.showTab) ? "继续" : entity.showTab);
            holder.tv_title.setText(entity.title);
            // The logo string is parsed into a Uri and handed to ImageShowder to load into the
            // drawee view.
            ImageShowder.show(holder.iv_face, Uri.parse(entity.logo));

            // The amount passes through StringUtil.splitNumber with 2 before the plus sign and 元
            // are added around it.
            holder.tv_more_money.setText("+" + StringUtil.splitNumber(entity.nextStepMoney, 2) + "元");

            // A new listener is set on every bind so it captures this position's entity; a
            // recycled row never opens the task it showed before.
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is per ad; for example, adId 12 gives task_doing_item_top_12, and
                    // the same string is both set on the view and passed to toTaskDetail.
                    String tag = "task_doing_item_top_" + entity.adId;
                    v.setTag(tag);
                    GotoManager.toTaskDetail(mActivity, entity, tag);
                }
            });
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Holds views assigned in onCreateViewHolder; the constructor does no lookups of its own.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private SimpleDraweeView iv_face;

        private TextView tv_title, tv_green;
        private TextView tv_more_money;

        public DataViewHolder(View itemView) {
            super(itemView);

        }
    }
}
