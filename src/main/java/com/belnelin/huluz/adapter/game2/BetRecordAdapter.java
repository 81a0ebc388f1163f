/*
 * Lists the user's G28MyBetEntity records, one row per round, showing qi, sumn, sumIn and sumOut.
 * Tapping a record opens G28MyListDetailActivity. The tapped entity and the adapter's type travel
 * to that screen as intent extras under the two keys used below, so the receiving screen must read
 * the same keys.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.g28.G28MyListDetailActivity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class BetRecordAdapter extends EntityAdapter<G28MyBetEntity> {

    /**
     * Used both to pick the row icon and as an extra for the detail screen.
     */
    private int type;

    public BetRecordAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetRecordHolder) {
            BetRecordHolder recordHolder = (BetRecordHolder) holder;
            final G28MyBetEntity entity = items.get(position);
            recordHolder.qiText.setText(entity.qi + "");
            // sumn is shown as a plain number, while the in and out amounts go through
            // formatLongGrouped.
            recordHolder.countText.setText(entity.sumn + "");
            recordHolder.inText.setText(StringUtil.formatLongGrouped(entity.sumIn));
            recordHolder.outText.setText(StringUtil.formatLongGrouped(entity.sumOut));
            recordHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, G28MyListDetailActivity.class);
                    // Passing the entity object as an extra only compiles because G28MyBetEntity
                    // is Serializable or Parcelable. The entity captured at bind time is the one
                    // sent.
                    intent.putExtra("com.belnelin.huluz.key_data", entity);
                    intent.putExtra("com.belnelin.huluz.key_type", type);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_mine_bet, parent, false);
            BetRecordHolder recordHolder = new BetRecordHolder(view);
            // The holder declares its own itemView field, which hides
            // RecyclerView.ViewHolder.itemView. Through a BetRecordHolder reference it points to
            // the llt_root child, and that is the view the click listener in onBindViewHolder is
            // attached to.
            recordHolder.itemView = view.findViewById(R.id.llt_root);
            recordHolder.qiText = view.findViewById(R.id.tv_qi);
            recordHolder.countText = view.findViewById(R.id.tv_num);
            recordHolder.inText = view.findViewById(R.id.tv_in);
            recordHolder.outText = view.findViewById(R.id.tv_out);
            recordHolder.iconImage = view.findViewById(R.id.iv_img);

            TaskDialogHelper.getInstance().setModelImage(activity, recordHolder.iconImage, type);

            return recordHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class BetRecordHolder extends RecyclerView.ViewHolder {

        /**
         * Hides the inherited itemView for code that goes through BetRecordHolder; it is set in
         * onCreateViewHolder.
         */
        private View itemView;
        private TextView qiText;
        private TextView countText;

        private TextView inText;
        private TextView outText;
        private ImageView iconImage;

        public BetRecordHolder(View view) {
            super(view);
        }
    }
}
