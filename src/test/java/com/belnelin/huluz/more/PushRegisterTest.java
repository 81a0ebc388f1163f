package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.push.UmengNotificationService;
import com.umeng.message.PushAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On its own: the push SDK keeps the first application it sees (one process on a phone), so only the
 * first test of a JVM sees what the app's start hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    @Test
    public void theAppHandsThePushSdkItsMessageService() throws Exception {
        AppHost.launch();
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // the SDK stores it through its own provider, off the main thread
        for (int i = 0; i < 50 && agent.getPushIntentServiceClass().isEmpty(); i++) {
            AppHost.next(100);
        }
        assertEquals(UmengNotificationService.class.getName(), agent.getPushIntentServiceClass());
    }
}
