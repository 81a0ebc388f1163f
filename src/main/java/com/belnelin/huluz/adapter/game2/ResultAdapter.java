/*
 * Lists G28 rounds and keeps a live countdown for rounds not yet drawn. A round with a negative
 * sumn counts as pending: binding it records its holder in pendingHolders. refreshCountdown, which
 * the owner calls on its own schedule, then rewrites those holders' countdown text from endMillis
 * and the current time. Drawn rounds show their bet count instead. initPendingList must run before
 * the first pending row is bound, because binding uses the list without a null check;
 * refreshCountdown simply does nothing until then.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.g28.G28BetActivity;
import com.belnelin.huluz.activity.g28.G28QiWinnerActivity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends EntityAdapter<G28ResultEntity> {

    private int type;
    /**
     * Number of seconds before the end at which the countdown switches to the stop-betting text.
     * It is read once for this type at construction.
     */
    private int stopBetSeconds;
    /**
     * Holders currently bound to pending rounds, each held at most once and at most one per
     * position. It is null until initPendingList runs.
     */
    private List<ResultHolder> pendingHolders;

    public ResultAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
        stopBetSeconds = TaskDialogHelper.getInstance().getTouCloseTime(type);
    }

    // Updates the countdown text of every holder whose round has not been drawn yet
    public void refreshCountdown() {
        if (pendingHolders != null) {
            for (ResultHolder holder : pendingHolders) {
                // Each holder's stored position is used to look up its item, so items must still
                // hold that index when this runs.
                final G28ResultEntity entity = items.get(holder.getBoundPosition());
                // Integer division truncates the remaining milliseconds. With stopBetSeconds 10:
                // 12,900 ms gives 12 and "12秒", 9,500 ms gives 9 and "停止投注", and 800 ms gives 0
                // and "正在开奖".
                long time = (entity.endMillis - System.currentTimeMillis()) / 1000;
                String text = time + "秒";
                // The zero check must come first, because any time at or below zero is also at or
                // below stopBetSeconds.
                if (time <= 0) {
                    text = "正在开奖";
                } else if (time <= stopBetSeconds) {
                    text = "停止投注";
                }

                holder.countdownText.setText(text);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultHolder) {
            final ResultHolder resultHolder = (ResultHolder) holder;
            final G28ResultEntity entity = items.get(position);
            resultHolder.qiText.setText(entity.qi + "");
            resultHolder.kTimeText.setText(entity.kTime);
            // Stored so that refreshCountdown and the duplicate check below can find this holder's
            // item later.
            resultHolder.setBoundPosition(position);
            if (entity.sumn < 0) {
                boolean needAdd = true;
                // The loop walks backwards so remove(i) does not shift indices still to be
                // visited. It drops any other holder still registered for this position and
                // detects whether this holder is already listed, so each pending position is
                // updated by one holder only.
                for (int i = pendingHolders.size() - 1; i >= 0; i--) {
                    ResultHolder pendingHolder = pendingHolders.get(i);
                    if (pendingHolder == resultHolder) {
                        needAdd = false;
                    } else if (pendingHolder.getBoundPosition() == position) {
                        pendingHolders.remove(i);
                    }
                }
                if (needAdd) {
                    pendingHolders.add(resultHolder);
                }

                resultHolder.betLayout.setVisibility(View.VISIBLE);
                resultHolder.tipLayout.setVisibility(View.GONE);
                resultHolder.winLayout.setVisibility(View.GONE);
                resultHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                // A sumn of zero or more marks a drawn round, and its count replaces the countdown
                // area.
                resultHolder.betLayout.setVisibility(View.GONE);
                resultHolder.tipLayout.setVisibility(View.VISIBLE);
                resultHolder.winLayout.setVisibility(View.VISIBLE);
                resultHolder.tipText.setVisibility(View.GONE);
                resultHolder.betCountText.setText(entity.sumn + "");
            }
            resultHolder.outText.setText(StringUtil.formatLongGrouped(entity.sumOut));
            resultHolder.inText.setText(StringUtil.formatLongGrouped(entity.sumIn));

            resultHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target depends on the sumn captured at bind time. A pending round sends
                    // the whole entity to G28BetActivity, and a drawn round sends only qiId to
                    // G28QiWinnerActivity; both pass type under the same key.
                    if (entity.sumn < 0) {
                        Intent intent = new Intent(activity, G28BetActivity.class);
                        intent.putExtra("com.belnelin.huluz.key_data", entity);
                        intent.putExtra("com.belnelin.huluz.key_type", type);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, G28QiWinnerActivity.class);
                        intent.putExtra("com.belnelin.huluz.key_data", entity.qiId);
                        intent.putExtra("com.belnelin.huluz.key_type", type);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_result, parent, false);
            ResultHolder resultHolder = new ResultHolder(view);
            resultHolder.root = view.findViewById(R.id.llt_root);
            resultHolder.qiText = view.findViewById(R.id.qi_text);
            resultHolder.kTimeText = view.findViewById(R.id.tv_date);
            resultHolder.countdownText = view.findViewById(R.id.tv_tip);
            resultHolder.outText = view.findViewById(R.id.out_text);
            resultHolder.inText = view.findViewById(R.id.in_text);

            // tipText and countdownText are found by the same id, so both fields refer to one
            // view. The countdown is therefore visible only while tipText is shown for a pending
            // round.
            resultHolder.tipText = view.findViewById(R.id.tv_tip);
            resultHolder.winLayout = view.findViewById(R.id.llt_counts);
            resultHolder.betLayout = view.findViewById(R.id.llt_qiang);
            resultHolder.tipLayout = view.findViewById(R.id.llt_kaijian);
            resultHolder.betCountText = view.findViewById(R.id.bet_count_text);
            resultHolder.iconImage = view.findViewById(R.id.iv_img);
            TaskDialogHelper.getInstance().setModelImage(activity, resultHolder.iconImage, type);

            return resultHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ResultHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView qiText;
        private TextView kTimeText;
        private TextView countdownText;

        private TextView outText;
        private TextView inText;

        private TextView tipText;
        private View winLayout;
        private View betLayout;
        private View tipLayout;
        private TextView betCountText;

        private ImageView iconImage;
        /**
         * The position last passed to onBindViewHolder, read by refreshCountdown and by the
         * duplicate check.
         */
        private int position;

        public ResultHolder(View view) {
            super(view);
        }

        public int getBoundPosition() {
            return position;
        }

        public void setBoundPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Replaces the list with a fresh empty one, dropping any registered holders. It must be called
     * before pending rounds are bound.
     */
    public void initPendingList() {
        pendingHolders = new ArrayList<>();
    }
}
