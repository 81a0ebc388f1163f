package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.huluz.activity.dialog.TaskListDialog;
import com.belnelin.huluz.activity.task.CpaTaskActivity;
import com.belnelin.huluz.activity.task.DetailXianWanActivity;
import com.belnelin.huluz.activity.task.TaskDialogActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.server.BackendServer;
import com.belnelin.huluz.event.EventPoster;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    }

    @Test
    public void xianwanTaskOpensItsPage() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-more-xianwan");
        TaskEntity task = new TaskEntity();
        task.sourceType = 1;
        task.adId = 9001;
        task.title = "闲玩游戏";
        task.downUrl = BackendServer.baseUrl() + "/files/xianwan.html";
        GotoManager.toTaskDetail(tabs, task, "");
        Activity page = AppHost.next(3000);
        assertNotNull(page);
        assertEquals(DetailXianWanActivity.class, page.getClass());
        // The task's page is the one the web view loads.
        android.webkit.WebView web = page.findViewById(com.belnelin.huluz.R.id.webView_h5);
        assertEquals(task.downUrl, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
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
}
