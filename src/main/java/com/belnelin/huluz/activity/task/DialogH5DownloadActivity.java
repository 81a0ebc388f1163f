package com.belnelin.huluz.activity.task;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Opened when a web page starts a download (url under key_data): downloads the APK with a progress
 * button and installs it. When the page's app (key_package_id) is already installed, it is opened
 * instead.
 */
public class DialogH5DownloadActivity extends BaseDialogActivity {

    private String url;
    private String packageId;
    private MyProgressView progressView;
    private String apkPath;
    private RequestHandle downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("com.belnelin.huluz.key_data");
        packageId = getIntent().getStringExtra("com.belnelin.huluz.key_package_id");
        if (!TextUtils.isEmpty(packageId) && TaskDialogHelper.getInstance().isPackageInstalled(this, packageId)) {
            TaskDialogHelper.getInstance().launchApp(this, packageId);
            finish();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.dialog_h5_download);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        progressView = findViewById(R.id.progress_view);
        progressView.setBtn("立即下载");
        progressView.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void startDownload() {
        final String dir = StorageDirs.getApkDir(this);
        downloadTask = HttpHelper.getRedirecting(url, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (totalSize > 0) {
                    progressView.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                String name = Uri.parse(url).getLastPathSegment();
                name = name == null ? null : new File(name).getName();
                if (".".equals(name) || "..".equals(name)) {
                    name = null;
                }
                String localPath = dir + (TextUtils.isEmpty(name) ? file.getName() : name);
                try {
                    FileUtil.copyFile(file, new File(localPath));
                    file.delete();
                    apkPath = localPath;
                } catch (Exception e) {
                    apkPath = file.getPath();
                }
                progressView.setBtn("立即安装");
                progressView.setEnabled(true);
                TaskDialogHelper.getInstance().installApk(DialogH5DownloadActivity.this, apkPath);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                ToastUtil2.showNonEmptyMessage(DialogH5DownloadActivity.this, "下载失败，请稍后再试");
                progressView.setProgress(0);
                progressView.setBtn("立即下载");
                progressView.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.progress_view) {
            progressView.setEnabled(false);
            if (TextUtils.isEmpty(apkPath)) {
                startDownload();
            } else {
                progressView.setEnabled(true);
                TaskDialogHelper.getInstance().installApk(this, apkPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        super.onDestroy();
    }
}
