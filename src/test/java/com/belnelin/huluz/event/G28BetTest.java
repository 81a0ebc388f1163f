package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.g28.G28BetActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class G28BetTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Lays out a list of the screen and returns its row at index. */
    static View row(Activity screen, int listId, int index) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /** A user with the 50 coins of the profile reward, on the G28 rounds; opens the round at row index by its number. */
    static Activity roundRow(String code, int index) throws Exception {
        Activity tabs = Screens.mainTabs(code);
        Activity g28 = Events.jump(tabs, "luck_28");
        openRound(g28, index);
        Activity next = AppHost.next(3000);
        assertNotNull("the round row opened nothing", next);
        AppHost.next(1500);
        return next;
    }

    /** Taps the round number that the row at index shows. */
    static void openRound(Activity g28, int index) {
        Entries.click(g28, ((android.widget.TextView) row(g28, R.id.recyclerView, index).findViewById(R.id.qi_text)).getText().toString());
    }

    static void confirmBet(Activity bet) throws Exception {
        Entries.click(bet, "投注");
        Screens.clickInDialog("完成");
    }

    static String coins(Activity bet) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        Screens.collect(bet.findViewById(R.id.view_account), texts);
        return texts.stream().filter(t -> t.startsWith("豆：")).findFirst().orElse(null);
    }

    @Test
    public void aBetWithinTheCoinsGoesThroughAndTheCoinsDrop() throws Exception {
        Activity bet = roundRow("code-g28bet-1", 0);
        assertEquals(G28BetActivity.class, bet.getClass());
        assertEquals("豆：50", coins(bet));
        // number 0 toggled to its standard amount, 1 coin
        Entries.click(bet, "0");
        confirmBet(bet);
        AppHost.next(2000);
        assertEquals("投注成功", Screens.toast());
        assertEquals("豆：49", coins(bet));
    }
}
