package com.belnelin.huluz.task;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void taskTabListsTheUploadTasks() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-task-list-1");
        List<String> texts = AppHost.texts(tabs);
        assertTrue(texts.toString(), texts.contains("注册应用并上传截图") && texts.contains("游戏试玩：升到10级"));
    }
}
