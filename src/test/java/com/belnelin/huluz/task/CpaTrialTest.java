package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CpaTrialTest {

    private static final String TASK_APP = "com.example.task103";

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /**
     * The user takes the 3-minute trial, whose app is not installed: taking it downloads the app's
     * package, the install tip's word hands it to the installer, the installed app opens by the button's
     * word, and while it stays in front the trial time reaches the backend until the reward is paid.
     */
    @Test
    public void aTrialDownloadsInstallsOpensAndIsPaidAtItsGoal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device: drawing over apps and usage access allowed (this app was in front); the task's app not installed
        ShadowSettings.setCanDrawOverlays(true);
        inFront(app.getPackageName(), 1000);

        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-cpa-trial"), "试玩应用3分钟");
        assertEquals(DetailCpaActivity.class, detail.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("+1.10"));
        // taking the task starts the package's download; the install tip comes when it is done and installs it
        Entries.click(detail, "开始任务");
        TaskScreens.installFromTip(TASK_APP);

        Entries.click(detail, "打开");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the task's app was not opened: " + Screens.toast(), opened);
        assertEquals(new ComponentName(TASK_APP, TASK_APP + ".Main"), opened.getComponent());

        // the task's app stays in front; the clock runs up to 200 s
        inFront(TASK_APP, 2000);
        for (int s = 0; s < 200 && !"完成啦！奖励已发放～".equals(Screens.toast()); s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(40);
        }
        assertEquals(AppHost.texts(detail).toString(), "完成啦！奖励已发放～", Screens.toast());
        assertNotNull(Screens.find(detail.getWindow().getDecorView(), "奖励已发放"));
    }

    static void inFront(String packageName, long lastUsed) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Application.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(lastUsed).build());
    }
}
