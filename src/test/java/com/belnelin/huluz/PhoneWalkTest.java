package com.belnelin.huluz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The screens within a few touches of the start, on a phone of 360 by 740 dp, walked by a finger. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phone.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private final List<String> faults = new ArrayList<>();
    private int shown;

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    private void look(String name, android.view.View decor) throws Exception {
        for (String fault : Phone.faults(decor)) {
            faults.add(name + ": " + fault);
        }
        Phone.save(decor, name);
        if (System.getProperty("huluz.dump") != null) {
            System.out.println("== " + name + " " + decor.getWidth() + "x" + decor.getHeight());
            Phone.dump(decor, "  ");
        }
    }

    private void lookAt(Activity screen) throws Exception {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        String name = screen.getClass().getSimpleName() + "-" + (++shown);
        look(name, screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            look(name + "-" + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            Phone.touch(dialog.getWindow().getDecorView(), "关闭");
        }
    }

    @Test
    public void theStartScreensCanBeUsedByTouch() throws Exception {
        Activity splash = AppHost.launch();
        lookAt(splash);
        Activity login = AppHost.next(AppHost.WAIT);
        lookAt(login);
        Activity sex = AppHost.signIn("code-phone-walk");
        lookAt(sex);
        for (String word : new String[] {"男", "18岁以下", "学生", "提交"}) {
            Phone.touch(sex.getWindow().getDecorView(), word);
        }
        Activity tabs = AppHost.next(8000);
        assertNotNull("提交 opened no screen", tabs);
        lookAt(tabs);
        for (String tab : new String[] {"任务", "每日红包", "福利", "我的", "首页"}) {
            Phone.touch(tabs.getWindow().getDecorView(), tab);
            lookAt(tabs);
        }
        // a screen one touch from a tab, and back
        for (String[] way : new String[][] {{"首页", "每日任务"}, {"首页", "一元提现"}, {"福利", "小游戏"}, {"我的", "设置"}, {"我的", "我的VIP"}}) {
            Phone.touch(tabs.getWindow().getDecorView(), way[0]);
            Phone.touch(tabs.getWindow().getDecorView(), way[1]);
            Activity next = AppHost.next(AppHost.WAIT);
            assertNotNull(way[1] + " opened no screen", next);
            lookAt(next);
            next.finish();
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }
}
