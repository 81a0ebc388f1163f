/*
 * Renders one cell per sign-in day from SignEntity items, showing the reward and either the day
 * number or a sign prompt, depending on status. SignAdapter inflates item_task_sign for view type
 * 0, looks up the holder's views in onCreateViewHolder, and leaves other types to BaseRcAdapter.
 * Taps reach the SignListener given at construction only for cells in status 2.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.SignEntity;

public class SignAdapter extends BaseRcAdapter<SignEntity> {
    private SignListener mSignListener;

    public SignAdapter(Activity activity, SignListener signListener) {
        super(activity);
        mSignListener = signListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_sign, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);

            holder.tv_text = view.findViewById(R.id.tv_text);
            holder.tv_day = view.findViewById(R.id.tv_day);
            holder.tv_sign = view.findViewById(R.id.tv_sign);
            holder.v_ok = view.findViewById(R.id.iv_sign_ok);
            holder.v_wait = view.findViewById(R.id.iv_sign_wait);
            holder.v_no = view.findViewById(R.id.v_sign_no);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            final SignEntity entity = mDatas.get(position);
            // Status -1 uses INVISIBLE, not GONE, so the empty cell keeps its space and the other
            // cells stay in place.
            if (entity.status == -1) {
                viewHolder.v_item.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.v_item.setVisibility(View.VISIBLE);

                // Status 1 uses the soft color and every other status uses gray.
                viewHolder.tv_text.setTextColor(entity.status == 1 ? mActivity.getResources().getColor(R.color.soft) : mActivity.getResources().getColor(R.color.gray));
                // Base and extra reward are added before formatting. For example, 0.3 + 0.2 gives
                // 0.5, which goes to StringUtil.splitNumber(..., 2) and gets a "+" prefix.
                viewHolder.tv_text.setText("+" + StringUtil.splitNumber(entity.reward+entity.rewardAdd, 2));

                // signDay is a date string, converted to a time value and then to a day number
                // with YdTimeUtil.
                int day = YdTimeUtil.getDay(YdTimeUtil.getDateTimeLongFromStr(entity.signDay));
                viewHolder.tv_day.setText("" + day);

                // Every indicator is set on each bind so a recycled cell keeps nothing from its
                // earlier state. Status 0 shows v_no and status 1 shows v_ok. Status 2 shows
                // v_wait and tv_sign and hides the day number.
                viewHolder.v_no.setVisibility(entity.status == 0 ? View.VISIBLE : View.GONE);
                viewHolder.v_ok.setVisibility(entity.status == 1 ? View.VISIBLE : View.GONE);
                viewHolder.v_wait.setVisibility(entity.status == 2 ? View.VISIBLE : View.GONE);
                viewHolder.tv_sign.setVisibility(entity.status == 2 ? View.VISIBLE : View.GONE);
                viewHolder.tv_day.setVisibility(entity.status == 2 ? View.GONE : View.VISIBLE);

                viewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is read from the captured entity when the tap happens, and
                        // only status 2 reaches onSign.
                        if (entity.status == 2) {
                            mSignListener.onSign(entity);
                        }
                    }
                });
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_text, tv_day, tv_sign;
        private View v_ok, v_wait, v_no;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the SignEntity of a tapped cell whose status is 2.
     */
    public interface SignListener {
        void onSign(SignEntity entity);
    }

}
