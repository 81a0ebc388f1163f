/*
 * Shows a list of task upload steps in a RecyclerView. View type 0 gets a row built from
 * item_task_answer_dialog, and every other type is handled by BaseRcAdapter. Binding works out the
 * holder from its class: DataViewHolder rows show the step time, the summed reward and a status
 * label taken from the item in mDatas at that position.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

public class TaskCpaDialogAdapter extends BaseRcAdapter<TaskUploadStepEntity> {
    public TaskCpaDialogAdapter( Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup , int viewType) {
        // Only view type 0 is built here. Any other type, and its binding, is left to
        // BaseRcAdapter.
        if (viewType == 0) {
            View contentView = mLayoutInflater.inflate(R.layout.item_task_answer_dialog, viewGroup, false);
            DataViewHolder dateViewHolder = new DataViewHolder(contentView);
            return dateViewHolder;
        } else {
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class decides how it is bound, not the position's view type, so holders
        // made by the base class fall through to the base bind.
        if (viewHolder instanceof DataViewHolder) {
            ((DataViewHolder) viewHolder).bindData(mDatas.get(position),position);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney;
        private TextView tvDes;
        private TextView tvStatus;

        public DataViewHolder(View itemView) {
            super(itemView);

            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }

        private TaskUploadStepEntity answerDialogEntity;
        /**
         * A null item returns early. A recycled holder then keeps the texts of the row it last
         * showed.
         */
        public void bindData(Object object, int index) {
            if (object==null){
                return;
            }

            answerDialogEntity = (TaskUploadStepEntity) object;
            tvDes.setText(answerDialogEntity.stepTime);
            // The three float parts are added before concatenation. For example, reward 1.5,
            // vipAdd 0.5 and newAdd 0 give "+2.0元", because Java prints a whole float with ".0".
            float money = answerDialogEntity.reward + answerDialogEntity.vipAdd + answerDialogEntity.newAdd;
            tvMoney.setText("+" + money + "元");
            // Statuses -1 to 3 each have their own label. Any other value falls to the default
            // label.
            switch (answerDialogEntity.status) {
                case -1:
                    tvStatus.setText(" (已失败)");
                    break;
                case 0:
                    tvStatus.setText(" (已过期)");
                    break;
                case 1:
                    tvStatus.setText(" (已完成)");
                    break;
                case 2:
                    tvStatus.setText("可进行");
                    break;
                case 3:
                    tvStatus.setText("未开始");
                    break;
                default:
                    tvStatus.setText(" (已失效)");
                    break;
            }
        }
    }
}
