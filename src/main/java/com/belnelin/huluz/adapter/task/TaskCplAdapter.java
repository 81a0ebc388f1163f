/*
 * Binds TaskEntity rows into a task list. For view type 0, onCreateViewHolder inflates the item
 * layout, caches its child views and applies the CommManager text styling once. onBindViewHolder
 * then fills in the title, days left, income, logo, type name and a row of colored tags parsed
 * from JSON. Tapping a row hands the entity and a per-ad tag string to GotoManager.toTaskDetail.
 * Other view types and holders are delegated to BaseRcAdapter, and setCates only stores a category
 * list in mCates.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskCateEntity;
import com.belnelin.huluz.entity.task.TaskCplTagEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

import java.util.List;

public class TaskCplAdapter extends BaseRcAdapter<TaskEntity> {

    private List<TaskCateEntity> mCates;

    public TaskCplAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            /** 任务 */
            View view = mLayoutInflater.inflate(R.layout.item_task_cpl, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iv_face = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.tv_left = (TextView) view.findViewById(R.id.tv_left);
            viewHolder.tv_total = (TextView) view.findViewById(R.id.tv_total);
            // Styling is applied at creation rather than in bind because the holder's views are
            // reused, so it only needs to happen once per view.
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_total);
            viewHolder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            CommManager.setStrong(viewHolder.tv_type_name);
            viewHolder.tv_tian = (TextView) view.findViewById(R.id.tv_tian);
            viewHolder.ll_list_tag = (LinearLayout) view.findViewById(R.id.ll_list_tag);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(viewGroup, type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final TaskEntity taskEntity = mDatas.get(position);
            holder.tv_tian.setText("剩余" + taskEntity.remainDay + "天");
            // An issueNO of 0 shows the title alone; otherwise the number and 期 are appended, so
            // title "X" with issueNO 3 shows "X3期".
            if (taskEntity.issueNO == 0) {
                holder.tv_title.setText(taskEntity.title);
            } else {
                holder.tv_title.setText(taskEntity.title + taskEntity.issueNO + "期");
            }
            holder.tv_left.setText(taskEntity.subTitle);
            holder.tv_total.setText("+" + StringUtil.splitNumber(taskEntity.incomeAll, 2));
            Logger.error("图片地址", taskEntity.logo);
            ImageShowder.show(holder.iv_face, Uri.parse(taskEntity.logo));
            // A new listener is set on every bind, so the closure refers to the entity now at this
            // position rather than the one bound before the holder was recycled.
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is built from adId, so adId 42 gives task_cpl_item_42. It is set on
                    // the tapped view and also passed to toTaskDetail.
                    String listTag = "task_cpl_item_" + taskEntity.adId;
                    v.setTag(listTag);
                    GotoManager.toTaskDetail(mActivity, taskEntity,listTag);
                }
            });
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of another row.
            if (TextUtils.isEmpty(taskEntity.typeName)) {
                holder.tv_type_name.setVisibility(View.GONE);
            } else {
                holder.tv_type_name.setVisibility(View.VISIBLE);
                holder.tv_type_name.setText(taskEntity.typeName);
            }

            Logger.error("position", "" + position);
            // Tags are shown only when labelJson is non-empty and parses to at least one entry; an
            // empty list, a parse error or an unreadable color string hides the whole tag row.
            if (StringUtil.isNotEmpty(taskEntity.labelJson)) {
                holder.ll_list_tag.setVisibility(View.VISIBLE);
                try {
                    List<TaskCplTagEntity> list = JSON.parseArray(taskEntity.labelJson, TaskCplTagEntity.class);
                    if (list != null && list.size() > 0) {
                        // Old tag views are removed first because a recycled holder keeps the
                        // children added for a previous row, which would otherwise pile up.
                        holder.ll_list_tag.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View upView = LayoutInflater.from(mActivity).inflate(R.layout.item_task_cpl_tag, null);
                            TextView view = (TextView) upView.findViewById(R.id.tv_tag);
                            GradientDrawable drawable = new GradientDrawable();
                            // Each tag gets its own GradientDrawable with a 5px corner radius, so
                            // colors are not shared between tags.
                            drawable.setCornerRadius(5f);
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read. The catch below then hides the tag row, including any
                            // tags added before the failing one.
                            drawable.setColor(Color.parseColor(list.get(i).color));
                            view.setBackgroundDrawable(drawable);
                            view.setText(list.get(i).content);
                            holder.ll_list_tag.addView(upView);
                        }
                    } else {
                        holder.ll_list_tag.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    holder.ll_list_tag.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                holder.ll_list_tag.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_title;
        private SimpleDraweeView iv_face;
        private TextView tv_left;
        private TextView tv_total;
        private TextView tv_type_name;
        private TextView tv_tian;
        private TextView tv_tag_high;
        private TextView tv_tag_ding;
        private LinearLayout ll_list_tag;

        public DataViewHolder(View itemView) {
            super(itemView);
        }

    }

    public void setCates(List<TaskCateEntity> cates) {
        mCates = cates;
    }

}
