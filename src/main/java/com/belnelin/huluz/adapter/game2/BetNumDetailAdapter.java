/*
 * Shows a read-only breakdown of one bet. For each G28BetNumEntity it displays num, rate and
 * oldDou, plus a result column. The result column is decided by the single G28MyBetEntity given at
 * construction, so one adapter instance serves exactly one bet. No click handling is attached.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28BetNumEntity;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class BetNumDetailAdapter extends EntityAdapter<G28BetNumEntity> {

    /**
     * Supplies the sumn and sumOut that decide the result column for every row.
     */
    private G28MyBetEntity myBet;
    private int type;

    public BetNumDetailAdapter(Activity activity, G28MyBetEntity myBet, int type) {
        super(activity);
        this.myBet = myBet;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetNumDetailHolder) {
            BetNumDetailHolder numDetailHolder = (BetNumDetailHolder) holder;
            final G28BetNumEntity entity = items.get(position);
            // The rate is formatted through StringUtil with 2 as the digit argument, so it reads
            // the same on every row.
            numDetailHolder.rateText.setText(StringUtil.formatFloatGrouped(entity.rate, 2));
            numDetailHolder.numText.setText(entity.num + "");
            numDetailHolder.oldDouText.setText(StringUtil.formatLongGrouped(entity.oldDou));
            // Only the row whose num equals myBet.sumn shows myBet.sumOut; every other row shows
            // "0". For example, with sumn 13, rows 12 and 14 read "0" and row 13 shows the grouped
            // sumOut.
            numDetailHolder.resultText.setText(myBet.sumn == entity.num ? StringUtil.formatLongGrouped(myBet.sumOut) : "0");
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 is built here; other types fall through to EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_bet_num_detail, parent, false);
            BetNumDetailHolder numDetailHolder = new BetNumDetailHolder(view);

            numDetailHolder.root = view.findViewById(R.id.llt_root);
            numDetailHolder.rateText = view.findViewById(R.id.tv_rate);
            numDetailHolder.numText = view.findViewById(R.id.tv_num);
            numDetailHolder.oldDouText = view.findViewById(R.id.tv_in);
            numDetailHolder.resultText = view.findViewById(R.id.tv_out);
            numDetailHolder.iconImage = view.findViewById(R.id.iv_img);

            // The icon depends only on type, so it is set once per created holder.
            TaskDialogHelper.getInstance().setModelImage(activity, numDetailHolder.iconImage, type);

            return numDetailHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class BetNumDetailHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView rateText;
        private TextView numText;
        private TextView oldDouText;
        private TextView resultText;
        private ImageView iconImage;

        public BetNumDetailHolder(View view) {
            super(view);
        }
    }
}
