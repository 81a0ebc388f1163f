/*
 * Shows each task step as its tips text above a demo picture sized to the screen, using a single
 * view type (0) and leaving any other type to the base adapter. Tapping a picture opens a gallery
 * of every requrieType 4 demo, starting at the tapped step.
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
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.RichTextHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadItemSimpleAdapter extends BaseRcAdapter<TaskUploadItemEntity> {
    /**
     * Picture width in dp is the screen width less 200, e.g. a 360 dp screen gives 160.
     */
    private int mWidth;
    public TaskUploadItemSimpleAdapter(Activity activity) {
        super(activity);
        mWidth = SystemUtil.getScreenWidthDp(activity) - 200;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View v = mLayoutInflater.inflate(R.layout.item_task_upload_item_simple, viewGroup, false);
            DataViewHolder holder = new DataViewHolder(v);
            holder.v_item = v.findViewById(R.id.v_root);
            holder.tv_tips = v.findViewById(R.id.tv_tips);
            holder.iv_img = v.findViewById(R.id.iv_img);
            return holder;
        }
        return super.onCreateViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final TaskUploadItemEntity entity = mDatas.get(position);

            RichTextHelper.setRichTextRaw(mActivity, holder.tv_tips, entity.tips);
            // Height keeps the demo's aspect ratio: 160 wide and a 1080 x 1920 demo give 160 *
            // 1920 / 1080 = 284 after integer division. A demoWidth of 0 or less skips sizing, so
            // there is no division by zero.
            if (entity.demoWidth > 0) {
                int i = mWidth  * entity.demoLength / entity.demoWidth;
                SystemUtil.setViewSizeDp(mActivity, holder.iv_img, mWidth, i);
            }
            ImageShowder.show(holder.iv_img, Uri.parse(entity.demo));
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at tap time, so the gallery reflects the data as it is then. Images
                    // keep list order, and startIndex is where the tapped step's stepDetailId
                    // matches: 0 if none matches, the last match if several do. With no
                    // requrieType 4 rows nothing opens.
                    List<ImgEntity> images = new ArrayList<>();
                    int sampleCount = 0;
                    int startIndex = 0;
                    for (TaskUploadItemEntity item : getDatas()) {
                        if (item.requrieType == 4) {
                            ImgEntity imgEntity = new ImgEntity(item.demo, item.demoWidth, item.demoLength);
                            images.add(imgEntity);
                            if (item.stepDetailId == entity.stepDetailId) {
                                startIndex = sampleCount;
                            }
                            sampleCount++;
                        }
                    }
                    if (sampleCount > 0) {
                        GotoManager.toGallery(mActivity, images, startIndex);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_img;
        private TextView tv_step;
        private TextView tv_tips;
        private SimpleDraweeView iv_img;
        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
