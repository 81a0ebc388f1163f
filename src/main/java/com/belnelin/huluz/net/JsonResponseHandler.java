/*
 * Turns a loopj HTTP response into a BaseResult subclass and hands it to overridable hooks. On
 * success the body is normalised to a JSON object, parsed with fastjson into resultClass, and the
 * code is checked. Some codes are handled here with a toast, broadcast, new activity or dialog,
 * and then only onError and onComplete run. Every other result, null included, goes to
 * onResultReceived, onSuccess, onResult and onResponse in that order before onComplete. A network
 * failure runs onNetworkError, onFailure, onError and onComplete.
 */
package com.belnelin.huluz.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belnelin.huluz.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.main.DialogNoDouActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.activity.my.AddPhoneActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.star.TabStarResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;

import cz.msebera.android.httpclient.Header;

public class JsonResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Used for toasts, broadcasts and starting activities. It must be an Activity when the code is
     * 10020, 10023 or 100001, because those branches cast it.
     */
    protected Context context;
    /**
     * Target type for fastjson. If it is not a BaseResult subclass, the cast fails inside the try
     * and result becomes null.
     */
    private Class<?> resultClass;
    /**
     * Overwritten on each successful response.
     */
    private BaseResult result;
    private boolean showFailureToast = true;
    /**
     * Optional; while null, progress is not forwarded.
     */
    private UploadProgressListener progressListener;

    public JsonResponseHandler(Context context, Class<?> resultClass) {
        this.resultClass = resultClass;
        this.context = context;
    }

    public void setProgressListener(UploadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (showFailureToast) {
            ToastUtil2.showNonEmptyMessage(context, "读取数据失败...");
        }
        onNetworkError();
        onFailure();
        onError();
        onComplete();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Calls loopj's own handling before forwarding the byte counts.
        super.onProgress(bytesWritten, totalSize);
        if (progressListener != null) {
            progressListener.onProgress(bytesWritten, totalSize);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        boolean showMsgResult = true;
        // Decoded with the platform default charset.
        String responseString = new String(responseBody);
        // Wrap bare bodies in braces; strip the parentheses of a JSONP-style body
        if(!responseString.startsWith("{") && !responseString.startsWith("(")){
            // For example, the body "code":0 becomes {"code":0}. An empty body becomes {}.
            responseString = "{" + responseString + "}";
        }

        if (responseString.length() > 0 && responseString.startsWith("(")) {
            // For example, ({"code":0}) becomes {"code":0} by dropping the first and last
            // characters.
            responseString = responseString.substring(1, responseString.length() - 1);
        }
        Logger.debug("response:" + resultClass.getSimpleName(), responseString);
        try {
            result = (BaseResult) JSON.parseObject(responseString, resultClass);
        } catch (Exception e) {
            // A parse failure leaves result null, and that null still reaches the four result
            // hooks.
            result = null;
        }
        // With a null context, or a null result, no code is handled here.
        if (result != null && context != null) {
            if (result.code == 8003) {
                showMsgResult = false;
                ToastUtil2.showNonEmptyMessage(context, "连接已断开，请重新登录");
                // Other parts of the app may receive this broadcast and react to the lost session.
                context.sendBroadcast(new Intent("com.belnelin.huluz.action_lose_account"));
            } else if (result.code == 20004) {
                showMsgResult = false;
                Intent intent = new Intent(context, DialogNoDouActivity.class);
                context.startActivity(intent);
            } else if (result.code == 20005) {
                showMsgResult = false;
                Intent intent = new Intent(context, DialogNoMoneyActivity.class);
                context.startActivity(intent);
            } else if (result.code == 203) {
                // Classes are compared by name. For any other resultClass a 203 is not handled
                // here and goes to the normal result hooks.
                if (resultClass.getName().equals(TaskCpaDetailResult.class.getName())
                        || resultClass.getName().equals(TaskCplAccountResult.class.getName())
                        || resultClass.getName().equals(TabStarResult.class.getName())) {
                    ToastUtil2.showNonEmptyMessage(context, "操作过快，请稍后再试");
                    showMsgResult = false;
                }
            } else if (result.code == 10001) {
                showMsgResult = false;
                ToastUtil2.showNonEmptyMessage(context, "内部错误，请联系客服");
            } else if (result.code == 10020) {
                showMsgResult = false;
                final MessageDialog dialog = new MessageDialog((Activity) context);
                dialog.setMessageText(result.msg);
                dialog.addButtons(new ButtonItem(context.getString(R.string.cancel), () -> {
                    dialog.dismiss();
                }), new ButtonItem("立即去绑定", context.getResources().getColor(R.color.main_color), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, BindActivity.class));
                    }
                }));
                // Skips showing the dialog while the activity is finishing.
                if (!((Activity) context).isFinishing()) dialog.show();
            } else if (result.code == 10023) {
                showMsgResult = false;
                final MessageDialog dialog = new MessageDialog((Activity) context);
                dialog.setMessageText(result.msg);
                dialog.addButtons(new ButtonItem(context.getString(R.string.cancel), () -> {
                    dialog.dismiss();
                }), new ButtonItem("立即去绑定", context.getResources().getColor(R.color.main_color), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(context, BindActivity.class);
                        // Differs from the 10020 case only in this extra, which opens BindActivity
                        // with index 1.
                        intent.putExtra("com.belnelin.huluz.key_index", 1);
                        context.startActivity(intent);
                    }
                }));
                if (!((Activity) context).isFinishing()) dialog.show();
            } else if (result.code == 100001) {
                showMsgResult = false;
                final MessageDialog dialog = new MessageDialog((Activity) context);
                dialog.setMessageText(result.msg);
                dialog.addButtons(new ButtonItem(context.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }), new ButtonItem("立即去绑定", context.getResources().getColor(R.color.main_color), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, AddPhoneActivity.class));
                    }
                }));
                if (!((Activity) context).isFinishing()) dialog.show();
            } else if (result.code == 80012) {
                showMsgResult = false;
                // Shows the server's own message instead of fixed text.
                ToastUtil2.showNonEmptyMessage(context, result.msg);
            }
        }

        if (showMsgResult) {
            // All four hooks get the same result object, which may be null.
            onResultReceived(result);
            onSuccess(result);
            onResult(result);
            onResponse(result);
        } else {
            // Handled codes end here, so subclasses see onError rather than any result hook.
            onError();
        }
        // Runs after either onResultReceived or onError; loopj then calls onFinish once.
        onComplete();
    }

    /**
     * First hook to receive the parsed result. It runs only for codes not handled in onSuccess.
     */
    public void onResultReceived(BaseResult result) {
    }

    public void onSuccess(BaseResult result) {
    }

    public void onResult(BaseResult result) {
    }

    public void onResponse(BaseResult result) {
    }

    /**
     * Empty override of loopj's callback.
     */
    public void onFinish() {
    }

    /**
     * Last hook on both the success path and the failure path.
     */
    public void onComplete() {
    }

    /**
     * Runs for network failures and for codes handled in onSuccess, but not for unparseable
     * bodies.
     */
    public void onError() {
    }

    /**
     * Network failure only; runs before onError.
     */
    public void onNetworkError() {
    }

    /**
     * Runs only for network failures, after onNetworkError.
     */
    public void onFailure() {
    }

    /**
     * Receives the byte counts that onProgress forwards.
     */
    public interface UploadProgressListener {
        void onProgress(long bytesWritten, long totalSize);
    }
}
