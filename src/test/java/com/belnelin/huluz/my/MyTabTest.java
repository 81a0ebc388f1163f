package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.activity.my.AboutActivity;
import com.belnelin.huluz.activity.my.AddPhoneActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.activity.my.MsgActivity;
import com.belnelin.huluz.activity.my.SettingActivity;
import com.belnelin.huluz.activity.my.UserBaomiActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void myTabShowsTheUserAndTheBalance() throws Exception {
        Activity tabs = Screens.mainTabs("code-my-1");
        TextView balance = Screens.myTab(tabs);
        assertEquals("0.00", balance.getText().toString());
        String nick = YdApplication.getInstance().getUserInfo().nickName;
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains(nick));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity tabs = Screens.mainTabs("code-my-2");
        Screens.myTab(tabs);
        assertOpens(tabs, R.id.my_rl_msg, MsgActivity.class);
        assertOpens(tabs, R.id.my_tv_phone, AddPhoneActivity.class);
        assertOpens(tabs, R.id.my_tv_alipay, BindActivity.class);
        assertOpens(tabs, R.id.my_tv_cash, CashActivity.class);
        assertOpens(tabs, R.id.my_ll_account, AccountRecordActivity.class);
        assertOpens(tabs, R.id.my_ll_cash_record, CashRecordActivity.class);
        assertOpens(tabs, R.id.my_ll_vip, VipListActivity.class);
        Activity settings = assertOpens(tabs, R.id.my_ll_setting, SettingActivity.class);
        assertOpens(settings, R.id.btn_about, AboutActivity.class);
        assertOpens(settings, R.id.layout_bangding, UserBaomiActivity.class);
    }

    private static Activity assertOpens(Activity from, int entry, Class<?> screen) throws Exception {
        from.findViewById(entry).performClick();
        Activity next = AppHost.next(3000);
        assertNotNull("nothing opened for " + from.getResources().getResourceEntryName(entry), next);
        assertEquals(screen, next.getClass());
        return next;
    }
}
