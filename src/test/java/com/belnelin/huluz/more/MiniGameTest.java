package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengGameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        detail.findViewById(R.id.action_button1).performClick();
        Activity rank = AppHost.next(3000);
        assertNotNull("no ranking opened", rank);
        assertEquals(NanfengDaBangActivity.class, rank.getClass());
        AppHost.next(1500);
        List<String> texts = AppHost.texts(rank);
        assertTrue(texts.toString(), texts.contains("消消乐"));
        // the countdown runs to the end of today, so it stays under 24 hours
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("([01]\\d|2[0-3]):\\d\\d:\\d\\d 后今日冲榜结束")));
    }
}
