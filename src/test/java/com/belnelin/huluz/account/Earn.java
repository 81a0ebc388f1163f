package com.belnelin.huluz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.http.request.ad.RPostTaskShenheRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import org.robolectric.RuntimeEnvironment;

/** Steps the record, charge and VIP tests share: a reward from the backend, and clicks on titled entries. */
public final class Earn {

    private Earn() {
    }

    /** Before AppHost.prepare(): the backend reviews submissions in 300 ms. */
    public static void quickReview() {
        System.setProperty("huluz.server.reviewMs", "300");
    }

    /** Does task 101 (a screenshot and a phone, 1.60 for a first task) and waits until the my tab shows it. */
    public static void rewardOf160(Activity tabs) throws Exception {
        Screens.myTab(tabs);
        send(new RReceiveUploadTaskRequest(101));
        send(new RPostTaskShenheRequest("{\"adId\":101,\"stepId\":1011,\"adExDetails\":[{\"stepDetailId\":10110,\"requrieType\":0,"
                + "\"fileId\":1,\"local_img_url\":\"shot.png\"},{\"stepDetailId\":10111,\"requrieType\":1,\"content\":\"13800003333\"}]}"));
        String balance = "0.00";
        for (int i = 0; i < 20 && !balance.equals("1.60"); i++) {
            Thread.sleep(300);
            balance = Screens.refresh(tabs).getText().toString();
        }
        assertEquals("1.60", balance);
    }

    /** Sends one of the app's requests and checks that the backend took it. */
    public static void send(AnRequestBase request) throws Exception {
        final BaseResult[] answer = new BaseResult[1];
        HttpHelper.sendRequest(request, new JsonResponseHandler(RuntimeEnvironment.getApplication(), BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                answer[0] = result;
            }
        });
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            AppHost.next(100);
        }
        assertNotNull(answer[0]);
        assertEquals(answer[0].msg, true, answer[0].success);
    }

    /** Clicks the clickable view that holds this text (a title bar's right entry, a list row). */
    public static void clickText(Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + AppHost.texts(activity), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lays a list out so that its rows exist. */
    public static void layout(Activity activity, int listId) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** Waits until the screen shows this text; returns whether it did. */
    public static boolean shows(Activity activity, String text) throws Exception {
        long end = System.currentTimeMillis() + AppHost.WAIT;
        while (System.currentTimeMillis() < end) {
            if (AppHost.texts(activity).toString().contains(text)) {
                return true;
            }
            AppHost.next(100);
        }
        return false;
    }
}
