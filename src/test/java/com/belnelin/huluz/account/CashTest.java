package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.http.request.account.RGoExchangeRequest;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.more.Entries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** End to end against the backend stand-in: a finished task's reward is cashed out, and the my tab shows what is left. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

    @BeforeClass
    public static void prepare() throws Exception {
        System.setProperty("huluz.server.reviewMs", "300");
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void finishedTasksAreCashedOutAndTheMyTabShowsTheRest() throws Exception {
        Activity tabs = Screens.mainTabs("code-cash-1");
        assertEquals("0.00", Screens.myTab(tabs).getText().toString());
        // Task 101 (a screenshot and a phone, 1.50 and 0.10 for the first task) and the first step of task 102 (0.80).
        Earn.send(new RReceiveUploadTaskRequest(101));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":101,\"stepId\":1011,\"adExDetails\":[{\"stepDetailId\":10110,\"requrieType\":0,"
                + "\"fileId\":1,\"local_img_url\":\"shot.png\"},{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}]}"));
        Earn.send(new RReceiveUploadTaskRequest(102));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":102,\"stepId\":1021,\"adExDetails\":[{\"stepDetailId\":10210,\"requrieType\":0,"
                + "\"fileId\":1,\"local_img_url\":\"shot.png\"}]}"));
        String balance = "0.00";
        for (int i = 0; i < 20 && !balance.equals("2.40"); i++) {
            Thread.sleep(300);
            balance = Screens.refresh(tabs).getText().toString();
        }
        assertEquals("2.40", balance);

        Entries.click(tabs, "提现");
        Activity cash = AppHost.next(3000);
        assertEquals(CashActivity.class, cash.getClass());
        AppHost.next(1000);
        pickWeChat(cash);
        Entries.click(cash, "立即提现");
        Screens.clickInDialog("确定");
        AppHost.next(1500);
        assertEquals("1.40", Screens.refresh(tabs).getText().toString());
        // The backend's answer is shown in the result dialog.
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                Screens.collect(dialog.getWindow().getDecorView(), shown);
            }
        }
        assertEquals(shown.toString(), true, shown.toString().contains("提现申请已提交"));

        // Spent from elsewhere (another device): the screen still counts 1.40, so only the backend refuses,
        // and its code for too little change (20005) opens the app's no-money dialog.
        Earn.send(new RGoExchangeRequest(1f));
        Entries.click(cash, "立即提现");
        Screens.clickInDialog("确定");
        Activity refused = AppHost.next(3000);
        assertNotNull("the refusal showed nothing", refused);
        assertEquals(DialogNoMoneyActivity.class, refused.getClass());
        assertEquals("0.40", Screens.refresh(tabs).getText().toString());
    }

    @Test
    public void cashOutAboveTheBalanceIsRefusedOnTheScreen() throws Exception {
        Activity tabs = Screens.mainTabs("code-cash-2");
        Screens.myTab(tabs);
        Entries.click(tabs, "提现");
        Activity cash = AppHost.next(3000);
        AppHost.next(1000);
        pickWeChat(cash);
        Entries.click(cash, "立即提现");
        Activity refused = AppHost.next(1000);
        assertNotNull(refused);
        assertEquals(DialogNoMoneyActivity.class, refused.getClass());
    }

    /**
     * Taps the WeChat account the screen shows (the user's nick, then 微信). The amount stays the one the screen
     * selects itself, the first of the backend's (1元); the 活动 tile before it shows 1元 too but opens another screen.
     */
    private static void pickWeChat(Activity cash) {
        String wechat = AppHost.texts(cash).stream().filter(t -> t.endsWith("(微信)")).findFirst().orElse(null);
        assertNotNull("no WeChat account shown: " + AppHost.texts(cash), wechat);
        Entries.click(cash, wechat);
    }
}
