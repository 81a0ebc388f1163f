package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Earn;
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
import com.belnelin.huluz.activity.my.DialogHongbaoActivity;
import com.belnelin.huluz.activity.my.DialogWeixinKefuActivity;
import com.belnelin.huluz.activity.my.MsgActivity;
import com.belnelin.huluz.activity.my.MyHongbaoActivity;
import com.belnelin.huluz.activity.my.SettingActivity;
import com.belnelin.huluz.activity.my.UserBaomiActivity;
import com.belnelin.huluz.entity.fina.HongbaoEntity;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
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
        assertOpens(tabs, "消息", MsgActivity.class);
        assertOpens(tabs, "绑定手机", AddPhoneActivity.class);
        assertOpens(tabs, "收款信息", BindActivity.class);
        assertOpens(tabs, "提现", CashActivity.class);
        assertOpens(tabs, "账户明细", AccountRecordActivity.class);
        assertOpens(tabs, "提现记录", CashRecordActivity.class);
        assertOpens(tabs, "我的VIP", VipListActivity.class);
        Activity settings = assertOpens(tabs, "设置", SettingActivity.class);
        assertOpens(settings, "关于我们", AboutActivity.class);
        assertOpens(settings, "隐私协议", UserBaomiActivity.class);
    }

    @Test
    public void clearingTheMessagesLeavesOnlyTheEmptyState() throws Exception {
        Activity tabs = Screens.mainTabs("code-msg-1");
        Screens.myTab(tabs);
        Activity messages = assertOpens(tabs, "消息", MsgActivity.class);
        assertTrue(AppHost.texts(messages).toString(), Earn.shows(messages, "欢迎加入"));
        View row = Screens.find(messages.getWindow().getDecorView(), "欢迎加入");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        Screens.clickInDialog("清除所有消息");
        assertTrue(AppHost.texts(messages).toString(), Earn.shows(messages, "你还没有收到消息"));
        View decor = messages.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View old = Screens.find(decor, "欢迎加入");
        if (old != null) {
            int[] at = new int[2];
            old.getLocationOnScreen(at);
            View seen = under(decor, at[0] + old.getWidth() / 2, at[1] + old.getHeight() / 2);
            assertTrue("the cleared message still shows above the empty state", seen != old && isIn(seen, messages.findViewById(R.id.list_init_view)));
        }
    }

    /** The view drawn last at this point of the screen: what a person sees and taps there. */
    private static View under(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) view).getChildAt(i);
                int[] at = new int[2];
                child.getLocationOnScreen(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    return under(child, x, y);
                }
            }
        }
        return view;
    }

    private static boolean isIn(View view, View parent) {
        return view == parent || view.getParent() instanceof View && isIn((View) view.getParent(), parent);
    }

    private static Activity assertOpens(Activity from, String entry, Class<?> screen) throws Exception {
        Entries.click(from, entry);
        Activity next = AppHost.next(3000);
        assertNotNull("nothing opened for " + entry, next);
        assertEquals(screen, next.getClass());
        return next;
    }

    @Test
    public void theWelcomePacketOpensIntoTheBalance() throws Exception {
        Activity tabs = Screens.mainTabs("code-red-1");
        Screens.myTab(tabs);
        Entries.click(tabs, "我的红包");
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
        Entries.click(tabs, "客服");
        Activity centre = AppHost.next(3000);
        assertEquals(HelpActivity.class, centre.getClass());
        assertTrue(AppHost.texts(centre).toString(), AppHost.texts(centre).contains("客服中心"));
        Entries.click(centre, "微信客服");
        Activity weixin = AppHost.next(3000);
        assertEquals(DialogWeixinKefuActivity.class, weixin.getClass());
        String id = TaskDialogHelper.getInstance().getConfigValue("weixinId");
        assertTrue(AppHost.texts(weixin).toString(), AppHost.texts(weixin).contains(id));
        Entries.click(weixin, "复制微信号");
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
        assertTrue(AppHost.texts(ask).toString(), AppHost.texts(ask).contains("确定要退出吗？"));
        Entries.click(ask, "取消");
        AppHost.next(500);
        assertTrue(ask.isFinishing());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        Entries.click(AppHost.next(3000), "退出");
        AppHost.next(500);
        assertTrue(tabs.isFinishing());
    }

    /** The dividend packet dialog, as one friend's dividend with the given amount already opened (0: not yet). */
    private static Intent dividend(float opened) {
        HongbaoListResult senders = new HongbaoListResult();
        HongbaoEntity friend = new HongbaoEntity();
        friend.fromUserNickName = "好友";
        friend.fromUserFaceUrl = "";
        senders.count = 1;
        senders.data = new java.util.ArrayList<>(java.util.Arrays.asList(friend));
        return new Intent(YdApplication.getInstance(), DialogHongbaoActivity.class)
                .putExtra("com.belnelin.huluz.key_data", senders).putExtra("com.belnelin.huluz.key_data2", opened);
    }

    @Test
    public void anOpenedDividendIsNotOpenedAgain() throws Exception {
        Activity tabs = Screens.mainTabs("code-red-2");
        Screens.myTab(tabs);
        AppHost.start(dividend(0.5f));
        AppHost.next(1500);
        assertEquals("the welcome packet stays unopened", "0.00", Screens.refresh(tabs).getText().toString());
    }

    @Test
    public void aFailedDividendOpenCanBeTriedAgain() throws Exception {
        Screens.mainTabs("code-red-3");
        String server = System.getProperty("huluz.server");
        Activity dialog;
        try {
            System.setProperty("huluz.server", server + "/down");
            dialog = AppHost.start(dividend(0));
            AppHost.next(1500);
        } finally {
            System.setProperty("huluz.server", server);
        }
        assertEquals("请求出错", Screens.toast());
        Entries.click(dialog, "拆");
        assertTrue(AppHost.texts(dialog).toString(), Earn.shows(dialog, "0.30"));
    }
}
