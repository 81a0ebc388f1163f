package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.g28.G28QiWinnerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The winners of a drawn G28 round. In a class of its own: a bet screen's countdown thread may post one more tick
 * after the screen ends, which would reach the next test's application in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class G28WinnersTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void aDrawnRoundRowShowsItsWinners() throws Exception {
        Activity winners = G28BetTest.roundRow("code-g28bet-3", 2);
        assertEquals(G28QiWinnerActivity.class, winners.getClass());
        assertTrue(AppHost.texts(winners).toString(), AppHost.texts(winners).contains("还没有人中奖"));
    }
}
