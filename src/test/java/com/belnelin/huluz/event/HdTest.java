package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.hd.HdListActivity;
import com.belnelin.huluz.activity.hd.HdMainActivity;

@RunWith(RobolectricTestRunner.class)
public class HdTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void theTeamPacketEventLeadsToItsList() throws Exception {
        Activity from = Events.signedIn("code-hd-1");
        Activity hd = Events.shown(AppHost.start(new Intent(from, HdMainActivity.class)));
        assertTrue(AppHost.texts(hd).toString(), AppHost.texts(hd).contains("还没有获得组队红包"));
        com.belnelin.huluz.more.Entries.click(hd, "我的组队红包");
        Activity list = Events.shown(AppHost.next(3000));
        assertEquals(HdListActivity.class, list.getClass());
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("排行"));
    }
}
