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
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengGameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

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
        welfareTab(code).findViewById(R.id.left_container).performClick();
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
        recent.getChildAt(0).findViewById(R.id.claim).performClick();
        Activity game = AppHost.next(3000);
        assertNotNull("no game opened", game);
        assertEquals(NanfengGameActivity.class, game.getClass());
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
        layout(detail.findViewById(R.id.level_recycler)).getChildAt(0).findViewById(R.id.claim).performClick();
        Activity challenge = AppHost.next(3000);
        assertEquals(NanfengChuanguanActivity.class, challenge.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(challenge).toString(), AppHost.texts(challenge).contains("达到500分"));

        challenge.findViewById(R.id.go_btn).performClick();
        Activity game = AppHost.next(3000);
        assertEquals(NanfengGameActivity.class, game.getClass());
        // the game page ends with its score, through the bridge the app gives it
        ((NanfengGameActivity.JavaScriptBridge) shadowOf((WebView) game.findViewById(com.iBookStar.R.id.webview))
                .getJavascriptInterface("gameBridge_core")).callNative("1", "submitRanking", "[\"600\"]");
        AppHost.next(1500);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(challenge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(challenge);
        AppHost.next(1500);
        List<String> texts = AppHost.texts(challenge);
        assertTrue(texts.toString(), texts.contains("600分") && texts.contains("领取0.1元") && texts.contains("领取0.2元"));

        layout(challenge.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.btn_claim).performClick();
        AppHost.next(1500);
        assertTrue(AppHost.texts(challenge).toString(), AppHost.texts(challenge).contains("已领0.1元"));
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }
}
