/*
 * Renders a vertical guide as a timeline: each row has a title badge, rich-text content and an
 * optional strip of tappable images. Row position decides which timeline markers show: the first
 * row gets its own dashed line, later rows the normal one, and the last row gets an end dot. Image
 * URLs arrive as one semicolon-separated string, and each image is sized to nearly the full screen
 * width, keeping the entity's aspect ratio when one is given. Tapping an image opens it full size
 * through the navigator.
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
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskGonglueAdapter extends EntityAdapter<TaskCplGonglueEntity> {
    public TaskGonglueAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GonglueHolder){
            ((GonglueHolder)holder).bind(items.get(position), position);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = inflater.inflate(R.layout.item_gonglue, parent, false);
            return new GonglueHolder(view);
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }
    /**
     * Holds the badge, marker, text and image views for one guide row, and keeps the entity most
     * recently bound to it.
     */
    public class GonglueHolder extends PagerViewHolder {
        private View shortTitleView,longTitleView,firstItemMarker,otherItemMarker, lastItemMarker;
        private TextView titleView,contentView;
        private LinearLayout picContainer;
        private TaskCplGonglueEntity guide;
        public GonglueHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.layout_more_container);
            shortTitleView = itemView.findViewById(R.id.inner_layout_title_background);
            longTitleView = itemView.findViewById(R.id.inner_layout_title_background_long);
            firstItemMarker = itemView.findViewById(R.id.view_dash_line_first);
            otherItemMarker = itemView.findViewById(R.id.view_dash_line_normal);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_des);
            picContainer = itemView.findViewById(R.id.layout_pic_container);
            lastItemMarker = itemView.findViewById(R.id.view_last_dot);
        }

        protected void bind(Object item, int position) {
            if(item != null){
                this.guide = (TaskCplGonglueEntity) item;

                // Either the first-row line or the normal line is visible, never both, so a
                // recycled row cannot carry over the other marker.
                if(position == 0){
                    firstItemMarker.setVisibility(View.VISIBLE);
                    otherItemMarker.setVisibility(View.GONE);
                }else{
                    firstItemMarker.setVisibility(View.GONE);
                    otherItemMarker.setVisibility(View.VISIBLE);
                }
                // With three rows, only position 2 shows the end dot.
                if(position == items.size() - 1){
                    lastItemMarker.setVisibility(View.VISIBLE);
                }else{
                    lastItemMarker.setVisibility(View.GONE);
                }
                // A blank title hides both badge backgrounds and leaves the title text from the
                // previous binding in place.
                if(StringUtil.isNotBlank(guide.instructionTitle)){
                    // 判断标题栏长短
                    if(guide.instructionTitle.length() > 4){
                        // 显示长标题
                        shortTitleView.setVisibility(View.GONE);
                        longTitleView.setVisibility(View.VISIBLE);
                    }else{
                        shortTitleView.setVisibility(View.VISIBLE);
                        longTitleView.setVisibility(View.GONE);
                    }
                    titleView.setText(guide.instructionTitle);
                }else{
                    shortTitleView.setVisibility(View.GONE);
                    longTitleView.setVisibility(View.GONE);
                }
                // Blank content clears the text from this view's previous binding.
                if(StringUtil.isNotBlank(guide.instructionContent)){
                    RichTextHelper.setRichTextWithJump(activity, contentView, guide.instructionContent);
                }else{
                    contentView.setText("");
                }
                // A value such as "a;b" yields two images, one per URL.
                if(StringUtil.isNotBlank(guide.instructionPic)){
                    picContainer.setVisibility(View.VISIBLE);
                    // Recycled rows keep the images added during their previous binding, so the
                    // container is emptied before the new images are added.
                    picContainer.removeAllViews();
                    String picUrls = guide.instructionPic;
                    String[] pics = picUrls.split(";");
                    // Each image spans the screen width minus 60dp; on a 1080px screen at 3x
                    // density that is 1080 - 180 = 900px.
                    final int imageWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 60);
                    for(int i = 0 ; i < pics.length ; i++){
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_bottom_image, null);
                        SimpleDraweeView imageView = view.findViewById(R.id.image);
                        // Both dimensions must be positive. A zero width here would also make the
                        // division on the other branch fail.
                        if(guide.picLength <= 0 || guide.picWidth <= 0){
                            // 图片长宽未定义，默认2：1比例
                            ScreenUtil.setViewSize(activity, imageView, imageWidth, imageWidth / 2);
                        }else{
                            // Height keeps the entity's ratio using integer math: picLength 300
                            // and picWidth 600 at a width of 900 give 300 * 900 / 600 = 450px.
                            ScreenUtil.setViewSize(activity, imageView, imageWidth, guide.picLength * imageWidth / guide.picWidth);
                        }

                        ImageLoader2.load(imageView, Uri.parse(pics[i]));
                        // The anonymous listener needs a final copy of the loop index to pick the
                        // URL that was tapped.
                        final int index = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openAnswerPhoto(activity, pics[index]);
                            }
                        });
                        picContainer.addView(view);
                    }
                }else{
                    picContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
