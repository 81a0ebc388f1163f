package com.belnelin.huluz;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.server.BackendServer;
import com.belnelin.huluz.util.HttpHelper;
import com.facebook.soloader.SoLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativeBitmapFactory;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start under Robolectric: the backend stand-in, the launcher activity that the
 * manifest names, and each screen that the app opens by itself. The app's own classes do the rest.
 */
public final class AppHost {

    /** How long to wait for a screen that the app opens after a backend answer (a slow machine needs time). */
    public static final long WAIT = 20000;

    /** The phone's IMEI, which the app reads as its device id. */
    private static final String IMEI = "864399041234563";

    /** The screen shown last, as Android drives it. */
    private static ActivityController<? extends Activity> current;

    /** The screens of this test's application, ended when the next test's one starts (its process ends). */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    private static Application shownFor;

    private AppHost() {
    }

    /** Before the application starts: the backend stand-in on a free port, and Fresco's loader in test mode. */
    public static void prepare() throws Exception {
        if (System.getProperty("huluz.server") == null) {
            BackendServer.start(0);
            System.setProperty("huluz.server", BackendServer.baseUrl());
        }
        SoLoader.setInTestMode();
    }

    /** Starts the launcher activity as Android does. */
    public static Activity launch() throws Exception {
        Application app = newProcess();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Starts the app, goes on to the login screen and signs in; returns the screen the app opens then. */
    public static Activity signedIn(String wechatCode) throws Exception {
        launch();
        next(WAIT);
        return signIn(wechatCode);
    }

    /** The screen shown last. */
    public static Activity current() {
        return current.get();
    }

    /** Shows the screen that an intent names, as Android does when the app starts it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        newProcess();
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        current = Robolectric.buildActivity(type, intent).setup();
        shown.add(current);
        return current.get();
    }

    /**
     * Signs in on the login screen as WeChat's answer does: WeChat comes to the front, WXEntryActivity
     * sends its broadcast with the auth code, and the login screen comes back. Returns the screen that
     * the app opens next.
     */
    public static Activity signIn(String wechatCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        current.pause();
        app.sendBroadcast(new Intent("com.belnelin.huluz.action_login_wx").setPackage(app.getPackageName())
                .putExtra("com.belnelin.huluz.key_data", wechatCode));
        ShadowLooper.idleMainLooper();
        current.resume();
        return next(WAIT);
    }

    /**
     * Another app (an installer, a settings page) comes over the shown screen, which pauses and stops;
     * meanwhile runs there, and the user comes back to the screen, which restarts and resumes.
     */
    public static void away(Runnable meanwhile) {
        current.pause().stop();
        meanwhile.run();
        current.restart().resume();
    }

    /**
     * Robolectric makes a new application for each test in one JVM, where Android starts a new process;
     * YdApplication keeps the first one it saw in a static field, which is pointed at this test's one.
     * The device: the permissions the manifest asks for are granted, a SIM card is ready, and the phone
     * has an IMEI (its device id).
     */
    private static Application newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app != shownFor) {
            // Timers that screens of the last test left running would post into this one.
            for (ActivityController<? extends Activity> screen : shown) {
                try {
                    screen.pause().stop().destroy();
                } catch (RuntimeException alreadyEnded) {
                    // finished by the app itself
                }
            }
            shown.clear();
            shownFor = app;
            // Nor are the last process's backend answers still on their way or waiting on the looper: the
            // callback of one would run in this process, and what it sends goes out without its login.
            Field client = HttpHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
            for (long end = System.currentTimeMillis() + WAIT; requests.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            Set<Handler> answers = new HashSet<>();
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(AsyncHttpResponseHandler.class.getName())) {
                    answers.add(m.getTarget());
                }
            }
            for (Handler answer : answers) {
                answer.removeCallbacksAndMessages(null);
            }
        }
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowTelephonyManager phone = shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE));
        phone.setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        phone.setImei(IMEI);
        phone.setDeviceId(IMEI);
        Field instance = YdApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, app);
        return app;
    }

    /**
     * Lets the main looper and the backend answers run for up to the given time, and returns the next
     * screen the app opened by itself (started, not yet shown), or null.
     */
    public static Activity next(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return start(started);
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The texts that the screen shows: every shown TextView's non-empty text, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The device's BitmapFactory, as Android's decodes with options.inBitmap: into that bitmap, which
     * Fresco's decoder hands it (Robolectric's legacy graphics return a new one, and Fresco fails the image).
     * Named in robolectric.properties; with native graphics (GraphicsMode NATIVE) Robolectric's own stays.
     */
    @Implements(value = BitmapFactory.class, shadowPicker = ReusingBitmapFactory.Picker.class, isInAndroidSdk = false)
    public static class ReusingBitmapFactory extends ShadowBitmapFactory {

        @Implementation
        protected static Bitmap decodeStream(InputStream stream, Rect padding, BitmapFactory.Options options) {
            Bitmap decoded = ShadowBitmapFactory.decodeStream(stream, padding, options);
            if (decoded == null || options == null || options.inBitmap == null) {
                return decoded;
            }
            int width = decoded.getWidth(), height = decoded.getHeight();
            int[] pixels = new int[width * height];
            decoded.getPixels(pixels, 0, width, 0, 0, width, height);
            options.inBitmap.reconfigure(width, height, options.inBitmap.getConfig());
            options.inBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return options.inBitmap;
        }

        public static final class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(ReusingBitmapFactory.class, ShadowNativeBitmapFactory.class);
            }
        }
    }

    /**
     * The device's surfaces: Robolectric's holder hands out no canvas (lockCanvas gives null); this one, as a
     * device's does, draws on a bitmap of the view's size, which keeps the frame after unlockCanvasAndPost
     * (Robolectric's, a no-op). Named in robolectric.properties; Robolectric has one SurfaceView shadow for both
     * graphics modes, so it needs no picker.
     */
    @Implements(SurfaceView.class)
    public static class DrawnSurfaceView extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;
        private Bitmap frame;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                int width = Math.max(1, view.getWidth()), height = Math.max(1, view.getHeight());
                if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
                    frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                return new Canvas(frame);
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                return lockCanvas();
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }
}
