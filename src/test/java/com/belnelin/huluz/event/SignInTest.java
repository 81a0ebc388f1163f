package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.belnelin.huluz.activity.cardticket.CardTicketActivity;
import com.belnelin.huluz.activity.task.SignActivity;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignFiveActivity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign7.SignSevenDayActivity;
import com.belnelin.huluz.signin.dialog.SignRewardDialog;
import com.belnelin.huluz.signin.dialog.WithdrawResultDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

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

    /** The user's only reward card goes to a task's reward while the card screen waits behind: back on it, the tab counts none. */
    @Test
    public void theLastRewardCardUsedLeavesItsTabAtZero() throws Exception {
        Activity from = Events.signedIn("code-sign-7");
        Activity cards = Events.jump(from, "card_ticket01");
        assertTrue(AppHost.texts(cards).toString(), AppHost.texts(cards).contains("奖励卡(1)"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cards);
        Earn.send(new RReceiveUploadTaskRequest(101));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":101,\"stepId\":1011,\"adExDetails\":[{\"stepDetailId\":10110,\"requrieType\":0,"
                + "\"fileId\":1,\"local_img_url\":\"shot.png\"},{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}]}"));
        Thread.sleep(5500);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cards);
        AppHost.next(1500);
        assertTrue(AppHost.texts(cards).toString(), AppHost.texts(cards).contains("奖励卡(0)"));
    }

    /** A new user taps today: the dialog asks for one video, and once it has played the first sign pays today's amount into the balance. */
    @Test
    public void theFirstSignPaysAfterTheVideo() throws Exception {
        Activity sign = Events.jump(Events.signedIn("code-sign-6"), "sign");
        Entries.click(sign, "今天");
        AppHost.next(1500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof SignRewardDialog);
        assertTrue(texts(ask).toString(), texts(ask).contains("今日完成 ") && texts(ask).contains("0.12元"));
        Screens.clickInDialog("看视频");
        AppHost.next(1000);
        // the video is shown over the sign screen, which comes back when it ends
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(sign);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sign);
        AppHost.next(1500);
        Dialog paid = ShadowDialog.getLatestDialog();
        assertTrue(paid.toString(), paid instanceof WithdrawResultDialog && paid.isShowing());
        assertTrue(texts(paid).toString(), texts(paid).contains("0.12") && texts(paid).contains("已入账葫芦余额"));
        // the task sign counts the tasks done today, not the days signed
        ActivityNavigator.openTaskSign(sign, "签到", new SignHongbaoEntity());
        Activity taskSign = Events.shown(AppHost.next(3000));
        assertTrue(AppHost.texts(taskSign).toString(), AppHost.texts(taskSign).contains("0/3"));
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        Screens.collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }
}
