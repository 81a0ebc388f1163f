package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.account.DialogPayActivity;
import com.belnelin.huluz.activity.account.VipDetailActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.more.WeChatTest;
import com.belnelin.huluz.wxapi.WXPayEntryActivity;
import com.belnelin.huluz.more.Entries;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My tab, VIP list, a card's detail, and its payment, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void aVipCardIsShownAndItsUnpaidOrderLeavesItClosed() throws Exception {
        Activity tabs = Screens.mainTabs("code-vip-1");
        Screens.myTab(tabs);
        Entries.click(tabs, "我的VIP");
        Activity list = AppHost.next(3000);
        assertEquals(VipListActivity.class, list.getClass());
        assertTrue(AppHost.texts(list).toString(), Earn.shows(list, "周卡"));
        Earn.layout(list, R.id.recyclerView);
        Earn.clickText(list, "周卡");
        Activity detail = AppHost.next(3000);
        assertEquals(VipDetailActivity.class, detail.getClass());
        assertEquals("6.00 元", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("7 天", ((TextView) detail.findViewById(R.id.tv_days)).getText().toString());

        Entries.click(detail, "开通VIP");
        Activity pay = AppHost.next(3000);
        assertNotNull(pay);
        assertEquals(DialogPayActivity.class, pay.getClass());
        Entries.click(pay, "增加");
        assertEquals("12.00元 (14天)", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // WeChat pay: with no WeChat on the device the order is not paid.
        Entries.click(pay, "微信");
        Entries.click(pay, "立即支付");
        AppHost.next(1500);
        assertEquals("请先安装微信", Screens.toast());
        // WeChat's answer "cancelled" reaches WXPayEntryActivity, which tells the pay screen and closes; no success is shown.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = WeChatTest.answer(pay, ".wxapi.WXPayEntryActivity", cancelled);
        assertEquals(WXPayEntryActivity.class, entry.getClass());
        assertTrue(entry.isFinishing());
        AppHost.next(200);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        AppHost.next(500);
        assertFalse(pay.isFinishing());
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Screens.collect(dialog.getWindow().getDecorView(), shown);
        }
        assertFalse(shown.toString(), shown.contains("付款成功"));
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("开通"));
    }

    /** Three month cards: the order priced for three that Alipay is handed stays unpaid. */
    @Test
    public void threeMonthCardsMakeAnOrderOf54ThatStaysUnpaid() throws Exception {
        Activity tabs = Screens.mainTabs("code-vip-2");
        Screens.myTab(tabs);
        Entries.click(tabs, "我的VIP");
        Activity list = AppHost.next(3000);
        assertTrue(AppHost.texts(list).toString(), Earn.shows(list, "月卡"));
        Earn.layout(list, R.id.recyclerView);
        Earn.clickText(list, "月卡");
        Activity detail = AppHost.next(3000);
        Entries.click(detail, "开通VIP");
        Activity pay = AppHost.next(3000);
        Entries.click(pay, "增加");
        Entries.click(pay, "增加");
        assertEquals("54.00元 (90天)", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        Entries.click(pay, "立即支付");
        // Alipay is the way chosen first: the order the backend makes is handed to Alipay, which answers unpaid here.
        String refused = null;
        for (int i = 0; i < 20 && refused == null; i++) {
            AppHost.next(250);
            refused = Screens.toast();
        }
        // Alipay's own refusal (here "系统繁忙，请稍后再试").
        assertNotNull(refused);
        java.lang.reflect.Field order = DialogPayActivity.class.getDeclaredField("orderEntity");
        order.setAccessible(true);
        String handed = ((com.belnelin.huluz.entity.fina.OrderEntity) order.get(pay)).orderInfoStr;
        assertTrue(handed, handed.endsWith("&total_amount=54.0"));
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Screens.collect(dialog.getWindow().getDecorView(), shown);
        }
        assertFalse(shown.toString(), shown.contains("付款成功"));
        assertFalse(pay.isFinishing());
    }
}
