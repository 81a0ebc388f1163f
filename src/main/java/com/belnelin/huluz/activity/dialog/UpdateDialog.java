/*
 * Keeps the state of a single update download. The first press on the progress view downloads
 * versionInfo.url. On success the file is copied into the APK directory, its path is kept in
 * downloadedPath and installation starts; later presses install that file again without
 * downloading. A failure shows a toast and resets the progress view for a retry. Closing dismisses
 * and then broadcasts either app shutdown or the update-closed action, and onStop cancels any
 * download still running.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.ProgressItemBinding;
import com.belnelin.huluz.entity.VersionEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;

import cz.msebera.android.httpclient.Header;

import java.io.File;

// 版本更新弹框，弹框采用定制进度条，下载完成后执行安装；hard==1 为强制更新，关闭时退出应用
public class UpdateDialog extends AbstractBaseDialog<ProgressItemBinding> {

    private VersionEntity versionInfo;
    /**
     * Handle of the running download, kept only so that onStop can cancel it.
     */
    private RequestHandle downloadRequest;
    /**
     * Path of the copied APK; while it is null or empty the next press goes to startDownload.
     */
    private String downloadedPath;
    private String downloadDir;

    public UpdateDialog(Activity activity, VersionEntity versionInfo, ActionListener callback) {
        super(activity, false, false, callback);
        this.versionInfo = versionInfo;
    }

    // 开启下载
    private void startDownload() {
        final String url = versionInfo.url;
        // Resolved again for each download so that onSuccess can build the target path from it.
        downloadDir = StorageDirs.getApkDir(context);

        //开始下载请求
        downloadRequest = HttpHelper.getRedirecting(url, new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File responseString) {
                Logger.error("onFailure", "" + statusCode);
                ToastUtil2.showNonEmptyMessage(context,"下载失败，请稍后再试");
                downloadedPath = "";
                binding.pv.setProgress(0);
                binding.pv.setBtn("立即升级");
                binding.pv.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File binaryData) {
                Logger.error("onSuccess", binaryData.getPath());

                //拷贝文件
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                String localPath = downloadDir + fileName;
                Logger.error("localPath", localPath);
                try {
                    FileUtil.copyFile(new File(binaryData.getPath()), new File(localPath));
                    // The temporary download file is deleted only after a successful copy.
                    binaryData.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed copy goes through onFailure, so the user sees the same toast and
                    // reset button as for a failed request, and downloadedPath stays unset.
                    onFailure(statusCode, headers, e, binaryData);
                    return;
                }
                downloadedPath = localPath;
                binding.pv.setBtn("立即安装");
                binding.pv.setEnabled(true);


                // 下载完毕后,立即安装
                TaskDialogHelper.getInstance().installApk((Activity) context, downloadedPath);
            }

            @Override
            public void onProgress(long totalBytesWritten, long totalBytesExpected) {
                super.onProgress(totalBytesWritten, totalBytesExpected);
                // Multiplying by 100 before dividing keeps whole percents in long arithmetic: 512
                // of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (totalBytesWritten * 100 / totalBytesExpected);
                binding.pv.setProgress(progress);
            }
        });
    }

    /**
     * Disables the view first so that repeated taps cannot start a second download; the request
     * handlers enable it again, and the installed-file branch does so at once because no request
     * is pending there.
     */
    private void onDownloadClick(View v) {
        binding.pv.setEnabled(false);
        // 当下载后的路径为空时,开始下载请求
        if (TextUtils.isEmpty(downloadedPath)) {
            // 开始下载
            startDownload();
        } else {
            // 已经下载完成,执行安装功能
            binding.pv.setEnabled(true);
            TaskDialogHelper.getInstance().installApk((Activity) context, downloadedPath);
        }
    }

    private void onUpdateClick(View v) {
        handleClose();
    }


    private void handleClose() {
        dismiss();
        // dismiss runs before either broadcast; a hard value of 1 sends YdApplication's app-wide
        // close broadcast instead of the update-closed action.
        if (versionInfo.hard == 1) {
            YdApplication.getInstance().sendCloseAppBroadcast();
        } else {
            Intent intent = new Intent("com.belnelin.huluz.action_to_update_apk_close");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setupContentView() {
        binding = ProgressItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Both clicks are wired here with lambdas, not through onClick, which has no body.
        binding.pv.setOnClickListener(view -> onDownloadClick(view));
        binding.pv.setBtn("立即升级");
        binding.ivClose.setOnClickListener(view -> onUpdateClick(view));
    }


    @Override
    public void initListener() {
        // 解析tips
        RichTextHelper.setRichTextWithJump(context, binding.tvCount, versionInfo.tips);
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams lp) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消下载请求
        if (downloadRequest != null) {
            // cancel(true) lets the running request be interrupted, so leaving the dialog stops
            // the download.
            downloadRequest.cancel(true);
        }
    }
}
