package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.g28.G28Activity;
import com.belnelin.huluz.activity.g28.G28AnalysisActivity;
import com.belnelin.huluz.activity.g28.G28MyListActivity;
import com.belnelin.huluz.more.Entries;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class G28Test {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void luck28JumpShowsTheRounds() throws Exception {
        Activity g28 = Events.jump(Events.signedIn("code-g28-1"), "luck_28");
        assertEquals(G28Activity.class, g28.getClass());
        // the open round (or, once its bets have closed, the next one) counts down to its draw
        long toDraw = 180 - System.currentTimeMillis() / 1000 % 180;
        assertTrue(toDraw + " s to the draw: " + AppHost.texts(g28), AppHost.texts(g28).stream().anyMatch(t -> t.matches("\\d+秒")
                && (Math.abs(Long.parseLong(t.replace("秒", "")) - toDraw) <= 3 || Math.abs(Long.parseLong(t.replace("秒", "")) - toDraw - 180) <= 3)));
    }

    @Test
    public void myBetsOfANewUserAreEmpty() throws Exception {
        Activity from = Events.signedIn("code-g28-2");
        Activity mine = Events.shown(AppHost.start(new Intent(from, G28MyListActivity.class)));
        assertTrue(AppHost.texts(mine).toString(), AppHost.texts(mine).toString().contains("您还没有投注记录"));
    }

    @Test
    public void theAnalysisListsTheDrawnRoundsAndShowsTheTrend() throws Exception {
        Activity g28 = Events.jump(Events.signedIn("code-g28-3"), "luck_28");
        Activity analysis = G28ModeTest.open(g28, "开奖分析");
        assertEquals(G28AnalysisActivity.class, analysis.getClass());
        // the round two before the open one is drawn and listed, even if a round ended in between
        long drawn = System.currentTimeMillis() / 180000 - 2;
        assertTrue(AppHost.texts(analysis).toString(), AppHost.texts(analysis).contains(String.valueOf(drawn)));
        Entries.click(analysis, "走势");
        AppHost.next(1500);
        // the trend table is filled without a "no data"/"no network" toast
        assertTrue(analysis.findViewById(R.id.tableView).isShown());
        assertEquals(null, com.belnelin.huluz.account.Screens.toast());
    }

    @Test
    public void leavingTheRoundsAfterTurningThePhoneStopsTheirCountdowns() throws Exception {
        Activity from = Events.signedIn("code-g28-4");
        Set<Thread> before = countdowns();
        ActivityController<G28Activity> rounds = Robolectric.buildActivity(G28Activity.class, new Intent(from, G28Activity.class)).setup();
        AppHost.next(1500);
        // the phone is turned: the screen is made anew and its pages come back with their rounds
        rounds.recreate();
        AppHost.next(1500);
        assertTrue(AppHost.texts(rounds.get()).toString(), AppHost.texts(rounds.get()).stream().anyMatch(t -> t.matches("\\d+秒")));
        // the user goes back out of the screen
        rounds.get().onBackPressed();
        rounds.pause().stop().destroy();
        // a stopped thread ends within a second, at its next tick
        AppHost.next(2500);
        Set<Thread> left = countdowns();
        left.removeAll(before);
        assertEquals("countdown threads still running after the screen closed", 0, left.size());
    }

    /** The live threads that tick the rounds' countdowns. */
    private static Set<Thread> countdowns() {
        Set<Thread> out = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getClass().getName().startsWith(G28Activity.class.getPackage().getName() + ".G28Fragment$")) {
                out.add(t);
            }
        }
        return out;
    }
}
