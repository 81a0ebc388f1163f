/*
 * Loads an image into a crop view and writes the crop to a new file whose path it returns to the
 * caller. start passes the path and crop mode with request code 69. onCreate turns the path into a
 * FileProvider content URI on Android N and later, or a file URI before that; initView then passes
 * it to the crop view, and setupActions wires the "使用" button. That button builds the output file
 * and URI, then calls performCrop. On success the result intent carries outputPath; any load or
 * save error just finishes with no result set.
 */
package com.jaltetix.img_selecter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.b.b_2;
import com.isseiaoki.simplecropview.b.c_2;
import com.isseiaoki.simplecropview.b.d_2;
import com.jaltetix.comm_dealer.dialog.LoadingDialog;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.util.ImageFiles;
import com.jaltetix.img_selecter.widget.YameCropImageView;

import java.io.File;

public class ImageCropActivity extends AppCompatActivity {
    private TitleView titleView;
    private CropImageView cropImageView;
    private Uri outputUri;
    private File outputFile;
    private Uri sourceUri;
    private CropImageView.CropMode cropMode;
    protected LoadingDialog loadingDialog;
    private Handler handler = new Handler();

    /**
     * The caller's onActivityResult must check request code 69 and read "outputPath".
     */
    public static void start(Activity activity, String path, CropImageView.CropMode mode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("extraPath", path);
        intent.putExtra("key_crop_mode", mode);
        activity.startActivityForResult(intent, 69);
    }

    public void initView() {
        //titleView
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("裁剪");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        //裁剪图片控件
        cropImageView = (YameCropImageView) findViewById(R.id.cropImageView);
        cropImageView.setHandleSizeInDp(15);
        // A missing crop mode extra arrives as null and falls back to FREE.
        if (cropMode != null) {
            cropImageView.setCropMode(cropMode);
        } else {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        }
        cropImageView.B0(sourceUri, new c_2() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failure to load the source closes the screen without setting a result.
                ImageCropActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        String path = getIntent().getStringExtra("extraPath");
        cropMode = (CropImageView.CropMode) getIntent().getSerializableExtra("key_crop_mode");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            sourceUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
        } else {
            sourceUri = Uri.fromFile(new File(path));
        }
        initView();
        setupActions();
    }

    public void setupActions() {
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("使用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last path segment is kept, so the crop file takes the source file's
                // name inside the crop directory.
                File file = ImageFiles.createCropFile(ImageCropActivity.this, sourceUri.getPath());
                outputFile = file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputUri = FileProvider.getUriForFile(ImageCropActivity.this, getPackageName() + ".fileProvider", file);
                } else {
                    outputUri = Uri.fromFile(file);
                }
                performCrop();
            }
        });
    }

    private void performCrop() {
        // Does nothing if no output URI was built.
        if (outputUri != null) {
            showLoading();
            cropImageView.A0(outputUri, new b_2() {
                @Override
                public void b(Bitmap croppedBitmap) {
                }

                @Override
                public void onError() {
                    // Errors finish with no result set, so the caller sees a cancelled result.
                    ImageCropActivity.this.dismissLoading();
                    ImageCropActivity.this.finish();
                }
            }, new d_2() {
                @Override
                public void a(Uri imageUri) {
                    ImageCropActivity.this.dismissLoading();
                    // The caller receives the absolute file path, not the URI passed for writing.
                    ImageCropActivity.this.setResult(RESULT_OK, new Intent().putExtra("outputPath", outputFile.getAbsolutePath()));
                    ImageCropActivity.this.finish();
                }

                @Override
                public void onError() {
                    ImageCropActivity.this.dismissLoading();
                    ImageCropActivity.this.finish();
                }
            });
        }
    }

    //显示加载框
    protected void showLoading() {
        // The dialog is built lazily and reused. It is not shown while the activity is finishing,
        // so no window is attached to a closing activity.
        if (loadingDialog == null) loadingDialog = new LoadingDialog.Builder(this).build();
        if (!isFinishing()) loadingDialog.show();
    }

    protected void dismissLoading() {
        // Any exception from cancelling is caught and ignored, so dismissing never propagates a
        // failure to the callbacks that call it.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
        }
    }
}
