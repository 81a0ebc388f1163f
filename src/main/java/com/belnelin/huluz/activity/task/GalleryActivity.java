/*
 * Shows a full-screen, swipeable gallery of ImgEntity images passed in the intent, starting at the
 * page given by key_index, with a title counter such as 2/5 and a button that saves the current
 * image to the album. onCreate checks the list, then initViews wires the pager adapter and page
 * listener before updateTitle and setCurrentItem position it. currentIndex is set from the intent
 * and then by updateTitle on each page change, and it tells the save action which image to fetch.
 * A loading flag keeps a second save from starting while a fetch is still running.
 */
package com.belnelin.huluz.activity.task;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.callback.ImageCallback;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.ImageFetcher;
import com.belnelin.huluz.widget.LazyViewPager.LazyViewPagerAdapter;
import com.belnelin.huluz.widget.MultiTouchViewPager;
import com.belnelin.huluz.widget.photodraweeview.OnViewTapListener;
import com.belnelin.huluz.widget.photodraweeview.PhotoDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    private TitleView titleView;
    private MultiTouchViewPager viewPager;
    private List<ImgEntity> imageList = new ArrayList<>();
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        setContentView(R.layout.activity_gallery);
        imageList = (List<ImgEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // An absent or empty list closes the screen at once, before any views are bound.
        if (imageList == null || imageList.size() <= 0) {
            finish();
            return;
        }
        // Defaults to the first image when no index is supplied.
        currentIndex = getIntent().getIntExtra("com.belnelin.huluz.key_index", 0);
        initViews();
        // Runs after initViews because it writes to titleView.
        updateTitle(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.common_title);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("保存到相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a save is in flight are ignored; both fetch callbacks clear the flag
                // again.
                if (!loading)
                    saveImageToAlbum();
            }
        });
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
    }

    private void updateTitle(int index) {
        // Positions are zero-based, so index 2 of a 5-image list shows 3/5; a single image gets an
        // empty title instead of 1/1.
        String title = (index + 1) + "/" + imageList.size();
        if (imageList.size() == 1)
            title = "";
        titleView.setTitle(title);
        currentIndex = index;
    }

    // 正在保存图片至相册
    private boolean loading;

    private void saveImageToAlbum() {
        loading = true;
        // The image is chosen by currentIndex at tap time, and its imgsrc goes unchanged to
        // ImageFetcher, whether it is a remote URL or a local path.
        final String imgUrl = imageList.get(currentIndex).imgsrc;
        Logger.error("imgUrl", imgUrl);
        showLoading(context);
        ImageFetcher.getInstance().load(imgUrl, new ImageCallback<Bitmap>() {
            @Override
            public void onFailure(Uri uri, Throwable throwable) {
                Logger.error("err", "eee");
                Logger.error("err", uri.getPath());
                Logger.error("err", throwable.toString());
                hideLoading();
                ToastUtil2.showNonEmptyMessage(context, "读取数据失败");
                loading = false;
            }

            @Override
            public void onStart(Uri uri) {
            }

            @Override
            public void onSuccess(Uri imageUri, Bitmap bitmap) {
                Logger.error("savepath", imageUri.getPath());
                // The two trailing arguments are built from the current time with 'a' and 'b'
                // suffixes, giving fresh strings on each save.
                TaskDialogHelper.getInstance().saveBitmapToAlbum(activity, bitmap, imageUri.getPath(), System.currentTimeMillis() + "a", System.currentTimeMillis() + "b");
                ToastUtil2.showNonEmptyMessage(context, "图片已保存至相册");
                hideLoading();
                loading = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    public class DraweePagerAdapter extends LazyViewPagerAdapter {
        @Override
        public int getCount() {
            // The page count follows the list read in onCreate.
            return imageList.size();
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        private View createPageView(ViewGroup container, int position) {
            View imageLayout = LayoutInflater.from(context).inflate(R.layout.activity_gallery_2, null);
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) imageLayout.findViewById(R.id.iv_image);
            final ProgressBar loadingView = imageLayout.findViewById(R.id.pb_loading);
            photoDraweeView.getAttacher().setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap on the photo toggles the title bar, so the image can fill the whole
                    // screen.
                    titleView.setVisibility(titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            photoDraweeView.setOnLoadListener(new PhotoDraweeView.OnPhotoLoadListener() {
                @Override
                public void onLoaded() {
                    // Each page's spinner stays visible until its photo reports that it has
                    // loaded.
                    loadingView.setVisibility(View.GONE);
                }
            });
            String url = imageList.get(position).imgsrc;
            if (url.startsWith("http")) {
                photoDraweeView.setPhotoUri(Uri.parse(url), 0);
            } else {
                photoDraweeView.setPhotoUri(Uri.parse("file://" + url), 1000);
            }
            return imageLayout;
        }
    }
}
