/*
 * Lists a task's upload requirements. Each entry has rich-text tips and an optional demo image
 * scaled to a fixed width while keeping the demo's aspect ratio. Tapping a demo image collects the
 * demo images of every item whose requrieType is 4 and opens the gallery at the tapped one. View
 * type 0 uses this layout; other types and holders go to EntityAdapter.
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
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.util.RichTextHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadAdapter extends EntityAdapter<TaskUploadItemEntity> {

    /**
     * Screen width minus 200 px, fixed at construction; a 1080 px screen gives 880.
     */
    private int imageWidth;

    public TaskUploadAdapter(Activity activity) {
        super(activity);
        imageWidth = ScreenUtil.getScreenWidth(activity) - 200;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.layout_task_upload_adapter_2, parent, false);
            final UploadItemViewHolder vh = new UploadItemViewHolder(root);
            vh.container = root.findViewById(R.id.container);
            vh.tipsView = root.findViewById(R.id.tv_subtitle);
            vh.demoImageView = root.findViewById(R.id.iv_img);
            return vh;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadItemViewHolder) {
            UploadItemViewHolder vh = (UploadItemViewHolder) holder;
            final TaskUploadItemEntity item = items.get(position);
            RichTextHelper.setRichTextWithJump(activity, vh.tipsView, item.tips);
            // The height keeps the demo's ratio using integer math, with the multiplication done
            // first: 880 × 1200 / 800 = 1320. When demoWidth is not positive, the view keeps
            // whatever size it already had, and no division by zero happens.
            if (item.demoWidth > 0) {
                int height = imageWidth * item.demoLength / item.demoWidth;
                ScreenUtil.setViewSize(activity, vh.demoImageView, imageWidth, height);
            }
            if (!TextUtils.isEmpty(item.demo)) {
                ImageLoader2.load(vh.demoImageView, Uri.parse(item.demo));
            } else {
                // Clearing with a null Uri stops a recycled holder from showing the previous
                // item's demo.
                vh.demoImageView.setImageURI((Uri) null);
            }
            vh.demoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImgEntity> imgEntities = new ArrayList<>();
                    int index = 0;
                    // This local position shadows the adapter position. It is the index within the
                    // type-4 images only: for items of types 4, 1, 4 with the third tapped, it is
                    // 1. If no stepDetailId matches, the gallery opens at 0.
                    int position = 0;
                    // Collect all demo images and open the gallery at the clicked one
                    for (TaskUploadItemEntity entity : getItems()) {
                        if (entity.requrieType == 4) {
                            imgEntities.add(new ImgEntity(entity.demo, entity.demoWidth, entity.demoLength));
                            if (entity.stepDetailId == item.stepDetailId) {
                                position = index;
                            }
                            index++;
                        }
                    }
                    // The gallery opens only when at least one item has requrieType 4.
                    if (index > 0) {
                        ActivityNavigator.openGallery(activity, imgEntities, position);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class UploadItemViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private TextView tipsView;

        private SimpleDraweeView demoImageView;

        public UploadItemViewHolder(View root) {
            super(root);
        }

    }

}
