package com.jaltetix.img_selecter.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.adapter.FolderAdapter;
import com.jaltetix.img_selecter.adapter.PictureAdapter;
import com.jaltetix.img_selecter.model.LocalMedia;
import com.jaltetix.img_selecter.model.LocalMediaFolder;
import com.jaltetix.img_selecter.util.GridSpacingDecoration;
import com.jaltetix.img_selecter.util.ImageFiles;
import com.jaltetix.img_selecter.util.LocalMediaLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images by folder and returns the chosen paths as the String list
 * "outputList". Extras: maxSelectNum, SelectMode (1 several with check boxes, 2 one), ShowCamera,
 * EnablePreview, EnableCrop (one image only), directCamara (open the camera at once) and resize
 * (hand back scaled-down copies).
 */
public class ImageSelectorActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 67;
    private static final int REQUEST_PERMISSION = 70;

    private int maxSelectNum;
    private int selectMode;
    private boolean enablePreview;
    private boolean enableCrop;
    private boolean directCamera;
    private boolean resize;
    private String cameraPath;

    private TitleView titleView;
    private RecyclerView folderList;
    private TextView folderButton;
    private TextView previewText;
    private PictureAdapter pictureAdapter;
    private FolderAdapter folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        Intent intent = getIntent();
        maxSelectNum = intent.getIntExtra("maxSelectNum", 9);
        selectMode = intent.getIntExtra("SelectMode", 1);
        boolean showCamera = intent.getBooleanExtra("ShowCamera", true);
        enablePreview = intent.getBooleanExtra("EnablePreview", true);
        enableCrop = intent.getBooleanExtra("EnableCrop", false);
        directCamera = intent.getBooleanExtra("directCamara", false);
        resize = intent.getBooleanExtra("resize", false);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }

        titleView = findViewById(R.id.v_title);
        titleView.setTitle(getString(R.string.all_image));
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        if (selectMode == 1) {
            titleView.setRight("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithMedia(pictureAdapter.getSelectedPictures());
                }
            });
            titleView.setRightEnable(false);
        }

        RecyclerView pictureList = findViewById(R.id.picture_recycler);
        pictureList.setLayoutManager(new GridLayoutManager(this, 4));
        pictureList.addItemDecoration(new GridSpacingDecoration(4, ScreenUtil.dp2px(this, 2), false));
        pictureAdapter = new PictureAdapter(this, maxSelectNum, selectMode, showCamera, enablePreview);
        pictureList.setAdapter(pictureAdapter);
        pictureAdapter.setOnPictureSelectListener(new PictureAdapter.OnPictureSelectListener() {
            @Override
            public void onCameraClick() {
                startCamera();
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                if (selectMode == 2) {
                    onImageChosen(media.getPath());
                } else {
                    ImagePreviewActivity.start(ImageSelectorActivity.this, pictureAdapter.getPictures(),
                            new ArrayList<>(pictureAdapter.getSelectedPictures()), maxSelectNum, position);
                }
            }

            @Override
            public void onSelectionChanged(List<LocalMedia> selectedImages) {
                updateSelection(selectedImages);
            }
        });

        folderList = findViewById(R.id.folder_list);
        folderList.setVisibility(View.GONE);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new FolderAdapter(this);
        folderList.setAdapter(folderAdapter);
        folderAdapter.setOnFolderClickListener(new FolderAdapter.OnFolderClickListener() {
            @Override
            public void onFolderSelected(String folderName, List<LocalMedia> pictureList) {
                folderList.setVisibility(View.GONE);
                folderButton.setText(folderName);
                titleView.setTitle(folderName);
                pictureAdapter.setPictures(pictureList);
            }
        });

        folderButton = findViewById(R.id.folder_button);
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        previewText = findViewById(R.id.preview_text);
        previewText.setVisibility(selectMode == 1 && enablePreview ? View.VISIBLE : View.GONE);
        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> selected = pictureAdapter.getSelectedPictures();
                if (selected.size() > 0) {
                    ImagePreviewActivity.start(ImageSelectorActivity.this, new ArrayList<>(selected),
                            new ArrayList<>(selected), maxSelectNum, 0);
                }
            }
        });
        updateSelection(pictureAdapter.getSelectedPictures());

        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
        if (directCamera && savedInstanceState == null) {
            startCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        new LocalMediaLoader(this, 1).loadMedia(new LocalMediaLoader.ResultCallback() {
            @Override
            public void onFoldersLoaded(List<LocalMediaFolder> folders) {
                folderAdapter.setFolders(folders);
                if (folders.size() > 0) {
                    folderButton.setText(folders.get(0).getName());
                    pictureAdapter.setPictures(folders.get(0).getImages());
                }
            }
        });
    }

    private void updateSelection(List<LocalMedia> selected) {
        boolean any = selected.size() > 0;
        if (selectMode == 1) {
            titleView.setRightEnable(any);
            titleView.setRightText(any ? getString(R.string.done_num, "" + selected.size(), "" + maxSelectNum) : "完成");
        }
        previewText.setEnabled(any);
        previewText.setText(any ? "预览(" + selected.size() + ")" : "预览");
    }

    private void startCamera() {
        File file = ImageFiles.createImageFile(this);
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, DCommManager.makeUri(this, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (directCamera) {
            finish();
        }
    }

    /**
     * One image picked in single mode or taken with the camera: cropped first when asked.
     */
    private void onImageChosen(String path) {
        if (enableCrop) {
            ImageCropActivity.start(this, path, CropImageView.CropMode.FREE);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            finishWithPaths(paths);
        }
    }

    private void finishWithMedia(List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        finishWithPaths(paths);
    }

    private void finishWithPaths(ArrayList<String> paths) {
        if (resize) {
            for (int i = 0; i < paths.size(); i++) {
                paths.set(i, scaleDown(paths.get(i)));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("outputList", paths));
        finish();
    }

    /**
     * A JPEG copy at most 1280 px on its longer side in the scale folder; the original path when
     * the image can't be read or written.
     */
    private String scaleDown(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File target = ImageFiles.createStorageFile(this, path);
        try {
            FileOutputStream out = new FileOutputStream(target);
            boolean written;
            try {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return written ? target.getAbsolutePath() : path;
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && directCamera) {
                finish();
            }
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            onImageChosen(cameraPath);
        } else if (requestCode == 68 && data != null) {
            List<LocalMedia> selected = (List<LocalMedia>) data.getSerializableExtra("outputList");
            if (data.getBooleanExtra("isDone", false)) {
                finishWithMedia(selected);
            } else {
                pictureAdapter.setSelectedPictures(selected);
            }
        } else if (requestCode == 69 && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(data.getStringExtra("outputPath"));
            finishWithPaths(paths);
        }
    }

}
