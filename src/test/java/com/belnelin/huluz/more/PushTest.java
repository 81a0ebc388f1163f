package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.webkit.WebView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.my.AboutActivity;
import com.belnelin.huluz.activity.SplashActivity;
import com.belnelin.huluz.push.MyNotificationService;
import com.belnelin.huluz.push.UmengNotificationService;
import com.belnelin.huluz.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Delivers a push body as the push SDK does (onMessage of the app's message service), then runs the service it hands over to. */
    static NotificationManager push(String body) {
        Application app = RuntimeEnvironment.getApplication();
        UmengNotificationService umeng = Robolectric.buildService(UmengNotificationService.class).create().get();
        umeng.onMessage(app, new Intent().putExtra("body", body));
        Intent handed = shadowOf(app).getNextStartedService();
        assertNotNull("the message went to no service", handed);
        assertEquals(MyNotificationService.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildService(MyNotificationService.class, handed).create().startCommand(0, 1);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushedMessageShowsANotificationThatOpensTheApp() throws Exception {
        AppHost.launch();
        NotificationManager manager = push("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"ticker\":\"新任务\","
                + "\"title\":\"新任务上线\",\"text\":\"完成即可领取奖励\",\"after_open\":\"go_app\"}}");
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新任务上线", shadowOf(n).getContentTitle().toString());
        assertEquals("完成即可领取奖励", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        Activity screen = AppHost.start(open);
        assertTrue(screen instanceof SplashActivity);
    }

    /** The screen that the one notification shown opens when the user taps it. */
    private static Activity tapped(NotificationManager manager) throws Exception {
        assertEquals(1, shadowOf(manager).size());
        return AppHost.start(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
    }

    @Test
    public void aGoActivityPushOpensItsScreen() throws Exception {
        AppHost.launch();
        Activity screen = tapped(push("{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"ticker\":\"关于\",\"title\":\"关于我们\","
                + "\"text\":\"看看新版本\",\"after_open\":\"go_activity\",\"activity\":\"com.belnelin.huluz.activity.my.AboutActivity\"}}"));
        assertTrue(screen instanceof AboutActivity);
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("关于我们"));
    }

    @Test
    public void aGoUrlPushOpensItsPage() throws Exception {
        AppHost.launch();
        String url = BackendServer.baseUrl() + "/h5/help";
        Activity screen = tapped(push("{\"msg_id\":\"m3\",\"display_type\":\"notification\",\"body\":{\"ticker\":\"活动\",\"title\":\"新活动\","
                + "\"text\":\"点开看看\",\"after_open\":\"go_url\",\"url\":\"" + url + "\"}}"));
        assertTrue(screen instanceof HelpActivity);
        WebView page = screen.findViewById(R.id.web);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void aMessageThatIsNoJsonShowsNothing() throws Exception {
        AppHost.launch();
        assertEquals(0, shadowOf(push("not a message")).size());
    }
}
