/*
 * Draws a vertical progress timeline of task steps. Each row has an icon, a check mark and either
 * the step's money or a prompt to complete it, and top and bottom line segments colored by
 * completion link it to its neighbours. The mode chosen at construction decides what a tap does:
 * mode 0 opens the task dialog for unfinished steps, and any other mode opens InviteActivity and
 * closes the current activity. View type 0 gets an OneCashHolder; other types and holders go to
 * EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.entity.task.OneCashItemEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class OneCashAdapter extends EntityAdapter<OneCashItemEntity> {

    /**
     * The click handler compares it only with 0, so every non-zero value takes the invite branch.
     */
    private int mode;

    public OneCashAdapter(Activity act, int mode) {
        super(act);
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneCashHolder) {
            OneCashHolder vh = (OneCashHolder) holder;
            final OneCashItemEntity entity = items.get(position);
            ImageLoader2.load(vh.iconView, Uri.parse(entity.url));
            // Status 1 means done: the check icon is selected and the money is shown. Any other
            // status shows the prompt to complete the step.
            vh.checkIcon.setSelected(entity.status == 1);
            vh.amountView.setText(entity.status == 1 ? entity.money : "点击完成");
            int red = Color.parseColor("#fc3c35");
            int lightGray = Color.parseColor("#e2e2e2");
            // The first row hides its top segment and the row at getItemCount() - 1 hides its
            // bottom one, so the timeline has no loose ends. INVISIBLE keeps their space, so icons
            // stay aligned.
            vh.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            vh.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A segment is red when it touches a finished step: the top one when this step or the
            // one before it is done, the bottom one when this step is done. For statuses [1, 0,
            // 0], row 0 has a red bottom, row 1 a red top and a gray bottom, and row 2 a gray top.
            vh.topLine.setBackgroundColor(entity.status == 1 || (position > 0 && getItem(position - 1).status == 1) ? red : lightGray);
            vh.bottomLine.setBackgroundColor(entity.status == 1 ? red : lightGray);
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 0) {
                        // A stored application setting is_cpl equal to 1 turns off taps in mode 0,
                        // and finished steps ignore taps as well.
                        if (YdApplication.getInstance().getInt("is_cpl", 0) == 1)
                            return;
                        if (entity.status == 1)
                            return;
                        ActivityNavigator.openTaskDialog(activity);
                    } else {
                        activity.startActivity(new Intent(activity, InviteActivity.class));
                        // Finishing after starting InviteActivity removes the current screen, so
                        // pressing back does not return to it.
                        activity.finish();
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_onecash, parent, false);
            OneCashHolder holder = new OneCashHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.topLine = view.findViewById(R.id.vl_top);
            holder.bottomLine = view.findViewById(R.id.vl_bottom);
            holder.amountView = (TextView) view.findViewById(R.id.tv_status);
            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            holder.extraView = (TextView) view.findViewById(R.id.tv_extra);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class OneCashHolder extends RecyclerView.ViewHolder {

        private View container;
        private View topLine;
        private View bottomLine;
        private ImageView checkIcon;
        private SimpleDraweeView iconView;
        private TextView extraView;
        private TextView amountView;

        public OneCashHolder(View itemView) {
            super(itemView);
        }
    }

}
