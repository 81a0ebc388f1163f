package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the permissions found missing by the last checkPermissions call. recheckPermissions,
 * showDeniedDialog and the rationale dialog all work on that same list, so checkPermissions must
 * run first.
 */
public class PermissionHelper {

    private Activity activity;
    private PermissionCallback callback;
    // 未授权的权限列表
    private List<PermissionEntity> permissions;

    private MessageDialog dialog;

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.permissions = new ArrayList<>();
    }

    private void launchAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The settings screen's result comes back to the activity's onActivityResult under request
        // code 0x4030.
        activity.startActivityForResult(intent, 0x4030);
    }

    /**
     * The list is cleared first so entries from an earlier check don't linger. Below API 23,
     * permissions are granted at install time, so success is reported at once.
     */
    public void checkPermissions(List<PermissionEntity> expectedPermissions) {
        // 未授权的权限列表
        permissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (PermissionEntity entity : expectedPermissions) {
                int check = ContextCompat.checkSelfPermission(activity, entity.key);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    // 尚未授权
                    permissions.add(entity);
                }
            }
            if (permissions.size() == 0) {
                // 权限都已经有了
                callback.onGranted();
            } else {
                // 有未授权的权限
                showRationaleDialog();
            }
        } else {
            callback.onGranted();
        }
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public void recheckPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // check starts at 0, which equals PERMISSION_GRANTED, so an empty list counts as all
            // granted. The loop stops at the first missing permission, leaving check non-granted.
            int check = 0;
            for (PermissionEntity entity : permissions) {
                check = ContextCompat.checkSelfPermission(activity, entity.key);
                // 一个权限没有获取到就进入if
                if (check != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            // Success here only dismisses the denied dialog and shows a toast. Neither callback
            // method is invoked, and nothing happens below API 23.
            if (check != PackageManager.PERMISSION_GRANTED) {
                // 引导用户开启权限
                showDeniedDialog();
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil2.showNonEmptyMessage(activity, "权限获取成功");
            }
        }
    }

    /**
     * Any result that is not granted counts as a denial. An empty result array returns without
     * calling either callback.
     */
    public void onRequestPermissionsResult(String[] permDeniedKeys, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        int len = grantResults.length;
        if (len <= 0) return;
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            boolean neverAsk = false;
            // After a denial, shouldShowRequestPermissionRationale returns false when the user
            // chose not to be asked again. One such denied key is enough to send the user to the
            // settings dialog instead; granted keys are skipped.
            for (int i = 0; i < permDeniedKeys.length && i < len; i++) {
                String key = permDeniedKeys[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (activity.shouldShowRequestPermissionRationale(key)) {
                    neverAsk = false;
                } else {
                    neverAsk = true;
                    break;
                }
            }
            if (neverAsk) {
                showDeniedDialog();
            } else {
                callback.onDenied();
            }
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "权限获取成功");
            callback.onGranted();
        }
    }

    /**
     * The dialog is kept in a field so that recheckPermissions can dismiss it once the user
     * returns with everything granted.
     */
    public void showDeniedDialog() {
        dialog = new MessageDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        String pName = "";
        for (PermissionEntity entity : permissions) {
            pName += entity.name + "\n";
        }
        dialog.setMessageText(activity.getString(R.string.permission_text_3, pName));
        dialog.addButtons(
                new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        callback.onDenied();

                    }
                }),
                new ButtonItem(activity.getString(R.string.permission_text_4),
                        activity.getResources().getColor(R.color.colorPrimary),
                        new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                launchAppSettings();
                            }
                        }
                )
        );
        dialog.show();
    }

    /**
     * The request uses code 0x4029. The activity must forward that result to
     * onRequestPermissionsResult.
     */
    public void showRationaleDialog() {
        final MessageDialog permissionDialog = new MessageDialog(activity);
        permissionDialog.setCanceledOnTouchOutside(false);
        String pName = "";
        for (PermissionEntity entity : permissions) {
            pName += "\n[ " + entity.name + " ]";
        }
        permissionDialog.setTitleText(activity.getString(R.string.permission_text_1));
        permissionDialog.setMessageText(activity.getString(R.string.permission_text_0, pName));
        permissionDialog.addButtons(
                new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        permissionDialog.dismiss();
                        callback.onDenied();

                    }
                }),
                new ButtonItem("立即授权", activity.getResources().getColor(R.color.colorPrimary), new ClickListener() {
                    @Override
                    public void onClick() {
                        permissionDialog.dismiss();
                        int count = permissions.size();
                        String[] perms = new String[count];
                        for (int i = 0; i < permissions.size(); i++) {
                            perms[i] = permissions.get(i).key;
                        }
                        // The list is empty if this dialog is shown when nothing is missing, so no
                        // empty request is sent.
                        if (count == 0) {
                            ToastUtil2.showNonEmptyMessage(activity, "请求授权失败，请在系统设置中开启权限");
                        } else {
                            ActivityCompat.requestPermissions(activity, perms, 0x4029);
                        }
                    }
                })
        );
        permissionDialog.show();
    }

    public interface PermissionCallback {
        /**
         * 权限获取成功
         */
        void onGranted();

        /**
         * 权限获取失败
         */
        void onDenied();
    }
}
