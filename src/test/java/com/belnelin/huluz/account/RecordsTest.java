package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.http.request.account.RGoCashRequest;
import com.belnelin.huluz.more.Entries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a reward and a cash-out, the my tab's account and cash records list what the backend has. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @BeforeClass
    public static void prepare() throws Exception {
        Earn.quickReview();
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void accountAndCashRecordsListTheRewardAndTheCashOut() throws Exception {
        Activity tabs = Screens.mainTabs("code-records-1");
        Earn.rewardOf160(tabs);
        Earn.send(new RGoCashRequest(1, 2));

        Entries.click(tabs, "账户明细");
        Activity account = AppHost.next(3000);
        assertEquals(AccountRecordActivity.class, account.getClass());
        assertTrue(AppHost.texts(account).toString(), Earn.shows(account, "提现1元"));
        assertTrue(AppHost.texts(account).toString(), AppHost.texts(account).toString().contains("1.6"));

        Entries.click(tabs, "提现记录");
        Activity cash = AppHost.next(3000);
        assertEquals(CashRecordActivity.class, cash.getClass());
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "1元"));
    }

    @Test
    public void aNewUserSeesTheEmptyRecords() throws Exception {
        Activity tabs = Screens.mainTabs("code-records-2");
        Screens.myTab(tabs);
        Entries.click(tabs, "账户明细");
        Activity account = AppHost.next(3000);
        assertTrue(AppHost.texts(account).toString(), Earn.shows(account, "你还没有零钱流水"));
        Entries.click(tabs, "提现记录");
        Activity cash = AppHost.next(3000);
        assertTrue(AppHost.texts(cash).toString(), Earn.shows(cash, "你还没有提现流水"));
    }
}
