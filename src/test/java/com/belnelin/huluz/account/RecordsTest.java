package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.http.request.RGetMainNewPeopleCashRequest;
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
        Entries.click(account, "返回");
        assertTrue(account.isFinishing());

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

    /** The new user's 0.3元 and a chosen 1元, both by WeChat: the first tab lists the one-off, the second the chosen, the third (Alipay) none. */
    @Test
    public void eachCashRecordTabListsItsOwnKind() throws Exception {
        Activity tabs = Screens.mainTabs("code-records-3");
        Earn.rewardOf160(tabs);
        Earn.send(new RGetMainNewPeopleCashRequest(2));
        Earn.send(new RGoCashRequest(1, 2));
        Entries.click(tabs, "提现记录");
        Activity cash = AppHost.next(3000);
        assertEquals(CashRecordActivity.class, cash.getClass());
        java.util.List<String> oneOff = tab(cash, 0), chosen = tab(cash, 1), alipay = tab(cash, 2);
        assertTrue(oneOff.toString(), oneOff.contains("新人0.3元"));
        assertFalse(oneOff.toString(), oneOff.contains("1元"));
        assertTrue(chosen.toString(), chosen.contains("1元"));
        assertFalse(chosen.toString(), chosen.contains("新人0.3元"));
        assertTrue(alipay.toString(), alipay.contains("你还没有提现流水"));
    }

    /** Switches the pager to a tab as the tab's click does, and returns the texts its page shows. */
    private static java.util.List<String> tab(Activity cash, int index) throws Exception {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) cash.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        AppHost.next(1000);
        java.util.List<String> out = new java.util.ArrayList<>();
        shown(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView(), out);
        return out;
    }

    private static void shown(android.view.View view, java.util.List<String> out) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shown(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
