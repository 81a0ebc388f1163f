package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.my.AddAlipayActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    /** The code the backend sends arrives among the messages; with it the phone is bound and the my tab shows it. */
    @Test
    public void phoneIsBoundWithTheCodeTheBackendSends() throws Exception {
        Activity tabs = Screens.mainTabs("code-bind-1");
        Screens.myTab(tabs);
        Entries.click(tabs, "绑定手机");
        Activity add = AppHost.next(3000);
        Screens.type(add, R.id.et_phone, "13800001111");
        Entries.click(add, "发送验证码");
        AppHost.next(1000);
        assertEquals("短信已发送", Screens.toast());

        Screens.type(add, R.id.act_add_phone_code, "000000".equals(code(tabs)) ? "111111" : "000000");
        Entries.click(add, "提交");
        AppHost.next(1000);
        assertEquals("验证码错误", Screens.toast());

        Screens.type(add, R.id.act_add_phone_code, code(tabs));
        Entries.click(add, "提交");
        AppHost.next(1000);
        assertTrue(add.isFinishing());
        Screens.refresh(tabs);
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("138****111"));
    }

    @Test
    public void alipayIsBoundOnlyWithMatchingAccounts() throws Exception {
        Screens.mainTabs("code-bind-2");
        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddAlipayActivity.class));
        Screens.type(add, R.id.et_alipay, "13800002222");
        Screens.type(add, R.id.et_sure, "13800002223");
        Screens.type(add, R.id.et_name, "张三");
        Entries.click(add, "确定");
        assertEquals("帐号输入不一致", Screens.toast());
        Screens.type(add, R.id.et_sure, "13800002222");
        Entries.click(add, "确定");
        AppHost.next(1000);
        assertTrue(add.isFinishing());
    }

    /** The newest code in the messages, read where the user reads it: the messages screen from the my tab. */
    private static String code(Activity tabs) throws Exception {
        Entries.click(tabs, "消息");
        Activity msgs = AppHost.next(3000);
        AppHost.next(1000);
        Matcher m = Pattern.compile("您的验证码是(\\d+)").matcher(AppHost.texts(msgs).toString());
        assertTrue(AppHost.texts(msgs).toString(), m.find());
        msgs.finish();
        return m.group(1);
    }
}
