/*
 * Handles the HTTP reply for a download-URL request. On success it normalises the body text, logs
 * it, parses it with fastjson into responseClass, and passes the result to handleResult and then
 * handleFinish; the result is null when parsing fails. On failure it may show a toast, then calls
 * handleFailure and handleFinish. Subclasses override the three empty hooks, and progress
 * callbacks go to an optional listener.
 */
package com.belnelin.huluz.xianwan.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.xianwan.entity.XianwanDownUrlResult;

import cz.msebera.android.httpclient.Header;

/**
 * 通用的网络异步响应结果处理类
 *
 */
public class DownUrlResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Last parsed reply; it is overwritten on each success and set to null when parsing throws.
     */
    private XianwanDownUrlResult result;
    /**
     * Private and never reassigned in this class, so each failure shows the toast.
     */
    private boolean showErrorToast = true;
    private DownUrlProgressListener progressListener;
    /**
     * Must be XianwanDownUrlResult or a subclass; any other class makes the cast throw, which the
     * catch turns into a null result.
     */
    private Class<?> responseClass;
    private Context context;

    /**
     * @Description:构造方法
     * @param responseClass
     *            响应参数JSON对应的Entity类
     */
    public DownUrlResponseHandler(Context context, Class<?> responseClass) {
        this.responseClass = responseClass;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (showErrorToast) {
            ToastUtil2.showNonEmptyMessage(context, "读取数据失败...");
        }
        // handleFailure runs before handleFinish, so finish logic runs after the failure hook.
        handleFailure();
        handleFinish();
    }

    /**
     * 上传或者下载进度发生改变时调用
     */
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if (progressListener != null) {
            progressListener.onProgress(bytesWritten, totalSize);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        // wrap bare content in braces and strip surrounding parentheses
        if (!result.startsWith("{") && !result.startsWith("(")) {
            result = "{" + result + "}";
        }
        // Example: "({"a":1})" becomes "{"a":1}"; the first and last characters are dropped
        // whatever the last one is. An empty body already became "{}" above and is left alone
        // here.
        if (result.length() > 0 && result.startsWith("(")) {
            result = result.substring(1, result.length() - 1);
        }
        Logger.error("response:" + responseClass.getSimpleName(), result);
        try {
            this.result = (XianwanDownUrlResult) JSON.parseObject(result, responseClass);
        } catch (Exception ex) {
            Logger.error("数据解析异常" + responseClass.getSimpleName(), ex.toString());
            this.result = null;
        }
        handleResult(this.result);
        // handleFinish follows handleResult on this path, including when the result is null.
        handleFinish();
    }

    /**
     * 将请求中返回的数据交给子类处理
     *
     * @param result
     *            解析后的响应，解析失败时为 null
     */
    public void handleResult(XianwanDownUrlResult result) {

    }

    /**
     * 请求完成后调用
     */
    public void handleFinish() {

    }

    /**
     * 请求失败后调用
     */
    public void handleFailure() {

    }

    public interface DownUrlProgressListener {

        void onProgress(long bytesWritten, long totalSize);
    }

}
