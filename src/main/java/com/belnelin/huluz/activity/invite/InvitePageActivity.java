/*
 * Shows a horizontally paged picker of share posters and shares the chosen one. After the pager's
 * first layout, its height sets the page height, and onRefresh fetches the poster list. The
 * response builds one reusable page view per poster, sizes the pager once from the first poster's
 * aspect ratio, and marks one poster selected. selectedIndex is shared by the page click handler,
 * the load callback and the share buttons, which hand the selected entry to ShareHelper. A result
 * returned through onActivityResult can start a further share.
 */
package com.belnelin.huluz.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.http.request.invite.RGetShareLinkHaibaoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.ShareHaibaoResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class InvitePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private ViewPager sharePager;
    /**
     * Prebuilt page views, one per poster at the same index as shareContents; the adapter reuses
     * these instead of inflating on demand.
     */
    private List<View> pageViews;
    private List<ShareContentEntity> shareContents;
    /**
     * Page height in dp: the measured pager height minus 45, possibly shrunk by the load callback
     * to keep the poster's aspect ratio.
     */
    private int pageHeight;
    private int pageWidth;
    private ShareHelper shareHelper;
    /**
     * Set after the first successful load, so the pager is sized only once and later reloads keep
     * that size.
     */
    private boolean layoutAdjusted;
    /**
     * Index of the highlighted poster, or -1 before any load; it is not reset on reload, so a
     * refresh keeps the user's choice.
     */
    private int selectedIndex = -1;

    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own view, so the key returned by instantiateItem is matched by
            // identity.
            if (view == object) {
                return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            // Counts the prebuilt views, so before the first load this is 0 and no page is
            // instantiated.
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (shareContents == null || shareContents.size() == 0) {
                return null;
            }
            ShareContentEntity shareContent = shareContents.get(position);
            // Reuses the cached view for this slot; destroyItem only detaches it, so the size,
            // image and listener are applied again each time the page returns.
            View v = pageViews.get(position);
            v.setSelected(shareContent.isSelected());
            SimpleDraweeView ivImg = v.findViewById(com.iBookStar.R.id.iv_img);
            ScreenUtil.setViewSize(appContext, ivImg, pageWidth, pageHeight);
            Uri uri = Uri.parse(shareContents.get(position).fileUrl);
            ImageLoader2.load(ivImg, uri);
            container.addView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old choice in both the entity and its view, so one poster stays
                    // selected; tapping page 2 while 0 is selected unselects 0 and marks 2.
                    if (selectedIndex > -1) {
                        shareContents.get(selectedIndex).setSelected(false);
                        pageViews.get(selectedIndex).setSelected(false);
                    }
                    v.setSelected(true);
                    shareContents.get(position).setSelected(true);
                    selectedIndex = position;
                    // With the default getItemPosition, existing pages are not rebuilt here; the
                    // highlight already changed through setSelected on the views.
                    notifyDataSetChanged();
                }
            });
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

    };

    private void loadShareHaibao() {
        // The loading indicator shown here is hidden again in onFinish.
        showLoading(context);
        HttpHelper.sendRequest(new RGetShareLinkHaibaoRequest(0), new JsonResponseHandler(appContext, ShareHaibaoResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.err0));
            }

            @Override
            public void onResponse(BaseResult container) {
                ShareHaibaoResult result = (ShareHaibaoResult) container;
                // Only a successful, non-empty list replaces the current posters; any other reply
                // keeps the previous pages and shows a toast.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    shareContents = result.data;
                    pageViews = new ArrayList<>();
                    LayoutInflater inflater = getLayoutInflater();
                    View v;
                    for (int i = 0; i < shareContents.size(); i++) {
                        // Each entry gets share type 1 before it can reach ShareHelper.
                        shareContents.get(i).shareType = 1;
                        // Inflated with no parent, because instantiateItem adds the view to the
                        // pager later.
                        v = inflater.inflate(R.layout.activity_invite_page, null);
                        pageViews.add(v);
                    }

                    if (!layoutAdjusted) {
                        final ShareContentEntity shareContent = shareContents.get(0);
                        // Width follows the first poster's ratio, multiplying before dividing to
                        // keep integer precision, and needs a nonzero height. Example: pageHeight
                        // 400 and a 600x400 poster give width 600; with a screen width of 720 the
                        // cap is 540, so width becomes 540 and height becomes 540*400/600 = 360.
                        pageWidth = pageHeight * shareContent.width / shareContent.height;
                        int maxWidth = 3 * ScreenUtil.getScreenWidth(appContext) / 4;
                        if (pageWidth > maxWidth) {
                            pageWidth = maxWidth;
                            // 超出最大宽度时按宽高比重新计算高度
                            pageHeight = pageWidth * shareContent.height / shareContent.width;
                        }
                        // Narrows the pager to one page plus a 15 left margin, leaving the rest of
                        // the screen as right margin where neighbouring pages can show.
                        int widthRight = ScreenUtil.getScreenWidth(context) - 15 - pageWidth;
                        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(sharePager.getLayoutParams());
                        rllp.setMargins(ScreenUtil.dp2px(appContext, 15), 0, ScreenUtil.dp2px(appContext, widthRight), 0);
                        sharePager.setLayoutParams(rllp);
                        layoutAdjusted = true;
                    }
                    // The first load selects the first poster; later loads keep the earlier index.
                    if (selectedIndex < 0) selectedIndex = 0;
                    shareContents.get(selectedIndex).setSelected(true);
                    // Tells the pager the page count changed so it builds the new pages.
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.err1));
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
                // Ends the refresh indicator along with the loading view.
                finishRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is off, so loads start only from the layout listener in onCreate.
        swipeRefreshLayout.setEnabled(false);

        titleView = findViewById(R.id.kf_top);
        titleView.showLine();
        titleView.setTitle("选择海报");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        pageViews = new ArrayList<>();
        sharePager = findViewById(R.id.vp_share);
        // A 15 dp gap between pages, matching the left margin set after the load.
        sharePager.setPageMargin(ScreenUtil.dp2px(appContext, 15));
        sharePager.setAdapter(pagerAdapter);
        // 将触摸事件转给 ViewPager，两侧露出的页面也能滑动
        findViewById(R.id.recycler_view_4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return sharePager.dispatchTouchEvent(event);
            }
        });
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_wxf).setOnClickListener(this);
        findViewById(R.id.tv_wb).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
    }

    /**
     * Success, error and data each hide the loading view shown by onStart; errors also show the
     * message as a toast.
     */
    private TaskCallback shareCallback = new TaskCallback() {
        @Override
        public void onStart() {
            showLoading(context);
        }

        @Override
        public void onComplete() {
            hideLoading();
        }

        @Override
        public void onError(String err) {
            ToastUtil2.showNonEmptyMessage(context, err);
            hideLoading();
        }

        @Override
        public void onData(String availableTime, String rewardAlert) {
            hideLoading();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_wx:
                // Ignored until posters have loaded, by which time selectedIndex has been set to
                // at least 0.
                if (shareContents != null && shareContents.size() > 0) {
                    shareHelper.setContent(shareContents.get(selectedIndex));
                    // Each button sends the same selected poster with a different target code.
                    shareHelper.shareWith(6, 0);
                }
                break;
            case R.id.tv_wxf:
                if (shareContents != null && shareContents.size() > 0) {
                    shareHelper.setContent(shareContents.get(selectedIndex));
                    shareHelper.shareWith(2, 0);
                }
                break;
            case R.id.tv_wb:
                if (shareContents != null && shareContents.size() > 0) {
                    shareHelper.setContent(shareContents.get(selectedIndex));
                    shareHelper.shareWith(1, 0);
                }
                break;
            case R.id.tv_qq:
                if (shareContents != null && shareContents.size() > 0) {
                    shareHelper.setContent(shareContents.get(selectedIndex));
                    shareHelper.shareWith(3, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // For this request code, a positive int extra is taken as a share target and passed to
            // shareWith; a missing extra reads as -1, and nothing is shared.
            if (requestCode == 16450) {
                int result = data.getIntExtra("com.belnelin.huluz.key_data", -1);
                if (result > 0) {
                    shareHelper.shareWith(result, 0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_page_2);
        initViews();
        // Created after initViews and before the first load, so the share buttons and
        // onActivityResult have a helper to use.
        shareHelper = new ShareHelper(InvitePageActivity.this, 2, shareCallback);
        sharePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the measuring and the load run once rather than on
                // every later layout.
                sharePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Converts the measured pixel height to dp and subtracts 45: 1200 px at density 3
                // gives 400 - 45 = 355.
                pageHeight = (int) (sharePager.getHeight() / ScreenUtil.getDensity(appContext)) - 45;
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the helper's bitmap before the activity is torn down.
        shareHelper.releaseBitmap();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resets the base class's request counter before each load.
        pendingRequests = 1;
        loadShareHaibao();
    }

}
