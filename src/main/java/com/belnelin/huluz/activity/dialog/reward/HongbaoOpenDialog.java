/*
 * Red-packet opening dialog. One second after setup it sends a single combined claim request. On
 * success it swaps the badge for a footer showing the claimed amount, up to five sender avatars
 * and a summary of who sent them, taken from the HongbaoListResult passed in. Request errors and
 * completion are ignored; only a non-success result toasts its message. Closing notifies onAction.
 */
package com.belnelin.huluz.activity.dialog.reward;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.DetailPopupBinding;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
import com.belnelin.huluz.http.result.account.HongbaoOpenResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 开启红包
 */
public class HongbaoOpenDialog extends AbstractBaseDialog<DetailPopupBinding> {
    private HongbaoListResult listResult;
    private float amount;

    /**
     * Set just before the first request so that repeated setup posts still send only one request.
     */
    private boolean requested;

    public HongbaoOpenDialog(Activity context, HongbaoListResult listResult, float amount, ActionListener listener) {
        super(context, false, false, listener);
        this.listResult = listResult;
        this.amount = amount;
    }

    private void onCloseClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    private void requestOpenHongbao() {
        RGetHongbaoAllRequest request = new RGetHongbaoAllRequest(0);
        JsonResponseHandler callback = new JsonResponseHandler(context, HongbaoOpenResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                HongbaoOpenResult openResult = (HongbaoOpenResult) result;
                if (result != null) {
                    // openResult.data.lingqian becomes the displayed amount in place of the
                    // constructor amount. A failure toasts the server message and leaves the views
                    // as initListener set them.
                    if (result.isSuccess() && openResult.data != null) {
                        showResult(openResult.data.lingqian);
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                }
            }

            // These empty overrides replace whatever JsonResponseHandler does by default for
            // errors and completion.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };
        HttpHelper.sendRequest(request, callback);
    }


    private void showResult(float amount) {
        binding.badgeIcon.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.VISIBLE);

        // headerLayout must hold at least five children, each a SimpleDraweeView. Slot i shows
        // avatar i while i < count: count 3 shows slots 0 to 2 and hides 3 and 4. listResult.data
        // needs at least min(count, 5) entries.
        for (int i = 0; i < 5; i++) {
            SimpleDraweeView image = (SimpleDraweeView) binding.headerLayout.getChildAt(i);
            if (i < listResult.count) {
                image.setVisibility(View.VISIBLE);
                ImageLoader2.load(image, Uri.parse(listResult.data.get(i).fromUserFaceUrl));
            } else {
                image.setVisibility(View.GONE);
            }
        }

        TaskDialogHelper.getInstance().setDinTypeface(context, binding.subtitleText);
        binding.subtitleText.setText(StringUtil.formatFloatGrouped(amount, 2));

        String countString = StringUtil.formatIntGrouped(listResult.count);
        binding.titleText.setText(String.format("+%s", countString));
        // More than one sender shows a headcount. Otherwise the first sender's nickname is used,
        // so data needs an entry even when count is 0 or 1.
        if (listResult.count > 1) {
            binding.priceText.setText(String.format("有%s人给予你分红奖励！", countString));
        } else {
            binding.priceText.setText(String.format("%s给予你分红奖励！", listResult.data.get(0).fromUserNickName));
        }
    }

    @Override
    public void setupContentView() {
        binding = DetailPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.getScreenWidth((Activity) context);
    }

    @Override
    public void initData() {
        binding.closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void initListener() {
        // Until the request returns, a positive amount shows the footer and zero or less shows the
        // badge.
        if (amount > 0f) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.badgeIcon.setVisibility(View.GONE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.badgeIcon.setVisibility(View.VISIBLE);
        }

        // Posted on the badge view with a one-second delay, so the claim starts after the dialog
        // has been shown for a moment.
        binding.badgeIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!requested) {
                    requested = true;
                    requestOpenHongbao();
                }
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {

    }
}
