package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.dialogactivity.DialogNewTaskActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.DialogNew3DayActivity;
import com.belnelin.huluz.activity.task.GameActivity;
import com.belnelin.huluz.activity.task.GonglueAcitivty;
import com.belnelin.huluz.activity.task.NewTaskActivity;
import com.belnelin.huluz.activity.task.OneCashActivity;
import com.belnelin.huluz.activity.task.TaskDialogActivity;
import com.belnelin.huluz.activity.task.WallActivity;
import com.belnelin.huluz.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.jaltetix.comm_dealer.widget.TitleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The task side screens, each opened from where the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskSideTest {

    @BeforeClass
    public static void prepare() throws Exception {
        Earn.quickReview();
        AppHost.prepare();
    }

    /** Lays the screen out so that list rows exist, clicks the view with this id and returns the screen it opens. */
    private static Activity clickId(Activity activity, int id) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View view = decor.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity, view);
        view.performClick();
        return AppHost.next(3000);
    }

    /** Clicks the word as a person does and returns the screen it opens. */
    private static Activity clickText(Activity activity, String word) throws Exception {
        com.belnelin.huluz.more.Entries.click(activity, word);
        return AppHost.next(3000);
    }

    private static void opened(Class<?> screen, Activity activity) {
        assertNotNull("nothing opened instead of " + screen.getSimpleName(), activity);
        assertEquals(screen, activity.getClass());
    }

    @Test
    public void oneYuanCashOutShowsItsStepsAndSendsANewUserToTasks() throws Exception {
        Activity cash = clickText(TaskScreens.main("code-side-onecash"), "一元提现");
        opened(OneCashActivity.class, cash);
        // Three locked steps, the condition not met, and a task recommended to do.
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "点击完成, 点击完成, 点击完成"));
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "未满足条件，去做任务") && Earn.shows(cash, "注册应用并上传截图"));
        // no cash-out yet, so neither popup shows its buttons
        assertTrue(AppHost.texts(cash).toString(), !AppHost.texts(cash).contains("知道了") && !AppHost.texts(cash).contains("看视频"));
        opened(TaskDialogActivity.class, clickText(cash, "未满足条件，去做任务"));
    }

    @Test
    public void oneYuanCashOutsNextTaskAfterDoingOneIsTheSecondTask() throws Exception {
        Activity cash = clickText(TaskScreens.main("code-side-onecash-next"), "一元提现");
        opened(OneCashActivity.class, cash);
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "注册应用并上传截图"));
        com.belnelin.huluz.more.Entries.click(cash, "换一个");
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "关注公众号（两步）"));
        // The user goes to do the task shown and comes back: the list reloads from its first task.
        com.belnelin.huluz.more.Entries.click(cash, "去做任务");
        AppHost.away(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        for (long end = System.currentTimeMillis() + AppHost.WAIT; AppHost.texts(cash).contains("关注公众号（两步）") && System.currentTimeMillis() < end; ) {
            AppHost.next(100);
        }
        assertTrue(AppHost.texts(cash).toString(), AppHost.texts(cash).contains("注册应用并上传截图"));
        com.belnelin.huluz.more.Entries.click(cash, "换一个");
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "关注公众号（两步）"));
    }

    @Test
    public void newUserGiftPaysATaskOnceItIsDone() throws Exception {
        Activity tabs = TaskScreens.main("code-side-newbie");
        Earn.rewardOf160(tabs);
        ((ViewGroup) tabs.findViewById(R.id.bofore_right_layout)).getChildAt(0).performClick();
        Activity gift = TaskScreens.click(tabs, "新手任务");
        opened(NewTaskActivity.class, gift);
        // The first task is done and its gift ready; the one for three tasks is not.
        assertTrue(AppHost.texts(gift).toString(), Earn.shows(gift, "立即领取") && AppHost.texts(gift).contains("去完成"));
        TaskScreens.click(gift, "立即领取");
        assertTrue(AppHost.texts(gift).toString(), Earn.shows(gift, "已完成"));
        assertEquals("领取成功", Screens.toast());
    }

    @Test
    public void newUserTaskIconOpensTheNewUserTaskPage() throws Exception {
        Activity tabs = TaskScreens.taskTab("code-side-newpage");
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tv_task_drag).getVisibility());
        assertEquals(null, clickText(tabs, "新手任务"));
        com.belnelin.huluz.account.Screens.clickInDialog("去做新手任务");
        Activity page = AppHost.next(3000);
        opened(DialogNewTaskActivity.class, page);
        // Its refresh button loads the first step: the task to do and its reward.
        com.belnelin.huluz.more.Entries.click(page, "刷新");
        assertTrue(AppHost.texts(page).toString(), Earn.shows(page, "+1.50元"));
    }

    @Test
    public void moreTabOfTheGameListOpensTheTaskWall() throws Exception {
        Activity wall = TaskScreens.click(TaskScreens.taskTab("code-side-wall"), "更多");
        opened(WallActivity.class, wall);
        Earn.shows(wall, "应用任务墙");
        String shown = AppHost.texts(wall).toString();
        assertTrue(shown, shown.contains("游戏任务墙") && shown.contains("应用任务墙"));
    }

    /** A new user takes upload task 101 and opens 未完成任务 from the task tab's 我的 page, which lists it. */
    private static Activity undoneList(String code) throws Exception {
        Activity tabs = TaskScreens.taskTab(code);
        Earn.send(new RReceiveUploadTaskRequest(101));
        ((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        AppHost.next(3000);
        Activity undone = clickText(tabs, "未完成任务");
        opened(TaskNotDoneActivity.class, undone);
        assertTrue(AppHost.texts(undone).toString(), Earn.shows(undone, "注册应用并上传截图"));
        return undone;
    }

    @Test
    public void unfinishedTasksListTheTaskTakenButNotDone() throws Exception {
        undoneList("code-side-undone");
    }

    @Test
    public void unfinishedTasksListEmptiesWhenPulledAfterTheTaskIsGivenUp() throws Exception {
        Activity undone = undoneList("code-side-undone-giveup");
        // the task's page, from its row: the user gives the task up there and comes back
        Activity detail = clickText(undone, "注册应用并上传截图");
        opened(DetailUploadOnestepActivity.class, detail);
        AppHost.next(1500);
        ((TitleView) detail.findViewById(R.id.v_title)).getRightView().performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.find(menu, "放弃任务").performClick();
        Screens.clickInDialog("放弃任务");
        AppHost.next(3000);
        assertTrue("the detail stays open", detail.isFinishing());
        // and pulls the list down: nothing is left to do
        ((SwipeRefreshLayout.OnRefreshListener) undone).onRefresh();
        for (long end = System.currentTimeMillis() + AppHost.WAIT; AppHost.texts(undone).contains("注册应用并上传截图")
                && System.currentTimeMillis() < end; ) {
            AppHost.next(100);
        }
        assertFalse(AppHost.texts(undone).toString(), AppHost.texts(undone).contains("注册应用并上传截图"));
    }

    @Test
    public void answerEntryOfTheMyTabOpensTheAnswerGame() throws Exception {
        Activity tabs = TaskScreens.main("code-side-game");
        Screens.myTab(tabs);
        Activity game = clickText(tabs, "答题");
        opened(GameActivity.class, game);
        String url = Shadows.shadowOf((android.webkit.WebView) game.findViewById(R.id.wv_main)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TaskDialogHelper.getInstance().getAnswerUrl() + "?"));
    }

    /** The answer game's page opens another app for its link to WeChat, and none for an inline image it shows. */
    @Test
    public void answerGamePageOpensWeChatForItsLinkAlone() throws Exception {
        Activity tabs = TaskScreens.main("code-side-game-link");
        Screens.myTab(tabs);
        Activity game = clickText(tabs, "答题");
        opened(GameActivity.class, game);
        android.webkit.WebView web = game.findViewById(R.id.wv_main);
        android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // the web view, as it fetches the page's inline image, then as the user taps the page's WeChat link
        client.shouldInterceptRequest(web, "data:image/png;base64,iVBORw0KGgo=");
        assertNull(app.getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", app.getNextStartedActivity().getDataString());
    }

    @Test
    public void gameTaskGuideShowsTheBackendsInstructions() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-side-guide"), "游戏试玩：升到10级");
        AppHost.next(1500);
        Activity guide = clickText(detail, "查看攻略");
        opened(GonglueAcitivty.class, guide);
        AppHost.next(1000);
        String shown = AppHost.texts(guide).toString();
        assertTrue(shown, shown.contains("游戏说明") && shown.contains("新手引导") && shown.contains("常见问题"));
    }

    @Test
    public void newUsersBonusIconShowsTheTasksBonus() throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-side-3day"), "注册应用并上传截图");
        AppHost.next(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mdv_act).getVisibility());
        Activity bonus = clickText(detail, "新人加成");
        opened(DialogNew3DayActivity.class, bonus);
        assertTrue(AppHost.texts(bonus).toString(), AppHost.texts(bonus).contains("注册应用并上传截图"));
    }
}
