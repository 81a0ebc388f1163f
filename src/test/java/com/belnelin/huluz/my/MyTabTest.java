package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.account.CashRecordActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.activity.main.DialogQuitActivity;
import com.belnelin.huluz.activity.my.AboutActivity;
import com.belnelin.huluz.activity.my.AddPhoneActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.activity.my.DialogWeixinKefuActivity;
import com.belnelin.huluz.activity.my.MsgActivity;
import com.belnelin.huluz.activity.my.MyHongbaoActivity;
import com.belnelin.huluz.activity.my.SettingActivity;
import com.belnelin.huluz.activity.my.UserBaomiActivity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.more.Entries;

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

    @Test
    public void theWelcomePacketOpensIntoTheBalance() throws Exception {
        Activity tabs = Screens.mainTabs("code-red-1");
        Screens.myTab(tabs);
        tabs.findViewById(R.id.my_ll_hongbao).performClick();
        Activity packets = AppHost.next(3000);
        assertEquals(MyHongbaoActivity.class, packets.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(packets).toString(), AppHost.texts(packets).containsAll(java.util.Arrays.asList("新人红包", "+0.30元", "领取")));
        Entries.click(packets, "领取");
        AppHost.next(1500);
        assertEquals("领取成功", Screens.toast());
        assertTrue(AppHost.texts(packets).toString(), AppHost.texts(packets).contains("已领取"));
        assertFalse(AppHost.texts(packets).toString(), AppHost.texts(packets).contains("领取"));
        assertEquals("0.30", Screens.refresh(tabs).getText().toString());
    }

    @Test
    public void serviceCentreShowsTheWeixinIdToCopy() throws Exception {
        Activity tabs = Screens.mainTabs("code-service-1");
        Screens.myTab(tabs);
        tabs.findViewById(R.id.my_ll_service).performClick();
        Activity centre = AppHost.next(3000);
        assertEquals(HelpActivity.class, centre.getClass());
        assertTrue(AppHost.texts(centre).toString(), AppHost.texts(centre).contains("客服中心"));
        centre.findViewById(R.id.tv_kefu_wx).performClick();
        Activity weixin = AppHost.next(3000);
        assertEquals(DialogWeixinKefuActivity.class, weixin.getClass());
        String id = TaskDialogHelper.getInstance().getConfigValue("weixinId");
        assertTrue(AppHost.texts(weixin).toString(), AppHost.texts(weixin).contains(id));
        weixin.findViewById(R.id.btn_weixin_copy).performClick();
        assertEquals("已复制到剪贴板", Screens.toast());
        ClipboardManager clipboard = (ClipboardManager) weixin.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backGoesToTheFirstTabThenAsksBeforeQuitting() throws Exception {
        Activity tabs = Screens.mainTabs("code-quit-1");
        Screens.myTab(tabs);
        tabs.onBackPressed();
        assertNull("back on the my tab must only go to the first tab", AppHost.next(1000));
        tabs.onBackPressed();
        Activity ask = AppHost.next(3000);
        assertEquals(DialogQuitActivity.class, ask.getClass());
        ask.findViewById(R.id.tv_quit_cancel).performClick();
        AppHost.next(500);
        assertTrue(ask.isFinishing());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        AppHost.next(3000).findViewById(R.id.tv_quit_ok).performClick();
        AppHost.next(500);
        assertTrue(tabs.isFinishing());
    }
}
