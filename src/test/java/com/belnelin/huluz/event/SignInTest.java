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
import org.robolectric.RobolectricTestRunner;

import com.belnelin.huluz.activity.cardticket.CardTicketActivity;
import com.belnelin.huluz.activity.task.SignActivity;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignFiveActivity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign7.SignSevenDayActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void signJumpOpensTheFifteenDaySignIn() throws Exception {
        Activity sign = Events.jump(Events.signedIn("code-sign-1"), "sign");
        assertEquals(CommenSignActivity.class, sign.getClass());
        assertTrue(AppHost.texts(sign).toString(), AppHost.texts(sign).contains("第15天"));
    }

    @Test
    public void sevenDaySignInShowsTheSignPacket() throws Exception {
        Activity from = Events.signedIn("code-sign-2");
        Activity sign = Events.shown(AppHost.start(new Intent(from, SignSevenDayActivity.class)));
        assertTrue(AppHost.texts(sign).toString(), AppHost.texts(sign).contains("领取签到红包"));
    }

    @Test
    public void taskSignShowsTheWeekOfDays() throws Exception {
        Activity from = Events.signedIn("code-sign-3");
        Activity sign = Events.shown(AppHost.start(new Intent(from, SignActivity.class)));
        assertTrue(AppHost.texts(sign).toString(), AppHost.texts(sign).contains("每天签到领零钱"));
    }

    @Test
    public void theSignTypeChoosesTheTaskSignScreen() throws Exception {
        Activity from = Events.signedIn("code-sign-4");
        ActivityNavigator.openTaskSign(from, "签到", new SignHongbaoEntity());
        assertEquals(TaskSignActivity.class, Events.shown(AppHost.next(3000)).getClass());
        ActivityNavigator.openTaskSign(from, "天天5", new SignHongbaoEntity());
        assertEquals(TaskSignFiveActivity.class, Events.shown(AppHost.next(3000)).getClass());
    }

    @Test
    public void cardTicketJumpsOpenTheirTab() throws Exception {
        Activity from = Events.signedIn("code-sign-5");
        Activity cards = Events.jump(from, "card_ticket01");
        assertEquals(CardTicketActivity.class, cards.getClass());
        assertTrue(AppHost.texts(cards).toString(), AppHost.texts(cards).contains("奖励卡(1)"));
        cards = Events.jump(from, "card_ticket02");
        assertEquals(1, ((android.support.v4.view.ViewPager) cards.findViewById(com.belnelin.huluz.R.id.vp_content)).getCurrentItem());
    }
}
