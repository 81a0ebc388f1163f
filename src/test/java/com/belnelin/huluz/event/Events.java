package com.belnelin.huluz.event;

import android.app.Activity;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.manager.ActivityNavigator;

/** The steps the event tests share: a signed-in user, a jump as the server sends it. */
final class Events {

    private Events() {
    }

    /** Signs in with a new WeChat code. */
    static Activity signedIn(String code) throws Exception {
        return AppHost.signedIn(code);
    }

    /** Follows an inner jump (the "jumpData" the server puts on banners and dialogs) and shows the screen it opens. */
    static Activity jump(Activity from, String aim) throws Exception {
        ActivityNavigator.handleJumpData(from, "{\"aimType\":\"inner\",\"aim\":\"" + aim + "\"}", "");
        return shown(AppHost.next(3000));
    }

    /** Lets a just-opened screen's requests answer. */
    static Activity shown(Activity screen) throws Exception {
        AppHost.next(1500);
        return screen;
    }
}
