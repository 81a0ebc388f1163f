/*
 * Lists the entries of one period as rows with a nickname and the sumIn and sumOut amounts,
 * reusing the bet entity type of the bet lists. Rows are created in onCreateViewHolder and filled
 * from mDatas in onBindViewHolder, with no click handling. View types other than 0 go to
 * BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;

public class G28WinnerAdapter extends BaseRcAdapter<G28MyBetEntity> {

    public G28WinnerAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Holds the row's views, found once when the row is created.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;

        private TextView tv_nickname;
        private TextView tv_in;
        private TextView tv_out;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_g28_qi_winner, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.tv_nickname = view.findViewById(R.id.tv_nickname);
            viewHolder.tv_in = view.findViewById(R.id.tv_in);
            viewHolder.tv_out = view.findViewById(R.id.tv_out);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28MyBetEntity entity = mDatas.get(position);

            // nickName is set as it is, while the two amounts go through StringUtil.splitNumber as
            // in the other bet lists.
            holder.tv_nickname.setText(entity.nickName);
            holder.tv_out.setText(StringUtil.splitNumber(entity.sumOut));
            holder.tv_in.setText(StringUtil.splitNumber(entity.sumIn));

        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
