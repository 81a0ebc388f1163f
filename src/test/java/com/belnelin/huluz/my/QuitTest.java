package com.belnelin.huluz.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.main.DialogQuitActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void backGoesToTheFirstTabThenAsksBeforeQuitting() throws Exception {
        Activity tabs = Screens.mainTabs("code-quit-1");
        Screens.myTab(tabs);
        tabs.onBackPressed();
        assertNull("back on the my tab must only go to the first tab", AppHost.next(1000));
        tabs.onBackPressed();
        Activity ask = AppHost.next(3000);
        assertEquals(DialogQuitActivity.class, ask.getClass());
        ask.findViewById(R.id.tv_quit_cancel).performClick();
        AppHost.next(500);
        assertTrue(ask.isFinishing());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        AppHost.next(3000).findViewById(R.id.tv_quit_ok).performClick();
        AppHost.next(500);
        assertTrue(tabs.isFinishing());
    }
}
