package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.g28.G28AutoActivity;
import com.belnelin.huluz.activity.g28.G28MoshiActivity;
import com.belnelin.huluz.activity.g28.G28MoshiEditActivity;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The G28 betting modes: adding one, and auto-betting with one. */
@RunWith(RobolectricTestRunner.class)
public class G28ModeTest {

    /** Rounds of the backend stand-in, short enough that a test sees the next one. */
    private static final long ROUND_MS = 5000;

    @BeforeClass
    public static void prepare() throws Exception {
        System.setProperty("huluz.server.roundMs", "" + ROUND_MS);
        AppHost.prepare();
    }

    /** Opens a screen from a button of the G28 rounds page. */
    static Activity open(Activity g28, String button) throws Exception {
        Entries.click(g28, button);
        return Events.shown(AppHost.next(3000));
    }

    /** On the mode editor: names the mode, chooses the "all numbers" preset and saves; the editor closes. */
    static void saveAllNumbers(Activity edit, String name) throws Exception {
        assertEquals(G28MoshiEditActivity.class, edit.getClass());
        Screens.type(edit, R.id.et_name, name);
        Entries.click(edit, "全包");
        assertEquals("1,000", ((android.widget.TextView) edit.findViewById(R.id.tv_sum)).getText().toString());
        save(edit);
    }

    /** On the mode editor: names the mode, puts number 0 at its standard amount (1 coin) and saves. */
    static void saveNumberZero(Activity edit, String name) throws Exception {
        assertEquals(G28MoshiEditActivity.class, edit.getClass());
        Screens.type(edit, R.id.et_name, name);
        Entries.click(edit, "0");
        assertEquals("1", ((android.widget.TextView) edit.findViewById(R.id.tv_sum)).getText().toString());
        save(edit);
    }

    private static void save(Activity edit) throws Exception {
        Entries.click(edit, "保存");
        for (int i = 0; i < 30 && !edit.isFinishing(); i++) {
            AppHost.next(100);
        }
        assertTrue(edit.isFinishing());
        assertEquals("已保存", Screens.toast());
    }

    @Test
    public void anAddedModeIsListed() throws Exception {
        Activity g28 = Events.jump(Events.signedIn("code-g28mode-1"), "luck_28");
        Activity modes = open(g28, "我的模式");
        assertEquals(G28MoshiActivity.class, modes.getClass());
        assertTrue(AppHost.texts(modes).toString(), AppHost.texts(modes).toString().contains("您还没有模式"));

        Entries.click(modes, "添加模式");
        saveAllNumbers(Events.shown(AppHost.next(3000)), "全包一千");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(modes);
        AppHost.next(1500);
        assertTrue(AppHost.texts(modes).toString(), AppHost.texts(modes).containsAll(java.util.Arrays.asList("全包一千", "1,000")));
    }

    /** With the 50 coins of the profile reward: the mode bets 1 coin from the round after auto-betting started. */
    @Test
    public void autoBettingAsksForAModeFirstThenBetsItInTheNextRound() throws Exception {
        Activity g28 = Events.jump(Screens.mainTabs("code-g28mode-2"), "luck_28");
        Activity auto = open(g28, "自动投注");
        assertEquals(G28AutoActivity.class, auto.getClass());
        Screens.clickInDialog("立即添加");
        saveNumberZero(Events.shown(AppHost.next(3000)), "自动一号");

        auto = open(g28, "自动投注");
        assertEquals("自动一号", ((android.widget.TextView) auto.findViewById(R.id.textModeName)).getText().toString());
        Screens.type(auto, R.id.input_qi_num, "5");
        Screens.type(auto, R.id.input_dou_min, "10");
        Screens.type(auto, R.id.input_dou_max, "5000");
        Entries.click(auto, "开 启");
        Screens.clickInDialog("确定");
        AppHost.next(2000);
        assertEquals("自动投注已开启", Screens.toast());
        assertEquals("停 止", ((android.widget.TextView) auto.findViewById(R.id.toggleButton)).getText().toString());

        Thread.sleep(ROUND_MS);
        Activity mine = open(g28, "我的投注");
        assertEquals("1", ((android.widget.TextView) G28BetTest.row(mine, R.id.rv_list, 0).findViewById(R.id.tv_in)).getText().toString());
    }
}
