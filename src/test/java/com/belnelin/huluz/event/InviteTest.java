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

import com.belnelin.huluz.activity.disciple.DiscipleDetailsActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.invite.MyInviteActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void inviteJumpShowsTheInviteCounts() throws Exception {
        Activity invite = Events.jump(Events.signedIn("code-invite-1"), "invite_more");
        assertEquals(InviteActivity.class, invite.getClass());
        assertTrue(AppHost.texts(invite).toString(), AppHost.texts(invite).contains("邀请"));
    }

    @Test
    public void myInvitesOfANewUserAreEmpty() throws Exception {
        Activity from = Events.signedIn("code-invite-2");
        Activity mine = Events.shown(AppHost.start(new Intent(from, MyInviteActivity.class)));
        assertTrue(AppHost.texts(mine).toString(), AppHost.texts(mine).contains("你还没有邀请人"));
    }

    @Test
    public void discipleJumpsOpenTheirTab() throws Exception {
        Activity from = Events.signedIn("code-invite-3");
        Activity disciples = Events.jump(from, "invite_disciple");
        assertEquals(DiscipleDetailsActivity.class, disciples.getClass());
        disciples = Events.jump(from, "invite_reward");
        assertEquals(1, ((android.support.v4.view.ViewPager) disciples.findViewById(com.belnelin.huluz.R.id.viewPager)).getCurrentItem());
    }
}
