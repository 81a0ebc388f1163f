package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.more.Entries;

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
        Activity tabs = Screens.mainTabs("code-hongbao-1");
        Entries.click(tabs, "每日红包");
        AppHost.next(2000);
        List<String> texts = AppHost.texts(tabs);
        assertTrue(texts.toString(), texts.contains("已领0天红包") && texts.contains("总额0.00元"));
        assertTrue(texts.toString(), texts.contains("去完成"));
    }

    /** The start's red-packet popup shows today's packet; its word opens the red-packet tab. */
    @Test
    public void theStartPopupOpensTheRedPacketTab() throws Exception {
        Activity tabs = Screens.mainTabs("code-hongbao-3");
        AppHost.next(2000);
        Screens.clickInDialog("去领取红包");
        AppHost.next(2000);
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("已领0天红包"));
    }

    /** Locked until its video: the video unlocks it, the receive button's video pays it into the balance. */
    @Test
    public void aPacketIsUnlockedByItsVideoAndReceivedIntoTheBalance() throws Exception {
        Activity tabs = Screens.mainTabs("code-hongbao-2");
        Entries.click(tabs, "每日红包");
        AppHost.next(2000);
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("去看1个视频 解锁今日红包"));
        Entries.click(tabs, "拆红包");
        AppHost.next(500);
        // the guide points at the video entry
        Entries.click(tabs, "看视频");
        AppHost.next(2500);

        Entries.click(tabs, "领取红包");
        AppHost.next(500);
        Screens.clickInDialog("看视频领取");
        AppHost.next(2500);
        List<String> received = new java.util.ArrayList<>();
        Screens.collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), received);
        assertTrue(received.toString(), received.contains("0.10"));
        assertEquals("0.10", Screens.myTab(tabs).getText().toString());
    }
}
