package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.activity.g28.G28MyListActivity;
import com.belnelin.huluz.activity.g28.G28MyListDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A placed G28 bet in my bets and its detail. In a class of its own: a bet screen's countdown thread may post one
 * more tick after the screen ends, which would reach the next test's application in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class G28MyBetTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlacedBetIsListedWithItsNumbers() throws Exception {
        Activity g28 = Events.jump(Screens.mainTabs("code-g28mine-1"), "luck_28");
        G28BetTest.openRound(g28, 0);
        Activity bet = Events.shown(AppHost.next(3000));
        // number 0 at its standard amount, 1 coin
        Entries.click(bet, "0");
        G28BetTest.confirmBet(bet);
        AppHost.next(2000);

        Activity mine = G28ModeTest.open(g28, "我的投注");
        assertEquals(G28MyListActivity.class, mine.getClass());
        View record = G28BetTest.row(mine, R.id.rv_list, 0);
        assertEquals("1", text(record, R.id.tv_in));
        Entries.click(mine, text(record, R.id.tv_qi));
        Activity detail = Events.shown(AppHost.next(3000));
        assertEquals(G28MyListDetailActivity.class, detail.getClass());
        View zero = G28BetTest.row(detail, R.id.recyclerView, 0);
        assertEquals("0", text(zero, R.id.tv_num));
        assertEquals("1", text(zero, R.id.tv_in));
        assertEquals("950.00", text(zero, R.id.tv_rate));
    }
}
