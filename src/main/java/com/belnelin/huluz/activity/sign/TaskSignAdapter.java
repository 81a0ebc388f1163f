/*
 * Binds each TaskNoFinishEntity to a sign-task slot with a task image, a status label and left and
 * right connector bars, so that the row of slots reads as a progress line. View type 0 is inflated
 * into a DataViewHolder, and any other type is created and bound by BaseRcAdapter. Status 1 marks
 * a slot as completed and status 2 as pending, and each connector's color is chosen from the
 * status of its own slot and the slot before it.
 */
package com.belnelin.huluz.activity.sign;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.sign.TaskNoFinishEntity;
import com.belnelin.huluz.manager.GotoManager;

public class TaskSignAdapter extends BaseRcAdapter<TaskNoFinishEntity> {

    public TaskSignAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the sign-task layout; which type each position uses is decided by
        // the base adapter.
        switch (viewType) {
            case 0:
                View view = mLayoutInflater.inflate(R.layout.item_sign_task, parent, false);
                DataViewHolder dataViewHolder = new DataViewHolder(view);
                dataViewHolder.img_status = view.findViewById(R.id.img_status);
                dataViewHolder.img_task = (SimpleDraweeView) view.findViewById(R.id.img_task);
                dataViewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                dataViewHolder.img_status = view.findViewById(R.id.img_status);
                dataViewHolder.viewLeft = view.findViewById(R.id.view_left);
                dataViewHolder.viewRight = view.findViewById(R.id.view_right);
                return dataViewHolder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every bound row, whatever its type, has its height reset to wrap content.
        viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
            final TaskNoFinishEntity entity = mDatas.get(position);
            ImageShowder.show(dataViewHolder.img_task, Uri.parse(entity.imgUrl));
            dataViewHolder.img_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any slot image, done or pending, opens the task dialog unless the
                    // "is_cpl" setting equals 1.
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        GotoManager.toTaskDialogActivity(mActivity);
                    }
                }
            });
            // A status other than 1 or 2 leaves the text, color and selection state that the
            // recycled view already had.
            if (entity.status == 1) {
                dataViewHolder.img_status.setSelected(true);
                dataViewHolder.tv_status.setText("已完成");
                dataViewHolder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.black));
            } else if (entity.status == 2) {
                dataViewHolder.tv_status.setText("待完成");
                dataViewHolder.img_status.setSelected(false);
                dataViewHolder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
            }
            int colorall = Color.parseColor("#fc3c35");
            int colorall1 = Color.parseColor("#e3e3e3");
            // The first slot hides its left bar and the last slot hides its right bar, so bars
            // only appear between slots.
            dataViewHolder.viewLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            dataViewHolder.viewRight.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            // The left bar is red when this slot or the one before it is done, and the right bar
            // is red only when this slot is done. With statuses [1,1,2], both bars between slots 1
            // and 2 are red, and the last slot's right bar is hidden.
            dataViewHolder.viewLeft.setBackgroundColor(entity.status == 1 ? colorall : position > 0 && getItem(position - 1).status == 1 ? colorall : colorall1);
            dataViewHolder.viewRight.setBackgroundColor(entity.status == 1 ? colorall : colorall1);

        } else
            super.onBindViewHolder(viewHolder, position);
    }

    /**
     * The view fields are filled in by onCreateViewHolder, not by the constructor.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView img_task;
        private TextView tv_status;
        private ImageView img_status;
        private View viewLeft;
        private View viewRight;

        public DataViewHolder(View view) {
            super(view);
        }
    }
}
