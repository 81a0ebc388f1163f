package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.SexActivity;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.platform.app.InstrumentationRegistry;

/** WeChat's answers reach the app through its wxapi screens, as the WeChat SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Sends WeChat's answer to the app's entry screen (".wxapi.WXEntryActivity" or ".wxapi.WXPayEntryActivity") and shows that screen. */
    public static Activity answer(Context context, String entry, BaseResp resp) throws Exception {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + entry;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp";
        MMessageActV2.send(context, args);
        return AppHost.next(3000);
    }

    /** On the login screen, WeChat comes to the front and answers through WXEntryActivity, which closes; the login screen comes back. */
    private static Activity answerLogin(SendAuth.Resp resp) throws Exception {
        AppHost.launch();
        Activity login = AppHost.next(AppHost.WAIT);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        Activity entry = answer(login, ".wxapi.WXEntryActivity", resp);
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertTrue(entry.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        return login;
    }

    @Test
    public void wechatsSignInAnswerLeadsToTheProfile() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-wechat-1";
        answerLogin(resp);
        assertEquals(SexActivity.class, AppHost.next(AppHost.WAIT).getClass());
    }

    @Test
    public void aDeniedSignInSaysSoAndStaysOnTheLogin() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Activity login = answerLogin(resp);
        assertEquals("操作受限", Screens.toast());
        assertNull(AppHost.next(3000));
        assertFalse(login.isFinishing());
    }
}
