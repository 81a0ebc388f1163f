/*
 * Receives the outcome of a share request and shows a short toast for each result (cancelled,
 * succeeded or failed) through the application instance. The response object and the error details
 * are ignored.
 */
package com.belnelin.huluz.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;

public class ShareListener implements IUiListener{

	@Override
	public void onCancel() {
		ToastUtil2.showNonEmptyMessage(YdApplication.getInstance(), "分享取消");
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil2.showNonEmptyMessage(YdApplication.getInstance(), "分享成功");
	}

	@Override
	public void onError(UiError error) {
		ToastUtil2.showNonEmptyMessage(YdApplication.getInstance(), "分享失败");
	}

}
