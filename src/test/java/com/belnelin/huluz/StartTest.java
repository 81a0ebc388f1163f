package com.belnelin.huluz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void splashLeadsANewUserToLogin() throws Exception {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity next = AppHost.next(AppHost.WAIT);
        assertNotNull("the splash opened no screen", next);
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
    }
}
