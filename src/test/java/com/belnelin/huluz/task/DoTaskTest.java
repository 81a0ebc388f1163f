package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.R;
import com.belnelin.huluz.account.Screens;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.MyTaskRecordActivity;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.more.Entries;
import com.jaltetix.img_selecter.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DoTaskTest {

    private static final String TITLE = "注册应用并上传截图";

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /**
     * Robolectric gives each test a new data folder, where Android starts a new process: FileProvider
     * keeps the folders of its first use in a static cache, which a new process starts without.
     */
    @Before
    public void newProcess() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A screenshot in the gallery (the test's MediaStore). */
    private static void screenshot() throws Exception {
        MediaImages.install();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "done.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
    }

    /** Lets the looper and the backend run until the screen shows the text (or the wait ends). */
    static boolean shows(Activity activity, String text, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            if (AppHost.texts(activity).contains(text)) {
                return true;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return AppHost.texts(activity).contains(text);
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the task tab's "我的" page (the doing list) and says whether its list shows the title once loaded. */
    private static boolean doing(Activity tabs, String title) throws Exception {
        RecyclerView list = TaskScreens.doing(tabs);
        return list.isShown() && TaskScreens.has(list, title);
    }

    @Test
    public void uploadTaskIsStartedSubmittedAndPassesReview() throws Exception {
        screenshot();
        Activity tabs = TaskScreens.taskTab("code-do-upload");
        Activity detail = TaskScreens.open(tabs, TITLE);
        assertEquals(DetailUploadOnestepActivity.class, detail.getClass());
        AppHost.next(1500);
        TaskScreens.takeAndInstall(detail, "com.example.task101");
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "提交(0/1)", AppHost.WAIT));
        assertTrue("a started task is in the doing list", doing(tabs, TITLE));

        Activity selector = TaskScreens.click(detail, "点击上传截图");
        assertEquals(ImageSelectorActivity.class, selector.getClass());
        AppHost.next(1500);
        RecyclerView pictures = selector.findViewById(com.jaltetix.img_selecter.R.id.picture_recycler);
        layOut(pictures);
        pictures.getChildAt(0).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(selector).getResultIntent());
        edit(detail.findViewById(R.id.task_item_view)).setText("13800138000");
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "提交(1/1)", AppHost.WAIT));
        Entries.click(detail, "提交(1/1)");
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "任务审核中", AppHost.WAIT));

        // After the review the task has left the doing list and the to-do list, and the records show it.
        boolean inDoing = true;
        for (long end = System.currentTimeMillis() + AppHost.WAIT; inDoing && System.currentTimeMillis() < end; ) {
            inDoing = doing(tabs, TITLE);
        }
        assertFalse("the reviewed task is still in the doing list", inDoing);
        Activity again = TaskScreens.taskTab("code-do-upload");
        assertTrue(AppHost.texts(again).toString(), shows(again, "游戏试玩：升到10级", AppHost.WAIT));
        assertFalse(AppHost.texts(again).toString(), AppHost.texts(again).contains(TITLE));
        GotoManager.toMyTaskRecordActivity(again);
        Activity records = AppHost.next(3000);
        assertEquals(MyTaskRecordActivity.class, records.getClass());
        assertTrue(AppHost.texts(records).toString(), shows(records, TITLE, AppHost.WAIT));
    }

    /** Opens the one-step upload task of a new user and waits until its detail has loaded. */
    private static Activity detail(String code) throws Exception {
        Activity detail = TaskScreens.open(TaskScreens.taskTab(code), TITLE);
        assertEquals(DetailUploadOnestepActivity.class, detail.getClass());
        View start = detail.findViewById(R.id.tv_do);
        for (long end = System.currentTimeMillis() + AppHost.WAIT; !start.isShown() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(AppHost.texts(detail).toString(), start.isShown());
        return detail;
    }

    @Test
    public void startNeedsASimCard() throws Exception {
        Activity detail = detail("code-do-nosim");
        shadowOf((android.telephony.TelephonyManager) detail.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setSimState(android.telephony.TelephonyManager.SIM_STATE_ABSENT);
        Entries.click(detail, "开始任务");
        AppHost.next(1500);
        assertEquals("请插入SIM卡后再开始任务", Screens.toast());
        assertFalse(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("提交(0/1)"));
    }

    /** A step that asks only for text is submitted at once, with nothing to upload. */
    @Test
    @SuppressWarnings("unchecked")
    public void textOnlyStepIsSubmitted() throws Exception {
        java.lang.reflect.Field storeField = Class.forName("com.belnelin.huluz.server.BackendServer").getDeclaredField("STORE");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        java.lang.reflect.Method step = store.getClass().getDeclaredMethod("step", int.class);
        step.setAccessible(true);
        Object registerStep = step.invoke(store, 1011);
        java.lang.reflect.Field itemsField = registerStep.getClass().getDeclaredField("items");
        itemsField.setAccessible(true);
        java.util.List<String[]> items = (java.util.List<String[]>) itemsField.get(registerStep);
        String[] screenshot = items.remove(0);
        try {
            Activity detail = detail("code-do-text");
            TaskScreens.takeAndInstall(detail, "com.example.task101");
            assertTrue(AppHost.texts(detail).toString(), shows(detail, "提交(0/0)", AppHost.WAIT));
            edit(detail.findViewById(R.id.task_item_view)).setText("13800138000");
            Entries.click(detail, "提交(0/0)");
            assertTrue(AppHost.texts(detail).toString(), shows(detail, "任务审核中", AppHost.WAIT));
        } finally {
            items.add(0, screenshot);
        }
    }

    @Test
    public void submitNeedsTheScreenshotAndTheText() throws Exception {
        screenshot();
        Activity detail = detail("code-do-missing");
        TaskScreens.takeAndInstall(detail, "com.example.task101");
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "提交(0/1)", AppHost.WAIT));
        Entries.click(detail, "提交(0/1)");
        assertEquals("请上传截图", Screens.toast());

        TaskScreens.click(detail, "点击上传截图");
        Activity selector = AppHost.current();
        AppHost.next(1500);
        RecyclerView pictures = selector.findViewById(com.jaltetix.img_selecter.R.id.picture_recycler);
        layOut(pictures);
        pictures.getChildAt(0).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(selector).getResultIntent());
        assertTrue(AppHost.texts(detail).toString(), shows(detail, "提交(1/1)", AppHost.WAIT));
        Entries.click(detail, "提交(1/1)");
        assertEquals("请填写填写注册的手机号", Screens.toast());
        AppHost.next(1500);
        assertTrue("nothing was submitted: " + AppHost.texts(detail), AppHost.texts(detail).contains("提交(1/1)"));
    }
}
