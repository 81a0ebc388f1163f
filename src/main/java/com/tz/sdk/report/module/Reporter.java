/*
 * Sends ad-event reports to a server and fetches the media's report settings, running each request
 * on a worker thread. The constructor marks the module active, converts the given media and device
 * objects, stores the test flag and immediately fetches config. A successful fetch stores the app
 * id, secret and package name in the Media singleton. onAdEvent first lets the base class decide
 * whether reporting is possible, then queues one request whose callbacks only log.
 */
package com.tz.sdk.report.module;

import sdk.report.internal.network.request.ReportRequest;
import sdk.report.internal.network.request.RequestTask;
import sdk.report.internal.network.request.callback.ConfigCallback;
import sdk.report.internal.network.request.callback.EventCallback;
import sdk.report.internal.network.request.post.ConfigPost;
import sdk.report.internal.network.request.post.EventPost;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.report.ReporterBase;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.thread.ThreadUtil;
import com.tz.sdk.report.device.Device;
import com.tz.sdk.report.media.Media;
import com.tz.sdk.report.network.response.data.UpStream;

/**
 * 上报模块
 */
public final class Reporter extends ReporterBase<Media, Device> {

    /**
     * Handed to every ConfigPost and EventPost built in the callbacks, so it must be set before
     * any request runs.
     */
    public Context mContext;

    /**
     * 获取媒体上报配置，并在系统中保持使用
     */
    @Override
    public void getConfig() {

        LogUtil.debug("TZSDK_Reporter_getConfig", "fetch media config on server...", false);

        // The request holds no post itself; its callback builds one through getPost and handles
        // success or failure.
        ReportRequest request = ReportRequest.create();

        // 设置发包参数
        request.callback = new ConfigCallback() {

            @Override
            public ConfigPost getPost() {
                return new ConfigPost(mContext);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.error("TZSDK_Reporter_onFailed", "fetch media config failed: code = " + code + ", msg = " + msg,
                        false);
            }

            @Override
            public void onSuccess(UpStream response) {
                LogUtil.debug("TZSDK_Reporter_onSuccess", "fetch media config success: response = " + response.toString(),
                        false);

                // 保存本次获取媒体配置包含的媒体信息
                Media.get().setAppId(response.getSh().getApp_id());
                // Media.get() is a shared instance, so these values replace whatever an earlier
                // config fetch stored.
                Media.get().setAppSecret(response.getSh().getApp_secret());
                Media.get().setAppBundle(response.getSh().getPackage_name());
            }
        };

        // 开启工作线程进行发包
        ThreadUtil.doWork(new RequestTask(request, mForTest));
    }

    @Override
    public boolean onAdEvent(ADEvent event, ADModel ad) {

        // 检查是否需要上报，是否缺少信息
        if (!super.onAdEvent(event, ad)) {
            LogUtil.error("TZSDK_Reporter_onAdEvent", "上报模块未激活，或者媒体和设备信息未获取", false);
            return false;
        }

        LogUtil.debug("TZSDK_Reporter_onAdEvent", String.format("report event: %s, %s", event, ad), false);

        ReportRequest request = ReportRequest.create();

        // 设置发包参数
        request.callback = new EventCallback() {

            @Override
            public EventPost getPost() {
                EventPost post = new EventPost(mContext);
                // 设置广告参数与广告行为
                post.ad = ad;
                post.event = event;
                return post;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onFailed(int code, String msg) {
                LogUtil.error("TZSDK_Reporter_onFailed", String.format("report event failed: code = %d, msg = %s, %s, %s", code, msg, event, ad), false);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.debug("TZSDK_Reporter_onSuccess", String.format("report event success: response = %s, %s, %s", response, event, ad), false);
            }
        };

        // 开启工作线程进行发包
        ThreadUtil.doWork(new RequestTask(request, mForTest));

        // True means the request was queued, not that the server accepted it; the outcome only
        // reaches the logging callbacks.
        return true;
    }

    public Reporter(Context context, MediaBase media, DeviceBase device, boolean forTest) {
        mContext = context;

        // 激活上报功能
        mActivated = true;

        // 从 Media/Device 基类来构造 Media/Device
        mMedia = Media.from(media);
        mDevice = Device.form(device);

        // Assigned before getConfig below, because getConfig passes mForTest to its request task.
        mForTest = forTest;

        // 输出媒体和设备信息
        LogUtil.debug("TZSDK_Reporter_start", String.format("forTest = %b, %s, %s", forTest, mMedia, mDevice), false);

        // 在启动时，获取按一次媒体配置
        getConfig();
    }
}
