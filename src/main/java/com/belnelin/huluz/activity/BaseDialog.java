/*
 * Common base for the app's dialogs. Each constructor copies its own mix of entities and numbers
 * into the public fields, then runs the same setup: the translucent_dialog theme, the subclass
 * layout, window gravity and size, and finally initViews. Subclasses therefore read whichever
 * fields their chosen constructor filled. A field a constructor does not set keeps its Java
 * default (null, 0 or false), except maxCount, which starts at 5. Because getLayoutId and
 * initViews run from inside this class's constructor, a subclass's own field initializers and
 * constructor body have not run yet when they are called.
 */
package com.belnelin.huluz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.star.TabStarEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.SubsidyEntity;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;
import com.belnelin.huluz.sign15.entity.SignFiveListEntity;

import java.util.List;

/**
 * Being abstract, this class leaves onClick and the AdRewardListener callbacks to concrete
 * subclasses, along with the two abstract methods below.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener, AdRewardListener {

    /**
     * Host activity; stored before ScreenUtil is asked for the status bar height, which reads it.
     */
    public Activity activity;
    /**
     * Supplied by the caller and only stored here; subclasses decide when to invoke it.
     */
    public ActionListener callback;
    public int level;
    public TabStarEntity tabStar;
    public List<NanfengGaneCBDataEntity> cbDataList;
    public AdVideoEntity adVideo;
    public List<NanfengGaneCommenEntity> commenList;
    public int index;
    public String text;
    public List<SignFiveListEntity> signList;
    public CommenSignEntity commenSign;
    public SubsidyEntity subsidy;
    public TaskCplRewardEntity cplReward;
    public boolean cancelable;
    public int layoutMode;
    /**
     * No constructor assigns this, so every dialog starts with a cap of 5 unless a subclass
     * changes it.
     */
    public int maxCount = 5;
    public int count;
    public float threshold;
    public BountyDetailEntity bountyDetail;
    public String label;
    public boolean enabled;
    public List<TicketEntity> tickets;
    public TaskEntity task;
    public TaskUploadStepEntity uploadStep;
    public List<TaskUploadStepEntity> uploadSteps;
    public CardTomorrowEntity cardTomorrow;
    public int mode;
    public TaskTopTodayEntity topToday;
    public float opacity;
    public List<AnswerDialogEntity> answerList;
    public AnswerDialogEntity answerDialog;
    public int position;
    public float scale;
    public View rootView;
    public ImageView imageView;
    /**
     * Measured once per construction, just before initViews, so initViews can already use it, for
     * example to offset content below the status bar.
     */
    public int statusBarHeight;
    /**
     * Runs last in setup, after setContentView, so findViewById on the dialog already sees the
     * inflated layout.
     */
    public abstract void initViews();
    /**
     * Read once by setContentView during construction, so it must not depend on state set in the
     * subclass constructor.
     */
    public abstract int getLayoutId();

    /**
     * Plain form: only activity, gravity and callback are set, and all other fields keep their
     * defaults.
     */
    public BaseDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, R.style.translucent_dialog);
        initDialog(activity, gravity, callback);
    }

    /**
     * Order matters here. activity and callback are stored first so initViews can use them. The
     * layout is inflated before the window is sized and before initViews looks up views.
     * Constructors assign their extra fields before calling this for the same reason.
     */
    private void initDialog(Activity activity, int gravity, ActionListener callback) {
        this.activity = activity;
        this.callback = callback;
        setContentView(getLayoutId());
        getWindow().setGravity(gravity);
        // Width fills the screen and height follows the content; only the layoutMode/adVideo
        // constructor can choose otherwise.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        statusBarHeight = ScreenUtil.getStatusBarHeight(this.activity);
        initViews();
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, String text) {
        super(activity, R.style.translucent_dialog);
        // Extra fields are assigned before initDialog because initViews, called inside it, is
        // where subclasses read them.
        this.text = text;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, List<SignFiveListEntity> signList, int index) {
        super(activity, R.style.translucent_dialog);
        this.signList = signList;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, int level) {
        super(activity, R.style.translucent_dialog);
        this.level = level;
        initDialog(activity, gravity, callback);
    }

    /**
     * All three ints are kept, so one subclass can switch on both layoutMode and mode.
     */
    public BaseDialog(Activity activity, int gravity, ActionListener callback, int level, int layoutMode, int mode) {
        super(activity, R.style.translucent_dialog);
        this.level = level;
        this.layoutMode = layoutMode;
        this.mode = mode;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, TabStarEntity tabStar) {
        super(activity, R.style.translucent_dialog);
        this.tabStar = tabStar;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, List<NanfengGaneCommenEntity> commenList, boolean cb) {
        super(activity, R.style.translucent_dialog);
        this.commenList = commenList;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, SubsidyEntity subsidy) {
        super(activity, R.style.translucent_dialog);
        this.subsidy = subsidy;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, TaskCplRewardEntity cplReward) {
        super(activity, R.style.translucent_dialog);
        this.cplReward = cplReward;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, List<NanfengGaneCBDataEntity> cbDataList, String label) {
        super(activity, R.style.translucent_dialog);
        this.cbDataList = cbDataList;
        initDialog(activity, gravity, callback);
    }

    public BaseDialog(Activity activity, int gravity, ActionListener callback, AdVideoEntity adVideo) {
        super(activity, R.style.translucent_dialog);
        this.adVideo = adVideo;
        initDialog(activity, gravity, callback);
    }

    /**
     * Repeats initDialog's steps inline rather than calling it, so the window width can depend on
     * layoutMode; the order of the other steps is the same.
     */
    public BaseDialog(Activity activity, int gravity, ActionListener callback, int layoutMode, AdVideoEntity adVideo) {
        super(activity, R.style.translucent_dialog);
        this.layoutMode = layoutMode;
        this.adVideo = adVideo;
        this.activity = activity;
        this.callback = callback;
        setContentView(getLayoutId());
        getWindow().setGravity(gravity);

        // 模式 0 占满宽度，其余按内容宽度
        if (layoutMode == 0) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            // For example, layoutMode 1 gives a dialog only as wide as its content, and gravity
            // decides where it sits.
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        statusBarHeight = ScreenUtil.getStatusBarHeight(this.activity);
        initViews();
    }

    /**
     * Stores two floats and a count for subclasses built with this form.
     */
    public BaseDialog(Activity activity, int gravity, ActionListener callback, float scale, float threshold, int count) {
        super(activity, R.style.translucent_dialog);
        this.scale = scale;
        this.count = count;
        this.threshold = threshold;
        initDialog(activity, gravity, callback);
    }

    /**
     * The coin amount is kept in scale and the name in label, so subclasses built with this form
     * read them from those fields.
     */
    public BaseDialog(Activity activity, int gravity, ActionListener callback, float adCoin, String name) {
        super(activity, R.style.translucent_dialog);
        this.scale = adCoin;
        this.label = name;
        initDialog(activity, gravity, callback);
    }

    /**
     * Long form for bounty and task dialogs. Each argument is copied into a shared field: cancel
     * goes to enabled, rest to cancelable and the int mode to count.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity detail, TaskTopTodayEntity top, ActionListener callback, boolean cancel, List<TicketEntity> ticket, CardTomorrowEntity nextDay, boolean rest, List<TaskUploadStepEntity> steps, int mode, TaskUploadStepEntity entity) {
        super(activity, R.style.translucent_dialog);
        this.enabled = cancel;
        this.tickets = ticket;
        this.uploadSteps = steps;
        this.bountyDetail = detail;
        this.cardTomorrow = nextDay;
        this.cancelable = rest;
        this.count = mode;
        this.topToday = top;
        this.uploadStep = entity;
        initDialog(activity, gravity, callback);
    }

    /**
     * In this variant the int mode goes into index and the float opt2 into opacity.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity detail, TaskTopTodayEntity top, ActionListener callback, boolean cancel, TaskEntity strategy, List<TicketEntity> ticket, CardTomorrowEntity nextDay, boolean rest, int mode, float opt2, TaskUploadStepEntity entity) {
        super(activity, R.style.translucent_dialog);
        this.enabled = cancel;
        this.bountyDetail = detail;
        this.topToday = top;
        this.task = strategy;
        this.tickets = ticket;
        this.cardTomorrow = nextDay;
        this.cancelable = rest;
        this.index = mode;
        this.opacity = opt2;
        this.uploadStep = entity;
        initDialog(activity, gravity, callback);
    }

    /**
     * Here the step list named mode is kept in uploadSteps, opt1 in index and opt2 in opacity.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity detail, TaskTopTodayEntity top, ActionListener callback, boolean cancel, TaskEntity strategy, List<TicketEntity> ticket, CardTomorrowEntity nextDay, boolean rest, List<TaskUploadStepEntity> mode, int opt1, float opt2, TaskUploadStepEntity entity) {
        super(activity, R.style.translucent_dialog);
        this.enabled = cancel;
        this.bountyDetail = detail;
        this.task = strategy;
        this.tickets = ticket;
        this.uploadSteps = mode;
        this.cardTomorrow = nextDay;
        this.cancelable = rest;
        this.index = opt1;
        this.opacity = opt2;
        this.uploadStep = entity;
        this.topToday = top;
        initDialog(activity, gravity, callback);
    }

    /**
     * The float named threshold is stored in opacity, alongside the answer entity and count.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity detail, TaskTopTodayEntity top, ActionListener callback, boolean cancel, TaskEntity strategy, List<TicketEntity> ticket, CardTomorrowEntity nextDay, boolean rest, float threshold, AnswerDialogEntity answerDialog, int count) {
        super(activity, R.style.translucent_dialog);
        this.enabled = cancel;
        this.task = strategy;
        this.tickets = ticket;
        this.topToday = top;
        this.bountyDetail = detail;
        this.cardTomorrow = nextDay;
        this.cancelable = rest;
        this.opacity = threshold;
        this.answerDialog = answerDialog;
        this.count = count;
        initDialog(activity, gravity, callback);
    }

    /**
     * The answer list goes to answerList, usages to index and price to opacity.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity detail, TaskTopTodayEntity top, ActionListener callback, boolean cancel, TaskEntity strategy, List<TicketEntity> ticket, CardTomorrowEntity nextDay, boolean rest, List<AnswerDialogEntity> step, int usages, float price, int count, AnswerDialogEntity answerDialog) {
        super(activity, R.style.translucent_dialog);
        this.enabled = cancel;
        this.task = strategy;
        this.tickets = ticket;
        this.answerList = step;
        this.bountyDetail = detail;
        this.cardTomorrow = nextDay;
        this.cancelable = rest;
        this.index = usages;
        this.opacity = price;
        this.answerDialog = answerDialog;
        this.count = count;
        this.topToday = top;

        initDialog(activity, gravity, callback);
    }

    /**
     * Keeps the sign entity and the bounty detail for sign-related dialogs.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, ActionListener callback, CommenSignEntity commenActionEntity, boolean mode) {
        super(activity, R.style.translucent_dialog);
        this.commenSign = commenActionEntity;
        this.bountyDetail = bountyDetail;
        initDialog(activity, gravity, callback);
    }

    /**
     * Shortest bounty form: only the detail entity is stored.
     */
    public BaseDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, ActionListener callback) {
        super(activity, R.style.translucent_dialog);
        this.bountyDetail = bountyDetail;
        initDialog(activity, gravity, callback);
    }
}
