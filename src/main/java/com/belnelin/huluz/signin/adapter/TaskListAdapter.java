/*
 * Binds tasks to a timeline-style list. Each row shows the task image, a done or pending label
 * with a selectable icon, and connector lines above and below whose colors follow the completion
 * status. View type 0 uses TaskHolder, whose views are all looked up once when it is created;
 * other types fall back to the base adapter. Tapping a row's image opens the task dialog unless
 * the application's stored is_cpl value is 1.
 */
package com.belnelin.huluz.signin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.TaskNoFinishEntity;

public class TaskListAdapter extends EntityAdapter<TaskNoFinishEntity> {

    public TaskListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Resets every holder's height to wrap content before binding, including rows bound by the
        // base class, so no earlier fixed height survives.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof TaskHolder) {
            int mNum = items.get(position).status;
            TaskHolder taskHolder = (TaskHolder) holder;
            TaskNoFinishEntity noFinishEntity = items.get(position);
            ImageLoader2.load(taskHolder.imageView, Uri.parse(noFinishEntity.imgUrl));
            taskHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read on each tap, so a change to the stored value takes effect
                    // without rebinding.
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        ActivityNavigator.openTaskDialog(activity);
                    }
                }
            });
            // Status 1 means done and 2 means pending. Any other value leaves the label, color and
            // icon state that the recycled row already had.
            if (mNum == 1) {
                taskHolder.statusIcon.setSelected(true);
                taskHolder.statusText.setText("已完成");
                taskHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_4b));
            } else if (mNum == 2) {
                taskHolder.statusText.setText("待完成");
                taskHolder.statusIcon.setSelected(false);
                taskHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_f1));
            }

            int REDColor = Color.parseColor("#fc3c35");
            int blackColor = Color.parseColor("#e3e3e3");
            // 顶部
            taskHolder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // 底部
            taskHolder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            // The top line is red when this task is done or the task before it is done, so a
            // finished step's color runs into the next row. For example, statuses 1, 2, 2 give top
            // lines red, red, #e3e3e3 and bottom lines red, #e3e3e3, #e3e3e3. The first top line
            // and the last bottom line are hidden anyway.
            int topDes = noFinishEntity.status == 1 ? REDColor :
                    (position > 0 && getItem(position - 1).status == 1) ? REDColor : blackColor;
            taskHolder.topLine.setBackgroundColor(topDes);

            int bottomDes = noFinishEntity.status == 1 ? REDColor : blackColor;
            taskHolder.bottomLine.setBackgroundColor(bottomDes);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0: list item
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.item_task, parent, false);
            // The views are found here instead of in the constructor, so TaskHolder's fields are
            // filled only for holders created through this method.
            TaskHolder taskHolder = new TaskHolder(root);
            taskHolder.statusIcon = (ImageView) root.findViewById(R.id.status_icon);
            taskHolder.imageView = (SimpleDraweeView) root.findViewById(R.id.iv_img);
            taskHolder.statusText = (TextView) root.findViewById(R.id.tv_status);
            taskHolder.statusIcon = (ImageView) root.findViewById(R.id.status_icon);
            taskHolder.topLine = root.findViewById(R.id.top_line);
            taskHolder.bottomLine = root.findViewById(R.id.bottom_line);
            return taskHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A plain holder whose private fields are set and read by the enclosing adapter, which as the
     * outer class can reach them.
     */
    public class TaskHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView statusText;
        private ImageView statusIcon;

        private View topLine;
        private View bottomLine;

        public TaskHolder(View itemView) {
            super(itemView);
        }
    }
}
