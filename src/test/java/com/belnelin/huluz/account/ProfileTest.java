package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.SexActivity;
import com.belnelin.huluz.activity.main.TabsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void choosingTheProfileOpensTheMainTabs() throws Exception {
        Activity next = Screens.mainTabs("code-profile-1");
        assertNotNull("no screen after the profile", next);
        assertEquals(TabsActivity.class, next.getClass());
    }

    @Test
    public void submittingWithoutAnAgeIsRefused() throws Exception {
        Activity sex = AppHost.signedIn("code-profile-2");
        assertEquals(SexActivity.class, sex.getClass());
        com.belnelin.huluz.more.Entries.click(sex, "男");
        com.belnelin.huluz.more.Entries.click(sex, "提交");
        assertEquals("请选择年龄", Screens.toast());
        assertNull(AppHost.next(1000));
    }
}
