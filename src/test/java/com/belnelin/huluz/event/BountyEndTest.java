package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.bounty.BountyEndActivity;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.request.bounty.RgetOpenBountyRequset;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BountyEndTest {

    @BeforeClass
    public static void prepare() throws Exception {
        Earn.quickReview();
        AppHost.prepare();
    }

    @Test
    public void claimingTheBountyOpensTheEndPage() throws Exception {
        Activity from = Events.signedIn("code-bounty-end");
        Earn.send(new RgetOpenBountyRequset());
        task(101, "{\"stepDetailId\":10110,\"requrieType\":0,\"fileId\":1,\"local_img_url\":\"shot.png\"},"
                + "{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}");
        task(102, "{\"stepDetailId\":10210,\"requrieType\":0,\"fileId\":2,\"local_img_url\":\"shot.png\"}");
        Thread.sleep(600);
        ActivityNavigator.openBountyDetail(from);
        Activity detail = Events.shown(AppHost.next(3000));
        detail.findViewById(R.id.btn_action).performClick();
        Activity end = Events.shown(AppHost.next(AppHost.WAIT));
        assertEquals(BountyEndActivity.class, end.getClass());
    }

    private static void task(int id, String details) throws Exception {
        Earn.send(new RReceiveUploadTaskRequest(id));
        Earn.send(new RPostTaskShenheRequest("{\"adId\":" + id + ",\"stepId\":" + id + "1,\"adExDetails\":[" + details + "]}"));
    }
}
