/*
 * Shows a reward amount and how many more completions are needed, taking the done count from the
 * application's stored sp_sign_one_video_num value. The constructor stores only the amount, the
 * total and the callback. setupContentView creates the binding, so it must run before initData and
 * initListener use it. initData wires the confirm row and the close icon; initListener fills the
 * texts.
 */
package com.belnelin.huluz.signin.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.TaskItemBinding2;

public class SignRewardDialog extends AbstractBaseDialog<TaskItemBinding2> {

    private float amount;
    private int totalCount;

    /**
     * Taken from stored preferences each time initListener runs, not passed in.
     */
    private int todayCount;

    public SignRewardDialog(Activity activity, float amount, int totalCount, ActionListener callback) {
        super(activity, false, false, callback);

        this.amount = amount;
        this.totalCount = totalCount;
    }

    @Override
    public void setupContentView() {
        binding = TaskItemBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.width = screenWidth;
    }

    @Override
    public void initData() {
        binding.includedRow.root.setOnClickListener(view -> onConfirmClick(view));
        binding.icon.setOnClickListener(view -> onCloseClick(view));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // Amounts below 1 show the left column and descText; other amounts show the right column
        // and statusText. For example, 0.5 shows 0.5元 on the left and 2 shows 2.0元 on the right.
        // descText is set again below in both cases.
        if (amount < 1) {
            binding.leftColumn.setVisibility(View.VISIBLE);
            binding.rightColumn.setVisibility(View.GONE);
            binding.descText.setText(amount + "元");
        } else {
            binding.leftColumn.setVisibility(View.GONE);
            binding.rightColumn.setVisibility(View.VISIBLE);
            binding.statusText.setText(amount + "元");
        }
        binding.descText.setText(amount + "元");

        todayCount = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        // When nothing is done yet, the subtitle shows the full total. Otherwise it shows the
        // total minus the done count, so a total of 5 with 2 done shows 3.
        if (todayCount == 0) {
            binding.titleText.setText("今日完成 ");
            binding.subtitleText.setText("" + totalCount);
        } else {
            int count = totalCount - todayCount;
            binding.titleText.setText("再完成 ");
            binding.subtitleText.setText(count + "");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Notifies onCancelAction before dismissing; a null callback only dismisses.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
