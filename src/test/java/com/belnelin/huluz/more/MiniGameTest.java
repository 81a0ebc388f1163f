package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.activity.xiaochengxu.AdActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengGameActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengTimeActivity;
import com.belnelin.huluz.account.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Signed in, on the main tabs opened at the welfare tab. */
    static Activity welfareTab(String code) throws Exception {
        Activity sex = AppHost.signedIn(code);
        Activity tabs = AppHost.start(new Intent(AppHost.current(), TabsActivity.class).putExtra("com.belnelin.huluz.key_index", 3));
        AppHost.next(1500);
        return tabs;
    }

    static Activity gameDetail(String code) throws Exception {
        Entries.click(welfareTab(code), "小游戏");
        Activity detail = AppHost.next(3000);
        assertNotNull("the welfare game entry opened nothing", detail);
        assertEquals(NanfengDetailActivity.class, detail.getClass());
        AppHost.next(2000);
        return detail;
    }

    @Test
    public void welfareGameEntryShowsTheGamesAndStartsOne() throws Exception {
        Activity detail = gameDetail("code-game-1");
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("今日0/5次"));
        RecyclerView recent = detail.findViewById(R.id.recent_recycler);
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recent.layout(0, 0, 1080, 600);
        // a recent game's tile, its icon with no word
        recent.getChildAt(0).findViewById(R.id.claim).performClick();
        Activity game = AppHost.next(3000);
        assertNotNull("no game opened", game);
        assertEquals(NanfengGameActivity.class, game.getClass());
        submit(game, "300");
        assertEquals("分数已成功记录", com.belnelin.huluz.account.Screens.toast());
    }

    /** The game page ends with its score, through the bridge the app gives it. */
    private static void submit(Activity game, String score) throws Exception {
        ((NanfengGameActivity.JavaScriptBridge) shadowOf((WebView) game.findViewById(com.iBookStar.R.id.webview))
                .getJavascriptInterface("gameBridge_core")).callNative("1", "submitRanking", "[\"" + score + "\"]");
        AppHost.next(1500);
    }

    @Test
    public void rankButtonOpensTheRankingOfTheTopGame() throws Exception {
        Activity detail = gameDetail("code-game-2");
        Entries.click(detail, "去闯关");
        Activity rank = AppHost.next(3000);
        assertNotNull("no ranking opened", rank);
        assertEquals(NanfengDaBangActivity.class, rank.getClass());
        AppHost.next(1500);
        List<String> texts = AppHost.texts(rank);
        assertTrue(texts.toString(), texts.contains("消消乐"));
        // the countdown runs to the end of today, so it stays under 24 hours
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("([01]\\d|2[0-3]):\\d\\d:\\d\\d 后今日冲榜结束")));
    }

    /** A game's level list opens its challenge page; a score sent from the game makes two levels claimable, and one is claimed. */
    @Test
    public void aScoreFromTheGameUnlocksLevelRewardsOnTheChallengePage() throws Exception {
        Activity detail = gameDetail("code-game-3");
        // the level list's first game, by its total reward (its name also stands on the timed games above)
        Entries.click(detail, "+0.6");
        Activity challenge = AppHost.next(3000);
        assertEquals(NanfengChuanguanActivity.class, challenge.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(challenge).toString(), AppHost.texts(challenge).contains("达到500分"));

        Entries.click(challenge, "开始游戏");
        Activity game = AppHost.next(3000);
        assertEquals(NanfengGameActivity.class, game.getClass());
        submit(game, "600");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(challenge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(challenge);
        AppHost.next(1500);
        List<String> texts = AppHost.texts(challenge);
        assertTrue(texts.toString(), texts.contains("600分") && texts.contains("领取0.1元") && texts.contains("领取0.2元"));

        Entries.click(challenge, "领取0.1元");
        AppHost.next(1500);
        // the level's button and the received total
        assertTrue(AppHost.texts(challenge).toString(), AppHost.texts(challenge).containsAll(java.util.Arrays.asList("已领0.1元", "0.1元")));
    }

    /** Timed play: a game from the timed list is played for over two minutes and left; the app counts the play and pays. */
    @Test
    public void aTimedGamePlayedTwoMinutesIsCountedAndPaid() throws Exception {
        // the timed games' banner, by its word
        Entries.click(gameDetail("code-game-4"), "全部计时");
        Activity timed = AppHost.next(3000);
        assertEquals(NanfengTimeActivity.class, timed.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(timed).toString(), AppHost.texts(timed).contains("试玩2分钟+即可获得现金奖励 每日5次"));
        Entries.click(timed, "消消乐");
        List<String> shown = playTwoMinutes();
        assertTrue(shown.toString(), shown.contains("太棒了！今日次数1/5次"));
    }

    /** Trial play: the small-games page lists the game SDK's game; played for over two minutes and left, it pays. */
    @Test
    public void aTrialGamePlayedTwoMinutesIsPaid() throws Exception {
        Activity from = AppHost.signedIn("code-game-5");
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"inner\",\"aim\":\"xiaoyouxi_baoqu\"}", "");
        Activity games = AppHost.next(3000);
        assertEquals(AdActivity.class, games.getClass());
        AppHost.next(1500);
        Entries.click(games, "方块消除");
        List<String> shown = playTwoMinutes();
        assertTrue(shown.toString(), shown.contains("今日试玩1/10次"));
    }

    /** Plays the game the SDK opened for over two minutes, leaves it, and returns the texts of the dialog shown then. */
    private static List<String> playTwoMinutes() throws Exception {
        Activity game = AppHost.next(3000);
        assertNotNull("no game started", game);
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        Entries.click(game, "退出游戏");
        AppHost.next(1500);
        List<String> shown = new ArrayList<>();
        Screens.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        return shown;
    }
}
