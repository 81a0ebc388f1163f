package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.WebViewAndroidTitleActivity;
import com.belnelin.huluz.activity.webview.SignWebView;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** The page the screen's web view was told to load last. */
    static Uri loaded(Activity screen) {
        WebView web = find(screen.getWindow().getDecorView());
        assertNotNull("no web view on " + screen.getClass().getSimpleName(), web);
        assertNotNull("the web view loaded nothing", shadowOf(web).getLastLoadedUrl());
        return Uri.parse(shadowOf(web).getLastLoadedUrl());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The common parameters the backend checks on its pages: a sign, the time it was made, the user. */
    static void assertSignedForTheUser(Uri page) {
        assertTrue(page.toString(), page.getQueryParameter("sign").matches("[0-9a-f]{32}"));
        assertTrue(page.toString(), page.getQueryParameter("timeStamp").matches("\\d+"));
        assertEquals(page.toString(), "" + YdApplication.getInstance().getUserInfo().userId, page.getQueryParameter("userId"));
    }

    /**
     * The user follows links in the screen's page: another page of its own site opens in the screen, where the
     * page's script bridge is; another site's page opens in the browser. Nor does a secure page load plain-HTTP parts.
     */
    static void keepsOtherSitesOut(WebView web) {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        String own = Uri.parse(shadowOf(web).getLastLoadedUrl()).buildUpon().path("/h5/rule").clearQuery().toString();
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own) || own.equals(shadowOf(web).getLastLoadedUrl()));
        String other = "https://www.example.org/news";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertNotEquals(other, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + other, browser.getAction() + " " + browser.getDataString());
    }

    static Activity opened(Class<?> screen) throws Exception {
        Activity next = AppHost.next(3000);
        assertNotNull("nothing opened", next);
        assertEquals(screen, next.getClass());
        return next;
    }

    @Test
    public void settingsHelpShowsTheProtocolPageSignedForTheUser() throws Exception {
        Activity tabs = Screens.mainTabs("code-web-1");
        Screens.myTab(tabs);
        Entries.click(tabs, "设置");
        Entries.click(opened(com.belnelin.huluz.activity.my.SettingActivity.class), "帮助");
        Uri page = loaded(opened(HelpActivity.class));
        assertTrue(page.toString(), page.getPath().endsWith("/h5/protocol"));
        assertSignedForTheUser(page);
    }

    @Test
    public void outerJumpShowsItsPageWithTheUsersLoginSign() throws Exception {
        Activity from = AppHost.signedIn("code-web-2");
        String url = TaskDialogHelper.getInstance().getConfigValue("help_FQA");
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"outer\",\"aim\":\"" + url + "\",\"title\":\"常见问题\"}", "");
        Activity help = opened(HelpActivity.class);
        Uri page = loaded(help);
        assertTrue(page.toString(), page.toString().startsWith(url + "?"));
        assertSignedForTheUser(page);
        assertEquals(YdApplication.getInstance().getUserInfo().sign, page.getQueryParameter("acc_sign"));
        assertTrue(AppHost.texts(help).toString(), AppHost.texts(help).contains("常见问题"));
    }

    @Test
    public void turntableAndXianwanPagesOpenTheirOwnWebScreens() throws Exception {
        Activity from = AppHost.signedIn("code-web-3");
        // the today-task turntable button, as ToDayTaskFragment opens it
        String turntable = TaskDialogHelper.getInstance().getConfigValue("turntable");
        ActivityNavigator.openSignWebView(from, 0, turntable, 1);
        assertEquals(turntable, loaded(opened(SignWebView.class)).toString());
        // a xianwan task from a server jump: its page in the titled web screen
        String game = turntable.replace("turntable", "xianwan");
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"inner\",\"aim\":\"exp_random\",\"param\":\"77\",\"sourceType\":1,\"downUrl\":\"" + game + "\"}", "");
        Activity xianwan = AppHost.next(3000);
        assertNotNull("the xianwan jump opened nothing", xianwan);
        assertTrue(xianwan instanceof WebViewAndroidTitleActivity);
        assertEquals(game, loaded(xianwan).toString());
    }

    /** The web view fetches an inline image of the screen's page, as it does while showing it: no other app opens. */
    private static void showInlineImage(Activity screen) {
        WebView web = find(screen.getWindow().getDecorView());
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebViewTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (request, method, args) -> method.getName().equals("getUrl") ? Uri.parse("data:image/png;base64,iVBORw0KGgo=")
                        : method.getReturnType() == boolean.class ? false : null);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, image);
        assertNull(screen.getClass().getSimpleName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inlineImagesOfTheWebPagesOpenNoOtherApp() throws Exception {
        Activity from = AppHost.signedIn("code-web-6");
        String turntable = TaskDialogHelper.getInstance().getConfigValue("turntable");
        ActivityNavigator.openSignWebView(from, 0, turntable, 1);
        showInlineImage(opened(SignWebView.class));
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"outer\",\"aim\":\"" + turntable + "\"}", "");
        showInlineImage(opened(HelpActivity.class));
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"inner\",\"aim\":\"exp_random\",\"param\":\"78\",\"sourceType\":1,\"downUrl\":\"" + turntable + "\"}", "");
        showInlineImage(AppHost.next(3000));
    }

    @Test
    public void linksToOtherSitesOpenInTheBrowserNotInTheAppsWebScreens() throws Exception {
        Activity tabs = Screens.mainTabs("code-web-5");
        ActivityNavigator.handleJumpData(tabs, "{\"aimType\":\"outer\",\"aim\":\"" + TaskDialogHelper.getInstance().getConfigValue("help_FQA") + "\"}", "");
        keepsOtherSitesOut(opened(HelpActivity.class).findViewById(R.id.web));
        String game = TaskDialogHelper.getInstance().getConfigValue("turntable").replace("turntable", "xianwan");
        ActivityNavigator.handleJumpData(tabs, "{\"aimType\":\"inner\",\"aim\":\"exp_random\",\"param\":\"77\",\"sourceType\":1,\"downUrl\":\"" + game + "\"}", "");
        keepsOtherSitesOut(opened(com.belnelin.huluz.activity.task.DetailXianWanActivity.class).findViewById(R.id.webView_h5));
        Screens.myTab(tabs);
        Entries.click(tabs, "打卡");
        keepsOtherSitesOut(opened(com.belnelin.huluz.activity.daka.DakaWebActivity.class).findViewById(R.id.webview));
    }

    @Test
    public void clockInPageOpensTheInviteDialogItAsksFor() throws Exception {
        Activity tabs = Screens.mainTabs("code-web-4");
        Screens.myTab(tabs);
        Entries.click(tabs, "打卡");
        Activity daka = opened(com.belnelin.huluz.activity.daka.DakaWebActivity.class);
        WebView page = daka.findViewById(R.id.webview);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertTrue(url.toString(), url.getPath().endsWith("/signup/index.html"));
        assertSignedForTheUser(url);
        // the page's script asks for the invite dialog; its poster entry opens the poster page
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        bridge.getClass().getMethod("toShowDialog", int.class).invoke(bridge, 1);
        AppHost.next(500);
        android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof com.belnelin.huluz.activity.dialog.InviteDialog3 && invite.isShowing());
        Screens.clickInDialog("邀请海报");
        opened(com.belnelin.huluz.activity.invite.InvitePageActivity.class);
    }
}
