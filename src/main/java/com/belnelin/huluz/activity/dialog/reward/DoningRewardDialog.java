/*
 * Reward dialog that fills in a logo, a title and two yuan amounts from a DoningDialogEntity and
 * offers two tappable texts. AbstractBaseDialog drives setup: setupContentView inflates the
 * binding, initData wires the clicks and initListener fills the views. Both taps dismiss first and
 * then notify the ActionListener: the description text calls onCancelAction and the name text
 * calls onAction.
 */
package com.belnelin.huluz.activity.dialog.reward;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.AvatarItemBinding;
import com.belnelin.huluz.entity.DoningDialogEntity;

/**
 * 领奖励
 */
public class DoningRewardDialog extends AbstractBaseDialog<AvatarItemBinding> {
    private DoningDialogEntity entity;

    public DoningRewardDialog(Activity activity, DoningDialogEntity entity, ActionListener listener) {
        super(activity, false, false, listener);
        this.entity = entity;
    }

    private void onConfirmClick(View view) {
        dismiss();

        if (callback != null) {
            callback.onCancelAction();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }

    @Override
    public void setupContentView() {
        binding = AvatarItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // Only the width is set here, at 300dp.
        params.width = ScreenUtil.dpToPx(context, 300);
    }

    @Override
    public void initData() {
        binding.descText.setOnClickListener(v -> onConfirmClick(v));
        binding.nameText.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void initListener() {
        // A null entity leaves the layout's default content. A blank logo or title keeps its
        // default, while both amounts are written whenever the entity exists.
        if (entity != null) {
            if (StringUtil.isNotBlank(entity.logo)) {
                ImageLoader2.load(binding.coverImage, Uri.parse(entity.logo));
            }
            if (StringUtil.isNotBlank(entity.title)) {
                binding.titleText.setText(entity.title);
            }
            // Each amount is formatted to two decimals and wrapped as "+…元".
            binding.statusText.setText(String.format("+%s元", StringUtil.formatFloatGrouped(entity.firstStepReward, 2)));
            binding.timeText.setText(String.format("+%s元", StringUtil.formatFloatGrouped(entity.incomeAll, 2)));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
