package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.my.MyHongbaoActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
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
}
