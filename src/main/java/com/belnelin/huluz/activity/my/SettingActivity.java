/*
 * Runs the settings screen. It opens the about, help, account-binding and version-check pages,
 * shows and clears the disk cache size, toggles a stored resize flag and logs the user out. Cache
 * work runs on plain background threads: loadCacheSize posts its formatted result back with
 * runOnUiThread, while clearCache signals the main-thread handler, which hides the loading
 * indicator and measures the cache again. Which rows are visible depends on the login state and
 * the stored app preferences read in initViews. onCreate must call initViews before loadCacheSize,
 * because the measured size is written into cacheSizeText.
 */
package com.belnelin.huluz.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private TitleView titleView;
    private LinearLayout logoutLayout;
    private LinearLayout resizeLayout;
    private TextView versionText;
    private TextView cacheSizeText;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismissLoading();
            loadCacheSize();
        }
    };

    /**
     * 清除缓存
     */
    private void clearCache() {
        // The loading indicator stays visible until the handler receives the message sent at the
        // end of the background delete.
        showLoading(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Deletes files under the cache directory on a worker thread, keeping disk work
                // off the UI thread.
                FileUtil.deleteFiles(StorageDirs.getCacheDir(context), false);

                // The message is sent only after the delete has returned, so the new measurement
                // cannot start before the files are gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    /**
     * 读取缓存大小
     */
    private void loadCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Measuring the folder walks the disk, so it runs off the UI thread. Only setText
                // is posted back, because views may be touched only on the UI thread.
                final long length = FileUtil.getFolderSize(new File(StorageDirs.getCacheDir(context)));
                final String size = FileUtil.formatSize(length);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheSizeText.setText(size);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.layout_bangding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUserBaomi(activity);
            }
        });
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("设置");
        titleView.setListener(new TitleView.OnBackClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_about).setOnClickListener(SettingActivity.this);
        logoutLayout = (LinearLayout) findViewById(R.id.btn_logout);
        logoutLayout.setOnClickListener(this);
        // Log out is offered only if a user is logged in when the screen opens.
        logoutLayout.setVisibility(RequestHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_update).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.txt_version);
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_clear_cache).setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.txt_cache_size);
        resizeLayout = (LinearLayout) findViewById(R.id.btn_resize);
        resizeLayout.setOnClickListener(this);
        // The resize row is hidden unless the stored account_resize_btn flag is true. Its selected
        // state mirrors account_resize, which counts as on when it was never saved.
        if (app.getBoolean("account_resize_btn", false)) {
            resizeLayout.setVisibility(View.VISIBLE);
            boolean resize = app.getBoolean("account_resize", true);
            resizeLayout.setSelected(resize);
        } else {
            resizeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_about:
                Intent toAboutPage = new Intent(context, AboutActivity.class);
                startActivity(toAboutPage);
                break;
            case R.id.btn_clear_cache:
                // The in-memory caches of both image libraries are cleared here on the UI thread;
                // only the disk cache delete is moved to a background thread.
                Fresco.getImagePipeline().clearMemoryCaches();
                Glide.get(context).clearMemory();
                clearCache();
                break;
            case R.id.btn_logout:
                // In the confirmation dialog, cancel has no listener. Confirm clears the saved
                // user, resets the stored account checks to zero, empty or false, broadcasts the
                // login-changed action and closes this screen.
                final MessageDialog dialog = new MessageDialog(this);
                dialog.setMessageText("确定退出当前账户吗？");
                ButtonItem cancelItem = new ButtonItem(getString(R.string.btn_cancel_text), null);
                ButtonItem okItem = new ButtonItem(getString(R.string.btn_ok_text), context.getResources().getColor(R.color.red_common), new ClickListener() {

                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        app.saveUser(null);
                        app.saveInt("account_my_cpl_type", 0);
                        app.saveLong("account_hongbao_check", 0L);
                        app.saveString("account_version_check", "");
                        app.saveBoolean("account_guide_check2", false);
                        sendBroadcast(new Intent("com.belnelin.huluz.action_login_changed"));
                        finish();
                    }
                });
                dialog.addButtons(cancelItem, okItem);
                // The dialog is shown only while the activity is not finishing and the dialog is
                // not already on screen.
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.btn_resize: {
                // Toggles the row's selection and saves the new value, so the selected state and
                // account_resize agree after each tap.
                boolean resize = resizeLayout.isSelected();
                resizeLayout.setSelected(!resize);
                app.saveBoolean("account_resize", !resize);
                break;
            }
            case R.id.btn_help:
                // The help link is built from the protocol string held by TaskDialogHelper, passed
                // with 1 to appendRequestParams.
                String data = TaskDialogHelper.getInstance().getProtocol();
                String helpUrl = TaskDialogHelper.getInstance().appendRequestParams(1, data);
                ActivityNavigator.openHelpPage(activity, helpUrl);
                break;
            case R.id.btn_update:
                // When the check reports no update, a toast with the failure text is shown;
                // onSuccess adds nothing here.
                RequestHelper.checkVersion(SettingActivity.this, new RequestHelper.VersionCheckListener() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onNoUpdate() {
                        ToastUtil2.showNonEmptyMessage(context, "操作失败");
                    }
                }, true);

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        loadCacheSize();
        // Shows the version name from ScreenUtil with a "V " prefix.
        versionText.setText("V " + ScreenUtil.getVersionName(context));
    }
}
