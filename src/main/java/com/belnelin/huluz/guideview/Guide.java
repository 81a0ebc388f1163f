/*
 * Builds and shows step-by-step overlay guides with the NewbieGuide library, one public method per
 * screen, reached through a lazily created singleton. Each method labels its guide, asks it to
 * display on every call, adds one or more pages in display order and calls show(). When the
 * library removes the guide, the caller's CallBackGuide, if given, receives guideDismiss(). Page
 * callbacks run as each page's layout is inflated: they size images to the screen width at a fixed
 * proportion of a 375-wide design and pad a container so its content lines up with a target view,
 * whose window position getPos supplies. Those positions only mean something once the target views
 * have been laid out.
 */
package com.belnelin.huluz.guideview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.CallBackGuide;
import com.belnelin.huluz.comm.BundleKey;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.widget.MyProgressView;

/**
 * 新手引导
 */
public class Guide implements BundleKey {
    /**
     * Shared instance; volatile so the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile Guide mSingleton = null;
    /**
     * Private so callers outside the class must go through getInstance.
     */
    private Guide(){}

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static Guide getInstance() {
        if (mSingleton == null) {
            synchronized (Guide.class) {
                if (mSingleton == null) {
                    mSingleton = new Guide();
                }
            }
        }
        return mSingleton;
    }

    /**
     * 主页面
     * */
    public void showTabMainGuide(Activity mActivity, final RecyclerView rvDesk, final RecyclerView rvDesk1, final CallBackGuide callBackGuide){
        // Main-tab guide with four pages: the first two are placed against rvDesk, the last two
        // against rvDesk1. The label identifies this guide to the library, and alwaysShow(true)
        // lets it display on every call rather than being skipped once the label has been shown.
        NewbieGuide.with(mActivity)
                .setLabel("page_tab_main")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Runs when the library removes the guide, telling the caller the overlay
                        // is gone; a null callback is skipped.
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_shake)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout layout = view.findViewById(R.id.layout);
                                ImageView img = view.findViewById(R.id.img);
                                // Sizes the image to the full screen width in dp with height
                                // width*187/375; a 360dp screen gives 360*187/375 = 179.52,
                                // truncated to 179dp by integer division.
                                SystemUtil.setViewSizeDp(mActivity,img,SystemUtil.getScreenWidthDp(mActivity),(SystemUtil.getScreenWidthDp(mActivity) * 187) / 375);

                                // pos holds rvDesk's left and top in window pixels; only pos[1],
                                // the top edge, is used.
                                int[] pos = getPos(rvDesk);
                                // Both terms are pixels: the window y minus 100dp converted by
                                // dp2px, so the content starts 100dp above rvDesk's top edge.
                                layout.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,100), 0, 0);

                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide1)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout layout = view.findViewById(R.id.layout);
                                ImageView img = view.findViewById(R.id.img);
                                // Same full-width sizing with a 205/375 ratio; a 360dp screen
                                // gives 196.8, truncated to 196dp.
                                SystemUtil.setViewSizeDp(mActivity,img,SystemUtil.getScreenWidthDp(mActivity),(SystemUtil.getScreenWidthDp(mActivity) * 205) / 375);

                                int[] pos = getPos(rvDesk);
                                // Content starts only 4dp above rvDesk's top edge.
                                layout.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,4), 0, 0);

                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide3)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                ImageView img = view.findViewById(R.id.img);
                                ImageView img1 = view.findViewById(R.id.img1);
                                LinearLayout layout = view.findViewById(R.id.layout);
                                LinearLayout layout1 = view.findViewById(R.id.layout1);

                                // First image: full width, height width*161/375 dp, so 154dp on a
                                // 360dp screen.
                                SystemUtil.setViewSizeDp(mActivity,img,SystemUtil.getScreenWidthDp(mActivity),(SystemUtil.getScreenWidthDp(mActivity) * 161) / 375);

                                // img1Height stays in dp because setViewSizeDp takes dp; a 360dp
                                // screen gives 360*129/375 = 123.84, stored as 123.
                                int img1Height = (SystemUtil.getScreenWidthDp(mActivity) * 129) / 375;
                                SystemUtil.setViewSizeDp(mActivity,img1,SystemUtil.getScreenWidthDp(mActivity),img1Height);

                                // This page and the next align to the second list, rvDesk1, not
                                // rvDesk.
                                int[] pos = getPos(rvDesk1);

                                // layout begins exactly at rvDesk1's top edge.
                                layout.setPadding(0, pos[1], 0, 0);
                                // dp2px turns img1Height back into pixels so it can be subtracted
                                // from the pixel y; layout1 then starts one img1 height above
                                // rvDesk1, so img1 fits in the space just above the list. With y =
                                // 800px and 123dp at a density of 3 (about 369px), the padding is
                                // about 431px.
                                layout1.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,img1Height), 0, 0);

                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide4)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // Same sizing and alignment as the previous page; only the
                                // inflated layout differs.
                                ImageView img = view.findViewById(R.id.img);
                                ImageView img1 = view.findViewById(R.id.img1);
                                LinearLayout layout = view.findViewById(R.id.layout);
                                LinearLayout layout1 = view.findViewById(R.id.layout1);

                                SystemUtil.setViewSizeDp(mActivity,img,SystemUtil.getScreenWidthDp(mActivity),(SystemUtil.getScreenWidthDp(mActivity) * 161) / 375);

                                int img1Height = (SystemUtil.getScreenWidthDp(mActivity) * 129) / 375;
                                SystemUtil.setViewSizeDp(mActivity,img1,SystemUtil.getScreenWidthDp(mActivity),img1Height);

                                int[] pos = getPos(rvDesk1);

                                layout.setPadding(0, pos[1], 0, 0);
                                layout1.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,img1Height), 0, 0);

                            }
                        }))
                .show();
    }


    /**
     * 通用签到页面
     * */
    public void showCommenSignGuide(Activity mActivity, final RecyclerView mRvSign, final CallBackGuide callBackGuide){
        // Sign-page guide with two pages that use the same sizing and the same offset from
        // mRvSign, so both line up over the same spot; only their layouts differ.
        NewbieGuide.with(mActivity)
                .setLabel("commen_sign_guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_commen_sign)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout layout = view.findViewById(R.id.layout);
                                RelativeLayout reLayout = view.findViewById(R.id.reLayout);

                                // Works in pixels, unlike the main-tab guide: reLayout gets the
                                // full screen width and height width*129/375, so 1080px gives
                                // 139320/375 = 371.52, truncated to 371px.
                                int imgWidth = SystemUtil.getScreenWidthPx(mActivity);
                                int height = (imgWidth * 129) / 375;

                                SystemUtil.setViewSizePx(mActivity,reLayout,imgWidth, height);

                                int[] pos = getPos(mRvSign);
                                // Content starts 18dp above mRvSign's top edge, converted to
                                // pixels before being subtracted from the window y.
                                layout.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,18), 0, 0);

                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_commen_sign_two)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // Repeats the first page's sizing and padding so the second page
                                // appears in exactly the same place.
                                LinearLayout layout = view.findViewById(R.id.layout);
                                RelativeLayout reLayout = view.findViewById(R.id.reLayout);

                                int imgWidth = SystemUtil.getScreenWidthPx(mActivity);
                                int height = (imgWidth * 129) / 375;

                                SystemUtil.setViewSizePx(mActivity,reLayout,imgWidth, height);

                                int[] pos = getPos(mRvSign);
                                layout.setPadding(0, pos[1] - SystemUtil.dp2px(mActivity,18), 0, 0);

                            }
                        }))
                .show();
    }

    /**
     * 签到赚现金
     * */
    public void showSignWebGuide(Activity activity, int fromType, CallBackGuide callBackGuide){
        // Web sign guide with three pages and no target-view alignment, so it works before any
        // list is laid out; only the third page reads fromType.
        NewbieGuide.with(activity)
                .setLabel("signWeb_guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_webview_one)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            // The first two pages display their layouts as inflated; these
                            // callbacks change nothing.
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_webview_two)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_webview_three)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                                ImageView img1 = view.findViewById(R.id.img1);
                                ImageView img2 = view.findViewById(R.id.img2);

                                // Exactly one of the two images ends up visible: fromType 1 or 2
                                // shows img2, and any other value, 0 or negative included, shows
                                // img1.
                                if(fromType == 1 || fromType == 2){
                                    img1.setVisibility(View.GONE);
                                    img2.setVisibility(View.VISIBLE);
                                }else{
                                    img2.setVisibility(View.GONE);
                                    img1.setVisibility(View.VISIBLE);
                                }

                            }
                        })
                )
                .show();
    }

    /**
     * 属性答题引导（一般）
     * */
    public void showDetailAnswerOneGuide(Activity mActivity, final MyProgressView progressView, boolean isInstallApk, final CallBackGuide callBackGuide){
        // Single-page guide whose button text copies progressView's current prefix text when
        // isInstallApk is true.
        NewbieGuide.with(mActivity)
                .setLabel("detail_answer_one_guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide5)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                                final ImageView img = view.findViewById(R.id.img);
                                // Full-width image with height width*176/375 dp; a 360dp screen
                                // gives 168.96, truncated to 168dp.
                                SystemUtil.setViewSizeDp(mActivity,img,SystemUtil.getScreenWidthDp(mActivity),(SystemUtil.getScreenWidthDp(mActivity) * 176) / 375);

                                final TextView tvUpload = view.findViewById(R.id.tv_upload);
                                // progressView is read only when isInstallApk is true; when it is
                                // false, or getPreStr() is empty per StringUtil, the fixed default
                                // label is shown instead.
                                if(isInstallApk){
                                    if(StringUtil.isNotEmpty(progressView.getPreStr())){
                                        tvUpload.setText(progressView.getPreStr());
                                    }else{
                                        tvUpload.setText("开始答题");
                                    }
                                }else{
                                    tvUpload.setText("开始答题");
                                }

                            }
                        })
                )
                .show();
    }

    /**
     * 答题步骤说明引导
     * */
    public void showDetailAnswerStepGuide(Activity mActivity, final RecyclerView mRv, final TaskEntity entity, final TaskAnswerEntity taskAnswerEntity, final CallBackGuide callBackGuide){
        // Two-page answer-step guide: the first page fills tag, date, reward and status text from
        // the first ad step plus the question title and aligns to mRv; the second only sizes an
        // image.
        NewbieGuide.with(mActivity)
                .setLabel("deatail_answer_step")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide8)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout layout = view.findViewById(R.id.layout);

                                ImageView img = view.findViewById(R.id.img);

                                TextView tvDate = view.findViewById(R.id.tv_date);
                                TextView tvPrize = view.findViewById(R.id.tv_prize);
                                TextView tvTag = view.findViewById(R.id.tv_tag);
                                TextView tvFinishStatus = view.findViewById(R.id.tv_finish_status);

                                // Every step field is skipped when entity or its adSteps list is
                                // null or the list is empty, leaving the layout's own text; only
                                // the step at index 0 is used.
                                if(entity != null && entity.adSteps != null && entity.adSteps.size() > 0){
                                    // stepType picks the tag text: 0, 1 and 2 map to the three
                                    // medal labels, while 3 and any other value leave the tag text
                                    // as it was.
                                    switch (entity.adSteps.get(0).stepType) {
                                        case 0:
                                            tvTag.setText("金牌");
                                            break;
                                        case 1:
                                            tvTag.setText("银牌");
                                            break;
                                        case 2:
                                            tvTag.setText("铜牌");
                                            break;
                                        case 3:
                                            break;
                                        default:
                                            break;
                                    }

                                    tvDate.setText(entity.adSteps.get(0).stepTime);

                                    // Concatenating with empty strings yields a String, so the
                                    // text overload of setText is used whatever the reward's
                                    // numeric type.
                                    tvPrize.setText("" + entity.adSteps.get(0).reward + "");

                                    // status sets both the suffix and the tag style: 0 (expired)
                                    // and 2 (pending) get the gray shape and color, 1 (done) and 3
                                    // (today's task) the black ones; any other value changes
                                    // neither.
                                    switch (entity.adSteps.get(0).status) {
                                        case 0:
                                            tvFinishStatus.setText(" (已失效)");
                                            tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                                            tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                                            break;
                                        case 1:
                                            tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));
                                            tvFinishStatus.setText(" (已完成)");
                                            break;
                                        case 2:
                                            tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                                            tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                                            tvFinishStatus.setText(" (待完成)");
                                            break;
                                        case 3:
                                            tvTag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tvTag.setTextColor(mActivity.getResources().getColor(R.color.black));
                                            tvFinishStatus.setText(" (今日任务)");
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                TextView tvDes = view.findViewById(R.id.tv_des);

                                // The question title appears only when taskAnswerEntity is given;
                                // otherwise tvDes keeps its layout text.
                                if(taskAnswerEntity != null) tvDes.setText(taskAnswerEntity.qTitle);

                                // Pixel sizing to full width with height width*129/375, the same
                                // proportion used by the other 129/375 images.
                                int img2Height = (SystemUtil.getScreenWidthPx(mActivity) * 129) / 375;
                                SystemUtil.setViewSizePx(mActivity,img,SystemUtil.getScreenWidthPx(mActivity),img2Height);

                                int[] pos = getPos(mRv);
                                // Content starts at mRv's top edge with no offset.
                                layout.setPadding(0, pos[1], 0, 0);

                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide7)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // The second page only resizes its image and is not aligned to any
                                // view.
                                ImageView img = view.findViewById(R.id.img);

                                int img2Height = (SystemUtil.getScreenWidthPx(mActivity) * 129) / 375;
                                SystemUtil.setViewSizePx(mActivity,img,SystemUtil.getScreenWidthPx(mActivity),img2Height);

                            }
                        }))
                .show();
    }

    /**
     * 忘记答案
     * */
    public void showGuideForget(Activity mActivity, final CallBackGuide callBackGuide){
        // Single-page guide with no target view; it only adjusts for the status bar and sizes its
        // image.
        NewbieGuide.with(mActivity)
                .setLabel("guide_forget")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide_answer)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout topLayout = view.findViewById(R.id.layout_top);
                                // Top padding equal to the status bar height keeps layout_top's
                                // content from sitting under the status bar.
                                topLayout.setPadding(0, SystemUtil.getStatusBarHeight(mActivity),0,0);

                                LinearLayout layout = view.findViewById(R.id.layout);
                                // Forced visible whatever visibility the layout file gives it.
                                layout.setVisibility(View.VISIBLE);

                                ImageView img = view.findViewById(R.id.img);
                                // Same 129/375 pixel sizing as the answer-step images.
                                int img2Height = (SystemUtil.getScreenWidthPx(mActivity) * 129) / 375;
                                SystemUtil.setViewSizePx(mActivity,img,SystemUtil.getScreenWidthPx(mActivity),img2Height);

                            }
                        }))
                .show();
    }


    /**
     * 首页cpl攻略
     * */
    public void showTaskCplGonglue(final Activity mActivity, final CallBackGuide callBackGuide, final View viewParent){
        // The builder is held in a local before the page is added and shown; the result is still a
        // single-page guide with the same dismiss callback.
        final Builder newbieGuide = NewbieGuide.with(mActivity)
                .setLabel("guide_task_cpl_gonglue")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if(callBackGuide != null) callBackGuide.guideDismiss();
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(true);

        newbieGuide.addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide_cpl_gonglue)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // Here the padded container is layout_top, and re_gonglue is the
                                // tap target.
                                LinearLayout layout = view.findViewById(R.id.layout_top);
                                ImageView img = view.findViewById(R.id.img);
                                RelativeLayout reGonglue = view.findViewById(R.id.re_gonglue);

                                int imgWidth = SystemUtil.getScreenWidthPx(mActivity);
                                int height = (imgWidth * 129) / 375;

                                // Full-width image with height width*129/375 in pixels, e.g. 371px
                                // on a 1080px screen.
                                SystemUtil.setViewSizePx(mActivity,img,imgWidth, height);

                                int[] pos = getPos(viewParent);
                                // Content starts one image height above viewParent's top edge;
                                // with y = 1500px and height 371 the padding is 1129px.
                                layout.setPadding(0, pos[1] - height, 0, 0);

                                // Tapping re_gonglue is the page's way out: it reports the click,
                                // then ends the guide.
                                reGonglue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Code 1 tells the caller which action was tapped; it is
                                        // sent before removal so the click arrives ahead of
                                        // guideDismiss.
                                        if(callBackGuide != null) callBackGuide.guideClick(1);

                                        // Removing through the controller ends the guide, so the
                                        // onRemoved listener above then calls guideDismiss.
                                        controller.remove();
                                    }
                                });

                            }
                        }))
                .show();

    }


    /**
     * Returns a new two-element array holding v's left and top in window pixels; every caller here
     * reads index 1, the top edge. A null v throws NullPointerException.
     */
    public static int[] getPos(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return loc;
    }
}
