/*
 * Builds the rows of a task-answer list from TaskUploadStepEntity items in two layouts.
 * onCreateViewHolder picks a holder from the view type, and onBindViewHolder hands the item at
 * that position to the holder's bindData. Both holders fill a header with the date, reward, medal
 * tag and a status label coloured per status. Data3ViewHolder can also add one question panel
 * below the header: a choice list, or a text box with an optional picture. Taps and edit focus go
 * out through the single OnClickListener set with setOnClick, and can land before any listener is
 * set.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.widget.recyclerpager.BaseVH;

/**
 * Data comes from the inherited mDatas list and views from the inherited mLayoutInflater and
 * mActivity. This class only adds two holder kinds and the question-panel wiring on top of them.
 */
public class TaskAnswerAdapter extends BaseRcAdapter<TaskUploadStepEntity> {

    /**
     * May stay null. Every use checks for null first, so with no listener set, taps on options and
     * on the submit button do nothing.
     */
    private OnClickListener mOnClickListener;
    /**
     * Letter prefixes for choice options, indexed by option position. Option 0 gets "A. " and
     * option 8 gets "I. ", so a question can show at most nine options before the index runs past
     * the array.
     */
    private String[] strTag = {
            "A. ",
            "B. ",
            "C. ",
            "D. ",
            "E. ",
            "F. ",
            "G. ",
            "H. ",
            "I. ",
    };

    /**
     * Replaces any earlier listener. Click handlers read this field when the tap happens, not when
     * the row was bound, so setting it after binding still takes effect.
     */
    public void setOnClick(OnClickListener onClick) {
        this.mOnClickListener = onClick;
    }

    /**
     * Callbacks from rows to the screen that hosts the list.
     */
    public interface OnClickListener {
        /**
         * For a choice question, path is the tapped option text. For a text question, it is the
         * trimmed text typed in the box. Both ids come from the row's taskAnswerEntity.
         */
        void click(String path, int stepDetailId, int questionId);

        // 输入框获得焦点时回调
        void onFocusChangeEdit(View v);
    }

    /**
     * Passes the activity up to the base adapter, which supplies mActivity and mLayoutInflater to
     * the holders here.
     */
    public TaskAnswerAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Only view types 0 and 12 get holders from this class. Any other type goes to the base
     * adapter, so new row kinds must be added here and in onBindViewHolder together.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 uses the item3 layout with the header-only holder.
        if (viewType == 0) {
            view = mLayoutInflater.inflate(R.layout.item_task_answer_photo_item3, parent, false);
            return new DataViewHolder(view);
        } else if (viewType == 12) {
            view = mLayoutInflater.inflate(R.layout.item_task_answer_photo_item, parent, false);
            return new Data3ViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Chooses the bind path by holder class, not by view type. That stays right as long as
     * onCreateViewHolder maps each type to a single holder class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holders take the raw item and cast it inside bindData. A null item in mDatas is
        // skipped there and leaves the recycled row showing its old content.
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(mDatas.get(position), position);
        } else if (holder instanceof Data3ViewHolder) {
            ((Data3ViewHolder) holder).bindData(mDatas.get(position), position);
        } else {
            // Rows made by the base adapter are bound by it as well.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Header-only row. It shows date, reward, medal tag and finish status, and does not read the
     * question fields beyond the index in status 3.
     */
    public class DataViewHolder extends BaseVH {
        private TextView tvYuan, tvDate, tvPrize, tvPrize1, tvFinishStatus, tvTag, tvCard;
        private LinearLayout layoutCard;
        /**
         * The last item bound. It is kept so later code in the holder refers to the current row's
         * data.
         */
        private TaskUploadStepEntity entity;
        private View viewTop;

        /**
         * Looks up every view once here, so bindData only sets values on cached references.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            tvYuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvPrize = (TextView) itemView.findViewById(R.id.tv_prize);
            tvPrize1 = (TextView) itemView.findViewById(R.id.tv_prize1);
            tvFinishStatus = (TextView) itemView.findViewById(R.id.tv_finish_status);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);

            layoutCard = (LinearLayout) itemView.findViewById(R.id.layout_card);
            tvCard = (TextView) itemView.findViewById(R.id.tv_card);
            viewTop = itemView.findViewById(R.id.view_top);
        }

        /**
         * Empty on purpose for this row. Taps on the row do nothing here.
         */
        @Override
        public void onClick(View v) {
        }


        /**
         * Holders are reused, so each branch sets the colour of every header view again. A status
         * branch that skipped one would leave the colour from the row that used this holder
         * before.
         */
        @Override
        public void bindData(Object item, int position) {
            if (item != null) {
                // Unchecked cast. The adapter is typed to TaskUploadStepEntity, so any other
                // object here throws ClassCastException.
                entity = (TaskUploadStepEntity) item;
                tvDate.setText(entity.stepTime);// 日期

                // Shows the base reward at first. Status 3 below replaces it with reward plus card
                // money. The second prize view is always hidden in this row.
                tvPrize.setText("" + entity.reward);
                tvPrize1.setVisibility(View.GONE);
                // 金银铜牌
                switch (entity.stepType) {
                    case 0:
                        tvTag.setText("金牌");
                        break;
                    case 1:
                        tvTag.setText("银牌");
                        break;
                    case 2:
                        tvTag.setText("铜牌");
                        break;

                    default:
                        break;
                }

                // Hide the card line and top spacer by default. Only status 3 with card money
                // above zero shows them again, so recycled rows never keep an old card line.
                layoutCard.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);
                //任务完成状态(-1失败,0失效,1完成,2待完成)
                switch (entity.status) {
                    // Status 3 gets the black style and shows card money folded into the prize.
                    // The switch also has branches for -1, 0, 1 and 2, and any other value goes to
                    // default.
                    case 3:
                        // The card line shows only for a positive amount. Zero or negative keeps
                        // it hidden.
                        if (entity.cardMoney > 0) {// 卡奖励
                            layoutCard.setVisibility(View.VISIBLE);
                            // The label means "reward card added +", followed by the amount as
                            // formatted by StringUtil.splitNumber with argument 1.
                            tvCard.setText("奖励卡已+" + StringUtil.splitNumber(entity.cardMoney, 1));
                            viewTop.setVisibility(View.VISIBLE);
                        } else {
                            layoutCard.setVisibility(View.GONE);
                            viewTop.setVisibility(View.GONE);
                        }
                        // The brackets make this a numeric sum before it is joined to the empty
                        // string. With reward 5 and cardMoney 2 as integers, the text is "7", not
                        // "52".
                        tvPrize.setText("" + (entity.reward+entity.cardMoney));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.black));

                        // With a question attached, the label shows its index as "(question
                        // thisNo/sumNO)", for example " (第3/10题)". Without one it shows the text
                        // for "today's task".
                        if (entity.taskAnswerEntity != null) {
                            String title = " (第" + entity.taskAnswerEntity.thisNo + "/"
                                    + entity.taskAnswerEntity.sumNO + "题)";
                            tvFinishStatus.setText(title);
                        } else {
                            tvFinishStatus.setText("今日任务");
                        }
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.black));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));
                        break;
                    // Failed (-1), expired (0) and pending (2) all use grey 999999 for the text
                    // and the grey tag shape. They differ only in the status wording.
                    case -1:// 失败
                        tvFinishStatus.setText(" (已失败)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                    case 0:// 已失效
                        tvFinishStatus.setText(" (已失效)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                    // Completed uses the same black style as status 3, but keeps the plain reward
                    // and shows no question index.
                    case 1:// 已完成
                        tvFinishStatus.setText(" (已完成)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.black));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));
                        break;
                    case 2:// 待完成
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvFinishStatus.setText(" (待完成)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;

                    // Any status value not listed above shows the "expired" wording, in grey like
                    // the expired case.
                    default:
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvFinishStatus.setText(" (已失效)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                }
            }
        }


    }

    /**
     * Row that may show a question panel. It sets the same header as DataViewHolder, then fills
     * the container "layout" with a panel chosen by taskAnswerEntity.requrieType.
     */
    public class Data3ViewHolder extends BaseVH {
        private TextView tvDate, tvPrize, tvPrize1, tvFinishStatus, tvYuan;//title时间，奖金1，2，完成状态
        private LinearLayout layout, llPrize;
        private TextView tvTag, tvCard;
        private LinearLayout layoutCard;
        /**
         * Read by the click, copy and focus listeners when the event fires. A tap therefore acts
         * on whatever entity this holder last bound, which keeps it right after the holder is
         * recycled.
         */
        private TaskUploadStepEntity entity;
        private View viewTop;

        /**
         * Only header and container views are found here. The panel views are found again on each
         * bind, because the panel is inflated new every time.
         */
        public Data3ViewHolder(View itemView) {
            super(itemView);
            tvYuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvPrize = (TextView) itemView.findViewById(R.id.tv_prize);
            tvPrize1 = (TextView) itemView.findViewById(R.id.tv_prize1);
            tvFinishStatus = (TextView) itemView.findViewById(R.id.tv_finish_status);

            llPrize = (LinearLayout) itemView.findViewById(R.id.ll_prize);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);

            layoutCard = (LinearLayout) itemView.findViewById(R.id.layout_card);
            tvCard = (TextView) itemView.findViewById(R.id.tv_card);
            viewTop = itemView.findViewById(R.id.view_top);
        }

        @Override
        public void onClick(View v) {
        }


        /**
         * Order matters. The header and status colours are set first, then the question block may
         * override the prize colours and the text size. The panel is then rebuilt from scratch.
         */
        @Override
        public void bindData(Object item, int position) {
            if (item != null) {
                entity = (TaskUploadStepEntity) item;
                tvDate.setText(entity.stepTime);// 日期

                // llPrize is shown again on every bind because question type 7 hides it. Without
                // this, a recycled row would keep the prize hidden.
                tvPrize.setText("" + entity.reward);
                tvPrize1.setVisibility(View.GONE);
                llPrize.setVisibility(View.VISIBLE);

                // Card line and spacer reset to hidden before the status switch, as in
                // DataViewHolder.
                layoutCard.setVisibility(View.GONE);
                viewTop.setVisibility(View.GONE);

                // 金银铜牌
                switch (entity.stepType) {
                    case 0:
                        tvTag.setText("金牌");
                        break;
                    case 1:
                        tvTag.setText("银牌");
                        break;
                    case 2:
                        tvTag.setText("铜牌");
                        break;

                    default:
                        break;
                }

                //任务完成状态(-1失败,0失效,1完成,2待完成)
                switch (entity.status) {
                    // Same status handling as DataViewHolder, except the "today's task" text here
                    // is wrapped in parentheses.
                    case 3:
                        if (entity.cardMoney > 0) {// 卡奖励
                            layoutCard.setVisibility(View.VISIBLE);
                            tvCard.setText("奖励卡已+" + StringUtil.splitNumber(entity.cardMoney, 1));
                            viewTop.setVisibility(View.VISIBLE);
                        } else {
                            layoutCard.setVisibility(View.GONE);
                            viewTop.setVisibility(View.GONE);
                        }
                        // Numeric sum, as in the other holder. Reward 5 plus cardMoney 2 shows
                        // "7".
                        tvPrize.setText("" + (entity.reward+entity.cardMoney));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.black));

                        if (entity.taskAnswerEntity != null) {
                            tvFinishStatus.setText(" (第" + entity.taskAnswerEntity.thisNo + "/"
                                    + entity.taskAnswerEntity.sumNO + "题)");
                        } else {
                            tvFinishStatus.setText(" (今日任务)");
                        }
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.black));

                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));
                        break;
                    // In this holder each grey or black branch sets the tag style first, then the
                    // texts. The result per status matches DataViewHolder.
                    case -1:// 失败
                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvFinishStatus.setText(" (已失败)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                    case 0:// 已失效
                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvFinishStatus.setText(" (已失效)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                    case 1:// 已完成
                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));

                        tvFinishStatus.setText(" (已完成)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.black));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.black));
                        break;
                    case 2:// 待完成
                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvFinishStatus.setText(" (待完成)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;

                    // Unknown status values show the "expired" wording in grey, as in
                    // DataViewHolder.
                    default:
                        tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        tvFinishStatus.setText(" (已失效)");
                        tvFinishStatus.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvDate.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        tvYuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                        break;
                }

                // A question is attached. The prize goes black whatever the status chose above,
                // and the header becomes larger and bold.
                if (entity.taskAnswerEntity != null) {
                    // Overrides the grey the status switch may have set, so a question row always
                    // shows its prize in black.
                    tvPrize1.setTextColor(mActivity.getResources().getColor(R.color.black));
                    tvPrize.setTextColor(mActivity.getResources().getColor(R.color.black));

                    // 清空布局
                    layout.removeAllViews();

                    // Date at 15sp bold and status at 14sp. Fake bold is turned on for both, so
                    // the status looks bold even with the NORMAL typeface. The no-question branch
                    // below undoes all of this.
                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvFinishStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvFinishStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvDate.getPaint().setFakeBoldText(true);
                    tvFinishStatus.getPaint().setFakeBoldText(true);

                    // Shown here and hidden in the no-question branch, so a recycled row matches
                    // its current data.
                    layout.setVisibility(View.VISIBLE);

                    // Stays null for any requrieType other than 5, 6 or 7. In that case the
                    // container is cleared and shown but gets no panel.
                    View itemView = null;
                    switch (entity.taskAnswerEntity.requrieType) {
                        // Multiple choice. One child view is added per entry of qOptions into the
                        // ll_add_answer list inside the panel.
                        case 5://5选择答案
                            // Inflated with a null parent, so the root's layout_ attributes in the
                            // XML are not applied when it is later added to the container.
                            itemView = mLayoutInflater.inflate(R.layout.item_task_answer_choice, null);
                            llAdd2 = (LinearLayout) itemView.findViewById(R.id.ll_add_answer);
                            tvDes2 = (TextView) itemView.findViewById(R.id.tv_des);
                            tvStatus2 = (TextView) itemView.findViewById(R.id.tv_status);

                            tvDes2.setText(entity.taskAnswerEntity.qTitle);
                            // The tv_status view shows only when isError is set. Its text comes
                            // from the layout.
                            if (entity.taskAnswerEntity.isError) {
                                tvStatus2.setVisibility(View.VISIBLE);
                            } else {
                                tvStatus2.setVisibility(View.GONE);
                            }

                            // qOptions must not be null, or this loop throws. An empty array gives
                            // a panel with a title and no options.
                            for (int i = 0; i < entity.taskAnswerEntity.qOptions.length; i++) {
                                View itemChoiceView = mLayoutInflater.inflate(R.layout.item_task_answer_choice_item, null);
                                tvTimu2 = (TextView) itemChoiceView.findViewById(R.id.tv_timu);
                                img2 = (ImageView) itemChoiceView.findViewById(R.id.img_select);
                                // The marker image shows only when isError is set and isClickName
                                // equals this option's text. It is then marked not selected. Every
                                // other option hides it.
                                if (entity.taskAnswerEntity.isError) {
                                    if (StringUtil.isNotEmpty(entity.taskAnswerEntity.isClickName)) {
                                        if (entity.taskAnswerEntity.isClickName.equals(entity.taskAnswerEntity.qOptions[i])) {
                                            img2.setVisibility(View.VISIBLE);
                                            img2.setSelected(false);
                                        } else {
                                            img2.setVisibility(View.GONE);
                                        }
                                    } else {
                                        img2.setVisibility(View.GONE);
                                    }

                                } else {
                                    img2.setVisibility(View.GONE);
                                }


                                root2 = (LinearLayout) itemChoiceView.findViewById(R.id.root);
                                // Example: option index 2 with text "Paris" shows "C. Paris". An
                                // index of 9 or more would run past strTag.
                                tvTimu2.setText(strTag[i] + entity.taskAnswerEntity.qOptions[i]);
                                // Copies the loop index into a final local so the click handler
                                // can read the option it was made for.
                                final int finalI = i;
                                root2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String path;
                                        // The option text itself is sent as the answer. An empty
                                        // option text sends nothing, and so does a missing
                                        // listener.
                                        path = entity.taskAnswerEntity.qOptions[finalI];
                                        if (mOnClickListener != null && StringUtil.isNotEmpty(path)) {
                                            mOnClickListener.click(path, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                        }
                                    }
                                });
                                // Each option view is added in array order, so the letters A, B,
                                // C… match the order on screen.
                                llAdd2.addView(itemChoiceView);
                            }

                            break;
                        // Text answer with an optional picture and optional copyable text. The
                        // answer is sent when the submit view is tapped.
                        case 6://图片和文本上传
                            itemView = mLayoutInflater.inflate(R.layout.item_task_answer_photo, null);

                            tvDes1 = (TextView) itemView.findViewById(R.id.tv_des);

                            llCopy = (LinearLayout) itemView.findViewById(R.id.ll_copy);
                            tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
                            tvPut1 = (TextView) itemView.findViewById(R.id.tv_put);

                            img1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_face);
                            edit1 = (EditText) itemView.findViewById(R.id.edit);
                            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
                            tvStatus1 = (TextView) itemView.findViewById(R.id.tv_status);

                            // 内容复制
                            if (StringUtil.isNotEmpty(entity.taskAnswerEntity.copyContent)) {
                                // The copy block shows only when copyContent is non-empty. A tap
                                // copies it to the clipboard and shows a toast meaning "copied to
                                // clipboard".
                                llCopy.setVisibility(View.VISIBLE);
                                tvCopy.setText(entity.taskAnswerEntity.copyContent);

                                tvCopy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SystemUtil.copy(entity.taskAnswerEntity.copyContent, mActivity);
                                        MiscUtil.toastShortShow(mActivity, "已复制到剪贴板");
                                    }
                                });
                            } else {
                                llCopy.setVisibility(View.GONE);
                            }

                            // Picture width is the screen width minus 220dp, and height is
                            // width*240/135 with integer division. On a 1080px screen at density
                            // 3, 220dp is 660px, so the width is 420 and the height is 100800/135
                            // = 746.
                            int widthImg = SystemUtil.getScreenWidthPx(mActivity) - SystemUtil.dp2px(mActivity, 220);
                            SystemUtil.setViewSizePx(mActivity, img1, widthImg, widthImg * 240 / 135);

                            // Submit reads the box when tapped. A non-empty trimmed text goes to
                            // click with the question ids. Empty or all-space input shows a toast
                            // meaning "please enter an answer".
                            tvPut1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 回调给父类
                                    if (mOnClickListener != null) {
                                        // Reads the edit1 field, which each bind reassigns to the
                                        // newest panel's box. This is the box for the row as
                                        // currently bound.
                                        String content = edit1.getText().toString().trim();
                                        if (StringUtil.isNotEmpty(content)) {
                                            mOnClickListener.click(content, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                        } else {
                                            MiscUtil.toastShortShow(mActivity, "请输入答案");
                                        }
                                    }
                                }
                            });

                            //开放图片浏览
                            img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the picture screen with qPic, even if qPic is empty
                                    // and the image is hidden.
                                    GotoManager.toAnswerPhotoActivity(mActivity, entity.taskAnswerEntity.qPic);
                                }
                            });

                            tvDes1.setText(entity.taskAnswerEntity.qTitle);

                            // A parsed Uri is loaded only for a non-empty qPic. Otherwise the
                            // image view is hidden, so no empty string reaches Uri.parse.
                            if (StringUtil.isNotEmpty(entity.taskAnswerEntity.qPic)) {
                                img1.setVisibility(View.VISIBLE);
                                ImageShowder.show(img1, Uri.parse(entity.taskAnswerEntity.qPic));
                            } else {
                                img1.setVisibility(View.GONE);
                            }

                            // The error line shows only when the entity's isError flag is set.
                            if (entity.taskAnswerEntity.isError) {
                                tvStatus1.setVisibility(View.VISIBLE);
                            } else {
                                tvStatus1.setVisibility(View.GONE);
                            }

                            // 输入框获取焦点调用
                            edit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    // Reports only gaining focus, not losing it. This lets the
                                    // host react, for example by scrolling the row into view.
                                    if (hasFocus && mOnClickListener != null) {
                                        mOnClickListener.onFocusChangeEdit(v);
                                    }
                                }
                            });
                            break;
                        // Same panel layout and submit rule as type 6, but the prize row is
                        // hidden. Also unlike type 6, no picture-tap or focus listener is
                        // attached, and llEdit is not looked up.
                        case 7:
                            // Restored by the llPrize reset near the top of bindData on the next
                            // bind of this holder.
                            llPrize.setVisibility(View.GONE);
                            itemView = mLayoutInflater.inflate(R.layout.item_task_answer_photo, null);

                            llCopy = (LinearLayout) itemView.findViewById(R.id.ll_copy);
                            tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);

                            tvDes1 = (TextView) itemView.findViewById(R.id.tv_des);
                            tvPut1 = (TextView) itemView.findViewById(R.id.tv_put);

                            img1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_face);
                            edit1 = (EditText) itemView.findViewById(R.id.edit);
                            tvStatus1 = (TextView) itemView.findViewById(R.id.tv_status);

                            // 内容复制
                            if (StringUtil.isNotEmpty(entity.taskAnswerEntity.copyContent)) {
                                llCopy.setVisibility(View.VISIBLE);
                                tvCopy.setText(entity.taskAnswerEntity.copyContent);

                                tvCopy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SystemUtil.copy(entity.taskAnswerEntity.copyContent, mActivity);
                                        MiscUtil.toastShortShow(mActivity, "已复制到剪贴板");
                                    }
                                });
                            } else {
                                llCopy.setVisibility(View.GONE);
                            }

                            // Reuses the widthImg local declared in case 6. Java switch cases
                            // share one scope, so a second declaration would not compile. The
                            // sizing is the same: width*240/135.
                            widthImg = SystemUtil.getScreenWidthPx(mActivity) - SystemUtil.dp2px(mActivity, 220);
                            SystemUtil.setViewSizePx(mActivity, img1, widthImg, widthImg * 240 / 135);

                            tvPut1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 回调给父类
                                    if (mOnClickListener != null) {
                                        String content = edit1.getText().toString().trim();
                                        if (StringUtil.isNotEmpty(content)) {
                                            mOnClickListener.click(content, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                        } else {
                                            MiscUtil.toastShortShow(mActivity, "请输入答案");
                                        }
                                    }
                                }
                            });

                            tvDes1.setText(entity.taskAnswerEntity.qTitle);

                            if (StringUtil.isNotEmpty(entity.taskAnswerEntity.qPic)) {
                                img1.setVisibility(View.VISIBLE);
                                ImageShowder.show(img1, Uri.parse(entity.taskAnswerEntity.qPic));
                            } else {
                                img1.setVisibility(View.GONE);
                            }

                            if (entity.taskAnswerEntity.isError) {
                                tvStatus1.setVisibility(View.VISIBLE);
                            } else {
                                tvStatus1.setVisibility(View.GONE);
                            }
                            break;
                    }

                    // Adds the panel only when a known requrieType produced one.
                    if (itemView != null) {
                        layout.addView(itemView);
                    }
                } else {
                    // No question. The header goes back to 15sp, normal weight and no fake bold,
                    // and the container is hidden, so a recycled question row does not keep its
                    // larger bold look.
                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvFinishStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvFinishStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvDate.getPaint().setFakeBoldText(false);
                    tvFinishStatus.getPaint().setFakeBoldText(false);
                    layout.setVisibility(View.GONE);
                }
            }
        }

        //题目-输入框带图
        private SimpleDraweeView img1;
        /**
         * Panel view references, reassigned from the freshly inflated panel on every bind.
         * Listeners that read them, such as submit reading edit1, use the views from the latest
         * bind.
         */
        private TextView tvDes1, tvPut1, tvStatus1;
        /**
         * llAdd2 is the list the choice options are added to. llCopy wraps the copyable-text
         * block.
         */
        private LinearLayout llAdd2, llCopy;
        private LinearLayout llEdit;
        /**
         * tvTimu2 holds the text of the last option view inflated in the choice loop. tvDes2 and
         * tvStatus2 are the choice panel's title and error line.
         */
        private TextView tvCopy, tvTimu2, tvDes2, tvStatus2;
        private EditText edit1;
        private ImageView img2;

        /**
         * Clickable root of the last option view built. Each option's listener is set during the
         * loop, so later reassignments of this field do not change earlier options.
         */
        private LinearLayout root2;
    }

}
