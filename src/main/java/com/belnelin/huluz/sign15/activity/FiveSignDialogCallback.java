/*
 * Handles the five-sign dialog response for CommenSignActivity, holding the activity and the
 * tapped packet. If canSign is false and steps are returned, it shows SignFiveListDialog through
 * activity.stepsDialog; cancelling it leads to the give-up dialog, and dismissal clears the field.
 * If canSign is true, it calls requestSignMoney with type 1. onFinish hides the loading shown by
 * requestFiveSignDialog.
 */
package com.belnelin.huluz.sign15.activity;

import android.content.Context;
import android.view.Gravity;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.signin.dialog.SignFiveListDialog;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.SignFiveEntity;
import com.belnelin.huluz.sign15.entity.SignFiveListEntity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign15.result.SignFiveDialogResult;

import java.util.List;

class FiveSignDialogCallback extends JsonResponseHandler{
    final CommenSignActivity activity;
    final SignHongbaoEntity entity;

    /**
     * c is the result class the base handler parses into; the activity passes
     * SignFiveDialogResult.
     */
    FiveSignDialogCallback(CommenSignActivity activity, Context context, Class c, SignHongbaoEntity entity){
        super(context, c);
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onResultReceived(BaseResult result) {
        SignFiveDialogResult res = (SignFiveDialogResult) result;
        if (res != null) {
            if (res.isSuccess()) {
                SignFiveEntity data = res.data;
                if (data != null) {
                    // An empty or null steps list shows no dialog and makes no request.
                    if (!data.canSign) {
                        List<SignFiveListEntity> steps = data.steps;
                        if (steps != null && steps.size() > 0) {
                            // This handler is passed to both listeners so they can reach the
                            // activity and packet later.
                            activity.stepsDialog = new SignFiveListDialog(activity.mActivity, Gravity.CENTER, new FiveDialogCloseListener(this), res.data.steps, entity.id);
                            if (!activity.mActivity.isFinishing() && !activity.stepsDialog.isShowing()) activity.stepsDialog.show();
                            activity.stepsDialog.setOnDismissListener(new StepsDialogDismissListener(this));
                        }
                    } else {
                        activity.requestSignMoney(entity,1);
                    }
                }
            } else {
                // An unsuccessful response shows the server message; a null result does nothing.
                ToastUtil2.showNonEmptyMessage(activity.mActivity, res.msg);
            }
        }
    }
}
