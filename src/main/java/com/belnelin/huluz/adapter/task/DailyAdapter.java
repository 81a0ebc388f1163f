/*
 * Shows a list of daily tasks, each row with its description, reward, progress count and a status
 * button, and passes taps on to a listener. DailyAdapter inflates item_daily_task for view type 0
 * and leaves every other view type to BaseRcAdapter. DataViewHolder fills a row from the
 * TodayDailyEntity at its position and handles its own clicks. A header block appears only above
 * the first row, and tapping it calls the listener's guize(). Tapping a row first records a
 * statistics event, then either sends a broadcast or hands the entity to the listener, depending
 * on the entity's status. The listener is optional and is set after construction.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TodayDailyEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.UMeventStatistics;
import com.belnelin.huluz.widget.recyclerpager.BaseVH;

public class DailyAdapter extends BaseRcAdapter<TodayDailyEntity> {
    /**
     * Optional receiver for taps, and both click paths check it for null. While it is null, header
     * taps do nothing, and row taps with status 0 only record the statistics event.
     */
    public DailyItemClickListen dailyItemClickListen;

    public DailyAdapter(Activity activity) {
        super(activity);
    }

    public void setDailyItemClickListen(DailyItemClickListen dailyItemClickListen) {
        this.dailyItemClickListen = dailyItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the daily-task row; any other type is built by BaseRcAdapter.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_daily_task, parent, false);
            BaseVH holder = new DataViewHolder(view);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not DataViewHolder were created by the superclass, so the superclass
        // binds them too.
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            viewHolder.bindData(mDatas.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends BaseVH {

        private LinearLayout v_root;
        private TextView tv_top_des, tv_top_tips, tv_des, tv_num, tv_status, tv_price;
        private ImageView img_face;
        private LinearLayout ll_top;
        private View relayout;

        private TodayDailyEntity todayDailyEntity;

        public DataViewHolder(View itemView) {
            super(itemView);

            ll_top = itemView.findViewById(R.id.ll_top);
            // The holder itself is the click listener for both the header and the row, and onClick
            // tells them apart by view id.
            ll_top.setOnClickListener(this);
            relayout = itemView.findViewById(R.id.re_layout);
            v_root = itemView.findViewById(R.id.v_root);
            v_root.setOnClickListener(this);
            img_face = itemView.findViewById(R.id.img_face);
            tv_top_des = itemView.findViewById(R.id.tv_top_des);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_price = itemView.findViewById(R.id.tv_price);
            // Price and count use the bold numeric typeface supplied by CommManager.
            CommManager.setNumTypeBold(mActivity, tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            CommManager.setNumTypeBold(mActivity, tv_num);
            tv_top_tips = itemView.findViewById(R.id.tv_top_tips);

            // The header texts do not depend on any entity, so they are set once when the holder
            // is created rather than on every bind.
            tv_top_des.setText("日常任务");
            tv_top_tips.setText(" (拿到奖励的任务才算有效）");
        }

        @Override
        protected void bindData(Object data, int position) {
            if (data != null) {
                // Kept in a field so that onClick acts on the entity most recently bound to this
                // recycled holder.
                todayDailyEntity = (TodayDailyEntity) data;
                // The header block belongs only to position 0. It is hidden explicitly elsewhere
                // because a recycled holder may have shown it for an earlier position.
                if (position == 0) {
                    relayout.setVisibility(View.VISIBLE);
                } else {
                    relayout.setVisibility(View.GONE);
                }

                // Status 1 shows the claimed label with the view selected. Status 0 shows the
                // claim label and status -1 shows the go label, both unselected.
                if (todayDailyEntity.status == 0) {
                    tv_status.setSelected(false);
                    tv_status.setText("领取");
                } else if (todayDailyEntity.status == 1) {
                    tv_status.setSelected(true);
                    tv_status.setText("已领取");
                }else if (todayDailyEntity.status == -1) {
                    tv_status.setText("前往");
                    tv_status.setSelected(false);
                }

                if (StringUtil.isNotEmpty(todayDailyEntity.description)) {
                    tv_des.setText(todayDailyEntity.description);
                } else {
                    tv_des.setText("");
                }
                // Concatenating with the empty string turns the numeric reward into text.
                tv_price.setText(""+todayDailyEntity.reward);

                // Type 1 shows done/total with int casts that drop any fractional part, and leaves
                // img_face unselected. Type 2 formats both numbers with
                // StringUtil.splitNumber(..., 2) and selects img_face.
                if(todayDailyEntity.type == 1){
                    tv_num.setText((int)todayDailyEntity.alreadyDoneNum+"/"+((int)todayDailyEntity.requiretTotalNum));
                    img_face.setSelected(false);
                }else if(todayDailyEntity.type == 2){
                    img_face.setSelected(true);
                    tv_num.setText(StringUtil.splitNumber(todayDailyEntity.alreadyDoneNum,2)+"/"+ StringUtil.splitNumber(todayDailyEntity.requiretTotalNum,2));
                }
            }
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_top:

                    if (dailyItemClickListen != null) {
                        dailyItemClickListen.guize();
                    }

                    break;
                case R.id.v_root:

                    if (todayDailyEntity != null) {

                        // The event name joins the entity's type and required total after
                        // "daily_", so each task kind and target is counted separately.
                        UMeventStatistics.setUmeventNum(mActivity,"daily_"+todayDailyEntity.type+"_"+todayDailyEntity.requiretTotalNum);

                        // Status -1 broadcasts the action string and status 0 forwards the entity
                        // to the listener. Status 1, already claimed, does nothing beyond the
                        // event.
                        if (todayDailyEntity.status == -1) {

                            mActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));

                        } else if (todayDailyEntity.status == 0) {

                            if (dailyItemClickListen != null) {
                                dailyItemClickListen.dailyItemClick(todayDailyEntity);
                            }

                        }

                    }
                    break;
            }
        }
    }

    /**
     * Callback for DailyAdapter: dailyItemClick receives a row whose status is 0, and guize is
     * called when the header block is tapped.
     */
    public interface DailyItemClickListen {
        void dailyItemClick(TodayDailyEntity todayDailyEntity);

        void guize();
    }
}
