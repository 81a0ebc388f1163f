/*
 * Drives the invite screen: onCreate inflates the binding, wires clicks and pull-to-refresh in
 * initViews, builds the share helper, then runs onRefresh once to fill the page. Each refresh
 * re-requests the invite statistics, the state of the draggable activity entry, the cover icon,
 * and the rule and tip texts. The swipe indicator stops when the statistics request finishes.
 * Tapping invite opens DialogShareActivity for a result, and onActivityResult hands the chosen
 * target to ShareHelper, whose progress comes back through shareListener. A promotional dialog is
 * offered at most once for each value TimeUtils.formatDate gives for the current time.
 */
package com.belnelin.huluz.activity.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.animation.ViewAnimHelper;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.InviteDialog;
import com.belnelin.huluz.binding.DetailLayoutBinding;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.InviteRecomResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private DetailLayoutBinding binding;
    private ShareHelper sharePresenter;

    private InviteDialog inviteDialog;

    // 邀请分享结果回调.
    public TaskCallback shareListener = new TaskCallback() {
        @Override
        public void onStart() {
            dismissLoading();
        }

        @Override
        public void onError(String message) {
            ToastUtil2.showNonEmptyMessage(context, message);
            dismissLoading();
        }

        @Override
        public void onData(String data, String message) {
            dismissLoading();
        }

        @Override
        public void onComplete() {
            showLoading(context);
        }
    };

    // 加载邀请记录.
    private void loadInviteStats() {
        // The statistics are fetched again on every refresh. onFinish, not the result callback,
        // ends the swipe animation, so the indicator stops even when no usable data arrives.
        HttpHelper.sendRequest(new RGetInviteRecomRequest(), new JsonResponseHandler(context, InviteRecomResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                InviteRecomResult recomResult = (InviteRecomResult) result;
                // The four counters change only on a successful result that carries data;
                // otherwise the values already on screen stay.
                if (recomResult != null && recomResult.success && recomResult.data != null) {
                    // Concatenating with an empty string turns each field into text. If an int
                    // were passed straight to setText, it would be read as a string resource id.
                    binding.textView4.setText("" + recomResult.data.recomNumToday);
                    binding.textView3.setText("" + recomResult.data.recomNumAll);
                    binding.textView2.setText("" + recomResult.data.incomeToday);
                    binding.textView1.setText("" + recomResult.data.incomeAll);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    private void onInviteIconClick(View v) {
        // inviteIconJson is set by the invite_activity_icon config request in onRefresh. Until it
        // arrives, or when it is blank, the tap does nothing.
        if (StringUtil.isNotBlank(inviteIconJson)) {
            ActivityNavigator.handleJumpData(activity, inviteIconJson, "");

        }
    }

    private void onRecomClick(View v) {
        // The target is read from the config helper on each tap, so a blank recomActivity value
        // makes the entry inert.
        String recomActivity = TaskDialogHelper.getInstance().getConfigValue("recomActivity");
        if (StringUtil.isNotBlank(recomActivity)) {
            ActivityNavigator.handleJumpData(activity, recomActivity, "");

        }
    }

    private void onInviteNowClick(View v) {
        RequestHelper.reportStatis(activity, "invite.invite_now", 2, "");
        // Request code 16450 is matched in onActivityResult to pick up the share target chosen on
        // that screen.
        startActivityForResult(new Intent(context, DialogShareActivity.class), 16450);
    }

    private void onRewardClick(View v) {
        RequestHelper.reportStatis(activity, "invite.reward_zong", 2, "");
        ActivityNavigator.openDiscipleDetails(activity, 1);
    }

    private void onTodayClick(View v) {
        RequestHelper.reportStatis(activity, "invite.today_zong", 2, "");
        ActivityNavigator.openDiscipleDetails(activity, 0);
    }

    private void onDarenClick(View v) {
        RequestHelper.reportStatis(activity, "invite.daren", 2, "");
        ActivityNavigator.openDaren(activity);
    }

    private void clickInviteButton() {
        // A simulated tap sends the auto-open path through the same statistics report and
        // share-screen launch as a real tap.
        binding.iconImage.performClick();
    }

    private ViewAnimHelper iconAnimator;

    /**
     * The animator is reset before the reference is dropped, so any running shake stops. A later
     * refresh creates a new helper if a static icon is shown again.
     */
    private void releaseIconAnimator() {
        if (iconAnimator != null) {
            iconAnimator.reset();
            iconAnimator = null;
        }
    }

    private String inviteIconJson;

    @Override
    protected void initViews() {
        super.initViews();
        // 动态图标.
        binding.coverImage.setOnClickListener(v -> onInviteIconClick(v));

        // The contact image is requested only when the stored is_cpl flag is not 1; with a value
        // of 1 it stays hidden.
        if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
            // 达人图片.
            loadConfig("daRenContactIcon", new LoadingCallback() {
                @Override
                public void onLoadingStart() {
                    binding.avatarImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingMessage(String message) {
                    if (StringUtil.isNotBlank(message)) {
                        String[] split = message.split(",");
                        int imgW = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 20);
                        // The message is read as url,width,height, and the image is scaled to the
                        // screen width minus 20dp while keeping that ratio. For example, at 1080px
                        // wide and density 3, imgW is 1080 - 60 = 1020; "url,750,300" gives a
                        // height of 1020 * 300 / 750 = 408. Multiplying before dividing keeps
                        // integer precision.
                        ScreenUtil.setViewSize(activity, binding.avatarImage, imgW, imgW * Integer.parseInt(split[2]) / Integer.parseInt(split[1]));
                        binding.avatarImage.setVisibility(View.VISIBLE);
                        ImageLoader2.load(binding.avatarImage, Uri.parse(split[0]));
                    } else {
                        binding.avatarImage.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            binding.avatarImage.setVisibility(View.GONE);
        }

        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);

        fragments = new ArrayList<>();
        fragments.add(new InviteBangFragment());

        // 标题栏.
        binding.titleView.setTitle("邀请");
        binding.titleView.setDrak(getResources().getColor(R.color.invite_title_dark));
        binding.titleView.setListener(() -> onBackPressed());
        // 状态栏
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        TaskDialogHelper.getInstance().showTaskCover(this, binding.bannerImage, statusBarHeight, TaskDialogHelper.getInstance().getConfigValue("imgInviteTopV3"));

        // 推荐活动入口.
        binding.dragView.setOnClickListener(v -> onRecomClick(v));
        // The drag entry's position persists across launches under this key as text of the form
        // x|y, written by the setScreen callback.
        String positionKey = "key_myDragView_invite";
        String cachedPosition = YdApplication.getInstance().getString(positionKey);

        binding.dragView.setScreen((x, y) -> {
            String positionText = x + "|" + y;
            YdApplication.getInstance().saveString(positionKey, positionText);
        });
        if (StringUtil.isNotBlank(cachedPosition)) {
            try {
                // split takes a regex, so the pipe is escaped. "120|800" yields a left margin of
                // 120 and a top margin of 800. Malformed text, such as a missing part or a
                // non-number, lands in the catch and the view keeps its layout position.
                String[] split = cachedPosition.split("\\|");
                // New params replace the ones from the layout file, so only these two margins
                // place the view.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0, 0);
                binding.dragView.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 默认位置.
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            // 获取元素布局参数
            int marginLeft = screenWidth - (int) (76 * ScreenUtil.getDensity(activity));
            int marginTop = screenHeight - ScreenUtil.dp2px(activity, 200);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.dragView.getLayoutParams();
            // 设置元素的绝对位置
            params.setMargins(marginLeft, marginTop, 0, 0);
            binding.dragView.setLayoutParams(params);
        }

        // 立即邀请.
        binding.iconImage.setOnClickListener(v -> onInviteNowClick(v));

        // 查看邀请奖励.
        binding.contentLayout.setOnClickListener(v -> onRewardClick(v));

        // 今日邀请徒弟.
        binding.footerLayout.setOnClickListener(v -> onTodayClick(v));

        // 达人入口.
        binding.avatarImage.setOnClickListener(v -> onDarenClick(v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 16450) {
            // A missing extra yields -1, which fails the positive check below, so no share starts.
            int whichView = data.getIntExtra("com.belnelin.huluz.key_data", -1);
            boolean is_task = data.getBooleanExtra("com.belnelin.huluz.key_data2", false);
            if (whichView > 0) {
                sharePresenter.shareWithOptions(whichView, 0, is_task);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // The share helper is created here, but sharing starts only from onActivityResult, after
        // this has run.
        sharePresenter = new ShareHelper(this, 1, shareListener);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
        loadConfig("inviteActivity01", new LoadingCallback() {
            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onLoadingMessage(String message) {
                String date = app.getString("sp_invite_dialog");
                String today = TimeUtils.formatDate(System.currentTimeMillis());
                // A dialog is offered when no date is stored or the stored date differs from
                // today's formatted date.
                if (TextUtils.isEmpty(date) || !today.equals(date)) {
                    // The date is saved before the dialog is shown, so a dialog that is skipped
                    // because the activity is finishing is not offered again that day.
                    app.saveString("sp_invite_dialog", today);
                    // The null check limits this activity instance to one dialog.
                    if (inviteDialog == null) {
                        inviteDialog = new InviteDialog(activity, Gravity.CENTER, new ActionListener() {
                            @Override
                            public void onCancelAction() {
                                // The cancel action opens the help page, while onAction does
                                // nothing.
                                ActivityNavigator.openHelpWithUrl(activity, "http://static.app.example/signup/inviteActivity.html", "赚一万");
                            }

                            @Override
                            public void onAction() {
                            }
                        });
                        if (!activity.isFinishing() && !inviteDialog.isShowing()) {
                            inviteDialog.show();
                        }
                        inviteDialog.setOnDismissListener(dialogInterface -> {
                        });
                    }
                }
            }
        });
        if (getIntent().getBooleanExtra("com.belnelin.huluz.key_data", false)) {
            // Posting defers the click until after onCreate returns, so it runs against the fully
            // built screen.
            new Handler().post(() -> clickInviteButton());
        }
    }

    @Override
    protected void onDestroy() {
        // Share bitmaps are released before the superclass teardown, and the icon animator is
        // reset afterwards.
        sharePresenter.releaseBitmap();
        super.onDestroy();
        releaseIconAnimator();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent to this activity. The helper parses it,
        // and all three outcomes are ignored here.
        sharePresenter.handleWeiboResult(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {

            }

            @Override
            public void onWbShareCancel() {

            }

            @Override
            public void onWbShareFail() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Each refresh restarts paging from the first page.
        pageIndex = 1;
        // The drag entry is hidden when this check starts and shown again when a message comes
        // back.
        checkInviteStatusForType(4, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                binding.dragView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingMessage(String message) {
                binding.dragView.setVisibility(View.VISIBLE);
            }
        });
        loadInviteStats();
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{
                "invite_activity_icon"
        }, new TagListListener() {

            @Override
            public void onTagsLoaded(List<String> tags) {
                // Only one key is requested, so the first tag holds the jump-data JSON. It is also
                // kept for onInviteIconClick.
                inviteIconJson = tags.get(0);
                try {
                    JumpDataEntity entity = JSON.parseObject(inviteIconJson, JumpDataEntity.class);
                    if (entity != null && StringUtil.isNotBlank(entity.aimIcon)) {
                        // aimIcon is comma-separated, and only its first part is used as the image
                        // URL.
                        String[] split = entity.aimIcon.split(",");
                        showViews(binding.coverImage);
                        // A GIF is played as an animation. A static image instead gets a shake,
                        // and the animator is created once and reused across refreshes.
                        if (split[0].endsWith(".gif")) {
                            Glide.with(activity).asGif().load(split[0]).into(binding.coverImage);
                        } else {
                            Glide.with(activity).load(split[0]).into(binding.coverImage);
                            if (iconAnimator == null) {
                                iconAnimator = new ViewAnimHelper(activity, binding.coverImage);
                            }
                            iconAnimator.startShake();
                        }
                    }
                } catch (Exception e) {
                    // Unparsable JSON is only logged, and the cover keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagsError() {
                // When the icon config fails, the shake stops and the cover is hidden.
                releaseIconAnimator();
                hideViews(binding.coverImage);
            }
        });
        // Tags come back in key order: index 0 (invite_rule) fills textView5 and index 1
        // (invite_tips) fills textView6. A blank entry leaves that text unchanged.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"invite_rule", "invite_tips"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                if (tags != null) {
                    if (StringUtil.isNotBlank(tags.get(0))) {
                        RichTextHelper.setRichTextRaw(activity, binding.textView5, tags.get(0));
                    }
                    if (StringUtil.isNotBlank(tags.get(1))) {
                        RichTextHelper.setRichTextRaw(activity, binding.textView6, tags.get(1));
                    }
                }
            }

            @Override
            public void onTagsError() {
            }
        });
    }
}
