package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.dialog.CompactBindingDialog;
import com.belnelin.huluz.activity.g28.G28Activity;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the start, the home banners, the profile and the my tab do with the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class StartEntriesTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    /** Taps the home banner at this place (its pictures carry no words) and returns the screen it opens. */
    private static Activity tapBanner(Activity tabs, int place) throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) tabs.findViewById(R.id.banner)).getChildAt(0);
        for (long end = System.currentTimeMillis() + AppHost.WAIT; pager.getAdapter() == null && System.currentTimeMillis() < end; ) {
            AppHost.next(100);
        }
        pager.setCurrentItem(place, false);
        ((View) pager.getAdapter().instantiateItem(pager, place)).performClick();
        return AppHost.next(3000);
    }

    /** Lets the main tabs open what they open by themselves (today's tasks) and their requests answer. */
    private static void settle() throws Exception {
        while (AppHost.next(3000) != null) {
            continue;
        }
    }

    @Test
    public void homeBannersOpenTheSignInAndG28WithItsFloatAndHelp() throws Exception {
        Activity tabs = Screens.mainTabs("code-entries-1");
        Activity sign = tapBanner(tabs, 0);
        assertNotNull("banner 每日签到领零钱 opened nothing", sign);
        assertEquals(CommenSignActivity.class, sign.getClass());
        Activity g28 = tapBanner(tabs, 2);
        assertNotNull("banner 幸运28 opened nothing", g28);
        assertEquals(G28Activity.class, g28.getClass());
        AppHost.next(1500);
        assertEquals(View.VISIBLE, g28.findViewById(R.id.mdv_zqXicalendar).getVisibility());
        Entries.click(g28, "玩法说明");
        Activity help = AppHost.next(3000);
        assertNotNull(help);
        String url = help.getIntent().getStringExtra("com.belnelin.huluz.key_url");
        assertTrue(url, url.startsWith(System.getProperty("huluz.server").replace("/api", "") + "/h5/") && url.contains("28help?"));
    }

    @Test
    public void wechatLoginOnAPhoneWithWeChatGoesToWeChat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppHost.launch();
        Activity login = AppHost.next(AppHost.WAIT);
        assertEquals(LoginActivity.class, login.getClass());
        Earn.clickText(login, "微信登录");
        AppHost.next(3000);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue("no wait for WeChat's answer: " + waiting, waiting instanceof CompactBindingDialog && waiting.isShowing());
    }

    @Test
    public void aFemaleProfileIsKept() throws Exception {
        Activity sex = AppHost.signedIn("code-entries-3");
        Screens.profile(sex, "女");
        assertEquals(TabsActivity.class, AppHost.next(8000).getClass());
        settle();
        // the same user on another phone: the profile comes from the backend
        RuntimeEnvironment.getApplication().getSharedPreferences("account_user", 0).edit().clear().commit();
        Activity next = AppHost.signedIn("code-entries-3");
        assertNotNull(next);
        assertEquals(TabsActivity.class, next.getClass());
        settle();
    }

    @Test
    public void myTabShowsTheClockInAndTheEventRow() throws Exception {
        Activity tabs = Screens.mainTabs("code-entries-4");
        Screens.myTab(tabs);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.my_ll_divider).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.my_ll_jump_layout).getVisibility());
        Entries.click(tabs, "饿了么红包");
        Activity page = AppHost.next(3000);
        assertNotNull(page);
        assertTrue(page.getIntent().getStringExtra("com.belnelin.huluz.key_url"),
                page.getIntent().getStringExtra("com.belnelin.huluz.key_url").contains("/h5/eleme"));
    }
}
