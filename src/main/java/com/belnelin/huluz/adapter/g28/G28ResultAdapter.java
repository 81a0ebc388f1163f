/*
 * Lists draw periods. A period whose sumn is negative is shown as open, with a countdown and a tap
 * that opens G28BetActivity. Any other period shows its sumn, and a tap opens G28QiWinnerActivity
 * with its qiId. Holders of open rows are collected in mReduceHolders during binding, so that
 * setReduceText, called repeatedly by the owner, refreshes only their countdown text.
 * resetReduceHolders must run before the first open row is bound, because the bind code walks that
 * list without a null check; calling it again empties the list.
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
import com.belnelin.huluz.activity.g28.G28BetActivity;
import com.belnelin.huluz.activity.g28.G28QiWinnerActivity;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.manager.CommManager;

import java.util.ArrayList;
import java.util.List;

public class G28ResultAdapter extends BaseRcAdapter<G28ResultEntity> {

    /**
     * Game type, fixed at construction; it picks the ball image and the stop time and is passed to
     * both target screens.
     */
    private int mType;

    /**
     * Number of seconds before the end at which the countdown switches to the stop-betting text;
     * it is read once from CommManager for mType.
     */
    private int mStopSecond;

    /**
     * Holders that were bound to open periods; null until resetReduceHolders is called.
     */
    private List<DataViewHolder> mReduceHolders;

    public void resetReduceHolders() {
        mReduceHolders = new ArrayList<>();
    }

    public G28ResultAdapter(Activity activity, int type) {
        super(activity);
        mType = type;

        mStopSecond = CommManager.getG28TouCloseTime(mType);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;

        private TextView tv_qi;
        private TextView tv_ktime;

        private TextView tv_in;
        private TextView tv_out;

        private View tv_jingcai;
        private TextView tv_timeleft;
        private TextView tv_second;

        private View ll_detail;
        private View v_number;
        private TextView tv_sumn;

        private ImageView iv_qiu;

        /**
         * Adapter position from the last bind, which setReduceText uses to find this holder's
         * entity in mDatas.
         */
        private int position;

        public DataViewHolder(View itemView) {
            super(itemView);
        }

        public void setMyPosition(int position) {
            this.position = position;
        }

        public int getMyPosition() {
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_result, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.v_item = view.findViewById(R.id.v_root);

            viewHolder.tv_qi = view.findViewById(R.id.tv_qi);
            viewHolder.tv_ktime = view.findViewById(R.id.tv_ktime);
            // tv_second and tv_timeleft are looked up with the same id, so both fields point to
            // one view: visibility is set through tv_timeleft and the countdown text through
            // tv_second.
            viewHolder.tv_second = view.findViewById(R.id.tv_timeleft);

            viewHolder.tv_out = view.findViewById(R.id.tv_my_out);
            viewHolder.tv_in = view.findViewById(R.id.tv_my_in);

            viewHolder.tv_timeleft = view.findViewById(R.id.tv_timeleft);

            viewHolder.v_number = view.findViewById(R.id.v_number);
            viewHolder.tv_jingcai = view.findViewById(R.id.tv_jingcai);
            viewHolder.ll_detail = view.findViewById(R.id.ll_detail);
            viewHolder.tv_sumn = view.findViewById(R.id.tv_sumn);

            viewHolder.iv_qiu = view.findViewById(R.id.iv_qiu);
            CommManager.setG28Ball(mActivity, viewHolder.iv_qiu, mType);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28ResultEntity entity = mDatas.get(position);

            holder.tv_qi.setText(entity.qi + "");
            holder.tv_ktime.setText(entity.kTime);

            // Recorded before the tracking loop below, which matches holders by this stored
            // position.
            holder.setMyPosition(position);

            // A negative sumn marks a period with no result yet, so the row shows the bet prompt
            // and countdown and hides the result details.
            if (entity.sumn < 0) {
                boolean find = false;
                // Another tracked holder with this position is replaced by this one, so repeated
                // binds of one row add no duplicates.
                for (DataViewHolder dataHolder : mReduceHolders) {
                    if (dataHolder.getMyPosition() == position) {
                        if (dataHolder == holder) {
                            find = true;
                        } else {
                            mReduceHolders.remove(dataHolder);
                        }
                        // Leaving the loop right after a remove keeps the for-each iterator from
                        // throwing ConcurrentModificationException.
                        break;
                    }
                }
                if (!find) {
                    mReduceHolders.add(holder);
                }

                holder.tv_jingcai.setVisibility(View.VISIBLE);
                holder.ll_detail.setVisibility(View.GONE);
                holder.v_number.setVisibility(View.GONE);

                holder.tv_timeleft.setVisibility(View.VISIBLE);
            } else {
                // Closed period: the result number and details are shown, and the countdown view
                // is hidden.
                holder.tv_jingcai.setVisibility(View.GONE);
                holder.ll_detail.setVisibility(View.VISIBLE);
                holder.v_number.setVisibility(View.VISIBLE);
                holder.tv_timeleft.setVisibility(View.GONE);

                holder.tv_sumn.setText(entity.sumn + "");
            }

            holder.tv_out.setText(StringUtil.splitNumber(entity.sumOut));
            holder.tv_in.setText(StringUtil.splitNumber(entity.sumIn));

            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap checks sumn again on the captured entity, so the target screen
                    // follows the same open/closed rule as the layout. Open periods pass the whole
                    // entity, and closed ones pass only qiId.
                    if (entity.sumn < 0) { // 进行投注
                        Intent intent = new Intent(mActivity, G28BetActivity.class);
                        intent.putExtra("com.belnelin.huluz.key_data", entity);
                        intent.putExtra("com.belnelin.huluz.key_type", mType);
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, G28QiWinnerActivity.class);
                        intent.putExtra("com.belnelin.huluz.key_data", entity.qiId);
                        intent.putExtra("com.belnelin.huluz.key_type", mType);
                        mActivity.startActivity(intent);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Updates the countdown text of every tracked holder from its entity's endMillis and the
     * current clock, and does nothing before resetReduceHolders has run. Example with mStopSecond
     * 30: 45.8 s left gives 45 and the "45秒" text, 20 s left gives the stop-betting text, and 0.9
     * s left gives the drawing text.
     */
    public void setReduceText() {
        if (mReduceHolders != null) {
            DataViewHolder holder;
            long seconds;
            String txt;
            for (int i = 0; i < mReduceHolders.size(); i++) {
                holder = mReduceHolders.get(i);

                // Integer division by 1000 truncates toward zero, so less than one second left, or
                // a time already past, gives 0 or less. The entity is read at the position stored
                // at the holder's last bind.
                seconds = (mDatas.get(holder.getMyPosition()).endMillis - System.currentTimeMillis()) / 1000;
                txt = seconds + "秒";
                // Checked before the stop limit, so at 0 or below the drawing text wins even
                // though 0 is also within mStopSecond.
                if (seconds <= 0) {
                    txt = "正在开奖";
                } else if (seconds <= mStopSecond) {
                    txt = "停止投注";
                }

                holder.tv_second.setText(txt);
            }
        }
    }
}
