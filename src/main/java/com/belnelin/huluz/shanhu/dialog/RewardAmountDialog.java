/*
 * Dialog that shows the task's stepOne amount prefixed with a plus sign. The close icon only
 * dismisses it, while the title text reports onCancelAction to the callback before dismissing.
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

public class RewardAmountDialog extends AbstractBaseDialog<ImageTwoTextBinding> {

    private TaskEntity taskEntity;

    public RewardAmountDialog(Context context, TaskEntity taskEntity, ActionListener callback) {
        // Uses the two-argument base constructor, unlike the other dialogs here, which pass false,
        // false.
        super(context, callback);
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
        binding.icon.setOnClickListener(this::onCloseClick);
        binding.titleText.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initListener() {
        if (taskEntity != null) {
            // With a null taskEntity, the amount view keeps its layout text.
            binding.timeText.setText(String.format("+%s", StringUtil.formatFloatGrouped(taskEntity.stepOne, 2)));
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The callback is optional; the dialog is dismissed even when it is null.
        if (callback != null) callback.onCancelAction();
        dismiss();
    }
}
