/*
 * Dialog that presents a task together with its attached ad. It shows the task subtitle and the
 * stepOne amount, then fills icon, title, description and ad container from taskEntity.coralAD.
 * The close icon dismisses it, and setHintText lets callers put text on the price view.
 */
package com.belnelin.huluz.shanhu.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.AdItemBinding2;
import com.belnelin.huluz.entity.task.TaskEntity;

public class AdInfoDialog extends AbstractBaseDialog<AdItemBinding2> {

    private TaskEntity taskEntity;

    public AdInfoDialog(Context context, TaskEntity taskEntity, ActionListener callback) {
        super(context, false, false, callback);
        this.taskEntity = taskEntity;
    }

    @Override
    public void setupContentView() {
        // Assigns binding; the other overrides dereference it, so they rely on this having run
        // first.
        binding = AdItemBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams lp) {
        lp.width = ScreenUtil.dpToPx(context, 270.0F);
    }

    @Override
    public void initData() {
        // initData only wires the close icon; data binding happens in initListener.
        binding.icon.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initListener() {
        // With a null taskEntity no text is set and bindAdInfo is skipped, which matters because
        // bindAdInfo reads taskEntity without a null check.
        if (taskEntity != null) {
            if (StringUtil.isNotBlank(taskEntity.subTitle)) {
                binding.desc.setText(taskEntity.subTitle);
            }
            // stepOne is formatted by StringUtil.formatFloatGrouped with 2 as its second argument,
            // and it is set even when subTitle is blank.
            binding.subtitle.setText(StringUtil.formatFloatGrouped(taskEntity.stepOne, 2));
            bindAdInfo();
        }
    }

    public void setHintText(String value) {
        try {
            // Blank values leave the current price text unchanged.
            if (StringUtil.isNotBlank(value)) {
                binding.price.setText(value);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void bindAdInfo() {
        // Each field is set only when non-blank, so layout defaults stay for missing values; the
        // container receives the ad model whenever coralAD is present.
        if (taskEntity.coralAD != null) {
            if (StringUtil.isNotBlank(taskEntity.coralAD.getIcon())) {
                ImageLoader2.load(binding.image, Uri.parse(taskEntity.coralAD.getIcon()));
            }
            if (StringUtil.isNotBlank(taskEntity.coralAD.getTitle())) {
                binding.adTitle.setText(taskEntity.coralAD.getTitle());
            }
            if (StringUtil.isNotBlank(taskEntity.coralAD.getDescription())) {
                binding.adDesc.setText(taskEntity.coralAD.getDescription());
            }
            binding.adContainer.setAdModel(taskEntity.coralAD);
        }
    }
}
