package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.more.Entries;
import com.robinhood.ticker.TickerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Before
    public void fresh() throws Exception {
        Screens.fresh();
    }

    @Test
    public void homeTabOpensFirstWithTheBackendsBannersEntriesTasksAndTicker() throws Exception {
        Activity tabs = Screens.mainTabs("code-home-1");
        assertEquals(TabsActivity.class, tabs.getClass());
        assertTrue(AppHost.texts(tabs).toString(), Earn.shows(tabs, "注册应用并上传截图"));
        String shown = AppHost.texts(tabs).toString();
        assertTrue(shown, shown.contains("轻松赚") && shown.contains("新手任务"));
        View banner = tabs.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(4, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
        String ticker = ((TickerView) tabs.findViewById(R.id.tickerView)).getText();
        assertTrue(ticker, ticker.matches("¥\\d{1,3}(,\\d{3})+"));
    }

    @Test
    public void aRowOfTheHomeTaskListOpensItsTask() throws Exception {
        Activity tabs = Screens.mainTabs("code-home-2");
        assertTrue(AppHost.texts(tabs).toString(), Earn.shows(tabs, "注册应用并上传截图"));
        Entries.click(tabs, "注册应用并上传截图");
        Activity task = AppHost.next(3000);
        assertNotNull("the row opened nothing", task);
        assertTrue(AppHost.texts(task).toString(), Earn.shows(task, "注册应用并上传截图"));
    }

    @Test
    public void tappingARankingRowOpensItsIncomeList() throws Exception {
        Activity tabs = Screens.mainTabs("code-home-3");
        assertTrue(AppHost.texts(tabs).toString(), Earn.shows(tabs, "今日榜"));
        String name = ((TextView) firstRankingRow(tabs).findViewById(R.id.info_text)).getText().toString();
        assertEquals(View.GONE, firstRankingRow(tabs).findViewById(R.id.record_view).getVisibility());
        Entries.click(tabs, name);
        AppHost.next(1000);
        assertEquals(View.VISIBLE, firstRankingRow(tabs).findViewById(R.id.record_view).getVisibility());
    }

    /** Lays the screen out and returns the first row of today's ranking. */
    private static View firstRankingRow(Activity tabs) {
        View decor = tabs.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return ((ViewGroup) tabs.findViewById(R.id.recyclerFive)).getChildAt(0);
    }
}
