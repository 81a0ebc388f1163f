package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.bounty.BountyDetailActivity;
import com.belnelin.huluz.bounty.BountyEndActivity;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.request.bounty.RgetOpenBountyRequset;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.more.Entries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

@RunWith(RobolectricTestRunner.class)
public class BountyEndTest {

    @BeforeClass
    public static void prepare() throws Exception {
        Earn.quickReview();
        AppHost.prepare();
    }

    /** After the first sign the bounty's card opens its dialog on the main tabs; two tasks later it is claimed and paid. */
    @Test
    public void aBountyJoinedFromItsDialogIsClaimedAfterTwoTasks() throws Exception {
        Activity tabs = Screens.mainTabs("code-bounty-end");
        Activity sign = Events.jump(tabs, "sign");
        Entries.click(sign, "今天");
        AppHost.next(1500);
        Screens.clickInDialog("看视频");
        AppHost.next(1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(sign);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sign);
        AppHost.next(1500);

        ActivityNavigator.openBountyDetail(tabs);
        Activity detail = Events.shown(AppHost.next(3000));
        Earn.layout(detail, R.id.rv_bounty);
        Earn.clickText(detail, "未开启");
        AppHost.next(1500);
        // the dialog opens the bounty from its picture
        Entries.click(ShadowDialog.getLatestDialog(), "领取赏金");
        Activity joined = Events.shown(AppHost.next(3000));
        assertEquals(BountyDetailActivity.class, joined.getClass());
        assertTrue(AppHost.texts(joined).toString(), AppHost.texts(joined).contains("成功领取2次金牌/银牌"));

        task(101, "{\"stepDetailId\":10110,\"requrieType\":0,\"fileId\":1,\"local_img_url\":\"shot.png\"},"
                + "{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}");
        task(102, "{\"stepDetailId\":10210,\"requrieType\":0,\"fileId\":2,\"local_img_url\":\"shot.png\"}");
        Thread.sleep(600);
        ActivityNavigator.openBountyDetail(tabs);
        Activity claimable = Events.shown(AppHost.next(3000));
        Entries.click(claimable, "领取赏金");
        Activity end = Events.shown(AppHost.next(AppHost.WAIT));
        assertEquals(BountyEndActivity.class, end.getClass());
    }

    /**
     * All tasks but two done, the last one after the bounty opened: its claimed card stays when its button is tapped,
     * and a tap on the open task's button swaps in the other one.
     */
    @Test
    public void theClaimedCardStaysAndTheOpenTaskIsSwapped() throws Exception {
        Activity from = Events.signedIn("code-misc-bounty-1");
        String shot = "\"requrieType\":0,\"fileId\":1,\"local_img_url\":\"shot.png\"}";
        task(101, "{\"stepDetailId\":10110," + shot + ",{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003334\"}");
        task(102, "{\"stepDetailId\":10210," + shot);
        task(103, "");
        task(104, "{\"stepDetailId\":10410," + shot + ",{\"stepDetailId\":10411," + shot + ",{\"stepDetailId\":10412," + shot);
        task(106, "");
        task(107, "{\"stepDetailId\":10710," + shot);
        task(108, "");
        Thread.sleep(600);
        Earn.send(new RReceiveUploadTaskRequest(102));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":102,\"stepId\":1022,\"adExDetails\":[{\"stepDetailId\":10220," + shot + "]}"));
        Thread.sleep(600);
        Earn.send(new RgetOpenBountyRequset());
        task(110, "");
        Thread.sleep(600);

        ActivityNavigator.openBountyDetail(from);
        Activity detail = Events.shown(AppHost.next(3000));
        Entries.click(detail, "已领取");
        AppHost.next(500);
        Entries.click(detail, "去试玩");
        AppHost.next(500);
        java.util.List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("已领取") && texts.contains("下载游戏并升级") && !texts.contains("游戏试玩：升到10级"));
    }

    private static void task(int id, String details) throws Exception {
        Earn.send(new RReceiveUploadTaskRequest(id));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":" + id + ",\"stepId\":" + id + "1,\"adExDetails\":[" + details + "]}"));
    }
}
