package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.activity.account.ChargeActivity;
import com.belnelin.huluz.activity.account.ExchangeActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.activity.my.BindActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The charge and exchange screens. No screen of the app opens them; they are started by intent as
 * the manifest declares them (neither reads an extra).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeExchangeTest {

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
    public void chargeCashesOutByWeChatAndRefusesAlipayUntilItIsBound() throws Exception {
        Activity tabs = Screens.mainTabs("code-charge-1");
        Earn.rewardOf160(tabs);
        Activity charge = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class));
        AppHost.next(1000);
        Earn.layout(charge, R.id.choice_list);
        Earn.clickText(charge, "1元");
        // Alipay is the way chosen first; the backend refuses it while no Alipay account is bound,
        // and the refusal offers the binding screen.
        Entries.click(charge, "立即提现");
        Screens.clickInDialog("确定");
        AppHost.next(1500);
        Screens.clickInDialog("立即去绑定");
        Activity bind = AppHost.next(3000);
        assertNotNull(bind);
        assertEquals(BindActivity.class, bind.getClass());

        Entries.click(charge, "微信");
        Entries.click(charge, "立即提现");
        Screens.clickInDialog("确定");
        AppHost.next(1500);
        java.util.List<String> shown = new java.util.ArrayList<>();
        Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("提现申请已提交"));
        Screens.clickInDialog("确定");
        assertTrue(charge.isFinishing());
        assertEquals("0.60", Screens.refresh(tabs).getText().toString());
    }

    @Test
    public void exchangeTurnsChangeIntoCoinsAndOpensNoMoneyWhenShort() throws Exception {
        Activity tabs = Screens.mainTabs("code-exchange-1");
        Earn.rewardOf160(tabs);
        Activity exchange = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        assertTrue(Earn.shows(exchange, "1.60"));
        TextView coins = (TextView) exchange.findViewById(R.id.tv_huludou);
        long before = Long.parseLong(coins.getText().toString().replace(",", ""));
        // The screen's rate: 1元 is 10万 beans. A custom amount is typed in units of 10,000 beans: 5 is 0.50元.
        Earn.layout(exchange, R.id.recycler_view);
        assertTrue(AppHost.texts(exchange).toString(), AppHost.texts(exchange).contains("10万豆"));
        // Every cell holds the custom word; only the custom cell shows it.
        Entries.click(exchange, "自定义");
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) findEdit(input.getWindow().getDecorView())).setText("5");
        Screens.clickInDialog("确定");
        java.util.List<String> shown = new java.util.ArrayList<>();
        Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("你确定要兑换50000葫芦豆吗？将消耗0.50元零钱！"));
        Screens.clickInDialog("确定");
        AppHost.next(1500);
        Screens.clickInDialog("确定");
        assertTrue(AppHost.texts(exchange).toString(), Earn.shows(exchange, "1.10"));
        assertEquals(String.format("%,d", before + 50000), coins.getText().toString());

        Earn.clickText(exchange, "100.0元");
        Entries.click(exchange, "立即兑换");
        Activity refused = AppHost.next(1000);
        assertNotNull(refused);
        assertEquals(DialogNoMoneyActivity.class, refused.getClass());
    }

    private static android.view.View findEdit(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
