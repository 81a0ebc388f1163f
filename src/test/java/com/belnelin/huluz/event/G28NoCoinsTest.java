package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.main.DialogNoDouActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A G28 bet beyond the coins. In a class of its own: a bet screen's countdown thread may post one more tick
 * after the screen ends, which would reach the next test's application in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class G28NoCoinsTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void aBetBeyondTheCoinsOpensTheNoCoinsDialog() throws Exception {
        Activity bet = G28BetTest.roundRow("code-g28bet-2", 0);
        // "small" bets on 0 to 13: 500 coins
        com.belnelin.huluz.more.Entries.click(bet, "小");
        G28BetTest.confirmBet(bet);
        Activity noDou = AppHost.next(3000);
        assertNotNull("no dialog for too few coins", noDou);
        assertEquals(DialogNoDouActivity.class, noDou.getClass());
    }
}
