package com.belnelin.huluz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.belnelin.huluz.AppHost;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.manager.GotoManager;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.view.ImageSelectorActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectTest {

    @BeforeClass
    public static void prepare() throws Exception {
        AppHost.prepare();
    }

    /** Writes a small PNG and inserts it into MediaStore; returns its path. */
    private static String image(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shots");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
    }

    @Test
    public void uploadStepPicksAScreenshotFromTheImageSelector() throws Exception {
        MediaImages.install();
        String first = image("shot1.png");
        String second = image("shot2.png");
        // File times are read in whole milliseconds: the second stays the newer one when both are written within one millisecond
        new File(first).setLastModified(new File(second).lastModified() - 1000);
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-image-1"), "注册应用并上传截图");
        assertEquals(DetailUploadOnestepActivity.class, detail.getClass());
        AppHost.next(1500);
        Activity selector = TaskScreens.click(detail, "点击上传截图");
        assertNotNull("no image selector", selector);
        assertEquals(ImageSelectorActivity.class, selector.getClass());
        AppHost.next(1500);
        RecyclerView pictures = selector.findViewById(R.id.picture_recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        layOut(pictures);
        pictures.getChildAt(0).performClick();
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        // The picked screenshot comes back scaled down, under its own name (the newest lists first).
        List<?> paths = (List<?>) result.getSerializableExtra("outputList");
        assertEquals(1, paths.size());
        assertTrue(paths.toString(), paths.get(0).toString().endsWith("/" + new File(second).getName()));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    @Test
    public void imageSelectorReturnsBothChosenImages() throws Exception {
        MediaImages.install();
        String first = image("a1.png");
        String second = image("a2.png");
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-image-2"), "注册应用并上传截图");
        GotoManager.toPickPhoto(detail, 9, 1, false, false, false, false, false);
        Activity selector = AppHost.next(1500);
        AppHost.next(1500);
        RecyclerView pictures = selector.findViewById(R.id.picture_recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        layOut(pictures);
        for (int i = 0; i < 2; i++) {
            pictures.getChildAt(i).performClick();
        }
        TaskScreens.click(selector, "完成(2/9)");
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        List<?> paths = (List<?>) shadowOf(selector).getResultIntent().getSerializableExtra("outputList");
        assertEquals(2, paths.size());
        assertTrue(paths.toString(), paths.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void imageSelectorStillListsTheImagesAfterThePhoneTurns() throws Exception {
        MediaImages.install();
        image("r1.png");
        image("r2.png");
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-image-3"), "注册应用并上传截图");
        GotoManager.toPickPhoto(detail, 9, 1, false, false, false, false, false);
        ActivityController<ImageSelectorActivity> selector = Robolectric.buildActivity(ImageSelectorActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        AppHost.next(1500);
        selector.recreate();
        AppHost.next(1500);
        RecyclerView pictures = selector.get().findViewById(R.id.picture_recycler);
        assertEquals(2, pictures.getAdapter().getItemCount());
        selector.pause().stop().destroy();
    }

    @Test
    public void photoTakenWhileTheSelectorWasRecreatedComesBack() throws Exception {
        MediaImages.install();
        // FileProvider keeps the folders of the test run first in a static map, which a new process starts without.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity detail = TaskScreens.open(TaskScreens.taskTab("code-image-4"), "注册应用并上传截图");
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        GotoManager.toPickPhoto(detail, 1, 2, true, false, false, false, false);
        ActivityController<ImageSelectorActivity> selector = Robolectric.buildActivity(ImageSelectorActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        AppHost.next(1500);
        RecyclerView pictures = selector.get().findViewById(R.id.picture_recycler);
        layOut(pictures);
        pictures.getChildAt(0).performClick();
        Intent camera = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        selector.recreate();
        shadowOf(selector.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).getResultCode());
        List<?> paths = (List<?>) shadowOf(selector.get()).getResultIntent().getSerializableExtra("outputList");
        assertEquals(1, paths.size());
        assertTrue(paths.toString(), String.valueOf(paths.get(0)).endsWith(shot.getLastPathSegment()));
        selector.pause().stop().destroy();
    }
}
