package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.activity.account.MyLotteryListActivity;
import com.belnelin.huluz.activity.my.AddAddressActivity;
import com.belnelin.huluz.activity.my.MyAddressActivity;
import com.belnelin.huluz.http.request.my.RAddAddressRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address list, opened from the prize list's title bar (no screen of the app opens the prize
 * list itself, so it is started by intent; it reads no extra).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void anAddedAddressIsListedAndAWrongPhoneIsRefused() throws Exception {
        Screens.mainTabs("code-address-1");
        Activity prizes = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyLotteryListActivity.class));
        Earn.clickText(prizes, "管理地址");
        Activity addresses = AppHost.next(3000);
        assertEquals(MyAddressActivity.class, addresses.getClass());
        assertTrue(AppHost.texts(addresses).toString(), Earn.shows(addresses, "你还没有收货地址"));

        Earn.clickText(addresses, "添加");
        Activity add = AppHost.next(3000);
        assertEquals(AddAddressActivity.class, add.getClass());
        Screens.type(add, R.id.et_name, "张三");
        Screens.type(add, R.id.et_phone, "1380000");
        Screens.type(add, R.id.act_add_address_address, "北京市海淀区一号");
        Entries.click(add, "保存");
        assertEquals("手机号码格式不正确", Screens.toast());

        Screens.type(add, R.id.et_phone, "13800004444");
        Entries.click(add, "保存");
        for (int i = 0; i < 30 && !add.isFinishing(); i++) {
            AppHost.next(100);
        }
        assertTrue(add.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(addresses);
        assertTrue(AppHost.texts(addresses).toString(), Earn.shows(addresses, "北京市海淀区一号"));
        Entries.click(addresses, "删除");
        Screens.clickInDialog("删除");
        assertTrue(AppHost.texts(addresses).toString(), Earn.shows(addresses, "你还没有收货地址，立即添加"));
    }

    @Test
    public void aFullFirstPageIsListedOnceAtTheBottom() throws Exception {
        Screens.mainTabs("code-address-2");
        for (int i = 1; i <= 10; i++) {
            Earn.send(new RAddAddressRequest("张三", "13800004444", "北京市海淀区" + i + "号"));
        }
        Activity prizes = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyLotteryListActivity.class));
        Earn.clickText(prizes, "管理地址");
        Activity addresses = AppHost.next(3000);
        assertTrue(AppHost.texts(addresses).toString(), Earn.shows(addresses, "北京市海淀区1号"));
        // the rows fit the screen, so the list is at its bottom and asks for the next page
        AppHost.next(1500);
        assertEquals(1, java.util.Collections.frequency(AppHost.texts(addresses), "北京市海淀区1号"));
    }
}
