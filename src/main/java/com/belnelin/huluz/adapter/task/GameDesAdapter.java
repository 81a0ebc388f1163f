/*
 * Lists instruction entries, each with an optional title, a rich-text body and a column of
 * pictures. GameDesAdapter inflates item_task_cpl_game_des for view type 0 and leaves other types
 * to BaseRcAdapter. DataViewHolder binds one TaskCplGonglueEntity and compares its position with
 * mDatas to switch the decorations for the first and last rows. Pictures come from a
 * semicolon-separated URL string. Each one gets a freshly inflated photo view sized to the screen
 * width minus 60dp, and tapping it opens the URL through GotoManager.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.recyclerpager.BaseVH;

public class GameDesAdapter extends BaseRcAdapter<TaskCplGonglueEntity> {

    public GameDesAdapter(Activity activity) {
        super(activity);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_cpl_game_des, parent, false);
            BaseVH holder = new DataViewHolder(view);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            // Passing the position lets bindData choose the first-row and last-row decorations.
            viewHolder.bindData(mDatas.get(position),position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends BaseVH {

        private View v_item;
        private TaskCplGonglueEntity entity;
        private View view1, view2, view_top, view_bottom,view_jilu;
        private TextView tv_title, tv_des;
        private LinearLayout ll_imgs;


        public DataViewHolder(View itemView) {
            super(itemView);

            v_item = itemView.findViewById(R.id.v_root);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view_top = itemView.findViewById(R.id.view_top);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_des = itemView.findViewById(R.id.tv_des);
            ll_imgs = itemView.findViewById(R.id.ll_imgs);
            view_jilu = itemView.findViewById(R.id.view_jilu);
        }

        @Override
        protected void bindData(Object data, int position) {
            if (data != null) {
                entity = (TaskCplGonglueEntity) data;

                // The first row shows view_top and every later row shows view_bottom. Both are set
                // on each bind because holders are recycled.
                if (position == 0) {
                    view_top.setVisibility(View.VISIBLE);
                    view_bottom.setVisibility(View.GONE);
                } else {
                    view_top.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.VISIBLE);
                }
                // view_jilu shows only on the last row. With a single item, position 0 is both
                // first and last, so view_top and view_jilu both show.
                if (position == mDatas.size() - 1) {
                    view_jilu.setVisibility(View.VISIBLE);
                }else {
                    view_jilu.setVisibility(View.GONE);
                }

                if (StringUtil.isNotEmpty(entity.instructionTitle)) {
                    // Titles longer than 4 characters use view2 and shorter ones use view1. For
                    // example, "abcd" (4 characters) shows view1 and "abcde" shows view2. An empty
                    // or null title hides both.
                    if (entity.instructionTitle.length() > 4) {
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);
                    } else {
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                    }
                    tv_title.setText(entity.instructionTitle);
                }else {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }

                if (StringUtil.isNotEmpty(entity.instructionContent)) {
                    // A non-empty body is rendered by RichTextHelper rather than set as plain
                    // text.
                    RichTextHelper.setRichTextRaw(mActivity,tv_des,entity.instructionContent);
                }else {
                    tv_des.setText("");
                }

                if (StringUtil.isNotEmpty(entity.instructionPic)) {
                    ll_imgs.setVisibility(View.VISIBLE);
                    // The holder may be recycled, so pictures from an earlier bind are removed
                    // first; otherwise they would pile up.
                    ll_imgs.removeAllViews();

                    // Java's split drops trailing empty strings, so "a;b;" yields two URLs, the
                    // same as "a;b".
                    String[] url = entity.instructionPic.split(";");
                    // Every picture is as wide as the screen minus 60dp, converted to pixels.
                    int width = SystemUtil.getScreenWidthPx(mActivity)- SystemUtil.dp2px(mActivity, 60);

                    for (int i = 0; i < url.length; i++) {
                        // photoView is inflated without a parent, and its image size is set
                        // explicitly below.
                        View photoView = LayoutInflater.from(mActivity).inflate(R.layout.item_task_gonglue_photo, null);
                        SimpleDraweeView simpleDraweeView = photoView.findViewById(R.id.img);

                        // All pictures in an entry share one height, taken from the entity's
                        // picLength/picWidth ratio in integer math. For example, a width of 900
                        // with picLength 400 and picWidth 800 gives 400*900/800 = 450. Without
                        // both values the height falls back to half the width.
                        if(entity.picLength>0&&entity.picWidth>0){
                            SystemUtil.setViewSizePx(mActivity,simpleDraweeView,width,(entity.picLength*width/entity.picWidth));
                        }else {
                            SystemUtil.setViewSizePx(mActivity,simpleDraweeView,width,width/2);
                        }
                        ImageShowder.show(simpleDraweeView, Uri.parse(url[i]));

                        // A copy of the loop index that the anonymous listener can capture, so
                        // each picture opens its own URL.
                        final int finalI = i;
                        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GotoManager.toAnswerPhotoActivity(mActivity, url[finalI]);
                            }
                        });

                        ll_imgs.addView(photoView);
                    }


                }else {
                    ll_imgs.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Picture taps are handled by their own listeners, so the holder's click handler does
         * nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
