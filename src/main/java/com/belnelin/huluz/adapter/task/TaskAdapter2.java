/*
 * Binds a list of TaskEntity items into four kinds of rows, chosen by view type: a full task card,
 * a compact task card, a row of four filter tabs, and an ad card filled from the entity's coralAD.
 * Creation looks up each child view once and stores it in the matching holder, and binding then
 * fills those fields from the item at the position. Unknown view types and holders fall through to
 * EntityAdapter. Taps on task cards go to the OnTaskClickListener with a click id built from adId.
 * Tab taps go to the OnFilterChangeListener, and both listeners are set from outside through their
 * setters.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.tz.sdk.core.ui.ADContainer;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TaskAdapter2 extends EntityAdapter<TaskEntity> {
    /**
     * Set by setTaskClickListener. The compact card checks it for null before calling it, but the
     * full card calls it directly.
     */
    private OnTaskClickListener taskClickListener;
    /**
     * Set by setFilterListener. Each tab click checks it for null, so the tabs still switch their
     * selected look when no listener is set.
     */
    private OnFilterChangeListener filterListener;

    public interface OnTaskClickListener {
        /**
         * clockId is "task_upload_item_" followed by the entity's adId, and the same string is
         * stored as the tag of the tapped view before this is called.
         */
        void onTaskClick(TaskEntity item, String clockId);
    }

    public interface OnFilterChangeListener {
        /**
         * screeningType runs 0 to 3 in tab order (all, new, free, high), and linkCode is that
         * tab's fixed label text.
         */
        void onFilterSelected(int screeningType, String linkCode);
    }

    public TaskAdapter2(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks both layout and holder: 0 gives the full card, 15 the compact card,
        // 19 the filter tabs and 37 the ad card. Any other value goes to EntityAdapter at the end.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task, parent, false);
            TaskViewHolder holder = new TaskViewHolder(view);

            holder.rootView = view.findViewById(R.id.rl_task_root);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.logoView = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
            holder.remainView = (TextView) view.findViewById(R.id.tv_left);
            holder.incomeView = (TextView) view.findViewById(R.id.tv_earnings);
            // The income figure gets a special typeface, and the same call is made for every card
            // type that shows income.
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.incomeView);

            return holder;
        } else if (viewType == 15) {
            View view = inflater.inflate(R.layout.item_send_task_1, parent, false);
            // Uses the same views as type 0 except the remaining-count text, so ListTaskViewHolder
            // has no remainView.
            ListTaskViewHolder holder = new ListTaskViewHolder(view);

            holder.rootView = view.findViewById(R.id.rl_task_root);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.logoView = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
            holder.incomeView = (TextView) view.findViewById(R.id.tv_earnings);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.incomeView);

            return holder;
        } else if (viewType == 19) {
            View view = inflater.inflate(R.layout.item_task_filter, parent, false);
            // FilterViewHolder finds its own views and wires its tab clicks in its constructor, so
            // nothing else is set up here.
            FilterViewHolder holder = new FilterViewHolder(view);

            return holder;
        } else if (viewType == 37) {
            View view = inflater.inflate(R.layout.item_ad_task, parent, false);
            AdViewHolder holder = new AdViewHolder(view);

            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
            holder.incomeView = (TextView) view.findViewById(R.id.tv_earnings);
            holder.adContainer = (ADContainer) view.findViewById(R.id.adContainer);
            holder.descView = (TextView) view.findViewById(R.id.tv_left);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.incomeView);

            // Ad holders are not recycled, so an ADContainer and the creation-time tag set just
            // below are not handed to another position through the recycle pool.
            holder.setIsRecyclable(false);
            // creation time, logged when the ad is bound
            holder.adContainer.setTag(System.currentTimeMillis());

            return holder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An item whose adId is -3 also gets a non-recyclable holder, whatever holder type it
        // uses. This check runs before the type dispatch below.
        if (items.get(position).adId == -3) {
            holder.setIsRecyclable(false);
        }

        if (holder instanceof TaskViewHolder) {
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            final TaskEntity entity = items.get(position);

            taskHolder.titleView.setText(entity.title);
            // A remainderNum of exactly 0 shows the restocking text. Any other value, including a
            // negative one, shows getRemainNum() inside the "剩余N份" text.
            if (entity.remainderNum == 0) {
                taskHolder.remainView.setText("份数补充中");
            } else {
                taskHolder.remainView.setText("剩余" + entity.getRemainNum() + "份");
            }
            // sourceType 1 overwrites whichever text was set above with a fixed 99+ count, so this
            // check must stay after the remainderNum branch.
            if (entity.sourceType == 1) {
                taskHolder.remainView.setText("剩余99+份");
            }
            Logger.error("aaaaaa----", position + "");
            // Income gets a leading plus sign and is formatted to two decimal places by
            // formatFloatGrouped.
            taskHolder.incomeView.setText("+" + StringUtil.formatFloatGrouped(entity.incomeAll, 2));
            if (StringUtil.isNotBlank(entity.logo)) {
                ImageLoader2.load(taskHolder.logoView, Uri.parse(entity.logo));
            } else {
                // Holders are reused, so clearing the image here stops a recycled row from keeping
                // the previous task's logo.
                taskHolder.logoView.setImageURI((Uri) null);
            }
            // The icon is hidden when empty and set visible again otherwise, so a reused holder
            // never keeps a stale visibility.
            if (TextUtils.isEmpty(entity.icon)) {
                taskHolder.iconView.setVisibility(View.GONE);
            } else {
                ImageLoader2.load(taskHolder.iconView, Uri.parse(entity.icon));
                taskHolder.iconView.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's entity, and a later bind of the same holder
            // replaces it with the new row's entity.
            taskHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sourceType 1 tasks always go to the listener. Other tasks are blocked with a
                    // toast only when canInAnyWay is 0 and remainderNum is 0 or less. For example,
                    // canInAnyWay 0 with remainderNum 0 shows the toast, while canInAnyWay 1 with
                    // remainderNum 0 still reaches the listener.
                    if (entity.sourceType == 1) {
                        String clockId = "task_upload_item_" + entity.adId;
                        v.setTag(clockId);
                        taskClickListener.onTaskClick(entity, clockId);
                    } else {
                        if (entity.canInAnyWay == 0 && entity.remainderNum <= 0) {
                            ToastUtil2.showNonEmptyMessage(activity, "该任务已被抢光，下次记得早点来哦～");
                        } else {
                            String clockId = "task_upload_item_" + entity.adId;
                            v.setTag(clockId);
                            taskClickListener.onTaskClick(entity, clockId);
                        }
                    }
                }
            });
        } else if (holder instanceof ListTaskViewHolder) {
            ListTaskViewHolder taskHolder = (ListTaskViewHolder) holder;
            final TaskEntity entity = items.get(position);

            taskHolder.titleView.setText(entity.title);
            taskHolder.incomeView.setText("+" + StringUtil.formatFloatGrouped(entity.incomeAll, 2));
            ImageLoader2.load(taskHolder.logoView, Uri.parse(entity.logo));
            if (TextUtils.isEmpty(entity.icon)) {
                taskHolder.iconView.setVisibility(View.GONE);
            } else {
                ImageLoader2.load(taskHolder.iconView, Uri.parse(entity.icon));
                taskHolder.iconView.setVisibility(View.VISIBLE);
            }

            // Unlike the full card, there is no stock check here: any tap reaches the listener
            // whenever one is set.
            taskHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskClickListener != null) {
                        String clockId = "task_upload_item_" + entity.adId;
                        v.setTag(clockId);
                        taskClickListener.onTaskClick(entity, clockId);
                    }
                }
            });
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            final TaskEntity entity = items.get(position);

            // When coralAD is null, nothing is written to the ad row. Title, description and icon
            // are only overwritten when their values are non-blank, so otherwise the text or image
            // already in the holder stays.
            if (entity.coralAD != null) {
                if (StringUtil.isNotBlank(entity.coralAD.getTitle())) {
                    adHolder.titleView.setText(entity.coralAD.getTitle());
                }
                if (StringUtil.isNotBlank(entity.coralAD.getDescription())) {
                    adHolder.descView.setText(entity.coralAD.getDescription());
                }
                adHolder.incomeView.setText(String.format("+%s", StringUtil.formatFloatGrouped(entity.incomeAll, 2)));
                if (StringUtil.isNotBlank(entity.coralAD.getIcon())) {
                    ImageLoader2.load(adHolder.iconView, Uri.parse(entity.coralAD.getIcon()));
                }

                Logger.error("aaaaaaaaa", "=====" + adHolder.adContainer.getTag());
                // The ad model is handed to the container only after the text and icon views have
                // been filled.
                adHolder.adContainer.setAdModel(entity.coralAD);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Must be set before a full task card is tapped, because that card's click handler calls the
     * listener without a null check.
     */
    public void setTaskClickListener(OnTaskClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;

    }

    /**
     * Holder for view type 37. Its fields are assigned in onCreateViewHolder, not by its
     * constructor.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private ADContainer adContainer;
        private TextView titleView;
        private TextView descView;
        private TextView incomeView;
        private SimpleDraweeView iconView;

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 19, made of four tabs, each a layout with a label and an indicator
     * view. After construction and after each tab click, exactly one tab is selected. It handles
     * its own clicks and reports them through the outer adapter's filterListener.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout allTab, newTab, freeTab, highTab;
        private TextView allLabel, newLabel, freeLabel, highLabel;
        private View allIndicator, newIndicator, freeIndicator, highIndicator;

        public FilterViewHolder(View itemView) {
            super(itemView);

            allTab = (RelativeLayout) itemView.findViewById(R.id.rl_tab_all);
            newTab = (RelativeLayout) itemView.findViewById(R.id.rl_tab_new);
            freeTab = (RelativeLayout) itemView.findViewById(R.id.rl_tab_free);
            highTab = (RelativeLayout) itemView.findViewById(R.id.rl_tab_high);

            allLabel = (TextView) itemView.findViewById(R.id.tv_all);
            newLabel = (TextView) itemView.findViewById(R.id.tv_new);
            freeLabel = (TextView) itemView.findViewById(R.id.tv_free);
            highLabel = (TextView) itemView.findViewById(R.id.tv_high);

            allIndicator = itemView.findViewById(R.id.v_all);
            newIndicator = itemView.findViewById(R.id.v_new);
            freeIndicator = itemView.findViewById(R.id.v_free);
            highIndicator = itemView.findViewById(R.id.v_high);

            allTab.setOnClickListener(this);
            newTab.setOnClickListener(this);
            freeTab.setOnClickListener(this);
            highTab.setOnClickListener(this);

            // The row starts with the all tab selected, which matches screeningType 0.
            allLabel.setSelected(true);
            newLabel.setSelected(false);
            freeLabel.setSelected(false);
            highLabel.setSelected(false);

            allIndicator.setSelected(true);
            newIndicator.setSelected(false);
            freeIndicator.setSelected(false);
            highIndicator.setSelected(false);
        }

        @Override
        public void onClick(View v) {
            // Each case selects its own label and indicator, clears the other three and then
            // reports the tab's type and label. Tapping the tab that is already selected still
            // calls the listener again.
            switch (v.getId()) {
                case R.id.rl_tab_all:
                    allLabel.setSelected(true);
                    newLabel.setSelected(false);
                    freeLabel.setSelected(false);
                    highLabel.setSelected(false);
                    allIndicator.setSelected(true);
                    newIndicator.setSelected(false);
                    freeIndicator.setSelected(false);
                    highIndicator.setSelected(false);
                    if (filterListener != null) {
                        filterListener.onFilterSelected(0, "全部");
                    }
                    break;

                case R.id.rl_tab_new:
                    allLabel.setSelected(false);
                    newLabel.setSelected(true);
                    freeLabel.setSelected(false);
                    highLabel.setSelected(false);
                    allIndicator.setSelected(false);
                    newIndicator.setSelected(true);
                    freeIndicator.setSelected(false);
                    highIndicator.setSelected(false);
                    if (filterListener != null) {
                        filterListener.onFilterSelected(1, "上新");
                    }
                    break;

                case R.id.rl_tab_free:
                    allLabel.setSelected(false);
                    newLabel.setSelected(false);
                    freeLabel.setSelected(true);
                    highLabel.setSelected(false);
                    allIndicator.setSelected(false);
                    newIndicator.setSelected(false);
                    freeIndicator.setSelected(true);
                    highIndicator.setSelected(false);
                    if (filterListener != null) {
                        filterListener.onFilterSelected(2, "免审");
                    }
                    break;

                case R.id.rl_tab_high:
                    allLabel.setSelected(false);
                    newLabel.setSelected(false);
                    freeLabel.setSelected(false);
                    highLabel.setSelected(true);
                    allIndicator.setSelected(false);
                    newIndicator.setSelected(false);
                    freeIndicator.setSelected(false);
                    highIndicator.setSelected(true);
                    if (filterListener != null) {
                        filterListener.onFilterSelected(3, "高额");
                    }
                    break;
            }
        }
    }

    /**
     * Holder for view type 0. Its fields are filled in onCreateViewHolder.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleView;
        private SimpleDraweeView logoView;
        private SimpleDraweeView iconView;
        private TextView remainView;
        private TextView incomeView;


        public TaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 15. It matches TaskViewHolder except that it has no remainView.
     */
    public class ListTaskViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleView;
        private SimpleDraweeView logoView;
        private SimpleDraweeView iconView;
        private TextView incomeView;

        public ListTaskViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This can be set after filter holders already exist, because tab clicks read the field at
     * click time.
     */
    public void setFilterListener(OnFilterChangeListener filterListener) {
        this.filterListener = filterListener;
    }
}
