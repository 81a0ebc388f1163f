/*
 * Binds the answer-record rows of a dialog list. View type 0 inflates item_dialog_answer_record
 * into an AnswerItemHolder, and every other view type is handed to EntityAdapter. Each bind picks
 * divider lines from the row's place in items and shows the summed reward. It then branches on the
 * entity's status: -1 and 0 strike the amount and use the begin icons, 1 uses the plain icons, and
 * 2 or 3 replace the icon with the date from expCreateTime. selectedPosition, set by the
 * constructor and read on each bind, decides which status -1, 0 or 1 row gets the checked icon.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * 答题记录弹窗
 */
public class AnswerRecordAdapter extends EntityAdapter<AnswerDialogEntity> {

    /**
     * Adapter position of the row drawn as checked, taken from the constructor's fromExperience.
     * It is only read in onBindViewHolder, so a change shows only after rows are rebound, and rows
     * with status 2 or 3 ignore it.
     */
    public int selectedPosition;

    public AnswerRecordAdapter(Activity activity, int fromExperience) {
        super(activity);
        selectedPosition = fromExperience;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder views are looked up once per inflation so each bind only sets values.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_dialog_answer_record, parent, false);
            AnswerItemHolder holder = new AnswerItemHolder(view);
            holder.root = view.findViewById(R.id.view_main_item_root);
            holder.dateText = view.findViewById(R.id.tv_time);
            holder.moneyText = view.findViewById(R.id.tv_prize);
            holder.statusIcon = view.findViewById(R.id.iv_status);
            holder.dateLayout = view.findViewById(R.id.ll_date);
            holder.statusText = view.findViewById(R.id.tv_today);
            holder.topDivider = view.findViewById(R.id.view_2);
            holder.middleDivider = view.findViewById(R.id.view_4);
            holder.bottomDivider = view.findViewById(R.id.view_3);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerItemHolder) {

            AnswerItemHolder h = (AnswerItemHolder) holder;
            AnswerDialogEntity entity = items.get(position);
            // The last-row test runs first, so a one-item list gets the last-row look with only
            // the bottom divider. With three items, row 0 shows top and middle, row 1 only middle,
            // and row 2 only bottom.
            if (position == items.size() - 1) {
                h.topDivider.setVisibility(View.GONE);
                h.bottomDivider.setVisibility(View.VISIBLE);
                h.middleDivider.setVisibility(View.GONE);
            } else if (position == 0) {
                h.topDivider.setVisibility(View.VISIBLE);
                h.middleDivider.setVisibility(View.VISIBLE);
                h.bottomDivider.setVisibility(View.GONE);
            } else {
                h.topDivider.setVisibility(View.GONE);
                h.bottomDivider.setVisibility(View.GONE);
                h.middleDivider.setVisibility(View.VISIBLE);
            }
            // The amount shown is the sum of the base, vip and new-user parts; for example 1.5 +
            // 0.3 + 0.2 gives 2.0, which is then formatted with 2 and given a leading plus.
            float reward = entity.reward + entity.vipAdd + entity.newAdd;
            h.moneyText.setText(String.format("+%s", StringUtil.formatFloatGrouped(reward, 2)));
            // A reused holder may carry the strike of a status -1 or 0 row; only those rows set it
            // again below.
            h.moneyText.getPaint().setStrikeThruText(false);

            int status = entity.status;
            if (status == -1 || status == 0) {
                // For status -1 and 0 the selected row gets the checked begin icon and hides the
                // tv_today label; other rows show that label only when todayTaskDone is 1.
                if (selectedPosition == position) {
                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_begin_check);
                    h.moneyText.setSelected(false);
                    h.statusText.setVisibility(View.GONE);
                } else {
                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_begin_uncheck);

                    if (entity.todayTaskDone == 1) {
                        h.moneyText.setSelected(false);
                        h.statusText.setSelected(false);
                        h.statusText.setVisibility(View.VISIBLE);
                    } else {
                        h.statusText.setVisibility(View.GONE);
                    }
                }

                // setBoldStrike is applied to the amount of every status -1 and 0 row, selected or
                // not.
                TaskDialogHelper.getInstance().setBoldStrike(h.moneyText);
                h.dateLayout.setVisibility(View.GONE);
                h.statusIcon.setVisibility(View.VISIBLE);
            } else if (status == 1) {

                // Status 1 marks the amount selected only on the chosen row, which also gets the
                // checked icon.
                if (selectedPosition == position) {
                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_check);
                    h.moneyText.setSelected(true);
                    h.statusText.setVisibility(View.GONE);
                } else {
                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_uncheck);

                    if (entity.todayTaskDone == 1) {
                        h.moneyText.setSelected(false);
                        h.statusText.setSelected(false);
                        h.statusText.setVisibility(View.VISIBLE);
                    } else {
                        h.statusText.setVisibility(View.GONE);
                    }
                }

                h.dateLayout.setVisibility(View.GONE);
                h.statusIcon.setVisibility(View.VISIBLE);
            } else if (status == 2 || status == 3) {
                // Status 2 and 3 rows ignore selection; when today's task is done, both the label
                // and the amount are selected, and the date block takes the icon's place.
                if (entity.todayTaskDone == 1) {
                    h.statusText.setSelected(true);
                    h.moneyText.setSelected(true);
                    h.statusText.setVisibility(View.VISIBLE);
                } else {
                    h.statusText.setVisibility(View.GONE);
                }
                h.dateLayout.setVisibility(View.VISIBLE);
                h.dateText.setText(TimeUtils.formatDate(entity.expCreateTime, "MM.dd"));
                h.statusIcon.setVisibility(View.GONE);
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the row views found in onCreateViewHolder; the constructor only passes the item view
     * up.
     */
    public class AnswerItemHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView dateText;
        private TextView moneyText;
        private ImageView statusIcon;
        private LinearLayout dateLayout;
        private TextView statusText;
        private View topDivider;
        private View middleDivider;
        private View bottomDivider;

        public AnswerItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
