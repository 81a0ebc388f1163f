/*
 * Shows a new-version dialog built from the VersionEntity passed in the intent, downloads the APK
 * over HTTP and hands the saved file to TaskDialogHelper for installation. onCreate reads the
 * entity, shows its tips and wires the close icon and the progress button. A button click either
 * asks for storage permission and then starts the download, or installs at once when a file is
 * already saved. apkPath carries the state: empty means nothing is saved yet, and non-empty is the
 * local APK path. The download callbacks drive the button's progress, label and enabled state, and
 * onDestroy cancels any running request.
 */
package com.belnelin.huluz.activity.main;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.VersionEntity;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogNewVersionActivity extends BaseDialogActivity {

    private VersionEntity version;
    private MyProgressView progressView;
    private String downloadDir;
    private String apkPath;
    private RequestHandle downloadTask;

    /**
     * Finishes the dialog, and when version.hard equals 1 it also sends the application's
     * close-app broadcast, so closing the dialog ends the app as well.
     */
    private void closeDialog() {
        finish();
        if (version.hard == 1) {
            YdApplication.getInstance().sendCloseAppBroadcast();
        }
    }

    //请求存储权限
    private void requestStoragePermission() {
        List<PermissionEntity> list = new ArrayList<>();
        PermissionEntity storagePermission = new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(storagePermission);
        // A denied permission goes through closeDialog, so it can also close the whole app.
        super.checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startDownload();
            }

            @Override
            public void onDenied() {
                closeDialog();
            }
        });
    }

    private void startDownload() {
        final String url = version.url;
        downloadDir = StorageDirs.getApkDir(this);
        downloadTask = HttpHelper.getRedirecting(url, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The byte count is multiplied by 100 before dividing so integer division still
                // gives a percentage, for example 512 written of 2048 gives 25.
                int progress = (int) (bytesWritten * 100 / totalSize);
                progressView.setProgress(progress);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File responseFile) {
                Logger.error("onSuccess", responseFile.getPath());
                // Takes the text after the last slash, so ".../a.apk" gives "a.apk". A URL with no
                // slash gives lastIndexOf -1 and uses the whole URL. No separator is added between
                // downloadDir and the name.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                String localPath = downloadDir + filename;
                Logger.error("localPath", localPath);
                try {
                    // Copies the handler's temporary file into the APK directory, then deletes the
                    // temporary copy.
                    FileUtil.copyFile(new File(responseFile.getPath()), new File(localPath));
                    responseFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil2.showNonEmptyMessage(activity, "下载失败，请稍后再试");
                    // When the copy fails the button goes back to its first state, and clearing
                    // apkPath makes the next click download again.
                    apkPath = "";
                    progressView.setProgress(0);
                    progressView.setBtn("立即升级");
                    progressView.setEnabled(true);
                    return;
                }
                // apkPath is set only after a copy that succeeds, so later clicks skip the
                // download and install this file.
                apkPath = localPath;
                progressView.setBtn("立即安装");
                progressView.setEnabled(true);
                TaskDialogHelper.getInstance().installApk(DialogNewVersionActivity.this, apkPath);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File fils) {
                Logger.error("onFailure", statusCode + "");
                ToastUtil2.showNonEmptyMessage(activity, "下载失败，请稍后再试");
                apkPath = "";
                progressView.setProgress(0);
                progressView.setBtn("立即升级");
                progressView.setEnabled(true);
            }
        });
    }

    @Override
    protected void initViews() {
        progressView = findViewById(R.id.progress_view);
        progressView.setOnClickListener(this);
        progressView.setBtn("立即升级");
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeDialog();
                break;
            case R.id.progress_view:
                // Disabled so repeated taps cannot start more requests. The download callbacks
                // enable it again, and the install branch enables it at once.
                progressView.setEnabled(false);
                if (TextUtils.isEmpty(apkPath)) {
                    requestStoragePermission();
                } else {
                    progressView.setEnabled(true);
                    TaskDialogHelper.getInstance().installApk(this, apkPath);
                }
                break;
        }
    }

    /**
     * Back is ignored, so the dialog can only be left through the close icon or a denied
     * permission.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        version = (VersionEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_dialog_new_version);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        initViews();
        // initViews has already run, so a missing entity still finishes cleanly before
        // version.tips is read.
        if (version == null) {
            finish();
            return;
        }
        TextView content = findViewById(R.id.tv_update_desc);
        RichTextHelper.setRichTextWithJump(activity, content, version.tips);
    }

    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            // cancel(true) stops a download that is still running when the activity is destroyed.
            downloadTask.cancel(true);
        }
        super.onDestroy();
    }
}
