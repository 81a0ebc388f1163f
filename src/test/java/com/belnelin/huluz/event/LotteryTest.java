package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.account.LotteryActivity;
import com.belnelin.huluz.activity.account.LotteryCostActivity;
import com.belnelin.huluz.newlottery.activity.NewLotteryActivity;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** The account bar of the G28 page leads to the lottery tiers; a tier's row opens its board. */
    @Test
    public void theAccountBarsLotteryEntryListsTheTiersAndARowOpensItsBoard() throws Exception {
        Activity g28 = Events.jump(Events.signedIn("code-lottery-1"), "luck_28");
        Earn.clickText(g28, "去抽奖");
        Activity tiers = Events.shown(AppHost.next(3000));
        assertEquals(LotteryCostActivity.class, tiers.getClass());
        Earn.layout(tiers, R.id.recycler_view);
        Earn.clickText(tiers, "1000葫芦豆抽一次");
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(LotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), AppHost.texts(lottery).toString().contains("1000"));
    }

    @Test
    public void newLotteryShowsTheDrawTasks() throws Exception {
        Activity from = Events.signedIn("code-lottery-2");
        ActivityNavigator.openNewLottery(from);
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(NewLotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), AppHost.texts(lottery).contains("获取机会"));
        // the wheel gets its prizes once their pictures are loaded; then a tap on its centre cell asks for a draw,
        // which a new user has yet to earn
        AppHost.next(3000);
        View wheel = lottery.findViewById(R.id.lottery_view);
        int middle = wheel.getMeasuredWidth() / 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getLeft() + middle, middle, 0));
        AppHost.next(1500);
        assertEquals("完成下方要求即可获取抽奖机会哦～", Screens.toast());
    }
}
