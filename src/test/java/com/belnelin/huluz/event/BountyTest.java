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

import com.belnelin.huluz.bounty.BountyDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class BountyTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void bountyDetailShowsTheGoal() throws Exception {
        Activity from = Events.signedIn("code-bounty-1");
        ActivityNavigator.openBountyDetail(from);
        Activity bounty = Events.shown(AppHost.next(3000));
        assertEquals(BountyDetailActivity.class, bounty.getClass());
        assertTrue(AppHost.texts(bounty).toString(), AppHost.texts(bounty).contains("成功领取2次金牌/银牌"));
    }
}
