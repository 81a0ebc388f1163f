/*
 * Shows the outcome of a Tencent SDK share as a short toast for success, error or cancel. The
 * application instance is used as the toast's context, so no Activity is needed.
 */
package com.belnelin.huluz.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.YdApplication;

public class ShareUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        MiscUtil.toastShortShow(YdApplication.getInstance(),"分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        MiscUtil.toastShortShow(YdApplication.getInstance(),"分享失败");
     }

    @Override
    public void onCancel() {
        MiscUtil.toastShortShow(YdApplication.getInstance(),"分享取消");
     }
}
