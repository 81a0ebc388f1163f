/*
 * Shows one row per bet entity with its qi value, its sumn value and its sumIn and sumOut amounts,
 * and opens G28MyListDetailActivity for the tapped row. Rows are built in onCreateViewHolder and
 * filled in onBindViewHolder from the inherited mDatas list. The game type given to the
 * constructor picks the ball image and is also forwarded to the detail screen. View types other
 * than 0 are handed to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.g28.G28MyListDetailActivity;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.manager.CommManager;

public class G28MyListAdapter extends BaseRcAdapter<G28MyBetEntity> {

    /**
     * Game type, fixed for the adapter's lifetime; it goes to CommManager for the ball image and
     * to the detail screen as an extra.
     */
    private int mType;
    public G28MyListAdapter(Activity context, int type) {
        super(context);
        mType = type;
    }

    /**
     * Holds the row's views, looked up once in onCreateViewHolder so that binding needs no
     * findViewById calls.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;

        private TextView tv_name;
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
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_mylist, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.v_item = view.findViewById(R.id.v_root);

            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_num = view.findViewById(R.id.tv_num);
            viewHolder.tv_in = view.findViewById(R.id.tv_in);
            viewHolder.tv_out = view.findViewById(R.id.tv_out);

            viewHolder.iv_qiu = view.findViewById(R.id.iv_qiu);
            // The ball depends only on mType, which never changes, so it is set once per holder
            // here rather than on every bind.
            CommManager.setG28Ball(mActivity, viewHolder.iv_qiu, mType);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28MyBetEntity entity = mDatas.get(position);

            // Appending "" turns a numeric value into a CharSequence, so setText does not pick its
            // int overload, which treats the argument as a string resource id.
            holder.tv_name.setText(entity.qi + "");
            holder.tv_num.setText(entity.sumn + "");

            holder.tv_in.setText(StringUtil.splitNumber(entity.sumIn));
            holder.tv_out.setText(StringUtil.splitNumber(entity.sumOut));

            // A new listener is set on every bind, so a recycled row opens the entity it shows now
            // and not the one it was first bound to.
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, G28MyListDetailActivity.class);
                    // The entity and mType go under fixed string keys, and the receiving screen
                    // has to read the same keys.
                    intent.putExtra("com.belnelin.huluz.key_data", entity);
                    intent.putExtra("com.belnelin.huluz.key_type", mType);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
