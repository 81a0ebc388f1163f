package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerTaskTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** The answer task's button offers 开始答题 once the task has loaded; tapping it takes the task, whose time limit runs. */
    @Test
    public void theAnswerTaskIsStartedFromItsButton() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-answer-start"), "回答三个问题");
        assertEquals(DetailAnswerActivity.class, detail.getClass());
        AppHost.next(1500);
        // the button under the step tabs (the first tab is named the same)
        TextView start = detail.findViewById(R.id.tv_operation);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("开始答题", start.getText().toString());
        start.performClick();
        AppHost.next(2500);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).stream().anyMatch(t -> t.startsWith("剩余时间：")));
    }
}
