package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnswerTaskTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /**
     * With the task's app installed, the user starts the answer task from its button, picks a wrong
     * answer (marked, the question stays), then the right ones, and the step is scored as done.
     */
    @Test
    public void theAnswerTaskIsStartedAnsweredAndScored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.task104";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);

        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-answer-start"), "回答三个问题");
        assertEquals(DetailAnswerActivity.class, detail.getClass());
        assertTrue(shown(detail).toString(), shown(detail).contains("葫芦豆可以兑换什么？"));
        // the button under the step tabs (the first tab is named the same)
        TextView start = detail.findViewById(R.id.tv_operation);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("开始答题", start.getText().toString());
        start.performClick();
        assertTrue(shown(detail).toString(), shown(detail).stream().anyMatch(t -> t.startsWith("剩余时间：")));

        Earn.clickText(detail, "B. 1");
        List<String> texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("回答错误，请重新选择") && texts.contains("(第1/3题)"));
        Earn.clickText(detail, "A. 零钱");
        assertTrue(shown(detail).toString(), shown(detail).contains("每日最多签到几次？"));
        Earn.clickText(detail, "B. 1");
        assertTrue(shown(detail).toString(), shown(detail).contains("提现需要绑定什么？"));
        Earn.clickText(detail, "C. 支付宝");
        texts = shown(detail);
        assertTrue(texts.toString(), texts.contains("(已完成)"));
        assertFalse(texts.toString(), texts.contains("回答错误，请重新选择"));
    }

    /** Lets the backend answer, lays the step list out, and returns the texts the screen shows. */
    private static List<String> shown(Activity detail) throws Exception {
        AppHost.next(2000);
        Earn.layout(detail, R.id.recyclerview);
        return AppHost.texts(detail);
    }
}
