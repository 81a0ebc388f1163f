/*
 * Lists the steps of an answer task in a dialog, each row showing its time text, total reward in
 * yuan and a status label. TaskAnswerDialogAdapter inflates item_task_answer_dialog for view type
 * 0 and leaves other types to BaseRcAdapter. Its DataViewHolder, a plain RecyclerView.ViewHolder,
 * binds one AnswerDialogEntity per row.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;

public class TaskAnswerDialogAdapter extends BaseRcAdapter<AnswerDialogEntity> {


    public TaskAnswerDialogAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_answer_dialog, parent, false);
            RecyclerView.ViewHolder holder = new DataViewHolder(view);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            // The holder's own bindData fills the row; position is passed along but not used
            // there.
            viewHolder.bindData(mDatas.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDes,tvMoney,tvStatus;

        private AnswerDialogEntity answerDialogEntity;

        public DataViewHolder(View itemView) {
            super(itemView);

            tvMoney = itemView.findViewById(R.id.tv_money);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        /**
         * Null data leaves the row's views as they were.
         */
        public void bindData(Object data, int position) {
            if (data != null) {
                answerDialogEntity = (AnswerDialogEntity) data;
                tvDes.setText(answerDialogEntity.stepTime);
                // The total adds the base reward, VIP extra and new-user extra. For example, 1.0 +
                // 0.5 + 0.2 = 1.7, which is formatted with two as the argument to splitNumber and
                // shown as "+" followed by the number and 元.
                float total = answerDialogEntity.reward + answerDialogEntity.vipAdd+answerDialogEntity.newAdd;
                tvMoney.setText("+" + StringUtil.splitNumber(total, 2) + "元");

                //状态 -1失败 0已失效 1已完成 2待完成 3今日任务
                switch (answerDialogEntity.status){
                    case -1:
                        tvStatus.setText(" (已失败)");
                        break;
                    case 0:
                        tvStatus.setText(" (已失效)");
                        break;
                    case 1:
                        tvStatus.setText(" (已完成)");
                        break;
                    case 2:
                        tvStatus.setText(" (待完成)");
                        break;
                    case 3:
                        tvStatus.setText(" (今日任务)");
                        break;
                    // Any status code outside -1 to 3 falls back to the same label as status 0.
                    default:
                        tvStatus.setText(" (已失效)");
                        break;
                }
            }
        }
    }
}
