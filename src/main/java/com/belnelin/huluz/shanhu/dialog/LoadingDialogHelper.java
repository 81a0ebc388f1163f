/*
 * Keeps one app-wide loading dialog in static fields and shows or dismisses it for an Activity.
 * Both methods only post a Runnable to the main looper, so the dialog and its Activity are read
 * and changed on the main thread alone; the synchronized keyword covers just the posting. Posted
 * Runnables run in posting order, so a dismiss posted after a show takes effect after that show.
 */
package com.belnelin.huluz.shanhu.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.activity.dialog.CompactBindingDialog;

public class LoadingDialogHelper {

    @SuppressLint("StaticFieldLeak")
    public static CompactBindingDialog dialog;

    @SuppressLint("StaticFieldLeak")
    private static Activity dialogActivity;

    public static synchronized void dismissDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    // The reference is cleared only when the dialog was showing; a dialog that is
                    // not showing stays in the field, and dialogActivity is not touched here, so a
                    // later show for the same Activity reuses it.
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (Exception e) {
                    Logger.error("activity关闭加载弹框出错了", e.toString());
                }
            }
        });
    }

    /**
     * The context must be an Activity. An existing dialog is reused for the same Activity rather
     * than rebuilt until a dismiss clears it.
     */
    public static synchronized void showDialog(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // A new dialog is built when none exists or the caller is a different Activity;
                // the old one is dismissed first so it does not stay on the previous screen.
                if (null == dialog || dialogActivity != context) {
                    try {
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error("activity关闭加载弹框出错了", e.toString());
                    }
                    // The cast runs inside the posted Runnable, so a Context that is not an
                    // Activity fails on the main thread rather than in the caller.
                    dialog = new CompactBindingDialog((Activity) context, null);
                    dialogActivity = (Activity) context;
                }
                // Showing is skipped while the Activity is finishing and when the dialog is
                // already up, so repeated calls do not stack show requests.
                if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }
}
