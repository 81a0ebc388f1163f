package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.dialog.AdVideoDialog;
import com.belnelin.huluz.shanhu.activity.ShanhuListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void welfareTabListsTheModulesAndTheTrialEntryOpensTheShanhuList() throws Exception {
        Activity tabs = MiniGameTest.welfareTab("code-welfare-1");
        List<String> texts = AppHost.texts(tabs);
        assertTrue(texts.toString(), texts.contains("看视频赚零钱") && texts.contains("体验任务"));
        Entries.click(tabs, "体验任务");
        Activity shanhu = AppHost.next(3000);
        assertNotNull("the trial entry opened nothing", shanhu);
        assertEquals(ShanhuListActivity.class, shanhu.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(shanhu).toString(), AppHost.texts(shanhu).contains("体验任务"));
    }

    @Test
    public void aWatchedVideoIsRewardedByTheBackend() throws Exception {
        Activity tabs = MiniGameTest.welfareTab("code-welfare-2");
        Entries.click(tabs, "看视频赚零钱");
        AppHost.next(2000);
        Dialog reward = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AdVideoDialog && d.isShowing()) {
                reward = d;
            }
        }
        assertNotNull("no reward dialog after the video", reward);
        List<String> texts = new ArrayList<>();
        Screens.collect(reward.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("今日观看1/10次"));
        assertNotEquals("0.00", Screens.myTab(tabs).getText().toString());
    }
}
