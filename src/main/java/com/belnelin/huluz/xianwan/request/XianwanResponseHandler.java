/*
 * Handles the HTTP reply for requests answered with XianwanBaseResult. A successful body is
 * normalised into a JSON object string, logged, parsed by fastjson into responseClass, cast and
 * given to handleResult, and handleFinish is called afterwards. Failures show an optional toast
 * and call handleFailure and then handleFinish, so handleFinish ends both paths. Callers subclass
 * and override the empty hooks; onProgress passes upload or download progress to progressListener
 * when one is set.
 */
package com.belnelin.huluz.xianwan.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.xianwan.entity.XianwanBaseResult;

import cz.msebera.android.httpclient.Header;

/**
 * 通用的网络异步响应结果处理类
 *
 */
public class XianwanResponseHandler extends AsyncHttpResponseHandler {

    private XianwanBaseResult result;
    /**
     * Private and never reassigned in this class, so each failure shows the toast.
     */
    private boolean showErrorToast = true;
    private ResultProgressListener progressListener;
    /**
     * Used both as the fastjson target type and in log tags; a class that is not XianwanBaseResult
     * or a subclass makes the cast throw and yields a null result.
     */
    private Class<?> responseClass;
    private Context context;

    /**
     * @Description:构造方法
     * @param responseClass
     *            响应参数JSON对应的Entity类
     */
    public XianwanResponseHandler(Context context, Class<?> responseClass) {
        this.responseClass = responseClass;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (showErrorToast) {
            ToastUtil2.showNonEmptyMessage(context, "读取数据失败...");
        }
        handleFailure();
        handleFinish();
    }

    /**
     * 上传或者下载进度发生改变时调用
     */
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // The superclass runs first, then the listener, if set, gets the same byte counts.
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
            // Example: a bare body "status":1 becomes {"status":1}, while a body starting with {
            // passes both checks unchanged.
            result = "{" + result + "}";
        }
        if (result.length() > 0 && result.startsWith("(")) {
            result = result.substring(1, result.length() - 1);
        }
        // Each normalised body is logged at error level, tagged with the response class's simple
        // name.
        Logger.error("response:" + responseClass.getSimpleName(), result);
        try {
            this.result = (XianwanBaseResult) JSON.parseObject(result, responseClass);
        } catch (Exception ex) {
            Logger.error("数据解析异常" + responseClass.getSimpleName(), ex.toString());
            this.result = null;
        }
        handleResult(this.result);
        handleFinish();
    }

    /**
     * 将请求中返回的数据交给子类处理
     *
     * @param result
     *            解析后的响应，解析失败时为 null
     */
    public void handleResult(XianwanBaseResult result) {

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

    public interface ResultProgressListener {

        void onProgress(long bytesWritten, long totalSize);
    }

}
