/*
 * Drives a runtime-permission flow for one activity. check() collects the entries of a
 * PermissionEntity list that are not yet granted into mNeedRequestPermissions, then either reports
 * onAllHave or shows a dialog naming them. Accepting the dialog calls the platform request with
 * code 16425, and onResultPermission takes the arrays of that request's result and reports
 * success, reports refusal, or offers the app settings page. Coming back from that page, opened
 * with code 16432 or 16469, goes through onResultActivity, which rechecks the same list. The
 * dialogs and both result handlers read the shared list, and results leave through the
 * RequestPermissionListener.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jaltetix.comm_dealer.dialog.DAlertDialog;
import com.jaltetix.comm_dealer.dialog.DDialogBtnItem;
import com.jaltetix.comm_dealer.dialog.DDialogItemClickListener;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private Activity mActivity;
    private RequestPermissionListener mListener;
    /**
     * Holds the entries still missing after the last check() or setNeedRequestPermissions call;
     * the dialogs list its names and the request and recheck read its keys, so it must be filled
     * before any of them runs.
     */
    private List<PermissionEntity> mNeedRequestPermissions = new ArrayList<>();

    /**
     * Only the settings-tip dialogs are stored here, so onResultActivity can close one that is
     * still showing; showRequestDialog uses a local variable of the same name instead.
     */
    private DAlertDialog dialog;

    public PermissionManager(Activity activity, RequestPermissionListener listener){
        mActivity = activity;
        mListener = listener;
    }

    public RequestPermissionListener getListener() {
        return mListener;
    }

    public void check(List<PermissionEntity> permissions){
        // Cleared first so entries from an earlier check never carry over into this request.
        mNeedRequestPermissions.clear();
        // Before Android 6.0 (API 23) permissions are granted at install time, so older devices go
        // straight to onAllHave.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            for(PermissionEntity permission: permissions){
                int hasReadPhonePermission = ContextCompat.checkSelfPermission(mActivity, permission.key);
                if(hasReadPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    mNeedRequestPermissions.add(permission);
                }
            }
            // An empty or fully granted input list ends here with onAllHave and no dialog;
            // otherwise one dialog is shown and the listener waits for the user's choice.
            if(mNeedRequestPermissions.size() == 0){
                mListener.onAllHave();
                return;
            }
            showRequestDialog();
        }else{
            mListener.onAllHave();
        }
    }

    public void showRequestDialog(){
        // Declared final so the anonymous button listeners can dismiss it.
        final DAlertDialog dialog = new DAlertDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        String names = "";
        // Each name goes on its own bracketed line; for entries A and B the text is "\n[ A ]\n[ B
        // ]", which fills the format argument of the req_permission string.
        for(PermissionEntity entity: mNeedRequestPermissions){
            names = names + "\n[ " + entity.name + " ]";
        }
        dialog.title(mActivity.getString(R.string.tips));
        dialog.content(mActivity.getString(R.string.req_permission, names));
        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.cancel), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                // Cancel dismisses the dialog and reports refusal without asking the system.
                dialog.dismiss();
                mListener.onRefused();
            }
        }), new DDialogBtnItem("立即授权", mActivity.getResources().getColor(R.color.soft), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                // Keys are copied at click time, so the list as it stands when the user taps is
                // what gets requested.
                String[] permissions = new String[mNeedRequestPermissions.size()];
                for(int i = 0; i < mNeedRequestPermissions.size(); i++){
                    permissions[i] = mNeedRequestPermissions.get(i).key;
                }
                // An empty list shows a toast instead of sending an empty request.
                if(permissions.length == 0){
                    MiscUtil.toastShortShow(mActivity, "请求授权失败，请在系统设置中开启权限");
                }else{
                    // 16425 is the request code the platform hands back with the result; the
                    // permission and grant arrays of that result are what onResultPermission
                    // takes.
                    ActivityCompat.requestPermissions(mActivity, permissions, 16425);
                }
            }
        }));
        dialog.show();
    }

    /**
     * 只保留指定的一个权限，供从设置界面返回时重新检查
     */
    public void setNeedRequestPermissions(PermissionEntity permission) {
        // Replaces the whole list, so the next settings dialog text and the onResultActivity
        // recheck cover just this one entry.
        mNeedRequestPermissions.clear();
        mNeedRequestPermissions.add(permission);
    }

    /**
     * Dialog提示用户去设置中开启权限界面
     */
    public void showDialogTipUserGoToAppSettting() {
        // Assigned to the field, replacing any earlier one, so onResultActivity can dismiss it
        // after the user comes back from settings.
        dialog = new DAlertDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        String names = "";
        for (PermissionEntity entity : mNeedRequestPermissions) {
            // Names are joined one per line with a trailing newline, unlike the bracketed layout
            // of the request dialog.
            names = names + entity.name + "\n";
        }
        dialog.content(mActivity.getString(R.string.req_permission_setting, names));
        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.cancel), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                mListener.onRefused();
            }
        }), new DDialogBtnItem(mActivity.getString(R.string.sure), mActivity.getResources().getColor(R.color.soft), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                // The user comes back through the activity's onActivityResult under code 16432,
                // not through this dialog.
                goToAppSetting();
            }
        }));
        dialog.show();
    }

    /**
     * Dialog提示用户去设置中开启权限界面
     */
    public void showDialogTipUserGoToAppSetttingLogin() {
        // Same dialog as showDialogTipUserGoToAppSettting; only the confirm button differs,
        // opening settings under request code 16469.
        dialog = new DAlertDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        String names = "";
        for (PermissionEntity entity : mNeedRequestPermissions) {
            names = names + entity.name + "\n";
        }
        dialog.content(mActivity.getString(R.string.req_permission_setting, names));
        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.cancel), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                mListener.onRefused();
            }
        }), new DDialogBtnItem(mActivity.getString(R.string.sure), mActivity.getResources().getColor(R.color.soft), new DDialogItemClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                goToAppSettingLogin();
            }
        }));
        dialog.show();
    }

    /**
     * Opens the system details page for this app's own package; the activity receives the return
     * under code 16432.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivityForResult(intent, 16432);
    }

    /**
     * Identical to goToAppSetting except for request code 16469, which lets the activity tell the
     * two return paths apart.
     */
    private void goToAppSettingLogin() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivityForResult(intent, 16469);
    }

    /**
     * Any denied entry in grantResults means denial. An empty array, as from an
     * interrupted request, is ignored and no callback fires.
     */
    public void onResultPermission(String[] permissions, int[] grantResults){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(grantResults.length <= 0) return;
            // One denied entry is enough: for grantResults {0, -1}, with PERMISSION_GRANTED being
            // 0, the loop stops at index 1 and allGranted is false.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                boolean deniedForever = false;
                // Bounded by both arrays so neither is read past its end. A denied permission for
                // which the activity reports no rationale is treated as blocked from further
                // prompts, sending the user to the settings dialog instead of a plain refusal.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !mActivity.shouldShowRequestPermissionRationale(permissions[i])) {
                        deniedForever = true;
                        break;
                    }
                }
                if (deniedForever) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    mListener.onRefused();
                }
            } else {
                // Full success shows a toast, then reports onAllHave.
                MiscUtil.toastShortShow(mActivity, "权限获取成功");
                mListener.onAllHave();
            }
        }
    }

    /**
     * Runs after returning from the settings page: rechecks each entry of mNeedRequestPermissions
     * and stops at the first one still missing.
     */
    public void onResultActivity(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Starts at 0, the value of PERMISSION_GRANTED, so an empty list counts as granted.
            int permission = 0;
            for (PermissionEntity entity : mNeedRequestPermissions) {
                permission = ContextCompat.checkSelfPermission(mActivity, entity.key);
                if(permission != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // A still-missing entry reopens the settings dialog, so the prompt repeats until
                // the user grants or presses cancel.
                showDialogTipUserGoToAppSettting();
            } else {
                // On success no listener method is called here; a settings dialog still showing is
                // closed, then a toast is shown.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                MiscUtil.toastShortShow(mActivity, "权限获取成功");
            }
        }
    }

    /**
     * onAllHave fires when everything is granted or the device is below API 23; onRefused fires
     * when the user cancels a dialog or denies without being sent to settings.
     */
    public interface RequestPermissionListener{
        void onAllHave();
        void onRefused();
    }
}
