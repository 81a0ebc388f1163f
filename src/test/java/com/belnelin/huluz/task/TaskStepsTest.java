package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.answer.AnswerPhotoActivity;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.DetailCpaAfterActivity;
import com.belnelin.huluz.activity.task.DetailCplActivity;
import com.belnelin.huluz.activity.task.DetailUploadManystepsActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.TaskUploadItemActivity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.service.AsoTimeService;
import com.belnelin.huluz.service.OpenAppListenService;
import com.jaltetix.comm_dealer.widget.TitleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** What a user does on a task's detail beyond opening it: the steps, the page after a trial, the sample. */
@RunWith(RobolectricTestRunner.class)
public class TaskStepsTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void startedTrialReopensFromTheDoingListOnTheAfterPage() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-steps-after");
        Activity detail = TaskScreens.open(tabs, "试玩应用3分钟");
        assertEquals(DetailCpaActivity.class, detail.getClass());
        AppHost.next(1500);
        Entries.click(detail, "开始任务");
        AppHost.next(1500);

        // The task's own row of the doing list, by what it has earned (its title also stands on the
        // to-do page and on the unfinished row above, which open the task's detail).
        TaskScreens.doing(tabs);
        Entries.click(tabs, "已赚0.00元");
        Activity after = AppHost.next(3000);
        assertNotNull(after);
        assertEquals(DetailCpaAfterActivity.class, after.getClass());
        // The page offers a game task to go on with; its block opens that game's detail.
        assertTrue(AppHost.texts(after).toString(), DoTaskTest.shows(after, "超级简单", AppHost.WAIT));
        assertTrue(AppHost.texts(after).toString(), DoTaskTest.shows(after, "试玩应用3分钟", AppHost.WAIT));
        // the step just taken is the one to do
        assertTrue(AppHost.texts(after).toString(), DoTaskTest.shows(after, "可进行", AppHost.WAIT));
        Entries.click(after, "超级简单");
        Activity game = AppHost.next(3000);
        assertNotNull(game);
        assertEquals(DetailCplActivity.class, game.getClass());
        assertTrue(AppHost.texts(game).toString(), DoTaskTest.shows(game, "游戏试玩：升到10级", AppHost.WAIT));
    }

    @Test
    public void startedStepOfATwoStepTaskIsUploadedOnItsOwnScreen() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-steps-many"), "关注公众号（两步）");
        assertEquals(DetailUploadManystepsActivity.class, detail.getClass());
        AppHost.next(1500);
        // Taking the step starts the download of the task's app; its submit shows once the app is installed.
        Entries.click(detail, "开始任务");
        assertFalse(DoTaskTest.shows(detail, "提交", 3000));
        TaskScreens.installFromTip("com.example.task102");
        assertTrue(AppHost.texts(detail).toString(), DoTaskTest.shows(detail, "提交", AppHost.WAIT));

        Entries.click(detail, "提交");
        Activity upload = AppHost.next(3000);
        assertNotNull(upload);
        assertEquals(TaskUploadItemActivity.class, upload.getClass());
        assertTrue(AppHost.texts(upload).toString(), DoTaskTest.shows(upload, "上传关注成功的截图", AppHost.WAIT));
        assertTrue(AppHost.texts(upload).toString(), AppHost.texts(upload).contains("提交(0/1)"));
    }

    @Test
    public void uploadStepsSampleScreenshotOpensFullSizeAndATapClosesIt() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-steps-sample"), "注册应用并上传截图");
        AppHost.next(1500);
        detail.findViewById(R.id.answer_recycler_item_image).performClick();
        Activity photo = AppHost.next(3000);
        assertNotNull(photo);
        assertEquals(AnswerPhotoActivity.class, photo.getClass());
        ImageView image = photo.findViewById(R.id.iv_image);
        for (long end = System.currentTimeMillis() + AppHost.WAIT; image.getDrawable() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNotNull("the sample was not loaded", image.getDrawable());
        photo.findViewById(R.id.llroot).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void startedTaskIsGivenUpFromTheDetailsMenu() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-steps-giveup");
        Activity detail = TaskScreens.open(tabs, "注册应用并上传截图");
        assertEquals(DetailUploadOnestepActivity.class, detail.getClass());
        AppHost.next(1500);
        Entries.click(detail, "开始任务");
        // The task is taken; its submit waits for the task's app, which is not installed here.
        assertFalse(AppHost.texts(detail).toString(), DoTaskTest.shows(detail, "提交(0/1)", 3000));
        assertEquals("领取成功啦，赶紧去赚钱吧～", Screens.toast());

        ((TitleView) detail.findViewById(R.id.v_title)).getRightView().performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No tutorial is configured for the task's type, so the menu offers none.
        assertFalse(TaskScreens.has(menu, "任务攻略"));
        assertTrue(TaskScreens.has(menu, "放弃任务"));
        Screens.find(menu, "放弃任务").performClick();
        Screens.clickInDialog("放弃任务");
        AppHost.next(3000);
        assertTrue("the detail stays open", detail.isFinishing());
        assertEquals("已放弃任务", Screens.toast());
        assertFalse("a given-up task is still in the doing list", TaskScreens.has(TaskScreens.doing(tabs), "注册应用并上传截图"));
    }

    /** A search task's countdown floats once however often its service is started, and goes when the service stops. */
    @Test
    public void searchTaskCountdownFloatsOnceAndGoesWithItsService() throws Exception {
        TaskEntity task = new TaskEntity();
        task.adSteps = new ArrayList<>();
        task.adSteps.add(new TaskUploadStepEntity());
        task.adSteps.get(0).remainTime = 120;
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<AsoTimeService> countdown = Robolectric.buildService(AsoTimeService.class,
                new Intent(app, AsoTimeService.class).putExtra("com.belnelin.huluz.key_data", task));
        countdown.create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, floating(R.id.tv_time));
        countdown.destroy();
        assertEquals("the countdown stays on screen", 0, floating(R.id.tv_time));
    }

    /** The windows over other apps that hold this view. */
    private static int floating(int id) {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        int found = 0;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            found += window.findViewById(id) != null ? 1 : 0;
        }
        return found;
    }

    /** A search task's detail binds its listener again when opened again, and the listener still sees the task's app installed. */
    @Test
    public void searchTaskListenerSeesTheInstalledAppWhenBoundAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.task106";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        TaskEntity task = new TaskEntity();
        task.packageId = info.packageName;
        Intent bind = new Intent(app, OpenAppListenService.class).putExtra("com.belnelin.huluz.key_data", task);
        final boolean[] heard = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = true;
            }
        }, new IntentFilter("action_to_aso_stop_service"), Context.RECEIVER_EXPORTED);

        ServiceController<OpenAppListenService> first = Robolectric.buildService(OpenAppListenService.class, bind).create().bind();
        assertTrue("the installed app went unnoticed", heard(heard));
        first.unbind().destroy();
        // what the first listener sent before it ended
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        heard[0] = false;
        ServiceController<OpenAppListenService> again = Robolectric.buildService(OpenAppListenService.class, bind).create().bind();
        assertTrue("the installed app went unnoticed once bound again", heard(heard));
        again.unbind().destroy();
    }

    private static boolean heard(boolean[] heard) throws Exception {
        for (long end = System.currentTimeMillis() + 3000; !heard[0] && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return heard[0];
    }
}
