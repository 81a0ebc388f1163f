/*
 * Hosts a timed mini-game screen for the NanfengDetailListEntity passed in the intent, and
 * finishes at once when that extra is missing. onCreate registers the activity through several a_2
 * calls, builds the views and asks for permissions; on grant it fetches the daily quota into
 * adVideoEntity and fills the adapter with detailEntity.time. Picking a game reaches onGameLoaded,
 * which keeps the entry in commentEntity. When a play duration arrives in j, it is checked against
 * adVideoEntity.playTime, and a long enough run is posted by uploadPlayTime, which shows the
 * reward dialog. Both adVideoEntity and commentEntity must be set before any upload happens.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.f_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.activity.dialog.MessageDialog;
import com.belnelin.huluz.adapter.game.GameRandomBgAdapter;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.request.xiaoyouxi.NanfengTimeDataRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.NanfengTimePostRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The a_2 registration calls in onCreate pass this activity, so it receives the SDK callbacks as
 * well as the adapter's NanfengGameListener events.
 */
public class NanfengTimeActivity extends BaseActivity implements b_2, f_2, c_2, com.cmcm.cmgame.e_2, NanfengGameListener {
    private SimpleDraweeView imageView;
    private CustomRecyclerView recyclerView;
    private GameRandomBgAdapter adapter;
    /**
     * Holds the reward dialog only while it is on screen; the dismiss listener sets it back to
     * null.
     */
    private MessageDialog currentDialog;
    /**
     * Scroll offset, in pixels, at which the title bar stops fading and turns solid; initViews
     * sets it from statusBarHeight.
     */
    private int fadeHeight;
    /**
     * Guards the solid title style so it is applied once per crossing of fadeHeight, not on every
     * scroll event past it.
     */
    private boolean titleSolid;
    private NanfengDetailListEntity detailEntity;
    private ScrollNestScrollView scrollView;
    public TextView descView;
    /**
     * Game entry recorded by onGameLoaded; its id is sent with the play time in uploadPlayTime,
     * and j does nothing while it is null.
     */
    private NanfengGaneCommenEntity commentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailEntity = (NanfengDetailListEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Without the intent extra there is nothing to show, so the activity closes before
        // inflating any layout.
        if (detailEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_nanfeng_time);
        com.cmcm.cmgame.a_2.o(this);
        com.cmcm.cmgame.a_2.k();
        com.cmcm.cmgame.a_2.p(this);
        com.cmcm.cmgame.a_2.r(this);
        com.cmcm.cmgame.a_2.q(this);
        // Views must exist before requestPermissions, because its grant callback writes into
        // adapter and descView.
        initViews();
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.cmcm.cmgame.a_2.n();
        com.cmcm.cmgame.a_2.m();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen has been left, so the next onResume fetches the quota again and
        // picks up counts changed by a finished game.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            loadTaskData();
        }
    }

    private void requestPermissions() {
        final List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        list.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        // The grant callback is the only place the first quota load and the list fill happen; on
        // denial the screen closes and stays empty.
        super.checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                loadTaskData();
                adapter.replaceAll(detailEntity.time);
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    private void uploadPlayTime(int time) {
        // The loading indicator is hidden in onFinish, which runs for both success and error.
        showLoading(activity);
        HttpHelper.sendRequest(new NanfengTimePostRequest(time, commentEntity.id), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult videoResult = (AdVideoResult) result;
                if (videoResult != null) {
                    if (videoResult.success) {
                        AdVideoEntity videoEntity = videoResult.data;
                        if (videoEntity != null) {
                            // The dialog is shown only while count has not passed times, for
                            // example count 3 and times 5 gives the tip "3/5"; past the limit the
                            // method returns with no dialog and no toast.
                            if (videoEntity.count <= videoEntity.times) {
                                Logger.error("请求接口==== 成功", "秒");
                                String tips = "太棒了！今日次数" + videoResult.data.count + "/" + videoResult.data.times + "次";
                                NanfengTimeActivity.this.currentDialog = new MessageDialog(NanfengTimeActivity.this.activity, Gravity.CENTER, null, videoResult.data.reward, tips);
                                NanfengTimeActivity.this.currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        NanfengTimeActivity.this.currentDialog = null;
                                    }
                                });
                                // Skips showing when the activity is finishing, so the dialog is
                                // not attached to a closing window.
                                if (!NanfengTimeActivity.this.activity.isFinishing() && !NanfengTimeActivity.this.currentDialog.isShowing())
                                    NanfengTimeActivity.this.currentDialog.show();

                            }
                            return;
                        }
                    }
                    // Reached when the request failed or returned no data; the server message is
                    // shown as a toast.
                    ToastUtil2.showNonEmptyMessage(NanfengTimeActivity.this.activity, videoResult.msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                NanfengTimeActivity.this.hideLoading();
            }
        });
    }

    private void loadTaskData() {
        HttpHelper.sendRequest(new NanfengTimeDataRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                AdVideoResult videoResult = (AdVideoResult) result;
                if (videoResult != null) {
                    if (videoResult.success) {
                        AdVideoEntity videoEntity = videoResult.data;
                        if (videoEntity != null) {
                            // Kept for j and h, which compare the play duration and daily counts
                            // against it.
                            NanfengTimeActivity.this.adVideoEntity = videoEntity;

                            // A times value of 0 falls back to text with a fixed count of 5;
                            // otherwise the server's count is shown, for example 3 gives "每日3次".
                            if (NanfengTimeActivity.this.adVideoEntity.times == 0) {
                                descView.setText("试玩2分钟+即可获得现金奖励 每日5次");
                            } else {
                                descView.setText("试玩2分钟+即可获得现金奖励 每日" + NanfengTimeActivity.this.adVideoEntity.times + "次");
                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(NanfengTimeActivity.this.activity, videoResult.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                NanfengTimeActivity.this.hideLoading();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        descView = findViewById(R.id.tag_text_2);
        imageView = findViewById(R.id.thumb_image);
        ImageLoader2.load(imageView, Uri.parse("http://static.cdn.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        // The title finishes fading after a scroll equal to the status bar height.
        fadeHeight = statusBarHeight;
        swipeRefreshLayout = findViewById(R.id.refresh_layout_2);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        scrollView = findViewById(R.id.scroll_view_4);
        titleView = findViewById(R.id.title_view_2);
        titleView.setTitle("全部计时");
        titleView = findViewById(R.id.title_view_2);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                NanfengTimeActivity.this.onBackPressed();
            }
        });

        // Starts the title fully transparent (alpha 0) over the header image; the scroll listener
        // raises the alpha as the page moves.
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();
        adapter = new GameRandomBgAdapter(activity);
        adapter.setListener(this);
        recyclerView = findViewById(R.id.recycler_view_4);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh stays off on this screen; data reloads only on permission grant and on
        // resume after a pause.
        swipeRefreshLayout.setEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below fadeHeight the title alpha follows the scroll in integer steps. For
                // example, with fadeEnd = 300 and scrollY = 150, 255 * 150 / 300 gives 127.
                int fadeEnd = NanfengTimeActivity.this.fadeHeight;
                // Fade the title bar in while the header scrolls away, then switch it to the solid style
                if (scrollY < fadeEnd) {
                    // The product and quotient are worked out in int before widening to float, so
                    // the alpha only ever takes whole values from 0 up to 254.
                    float rawAlpha = 255 * scrollY / fadeEnd;
                    int alpha = (int) rawAlpha;

                    int flymeOSStatusBarFontColor = R.color.white;
                    // Cleared on every scroll event inside the fade zone, so scrolling back up
                    // lets the solid style be applied again on the next crossing.
                    NanfengTimeActivity.this.titleSolid = false;

                    NanfengTimeActivity.this.titleView.setDrakNanfengChuanguang(alpha, true);

                    ImmersionBar.with(NanfengTimeActivity.this.activity).reset().flymeOSStatusBarFontColor(flymeOSStatusBarFontColor).fullScreen(true).init();
                } else if (!NanfengTimeActivity.this.titleSolid) {
                    NanfengTimeActivity.this.titleSolid = true;
                    NanfengTimeActivity.this.titleView.setDrakNanfengChuanguang(255, false);
                    ImmersionBar.with(NanfengTimeActivity.this.activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();

                }
            }
        });
    }


    @Override
    public void g(String errorMsg) {

    }

    @Override
    public void j(String gameId, int duration) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", duration + "秒");
        // A duration can arrive before the quota load or a game selection has finished; in that
        // case it is only logged.
        if (commentEntity == null || adVideoEntity == null) {
            Logger.error("打印玩游戏时间数据是空", duration + "秒");
            return;
        }
        Logger.error("打印玩游戏时间====", duration + "秒");
        // A duration at or above playTime is uploaded; a shorter one only triggers the hint while
        // quota remains. For example, playTime 120, duration 90, count 2 and times 5 shows the
        // toast.
        if (duration >= adVideoEntity.playTime) {
            Logger.error("请求接口====", duration + "秒");
            uploadPlayTime(duration);
        } else if (adVideoEntity.count < adVideoEntity.times) {
            ToastUtil2.showNonEmptyMessage(activity, "未完成，实际有效时长" + duration + "秒，挂机不参与计时哦～");
        }
    }

    @Override
    public void h(String errorMsg, String gameName) {
        // The early-exit hint is shown only when the quota is known and not yet used up.
        if (adVideoEntity != null && adVideoEntity.count < adVideoEntity.times) {
            ToastUtil2.showNonEmptyMessage(activity, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
        }
    }

    @Override
    public void f(String errorMsg) {

    }

    @Override
    public void onGameLoaded(NanfengGaneCommenEntity commonEntity) {
        // commentEntity is replaced, and the game's URL passed on, only when the check on the URL
        // returns true; otherwise the earlier selection stays.
        if (com.cmcm.cmgame.a_2.i(commonEntity.url)) {
            this.commentEntity = commonEntity;
            com.cmcm.cmgame.a_2.t(commonEntity.url);
        }
    }
}
