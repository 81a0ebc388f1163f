/*
 * Shows two lists of levels taken from a detail entity passed in the launching intent, under an
 * "all" tab and a "passed" tab. The all list is filled from the intent data only after the
 * phone-state and storage permissions are granted, and denial closes the screen. The passed list
 * is fetched from the server each time its tab is opened or pulled to refresh, and each returned
 * id is matched against the intent's levels. A scroll listener fades the transparent title bar in
 * over the header and switches the status-bar font once the header has scrolled away.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game.GameListAdapter;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengWanRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengAllListResult;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NanfengChuanguanAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private View allTab;
    private View passedTab;
    private View allTabIndicator;
    private View passedTabIndicator;
    /**
     * Pixels of vertical scroll over which the title bar fades in; set from the base class's
     * status bar height in initViews.
     */
    private int scrollThreshold;
    /**
     * True once the title bar has been switched to its opaque, dark-font state, so that switch
     * runs once per crossing of the threshold instead of on every scroll event.
     */
    private boolean titleDark;
    private SimpleDraweeView backgroundImage;
    private ScrollNestScrollView scrollView;
    private CustomRecyclerView allRecyclerView;
    private CustomRecyclerView passedRecyclerView;
    private GameListAdapter allLevelAdapter;
    private GameListAdapter passedLevelAdapter;

    /**
     * On grant the all-levels adapter receives the intent's level list unchanged; with no intent
     * data it stays empty.
     */
    private void checkPermissions() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        list.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (detailEntity != null){
                    allLevelAdapter.replaceAll(detailEntity.level);
                }
            }

            @Override
            public void onDenied() {
                // Without both permissions the activity closes rather than showing an empty
                // screen.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews and the permission check, because both callbacks use it; it is
        // null when the extra is absent, which the later null checks handle.
        detailEntity = (NanfengDetailListEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_nanfeng_chuanguan_all);
        initViews();
        checkPermissions();
    }

    private NanfengDetailListEntity detailEntity;

    @Override
    protected void initViews() {
        super.initViews();
        allTab = findViewById(R.id.ll_top_game_nanfeng_tab_all);
        passedTab = findViewById(R.id.ll_top_game_nanfeng_tab_passed);
        allTabIndicator = findViewById(R.id.v_top_game_nanfeng_tab_all_indicator);
        passedTabIndicator = findViewById(R.id.v_top_game_nanfeng_tab_passed_indicator);


        // Pull-to-refresh is turned off on the all tab because that list comes only from the
        // intent and has nothing to reload.
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setBackgroundResource(R.drawable.bg_nanfeng_all_tab_selected);
                passedTab.setBackgroundResource(R.drawable.bg_nanfeng_passed_tab_unselected);
                allTabIndicator.setVisibility(View.VISIBLE);
                passedTabIndicator.setVisibility(View.INVISIBLE);
                allRecyclerView.setVisibility(View.VISIBLE);
                passedRecyclerView.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
            }
        });
        passedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the passed tab shows the spinner and starts a new request, even when
                // that tab is already selected.
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                onRefresh();
                allTab.setBackgroundResource(R.drawable.bg_nanfeng_all_tab_unselected);
                passedTab.setBackgroundResource(R.drawable.bg_nanfeng_passed_tab_selected);
                passedTabIndicator.setVisibility(View.VISIBLE);
                allTabIndicator.setVisibility(View.INVISIBLE);
                passedRecyclerView.setVisibility(View.VISIBLE);
                allRecyclerView.setVisibility(View.GONE);

            }
        });


        backgroundImage = (SimpleDraweeView) findViewById(R.id.iv_top_game_nanfeng_chuanguang_bg_detail);
        ImageLoader2.load(backgroundImage, Uri.parse("http://static.app.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        // Scroll distances below this value are in the fade range.
        scrollThreshold = statusBarHeight;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_main_green, R.color.color_main_orange);
        refreshLayout.setOnRefreshListener(this);
        scrollView = (ScrollNestScrollView) findViewById(R.id.scrollView);
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("全部闯关");
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Starts fully transparent (alpha 0) with the same flag value the fade branch uses,
        // matching the view before any scrolling.
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();


        allLevelAdapter = new GameListAdapter(context);
        allRecyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view_all_level);
        allRecyclerView.setAdapter(allLevelAdapter);

        passedLevelAdapter = new GameListAdapter(context);
        passedRecyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view_passed_level);
        passedRecyclerView.setAdapter(passedLevelAdapter);

        // Disabled at start because the all tab is the one shown first; only the passed tab turns
        // it on.
        refreshLayout.setEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int threshold = scrollThreshold;
                // scrollY is never negative, so a threshold of 0 skips this branch and the
                // division in it.
                if (scrollY < threshold) {
                    // fade the title bar in while scrolling through the header
                    int alphaValue = 255 * scrollY / threshold;
                    // Cleared here so that scrolling back below the threshold lets the dark state
                    // be applied again on the next crossing.
                    titleDark = false;
                    titleView.setDrakNanfengChuanguang(alphaValue, true);
                    // The status bar is rebuilt on every scroll event inside the fade range, with
                    // the Flyme font color set to white.
                    ImmersionBar.with(context).reset().flymeOSStatusBarFontColor(R.color.color_whiteFFF).fullScreen(true).init();
                } else {
                    // Only the first event past the threshold applies the opaque title and dark
                    // status-bar font; later events change nothing until titleDark is reset.
                    if (!titleDark) {
                        titleDark = true;
                        titleView.setDrakNanfengChuanguang(255, false);
                        ImmersionBar.with(context).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.color_text000).fullScreen(true).init();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets the page counter kept by the base class; the request below sets no parameters of
        // its own.
        pageNo = 1;
        HttpHelper.sendRequest(new RGetNanfengWanRequest(), new JsonResponseHandler(context, NanfengAllListResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengAllListResult listResult = (NanfengAllListResult) result;
                if (listResult != null) {
                    if (listResult.success) {
                        List<NanfengGaneCommenEntity> datas = listResult.data;
                        if (datas != null && datas.size() > 0) {
                            // keep only the levels of this detail that appear in the result
                            List<NanfengGaneCommenEntity> passedList = new ArrayList<>();
                            // The outer loop follows the server's order, so passed levels appear
                            // in that order. The inner loop stops at the first match, which adds
                            // one local entry per returned item. Entries are taken from the
                            // intent's list, not from the response.
                            for (int i = 0; i < listResult.data.size(); i++) {
                                // With no intent data the inner loop never runs, passedList stays
                                // empty, and the single placeholder item below is shown.
                                for (int k = 0; detailEntity != null && k < detailEntity.level.size(); k++) {
                                    if (detailEntity.level.get(k).id == listResult.data.get(i).id){
                                        passedList.add(detailEntity.level.get(k));
                                        break;
                                    }
                                }
                            }

                            if (passedList.size() > 0) {
                                passedLevelAdapter.replaceAll(passedList);
                            } else {
                                // A single item with viewType 25 replaces the list when none of
                                // the returned ids match a local level.
                                NanfengGaneCommenEntity entity = new NanfengGaneCommenEntity();
                                entity.viewType = 25;
                                passedLevelAdapter.replaceWithItem(entity);
                            }
                        } else {
                            // The same single item is used when the server returns a null or empty
                            // list.
                            NanfengGaneCommenEntity entity = new NanfengGaneCommenEntity();
                            entity.viewType = 25;
                            passedLevelAdapter.replaceWithItem(entity);
                        }
                    } else {
                        // On an unsuccessful response the server's message is shown and the passed
                        // list keeps its previous contents.
                        ToastUtil2.showNonEmptyMessage(NanfengChuanguanAllActivity.this.context, listResult.msg);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hands off to the base class's finishLoading once the handler reports the request
                // as finished.
                NanfengChuanguanAllActivity.this.finishLoading();
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

}
