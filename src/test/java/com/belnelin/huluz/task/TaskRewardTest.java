package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.activity.task.MyTaskRecordActivity;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.manager.GotoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A task row shows the task's reward, and its record goes from waiting for review to paid. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Opens the task records (the home tab's 任务记录 entry) and returns them once they show the task. */
    private static Activity records(Activity tabs) throws Exception {
        GotoManager.toMyTaskRecordActivity(tabs);
        Activity records = AppHost.next(3000);
        assertNotNull(records);
        assertEquals(MyTaskRecordActivity.class, records.getClass());
        assertTrue(AppHost.texts(records).toString(), Earn.shows(records, "注册应用并上传截图"));
        return records;
    }

    @Test
    public void rowShowsTheRewardAndTheRecordIsPendingThenPaid() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-reward-1");
        assertTrue(Earn.shows(tabs, "注册应用并上传截图"));
        // the row: title, stock, reward
        List<String> texts = AppHost.texts(tabs);
        int at = texts.indexOf("注册应用并上传截图");
        assertEquals(texts.toString(), "+1.50", texts.get(at + 2));

        Earn.send(new RReceiveUploadTaskRequest(101));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":101,\"stepId\":1011,\"adExDetails\":[{\"stepDetailId\":10110,\"requrieType\":0,"
                + "\"fileId\":1,\"local_img_url\":\"shot.png\"},{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}]}"));
        Activity records = records(tabs);
        assertTrue(AppHost.texts(records).toString(), AppHost.texts(records).contains("待审核"));
        records.finish();
        Thread.sleep(5500);
        records = records(tabs);
        assertTrue(AppHost.texts(records).toString(), Earn.shows(records, "已发放"));
    }

    /** A phone set to a language that writes a decimal comma shows the task's reward as well. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void rowShowsTheRewardOnAPhoneInFrench() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-reward-2");
        assertTrue(Earn.shows(tabs, "注册应用并上传截图"));
        List<String> texts = AppHost.texts(tabs);
        assertEquals(texts.toString(), "+1.50", texts.get(texts.indexOf("注册应用并上传截图") + 2));
    }
}
