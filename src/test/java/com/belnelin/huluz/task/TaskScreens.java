package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.dialog.InstallTipDialog;
import com.belnelin.huluz.activity.dialog.TaskListDialog;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.more.Entries;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** The way into the task screens that the tests share: sign in, the main screen, its task tab, a row. */
final class TaskScreens {

    private TaskScreens() {
    }

    /** Signs in and opens the main screen as the profile screen does. */
    static Activity main(String code) throws Exception {
        AppHost.signedIn(code);
        Intent intent = new Intent(AppHost.current(), TabsActivity.class);
        intent.putExtra("com.belnelin.huluz.key_login_is_new", false);
        return AppHost.start(intent);
    }

    /** Signs in and clicks the task tab of the main screen; returns the main screen. */
    static Activity taskTab(String code) throws Exception {
        Activity tabs = main(code);
        ViewGroup bar = tabs.findViewById(R.id.bofore_right_layout);
        bar.getChildAt(1).performClick();
        AppHost.next(3000);
        return tabs;
    }

    /** Clicks the nearest clickable view holding the shown text; returns the screen the app opens then. */
    static Activity click(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        // The list comes with a backend answer, which a busy machine may take a while to give.
        for (long end = System.currentTimeMillis() + AppHost.WAIT; view == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(activity));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppHost.next(3000);
    }

    /** Clicks the task tab's "我的" page and returns its list of the tasks being done, loaded and laid out. */
    static RecyclerView doing(Activity tabs) throws Exception {
        ViewGroup pages = tabs.findViewById(R.id.ll_tabs);
        pages.getChildAt(2).performClick();
        RecyclerView list = tabs.findViewById(R.id.rv_task_doing);
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    /**
     * Opens a task from the task tab's list as a user does: the day's first click of an app task shows
     * today's task dialog instead, which the user closes before clicking again.
     */
    static Activity open(Activity tabs, String title) throws Exception {
        Activity detail = click(tabs, title);
        if (detail == null && ShadowDialog.getLatestDialog() instanceof TaskListDialog) {
            ShadowDialog.getLatestDialog().dismiss();
            detail = click(tabs, title);
        }
        return detail;
    }

    /**
     * The task's package is downloading: waits for the install tip that comes when it is done, taps its 去安装,
     * and the installer (another app over the screen) puts the package on the phone with a launcher entry.
     */
    static void installFromTip(String packageName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Dialog tip = null;
        for (long end = System.currentTimeMillis() + AppHost.WAIT; !(tip instanceof InstallTipDialog) && System.currentTimeMillis() < end; ) {
            AppHost.next(200);
            tip = ShadowDialog.getLatestDialog();
        }
        assertTrue("no install tip; last toast: " + Screens.toast(), tip instanceof InstallTipDialog && tip.isShowing());

        Dialog shownTip = tip;
        AppHost.away(() -> {
            Entries.click(shownTip, "去安装");
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertNotNull("the installer was not opened", installer);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        });
        assertFalse(tip.isShowing());
    }

    /**
     * Takes a one-step upload task of an app to install, as a person does: the device lets the app draw over others
     * and read app usage, 开始任务 takes the task, and its submit waits for the app: 立即下载 downloads it and the
     * install tip installs it.
     */
    static void takeAndInstall(Activity detail, String packageName) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        CpaTrialTest.inFront(detail.getPackageName(), 1000);
        Entries.click(detail, "开始任务");
        assertFalse(AppHost.texts(detail).toString(), DoTaskTest.shows(detail, "提交(0/1)", 3000));
        Entries.click(detail, "立即下载");
        installFromTip(packageName);
    }

    /** Whether the view or one inside it shows the text. */
    static boolean has(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
