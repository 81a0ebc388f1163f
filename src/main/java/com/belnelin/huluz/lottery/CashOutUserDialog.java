/*
 * Works like the plain cash-out dialog but uses ItemDetailBinding and also shows the current
 * user's nickname and avatar. showAmount reads the user from YdApplication each time it is called,
 * fills in the name and avatar when a user is present, and then writes the amount into two labels.
 * initListener sizes layoutPro from screenWidth, and tapping the collection icon reports a cancel
 * action and dismisses.
 */
package com.belnelin.huluz.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ItemDetailBinding;
import com.belnelin.huluz.entity.my.UserEntity;

/**
 * @Description 显示用户信息的提现成功弹窗
 */
public class CashOutUserDialog extends AbstractBaseDialog<ItemDetailBinding> {

    public CashOutUserDialog(Activity context, String notice, ActionListener actionListener) {
        super(context,"",  false, false, actionListener);
    }

    @Override
    public void setupContentView() {
        binding = ItemDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams window) {
        window.width=screenWidth;
    }

    @Override
    public void initData() {
        binding.ivCollection.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        int cWhidth = screenWidth - ScreenUtil.dpToPx(context, 75.0F);
        // The height keeps a 317:300 ratio to the width, which is screenWidth minus 75 dp; an 855
        // px width gives 855 × 317 / 300 = 903 px.
        int cHeight = cWhidth * 317 / 300;

        ScreenUtil.setViewSize((Activity) context, binding.layoutPro, cWhidth,cHeight);
    }

    @SuppressLint("SetTextI18n")
    public void showAmount(float amount) {
        UserEntity user = YdApplication.getInstance().getUserInfo();
        // With no user info, the name and avatar views keep what the layout set, but the amount is
        // still shown.
        if (user != null) {
            binding.txState.setText(user.nickName);
            ImageLoader2.load(binding.ivHead, Uri.parse(user.faceUrl));
        }

        binding.txPoint.setText(StringUtil.formatFloatGrouped(amount,1));
        binding.txSubTitle.setText("\u606d\u559c\u63d0\u73b0 " + StringUtil.formatFloatGrouped(amount, 1) + " \u5143");
    }

    @Override
    public void onClick(View v) {
        callback.onCancelAction();
        dismiss();
    }

}
