/*
 * Shows a tab of tappable reward bubbles, a task list, a scrolling ranking banner and the user's
 * balance and bean count, and loads them all again on each pull-to-refresh. onRefresh is the
 * central entry: when logged in it starts four parallel requests, and the bubble request then
 * starts the task request when it finishes. Tapping a bubble either opens an info dialog or claims
 * the reward and plays a shrink animation. After the claim, the account is reloaded and the tab
 * refreshes once every bubble is hidden. A Handler staggers three looping star animations, and
 * bubble index, result data and the reward dialog are shared fields that the callbacks read back
 * later.
 */
package com.belnelin.huluz.activity.main;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.activity.dialog.CommonDialog;
import com.belnelin.huluz.activity.dialog.StarRewardDialog;
import com.belnelin.huluz.adapter.star.StarScrollAdapter;
import com.belnelin.huluz.adapter.star.StarTaskAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.star.StarPosEntity;
import com.belnelin.huluz.entity.star.StarPositemEntity;
import com.belnelin.huluz.entity.star.TabStarEntity;
import com.belnelin.huluz.entity.star.TabStarScollListEntity;
import com.belnelin.huluz.entity.star.TabStarTaskEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.RGetTabStarQiPaoRequest;
import com.belnelin.huluz.http.request.star.RGetTabStarBonusRequest;
import com.belnelin.huluz.http.request.star.RGetTabStarMoneyBangRequest;
import com.belnelin.huluz.http.request.star.RGetTabStarRequest;
import com.belnelin.huluz.http.request.star.RGetTabStarTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.StarQipaoReceiveResult;
import com.belnelin.huluz.http.result.star.TabStarBonusResult;
import com.belnelin.huluz.http.result.star.TabStarResult;
import com.belnelin.huluz.http.result.star.TabStarScollListResult;
import com.belnelin.huluz.http.result.star.TabStarTaskResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

/**
 * Handles its own pull-to-refresh through onRefresh, and handles clicks on the balance, bean and
 * login views in onClick.
 */
public class TabStarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout headerLayout;
    private RelativeLayout loginLayout;
    private FrameLayout bubbleContainer;
    private FrameLayout overlayContainer;
    private VerticalBannerView bannerView;
    private RecyclerView recyclerView;
    private RelativeLayout topLayout;
    private TextView moneyText;
    private TextView hldText;
    private TextView bonusText;
    private StarTaskAdapter taskAdapter;
    private StarScrollAdapter scrollAdapter;
    private TranslateAnimation starAnim1;
    private TranslateAnimation starAnim2;
    private TranslateAnimation starAnim3;
    private TranslateAnimation bounceAnim;
    /**
     * Makes sure bannerView.start() runs only once, on the first non-empty ranking list; later
     * lists only swap adapter data.
     */
    private boolean isBannerStarted = false;
    /**
     * Index of the bubble whose claim is in progress, or -1. A second tap on the same index is
     * ignored until onRefresh resets it.
     */
    private int selectedBubbleIndex = -1;
    /**
     * Holds one dialog at a time: it is built only while null and set back to null by its dismiss
     * listener.
     */
    public StarRewardDialog rewardDialog;
    /**
     * Side length in pixels of the square bubble area (three quarters of the screen width). Bubble
     * margins are percentages of this value.
     */
    private int bubbleSize;
    /**
     * Latest bubble response; click handlers index into its data list, so it must match the views
     * now in bubbleContainer.
     */
    private TabStarResult tabStarResult;
    private ImageView starImage1;
    private ImageView starImage2;
    private ImageView starImage3;

    /**
     * Cancels each bubble's float animator (stored under the R.id.iv_bubble tag) before removing
     * the views, so no infinite animator keeps running on a detached view.
     */
    private void clearBubbles() {
        if (bubbleContainer.getChildCount() > 0) {
            for (int i = 0; i < bubbleContainer.getChildCount(); i++) {
                View view = bubbleContainer.getChildAt(i);
                view.clearAnimation();
                if (view.getTag(R.id.iv_bubble) instanceof ObjectAnimator) {
                    ((ObjectAnimator) view.getTag(R.id.iv_bubble)).cancel();
                }
            }
            // Runs only when there were children; an empty container is left as it is.
            bubbleContainer.removeAllViews();
        }
    }

    /**
     * Loads today's system bonus total into bonusText. onFinish calls finishRefresh whether or not
     * the call succeeds, so it counts toward the four refresh requests.
     */
    private void requestBonus() {
        HttpHelper.sendRequest(new RGetTabStarBonusRequest(), new JsonResponseHandler(activity, TabStarBonusResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TabStarBonusResult entity = (TabStarBonusResult) result;
                if (entity != null && entity.isSuccess()) {
                    if (entity.data != null) {
                        // The amount gets thousands separators from StringUtil. A missing data
                        // block leaves the previous text in place.
                        bonusText.setText(String.format("今日系统分红总额%s元", StringUtil.addThousandSeparators(entity.data.systemTotalPrize)));
                    }
                }
            }
        });
    }

    /**
     * Started from the bubble request's onFinish, so it always runs after the bubbles. Its own
     * onFinish closes the loading dialog that requestBubbles opened.
     */
    private void requestTasks() {
        HttpHelper.sendRequest(new RGetTabStarTaskRequest(), new JsonResponseHandler(activity, TabStarTaskResult.class) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TabStarTaskResult taskResult = (TabStarTaskResult) result;
                if (taskResult == null || !taskResult.isSuccess()) {
                    return;
                }
                List<TabStarTaskEntity> list = taskResult.data;
                if (list != null && list.size() > 0) {
                    // Stops the old items' timers before replacing them. An empty or null list
                    // keeps the current items and their timers.
                    taskAdapter.cancelTimers();
                    taskAdapter.replaceAll(taskResult.data);
                }
            }
        });
    }

    /**
     * Moves the view up 12dp and back forever, reversing every 1000ms. Any earlier animator stored
     * in the tag is cancelled first, so calling this twice on one view never stacks two animators.
     */
    private void startFloatAnimation(View view) {
        if (view.getTag(R.id.iv_bubble) instanceof ObjectAnimator) {
            ((ObjectAnimator) view.getTag(R.id.iv_bubble)).cancel();
        }
        // For example, on a 3x density screen dpToPx(12) is 36, so the view swings between
        // translationY 0 and -36.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -ScreenUtil.dpToPx(activity, 12));
        view.setTag(R.id.iv_bubble, animator);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }

    /**
     * Returns the view's top-left corner as {x, y} in absolute screen pixels. The claim animation
     * uses it to aim at the balance or bean label.
     */
    private int[] getScreenLocation2(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Loads the ranking list for the vertical banner. This is the only request a logged-out
     * refresh makes, and its onFinish always calls finishRefresh.
     */
    private void requestScrollList() {
        HttpHelper.sendRequest(new RGetTabStarMoneyBangRequest(), new JsonResponseHandler(activity, TabStarScollListResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TabStarScollListResult listResult = (TabStarScollListResult) result;
                if (listResult == null || !listResult.isSuccess()) {
                    return;
                }
                List<TabStarScollListEntity> list = listResult.data;
                if (list == null || list.size() <= 0) {
                    return;
                }
                // The adapter is created and attached on the first non-empty list only; later
                // refreshes push new data into the same adapter.
                if (scrollAdapter == null) {
                    scrollAdapter = new StarScrollAdapter(activity, listResult.data);
                    bannerView.setAdapter(scrollAdapter);
                } else {
                    scrollAdapter.setData(listResult.data);
                }
                if (!isBannerStarted) {
                    isBannerStarted = true;
                    bannerView.start();
                }
            }
        });
    }

    /**
     * Removes the old bubbles at once, then rebuilds up to six from the response. The showRefresh
     * flag decides whether this request counts toward finishRefresh.
     */
    private void requestBubbles(boolean showRefresh) {
        showLoadingDialog(activity);
        // Views are cleared before the request is sent, so the bubble area stays empty while
        // loading and stays empty on error.
        clearBubbles();
        HttpHelper.sendRequest(new RGetTabStarRequest(0), new JsonResponseHandler(activity, TabStarResult.class) {
            @Override
            public void onError() {
                super.onError();
                // On a network error the login prompt is shown unless the stored is_cpl flag
                // equals 1.
                if (YdApplication.getInstance().getInt("is_cpl", 0) == 1) {
                    loginLayout.setVisibility(View.GONE);
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onRefresh passes true and counts this request among its four. With false the
                // swipe indicator is left alone.
                if (showRefresh) {
                    finishRefresh();
                }
                // Chains the task list after the bubbles, whatever the outcome, so the loading
                // dialog is closed by requestTasks.
                requestTasks();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                tabStarResult = (TabStarResult) result;
                // A failed, null or empty result goes to the else branch, which only toggles the
                // login prompt based on is_cpl.
                if (tabStarResult != null && tabStarResult.isSuccess() && tabStarResult.data != null
                        && tabStarResult.data.size() > 0) {
                    loginLayout.setVisibility(View.GONE);
                    // The bubblePos config is a JSON array of layouts, one per bubble count. Entry
                    // min(count, 6) - 1 is chosen, so 3 bubbles use entry 2 and 9 bubbles use
                    // entry 5. The config must therefore hold at least as many entries as bubbles
                    // shown, and each layout as many items.
                    List<StarPositemEntity> list = JSON
                            .parseArray(TaskDialogHelper.getInstance().getConfigValue("bubblePos"),
                                    StarPosEntity.class)
                            .get(Math.min(tabStarResult.data.size(), 6) - 1).item;

                    // At most six bubbles are drawn; the extra entries in data are never shown or
                    // clickable.
                    for (int i = 0; i < tabStarResult.data.size() && i < 6; i++) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_tab_star_bubble, null);
                        TextView titleText = view.findViewById(R.id.tv_bubble_title);
                        titleText.setSelected(true);
                        TextView costText = view.findViewById(R.id.tv_bubble_cost);
                        TextView timeText = view.findViewById(R.id.tv_bubble_time);
                        ImageView bubbleImage = view.findViewById(R.id.iv_bubble);
                        // colorStyle 1 puts the bubble image in its selected state. The same value
                        // also decides the analytics and jump path on click.
                        if (tabStarResult.data.get(i).colorStyle == 1) {
                            bubbleImage.setSelected(true);
                        } else {
                            bubbleImage.setSelected(false);
                        }
                        // The plain tag holds the data index that the click listener reads back.
                        // The keyed R.id.iv_bubble tag on the root view holds the float animator
                        // instead.
                        bubbleImage.setTag(i);

                        if (StringUtil.isNotBlank(tabStarResult.data.get(i).bubbleName)) {
                            titleText.setText(tabStarResult.data.get(i).bubbleName);
                        }
                        // Types 1 and 2 show a formatted expiry time. Types 3 to 7 hide the time
                        // line, and any other type keeps the layout's default visibility.
                        switch (tabStarResult.data.get(i).resourceType) {
                            case 1:
                            case 2:
                                timeText.setVisibility(View.VISIBLE);
                                timeText.setText(String.format("%s结束", TimeUtils.formatDate(tabStarResult.data.get(i).expireTime)));
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                timeText.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        costText.setVisibility(View.VISIBLE);
                        // bubbleType 1 shows the amount with a currency suffix; any other type
                        // shows it with a count suffix. The same field later picks the balance or
                        // bean label as the animation target.
                        if (tabStarResult.data.get(i).bubbleType == 1) {
                            costText.setText(String.format("+%s元", tabStarResult.data.get(i).bubbleNum));
                        } else {
                            costText.setText(String.format("+%s个", tabStarResult.data.get(i).bubbleNum));
                        }

                        bubbleImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Exceptions from the click path are caught and printed, so a bad
                                // index or missing data cannot crash the tab.
                                final int index = (int) bubbleImage.getTag();
                                try {
                                    onBubbleClick(index, tabStarResult.data.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Bubble views are added in order at index i, which keeps
                        // bubbleContainer.getChildAt(index) in step with
                        // tabStarResult.data.get(index).
                        bubbleContainer.addView(view, i);

                        View childView = bubbleContainer.getChildAt(i);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
                        // Margins are percentages of bubbleSize. With a 1080px screen, bubbleSize
                        // is 810, so an item with x 40 and y 25 sits at left 324, top 202
                        // (810*25/100 = 202 after integer division).
                        params.setMargins(list.get(i).x * bubbleSize / 100,
                                list.get(i).y * bubbleSize / 100, 0, 0);
                        childView.setLayoutParams(params);

                        // The float animator is set up after layout params, and clearBubbles
                        // cancels it on the next rebuild.
                        startFloatAnimation(view);
                    }
                } else {
                    // A non-empty result hides the prompt above; this branch handles an empty or
                    // failed result.
                    if (YdApplication.getInstance().getInt("is_cpl", 0) == 1) {
                        loginLayout.setVisibility(View.GONE);
                    } else {
                        loginLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // 星星动画
    private void initAnimations() {
        // The three star animations run together as a relay: each one's onAnimationStart posts the
        // next star's message two seconds later (1 posts 3002, 2 posts 3003, 3 posts 3001), so
        // stars keep launching in a loop until onDestroyView clears the Handler. Each flight lasts
        // 4000ms, and no fill is kept after it. The Y travel per X travel follows the 45/75 ratio.
        // For example, with scale 3 and width 1080, star 1 moves from (225, -135) to (-1305, 783),
        // and 1080*45/75 gives the 648 part.
        starAnim1 = new TranslateAnimation(ScreenUtil.getScale(activity) * 75, -(ScreenUtil.getScreenWidth(activity) + ScreenUtil.getScale(activity) * 75),
                ScreenUtil.getScale(activity) * -45, ScreenUtil.getScale(activity) * 45 + ScreenUtil.getScreenWidth(activity) * 45 / 75);
        starAnim1.setDuration(4000);
        starAnim1.setRepeatCount(0);
        starAnim1.setFillAfter(false);
        starAnim1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Star 2 starts two seconds into star 1's four-second flight, so two stars overlap
                // on screen.
                animHandler.sendEmptyMessageDelayed(3002, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The star is hidden when its flight ends and made visible again by the Handler
                // before the next run.
                starImage1.setVisibility(View.GONE);
            }
        });

        starAnim2 = new TranslateAnimation(ScreenUtil.getScale(activity) * 59, -(ScreenUtil.getScreenWidth(activity) + ScreenUtil.getScale(activity) * 59),
                ScreenUtil.getScale(activity) * -35, ScreenUtil.getScale(activity) * 35 + ScreenUtil.getScreenWidth(activity) * 35 / 59);
        starAnim2.setDuration(4000);
        starAnim2.setRepeatCount(0);
        starAnim2.setFillAfter(false);
        starAnim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animHandler.sendEmptyMessageDelayed(3003, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                starImage2.setVisibility(View.GONE);
            }
        });

        starAnim3 = new TranslateAnimation(ScreenUtil.getScale(activity) * 92, -(ScreenUtil.getScreenWidth(activity) + ScreenUtil.getScale(activity) * 92),
                ScreenUtil.getScale(activity) * -55, ScreenUtil.getScale(activity) * 55 + ScreenUtil.getScreenWidth(activity) * 55 / 92);
        starAnim3.setDuration(4000);
        starAnim3.setRepeatCount(0);
        starAnim3.setFillAfter(false);
        starAnim3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animHandler.sendEmptyMessageDelayed(3001, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                starImage3.setVisibility(View.GONE);
            }
        });

        // Builds a small diagonal nudge of 10dp by 4dp that plays once forward and once in reverse
        // (repeat count 1) and holds its end state. On end it posts message 3004 after two
        // seconds.
        bounceAnim = new TranslateAnimation(0f, ScreenUtil.dpToPx(activity, 10), 0f, ScreenUtil.dpToPx(activity, 4));
        bounceAnim.setDuration(1000);
        bounceAnim.setRepeatCount(1);
        bounceAnim.setFillAfter(true);
        bounceAnim.setRepeatMode(Animation.REVERSE);
        bounceAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animHandler.sendEmptyMessageDelayed(3004, 2000);
            }
        });
    }

    /**
     * Either opens an info dialog, plays a reward video or claims the reward through the server,
     * depending on realBubble and watchVideoType. The index must still match the current
     * tabStarResult and bubbleContainer.
     */
    private void onBubbleClick(int index, TabStarEntity data) {
        try {
            // Repeated taps on a bubble whose claim is already in progress do nothing.
            if (index == selectedBubbleIndex) return;
            selectedBubbleIndex = index;

            if (data.realBubble == 0) {
                if (data.colorStyle == 1) {
                    AnalyticsHelper.reportDailyOnce(activity, "sp_task_star_guanzhu");
                }
                // Info-only bubbles (realBubble 0) release the guard at once, so the same bubble
                // can open its dialog again.
                selectedBubbleIndex = -1;
                showBubbleDialog(data);
            } else {
                // watchVideoType 3 skips the claim request and only asks the hosting BaseActivity
                // to show a reward video. The guard stays set until the next refresh.
                if (tabStarResult.data.get(index).watchVideoType == 3) {
                    TabStarEntity videoData = tabStarResult.data.get(index);
                    ((BaseActivity) activity).showRewardVideo();
                } else {
                    // The claim response is handled only when it is non-null. Even a failed claim
                    // still plays the exit animation and passes its code on.
                    HttpHelper.sendRequest(new RGetTabStarQiPaoRequest(data.bubbleId), new JsonResponseHandler(getContext(), StarQipaoReceiveResult.class) {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onResultReceived(BaseResult result) {
                            if (result != null) {
                                // Code 110001 or any unsuccessful result shows the server message
                                // as a toast and logs it. The bubble is removed in the step below
                                // anyway.
                                if (result.code == 110001 || !result.isSuccess()) {
                                    ToastUtil2.showLong(activity, result.msg);
                                    Logger.error("气泡点击异常", result.code + result.msg);
                                }
                                // The bubble flies toward the balance label for bubbleType 1 and
                                // toward the bean label for any other type.
                                if (tabStarResult.data.get(index).bubbleType == 1) {
                                    playBubbleExitAnimation(getScreenLocation2(moneyText), index, data, result.code);
                                } else {
                                    playBubbleExitAnimation(getScreenLocation2(hldText), index, data, result.code);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the bubble at index to nothing in 500ms, using rightPath (the target label's screen
     * position) in the pivot values. The listener then finishes the claim according to the server
     * code.
     */
    private void playBubbleExitAnimation(int[] rightPath, int index, TabStarEntity data, int code) {
        // 播放气泡飘向赚取金额
        try {
            int[] startPath = getScreenLocation2(bubbleContainer.getChildAt(index));
            // Scale goes from 1 to 0 on both axes, with pivots given in absolute pixels built from
            // the bubble and label positions.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 0,
                    rightPath[0], -(startPath[0] - rightPath[0]),
                    startPath[0], -(startPath[1] - rightPath[1]));
            scaleAnimation.setDuration(500);//时间
            scaleAnimation.setRepeatCount(0);//循环
            // fillAfter keeps the bubble at zero size until onAnimationEnd hides it, so it does
            // not flash back at full size.
            scaleAnimation.setFillAfter(true);
            bubbleContainer.getChildAt(index).startAnimation(scaleAnimation);
            final int bubbleIndex = index;
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The bubble's subTitle is shown as a toast after every claim, success or not,
                    // whenever it is non-blank.
                    if (StringUtil.isNotBlank(data.subTitle)) {
                        ToastUtil2.showLong(activity, data.subTitle);
                    }
                    // A null check is needed because a refresh may have rebuilt the container
                    // while the animation ran.
                    if (bubbleContainer.getChildAt(bubbleIndex) != null) {
                        bubbleContainer.getChildAt(bubbleIndex).clearAnimation();
                        bubbleContainer.getChildAt(bubbleIndex).setVisibility(View.GONE);
                    }
                    // The account is reloaded with false, so this reload never touches the
                    // swipe-refresh counter.
                    requestAccountInfo(false);
                    // Only code 200 can open the reward dialog: watchVideoType 1 or 2 opens it,
                    // and otherwise the tab refreshes once no bubble is still visible.
                    if (code == 200) {
                        if (data.watchVideoType == 1 || data.watchVideoType == 2) {
                            showRewardDialog(data);
                        } else {
                            // Refreshing only when every bubble is hidden reloads the set after
                            // the last one is claimed. For example, with three bubbles the third
                            // claim triggers onRefresh.
                            if (bubbleContainer != null && bubbleContainer.getChildCount() > 0) {
                                if (allBubblesHidden()) {
                                    onRefresh();
                                }
                            }
                        }
                        // A successful claim also empties and hides the overlay container if it
                        // has children.
                        if (overlayContainer != null && overlayContainer.getChildCount() > 0) {
                            overlayContainer.removeAllViews();
                            overlayContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // For any non-200 code the bubble is still removed, and the set reloads
                        // once all bubbles are gone.
                        if (bubbleContainer != null && bubbleContainer.getChildCount() > 0) {
                            if (allBubblesHidden()) {
                                onRefresh();
                            }
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the balance and bean count into their labels. With showRefresh true, the request
     * counts toward finishRefresh; a failed load changes nothing on screen.
     */
    private void requestAccountInfo(boolean showRefresh) {
        RequestHelper.loadAccount(activity, new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity entity) {
                // The balance is shown grouped with two decimals and the bean count as a grouped
                // integer, for example 12345.6 becomes 12,345.60.
                moneyText.setText("零钱" + StringUtil.formatFloatGrouped(entity.hulubi, 2) + "元");
                hldText.setText("葫芦豆" + StringUtil.formatIntGrouped(entity.huludou) + "个");
            }

            @Override
            public void onAccountFailed() {
            }

            @Override
            public void onFinish() {
                // Only onRefresh passes true, so claims that reload the account never call
                // finishRefresh.
                if (showRefresh) {
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Builds a centered 275dp-wide dialog from the bubble's name, subtitle and button text,
     * keeping the layout's defaults for blank fields. It can be closed by the close area, the back
     * key or a touch outside.
     */
    private void showBubbleDialog(final TabStarEntity entity) {
        final CommonDialog dialog = new CommonDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_star_task, null);
        TextView titleText = (TextView) view.findViewById(com.iBookStar.R.id.tv_title);
        TextView subText = (TextView) view.findViewById(com.iBookStar.R.id.tv_des);
        TextView btnText = (TextView) view.findViewById(com.iBookStar.R.id.tv_btn);
        RelativeLayout closeLayout = (RelativeLayout) view.findViewById(R.id.rl_close);
        dialog.setContentView(view);

        if (StringUtil.isNotBlank(entity.bubbleName)) {
            titleText.setText(entity.bubbleName);
        }

        if (StringUtil.isNotBlank(entity.subTitle)) {
            subText.setText(entity.subTitle);
        }

        if (StringUtil.isNotBlank(entity.btnContent)) {
            btnText.setText(entity.btnContent);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // colorStyle 1 reports a once-per-day event and jumps through jumpData only when
                // that is non-blank. Other styles jump using the whole entity.
                if (entity.colorStyle == 1) {
                    AnalyticsHelper.reportDailyOnce(activity, "sp_task_star_dialog_guanzhu");
                    if (StringUtil.isNotBlank(entity.jumpData)) {
                        ActivityNavigator.handleJumpData(activity, entity.jumpData, "");
                    }
                } else {
                    ActivityNavigator.handleJump(activity, entity, "");
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Window attributes are set after setContentView so the width and gravity apply to the
        // dialog as built.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.dpToPx(activity, 275);
        dialog.getWindow().setAttributes(lp);
        // show() is skipped when the activity is finishing, since showing a dialog on a finishing
        // activity can fail.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the reward dialog for a claimed bubble. Its callbacks are bound to the entity given
     * when the dialog is created, and a new dialog is built only after the previous one is
     * dismissed.
     */
    private void showRewardDialog(final TabStarEntity entity) {
        final int bubbleId = entity.bubbleId;
        // While a dialog exists, a later call reuses it with its original entity and listener.
        if (rewardDialog == null) {
            rewardDialog = new StarRewardDialog(activity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onAction() {
                    if (entity.bubbleType == 1 && entity.resourceType == 5) {
                        onRefresh();
                    }
                }

                @Override
                public void onCancelAction() {
                    ((BaseActivity) activity).showRewardVideo();
                }
            }, entity);
        }
        // Calling this while the dialog is already showing does not show it a second time.
        if (!activity.isFinishing() && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
        // Setting the reference to null on dismiss lets the next claim build a fresh dialog for
        // its own entity.
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rewardDialog = null;
            }
        });
    }

    /**
     * Binds every view and the task adapter. onViewCreated calls it before initAnimations and
     * onRefresh, which both need these fields set.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tab_star_header);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_star_process);
        //布局
        ScreenUtil.setViewSize(activity, headerLayout, ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenWidth(activity) * 584 / 375);

        // The header height is scaled to width*584/375, for example 1080*584/375 = 1681 with
        // integer division. The bubble area is a square of three quarters of the width.
        bubbleContainer = (FrameLayout) rootView.findViewById(R.id.fl_bubble_view);
        overlayContainer = (FrameLayout) rootView.findViewById(R.id.fl_overlay_view);
        bubbleSize = ScreenUtil.getScreenWidth(activity) * 3 / 4;
        ScreenUtil.setViewSize(activity, bubbleContainer, bubbleSize, bubbleSize);

        bannerView = rootView.findViewById(R.id.ts_scroll_bottom);
        recyclerView = rootView.findViewById(R.id.rv);
        topLayout = rootView.findViewById(R.id.rl_top);
        moneyText = rootView.findViewById(R.id.tv_zhuanqian);
        hldText = rootView.findViewById(R.id.tv_hld);
        bonusText = rootView.findViewById(R.id.tv_bonus);

        starImage1 = (ImageView) rootView.findViewById(R.id.iv_star1);
        starImage2 = (ImageView) rootView.findViewById(R.id.iv_star2);
        starImage3 = (ImageView) rootView.findViewById(R.id.iv_star3);

        // Nested scrolling is off so the list scrolls with its parent instead of inside it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new StarTaskAdapter(activity, new ItemClickListener() {
            @Override
            public void onItemClick(Object object, int event) {
                // Event -100 from the adapter reloads the whole tab; any other event jumps using
                // the clicked task entity when it is non-null.
                if (event == -100) {
                    onRefresh();
                } else {
                    TabStarTaskEntity entity = (TabStarTaskEntity) object;
                    if (entity != null) {
                        ActivityNavigator.handleJump(activity, entity, "");
                    }
                }
            }
        });
        recyclerView.setAdapter(taskAdapter);

        // The fragment itself handles these clicks in onClick below.
        moneyText.setOnClickListener(this);
        hldText.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
    }

    /**
     * Posting messages 3001 to 3003 starts stars 1 to 3. Any other code, including 3004, matches
     * no case and does nothing. It is a field initializer, so it uses the looper of the thread
     * that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {
        // 重写handleMessage（）方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3001:
                    starImage1.setVisibility(View.VISIBLE);
                    starImage1.startAnimation(starAnim1);
                    break;
                case 3002:
                    starImage2.setVisibility(View.VISIBLE);
                    starImage2.startAnimation(starAnim2);
                    break;
                case 3003:
                    starImage3.setVisibility(View.VISIBLE);
                    starImage3.startAnimation(starAnim3);
                    break;
            }
        }

    };

    /**
     * Each time the tab becomes visible, the status bar is reset to full screen with light text.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        ImmersionBar.with(activity)
                .reset()
                .statusBarDarkFont(false, 0.5f)
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();
    }

    /**
     * Returns true for an empty container and also when every child is GONE or INVISIBLE.
     */
    public boolean allBubblesHidden() {
        for (int i = 0; i < bubbleContainer.getChildCount(); i++) {
            if (bubbleContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The balance and bean labels both open the account record screen after login, with tab index
     * 0 and 1 respectively. The login prompt broadcasts a switch action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_zhuanqian:
                // The tag is set first because its string is passed to requireLogin as the source
                // name.
                view.setTag("star_tv_money");
                RequestHelper.requireLogin(activity, new RequestHelper.LoginListener() {
                    @Override
                    public void onLoggedIn() {
                        activity.startActivity(new Intent(activity, AccountRecordActivity.class).putExtra("com.belnelin.huluz.key_index", 0));
                    }
                }, view.getTag().toString());
                break;
            case R.id.tv_hld:
                view.setTag("star_tv_hld");
                RequestHelper.requireLogin(activity, new RequestHelper.LoginListener() {
                    @Override
                    public void onLoggedIn() {
                        activity.startActivity(new Intent(activity, AccountRecordActivity.class).putExtra("com.belnelin.huluz.key_index", 1));
                    }
                }, view.getTag().toString());
                break;
            case R.id.rl_star_process:
                RequestHelper.requireLogin(activity, new RequestHelper.LoginListener() {
                    @Override
                    public void onLoggedIn() {
                        // After login, the broadcast is sent only when the stored is_cpl flag is
                        // not 1.
                        if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                            activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }
                    }
                }, "");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the inflated view in rootView, which every later findViewById in this class reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tab_star, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes pending star messages so the relay stops and the Handler does not touch views
        // after they are destroyed.
        animHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter may be null if the fragment is destroyed before onLazyLoad runs.
        if (taskAdapter != null) {
            taskAdapter.cancelTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads the tab. A logged-in user gets all four requests, with bubbles then tasks; a
     * logged-out user gets only the ranking list plus a floating login prompt and placeholder
     * labels.
     */
    @Override
    public void onRefresh() {
        Logger.error("打印次数3333", "刷新了数据");

        // Resetting the selected index here is what lets a bubble that was already claimed or
        // played be tapped again after a reload.
        if (RequestHelper.isLoggedIn()) {
            selectedBubbleIndex = -1;
            loginLayout.setVisibility(View.GONE);

            // Set to the number of requests below whose completion calls finishRefresh: account,
            // ranking, bonus and bubbles. requestTasks is started by the bubble request and does
            // not count.
            loadingCount = 4;
            requestAccountInfo(true);
            requestScrollList();
            requestBonus();
            requestBubbles(true);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            // The login prompt gets the same endless float animation as a bubble.
            startFloatAnimation(loginLayout);

            moneyText.setText("零钱-");
            hldText.setText("葫芦豆-");
            bonusText.setText("今日系统分红总额-");

            // Only requestScrollList runs here, so the count is 1.
            loadingCount = 1;
            requestScrollList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: views are bound first, then animations are built from them, then the
     * refresh layout is wired, the star relay starts and the first load runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();

        ready = true;

        // initAnimations must run before star 1 starts below, or startAnimation would get a null
        // animation.
        initAnimations();

        int h = ScreenUtil.getStatusBarHeight(activity);
        // The top bar is pushed down by the status bar height plus 13dp, because the tab is drawn
        // full screen under the status bar.
        topLayout.setPadding(0, h + ScreenUtil.dpToPx(activity, 13), 0, 0);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.third_level_color);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starting star 1 launches the whole relay, since its start posts star 2's message and the
        // chain keeps going from there.
        starImage1.startAnimation(starAnim1);

        // The first load goes through onRefresh, so the logged-in and logged-out cases are decided
        // in one place.
        this.onRefresh();
    }

}
