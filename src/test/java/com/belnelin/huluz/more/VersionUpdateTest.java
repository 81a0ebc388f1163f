package com.belnelin.huluz.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.support.v4.content.FileProvider;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.dialog.UpdateDialog;
import com.belnelin.huluz.activity.main.DialogNewVersionActivity;
import com.belnelin.huluz.business.Business;
import com.belnelin.huluz.activity.main.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** FileProvider keeps its roots in a static cache; each test has its own data folder. */
    @Before
    public void freshProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void noUpdate() {
        System.clearProperty("huluz.server.latestVersionCode");
    }

    static Activity tabs(String code) throws Exception {
        AppHost.signedIn(code);
        return AppHost.start(new Intent(AppHost.current(), TabsActivity.class).putExtra("com.belnelin.huluz.key_index", 3));
    }

    /** The installer intent the app starts for a downloaded package, checked down to the file behind its Uri. */
    static void assertInstallerGetsThePackage() throws Exception {
        Intent install = null;
        for (long end = System.currentTimeMillis() + 8000; install == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the downloaded package went to no installer: ", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.belnelin.huluz.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/apk/app.apk"));
    }

    static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newerVersionAtStartIsDownloadedAndHandedToTheInstaller() throws Exception {
        System.setProperty("huluz.server.latestVersionCode", "999");
        tabs("code-version-1");
        AppHost.next(3000);
        Dialog update = updateDialog();
        assertNotNull("no update offered", update);
        Entries.click(update, "立即升级");
        assertInstallerGetsThePackage();
    }

    @Test
    public void versionCheckOpensTheUpdateScreenThatDownloads() throws Exception {
        System.setProperty("huluz.server.latestVersionCode", "999");
        AppHost.signedIn("code-version-3");
        Business.getVersion(AppHost.current(), null, true);
        Activity dialog = AppHost.next(5000);
        assertNotNull("no update offered", dialog);
        assertEquals(DialogNewVersionActivity.class, dialog.getClass());
        Entries.click(dialog, "立即升级");
        assertInstallerGetsThePackage();
    }

    @Test
    public void upToDateCheckOnlySaysSo() throws Exception {
        AppHost.signedIn("code-version-2");
        Business.getVersion(AppHost.current(), null, true);
        assertNull(AppHost.next(3000));
    }
}
