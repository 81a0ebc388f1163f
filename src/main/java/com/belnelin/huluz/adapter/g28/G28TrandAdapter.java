/*
 * Fills a grid of trend cells, each showing its txt, with a size set by its type: type 0 cells are
 * 80 by 25 dp and type 1 cells are 30 by 25 dp. A type 1 cell whose txt is "-1" is shown empty. No
 * click handling is attached.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28TrandItem;

public class G28TrandAdapter extends BaseRcAdapter<G28TrandItem> {

    public G28TrandAdapter(Activity context) {
        super(context);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_num;
        /**
         * Root of the cell; its size is set on each bind through SystemUtil.setViewSizeDp.
         */
        private LinearLayout v_item;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.griditem_g28_trand, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.v_item = view.findViewById(R.id.v_item);
            viewHolder.tv_num = view.findViewById(R.id.tv_num);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28TrandItem item = mDatas.get(position);

            holder.tv_num.setText(item.txt);

            // The size is set on every bind because cells of both types share view type 0 and can
            // be recycled into each other. Other type values set no size.
            if (item.type == 0) {
                SystemUtil.setViewSizeDp(mActivity, holder.v_item, 80, 25);
            } else if (item.type == 1) {
                // txt is compared with equals, so type 1 items need a non-null txt; for "-1" the
                // text set just above is replaced with "".
                if (item.txt.equals("-1")) {
                    holder.tv_num.setText("");
                }
                SystemUtil.setViewSizeDp(mActivity, holder.v_item, 30, 25);
            }

        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
