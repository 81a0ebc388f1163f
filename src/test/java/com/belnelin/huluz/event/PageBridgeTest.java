package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.daren.DarenWebActivity;
import com.belnelin.huluz.activity.dialog.DarenContactDialog;
import com.belnelin.huluz.activity.dialogactivity.ContactQqDialog;
import com.belnelin.huluz.activity.jincai.JingcaiWebViewActivity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** The invite screen's expert banner opens the sign-up page, whose contact button shows the contact dialog. */
    @Test
    public void theDarenPageOpensItsContactDialog() throws Exception {
        Activity invite = Events.jump(Events.signedIn("code-daren-1"), "invite_more");
        View banner = invite.findViewById(R.id.avatar_image_2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Activity page = Events.shown(AppHost.next(3000));
        assertEquals(DarenWebActivity.class, page.getClass());
        // the page's script, as its contact button calls it
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("DarenWebView");
        bridge.getClass().getMethod("toContactDialog").invoke(bridge);
        AppHost.next(500);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(contact), contact instanceof DarenContactDialog && contact.isShowing());
        assertTrue(texts(contact).toString(), texts(contact).contains("daren_account"));
    }

    /** The guessing page asks for a reload after a guess, and its contact button shows the QQ dialog. */
    @Test
    public void theJingcaiPageReloadsAndOpensTheQqDialog() throws Exception {
        Activity from = Events.signedIn("code-jingcai-1");
        ActivityNavigator.openJingcaiWeb(from, BackendServer.baseUrl() + "/h5/jingcai");
        Activity page = Events.shown(AppHost.next(3000));
        assertEquals(JingcaiWebViewActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("JingcaiWebView");
        bridge.getClass().getMethod("toRefresh").invoke(bridge);
        AppHost.next(500);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        bridge.getClass().getMethod("toContactQq").invoke(bridge);
        AppHost.next(500);
        Dialog qq = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(qq), qq instanceof ContactQqDialog && qq.isShowing());
        assertTrue(texts(qq).toString(), texts(qq).contains("10000"));
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        Screens.collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }
}
