/*
 * Shows not-yet-finished tasks, each as a row with a logo, title, earlier reward sum and remaining
 * days, built through a generated view binding. Tapping a row passes the task's jump data to the
 * navigator.
 */
package com.belnelin.huluz.adapter.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ItemNotDoneBinding;
import com.belnelin.huluz.entity.TaskNotDoneEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskNotDoneAdapter extends EntityAdapter<TaskNotDoneEntity> {

    /**
     * The constructor is protected, so only subclasses or code in this package can create the
     * adapter.
     */
    protected TaskNotDoneAdapter(Activity context) {
        super(context);
    }

    /**
     * Holders other than NotDoneHolder are not bound here, not even through the base adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NotDoneHolder){
            ((NotDoneHolder)holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            // Inflated through the view binding and not through the adapter's inflater, using the
            // parent's context.
            ItemNotDoneBinding binding = ItemNotDoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NotDoneHolder(binding);
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }
    public class NotDoneHolder extends PagerViewHolder{
        ItemNotDoneBinding binding;
        TaskNotDoneEntity task;
        NotDoneHolder(ItemNotDoneBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // The lambda reads the holder's task when the tap happens, so a recycled row opens
            // whatever task it currently shows; before any binding it does nothing.
            binding.container.setOnClickListener(v->openJump(v));
        }

        private void openJump(View v) {
            if(task != null){
                ActivityNavigator.handleJumpData(activity, task.jumpData,"");
            }
        }

        @SuppressLint("SetTextI18n")
        protected void bind(Object item, int position) {
            if(item != null){
                task = (TaskNotDoneEntity) item;
                if(StringUtil.isNotBlank(task.title)){
                    binding.titleText.setText(task.title);
                }else{
                    binding.titleText.setText("");
                }
                if(StringUtil.isNotBlank(task.logo)){
                    ImageLoader2.load(binding.image, Uri.parse(task.logo));
                }else{
                    binding.image.setImageURI((Uri) null);
                }
                // Converts the reward sum to text through string concatenation.
                binding.valueText.setText(""+task.oldRewardSum);
                // The text reads "剩余N天" (N days remaining).
                binding.timeText.setText("剩余"+task.remainDay+"天");
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
