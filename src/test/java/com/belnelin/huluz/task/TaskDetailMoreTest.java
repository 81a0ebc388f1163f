package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.huluz.activity.dialog.TaskListDialog;
import com.belnelin.huluz.activity.task.CpaTaskActivity;
import com.belnelin.huluz.activity.task.DetailXianWanActivity;
import com.belnelin.huluz.activity.task.TaskDialogActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.server.BackendServer;
import com.belnelin.huluz.event.EventPoster;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailMoreTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void answerByUrlTaskOpensTheAnswerUrlDetail() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-more-url"), "阅读文章回答问题");
        assertNotNull(detail);
        assertEquals(DetailAnswerUrlActivity.class, detail.getClass());
        AppHost.next(1500);
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("阅读文章回答问题") && texts.contains("开始答题"));
        // the step to do now loads its question
        assertTrue(texts.toString(), com.belnelin.huluz.account.Earn.shows(detail, "文章介绍的应用叫什么？"));
    }

    @Test
    public void xianwanTaskOpensItsPage() throws Exception {
        Activity page = TaskScreens.open(TaskScreens.taskTab("code-more-xianwan"), "闲玩游戏：试玩领奖励");
        assertNotNull(page);
        assertEquals(DetailXianWanActivity.class, page.getClass());
        // The task's page is the one the web view loads.
        android.webkit.WebView web = page.findViewById(com.belnelin.huluz.R.id.webView_h5);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BackendServer.baseUrl().replace("/api", "") + "/h5/xianwan"));
    }

    @Test
    public void todayTaskScreenRecommendsATaskToDo() throws Exception {
        Activity main = TaskScreens.main("code-more-dialog");
        GotoManager.toTaskDialogActivity(main);
        Activity dialog = AppHost.next(3000);
        assertNotNull(dialog);
        assertEquals(TaskDialogActivity.class, dialog.getClass());
        AppHost.next(3000);
        assertTrue(AppHost.texts(dialog).toString(), AppHost.texts(dialog).contains("注册应用并上传截图"));
    }

    @Test
    public void firstTaskClickOfTheDayLeadsToTodaysTasks() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-more-today");
        assertEquals(null, TaskScreens.click(tabs, "注册应用并上传截图"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof TaskListDialog && dialog.isShowing());
        com.belnelin.huluz.account.Screens.clickInDialog("查看今日任务");
        Activity today = AppHost.next(3000);
        assertNotNull(today);
        assertEquals(TodayTaskActivity.class, today.getClass());
        assertTrue(AppHost.texts(today).toString(), com.belnelin.huluz.account.Earn.shows(today, "注册应用并上传截图"));
    }

    @Test
    public void givingUpATaskOpensTheCpaTaskList() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-more-cpa");
        EventPoster.getInstance().postValue("放弃任务", "还需要继续弹出特殊任务");
        Activity cpa = AppHost.next(AppHost.WAIT);
        assertNotNull(cpa);
        assertEquals(CpaTaskActivity.class, cpa.getClass());
        AppHost.next(3000);
        // The first task of the list the backend offers (its bronze list) is the one shown.
        assertTrue(AppHost.texts(cpa).toString(), AppHost.texts(cpa).contains("注册应用并上传截图"));
    }

    @Test
    public void cpaTaskListPassesOverADoneTaskAndGoesOnInOrder() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-more-cpa-done");
        // The user has done the list's first task (its one step passed review).
        Field storeField = BackendServer.class.getDeclaredField("STORE");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        Field byWx = store.getClass().getDeclaredField("byWx");
        byWx.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) byWx.get(store)).get("code-more-cpa-done");
        java.lang.reflect.Method step = store.getClass().getDeclaredMethod("step", int.class);
        step.setAccessible(true);
        Object done = step.invoke(store, 1011);
        java.lang.reflect.Method prog = store.getClass().getDeclaredMethod("prog", user.getClass(), done.getClass());
        prog.setAccessible(true);
        Object progress = prog.invoke(null, user, done);
        java.lang.reflect.Method finish = store.getClass().getDeclaredMethod("finish", user.getClass(), done.getClass(), progress.getClass());
        finish.setAccessible(true);
        finish.invoke(store, user, done, progress);
        EventPoster.getInstance().postValue("放弃任务", "还需要继续弹出特殊任务");
        Activity cpa = AppHost.next(AppHost.WAIT);
        assertEquals(CpaTaskActivity.class, cpa.getClass());
        assertTrue(AppHost.texts(cpa).toString(), com.belnelin.huluz.account.Earn.shows(cpa, "关注公众号（两步）"));
        // 去完成 passes this task over for the one after it in the list.
        com.belnelin.huluz.more.Entries.click(cpa, "去完成");
        assertTrue(AppHost.texts(cpa).toString(), com.belnelin.huluz.account.Earn.shows(cpa, "试玩应用3分钟"));
    }

    /** WeChat's side of the open SDK on the phone: it records the mini program it is asked to launch. */
    public static class WeChatProvider extends ContentProvider {
        static Uri asked;
        static String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().endsWith("launchWXMiniprogram")) {
                asked = uri;
                args = selectionArgs;
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void miniProgramTaskLaunchesItsMiniProgramInWeChat() throws Exception {
        // A phone with WeChat: its package, signed as the open SDK expects, and its provider.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");

        Activity tabs = TaskScreens.taskTab("code-more-mini");
        assertEquals(null, TaskScreens.open(tabs, "小程序签到"));
        assertNotNull("WeChat was asked for no mini program", WeChatProvider.args);
        String user = "" + YdApplication.getInstance().getUserInfo().userId;
        assertTrue(Arrays.toString(WeChatProvider.args), Arrays.asList(WeChatProvider.args).contains("pages/task/index?u=" + user + "&id=110"));
    }
}
