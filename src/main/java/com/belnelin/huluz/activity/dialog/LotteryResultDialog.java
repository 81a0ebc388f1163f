/*
 * Shows the result of a lottery draw, configured by a type code from 1 to 4, an earnMore flag, an
 * amount and an optional items list. onCreate sets the layout, then calls initViews and then
 * initContent, and initContent needs the views that initViews looks up. initViews picks background
 * images and the action button text for each type and wires the click handlers. initContent picks
 * one of two states. When items are present, it shows the list section with a pulsing promo text.
 * When items are null, it shows the empty state with a rotating spinner. onStart and onStop start
 * and cancel that spinner.
 */
package com.belnelin.huluz.activity.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class LotteryResultDialog extends Dialog implements AdRewardListener {
    private Context context;
    /**
     * Used only for types 1 and 2, where it picks between the earn-more text and CPL broadcast and
     * the today's-task text and navigation.
     */
    private boolean earnMore;
    private float amount;
    /**
     * Type codes 1 to 4 choose the images, button text and click action in initViews. Any other
     * value keeps the layout defaults, and a tap on the action button only dismisses.
     */
    private int type;

    /**
     * Created only when items is null, so onStart and onStop check it for null before use.
     */
    private ObjectAnimator spinAnimator;

    private ImageView listImage;
    private LinearLayout listLayout;
    private TextView closeText;
    private TextView promoText;
    private LinearLayout cplLayout;

    private LinearLayout newbieLayout;
    private ImageView headerImage;
    private LinearLayout spinnerLayout;
    private ImageView closeButton;
    private TextView amountText;
    private TextView totalText;
    private TextView actionButton;
    private LinearLayout emptyStateLayout;

    /**
     * When non-null, initContent reads index 0 as the draw count and index 1 as the extra amount,
     * so the list needs at least two entries.
     */
    private List<String> items;

    public LotteryResultDialog(Context context, boolean earnMore, float amount, int type, List<String> items, LoadingCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.amount = amount;
        this.context = context;
        this.type = type;
        this.items = items;
        this.earnMore = earnMore;
    }

    private void initViews() {
        // The back key and outside touches do nothing, so only the wired close, action and reward
        // views can dismiss the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        listImage = findViewById(R.id.iv_list);
        listLayout = findViewById(R.id.ll_list);
        emptyStateLayout = findViewById(R.id.ll_nodata);
        closeText = findViewById(R.id.tv_go_task);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        promoText = findViewById(R.id.tv_tip);
        cplLayout = findViewById(R.id.ll_cpl);
        // The CPL section appears only for type 1.
        if (type == 1) {
            cplLayout.setVisibility(View.VISIBLE);
        } else {
            cplLayout.setVisibility(View.GONE);
        }
        newbieLayout = findViewById(R.id.ll_reward_item);
        headerImage = findViewById(R.id.iv_bg);
        spinnerLayout = findViewById(R.id.ll_itemlist);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        amountText = findViewById(R.id.tv_task_money);
        TaskDialogHelper.getInstance().setDinTypeface(context, amountText);
        // %s prints the float through its string form, so 1.5f shows as 1.5 and 2f as 2.0. The
        // same value fills both amount texts.
        amountText.setText(String.format("%s", amount));
        totalText = findViewById(R.id.tv_task_dingding);
        TaskDialogHelper.getInstance().setDinTypeface(context, totalText);
        totalText.setText(String.format("%s", amount));

        actionButton = findViewById(R.id.tv_action);
        // The close icon is visible by default; only type 4 hides it below.
        closeButton.setVisibility(View.VISIBLE);

        // Type 1 puts the bg3 image on the list image when items exist, and on the header
        // otherwise. Type 2 sets the bg2 header only when there are no items.
        if (type == 1) {
            if (items != null) {
                listImage.setImageResource(R.drawable.task_lottery_bg3);
            } else {
                headerImage.setImageResource(R.drawable.task_lottery_bg3);
            }

            if (earnMore) {
                actionButton.setText("去赚更多钱 >>");
            } else {
                actionButton.setText("去领取今日任务奖励 >>");
            }
        } else if (type == 2) {
            if (items == null) {
                headerImage.setImageResource(R.drawable.task_lottery_bg2);
            }

            if (earnMore) {
                actionButton.setText("去赚更多钱 >>");
            } else {
                actionButton.setText("去领取今日任务奖励 >>");
            }
        } else if (type == 3) {
            headerImage.setImageResource(R.drawable.task_lottery_new_bg);
            actionButton.setText("查看详情 >");
        } else if (type == 4) {
            headerImage.setImageResource(R.drawable.task_lottery_bg2);
            actionButton.setText("去领新人奖励卡 >");
            closeButton.setVisibility(View.GONE);
            newbieLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Type 3 opens the account record screen. Type 4, and types 1 and 2 with earnMore, send
        // the action_to_cpl broadcast unless the stored is_cpl value equals 1. A missing key
        // defaults to 0, so the broadcast is sent. Types 1 and 2 without earnMore open today's
        // tasks, which casts context to Activity, so the dialog must be built with an Activity in
        // that case.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 3) {
                    context.startActivity(new Intent(context, AccountRecordActivity.class));
                } else if (type == 4) {
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                    }
                } else if (type == 1) {
                    if (earnMore) {
                        if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                            context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }
                    } else {
                        ActivityNavigator.openTodayTask((Activity) context, 0);
                    }
                } else if (type == 2) {
                    if (earnMore) {
                        if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                            context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }
                    } else {
                        ActivityNavigator.openTodayTask((Activity) context, 0);
                    }
                }
                // Runs after every branch, including unknown types, so each tap on the action
                // button closes the dialog.
                dismiss();
            }
        });
    }

    private void initContent() {
        if (items != null) {
            // Repeats the non-cancelable settings from initViews for the items case.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            listLayout.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            // For example, items of 3 and 0.5 give 抽奖3次额外再赚0.5元 >. A list shorter than two entries
            // throws here.
            promoText.setText(String.format("抽奖%s次额外再赚%s元 >", items.get(0), items.get(1)));
            // Scales from 100% to 104% around the view's centre. Each 300 ms leg reverses without
            // end, so the text grows and shrinks back every 600 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.04f, 1.0f, 1.04f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);// 设置动画持续时间
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            promoText.startAnimation(scaleAnimation);
        } else {
            listLayout.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
            // With the linear interpolator, one turn takes 3000 ms at constant speed, and it
            // repeats until onStop cancels it.
            spinAnimator = ObjectAnimator.ofFloat(spinnerLayout, "rotation", 0f, 359f);
            spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.setDuration(3000);
            spinAnimator.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lottery_result);
        initViews();
        initContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onStop cancels the animator, isStarted is false, so coming back restarts the spin.
        // On the first show, onCreate has already started it, so it is not started again here.
        if (spinAnimator != null && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the endless rotation while the dialog isn't visible.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
    }

}
