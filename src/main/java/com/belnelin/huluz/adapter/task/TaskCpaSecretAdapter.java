/*
 * Shows a list of TaskCpaDetailsEntity rows, each an image loaded from the entity's demo URI with
 * its tips text beneath it. onCreateViewHolder builds a DataViewHolder only for view type 0, and
 * onBindViewHolder fills only DataViewHolder instances; every other type and holder is passed to
 * BaseRcAdapter.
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
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskCpaDetailsEntity;

public class TaskCpaSecretAdapter extends BaseRcAdapter<TaskCpaDetailsEntity> {

    public TaskCpaSecretAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_cpa_secret, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.tv_des = (TextView) view.findViewById(R.id.tv_des);
            viewHolder.img = (SimpleDraweeView) view.findViewById(R.id.img);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(viewGroup, type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            TaskCpaDetailsEntity entity = mDatas.get(position);
            // Image width is half of the screen width minus 75dp, and the height keeps a 240:135
            // ratio using integer division. For example, a 1080px screen where 75dp is 225px gives
            // v = (1080 - 225) / 2 = 427 and a height of 427 * 240 / 135 = 759.
            int screenWidthPx = SystemUtil.getScreenWidthPx(mActivity);
            int dp2px = SystemUtil.dp2px(mActivity, 75);
            int v = screenWidthPx - dp2px;
            v = v / 2;
            SystemUtil.setViewSizePx(mActivity, holder.img, v, v * 240 / 135);
            ImageShowder.show(holder.img, Uri.parse(entity.demo));
            holder.tv_des.setText(entity.tips);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Caches the two child views found once in onCreateViewHolder, so binding never searches the
     * layout again.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_des;
        private SimpleDraweeView img;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

}
