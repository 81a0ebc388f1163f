/*
 * Binds a list of dialog steps into rows, each showing a step's comment and its right-hand text,
 * with a divider between rows. View type 0 gets this adapter's own holder, and any other type, or
 * any other holder, falls through to the base adapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskDialogStep;

public class TaskDialogStepAdapter extends EntityAdapter<TaskDialogStep> {
    public TaskDialogStepAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DialogStepHolder){
            ((DialogStepHolder)holder).bind(items.get(position), position);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 uses the step layout; every other view type is built by the base adapter.
        if(viewType == 0){
            View view = inflater.inflate(R.layout.item_dialog_step, parent, false);
            return new DialogStepHolder(view);
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class DialogStepHolder extends RecyclerView.ViewHolder{
        private View divider;
        private TextView commentView,rightView;
        private TaskDialogStep step;
        public DialogStepHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.step_divider);
            commentView = itemView.findViewById(R.id.step_comment);
            rightView = itemView.findViewById(R.id.step_right);
        }

        public void bind(Object item, int position) {
            if(item != null){

                // The divider is hidden on the last row only, so it separates rows without
                // trailing below the final one.
                if(position == items.size() - 1){
                    divider.setVisibility(View.GONE);
                }else{
                    divider.setVisibility(View.VISIBLE);
                }

                step = (TaskDialogStep) item;
                // Concatenating with an empty string turns the comment into text whatever its
                // type, so a null comment shows as the word "null".
                commentView.setText(""+step.comment);
                rightView.setText(step.todayRight);
            }
        }
    }
}
