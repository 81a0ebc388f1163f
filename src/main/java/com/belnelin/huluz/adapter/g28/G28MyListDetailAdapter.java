/*
 * Lists the number entries of one bet: each row shows its rate, its number, its oldDou amount and
 * a payout column. The parent G28MyBetEntity passed to the constructor is shared by all rows. Its
 * sumn picks the single row that shows the sumOut amount, and every other row shows "0". The type
 * only chooses the ball image.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28BetNumEntity;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.manager.CommManager;

public class G28MyListDetailAdapter extends BaseRcAdapter<G28BetNumEntity> {

    /**
     * Parent bet shared by every row; its sumn and sumOut decide what each row's payout column
     * shows.
     */
    private G28MyBetEntity mEntity;
    private int mType;
    public G28MyListDetailAdapter(Activity context, G28MyBetEntity entity, int type) {
        super(context);
        mEntity = entity;
        mType = type;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;

        private TextView tv_rate;
        private TextView tv_num;

        private TextView tv_in;
        private TextView tv_out;

        private ImageView iv_qiu;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_mylist_detail, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.v_item = view.findViewById(R.id.v_root);

            viewHolder.tv_rate = view.findViewById(R.id.tv_rate);
            viewHolder.tv_num = view.findViewById(R.id.tv_num);
            viewHolder.tv_in = view.findViewById(R.id.tv_in);
            viewHolder.tv_out = view.findViewById(R.id.tv_out);

            viewHolder.iv_qiu = view.findViewById(R.id.iv_qiu);
            // Set once per holder because mType is fixed for this adapter.
            CommManager.setG28Ball(mActivity, viewHolder.iv_qiu, mType);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28BetNumEntity entity = mDatas.get(position);

            // The rate goes through the two-argument splitNumber with 2, while the amounts below
            // use the one-argument form.
            holder.tv_rate.setText(StringUtil.splitNumber(entity.rate, 2));
            holder.tv_num.setText(entity.num + "");
            holder.tv_in.setText(StringUtil.splitNumber(entity.oldDou));

            // Only the row whose num equals the parent's sumn shows the payout. For example, with
            // sumn 14 the row with num 14 shows splitNumber(sumOut), and the rows with 13 or 15
            // show "0". The text is set on every bind, so a recycled row never keeps another row's
            // payout.
            holder.tv_out.setText(mEntity.sumn == entity.num ? StringUtil.splitNumber(mEntity.sumOut) : "0");

        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
