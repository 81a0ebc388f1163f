package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.newyearactivity.NewYearActivity;
import com.belnelin.huluz.newyearactivity.NewYearLandingPageActivity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewYearTest {

    @BeforeClass
    public static void prepare() throws Exception {
        // every hour's session stays open, so that a box can be caught whenever the test runs
        System.setProperty("huluz.server.newYearOpenMs", "3600000");
        AppHost.prepare();
    }

    /** The task tab's floating 红包雨 entry opens the rain page of the current session, which stays open. */
    @Test
    public void anOpenSessionOpensTheRedEnvelopeRain() throws Exception {
        Activity from = Screens.mainTabs("code-newyear-1");
        NewYearCurrentSessionEntity[] current = new NewYearCurrentSessionEntity[1];
        RequestHelper.loadNewYearNumber(from, (session, code, msg) -> current[0] = session);
        AppHost.next(1500);
        assertNotNull("no current session", current[0]);
        rainEntry(from);
        Activity rain = Events.shown(AppHost.next(3000));
        assertEquals(NewYearActivity.class, rain.getClass());
        AppHost.next(2000);
        assertFalse(rain.isFinishing());
    }

    /** The landing page counts down to the next session, which starts on the full hour, and stays open meanwhile. */
    @Test
    public void theLandingPageCountsDownToTheNextSession() throws Exception {
        ActivityNavigator.openNewYearLanding(Events.signedIn("code-newyear-2"));
        Activity landing = Events.shown(AppHost.next(3000));
        assertEquals(NewYearLandingPageActivity.class, landing.getClass());
        List<String> texts = AppHost.texts(landing);
        int at = texts.indexOf("00");
        assertTrue(texts.toString(), at >= 0 && texts.size() > at + 2);
        long shown = Integer.parseInt(texts.get(at + 1)) * 60 + Integer.parseInt(texts.get(at + 2));
        long toFullHour = 3600 - System.currentTimeMillis() / 1000 % 3600;
        assertTrue(shown + " s shown, " + toFullHour + " s to the full hour", Math.abs(toFullHour - shown) <= 10 || Math.abs(toFullHour - shown) >= 3590);
        AppHost.next(4000);
        assertFalse(landing.isFinishing());
    }

    /**
     * A box caught in the rain (the rain is drawn on a TextureView, which the host does not render, so the test
     * sends the catch as the rain page does): the rain page opened for the session shows the box's money, and the
     * video its button asks for pays it into the balance.
     */
    @Test
    public void aCaughtBoxPaysAfterItsVideo() throws Exception {
        Activity tabs = Screens.mainTabs("code-newyear-3");
        com.belnelin.huluz.account.Earn.send(new com.belnelin.huluz.newyearactivity.http.NewYearIsSuccessRequest());
        NewYearCurrentSessionEntity[] current = new NewYearCurrentSessionEntity[1];
        RequestHelper.loadNewYearNumber(tabs, (session, code, msg) -> current[0] = session);
        AppHost.next(1500);
        rainEntry(tabs);
        Events.shown(AppHost.next(3000));
        List<String> box = new java.util.ArrayList<>();
        com.belnelin.huluz.account.Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), box);
        String money = box.stream().filter(t -> t.matches("\\+[0-9.]+元")).findFirst().orElse(null);
        assertNotNull(box.toString(), money);
        assertEquals("0.00", com.belnelin.huluz.account.Screens.myTab(tabs).getText().toString());

        com.belnelin.huluz.account.Screens.clickInDialog("看1次视频领取至余额");
        Activity landing = Events.shown(AppHost.next(3000));
        assertEquals(NewYearLandingPageActivity.class, landing.getClass());
        assertEquals(String.format("%.2f", Float.parseFloat(money.replaceAll("[+元]", ""))),
                com.belnelin.huluz.account.Screens.refresh(tabs).getText().toString());
    }

    /** Goes to the task tab and taps its floating new-year entry, as a person reaches the rain page. */
    private static void rainEntry(Activity tabs) throws Exception {
        com.belnelin.huluz.more.Entries.click(tabs, "任务");
        AppHost.next(3000);
        com.belnelin.huluz.more.Entries.click(tabs, "红包雨");
    }
}
