/*
 * Dialog confirming a reward: it shows the stepOne amount with a plus prefix and relabels the
 * title text as 了解了！. Both the icon and the title text notify the callback through onCancelAction
 * and then dismiss, so the caller gets the same signal whichever is tapped.
 */
package com.belnelin.huluz.shanhu.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageTwoTextBinding;
import com.belnelin.huluz.entity.task.TaskEntity;

public class RewardConfirmDialog extends AbstractBaseDialog<ImageTwoTextBinding> {

    private TaskEntity taskEntity;

    public RewardConfirmDialog(Context context, TaskEntity taskEntity, ActionListener callback) {
        super(context, false, false, callback);
        this.taskEntity = taskEntity;
    }

    @Override
    public void setupContentView() {
        binding = ImageTwoTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams lp) {
        lp.width = ScreenUtil.dpToPx(context, 270.0F);
    }

    @Override
    public void initData() {
        // Icon and title text are routed to two handlers that do the same thing.
        binding.icon.setOnClickListener(this::onConfirmClick);
        binding.titleText.setOnClickListener(this::onDismissClick);
    }

    @Override
    public void initListener() {
        if (taskEntity != null) {
            binding.timeText.setText(String.format("+%s", StringUtil.formatFloatGrouped(taskEntity.stepOne, 2)));
        }
        // Set after the amount and regardless of taskEntity, so the button label is always this
        // fixed text.
        binding.titleText.setText("了解了！");
    }

    @Override
    public void onClick(View view) {

    }

    private void onConfirmClick(View view) {
        // The callback is null-checked; the dialog closes in either case.
        if (callback != null) callback.onCancelAction();
        dismiss();
    }

    private void onDismissClick(View view) {
        if (callback != null) callback.onCancelAction();
        dismiss();
    }
}
