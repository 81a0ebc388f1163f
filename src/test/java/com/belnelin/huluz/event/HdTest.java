package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.hd.HdListActivity;
import com.belnelin.huluz.activity.hd.HdMainActivity;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.account.Earn;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.my.MyHongbaoActivity;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.http.request.RGetWxRequest;
import com.belnelin.huluz.http.request.my.RAddAlipayRequest;
import com.belnelin.huluz.http.request.my.RAddPhoneRequest;
import com.belnelin.huluz.http.request.my.RGetMsgRequest;
import com.belnelin.huluz.http.request.my.RSendCodeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.UserResult;
import com.belnelin.huluz.http.result.my.MsgResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.activity.invite.DialogHdRedActivity;

@RunWith(RobolectricTestRunner.class)
public class HdTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void theTeamPacketEventLeadsToItsList() throws Exception {
        Activity from = Events.signedIn("code-hd-1");
        Activity hd = Events.shown(AppHost.start(new Intent(from, HdMainActivity.class)));
        assertTrue(AppHost.texts(hd).toString(), AppHost.texts(hd).contains("还没有获得组队红包"));
        Entries.click(hd, "我的组队红包");
        Activity list = Events.shown(AppHost.next(3000));
        assertEquals(HdListActivity.class, list.getClass());
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("排行"));
    }

    /**
     * Three invited friends who bound phone and Alipay make a full team, whose packet 拆 opens alone: 3.00 into the
     * balance, while the new-user packets wait in 我的红包.
     */
    @Test
    public void aFullTeamsPacketIsOpenedWithChai() throws Exception {
        Activity tabs = Screens.mainTabs("code-hd-2");
        float before = Float.parseFloat(Screens.myTab(tabs).getText().toString());
        UserEntity master = YdApplication.getInstance().getUserInfo();
        for (int i = 1; i <= 3; i++) {
            friend("code-hd-2-son" + i, master.userId, "1380000200" + i);
        }
        YdApplication.getInstance().saveUser(master);

        Activity hd = Events.shown(AppHost.start(new Intent(tabs, HdMainActivity.class)));
        Entries.click(hd, "我的组队红包");
        Activity list = Events.shown(AppHost.next(3000));
        assertEquals(HdListActivity.class, list.getClass());
        Earn.layout(list, R.id.rv_data);
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("已完成"));
        Earn.clickText(list, "拆");
        Activity open = Events.shown(AppHost.next(3000));
        assertEquals(DialogHdRedActivity.class, open.getClass());
        Entries.click(open, "拆");
        AppHost.next(1500);
        assertEquals("3.00", ((TextView) open.findViewById(R.id.tv_amount)).getText().toString());

        assertEquals(before + 3.00f, Float.parseFloat(Screens.refresh(tabs).getText().toString()), 0.001f);
        Entries.click(tabs, "我的红包");
        Activity packets = Events.shown(AppHost.next(3000));
        assertEquals(MyHongbaoActivity.class, packets.getClass());
        assertTrue(AppHost.texts(packets).toString(), AppHost.texts(packets).containsAll(java.util.Arrays.asList("新人红包", "+0.30元", "领取")));
    }

    /** A friend's phone: signs in invited by master, binds a phone with the code from the messages, and an Alipay account. */
    private static void friend(String code, int master, String phone) throws Exception {
        YdApplication.getInstance().saveUser(ask(new RGetWxRequest(code, master, "device-" + code, ""), UserResult.class).data);
        Earn.send(new RSendCodeRequest(phone));
        String sms = ask(new RGetMsgRequest(1, 20), MsgResult.class).data.get(0).content.replaceAll("\\D", "");
        Earn.send(new RAddPhoneRequest(phone, sms));
        Earn.send(new RAddAlipayRequest(phone, "好友" + phone.substring(10)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseResult> T ask(AnRequestBase request, Class<T> type) throws Exception {
        final BaseResult[] answer = new BaseResult[1];
        HttpHelper.sendRequest(request, new JsonResponseHandler(org.robolectric.RuntimeEnvironment.getApplication(), type) {
            @Override
            public void onResultReceived(BaseResult result) {
                answer[0] = result;
            }
        });
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            AppHost.next(100);
        }
        return (T) answer[0];
    }
}
