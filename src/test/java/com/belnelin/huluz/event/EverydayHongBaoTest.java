package com.belnelin.huluz.event;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;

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
}
