package com.belnelin.huluz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.activity.SexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void wechatSignInKeepsTheUserAndAsksForTheProfile() throws Exception {
        Activity next = AppHost.signedIn("code-login-1");
        assertNotNull("no screen after sign-in", next);
        assertEquals(SexActivity.class, next.getClass());
        assertNotNull(YdApplication.getInstance().getUserInfo());
        assertTrue(AppHost.texts(next).toString(), AppHost.texts(next).contains("上班族"));
    }
}
