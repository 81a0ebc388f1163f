/*
 * Shows a selectable list of categories, each with a name and an icon. SelectCateAdapter binds
 * TaskCateEntity items into item_select_cate rows for view type 0 and shows each entity's selected
 * flag on its row. A row tap rewrites the selected flags across mDatas, asks the RecyclerView to
 * redraw the rows whose state changed, and then reports the category id to the
 * TaskCateAdapter.OnCateClickListener passed at construction.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskCateEntity;

public class SelectCateAdapter extends BaseRcAdapter<TaskCateEntity> {
    private TaskCateAdapter.OnCateClickListener mListener;
    /**
     * Index of the row selected by the most recent tap; -1 until the first tap.
     */
    private int mLastIndex = -1;

    public SelectCateAdapter(Activity activity, TaskCateAdapter.OnCateClickListener taskCateListener) {
        super(activity);
        mListener = taskCateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_select_cate, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            // The row views are looked up here and stored in the holder, because the holder's
            // constructor does not look them up.
            holder.ll_item = view.findViewById(R.id.ll_item);
            holder.tv_text = view.findViewById(R.id.tv_text);
            holder.iv_img = view.findViewById(R.id.iv_img);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            final TaskCateEntity entity = mDatas.get(position);
            viewHolder.tv_text.setText(entity.typeName);

            // Row selection state comes from the entity's flag, so a redraw after a tap shows the
            // new selection.
            viewHolder.ll_item.setSelected(entity.selected);
            ImageShowder.show(viewHolder.iv_img, Uri.parse(entity.icon));

            // A new listener is attached on each bind and captures this position's entity.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Redraws the row selected by the previous tap.
                    if (mLastIndex > -1) {
                        notifyItemChanged(mLastIndex);
                    }
                    int pos = -1;
                    // Rows are matched by typeId, not by position. For example, with typeIds 3, 7
                    // and 9, tapping 7 selects index 1 and sets both mLastIndex and pos to 1,
                    // while the other rows are cleared and redrawn only if they had been selected.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).typeId == entity.typeId) {
                            mLastIndex = i;
                            mDatas.get(i).selected = true;
                            pos = i;
                        } else {
                            if (mDatas.get(i).selected) {
                                notifyItemChanged(i);
                            }
                            mDatas.get(i).selected = false;
                        }
                    }

                    notifyItemChanged(pos);

                    // The listener is called only after the selection flags and redraw requests
                    // are done.
                    mListener.onCateClick(v, entity.typeId);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_text;
        private View ll_item;
        private SimpleDraweeView iv_img;

        public DataViewHolder(View itemView) {
            super(itemView);

        }
    }
}
