/*
 * Renders a leaderboard from NanfengPaihangEntity items with three layouts: view type 0 for
 * top-ranked rows, 24 for ordinary rank rows and 25 for a footer, with any other type built by
 * EntityAdapter. This class does not override getItemViewType, so which type a position gets is
 * decided by the superclass. Both ranked holders show rank, avatar, name and score in the same
 * way, except that the ordinary row prints "-" for an unranked sort of 0.
 */
package com.belnelin.huluz.adapter.game;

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
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengPaihangEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class RankAdapter extends EntityAdapter<NanfengPaihangEntity> {

    public RankAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_game_rank_top, parent, false);
            return new TopRankViewHolder(view);
        } else if (viewType == 24) {
            View view = inflater.inflate(R.layout.item_game_rank, parent, false);
            return new RankItemViewHolder(view);
        } else if (viewType == 25) {
            View view = inflater.inflate(R.layout.item_rank_footer, parent, false);
            return new FooterViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both ranked holders index items directly, so footer positions must fall through to the
        // superclass branch.
        if (holder instanceof TopRankViewHolder) {
            ((TopRankViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof RankItemViewHolder) {
            ((RankItemViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class TopRankViewHolder extends PagerViewHolder {
        private TextView sortText;
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView scoreText;
        private NanfengPaihangEntity entity;

        public TopRankViewHolder(View itemView) {
            super(itemView);
            sortText = (TextView) itemView.findViewById(R.id.tv_index);
            // setDinTypeface styles the rank number once, at holder creation.
            TaskDialogHelper.getInstance().setDinTypeface(activity,sortText);

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
        }

        @SuppressLint("SetTextI18n")
        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengPaihangEntity entity = (NanfengPaihangEntity) data;
            this.entity = entity;

            // A sort of 0 prints as 0 here; only RankItemViewHolder substitutes a dash.
            sortText.setText(String.valueOf(entity.sort));
            // Appending an empty string turns a null userFaceUrl into the text "null", so
            // Uri.parse never receives null.
            ImageLoader2.load(avatar, Uri.parse(entity.userFaceUrl + ""));
            scoreText.setText(entity.score + "分");
            // userName is set without a check, so a null name leaves the text empty.
            nameText.setText(entity.userName);
        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Ordinary leaderboard row. It differs from TopRankViewHolder only in its layout and in
     * showing a dash for sort 0.
     */
    public class RankItemViewHolder extends PagerViewHolder {
        private TextView sortText;
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView scoreText;
        private NanfengPaihangEntity entity;

        public RankItemViewHolder(View itemView) {
            super(itemView);

            sortText = (TextView) itemView.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity,sortText);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
        }

        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengPaihangEntity entity = (NanfengPaihangEntity) data;
            this.entity = entity;

            // A sort value of 0 means the user is not ranked
            if (entity.sort == 0) {
                sortText.setText("-");
            } else {
                sortText.setText(String.valueOf(entity.sort));
            }

            // Same avatar handling as the top row: the concatenation keeps null away from
            // Uri.parse.
            ImageLoader2.load(avatar, Uri.parse(entity.userFaceUrl + ""));
            scoreText.setText(entity.score + "分");
            nameText.setText(entity.userName);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Data-free footer for view type 25; this adapter's onBindViewHolder hands it to the
     * superclass.
     */
    public class FooterViewHolder extends PagerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
