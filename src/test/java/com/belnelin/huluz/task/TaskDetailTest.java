package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.DetailCplActivity;
import com.belnelin.huluz.activity.task.DetailUploadManystepsActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    private static Activity open(String code, String title, Class<?> screen) throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab(code), title);
        assertNotNull("no screen for " + title, detail);
        assertEquals(screen, detail.getClass());
        Activity next = AppHost.next(1500);
        assertEquals("the detail opened " + next, null, next);
        return detail;
    }

    @Test
    public void timedTrialOpensTheCpaDetail() throws Exception {
        Activity detail = open("code-detail-cpa", "试玩应用3分钟", DetailCpaActivity.class);
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("试玩应用3分钟") && texts.contains("开始任务"));
    }

    @Test
    public void gameTaskOpensTheCplDetail() throws Exception {
        Activity detail = open("code-detail-cpl", "游戏试玩：升到10级", DetailCplActivity.class);
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("游戏试玩：升到10级") && texts.contains("3步完成"));
    }

    /** A game task binds the phone typed into its account row to this device, by the id the phone's IMEI gives it. */
    @Test
    public void gameTaskBindsThePhoneToTheDevice() throws Exception {
        Activity detail = open("code-detail-cpl-phone", "游戏试玩：升到10级", DetailCplActivity.class);
        Screens.type(detail, R.id.et_phone, "13800002222");
        Entries.click(detail, "保存");
        AppHost.next(1500);
        assertEquals("保存成功", Screens.toast());
        List<String> shown = AppHost.texts(detail);
        assertTrue(shown.toString(), shown.contains("13800002222") && !shown.contains("保存"));
    }

    @Test
    public void twoStepUploadOpensTheManyStepsDetail() throws Exception {
        Activity detail = open("code-detail-many", "关注公众号（两步）", DetailUploadManystepsActivity.class);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("开始任务"));
    }

    @Test
    public void answerTaskOpensTheAnswerDetail() throws Exception {
        Activity detail = open("code-detail-answer", "回答三个问题", DetailAnswerActivity.class);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("开始答题"));
    }

    @Test
    public void oneStepUploadOpensTheOneStepDetail() throws Exception {
        Activity detail = open("code-detail-one", "注册应用并上传截图", DetailUploadOnestepActivity.class);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("开始任务"));
    }
}
