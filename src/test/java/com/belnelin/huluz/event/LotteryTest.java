package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.support.v7.widget.RecyclerView;

import com.belnelin.huluz.activity.account.LotteryActivity;
import com.belnelin.huluz.adapter.LotteryCostAdapter;
import com.belnelin.huluz.entity.fina.LotteryCostEntity;
import com.belnelin.huluz.newlottery.activity.NewLotteryActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void aCostRowOpensTheLotteryBoardOfItsTier() throws Exception {
        Activity from = Events.signedIn("code-lottery-1");
        LotteryCostEntity cost = new LotteryCostEntity();
        cost.title = "1000葫芦豆抽一次";
        cost.money = 1;
        cost.needHuludou = 1000;
        cost.icon = System.getProperty("huluz.server") + "/img/lottery1.png";
        LotteryCostAdapter adapter = new LotteryCostAdapter(from);
        adapter.replaceAll(Collections.singletonList(cost));
        RecyclerView list = new RecyclerView(from);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(from));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(com.iBookStar.R.id.container).performClick();
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(LotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), AppHost.texts(lottery).toString().contains("1000"));
    }

    @Test
    public void newLotteryShowsTheDrawTasks() throws Exception {
        Activity from = Events.signedIn("code-lottery-2");
        ActivityNavigator.openNewLottery(from);
        Activity lottery = Events.shown(AppHost.next(3000));
        assertEquals(NewLotteryActivity.class, lottery.getClass());
        assertTrue(AppHost.texts(lottery).toString(), AppHost.texts(lottery).contains("获取机会"));
    }
}
