package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.http.request.account.RGoExchangeRequest;
import com.belnelin.huluz.manager.ActivityNavigator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.activity.account.LotteryActivity;
import com.belnelin.huluz.activity.account.LotteryCostActivity;
import com.belnelin.huluz.newlottery.activity.NewLotteryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both boards load their prize pictures through the image pipeline, and the new lottery's wheel draws on a surface,
 * under the host's default graphics as the README's start has them.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @BeforeClass
    public static void prepare() throws Exception {
        Earn.quickReview();
        AppHost.prepare();
    }

    /**
     * The account bar of the G28 page leads to the lottery tiers; a tier's row opens its board of eight prizes,
     * and a draw on it takes the tier's beans (1元 of change is 10万 beans).
     */
    @Test
    public void theAccountBarsLotteryEntryOpensATierWhoseDrawTakesItsBeans() throws Exception {
        Activity tabs = Screens.mainTabs("code-lottery-1");
        Earn.rewardOf160(tabs);
        Earn.send(new RGoExchangeRequest(1f));
        Activity g28 = Events.jump(tabs, "luck_28");
        Earn.clickText(g28, "去抽奖");
        Activity tiers = Events.shown(AppHost.next(3000));
        assertEquals(LotteryCostActivity.class, tiers.getClass());
        String beans = null;
        for (String text : AppHost.texts(tiers)) {
            beans = text.startsWith("豆：") ? text.substring(2) : beans;
        }
        assertNotNull(AppHost.texts(tiers).toString(), beans);
        long before = Long.parseLong(beans);
        assertTrue(beans, before >= 100000);
        Earn.layout(tiers, R.id.recycler_view);
        Earn.clickText(tiers, "10万葫芦豆抽一次");
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(LotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), Earn.shows(lottery, "您还有5次抽奖机会，本次消耗10万葫芦豆"));
        AppHost.next(2000);
        assertNotEquals("数据加载失败", Screens.toast());
        // The centre cell (抽奖) of the board starts the draw once the prizes are on it (taps while it rolls are ignored);
        // the board rolls to the prize and tells it.
        View board = lottery.findViewById(R.id.lottery_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 60 && !shown.contains("再抽一次"); i++) {
            long now = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, board.getWidth() / 2f, board.getWidth() / 2f, 0));
            AppHost.next(250);
            shown.clear();
            Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("再抽一次"));
        String told = shown.toString();
        long won = told.contains("恭喜获得1万葫芦豆") ? 10000 : told.contains("恭喜获得5万葫芦豆") ? 50000 : 0;
        Screens.clickInDialog("返回");
        assertTrue(lottery.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tiers);
        AppHost.next(1500);
        assertTrue(told + AppHost.texts(tiers), AppHost.texts(tiers).contains("豆：" + (before - 100000 + won)));
    }

    /** A finished task gives one draw: the wheel spins to a cell and its price is credited to the change. */
    @Test
    public void newLotterySpinsToACellAndCreditsItsPrice() throws Exception {
        Activity tabs = Screens.mainTabs("code-lottery-2");
        Earn.rewardOf160(tabs);
        ActivityNavigator.openNewLottery(tabs);
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(NewLotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), Earn.shows(lottery, "领取机会并抽奖"));
        // The header's word starts the draw (until the prizes are on the wheel it loads them instead).
        String toast = null;
        for (int i = 0; i < 80 && (toast == null || !toast.startsWith("恭喜抽中")); i++) {
            if (Earn.shows(lottery, "领取机会并抽奖")) {
                Entries.click(lottery, "领取机会并抽奖");
            }
            AppHost.next(250);
            toast = Screens.toast();
        }
        assertNotNull(toast);
        assertTrue(toast, toast.matches("恭喜抽中0\\.[1-8]0?元"));
        double price = Double.parseDouble(toast.replaceAll("[^0-9.]", ""));
        assertEquals(String.format("%.2f", 1.60 + price), Screens.refresh(tabs).getText().toString());
    }
}
