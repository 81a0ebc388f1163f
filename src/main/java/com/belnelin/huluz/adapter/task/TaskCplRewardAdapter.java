/*
 * Lists the reward steps of a task; each row shows its index, amount, medal-style label and claim
 * state, with an optional subsidy block under one chosen row. View type 0 uses RewardViewHolder,
 * and view type 21 uses ExtraRewardViewHolder, which also breaks the amount into base and extra
 * parts; other types go to EntityAdapter. Taps on an unclaimed row, or on the subsidy block once
 * every rule reads complete, are reported to TaskCplRewardListener. Callers set the subsidy with
 * setSubsidy before rows bind, and call markReceived after a claim so the row rebinds as claimed.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.TaskCplRewardListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.SubsidyEntity;
import com.belnelin.huluz.entity.task.SubsidyRules;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.RichTextHelper;

public class TaskCplRewardAdapter extends EntityAdapter<TaskCplRewardEntity> {
    /**
     * Subsidy data shared by every row; null or an empty rule list hides the subsidy block. Click
     * handlers read it at tap time, so a later setSubsidy affects taps without a rebind.
     */
    public SubsidyEntity subsidy;
    private TaskCplRewardListener listener;
    /**
     * Scratch label rebuilt on each bind before use; it holds no state between rows.
     */
    private String tagText;
    /**
     * List type from the constructor; it picks which subsidy index decides the row that shows the
     * subsidy block. Inside onCreateViewHolder, the parameter of the same name shadows it and
     * means the view type.
     */
    private int type;

    public TaskCplRewardAdapter(Activity activity, TaskCplRewardListener listener, int type) {
        super(activity);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            bindRewardHolder((RewardViewHolder) holder, position);
        } else if (holder instanceof ExtraRewardViewHolder) {
            bindExtraHolder((ExtraRewardViewHolder)holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 rows use the plain holder and type 21 rows the extra holder. onBindViewHolder
        // then picks the bind method by holder class, not by this number.
        if (type == 0) {
            View view = inflater.inflate(R.layout.layout_task_cpl_reward_item, parent, false);
            RewardViewHolder holder = new RewardViewHolder(view);
            initRewardViews(view, holder);
            return holder;
        } else if (type == 21) {
            View view = inflater.inflate(R.layout.layout_task_cpl_reward_extra_item, parent, false);
            ExtraRewardViewHolder holder = new ExtraRewardViewHolder(view);
            initExtraViews(view, holder);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, type);
        }
    }

    /**
     * Looks up each view once and sizes the banner, so binding does no lookups.
     */
    private void initRewardViews(View view, RewardViewHolder holder) {
        holder.rewardClickArea = view.findViewById(R.id.rl_container);
        holder.title = view.findViewById(R.id.tv_title);
        holder.amount = view.findViewById(R.id.tv_reward);
        TaskDialogHelper.getInstance().setDinTypeface(activity, holder.amount);
        holder.claimText = view.findViewById(R.id.tv_claim);
        holder.claimedText = view.findViewById(R.id.tv_claimed);
        holder.indexText = view.findViewById(R.id.tv_index);
        holder.hintText = view.findViewById(R.id.tv_hint);
        holder.doneMark = view.findViewById(R.id.iv_done_mark);
        holder.cardMoneyText = view.findViewById(R.id.tv_card_money);
        holder.cardMoneyLayout = view.findViewById(R.id.ll_card_money);
        TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
        holder.subsidyLayout = view.findViewById(R.id.ll_subsidy);
        holder.rulesContainer = view.findViewById(R.id.ll_rule_container);
        holder.subsidyButton = view.findViewById(R.id.btn_subsidy);
        holder.bannerLayout = view.findViewById(R.id.ll_banner);
        holder.subsidyHint = view.findViewById(R.id.tv_subsidy_hint);
        holder.bannerLayout = view.findViewById(R.id.ll_banner);
        holder.subsidyTitle = view.findViewById(R.id.tv_subsidy);
        // The banner keeps a 335:50 shape across the screen width less 40dp. If dpToPx(40) gives
        // 120 on a 1080px screen, the banner is 960 wide and 960 * 50 / 335 = 143 high, the
        // integer division dropping the fraction.
        int width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 40);
        int height = width * 50 / 335;
        ScreenUtil.setViewSize(activity, holder.bannerLayout, width, height);
    }

    private void initExtraViews(View view, ExtraRewardViewHolder holder) {
        holder.rewardClickArea = view.findViewById(R.id.rl_container);
        holder.title = view.findViewById(R.id.tv_title);
        holder.amount = view.findViewById(R.id.tv_reward);
        TaskDialogHelper.getInstance().setDinTypeface(activity, holder.amount);
        holder.claimText = view.findViewById(R.id.tv_claim);
        holder.claimedText = view.findViewById(R.id.tv_claimed);
        holder.indexText = view.findViewById(R.id.tv_index);
        holder.hintText = view.findViewById(R.id.tv_hint);
        holder.doneMark = view.findViewById(R.id.iv_done_mark);
        holder.cardMoneyText = view.findViewById(R.id.tv_card_money);
        holder.cardMoneyLayout = view.findViewById(R.id.ll_card_money);
        TaskDialogHelper.getInstance().setDinTypeface(activity, holder.indexText);
        holder.subsidyLayout = view.findViewById(R.id.ll_subsidy);
        holder.rulesContainer = view.findViewById(R.id.ll_rule_container);
        holder.subsidyButton = view.findViewById(R.id.btn_subsidy);
        holder.bannerLayout = view.findViewById(R.id.ll_banner);
        holder.subsidyHint = view.findViewById(R.id.tv_subsidy_hint);
        holder.bannerLayout = view.findViewById(R.id.ll_banner);
        holder.subsidyTitle = view.findViewById(R.id.tv_subsidy);
        int width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 40);
        int height = width * 50 / 335;
        ScreenUtil.setViewSize(activity, holder.bannerLayout, width, height);
        // Beyond the views shared with the plain holder, the extra holder has the base/extra
        // breakdown row.
        holder.extraLayout = view.findViewById(R.id.ll_extra);
        holder.totalText = view.findViewById(R.id.tv_total);
        holder.rewardText = view.findViewById(R.id.tv_base_reward);
        holder.extraText = view.findViewById(R.id.tv_extra);
    }

    /**
     * Binds a type 0 row in this order: claim state, label, click handlers, then the subsidy
     * block.
     */
    private void bindRewardHolder(RewardViewHolder holder, int position) {
        TaskCplRewardEntity entity = items.get(position);
        // The shown index is the entity's pos plus one, not the adapter position, so pos 0 reads
        // "1".
        holder.indexText.setText(entity.pos + 1 + "");
        // Base amount, which claimed rows keep; the unclaimed branch below may overwrite it.
        holder.amount.setText("+" + StringUtil.formatFloatGrouped(entity.reward, 2));
        // Every visibility is set on both branches because holders are recycled and would
        // otherwise keep the state of the last row they showed.
        if (entity.status != 0) {
            holder.doneMark.setVisibility(View.VISIBLE);
            holder.cardMoneyLayout.setVisibility(View.GONE);
            holder.cardMoneyText.setVisibility(View.GONE);
            holder.claimText.setVisibility(View.GONE);
            holder.claimedText.setVisibility(View.VISIBLE);
        } else {
            holder.doneMark.setVisibility(View.GONE);
            if (entity.cardMoney > 0) {
                holder.cardMoneyText.setText("奖励卡已+" + entity.cardMoney);
                // Unclaimed rows with card money show the sum, so a reward of 10 and cardMoney of
                // 2 display 12.
                holder.amount.setText("+" + StringUtil.formatFloatGrouped(entity.reward + entity.cardMoney, 2));
                holder.cardMoneyText.setVisibility(View.VISIBLE);
                holder.cardMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.cardMoneyLayout.setVisibility(View.GONE);
                holder.cardMoneyText.setVisibility(View.GONE);
            }
            holder.claimText.setVisibility(View.VISIBLE);
            holder.claimedText.setVisibility(View.GONE);
        }
        // stepType 0, 1 and 2 give the gold, silver and bronze labels; any other value gives the
        // task label.
        switch (entity.stepType) {
            case 0:
                tagText = " 金牌  " + entity.describle;
                break;
            case 1:
                tagText = " 银牌  " + entity.describle;
                break;
            case 2:
                tagText = " 铜牌  " + entity.describle;
                break;
            default:
                tagText = " 任务  " + entity.describle;
                break;
        }
        // Characters 0 to 3 cover the leading space and the two-character label, which
        // setCenterImage decorates with the gold icon whatever the step type.
        SpannableString text = StringUtil.setCenterImage(activity, tagText, 0, 3, R.mipmap.icon_task_dialog_gold, 0, 0);
        holder.title.setText(text);
        // The listener is reset on each bind and captures this row's entity, so a tap reports the
        // entity shown; claimed rows ignore taps.
        holder.rewardClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.status == 0) {
                    listener.onCplRewardLoaded(entity);
                }
            }
        });

        holder.subsidyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canReceive starts true, so a subsidy with an empty rule list counts as ready.
                boolean canReceive = true;
                if (subsidy == null) return;
                // Nothing happens once the subsidy is already received. Otherwise, every rule
                // detail must read "已完成" (completed) before a claim.
                if (subsidy != null && subsidy.isReceive == 0) {
                    for (SubsidyRules rule : subsidy.subsidyRules) {
                        if (!rule.detail.equals("已完成")) {
                            canReceive = false;
                            break;
                        }
                    }
                    if (canReceive) {
                        // A subsidy claim reaches the same callback as a step claim, with null in
                        // place of an entity.
                        listener.onCplRewardLoaded(null);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, "满足图中所示的要求后才可领取福利哦～");
                    }
                }
            }
        });

        // The block is filled only when at least one rule exists. The texts and button state are
        // set on every such row, and then every row except the matching one hides the block.
        if (subsidy != null && subsidy.subsidyRules != null && subsidy.subsidyRules.size() > 0) {
            RichTextHelper.setRichTextWithJump(activity, holder.subsidyTitle, subsidy.title);
            // The hint carries the rule count, so three rules give "完成以下3个即可领取：".
            holder.subsidyHint.setText("完成以下"+ subsidy.subsidyRules.size() +"个即可领取：");
            // An isReceive of 0 means not yet received: the button offers the claim and stays
            // unselected. Any other value shows it selected as received.
            if (subsidy.isReceive == 0) {
                holder.subsidyButton.setText("领取福利");
                holder.subsidyButton.setSelected(false);
            } else {
                holder.subsidyButton.setText("已领取");
                holder.subsidyButton.setSelected(true);
            }
            if (type == 1) {
                // experienceIndex is one-based while pos is zero-based, so an experienceIndex of 3
                // shows the block on the row with pos 2.
                if (entity.pos == subsidy.experienceIndex - 1) {
                    showRewardRules(holder);
                } else {
                    // Rows that are not chosen hide the block, undoing a VISIBLE left by an
                    // earlier bind of this holder.
                    holder.subsidyLayout.setVisibility(View.GONE);
                }
            } else if (type == 3) {
                // this list type never shows the subsidy block
                holder.subsidyLayout.setVisibility(View.GONE);
            } else {
                // Every list type other than 1 and 3 matches rechargeIndex, with the same
                // one-based offset.
                if (entity.pos == subsidy.rechargeIndex - 1) {
                    showRewardRules(holder);
                } else {
                    holder.subsidyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.subsidyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a type 21 row like bindRewardHolder, but adds extra to the amount and fills the
     * breakdown row.
     */
    private void bindExtraHolder(ExtraRewardViewHolder holder, int position) {
        TaskCplRewardEntity entity = items.get(position);

        holder.indexText.setText(entity.pos + 1 + "");
        // The amount includes extra, so a reward of 5 plus an extra of 1 shows 6. The unclaimed
        // card-money branch below replaces it with reward + cardMoney.
        holder.amount.setText("+" + StringUtil.formatFloatGrouped(entity.reward + entity.extra, 2));
        if (entity.status != 0) {
            holder.doneMark.setVisibility(View.VISIBLE);
            holder.cardMoneyLayout.setVisibility(View.GONE);
            holder.cardMoneyText.setVisibility(View.GONE);
            holder.claimText.setVisibility(View.GONE);
            holder.claimedText.setVisibility(View.VISIBLE);
        } else {
            holder.doneMark.setVisibility(View.GONE);
            if (entity.cardMoney > 0) {
                holder.cardMoneyText.setText("奖励卡已+" + entity.cardMoney);
                holder.amount.setText("+" + StringUtil.formatFloatGrouped(entity.reward + entity.cardMoney, 2));
                holder.cardMoneyText.setVisibility(View.VISIBLE);
                holder.cardMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.cardMoneyLayout.setVisibility(View.GONE);
                holder.cardMoneyText.setVisibility(View.GONE);
            }
            holder.claimText.setVisibility(View.VISIBLE);
            holder.claimedText.setVisibility(View.GONE);
        }
        switch (entity.stepType) {
            case 0:
                tagText = " 金牌  " + entity.describle;
                break;
            case 1:
                tagText = " 银牌  " + entity.describle;
                break;
            case 2:
                tagText = " 铜牌  " + entity.describle;
                break;
            default:
                tagText = " 任务  " + entity.describle;
                break;
        }
        SpannableString text = StringUtil.setCenterImage(activity, tagText, 0, 3, R.mipmap.icon_task_dialog_gold, 0, 0);
        holder.title.setText(text);
        holder.rewardClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.status == 0) {
                    listener.onCplRewardLoaded(entity);
                }
            }
        });

        holder.subsidyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canReceive = true;
                if (subsidy == null) return;
                if (subsidy != null && subsidy.isReceive == 0) {
                    for (SubsidyRules rule : subsidy.subsidyRules) {
                        if (!rule.detail.equals("已完成")) {
                            canReceive = false;
                            break;
                        }
                    }
                    if (canReceive) {
                        listener.onCplRewardLoaded(null);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, "满足图中所示的要求后才可领取福利哦～");
                    }
                }
            }
        });

        if (subsidy != null && subsidy.subsidyRules != null && subsidy.subsidyRules.size() > 0) {
            RichTextHelper.setRichTextWithJump(activity, holder.subsidyTitle, subsidy.title);
            holder.subsidyHint.setText("完成以下"+ subsidy.subsidyRules.size() +"个即可领取：");
            if (subsidy.isReceive == 0) {
                holder.subsidyButton.setText("领取福利");
                holder.subsidyButton.setSelected(false);
            } else {
                holder.subsidyButton.setText("已领取");
                holder.subsidyButton.setSelected(true);
            }
            // Here every type other than 1, type 3 included, matches rechargeIndex.
            if (type == 1) {
                if (entity.pos == subsidy.experienceIndex - 1) {
                    showExtraRules(holder);
                } else {
                    holder.subsidyLayout.setVisibility(View.GONE);
                }
            } else {
                if (entity.pos == subsidy.rechargeIndex - 1) {
                    showExtraRules(holder);
                } else {
                    holder.subsidyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.subsidyLayout.setVisibility(View.GONE);
        }

        // The breakdown uses plain string conversion rather than the grouped two-place formatting
        // of amount. With no extra, the row turns INVISIBLE rather than GONE, so it keeps its
        // height.
        if (entity.extra > 0) {
            holder.totalText.setText("" +  (entity.reward + entity.extra) + "元");
            holder.rewardText.setText("" +  entity.reward + "元");
            holder.extraText.setText("" +  entity.extra + "元");
            holder.extraLayout.setVisibility(View.VISIBLE);
        } else {
            holder.extraLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the subsidy block and rebuilds its rule rows from the shared subsidy. Callers have
     * already checked that subsidy and its rule list are non-null.
     */
    private void showRewardRules(RewardViewHolder holder) {
        holder.subsidyLayout.setVisibility(View.VISIBLE);
        // A recycled holder may still hold rows from an earlier bind, and removing them keeps rows
        // from piling up.
        if (holder.rulesContainer.getChildCount() > 0) {
            holder.rulesContainer.removeAllViews();
        }
        for (int i = 0; i < subsidy.subsidyRules.size(); i++) {
            // The row is inflated without a parent, so its root layout_ attributes are not
            // applied; addView gives it the container's default layout params.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_subsidy_rule_item, null);
            SimpleDraweeView icon = itemView.findViewById(R.id.iv_rule);
            ImageLoader2.load(icon, Uri.parse(subsidy.subsidyRules.get(i).icon));
            TextView desc = itemView.findViewById(R.id.tv_rule_desc);
            desc.setText(subsidy.subsidyRules.get(i).desc);
            TextView detail = itemView.findViewById(R.id.tv_content);
            detail.setText(subsidy.subsidyRules.get(i).detail);
            // Adding at index i keeps the rows in the rule list's order.
            holder.rulesContainer.addView(itemView, i);
        }
    }
    /**
     * Same steps as showRewardRules, for the extra holder, which is a separate class with no
     * shared type.
     */
    private void showExtraRules(ExtraRewardViewHolder holder) {
        holder.subsidyLayout.setVisibility(View.VISIBLE);
        if (holder.rulesContainer.getChildCount() > 0) {
            holder.rulesContainer.removeAllViews();
        }
        for (int i = 0; i < subsidy.subsidyRules.size(); i++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_subsidy_rule_item, null);
            SimpleDraweeView icon = itemView.findViewById(R.id.iv_rule);
            ImageLoader2.load(icon, Uri.parse(subsidy.subsidyRules.get(i).icon));
            TextView desc = itemView.findViewById(R.id.tv_rule_desc);
            desc.setText(subsidy.subsidyRules.get(i).desc);
            TextView detail = itemView.findViewById(R.id.tv_content);
            detail.setText(subsidy.subsidyRules.get(i).detail);
            holder.rulesContainer.addView(itemView, i);
        }
    }

    /**
     * Holder for view type 0; its fields are filled once by initRewardViews.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private View rewardClickArea;
        private  TextView title;
        private TextView amount;
        private TextView claimText;
        private TextView claimedText;
        private TextView indexText;
        private TextView hintText;
        private View doneMark;
        private TextView cardMoneyText;
        private LinearLayout cardMoneyLayout;
        private LinearLayout subsidyLayout;
        private LinearLayout rulesContainer;
        private TextView subsidyButton;
        private LinearLayout bannerLayout;
        private TextView subsidyTitle;
        private TextView subsidyHint;

        public RewardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 21: the type 0 views plus the base/extra breakdown, filled by
     * initExtraViews.
     */
    public class ExtraRewardViewHolder extends RecyclerView.ViewHolder {
        private View rewardClickArea;
        private  TextView title;
        private TextView amount;
        private TextView claimText;
        private TextView claimedText;
        private TextView indexText;
        private TextView hintText;
        private View doneMark;
        private TextView cardMoneyText;
        private LinearLayout cardMoneyLayout;
        private LinearLayout subsidyLayout;
        private LinearLayout rulesContainer;
        private TextView subsidyButton;
        private LinearLayout bannerLayout;
        private TextView subsidyTitle;
        private TextView subsidyHint;
        private LinearLayout extraLayout;
        private TextView totalText;
        private TextView rewardText;
        private TextView extraText;

        public ExtraRewardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks the first row whose stepId matches as claimed and rebinds only that row, which then
     * hides the claim text and shows the done mark. A stepId with no match changes nothing.
     */
    public void markReceived(TaskCplRewardEntity entity) {
        for (int i = 0; i < items.size(); i++) {
            TaskCplRewardEntity et = items.get(i);
            if (et.stepId == entity.stepId) {
                et.status = 1;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Only stores the subsidy; rows already bound keep their old subsidy block until the caller
     * refreshes them.
     */
    public void setSubsidy(SubsidyEntity subsidy) {
        this.subsidy = subsidy;
    }
}
