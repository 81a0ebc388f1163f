package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.my.DialogWeixinKefuActivity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void serviceCentreShowsTheWeixinIdToCopy() throws Exception {
        Activity tabs = Screens.mainTabs("code-service-1");
        Screens.myTab(tabs);
        tabs.findViewById(R.id.my_ll_service).performClick();
        Activity centre = AppHost.next(3000);
        assertEquals(HelpActivity.class, centre.getClass());
        assertTrue(AppHost.texts(centre).toString(), AppHost.texts(centre).contains("客服中心"));
        centre.findViewById(R.id.tv_kefu_wx).performClick();
        Activity weixin = AppHost.next(3000);
        assertEquals(DialogWeixinKefuActivity.class, weixin.getClass());
        String id = TaskDialogHelper.getInstance().getConfigValue("weixinId");
        assertTrue(AppHost.texts(weixin).toString(), AppHost.texts(weixin).contains(id));
        weixin.findViewById(R.id.btn_weixin_copy).performClick();
        assertEquals("已复制到剪贴板", Screens.toast());
        ClipboardManager clipboard = (ClipboardManager) weixin.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
