/*
 * Turns each HTTP response into a typed result and applies app-wide handling of result codes
 * before subclass hooks run. On success, onSuccess wraps the body as JSON object text and parses
 * it with fastjson into the class given at construction. It then checks the result code, which may
 * show a toast, send a broadcast, start an activity or open a dialog. Unless a branch cleared the
 * flag, it calls onASuccess, and it always calls onAFinish. Failures go through an optional toast,
 * then onAError and onAFinish, and upload progress is forwarded to an optional listener.
 */
package com.belnelin.huluz.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.dialog.DAlertDialog;
import com.jaltetix.comm_dealer.dialog.DDialogBtnItem;
import com.jaltetix.comm_dealer.dialog.DDialogItemClickListener;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.main.DialogNoDouActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.activity.my.AddPhoneActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;

import cz.msebera.android.httpclient.Header;

public class YdAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Latest parsed response; null when the body could not be parsed or the class is not a
     * BaseResult subtype.
     */
    private BaseResult mResult;
    /**
     * Target class for fastjson; it must extend BaseResult, otherwise the cast throws, the
     * exception is caught and the result becomes null.
     */
    private Class<?> mCls;
    /**
     * Used for toasts, broadcasts and starting activities; the dialog branches cast it to
     * Activity, so those codes need an Activity context.
     */
    private Context mContext;
    /**
     * Controls only the failure toast; the toasts for result codes in onSuccess always show.
     */
    private boolean mShowToast = true;
    private onProgressListener mOnProgressListener;

    public void setShowToast(boolean pShowToast) {
        mShowToast = pShowToast;
    }

    public void setOnProgressListener(onProgressListener pOnProgressListener) {
        this.mOnProgressListener = pOnProgressListener;
    }

    public YdAsyncHttpResponseHandler(Context pContext, Class<?> pCls) {
        mCls = pCls;
        mContext = pContext;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decodes with the platform default charset.
        String res = new String(responseBody);
        // A body not already starting with a brace or parenthesis gets braces, so "\"code\":0"
        // becomes "{\"code\":0}" and an empty body becomes "{}".
        if (!res.startsWith("{") && !res.startsWith("(")) {
            res = "{" + res + "}";
        }

        if (res.length() > 0 && res.startsWith("(")) {
            // Drops the first and last characters, so "({\"code\":0})" becomes "{\"code\":0}".
            res = res.substring(1, res.length() - 1);
        }

        Logger.error("response:" + mCls.getSimpleName(), res);
        // Cleared by the branches that handle a code fully, which stops onASuccess from running
        // for that response.
        boolean onSuccess = true;
        try {
            mResult = (BaseResult) JSON.parseObject(res, mCls);
        } catch (Exception e) {
            mResult = null;
        }
        if (mResult != null) {
            // With a null context none of the codes are checked, and onASuccess always runs.
            if (mContext != null) {
                // Code 8003 still reaches onASuccess after the toast and the broadcast.
                if (mResult.code == 8003) {
                    MiscUtil.toastShortShow(mContext, "连接已断开，请重新登录");
                    mContext.sendBroadcast(new Intent("com.belnelin.huluz.action_lose_account"));
                } else if (mResult.code == 20004) {
                    Intent it = new Intent(mContext, DialogNoDouActivity.class);
                    mContext.startActivity(it);
                } else if (mResult.code == 20005) {
                    Intent it = new Intent(mContext, DialogNoMoneyActivity.class);
                    mContext.startActivity(it);
                } else if (mResult.code == 203) {
                    // Code 203 is held back only for these two result classes; for any other class
                    // it reaches onASuccess unchanged.
                    if (mCls.getName().equals(TaskCpaDetailResult.class.getName()) || mCls.getName().equals(TaskCplAccountResult.class.getName())) {
                        onSuccess = false;
                        MiscUtil.toastShortShow(mContext, "操作过快，请稍后再试");
                    }
                } else if (mResult.code == 10001) {
                    onSuccess = false;
                    MiscUtil.toastShortShow(mContext, "内部错误，请联系客服");
                } else if (mResult.code == 10020) {
                    onSuccess = false;

                    // Cancel just dismisses the dialog; the second button dismisses it and opens
                    // BindActivity.
                    final DAlertDialog dialog = new DAlertDialog((Activity) mContext);
                    dialog.content(mResult.msg).btns(new DDialogBtnItem(mContext.getString(R.string.cancel), () -> {
                        dialog.dismiss();
                    }), new DDialogBtnItem("立即去绑定", mContext.getResources().getColor(R.color.soft), () -> {
                        dialog.dismiss();
                        mContext.startActivity(new Intent(mContext, BindActivity.class));
                    }));
                    dialog.show();
                } else if (mResult.code == 10023) {
                    onSuccess = false;

                    final DAlertDialog dialog = new DAlertDialog((Activity) mContext);
                    dialog.content(mResult.msg).btns(new DDialogBtnItem(mContext.getString(R.string.cancel), () -> {
                        dialog.dismiss();
                    }), new DDialogBtnItem("立即去绑定", mContext.getResources().getColor(R.color.soft), () -> {
                        dialog.dismiss();
                        Intent it = new Intent(mContext, BindActivity.class);
                        // Unlike code 10020, this passes an index of 1 to BindActivity.
                        it.putExtra("com.belnelin.huluz.key_index", 1);
                        mContext.startActivity(it);
                    }));
                    dialog.show();
                } else if (mResult.code == 100001) {
                    onSuccess = false;

                    final DAlertDialog dialog = new DAlertDialog((Activity) mContext);
                    dialog.content(mResult.msg).btns(new DDialogBtnItem(mContext.getString(R.string.cancel), () -> {
                        dialog.dismiss();
                    }), new DDialogBtnItem("立即去绑定", mContext.getResources().getColor(R.color.soft), () -> {
                        dialog.dismiss();
                        // Same dialog layout as the bind codes, but this one opens
                        // AddPhoneActivity.
                        mContext.startActivity(new Intent(mContext, AddPhoneActivity.class));
                    }));
                    dialog.show();
                } else if (mResult.code == 80012) {
                    onSuccess = false;
                    // Shows the server's own msg text as the toast.
                    MiscUtil.toastShortShow(mContext, mResult.msg);
                }
            }
        }
        // a null result is still passed on to onASuccess
        if (onSuccess) {
            onASuccess(mResult);
        }
        // Runs after every successful response, whether or not onASuccess was called.
        onAFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Shows a toast only when mShowToast is set; onAError and onAFinish run either way.
        if (mShowToast)
            MiscUtil.toastShortShow(mContext, "读取数据失败...");
        onAError();
        onAFinish();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Keeps the base class's progress handling before notifying the listener.
        super.onProgress(bytesWritten, totalSize);
        if (null != mOnProgressListener) {
            mOnProgressListener.onProgress(bytesWritten, totalSize);
        }
    }

    /**
     * Hook for subclasses; the result may be null when parsing failed.
     */
    public void onASuccess(BaseResult pResult) {
    }

    public void onAError() {
    }

    public void onAFinish() {
    }

    /**
     * Receives the same byte counts that onProgress gets.
     */
    public interface onProgressListener {
        void onProgress(long bytesWritten, long totalSize);
    }
}
