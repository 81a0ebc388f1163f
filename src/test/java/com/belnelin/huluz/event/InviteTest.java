package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.belnelin.huluz.activity.invite.DialogShareActivity;
import com.belnelin.huluz.activity.invite.InvitePageActivity;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.YdApplication;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;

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

    /** Taps the invite button, picks a channel in the share chooser, and hands its answer back to the invite screen. */
    private static Activity choose(Activity invite, String channel) throws Exception {
        com.belnelin.huluz.more.Entries.click(invite, "立即邀请");
        Activity chooser = AppHost.next(3000);
        assertEquals(DialogShareActivity.class, chooser.getClass());
        com.belnelin.huluz.more.Entries.click(chooser, channel);
        if (shadowOf(chooser).getResultIntent() != null) {
            shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivityForResult().intent,
                    shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        }
        return AppHost.next(1500);
    }

    @Test
    public void inviteNowSharesTheUsersInviteLink() throws Exception {
        Activity invite = Events.jump(Events.signedIn("code-invite-4"), "invite_more");
        choose(invite, "微信好友");
        assertEquals("请先安装微信", Screens.toast());
        choose(invite, "QQ空间");
        assertEquals("分享链接已复制到剪贴板", Screens.toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(
                "/h5/invite?u=" + YdApplication.getInstance().getUserInfo().userId));
    }

    @Test
    public void theQrCodeEntryShowsThePostersToShare() throws Exception {
        Activity invite = Events.jump(Events.signedIn("code-invite-5"), "invite_more");
        Activity posters = choose(invite, "邀请海报");
        assertEquals(InvitePageActivity.class, posters.getClass());
        AppHost.next(1500);
        assertTrue(AppHost.texts(posters).toString(), AppHost.texts(posters).contains("选择海报"));
        assertEquals(1, ((ViewPager) posters.findViewById(com.belnelin.huluz.R.id.vp_share)).getAdapter().getCount());
    }

    /** A new user signs in with this user as inviter; the disciple list confirms them, and a new load still shows it. */
    @Test
    public void aConfirmedDiscipleStaysConfirmed() throws Exception {
        Activity from = Events.signedIn("code-invite-6");
        com.belnelin.huluz.account.Earn.send(new com.belnelin.huluz.http.request.RGetWxRequest("code-invite-6-son",
                YdApplication.getInstance().getUserInfo().userId, "device-son", ""));
        Activity disciples = Events.jump(from, "invite_disciple");
        com.belnelin.huluz.more.Entries.click(disciples, "确认");
        AppHost.next(1500);
        assertTrue(AppHost.texts(disciples).toString(), AppHost.texts(disciples).contains("已确认"));
        disciples = Events.jump(from, "invite_disciple");
        assertTrue(AppHost.texts(disciples).toString(), AppHost.texts(disciples).contains("已确认"));
    }
}
