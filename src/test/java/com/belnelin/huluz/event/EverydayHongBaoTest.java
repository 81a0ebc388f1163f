package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EverydayHongBaoTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void theRedPacketTabShowsTodaysPacketAndItsTasks() throws Exception {
        Activity tabs = Events.mainTabs("code-hongbao-1");
        ((ViewGroup) tabs.findViewById(R.id.bofore_right_layout)).getChildAt(2).performClick();
        AppHost.next(2000);
        List<String> texts = AppHost.texts(tabs);
        assertTrue(texts.toString(), texts.contains("已领0天红包") && texts.contains("总额0.00元"));
        assertTrue(texts.toString(), texts.contains("去完成"));
    }

    /** The start's red-packet popup shows today's packet; its word opens the red-packet tab. */
    @Test
    public void theStartPopupOpensTheRedPacketTab() throws Exception {
        Activity tabs = Events.mainTabs("code-hongbao-3");
        AppHost.next(2000);
        Screens.clickInDialog("去领取红包");
        AppHost.next(2000);
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("已领0天红包"));
    }

    /** Locked until its video: the video unlocks it, the receive button's video pays it into the balance. */
    @Test
    public void aPacketIsUnlockedByItsVideoAndReceivedIntoTheBalance() throws Exception {
        Activity tabs = Events.mainTabs("code-hongbao-2");
        ((ViewGroup) tabs.findViewById(R.id.bofore_right_layout)).getChildAt(2).performClick();
        AppHost.next(2000);
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("去看1个视频 解锁今日红包"));
        tabs.findViewById(R.id.open_button).performClick();
        AppHost.next(500);
        // the guide points at the video entry
        tabs.findViewById(R.id.withdraw_view).performClick();
        AppHost.next(2500);
        assertEquals(android.view.View.VISIBLE, tabs.findViewById(R.id.receive_button).getVisibility());

        tabs.findViewById(R.id.receive_button).performClick();
        AppHost.next(500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppHost.next(2500);
        List<String> received = new java.util.ArrayList<>();
        Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), received);
        assertTrue(received.toString(), received.contains("0.10"));
        assertEquals("0.10", Screens.myTab(tabs).getText().toString());
    }
}
