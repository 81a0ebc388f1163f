package com.belnelin.huluz.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.more.Entries;
import com.belnelin.huluz.signin.dialog.ConfirmDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignTicketTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** A user who signed yesterday taps today: the ticket dialog offers as many tickets as the page shows. */
    @Test
    public void theTicketDialogShowsThePagesCount() throws Exception {
        Activity from = Events.signedIn("code-ticket-1");
        signedYesterday("code-ticket-1");
        Activity sign = Events.jump(from, "sign");
        String count = ((TextView) sign.findViewById(R.id.text_ticket_num)).getText().toString();
        assertEquals("1", count);
        Entries.click(sign, "今天");
        AppHost.next(1500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(ask), ask instanceof ConfirmDialog && ask.isShowing());
        List<String> texts = new ArrayList<>();
        Screens.collect(ask.getWindow().getDecorView(), texts);
        assertEquals(texts.toString(), count, ((TextView) ask.findViewById(R.id.tv_count)).getText().toString());
    }

    /** A day has passed since the user's first sign: the backend holds it under yesterday's date. */
    @SuppressWarnings("unchecked")
    private static void signedYesterday(String code) throws Exception {
        Field storeField = Class.forName("com.belnelin.huluz.server.BackendServer").getDeclaredField("STORE");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        Field byWx = store.getClass().getDeclaredField("byWx");
        byWx.setAccessible(true);
        Object user = ((Map<String, Object>) byWx.get(store)).get(code);
        Field days = user.getClass().getDeclaredField("taskSignDays");
        days.setAccessible(true);
        ((List<String>) days.get(user)).add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)));
    }
}
