package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.task.DetailCplAndCpaActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CplCpaTaskTest {

    private static final String GAME = "com.example.task109";

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /**
     * The user takes the game task (download, then levels) from the task list: the guide's 知道了 downloads the
     * game, the install tip installs it, 打开 opens it; the phone is bound and the account refreshed by their
     * words, both levels are claimed by theirs, and the task's reward reaches the balance.
     */
    @Test
    public void aGameTaskDownloadsInstallsBindsAPhoneAndPaysItsLevels() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-cplcpa-pay");
        Activity detail = TaskScreens.open(tabs, "下载游戏并升级");
        assertNotNull(detail);
        assertEquals(DetailCplAndCpaActivity.class, detail.getClass());
        // The levels come with the reward list that the detail's answer asks for.
        assertTrue(AppHost.texts(detail).toString(), DoTaskTest.shows(detail, "下载并注册", AppHost.WAIT));
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("点击领取"));
        assertNotNull(Screens.find(detail.getWindow().getDecorView(), "立即下载"));

        // the day's guide stands over the page; its 知道了 starts the download
        Entries.click(ShadowDialog.getLatestDialog(), "知道了");
        TaskScreens.installFromTip(GAME);
        // the page skips its refresh on the first return after the guide: the user pulls it down
        ((SwipeRefreshLayout.OnRefreshListener) detail).onRefresh();
        AppHost.next(1500);
        Entries.click(detail, "打开");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the game was not opened: " + Screens.toast(), opened);
        assertEquals(new ComponentName(GAME, GAME + ".Main"), opened.getComponent());

        Screens.type(detail, R.id.et_phone, "13800001234");
        Entries.click(detail, "保存");
        AppHost.next(1500);
        assertEquals("保存成功", Screens.toast());
        Entries.click(detail, "刷新");
        AppHost.next(1500);
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("已绑定账号，去游戏中升级吧"));

        for (int level = 0; level < 2; level++) {
            // the levels stand side by side, one a screen wide: the user swipes to the level's own
            ((RecyclerView) detail.findViewById(R.id.rv_reward)).scrollToPosition(level);
            Entries.click(detail, "点击领取");
            AppHost.next(2500);
            assertEquals("领取成功", Screens.toast());
            // the claimed level shows neither its claim nor its card bonus any more
            String shown = AppHost.texts(detail).toString();
            assertTrue(shown, shown.contains("已领取") && !shown.contains("点击领取") && !shown.contains("奖励卡已+"));
        }

        Entries.click(detail, "返回");
        assertEquals("2.90", Screens.myTab(tabs).getText().toString());
    }
}
