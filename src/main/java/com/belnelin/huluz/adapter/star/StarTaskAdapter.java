/*
 * Binds rows of task entries into a RecyclerView and passes other view types to EntityAdapter.
 * onCreateViewHolder builds a TaskViewHolder only for view type 0, and onBindViewHolder fills it.
 * For the entry with taskId 12, the button is swapped for either a wait text or a per-second
 * countdown. Countdowns are kept in countdownTimers, keyed by the time TextView's hash code, so
 * rebinding a holder cancels the timer it left running, and cancelTimers stops every stored one.
 * When a countdown ends the listener gets onItemClick(null, -100); a row tap reports the entity
 * and position only if the row has button text.
 */
package com.belnelin.huluz.adapter.star;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.star.TabStarTaskEntity;

public class StarTaskAdapter extends EntityAdapter<TabStarTaskEntity> {

    /**
     * Listener may be null; every use checks it first.
     */
    private ItemClickListener listener;
    // Running countdowns, keyed by the hash code of the view they update
    private SparseArray<CountDownTimer> countdownTimers;

    public StarTaskAdapter(Activity context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
        countdownTimers = new SparseArray<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof TaskViewHolder) {
            final TaskViewHolder holder = (TaskViewHolder) vh;
            final TabStarTaskEntity entity = items.get(position);
            if (StringUtil.isNotBlank(entity.title)) {
                holder.title.setText(entity.title);
            }
            if (StringUtil.isNotBlank(entity.subTitle)) {
                holder.subTitle.setText(entity.subTitle);
                // Marks the subtitle selected; a TextView set to marquee ellipsizing only scrolls
                // while selected.
                holder.subTitle.setSelected(true);
            }
            if (StringUtil.isNotBlank(entity.icon)) {
                ImageLoader2.load(holder.icon, Uri.parse(entity.icon));
            }
            // The badge is set both ways, so a reused row never keeps the previous row's badge;
            // only hotFlag 1 shows it.
            if (entity.hotFlag == 1) {
                holder.hotBadge.setVisibility(View.VISIBLE);
            } else {
                holder.hotBadge.setVisibility(View.GONE);
            }
            // Holders are reused, so the old row's timer is cancelled first, whatever the new row
            // is; otherwise it would keep writing into this TextView and end with its callback.
            CountDownTimer preTimer = countdownTimers.get(holder.timeText.hashCode());
            if (preTimer != null) {
                preTimer.cancel();
            }
            // This row always hides the button and shows timeText; which text it gets depends on
            // waitGet and secTime.
            if (entity.taskId == 12) {
                holder.button.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                // waitGet takes priority over the countdown: waitComment if non-blank, otherwise a
                // fixed label.
                if (entity.waitGet) {
                    if (StringUtil.isNotBlank(entity.waitComment)) {
                        holder.timeText.setText(entity.waitComment);
                    } else {
                        holder.timeText.setText("去领取");
                    }
                } else {
                    // secTime is a long, so the multiply does not overflow int;
                    // secTime 90 gives 90000 ms.
                    long time = entity.secTime * 1000;
                    Logger.error("打印时间",time+"");
                    // A secTime of 0 or below starts no timer and leaves timeText showing whatever
                    // it showed before.
                    if (time > 0) {
                        // Ticks every 1000 ms; onTick truncates to whole seconds before
                        // formatting, so 89500 ms left gives 89.
                        CountDownTimer countdown = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.timeText.setText("距下次产生" + TimeUtils.formatCountdown((millisUntilFinished / 1000)));
                            }

                            @Override
                            public void onFinish() {
                                // Reports through the listener with a null entity and position
                                // -100 rather than a real row.
                                if (listener != null) {
                                    listener.onItemClick(null, -100);
                                }
                            }
                        };
                        // start() returns the same timer, stored under the key the next bind of
                        // this holder looks up; put replaces the cancelled one there.
                        countdownTimers.put(holder.timeText.hashCode(), countdown.start());
                    }
                }
            } else {
                // For other tasks, the button and timeText each appear only when their text is
                // non-blank, so a reused row hides stale content.
                if (StringUtil.isNotBlank(entity.btnContent)) {
                    holder.button.setVisibility(View.VISIBLE);
                    holder.button.setText(entity.btnContent);
                } else {
                    holder.button.setVisibility(View.GONE);
                }
                if (StringUtil.isNotBlank(entity.dataComment)) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(entity.dataComment);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when btnContent is blank, including on the countdown row;
                    // position is the value captured at bind time.
                    if (listener != null && StringUtil.isNotBlank(entity.btnContent)) {
                        listener.onItemClick(entity, position);
                    }
                }
            });
        }else{
            // Holders of any other type are bound by EntityAdapter.
            super.onBindViewHolder(vh,position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a task row; other types come from EntityAdapter.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.star_task_item, parent, false);
            TaskViewHolder holder = new TaskViewHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.lay_root);
            holder.subTitle = (TextView) itemView.findViewById(R.id.tv_des2);
            holder.title = (TextView) itemView.findViewById(R.id.tv_des);
            holder.icon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
            holder.hotBadge = (ImageView) itemView.findViewById(R.id.iv_hot);
            holder.button = (TextView) itemView.findViewById(R.id.tv_btn);
            holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    /**
     * Holds the row's views; its fields are assigned by onCreateViewHolder, not by this
     * constructor.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView subTitle;
        private TextView title;
        private SimpleDraweeView icon;
        private ImageView hotBadge;
        private TextView button;
        private TextView timeText;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Cancels each stored timer but leaves its entry in the map.
     */
    public void cancelTimers() {
        if (countdownTimers == null) {
            return;
        }
        for (int i = 0,length = countdownTimers.size(); i < length; i++) {
            CountDownTimer preTimer = countdownTimers.get(countdownTimers.keyAt(i));
            if (preTimer != null) {
                preTimer.cancel();
            }
        }
    }
}
