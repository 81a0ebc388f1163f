/*
 * Tells the user how many more videos to watch to claim the amount, as rich text built from HTML,
 * and reports the button choice to the callback. initListener works out the remaining count from
 * totalVideos and the stored sp_sign_one_video_num value. initData wires the second view to
 * onAction and the third to onCancelAction; both then dismiss.
 */
package com.belnelin.huluz.signin.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageRowBinding;
import com.belnelin.huluz.util.RichTextHelper;

public class VideoRewardDialog extends AbstractBaseDialog<ImageRowBinding> {

    private int totalVideos;
    private float amount;
    /**
     * Rebuilt on each initListener call and handed to RichTextHelper together with the context.
     */
    String html;

    public VideoRewardDialog(Activity activity, int totalVideos, float amount, ActionListener callback) {
        super(activity, false, false, callback);

        this.totalVideos = totalVideos;
        this.amount = amount;
    }

    @Override
    public void setupContentView() {
        binding = ImageRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {

    }

    @Override
    public void initData() {
        binding.second.setOnClickListener(view -> onCancelClick(view));
        binding.third.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void initListener() {
        Logger.error("签到返回数据", YdApplication.getInstance().getInt("sp_sign_one_video_num", 0) + "====" + totalVideos);
        // Remaining videos: 5 total with 2 watched gives 3. The result is not clamped, so a stored
        // count above the total gives a negative number.
        int sp_sign_one_video_num = totalVideos - YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        // The two branches differ only in the reward wording after the amount. In both, the
        // remaining count and the amount sit in colored spans.
        if (amount < 1) {
            html = "完成<span style=\"color:#fc9153\">" + sp_sign_one_video_num + "</span>次视频观看就能直接领取<br/>" +
                    "<span style=\"color:#fc9153\">" + amount + "元微信红包</span>，超级简单哦～";
        } else {
            html = "完成<span style=\"color:#fc9153\">" + sp_sign_one_video_num + "</span>次视频观看就能直接领取<br/>" +
                    "<span style=\"color:#fc9153\">" + amount + "元现金</span>，超级简单哦～";
        }
        RichTextHelper.setRichTextWithJump(context, binding.first, html);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Despite the cancel role, this path reports onAction; the confirm path below reports
     * onCancelAction.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }


}
