/*
 * Binds a list of TaskUploadStepEntity items into RecyclerView rows of three kinds, chosen by view
 * type. The kinds are a plain step row, a question row that builds its answer area fresh on each
 * bind, and a row that hands upload items to a TaskMoreItemsView; any other type goes to
 * EntityAdapter. Each holder's bind sets the medal label from stepType, the reward text, green or
 * grey styling and a status label, and it re-decides card visibility every time because rows are
 * recycled. Question rows report answers and input focus to the OnStepActionListener, and extra
 * rows pass the TaskCallback to their items view. The holders rely on the inherited activity,
 * inflater and items fields.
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
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.TaskMoreItemsView;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

/**
 * 任务步骤列表适配器
 */

public class TaskUploadStepAdapter3 extends EntityAdapter<TaskUploadStepEntity> {
    /**
     * Receives answers and edit-focus events from question rows. It is read when the click or
     * focus happens, not at bind time, so setting it after the rows are bound still takes effect.
     * Text-answer and focus handlers skip the call when it is null.
     */
    private OnStepActionListener actionListener;
    /**
     * Every ExtraStepViewHolder constructor assigns its own view here, so the field refers to the
     * more-items view of whichever extra row was created most recently, not to one per item.
     */
    public TaskMoreItemsView moreItemsView;
    /**
     * Read when an extra row binds with a non-empty upload list and handed to that row's items
     * view. Unlike actionListener, a change here reaches a row only at its next bind.
     */
    public TaskCallback flowListener;
    /**
     * Prefixes for image-question options, indexed by option position. Option i is shown as
     * optionLabels[i] followed by the option text, so index 0 gets "A. " and index 8 gets "I. ".
     */
    private String[] optionLabels = new String[]{"A. ", "B. ", "C. ", "D. ", "E. ", "F. ", "G. ", "H. ", "I. "};

    /**
     * All state a holder needs beyond its item comes from the activity passed here and the fields
     * EntityAdapter derives from it.
     */
    public TaskUploadStepAdapter3(Activity activity) {
        super(activity);
    }

    /**
     * Both listeners are stored as-is, and null is accepted. Call this before the list is shown so
     * that extra rows bound on the first pass already carry the flow listener.
     */
    public void setListeners(OnStepActionListener actionListener, TaskCallback flowListener) {
        this.actionListener = actionListener;
        this.flowListener = flowListener;
    }

    /**
     * Maps view types to layouts. Type 0 gets the plain step row, 26 the question row, and 27 or
     * 28 share the extra-items row. Any other value, including one the base class defines, is
     * created by EntityAdapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_task_step_3, parent, false);
            return new StepViewHolder(view);
        } else if (viewType == 26) {
            View view = inflater.inflate(R.layout.item_upload_question_step, parent, false);
            return new QuestionViewHolder(view);
        } else if (viewType == 27 || viewType == 28) {
            //更多
            View view = inflater.inflate(R.layout.task_delay_item_step, parent, false);
            return new ExtraStepViewHolder(view);
        } else {
            // Unknown types must stay with the base class so that its own rows still get holders
            // that onBindViewHolder can pass back to it.
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, so both 27 and 28 reach
     * ExtraStepViewHolder.bind. Each bind receives items.get(position) and casts it to
     * TaskUploadStepEntity itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StepViewHolder) {
            ((StepViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof QuestionViewHolder) {
            ((QuestionViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof ExtraStepViewHolder) {
            ((ExtraStepViewHolder) holder).bind(items.get(position), position);
        } else {
            // Holders the base class created are bound by the base class.
            super.onBindViewHolder(holder, position);
        }
    }


    /**
     * Row for a plain step. It shows medal type, time, reward and a status label, coloured by
     * status, plus a reward-card line for the current step.
     */
    public class StepViewHolder extends PagerViewHolder {
        private TaskUploadStepEntity step;
        private TextView titleText, timeText, todayTag, rewardText, statusText, typeText, cardText;
        private LinearLayout cardLayout;
        private View cardDivider;

        public StepViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            todayTag = (TextView) itemView.findViewById(R.id.tv_today);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.ll_card);
            cardText = (TextView) itemView.findViewById(R.id.tv_jiangli_card);
            cardDivider = itemView.findViewById(R.id.card_divider);
        }

        /**
         * Row clicks do nothing; all interaction in this adapter comes from listeners attached in
         * QuestionViewHolder.bind.
         */
        @Override
        public void onClick(View v) {
        }

        /**
         * A null item returns at once and leaves the recycled row showing whatever it last held.
         * Otherwise the header is filled from the item, the card area is hidden, and the status
         * switch sets colours, the label and possibly the card again.
         */
        public void bind(Object item, int position) {
            if (item == null) {
                return;
            }
            step = (TaskUploadStepEntity) item;
            // The tag's selected state set here can be cleared by the status switch below. Failed
            // and expired steps always end up unselected.
            if (step.todayTaskDone == 1) {
                todayTag.setVisibility(View.VISIBLE);
                todayTag.setSelected(true);
            } else {
                todayTag.setVisibility(View.GONE);
            }
            timeText.setText(step.stepTime);
            // For status 3 this text is overwritten with reward plus card money.
            rewardText.setText(StringUtil.formatFloatGrouped(step.reward, 2) + "");
            // A stepType outside 0 to 2 matches no case and leaves typeText with the text from the
            // row's previous item.
            switch (step.stepType) {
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
            // Hidden on every bind so a recycled row does not keep a previous item's card. Only
            // status 3 can show it again.
            cardLayout.setVisibility(View.GONE);
            cardDivider.setVisibility(View.GONE);
            Logger.debug("aaaaaaqqqqqq", step.status + "");
            // Statuses -1, 0 and the default get grey text and the grey border. Status 1 gets
            // green. Status 2 stays grey but selects the today tag. Status 3 is the current step,
            // shown green with the card line.
            switch (step.status) {
                case -1://已失败
                    todayTag.setSelected(false);
                    statusText.setText(" (已失败)");
                    statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                    timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                    titleText.setTextColor(activity.getResources().getColor(R.color.huise));
                    typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                    typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    break;
                case 0://已失效
                    todayTag.setSelected(false);
                    statusText.setText(" (已失效)");
                    statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                    timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                    titleText.setTextColor(activity.getResources().getColor(R.color.huise));
                    typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                    typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    break;
                case 1://已完成
                    todayTag.setSelected(true);
                    statusText.setText(" (已完成)");
                    statusText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    timeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    rewardText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    titleText.setTextColor(activity.getResources().getColor(R.color.green_free_money));

                    typeText.setBackgroundResource(R.drawable.step_type_border_green);
                    typeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    break;
                case 2://待完成
                    todayTag.setSelected(true);
                    rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                    statusText.setText(" (待完成)");
                    statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                    timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    titleText.setTextColor(activity.getResources().getColor(R.color.huise));
                    typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                    typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    break;
                // Example: reward 1.5 with cardMoney 0.5 shows the card line built from 0.5 with
                // one digit argument, and the reward text built from the sum 2.0 with two. With
                // cardMoney 0 the card widgets stay hidden and the reward text shows the plain
                // reward.
                case 3:
                    todayTag.setSelected(true);
                    if (step.cardMoney > 0) {
                        cardLayout.setVisibility(View.VISIBLE);
                        cardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                        cardDivider.setVisibility(View.VISIBLE);
                    } else {
                        cardLayout.setVisibility(View.GONE);
                        cardDivider.setVisibility(View.GONE);
                    }
                    rewardText.setText(StringUtil.formatFloatGrouped(step.reward + step.cardMoney, 2) + "");
                    rewardText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    // With a question attached, the label shows progress as thisNo over sumNO.
                    // Without one it shows 今日任务, which has no leading space, unlike the other
                    // status labels.
                    if (step.taskAnswerEntity != null)
                        statusText.setText(" (第" + step.taskAnswerEntity.thisNo + "/" + step.taskAnswerEntity.sumNO + "题)");
                    else
                        statusText.setText("今日任务");
                    statusText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    timeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    titleText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    typeText.setBackgroundResource(R.drawable.step_type_border_green);
                    typeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                    break;
                // Styled like an expired step, but the today tag's selected state is left as set
                // above, so a step done today keeps its tag selected.
                default:
                    rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                    statusText.setText(" (已失效)");
                    statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                    timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    titleText.setTextColor(activity.getResources().getColor(R.color.huise));
                    typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                    typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                    break;
            }
        }
    }

    /**
     * Row for a step that may carry a question. Header colour follows thisToday rather than
     * status, and when taskAnswerEntity is present an answer form is inflated into answerContainer
     * on each bind.
     */
    public class QuestionViewHolder extends PagerViewHolder {
        private TaskUploadStepEntity step;
        /**
         * Several of these fields hold the last inflated answer widgets and are reassigned on each
         * bind. Listeners that read them, such as the submit handler reading inputEdit, therefore
         * see the widgets from the latest bind.
         */
        private TextView titleText, timeText, todayTag, rewardText, typeText, statusText, cardText;
        private LinearLayout answerLayout, answerContainer, picLayout, copyLayout, optionRow, cardLayout, optionsLayout;
        private View dividerView;
        private TextView qDescText, descText, copyText, tipText, optionText, errorText, errorMark;
        private SimpleDraweeView picView, imageView;
        private EditText inputEdit;
        private ImageView optionCheck;

        /**
         * Only the fixed header and container widgets are looked up here. The answer widgets do
         * not exist until bind inflates a form.
         */
        public QuestionViewHolder(View itemView) {
            super(itemView);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.ll_card);
            cardText = (TextView) itemView.findViewById(R.id.tv_jiangli_card);
            todayTag = (TextView) itemView.findViewById(R.id.tv_today);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
            answerContainer = (LinearLayout) itemView.findViewById(R.id.ll_answer_container);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            dividerView = itemView.findViewById(R.id.card_divider);
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Order matters. The header goes first, then the green or grey styling from thisToday,
         * then the status label, and finally the answer area, whose text-size and bold settings
         * override the header's defaults.
         */
        public void bind(Object item, int position) {
            if (item == null) {
                return;
            }
            step = (TaskUploadStepEntity) item;
            if (step.todayTaskDone == 1) {
                todayTag.setVisibility(View.VISIBLE);
            } else {
                todayTag.setVisibility(View.GONE);
            }
            timeText.setText(step.stepTime);
            // Replaced by reward plus card money when the step is today's.
            rewardText.setText(StringUtil.formatFloatGrouped(step.reward, 2));
            answerLayout.setVisibility(View.VISIBLE);
            // Hidden before the thisToday check so that only a row with card money shows the
            // divider.
            dividerView.setVisibility(View.GONE);

            switch (step.stepType) {
                case 0:
                    typeText.setText("金牌");
                    break;
                case 1:
                    typeText.setText("银牌");
                    break;
                case 2:
                    typeText.setText("铜牌");
                    break;// 金牌0 银牌1 铜牌2
            }

            // thisToday of 1 makes the row green and adds card money to the reward, for example 2
            // plus 0.5 gives 2.5 passed to the formatter. Any other value makes it grey. The
            // status value does not affect colour in this holder.
            if (step.thisToday == 1) {
                //有奖励卡时显示奖励卡
                if (step.cardMoney > 0) {
                    cardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                    cardLayout.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }
                //奖励+卡奖励
                rewardText.setText(StringUtil.formatFloatGrouped(step.reward + step.cardMoney, 2) + "");
                todayTag.setSelected(true);
                typeText.setBackgroundResource(R.drawable.step_type_border_green);
                typeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                statusText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                timeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                rewardText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                titleText.setTextColor(activity.getResources().getColor(R.color.green_free_money));

            } else {
                // The divider needs no reset here because it was already hidden at the top of
                // bind.
                cardLayout.setVisibility(View.GONE);
                todayTag.setSelected(false);
                typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                titleText.setTextColor(activity.getResources().getColor(R.color.huise));
            }


            // Status only sets the label text here. Compared with plain step rows it adds -2 and
            // 4, and status 3 clears the label entirely.
            switch (step.status) {

                case -1://已失败
                    statusText.setText(" (已失败)");
                    break;

                case 2://待完成
                    statusText.setText(" (待完成)");
                    break;
                case 3:
                    statusText.setText("");
                    break;
                case -2://未通过
                    statusText.setText(" (未通过)");
                    break;

                case 1://已完成
                    statusText.setText(" (已完成)");
                    break;
                case 0://已失效
                    statusText.setText(" (已失效)");
                    break;
                case 4://审核中
                    statusText.setText(" (审核中)");
                    break;

                default:
                    statusText.setText(" (已失效)");
                    break;
            }

            // removeAllViews comes before any inflation, so rebinding a recycled row replaces the
            // old form rather than stacking a second one under it.
            if (step.taskAnswerEntity != null) {
                rewardText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                answerContainer.removeAllViews();
                // Text with a question gets a bold 15sp time and a 14sp status. The else branch
                // below restores normal 15sp text so a recycled row does not keep this look.
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                timeText.getPaint().setFakeBoldText(true);
                statusText.getPaint().setFakeBoldText(true);
                answerContainer.setVisibility(View.VISIBLE);

                View view = null;
                // requrieType 7 is a text question, 5 an image question with tap-to-answer
                // options, and 6 a text question sized from demo dimensions. Any other value
                // leaves view null, so the container stays visible but empty.
                switch (step.taskAnswerEntity.requrieType) {
                    case 7://文字题
                        // Inflated with no parent, so any layout parameters on the layout's root
                        // are not applied. The view is attached only at the end of the switch.
                        view = inflater.inflate(R.layout.answer_txt_layout, null);
                        descText = (TextView) view.findViewById(R.id.tv_des);
                        copyLayout = (LinearLayout) view.findViewById(R.id.copy_layout);
                        copyText = (TextView) view.findViewById(R.id.copy_content);
                        tipText = (TextView) view.findViewById(R.id.copy_tip);
                        imageView = (SimpleDraweeView) view.findViewById(R.id.simple_image);
                        inputEdit = (EditText) view.findViewById(R.id.et_answer);
                        errorText = (TextView) view.findViewById(R.id.tv_error);
                        // The copy row appears only when copyContent is non-blank. Tapping the
                        // text copies it to the clipboard and shows a toast.
                        if (StringUtil.isNotBlank(step.taskAnswerEntity.copyContent)) {
                            copyLayout.setVisibility(View.VISIBLE);
                            copyText.setText(step.taskAnswerEntity.copyContent);
                            copyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ScreenUtil.copyToClipboard(step.taskAnswerEntity.copyContent, activity);
                                    ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyLayout.setVisibility(View.GONE);
                        }
                        // Width is the screen width minus 220dp, and height keeps a 240:135 ratio.
                        // Example: a 1080px screen at density 3 gives 1080 − 660 = 420px wide and
                        // 420·240/135 = 746px high after integer division.
                        int imageWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
                        ScreenUtil.setViewSize(activity, imageView, imageWidth, imageWidth * 240 / 135);
                        // Submits the trimmed input with this question's stepDetailId and
                        // questionId. Blank input shows a toast instead. With no actionListener
                        // the tap does nothing, not even the toast.
                        tipText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (actionListener != null) {
                                    String answer = inputEdit.getText().toString().trim();
                                    if (StringUtil.isNotBlank(answer))
                                        actionListener.submitAnswer(answer, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    else ToastUtil2.showNonEmptyMessage(activity, "请输入答案");
                                }
                            }
                        });
                        descText.setText(step.taskAnswerEntity.qTitle);
                        // The image is hidden rather than loaded when qPic is blank, so Uri.parse
                        // only sees a non-blank string.
                        if (StringUtil.isNotBlank(step.taskAnswerEntity.qPic)) {
                            imageView.setVisibility(View.VISIBLE);
                            ImageLoader2.load(imageView, Uri.parse(step.taskAnswerEntity.qPic));
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                        // isError marks an earlier answer to this question as wrong; the same flag
                        // drives the check mark in image questions.
                        if (step.taskAnswerEntity.isError) {
                            errorText.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setVisibility(View.GONE);
                        }
                        break;
                    case 5://图片题
                        view = inflater.inflate(R.layout.answer_pic_layout, null);
                        picLayout = (LinearLayout) view.findViewById(R.id.pic_layout);
                        picView = (SimpleDraweeView) view.findViewById(R.id.simple_image);
                        optionsLayout = (LinearLayout) view.findViewById(R.id.ll_options);
                        qDescText = (TextView) view.findViewById(R.id.tv_des);
                        errorMark = (TextView) view.findViewById(R.id.tv_error);
                        qDescText.setText(step.taskAnswerEntity.qTitle);
                        if (step.taskAnswerEntity.isError) {
                            errorMark.setVisibility(View.VISIBLE);
                        } else {
                            errorMark.setVisibility(View.GONE);
                        }
                        // One option row is inflated per qOptions entry and appended to
                        // optionsLayout, in array order. qOptions is dereferenced directly, so it
                        // must be non-null for this type.
                        for (int i = 0; i < step.taskAnswerEntity.qOptions.length; i++) {
                            View optionView = inflater.inflate(R.layout.problem_options_item, null);
                            optionText = (TextView) optionView.findViewById(R.id.tv_answer);
                            optionCheck = (ImageView) optionView.findViewById(R.id.img_check);
                            // After a wrong answer, only the option equal to isClickName shows the
                            // check mark, in its unselected state. Every other option, and every
                            // option when isError is false or isClickName is blank, hides it.
                            if (step.taskAnswerEntity.isError) {
                                if (StringUtil.isNotBlank(step.taskAnswerEntity.isClickName)) {
                                    if (step.taskAnswerEntity.isClickName.equals(step.taskAnswerEntity.qOptions[i])) {
                                        optionCheck.setVisibility(View.VISIBLE);
                                        optionCheck.setSelected(false);
                                    } else {
                                        optionCheck.setVisibility(View.GONE);
                                    }
                                } else {
                                    optionCheck.setVisibility(View.GONE);
                                }
                            } else {
                                optionCheck.setVisibility(View.GONE);
                            }
                            optionRow = (LinearLayout) optionView.findViewById(R.id.answer_row);
                            // Example: index 1 with option text "x" displays "B. x".
                            optionText.setText(optionLabels[i] + step.taskAnswerEntity.qOptions[i]);
                            // A final copy of the loop index, so each click listener keeps its own
                            // option.
                            final int optionIndex = i;
                            // Tapping a row submits that option's own text immediately, with no
                            // input step. A blank option text is ignored.
                            optionRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String answer = step.taskAnswerEntity.qOptions[optionIndex];
                                    if (StringUtil.isNotBlank(answer)) {
                                        actionListener.submitAnswer(answer, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    }
                                }
                            });
                            optionsLayout.addView(optionView);
                        }
                        // The picture block is hidden entirely when qPic is blank; sizing and the
                        // click listener below are still applied to picView.
                        if (StringUtil.isNotBlank(step.taskAnswerEntity.qPic)) {
                            picLayout.setVisibility(View.VISIBLE);
                            ImageLoader2.load(picView, Uri.parse(step.taskAnswerEntity.qPic));// qPic
                        } else picLayout.setVisibility(View.GONE);
                        // Same 240:135 sizing rule as the text question.
                        int width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
                        ScreenUtil.setViewSize(activity, picView, width, width * 240 / 135);
                        // Opens the question picture on its own screen through ActivityNavigator,
                        // passing qPic as it is.
                        picView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.openAnswerPhoto(activity, step.taskAnswerEntity.qPic);
                            }
                        });
                        break;
                    // Uses the same layout and copy handling as type 7; only the image sizing, the
                    // image tap and the focus callback differ.
                    case 6://文图题
                        view = inflater.inflate(R.layout.answer_txt_layout, null);
                        descText = (TextView) view.findViewById(R.id.tv_des);
                        copyLayout = (LinearLayout) view.findViewById(R.id.copy_layout);
                        copyText = (TextView) view.findViewById(R.id.copy_content);
                        tipText = (TextView) view.findViewById(R.id.copy_tip);
                        imageView = (SimpleDraweeView) view.findViewById(R.id.simple_image);
                        inputEdit = (EditText) view.findViewById(R.id.et_answer);
                        errorText = (TextView) view.findViewById(R.id.tv_error);
                        if (StringUtil.isNotBlank(step.taskAnswerEntity.copyContent)) {
                            copyLayout.setVisibility(View.VISIBLE);
                            copyText.setText(step.taskAnswerEntity.copyContent);
                            copyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ScreenUtil.copyToClipboard(step.taskAnswerEntity.copyContent, activity);
                                    ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyLayout.setVisibility(View.GONE);
                        }
                        // A wide demo, where demoWidth is greater than demoLength, gets a fixed
                        // 300dp width. Otherwise the width is the screen width minus 220dp. Height
                        // is width·demoLength/demoWidth; for example, 420px with demo 1080×1920
                        // gives 420·1920/1080 = 746px.
                        try {
                            int valueWidth = 0;
                            if (step.taskAnswerEntity.demoWidth > step.taskAnswerEntity.demoLength) {
                                valueWidth = ScreenUtil.dip2px(activity, 300);
                            } else {
                                valueWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
                            }
                            ScreenUtil.setViewSize(activity, imageView, valueWidth, valueWidth * step.taskAnswerEntity.demoLength / step.taskAnswerEntity.demoWidth);
                        } catch (Exception e) {
                            e.printStackTrace();
                            int fallbackWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 220);
                            ScreenUtil.setViewSize(activity, imageView, fallbackWidth, fallbackWidth * 240 / 135);
                        }
                        tipText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (actionListener != null) {
                                    String answer = inputEdit.getText().toString().trim();
                                    if (StringUtil.isNotBlank(answer))
                                        actionListener.submitAnswer(answer, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    else ToastUtil2.showNonEmptyMessage(activity, "请输入答案");
                                }
                            }
                        });
                        // Tapping the image opens qPic full screen, as in image questions.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.openAnswerPhoto(activity, step.taskAnswerEntity.qPic);
                            }
                        });
                        descText.setText(step.taskAnswerEntity.qTitle); //qTitle
                        if (StringUtil.isNotBlank(step.taskAnswerEntity.qPic)) {
                            imageView.setVisibility(View.VISIBLE);
                            ImageLoader2.load(imageView, Uri.parse(step.taskAnswerEntity.qPic));
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                        if (step.taskAnswerEntity.isError) {
                            errorText.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setVisibility(View.GONE);
                        }
                        // Only this question type reports focus. The listener fires when the input
                        // gains focus and ignores focus loss, and it does nothing while
                        // actionListener is null.
                        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (actionListener == null) return;
                                if (hasFocus) {
                                    //检测到edittext获得了焦点。
                                    actionListener.onFocusChangeEdit(view);
                                }
                            }
                        });
                        break;
                }
                // A form is attached only when one of the three known types inflated a view.
                if (view != null) answerContainer.addView(view);
            } else {
                // Without a question the header returns to normal 15sp text and the answer
                // container is hidden, undoing the styling a recycled row may carry.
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
     * Row for view types 27 and 28. The header is styled as in question rows, and below it is a
     * TaskMoreItemsView that lists the step's upload items.
     */
    public class ExtraStepViewHolder extends PagerViewHolder {
        private TaskUploadStepEntity step;
        private TextView titleText, timeText, todayTag, rewardText, typeText, statusText, cardText;
        private LinearLayout answerLayout, cardLayout;
        /**
         * This row's own more-items view, kept separately from the adapter-wide moreItemsView,
         * which later rows overwrite.
         */
        private TaskMoreItemsView itemsView;
        private View dividerView;


        public ExtraStepViewHolder(View itemView) {
            super(itemView);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.ll_card);
            cardText = (TextView) itemView.findViewById(R.id.tv_jiangli_card);
            todayTag = (TextView) itemView.findViewById(R.id.tv_today);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
            LinearLayout answerContainer = (LinearLayout) itemView.findViewById(R.id.ll_answer_container);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            dividerView = itemView.findViewById(R.id.card_divider);
            // Publishes this row's view on the adapter before storing it locally, so the adapter
            // field tracks the newest extra row.
            moreItemsView = (TaskMoreItemsView) itemView.findViewById(R.id.id_extra_step_view);
            itemsView = moreItemsView;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * A null item leaves the row as it was. Otherwise it is styled like a question row, and
         * the upload items are handed to this row's more-items view.
         */
        protected void bind(Object item, int position) {

            if (item == null) {
                return;
            }
            step = (TaskUploadStepEntity) item;
            if (step.todayTaskDone == 1) {
                todayTag.setVisibility(View.VISIBLE);
            } else {
                todayTag.setVisibility(View.GONE);
            }
            timeText.setText(step.stepTime);
            rewardText.setText(StringUtil.formatFloatGrouped(step.reward, 2));
            answerLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);

            switch (step.stepType) {
                case 0:
                    typeText.setText("金牌");
                    break;
                case 1:
                    typeText.setText("银牌");
                    break;
                case 2:
                    typeText.setText("铜牌");
                    break;// 金牌0 银牌1 铜牌2
            }

            // Besides the green styling, a today step also gets the bold 15sp time and 14sp status
            // set here. The grey branch leaves text size and typeface as they were.
            if (step.thisToday == 1) {
                //有奖励卡时显示奖励卡
                if (step.cardMoney > 0) {
                    cardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                    cardLayout.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }
                //奖励+卡奖励
                rewardText.setText(StringUtil.formatFloatGrouped(step.reward + step.cardMoney, 2) + "");
                todayTag.setSelected(true);
                typeText.setBackgroundResource(R.drawable.step_type_border_green);
                typeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                statusText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                timeText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                rewardText.setTextColor(activity.getResources().getColor(R.color.green_free_money));
                titleText.setTextColor(activity.getResources().getColor(R.color.green_free_money));


                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                timeText.getPaint().setFakeBoldText(true);
                statusText.getPaint().setFakeBoldText(true);

            } else {
                cardLayout.setVisibility(View.GONE);
                todayTag.setSelected(false);
                typeText.setBackgroundResource(R.drawable.step_type_border_huise);
                typeText.setTextColor(activity.getResources().getColor(R.color.huise));
                statusText.setTextColor(activity.getResources().getColor(R.color.huise));
                timeText.setTextColor(activity.getResources().getColor(R.color.huise));
                rewardText.setTextColor(activity.getResources().getColor(R.color.huise));
                titleText.setTextColor(activity.getResources().getColor(R.color.huise));
            }

            Logger.debug("打印状态adapter===", step.status + "");
            // Same label mapping as question rows: -2 and 4 have their own labels, 3 clears the
            // label, and unknown values read as expired.
            switch (step.status) {

                case -1://已失败
                    statusText.setText(" (已失败)");
                    break;

                case 2://待完成
                    statusText.setText(" (待完成)");
                    break;
                case 3:
                    statusText.setText("");
                    break;
                case -2://未通过
                    statusText.setText(" (未通过)");
                    break;

                case 1://已完成
                    statusText.setText(" (已完成)");
                    break;
                case 0://已失效
                    statusText.setText(" (已失效)");
                    break;
                case 4://审核中
                    statusText.setText(" (审核中)");
                    break;

                default:
                    statusText.setText(" (已失效)");
                    break;
            }
            List<TaskUploadItemEntity> taskUploadItemEntities = step.taskUploadItemEntities;
            // A null list and an empty list are handled the same way.
            if (taskUploadItemEntities != null && taskUploadItemEntities.size() > 0) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                timeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                statusText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                timeText.getPaint().setFakeBoldText(true);
                statusText.getPaint().setFakeBoldText(true);
                // This uses the more-items view inside this row's itemView.
                // setData runs before setFlowListener; when there are no upload items, only
                // setData is called.
                itemsView.setData();
                // Passes the flowListener value current at bind time, together with the item's own
                // upload list, status, isMmine and packageId.
                itemsView.setFlowListener(flowListener, step.taskUploadItemEntities, step.status, step.isMmine, step.packageId);
            } else {
                itemsView.setData();
            }
        }
    }

    /**
     * Callbacks the question rows use to report user input back to the screen that owns the list.
     */
    public interface OnStepActionListener {

        /**
         * answer is the trimmed text input or the tapped option's text. The two ids come from the
         * bound item's taskAnswerEntity.
         */
        void submitAnswer(String answer, int stepDetailId, int questionId);

        /**
         * view is the answer EditText that just gained focus, sent only by requrieType 6
         * questions.
         */
        void onFocusChangeEdit(View view);//获得输入框焦点。获得焦点需要监听。

    }


}
