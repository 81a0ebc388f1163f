/*
 * Renders ranked rows, each with a 1-based rank, a URL-decoded title and an optional image whose
 * height follows the entry's aspect ratio. The holder finds its views once in its constructor.
 * bind, called from onBindViewHolder with the list position, then fills them. View type 0 gets a
 * SuspensionHolder; other types and holders go to EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class SuspensionAdapter extends EntityAdapter<SuspensionEntity> {

    public SuspensionAdapter(Activity act) {
        super(act);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuspensionHolder) {
            SuspensionHolder vh = (SuspensionHolder) holder;
            vh.bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_suspension, parent, false);
            SuspensionHolder holder = new SuspensionHolder(view);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class SuspensionHolder extends PagerViewHolder {

        private TextView rankView;
        private TextView titleView;
        private SimpleDraweeView imageView;

        private SuspensionEntity entity;

        public SuspensionHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image_view_5);
        }

        /**
         * Suppressing the SetTextI18n lint check allows the number to be concatenated straight
         * into the rank text.
         */
        @SuppressLint("SetTextI18n")
        protected void bind(Object data, int index) {
            if (data != null) {
                // The rank counts from 1, so position 0 shows "1" and position 4 shows "5".
                rankView.setText((index + 1) + "");
                entity = (SuspensionEntity) data;
                if (StringUtil.isNotBlank(entity.title)) {
                    // The title is URL-decoded for display. A blank title clears the text
                    // in a recycled row.
                    titleView.setText(StringUtil.urlDecode(entity.title));
                } else {
                    titleView.setText("");
                }
                if (StringUtil.isNotBlank(entity.imgUrl)) {
                    // The image is 104 dp wide, and its height keeps the entry's proportions. With
                    // itemWidth 312 px and a 300 x 450 entry, the height is 450 * 312 / 300 = 468
                    // px; integer division drops any fraction.
                    int itemWidth = ScreenUtil.dpToPx(activity, 104);
                    if (entity.height > 0 && entity.width > 0) {
                        ScreenUtil.setViewSize(activity, imageView, itemWidth, entity.height * itemWidth / entity.width);
                    } else {
                        // Without a positive width and height, the image falls back to a 3:4
                        // portrait shape: 312 px wide gives 312 * 4 / 3 = 416 px high. Checking
                        // both values also keeps the division above from dividing by zero.
                        ScreenUtil.setViewSize(activity, imageView, itemWidth, itemWidth * 4 / 3);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader2.load(imageView, Uri.parse(entity.imgUrl));
                } else {
                    // Hiding the image when there is no URL keeps a recycled row from showing the
                    // previous entry's image.
                    imageView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }


}
