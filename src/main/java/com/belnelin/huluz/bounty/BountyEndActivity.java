/*
 * Shows a bounty result screen with the reward and account balance at the top and up to three
 * recommended tasks below, each opening its own jump data when tapped. onCreate binds a detail
 * entity passed in the intent and fetches recommendations. With no entity it calls onRefresh,
 * which fetches both the detail and the recommendations, and pull-to-refresh repeats that.
 * Successful recommendation pages are kept in recommendList, which the three click handlers read
 * by index, so taps before the first non-empty page do nothing. Scrolling fades the title bar in
 * over the first headerHeight pixels and then switches the status bar to dark font.
 */
package com.belnelin.huluz.bounty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.binding.HomePageBinding;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.bounty.RGetRecommentRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.sign15.result.TaskTuiListResult;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class BountyEndActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private HomePageBinding binding;

    /**
     * Entity from the intent extra; when it is null the screen gets its data from the network
     * instead.
     */
    private BountyDetailEntity bountyEntity;
    /**
     * Latest non-empty recommendation page; each successful load replaces it rather than
     * appending.
     */
    private List<TaskTuiListEntity> recommendList;
    /**
     * Scroll distance over which the title alpha ramps from 0 to 255; initViews copies it from
     * statusBarHeight.
     */
    private int headerHeight;
    /**
     * Set once the title is opaque, so the dark-font status bar is not re-initialised on every
     * scroll event past the header.
     */
    private boolean titleShown;
    /**
     * Advanced after each non-empty page, so every refresh requests the next page; an empty page
     * does not reset it.
     */
    private int recommendPage = 0;

    /**
     * Fetches the bounty detail through TaskDialogHelper and binds it only when the callback
     * delivers a non-null entity.
     */
    private void loadBountyDetail() {
        TaskDialogHelper.getInstance().loadBountyDetail(context, 2, new BountyDetailListener() {
            @Override
            public void onBountyDetailLoaded(BountyDetailEntity entity, String msg) {
                if (null != entity) {
                    bindBountyDetail(entity);
                }
                // Runs even when the entity is null, so the loading indicator is cleared on a
                // failed detail load too.
                hideLoading();
            }
        });
    }

    private void loadRecommend() {
        HttpHelper.sendRequest(new RGetRecommentRequest(recommendPage), new JsonResponseHandler(context,
                TaskTuiListResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether or not the request succeeded; the detail load also hides loading,
                // and whichever finishes first clears it.
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskTuiListResult tuiListResult = (TaskTuiListResult) result;
                if (null != tuiListResult) {
                    if (tuiListResult.success) {
                        List<TaskTuiListEntity> data = tuiListResult.data;
                        if (null != data && data.size() > 0) {
                            // The page counter moves only when data came back, so an empty page is
                            // requested again next time.
                            recommendPage++;
                            showViews(binding.bottomLayout);
                            recommendList = tuiListResult.data;
                            // Lists longer than three show only the first three. For example, a
                            // size of 2 shows the header and content slots and hides the footer
                            // slot.
                            if (recommendList.size() >= 3) {
                                showViews(binding.headerLayout, binding.contentLayout, binding.footerLayout);
                                bindTaskItem(binding.labelText, binding.bannerImage, binding.noteText, binding
                                        .badgeText, binding.subtitleText, binding.timeText, recommendList.get(0));
                                bindTaskItem(binding.valueText, binding.coverImage, binding.extraText,
                                        binding.ratingText, binding.priceText, binding.nameText, recommendList.get
                                                (1));
                                bindTaskItem(binding.moreText, binding.posterImage, binding.footerText, binding
                                        .descText, binding.countText, binding.statusText, recommendList.get(2));

                            } else if (recommendList.size() == 2) {
                                showViews(binding.headerLayout, binding.contentLayout);
                                hideViews(binding.footerLayout);
                                bindTaskItem(binding.labelText, binding.bannerImage, binding.noteText, binding
                                        .badgeText, binding.subtitleText, binding.timeText, recommendList.get(0));
                                bindTaskItem(binding.valueText, binding.coverImage, binding.extraText,
                                        binding.ratingText, binding.priceText, binding.nameText, recommendList.get
                                                (1));

                            } else if (recommendList.size() == 1) {
                                showViews(binding.headerLayout);
                                hideViews(binding.contentLayout, binding.footerLayout);
                                bindTaskItem(binding.labelText, binding.bannerImage, binding.noteText, binding
                                        .badgeText, binding.subtitleText, binding.timeText, recommendList.get(0));

                            }
                        } else {
                            // An empty page hides the whole recommendation section but leaves
                            // recommendList as it was.
                            hideViews(binding.bottomLayout);
                        }
                    } else {
                        // A response flagged as unsuccessful shows the server message and leaves
                        // the current views unchanged.
                        ToastUtil2.showShort(activity, tuiListResult.msg);
                    }
                }
            }
        });
    }

    private void bindClickListeners() {
        // Each slot opens the task at the matching index: header is 0, content is 1 and footer is
        // 2.
        binding.headerLayout.setOnClickListener(this::openFirstTask);
        binding.contentLayout.setOnClickListener(this::openSecondTask);
        binding.footerLayout.setOnClickListener(this::openThirdTask);
        binding.actionLayout.setOnClickListener(this::closeOtherActivities);
    }

    private void openFirstTask(View view) {
        // The size guard keeps a tap before any data has loaded, or on a shorter list, from going
        // out of range.
        if (null != recommendList && recommendList.size() > 0) {
            ActivityNavigator.handleJumpData(context, recommendList.get(0).jumpData, "");
        }
    }

    private void openSecondTask(View view) {
        if (null != recommendList && recommendList.size() > 1) {
            ActivityNavigator.handleJumpData(context, recommendList.get(1).jumpData, "");
        }
    }

    private void openThirdTask(View view) {
        if (null != recommendList && recommendList.size() > 2) {
            ActivityNavigator.handleJumpData(context, recommendList.get(2).jumpData, "");
        }
    }

    private void closeOtherActivities(View view) {
        // Sends an app-wide broadcast with this action and does not finish this screen itself.
        sendBroadcast(new Intent("com.belnelin.huluz.action_close_other_activity"));
    }

    private void bindBountyDetail(BountyDetailEntity data) {
        // A positive lastReward takes priority. For example, lastReward 0 and reward 3.5 shows the
        // reward with one decimal.
        if (data.lastReward > 0) {
            binding.tagText.setText(StringUtil.formatFloatGrouped(data.lastReward, 1));
        } else {
            binding.tagText.setText(StringUtil.formatFloatGrouped(data.reward, 1));
        }
        // The balance is shown twice, both times with two decimals: once inside the sentence and
        // once on its own.
        binding.hintText.setText(String.format("账户余额：%s元", StringUtil.formatFloatGrouped(data.hulubi, 2)));
        binding.titleText.setText(StringUtil.formatFloatGrouped(data.hulubi, 2));
    }

    @SuppressLint("DefaultLocale")
    private void bindTaskItem(TextView labelText, SimpleDraweeView coverImage, TextView titleText, TextView valueText,
                              TextView infoText, TextView timeText, TaskTuiListEntity item) {
        // A dataType of 1 gets the game label, and any other value falls through to the app label.
        if (item.dataType == 1) {
            labelText.setBackgroundResource(R.drawable.bounty_label_game);
            labelText.setText("游戏");
        } else {
            labelText.setBackgroundResource(R.drawable.bounty_label_app);
            labelText.setText("应用");
        }
        // Expects item.logo and item.step to be non-null, since both are dereferenced without
        // checks.
        ImageLoader2.load(coverImage, Uri.parse(item.logo));
        titleText.setText(item.title);
        valueText.setText(String.format("+%s", StringUtil.formatFloatGrouped(item.step.reward, 2)));
        infoText.setText(item.step.comment);
        // donePeoNum is formatted with %d, and the lint suppression above covers the
        // default-locale formatting.
        timeText.setText(String.format("已有%d人完成", item.donePeoNum));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run after super.initViews(), which is where statusBarHeight is available to copy.
        headerHeight = statusBarHeight;
        // 状态栏
        ScreenUtil.setStatusBarHeight(context, 40);
        // Keeps a 375:220 aspect ratio. For example, a width of 1080 gives 1080*220/375 = 633
        // after integer division.
        ScreenUtil.setViewSize(context, binding.thumbImage, screenWidth, screenWidth * 220 / 375);
        ScreenUtil.setViewSize(context, binding.topLayout, screenWidth, screenWidth * 220 / 375);
        ImageLoader2.load(binding.thumbImage, Uri.parse("http://static.example/img/system/bg_shangjin_new.png"));
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(context);
            }
        });
        titleView.setBounty(0, true);
        titleView.setTransStyle();
        // Stores the layout in the base-class field as well, which the base class's loading
        // handling may rely on.
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Below the header, alpha is proportional to the scroll. For example, headerHeight
                // 60 and scrollY 30 give 30*255/60 = 127.
                if (scrollY < headerHeight) {
                    int progress = scrollY * 255 / headerHeight;
                    // Clearing the flag here means scrolling back up and down again re-applies the
                    // opaque style and dark font.
                    titleShown = false;
                    titleView.setBounty(progress, true);
                    ImmersionBar.with(context).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true).init();
                } else if (!titleShown) {
                    // Past the header this branch runs only once per pass, guarded by titleShown.
                    titleShown = true;
                    titleView.setBounty(255, false);
                    ImmersionBar.with(context).reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true).init();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initViews and bindClickListeners, which both read
        // its views.
        binding = HomePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.reportDailyOnce(context, "um_bounty_end");
        // A missing extra leaves bountyEntity null, which selects the full network refresh below.
        bountyEntity = (BountyDetailEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        initViews();
        bindClickListeners();
        // With a passed-in entity, only recommendations are fetched. The detail is shown as
        // received and is not reloaded until a pull-to-refresh.
        if (null != bountyEntity) {
            bindBountyDetail(bountyEntity);
            loadRecommend();
        } else {
            onRefresh();
        }
        // Skips Glide's memory cache so a fresh GifDrawable is decoded each time this screen
        // opens.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(context).asGif().apply(options).load(R.mipmap.bounty_end_gif)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (null != resource) {
                            // Limits the GIF to a single play instead of looping.
                            resource.setLoopCount(1);
                        }
                        // Returning false lets Glide still set the drawable into closeIcon itself.
                        return false;
                    }
                }).into(binding.closeIcon);
    }

    @Override
    public void onRefresh() {
        // Both requests start together and finish independently, so their views can update in
        // either order.
        loadBountyDetail();
        loadRecommend();
    }
}
