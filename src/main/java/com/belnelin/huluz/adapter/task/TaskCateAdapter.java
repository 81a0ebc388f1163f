/*
 * Binds a list of task categories, mixed with banner items, to a RecyclerView and tracks which
 * category is selected. View type 0 builds a category row and view type 20 a banner row; other
 * types go to EntityAdapter. A category tap only reports its typeId through OnCateClickListener.
 * The selection shown changes when the owner calls selectTypeId, which rewrites each entity's
 * selected flag and requests a rebind of the old and new rows, after which onBindViewHolder
 * reflects the flag.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskCateEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TaskCateAdapter extends EntityAdapter<TaskCateEntity> {

    private OnCateClickListener listener;
    /**
     * Position in items of the category marked by the last matching selectTypeId call, or -1
     * before any match; used to rebind the previously selected row.
     */
    private int selectedIndex = -1;

    public TaskCateAdapter(Activity activity, OnCateClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CateViewHolder) {
            CateViewHolder viewHolder = (CateViewHolder) holder;
            final TaskCateEntity entity = items.get(position);
            viewHolder.nameText.setText(entity.typeName);
            // Both the container's selected state and the fake-bold text follow entity.selected,
            // so they change only when selectTypeId rewrites that flag.
            viewHolder.container.setSelected(entity.selected);
            TaskDialogHelper.getInstance().setFakeBold(viewHolder.nameText, entity.selected);
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does not change selection here; the listener's owner must call
                    // selectTypeId for the row to look selected.
                    listener.onCateClick(v, entity.typeId);
                }
            });
        }
         else if (holder instanceof BannerViewHolder){
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            final TaskCateEntity entity = items.get(position);
            // typeName holds "|"-separated parts: [0] image url, [3] jump data
            String imageUrl = entity.typeName.split("\\|")[0];
            ImageLoader2.load(viewHolder.image,Uri.parse(imageUrl));
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event before navigating; the jump data is split out of
                    // typeName again at click time.
                    MobclickAgent.onEvent(activity,"sp_cpl_task_list_shaungjinsai");
                    Logger.error("cpl位置list赏金赛","赏金赛");
                    ActivityNavigator.handleJumpData(activity,entity.typeName.split("\\|")[3],"");
                }
            });
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_cpl_cate, parent, false);
            CateViewHolder viewHolder = new CateViewHolder(v);
            viewHolder.container = v.findViewById(R.id.view_container);
            viewHolder.nameText = (TextView) v.findViewById(R.id.tv_cate_name);
            viewHolder.indicator = v.findViewById(R.id.view_indicator);
            return viewHolder;
        }
        else if (viewType == 20) {
            View v = inflater.inflate(R.layout.item_cpl_banner, parent, false);
            BannerViewHolder viewHolder = new BannerViewHolder(v);
            viewHolder.container = v.findViewById(R.id.view_banner);
            viewHolder.image = (SimpleDraweeView) v.findViewById(R.id.iv_banner_image);
            return viewHolder;
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Rebinds the old selected row, sets selected on each entity whose typeId matches and clears
     * it on all others, then rebinds the new row. For example, with row 2 selected and row 4
     * holding typeId 5, selectTypeId(5) rebinds rows 2 and 4.
     */
    public void selectTypeId(int selectTypeId) {
        if(selectedIndex > -1) {
            notifyItemChanged(selectedIndex);
        }

        // If several entities match, all are flagged but selectedIndex ends at the last one; if
        // none match, every flag is cleared and selectedIndex keeps its earlier value.
        int newSelectedIndex = -1;
        for(int i = 0; i < items.size(); ++i) {
            TaskCateEntity entity = items.get(i);
            if(entity.typeId == selectTypeId) {
                selectedIndex = i;
                entity.selected = true;
                newSelectedIndex = i;
            }
            else {
                entity.selected = false;
            }
        }
        notifyItemChanged(newSelectedIndex);
    }

    public class CateViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView nameText;
        private View indicator;

        public CateViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of the list; receives the tapped view and the category's typeId.
     */
    public interface OnCateClickListener {
        void onCateClick(View v, int typeId);
    }
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private SimpleDraweeView image;


        public BannerViewHolder(View itemView) {
            super(itemView);

        }

    }
}
