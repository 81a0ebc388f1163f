/*
 * Shows an image pop-up whose picture and size come from a URL-encoded JSON payload in
 * inviteEntity.contentValue. initData decodes and parses that payload, loads the image and scales
 * it to the 270dp window width. Tapping the image follows the same decoded payload as jump data,
 * while tapping the background only reports back. Both taps call the callback, if there is one,
 * before dismissing.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.ImageItemBinding;
import com.belnelin.huluz.entity.invite.InviteEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class InviteDialog2 extends AbstractBaseDialog<ImageItemBinding> {

    private InviteEntity inviteEntity;

    public InviteDialog2(Activity activity, InviteEntity inviteEntity, ActionListener callback) {
        super(activity, false, false, callback);
        this.inviteEntity = inviteEntity;
    }

    @Override
    public void setupContentView() {
        mBinding = ImageItemBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRootView());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // The window width matches the 270dp image width that initData uses for resizing.
        params.width = ScreenUtil.dpToPx(mContext, 270);
    }

    @Override
    public void initListener() {
        mBinding.adImage.setOnClickListener(v -> {
            onConfirmClick(v);
        });
        mBinding.adImageBg.setOnClickListener(v -> {
            onCancelClick(v);
        });
    }

    /**
     * This is left empty because both clicks are handled by the lambdas set in initListener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        try {
            JumpDataEntity tag = JSON.parseObject(StringUtil.urlDecode(inviteEntity.contentValue), JumpDataEntity.class);
            if (tag != null) {
                if (StringUtil.isNotBlank(tag.imgSrc)) {
                    Logger.error("首页邀请弹框数据图片地址", "" + tag.imgSrc);
                    ImageLoader2.load(mBinding.adImage, Uri.parse(tag.imgSrc));
                }
                // A zero width or height skips resizing, which also avoids dividing by zero. The
                // height keeps the payload's aspect ratio in integer math: a 810 px width with a
                // 600 by 800 payload gives 810 * 800 / 600 = 1080 px.
                if (tag.width != 0 && tag.height != 0) {
                    int photoWidth = ScreenUtil.dpToPx(mContext, 270);
                    int photoHeight = photoWidth * tag.height / tag.width;
                    ScreenUtil.setViewSize((Activity) mContext, mBinding.adImage, photoWidth, photoHeight);
                }
            }
        } catch (Exception e) {
            // Any decode or parse failure is only logged, and the image stays unloaded.
            e.printStackTrace();
            Logger.error("首页邀请弹框数据解析异常", e.toString());
        }
    }

    /**
     * The image tap navigates first and then calls onCancelAction. The background tap does the
     * opposite and calls onAction.
     */
    private void onConfirmClick(View v) {
        ActivityNavigator.handleJumpData((Activity) mContext, StringUtil.urlDecode(inviteEntity.contentValue), "");
        if (callback != null)
            callback.onCancelAction();
        dismiss();
    }

    private void onCancelClick(View v) {
        if (callback != null)
            callback.onAction();
        dismiss();
    }
}
