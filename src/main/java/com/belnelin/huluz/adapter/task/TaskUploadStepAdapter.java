/*
 * Binds a list of task steps into RecyclerView rows, each showing a step's time, reward, medal
 * type and status, with colours and texts picked from the step's status code. View type 0 builds a
 * compact row, and view type 12 builds a detail row that can also embed one question: a
 * single-choice list, or a text answer box with optional copyable text and picture. Both holders
 * use the adapter's activity, inflater and item list, and the single-choice panel also uses
 * labels. Answers and answer-field focus leave the detail row through the AnswerSubmitListener
 * given to setAnswerListener. sizePicture scales a question picture from its demo dimensions
 * before loading it.
 */
package com.belnelin.huluz.adapter.task;

import android.annotation.SuppressLint;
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
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskUploadStepAdapter extends EntityAdapter<TaskUploadStepEntity> {

    /**
     * Receives answer submissions and focus events from detail rows; the text-answer submit button
     * and the focus handler check it for null and then do nothing.
     */
    private AnswerSubmitListener answerListener; // 答案回调

    /**
     * Click handlers read this field when the click happens, not when the row is bound, so
     * replacing the listener takes effect without rebinding.
     */
    public void setAnswerListener(AnswerSubmitListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * The activity goes to the parent adapter; the holders later use the inherited activity for
     * colours, clipboard, toasts and navigation.
     */
    public TaskUploadStepAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Dispatches on the holder's runtime class rather than on the view type, passing
     * items.get(position) and the position; holders of any other class fall through to the parent
     * adapter's own binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SimpleStepViewHolder) {
            SimpleStepViewHolder viewHolder = (SimpleStepViewHolder) holder;
            viewHolder.bindStep(items.get(position), position);
        } else if (holder instanceof DetailStepViewHolder) {
            DetailStepViewHolder viewHolder = (DetailStepViewHolder) holder;
            viewHolder.bindStep(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * View type 0 inflates the compact step row and 12 the detail row, both with attachToRoot
     * false so RecyclerView can attach them itself; every other type is left to the parent
     * adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_task_upload_step_adapter, parent, false);
            Logger.error("dddddddd", "aaaaaa");
            return new SimpleStepViewHolder(view);
        } else if (viewType == 12) {
            View view = inflater.inflate(R.layout.layout_task_upload_step_adapter_2, parent, false);
            Logger.error("dddddddd", "qqqqqqq");
            return new DetailStepViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Option prefixes indexed by option position in the single-choice panel: option 0 gets "A. ",
     * option 3 gets "D. "; the nine entries cover positions 0 through 8.
     */
    private String[] labels = new String[]{"A. ", "B. ", "C. ", "D. ", "E. ", "F. ", "G. ", "H. ", "I. "};

    /**
     * Compact row: header fields only, with no question panel; it shows question progress in the
     * status text but never the question itself.
     */
    public class SimpleStepViewHolder extends PagerViewHolder {

        private TextView titleView;

        private TextView timeText;
        private TextView rewardText;
        private TextView todayTag;
        private TextView statusText;
        private TextView typeText;
        private LinearLayout bonusLayout;//奖励卡
        private TextView bonusText;//奖励卡
        private View bonusDivider;//分割线

        private TaskUploadStepEntity stepEntity;

        /**
         * A null entity returns without touching any view, so a recycled row keeps its previous
         * content. Otherwise the order matters: today tag, time, base reward, medal text, bonus
         * reset, then the status switch, which may overwrite the reward text and the today-tag
         * selection set earlier.
         */
        public void bindStep(Object entity, int position) {
            if (entity != null) {
                stepEntity = (TaskUploadStepEntity) entity;
                // todayTaskDone 1 shows the tag and pre-selects it, and the status switch then
                // sets the final selection; e.g. status 0 with todayTaskDone 1 leaves the tag
                // visible but unselected.
                if (stepEntity.todayTaskDone == 1) {
                    todayTag.setVisibility(View.VISIBLE);
                    todayTag.setSelected(true);
                } else {
                    todayTag.setVisibility(View.GONE);
                }
                timeText.setText(stepEntity.stepTime);
                // Base reward with 2 passed as the digit count; status 3 later replaces this text
                // with reward plus cardMoney.
                rewardText.setText(String.format("%s", StringUtil.formatFloatGrouped(stepEntity.reward, 2)));
                // Only stepType 0, 1 and 2 set the medal text; any other value leaves typeText
                // with whatever text the view already held.
                switch (stepEntity.stepType) {
                    case 0:
                        typeText.setText("金牌");
                        break;
                    case 1:
                        typeText.setText("银牌");
                        break;
                    case 2:
                        typeText.setText("铜牌");
                        break;
                }

                // Hidden on every bind so that only status 3 with a positive cardMoney shows the
                // card; without this a recycled row could keep the card of an earlier step.
                bonusLayout.setVisibility(View.GONE);//奖励卡
                bonusDivider.setVisibility(View.GONE);
                // Status 0 is expired, 1 completed, 2 pending, 3 current and -1 failed. Any other
                // value is shown like expired. Completed and current use colour R.color.black and
                // background R.drawable.task_medal_bg_done. The rest use R.color.step_text_gray and
                // R.drawable.task_medal_bg_gray.
                switch (stepEntity.status) {
                    case 0: // 已失效

                        todayTag.setSelected(false);
                        statusText.setText(" (已失效)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    case 1: // 已完成

                        todayTag.setSelected(true);
                        statusText.setText(" (已完成)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.black));
                        timeText.setTextColor(activity.getResources().getColor(R.color.black));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.black));
                        titleView.setTextColor(activity.getResources().getColor(R.color.black));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_done);
                        typeText.setTextColor(activity.getResources().getColor(R.color.black));
                        break;
                    case 2: // 待完成

                        todayTag.setSelected(true);
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (待完成)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    case 3:

                        todayTag.setSelected(true);

                        // A positive cardMoney shows the card text with one digit requested, e.g.
                        // cardMoney 0.5 gives "奖励卡已+" followed by formatFloatGrouped(0.5, 1); zero
                        // or less hides card and divider.
                        if (stepEntity.cardMoney > 0) {
                            bonusLayout.setVisibility(View.VISIBLE);
                            bonusText.setText(String.format("奖励卡已+%s",
                                    StringUtil.formatFloatGrouped(stepEntity.cardMoney, 1)));
                            bonusDivider.setVisibility(View.VISIBLE);
                        } else {
                            bonusLayout.setVisibility(View.GONE);
                            bonusDivider.setVisibility(View.GONE);
                        }

                        // Replaces the base reward with the sum, e.g. reward 1.5 and cardMoney 0.5
                        // pass 2.0 to the formatter with two digits.
                        rewardText.setText(String.format("%s", StringUtil.formatFloatGrouped(
                                stepEntity.reward + stepEntity.cardMoney, 2)));

                        rewardText.setTextColor(activity.getResources().getColor(R.color.black));
                        // With a question attached the status shows its position, e.g. thisNo 2
                        // and sumNO 5 give " (第2/5题)"; without one it shows "今日任务", here with no
                        // leading space or brackets, unlike the detail row.
                        if (stepEntity.taskAnswerEntity != null) {
                            statusText.setText(" (第" + stepEntity.taskAnswerEntity.thisNo + "/" + stepEntity.taskAnswerEntity.sumNO + "题)");
                        } else {
                            statusText.setText("今日任务");
                        }
                        statusText.setTextColor(activity.getResources().getColor(R.color.black));
                        timeText.setTextColor(activity.getResources().getColor(R.color.black));
                        titleView.setTextColor(activity.getResources().getColor(R.color.black));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_done);
                        typeText.setTextColor(activity.getResources().getColor(R.color.black));
                        break;
                    case -1: // 已失败

                        todayTag.setSelected(false);
                        statusText.setText(" (已失败)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    default:

                        todayTag.setSelected(false);
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (已失效)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                }
            }
        }


        /**
         * Looks up every child view once; bindStep dereferences each of them without null checks,
         * so all of these ids must exist in layout_task_upload_step_adapter.
         */
        public SimpleStepViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            todayTag = (TextView) itemView.findViewById(R.id.tv_today);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);

            bonusLayout = (LinearLayout) itemView.findViewById(R.id.ll_bonus);//奖励卡
            bonusText = (TextView) itemView.findViewById(R.id.tv_bonus);//奖励卡
            bonusDivider = itemView.findViewById(R.id.view_bonus_divider);//分割线
        }

        /**
         * Clicks on the compact row do nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Detail row: the same header as the compact row, plus answerContainer, into which each bind
     * inflates a fresh question panel when the step carries a taskAnswerEntity.
     */
    public class DetailStepViewHolder extends PagerViewHolder {

        private TaskUploadStepEntity stepEntity;

        private TextView todayTag;
        private TextView titleView;
        private TextView timeText;
        private TextView rewardText;
        private TextView statusText;

        private LinearLayout rootLayout;
        private LinearLayout answerContainer;

        private TextView typeText;
        private LinearLayout bonusLayout;//奖励卡
        private TextView bonusText;//奖励卡
        private View bonusDivider;//分割线

        /**
         * Finds the header views and the two layouts only; the question-panel fields declared
         * further down are set on each bind from the newly inflated panel.
         */
        public DetailStepViewHolder(View itemView) {
            super(itemView);

            todayTag = (TextView) itemView.findViewById(R.id.tv_today);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_step_root);
            answerContainer = (LinearLayout) itemView.findViewById(R.id.ll_layout);

            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            bonusLayout = (LinearLayout) itemView.findViewById(R.id.ll_bonus);//奖励卡
            bonusText = (TextView) itemView.findViewById(R.id.tv_bonus);//奖励卡
            bonusDivider = itemView.findViewById(R.id.view_bonus_divider);//分割线
        }

        @SuppressLint("SetTextI18n")
        public void bindStep(Object entity, final int position) {
            if (entity != null) {
                stepEntity = (TaskUploadStepEntity) entity;
                if (stepEntity.todayTaskDone == 1) {
                    todayTag.setVisibility(View.VISIBLE);
                } else {
                    todayTag.setVisibility(View.GONE);
                }
                timeText.setText(stepEntity.stepTime);

                rewardText.setText(StringUtil.formatFloatGrouped(stepEntity.reward, 2));

                // Set visible on every bind; nothing in this class hides it.
                rootLayout.setVisibility(View.VISIBLE);

                bonusLayout.setVisibility(View.GONE);//奖励卡
                bonusDivider.setVisibility(View.GONE);

                switch (stepEntity.stepType) {
                    case 0:
                        typeText.setText("金牌");
                        break;
                    case 1:
                        typeText.setText("银牌");
                        break;
                    case 2:
                        typeText.setText("铜牌");
                        break;
                }
                Logger.error("dddddddd", "sss" + stepEntity.status);
                switch (stepEntity.status) {
                    case 0: // 已失效
                        todayTag.setSelected(false);
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (已失效)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    case 1: // 已完成
                        todayTag.setSelected(true);
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_done);
                        typeText.setTextColor(activity.getResources().getColor(R.color.black));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.black));
                        statusText.setText(" (已完成)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.black));
                        timeText.setTextColor(activity.getResources().getColor(R.color.black));
                        titleView.setTextColor(activity.getResources().getColor(R.color.black));
                        break;
                    case 2: // 待完成
                        todayTag.setSelected(true);
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (待完成)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    case 3:
                        todayTag.setSelected(true);

                        if (stepEntity.cardMoney > 0) {
                            bonusLayout.setVisibility(View.VISIBLE);
                            bonusText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(stepEntity.cardMoney, 1));
                            bonusDivider.setVisibility(View.VISIBLE);
                        } else {
                            bonusLayout.setVisibility(View.GONE);
                            bonusDivider.setVisibility(View.GONE);
                        }

                        rewardText.setText("" + StringUtil.formatFloatGrouped(stepEntity.reward + stepEntity.cardMoney, 2));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.black));
                        if (stepEntity.taskAnswerEntity != null) {
                            statusText.setText(" (第" + stepEntity.taskAnswerEntity.thisNo + "/" + stepEntity.taskAnswerEntity.sumNO + "题)");
                        } else {
                            statusText.setText(" (今日任务)");
                        }
                        statusText.setTextColor(activity.getResources().getColor(R.color.black));
                        timeText.setTextColor(activity.getResources().getColor(R.color.black));
                        titleView.setTextColor(activity.getResources().getColor(R.color.black));
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_done);
                        typeText.setTextColor(activity.getResources().getColor(R.color.black));
                        break;
                    case -1: // 已失败
                        todayTag.setSelected(false);
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (已失败)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                    default:
                        todayTag.setSelected(false);
                        typeText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        typeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        statusText.setText(" (已失效)");
                        statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        timeText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        titleView.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                        break;
                }

                // Both branches below set text size, typeface and fake bold every time; otherwise
                // a recycled row would keep the header look of the branch it was last bound with.
                if (stepEntity.taskAnswerEntity != null) {
                    // This overrides the reward colour chosen by the status switch, so any step
                    // with a question shows the reward in R.color.black whatever its status.
                    rewardText.setTextColor(activity.getResources().getColor(R.color.black));
                    // Clears the previous bind's panel; without it, each rebind of a recycled row
                    // would add another question panel below the old one.
                    answerContainer.removeAllViews();

                    // Time becomes 15sp bold and status 14sp with a normal typeface;
                    // setFakeBoldText then draws both with bold strokes through their Paint, so
                    // the status still looks bold despite its normal typeface.
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    timeText.getPaint().setFakeBoldText(true);
                    statusText.getPaint().setFakeBoldText(true);

                    // Shown before the panel type is known, so a requrieType other than 5, 6 or 7
                    // leaves the container visible but empty.
                    answerContainer.setVisibility(View.VISIBLE);

                    View view = null;
                    // requrieType picks the panel: 5 a single-choice list, 6 a text answer with
                    // copy box, picture tap and focus callback, 7 the same text-answer layout
                    // without the picture tap and focus callback.
                    switch (stepEntity.taskAnswerEntity.requrieType) {
                        case 5: // 单选
                            // Inflated with no parent and attached by addView after the switch;
                            // the holder fields below are repointed to this new panel on each
                            // bind.
                            view = inflater.inflate(R.layout.layout_task_upload_step_adapter_3, null);
                            picLayout = (LinearLayout) view.findViewById(R.id.ll_pic);
                            picDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
                            optionsContainer = (LinearLayout) view.findViewById(R.id.ll_option);
                            questionTitle = (TextView) view.findViewById(R.id.tv_des);
                            errorText = (TextView) view.findViewById(R.id.tv_error);

                            questionTitle.setText(stepEntity.taskAnswerEntity.qTitle);
                            // isError shows the wrong-answer notice and also decides, in the loop
                            // below, whether any option gets a marker.
                            if (stepEntity.taskAnswerEntity.isError) {
                                errorText.setVisibility(View.VISIBLE);
                            } else {
                                errorText.setVisibility(View.GONE);
                            }
                            // One row per option, in qOptions order; each new row gets its own
                            // label, marker state and click handler before it is added to
                            // optionsContainer.
                            for (int i = 0; i < stepEntity.taskAnswerEntity.qOptions.length; i++) {
                                View optionView = inflater.inflate(R.layout.layout_task_upload_step_adapter_4, null);
                                optionText = (TextView) optionView.findViewById(R.id.tv_option);
                                optionIcon = (ImageView) optionView.findViewById(R.id.iv_option_right);

                                // The marker shows, unselected, only on the option whose text
                                // equals isClickName, and only while isError is set; e.g.
                                // isClickName "B" with options ["A","B"] marks the second row.
                                // Every other row, and all rows when isError is false or
                                // isClickName is blank, hide it.
                                if (stepEntity.taskAnswerEntity.isError) {
                                    if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.isClickName)) {
                                        if (stepEntity.taskAnswerEntity.isClickName.equals(stepEntity.taskAnswerEntity.qOptions[i])) {
                                            optionIcon.setVisibility(View.VISIBLE);
                                            optionIcon.setSelected(false);
                                        } else {
                                            optionIcon.setVisibility(View.GONE);
                                        }
                                    } else {
                                        optionIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    optionIcon.setVisibility(View.GONE);
                                }

                                optionRow = (LinearLayout) optionView.findViewById(R.id.ll_option_root);
                                optionText.setText(labels[i] + stepEntity.taskAnswerEntity.qOptions[i]);
                                // Copied into a final local because the anonymous listener needs a
                                // fixed value, while the loop variable i keeps changing.
                                final int optionIndex = i;
                                optionRow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the option text at click time through the holder
                                        // field stepEntity, so it uses the entity this holder
                                        // holds when clicked; a blank option submits nothing.
                                        String selNamme = stepEntity.taskAnswerEntity.qOptions[optionIndex];
                                        if (StringUtil.isNotBlank(selNamme)) {
                                            answerListener.submitAnswer(selNamme,
                                                    stepEntity.taskAnswerEntity.stepDetailId,
                                                    stepEntity.taskAnswerEntity.questionId);
                                        }
                                    }
                                });
                                optionsContainer.addView(optionView);
                            }

                            // The picture area is shown and sized only for a non-blank qPic; the
                            // tap handler below is attached either way.
                            if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.qPic)) {
                                picLayout.setVisibility(View.VISIBLE);
                                //处理任务图片大小--s--
                                sizePicture(picDraweeView, stepEntity);
                                //处理任务图片大小--e--
                            } else {
                                picLayout.setVisibility(View.GONE);
                            }
                            picDraweeView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openAnswerPhoto(activity, stepEntity.taskAnswerEntity.qPic);
                                }
                            });

                            break;
                        case 6: // 拷贝输入框
                            view = inflater.inflate(R.layout.layout_task_upload_step_adapter_5, null);
                            descText = (TextView) view.findViewById(R.id.tv_des);
                            copyLayout = (LinearLayout) view.findViewById(R.id.ll_copy_content);
                            copyText = (TextView) view.findViewById(R.id.tv_copy_content);
                            inputLayoutView = (TextView) view.findViewById(R.id.ll_submit);
                            picView = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
                            answerInput = (EditText) view.findViewById(R.id.et_answers);
                            LinearLayout tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
                            errorTag = (TextView) view.findViewById(R.id.tv_error);

                            // The copy box is shown only for non-blank copyContent; tapping it
                            // copies copyContent itself, not the view's displayed text, then shows
                            // a toast.
                            if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.copyContent)) {
                                copyLayout.setVisibility(View.VISIBLE);
                                copyText.setText(stepEntity.taskAnswerEntity.copyContent);
                                copyText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ScreenUtil.copyToClipboard(stepEntity.taskAnswerEntity.copyContent, activity);
                                        ToastUtil2.show(activity, "已复制到剪贴板");
                                    }
                                });
                            } else {
                                copyLayout.setVisibility(View.GONE);
                            }

                            // Reads answerInput through the holder field at click time, trims it,
                            // and submits only non-blank text; e.g. "  abc " submits "abc" while "
                            // " shows the enter-answer toast.
                            inputLayoutView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (answerListener != null) {
                                        String inputAnswer = answerInput.getText().toString().trim();
                                        if (StringUtil.isNotBlank(inputAnswer)) {
                                            answerListener.submitAnswer(inputAnswer,
                                                    stepEntity.taskAnswerEntity.stepDetailId,
                                                    stepEntity.taskAnswerEntity.questionId);
                                        } else {
                                            ToastUtil2.show(activity, "请输入答案");
                                        }
                                    }
                                }
                            });
                            picView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openAnswerPhoto(activity, stepEntity.taskAnswerEntity.qPic);
                                }
                            });

                            // 加载题目说明
                            descText.setText(stepEntity.taskAnswerEntity.qTitle);
                            // 加载题目图片
                            if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.qPic)) {
                                picView.setVisibility(View.VISIBLE);
                                //处理任务图片大小--s--
                                sizePicture(picView, stepEntity);
                                //处理任务图片大小--e--
                            } else {
                                picView.setVisibility(View.GONE);
                            }
                            if (stepEntity.taskAnswerEntity.isError) {
                                errorTag.setVisibility(View.VISIBLE);
                            } else {
                                errorTag.setVisibility(View.GONE);
                            }
                            // Reports only gaining focus, passing the EditText; losing focus is
                            // ignored.
                            answerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus && answerListener != null) {
                                        answerListener.onFocusChangeEdit(v);
                                    }
                                }
                            });
                            break;
                        case 7: // 输入框
                            rootLayout.setVisibility(View.VISIBLE);
                            view = inflater.inflate(R.layout.layout_task_upload_step_adapter_5, null);
                            descText = (TextView) view.findViewById(R.id.tv_des);
                            copyLayout = (LinearLayout) view.findViewById(R.id.ll_copy_content);
                            copyText = (TextView) view.findViewById(R.id.tv_copy_content);
                            inputLayoutView = (TextView) view.findViewById(R.id.ll_submit);
                            picView = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
                            answerInput = (EditText) view.findViewById(R.id.et_answers);
                            errorTag = (TextView) view.findViewById(R.id.tv_error);

                            if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.copyContent)) {
                                copyLayout.setVisibility(View.VISIBLE);
                                copyText.setText(stepEntity.taskAnswerEntity.copyContent);
                                copyText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ScreenUtil.copyToClipboard(stepEntity.taskAnswerEntity.copyContent, activity);
                                        ToastUtil2.show(activity, "已复制到剪贴板");
                                    }
                                });
                            } else {
                                copyLayout.setVisibility(View.GONE);
                            }

                            // Same submit rule as type 6: trimmed, non-blank text goes to
                            // submitAnswer with the step detail and question ids.
                            inputLayoutView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (answerListener != null) {
                                        String inputAnswer = answerInput.getText().toString().trim();
                                        if (StringUtil.isNotBlank(inputAnswer)) {
                                            answerListener.submitAnswer(inputAnswer,
                                                    stepEntity.taskAnswerEntity.stepDetailId,
                                                    stepEntity.taskAnswerEntity.questionId);
                                        } else {
                                            ToastUtil2.show(activity, "请输入答案");
                                        }
                                    }
                                }
                            });

                            // 加载题目说明
                            descText.setText(stepEntity.taskAnswerEntity.qTitle);
                            // 加载题目图片
                            if (StringUtil.isNotBlank(stepEntity.taskAnswerEntity.qPic)) {
                                picView.setVisibility(View.VISIBLE);
                                //处理任务图片大小--s--
                                sizePicture(picView, stepEntity);
                                //处理任务图片大小--e--
                            } else {
                                picView.setVisibility(View.GONE);
                            }
                            if (stepEntity.taskAnswerEntity.isError) {
                                errorTag.setVisibility(View.VISIBLE);
                            } else {
                                errorTag.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Only a recognised requrieType produces a panel to attach.
                    if (view != null) {
                        answerContainer.addView(view);
                    }
                } else {
                    // No-question branch: restores the plain header look, 15sp for both with
                    // normal typeface and no fake bold, and hides the panel without clearing its
                    // views.
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    timeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    timeText.getPaint().setFakeBoldText(false);
                    statusText.getPaint().setFakeBoldText(false);

                    answerContainer.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Question-panel views, set during bindStep from whichever panel was inflated last; each
         * stays null until a question of a type that uses it has been bound.
         */
        private LinearLayout copyLayout;
        private TextView copyText;

        private LinearLayout optionsContainer;
        private LinearLayout optionRow;
        private TextView optionText;
        private ImageView optionIcon;

        private TextView questionTitle;
        private TextView errorTag;
        private TextView descText; //question

        private TextView errorText; // 显示答案错误

        private LinearLayout picLayout;//图片布局
        private SimpleDraweeView picDraweeView;
        private SimpleDraweeView picView;
        private EditText answerInput;
        private TextView inputLayoutView; //input submit

        /**
         * Row clicks do nothing; interaction is wired on the option rows, submit button, copy text
         * and picture inside the panel.
         */
        @Override
        public void onClick(View v) {

        }
    }

    // Sizes the picture view from the demo dimensions (fallback ratio 135:240), then loads the picture
    private void sizePicture(SimpleDraweeView imageView, TaskUploadStepEntity item) {
        // A null view or entity returns without sizing or loading anything.
        if (imageView == null || item == null) {
            return;
        }
        // Any exception while sizing, such as a zero demoWidth in the integer division, falls back
        // to the fixed ratio in the catch block.
        try {
            int tempWidthPic = 0;
            // Demos wider than they are long get a fixed 300dp width; all others get the screen
            // width less 220dp.
            if (item.taskAnswerEntity.demoWidth > item.taskAnswerEntity.demoLength) {
                tempWidthPic = ScreenUtil.dip2px(activity, 300);
            } else {
                tempWidthPic = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
            }
            // Height keeps the demo's ratio using integer division, e.g. a 900px width with
            // demoWidth 400 and demoLength 300 gives 900 * 300 / 400 = 675px.
            int tempLengthPic = tempWidthPic * item.taskAnswerEntity.demoLength / item.taskAnswerEntity.demoWidth;

            ScreenUtil.setViewSize(activity, imageView, tempWidthPic, tempLengthPic);
        } catch (Exception e) {
            e.printStackTrace();
            int tempWidthPic = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
            // Fallback of 240 tall per 135 wide, e.g. a 405px width gives 405 * 240 / 135 = 720px.
            int tempLengthPic = tempWidthPic * 240 / 135;
            ScreenUtil.setViewSize(activity, imageView, tempWidthPic, tempLengthPic);
        }
        // Loading runs after sizing on both paths, with qPic parsed as a Uri.
        ImageLoader2.load(imageView, Uri.parse(item.taskAnswerEntity.qPic));

    }

    /**
     * Callback from detail rows to whatever object was passed to setAnswerListener.
     */
    public interface AnswerSubmitListener {

        /**
         * answer is either the chosen option text or the trimmed typed text; both ids come from
         * the step's taskAnswerEntity.
         */
        void submitAnswer(String answer, int stepDetailId, int questionId);

        void onFocusChangeEdit(View view);//点击输入框EditText触发

    }
}
