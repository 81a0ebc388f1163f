package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.disciple.DiscipleDetailsActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.http.request.invite.RGetShareLinkRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.ShareLinkResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.jaltetix.comm_dealer.util.ScreenUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A friend who signs in with a user's copied invite link on the clipboard counts as that user's friend. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Signs in on the login screen again, as another person on this phone. */
    private static Activity signInAs(String code) throws Exception {
        AppHost.start(new Intent(AppHost.current(), LoginActivity.class));
        return AppHost.signIn(code);
    }

    @Test
    public void aFriendSigningInWithTheCopiedLinkIsCounted() throws Exception {
        Activity from = Events.signedIn("code-link-a");
        // 复制链接: the invite page copies the share link that the backend gives the user.
        final String[] link = new String[1];
        HttpHelper.sendRequest(new RGetShareLinkRequest(1), new JsonResponseHandler(from, ShareLinkResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                link[0] = ((ShareLinkResult) result).data.shareUrl;
            }
        });
        for (int i = 0; i < 50 && link[0] == null; i++) {
            AppHost.next(100);
        }
        assertNotNull(link[0]);
        ScreenUtil.copyToClipboard(link[0], from);

        signInAs("code-link-friend");
        String friend = YdApplication.getInstance().getUserInfo().nickName;
        assertNotNull(friend);

        Activity again = signInAs("code-link-a");
        Activity invite = Events.jump(again, "invite_more");
        assertEquals(InviteActivity.class, invite.getClass());
        // the friends counted (all, and those from links) and the expert contact's picture
        assertTrue(AppHost.texts(invite).toString(), AppHost.texts(invite).contains("1"));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.avatar_image_2).getVisibility());
        Activity disciples = Events.jump(again, "invite_disciple");
        assertEquals(DiscipleDetailsActivity.class, disciples.getClass());
        assertTrue(AppHost.texts(disciples).toString(), Earn.shows(disciples, friend));
    }
}
