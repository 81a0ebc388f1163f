/*
 * Dialog offering one app-download ad. It shows the task subtitle and stepOne amount, and fills
 * icon, title, description and ad container from the CoralAD passed in. Tapping the price button
 * starts a new CoralDownload load with task type 103 and closes this dialog. AbstractAdTask calls
 * showDownloadStatus to lock the button and show the current stage label.
 */
package com.belnelin.huluz.shanhu.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.tz.sdk.coral.ad.CoralAD;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.AdLayoutBinding;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.shanhu.ad_v3.CoralDownload;

public class CoralDownloadDialog extends AbstractBaseDialog<AdLayoutBinding> {

    private TaskEntity taskEntity;
    private CoralAD coralAd;

    public CoralDownloadDialog(Context context, TaskEntity taskEntity, CoralAD ad, ActionListener callback) {
        super(context, false, false, callback);
        this.taskEntity = taskEntity;
        this.coralAd = ad;
    }

    @Override
    public void setupContentView() {
        binding = AdLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams lp) {
        lp.width = ScreenUtil.dpToPx(context, 270.0F);
    }

    @Override
    public void initData() {
        binding.icon.setOnClickListener(this::onCloseClick);
        // priceText is both the download trigger and the button that showDownloadStatus later
        // disables.
        binding.priceText.setOnClickListener(this::onDownloadClick);
    }

    @Override
    public void initListener() {
        if (taskEntity != null) {
            if (StringUtil.isNotBlank(taskEntity.subTitle)) {
                binding.desc.setText(taskEntity.subTitle);
            }
            binding.tagText.setText(StringUtil.formatFloatGrouped(taskEntity.stepOne, 2));
        }
        // bindAdInfo runs even with a null taskEntity, since it reads only coralAd, which it
        // null-checks.
        bindAdInfo();
    }

    public void showDownloadStatus(String value) {
        try {
            // The button is selected, disabled and recolored together, so it cannot start another
            // load while a download is in progress. The label goes to actionText, and a blank
            // value keeps the old text.
            binding.priceText.setSelected(true);
            binding.priceText.setEnabled(false);
            binding.priceText.setTextColor(context.getResources().getColor(R.color.comm_bule_FF2681F4));
            if (StringUtil.isNotBlank(value)) {
                binding.actionText.setText(value);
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

    private void onDownloadClick(View view) {
        // The new CoralDownload starts with its own null dialog fields, so its onAdLoaded builds a
        // fresh dialog; this dialog closes right after the load is started.
        new CoralDownload(context, 103, taskEntity).loadAd();
        dismiss();
    }

    private void bindAdInfo() {
        // Fields are set only when non-blank; the container gets the model whenever coralAd is
        // present.
        if (coralAd != null) {
            if (StringUtil.isNotBlank(coralAd.getIcon())) {
                ImageLoader2.load(binding.image, Uri.parse(coralAd.getIcon()));
            }
            if (StringUtil.isNotBlank(coralAd.getTitle())) {
                binding.adTitle.setText(coralAd.getTitle());
            }
            if (StringUtil.isNotBlank(coralAd.getDescription())) {
                binding.adDesc.setText(coralAd.getDescription());
            }
            binding.adContainer.setAdModel(coralAd);
        }
    }
}
