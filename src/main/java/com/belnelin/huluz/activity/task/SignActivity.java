/*
 * Shows the daily sign-in screen: a seven-column grid of sign-in days, the account balance, the
 * sign-in rule text and a paging banner carousel. onCreate registers a broadcast receiver, builds
 * the views and calls onRefresh. onRefresh fires three independent requests (balance, sign list,
 * banners), and each request's finish callback calls finishRefresh. Tapping a sign cell posts the
 * sign request; on success the screen reloads and a dialog offers sharing through PreShare. A
 * received broadcast sets a flag that onResume consumes to request the extra sign reward once.
 */
package com.belnelin.huluz.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.DAlertDialog;
import com.jaltetix.comm_dealer.dialog.DDialogBtnItem;
import com.jaltetix.comm_dealer.dialog.DDialogItemClickListener;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.MainBannerAdapter;
import com.belnelin.huluz.adapter.task.SignAdapter;
import com.belnelin.huluz.business.Business;
import com.belnelin.huluz.business.PreShare;
import com.belnelin.huluz.entity.MainBannerEntity;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.task.SignEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.RGetMainBannerRequest;
import com.belnelin.huluz.http.request.ad.RGetSignListRequest;
import com.belnelin.huluz.http.request.ad.RGoSignAddRequest;
import com.belnelin.huluz.http.request.ad.RGoSignRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeBannerResult;
import com.belnelin.huluz.http.result.task.SignListResult;
import com.belnelin.huluz.listener.FlowListener;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.recyclerpager.HorizontalPageLayoutManager;
import com.belnelin.huluz.widget.recyclerpager.PagingScrollHelper;

import java.util.List;

/**
 * 签到
 */
public class SignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView mTitleView;

    private RecyclerView mRvData;
    private RecyclerView mRvBanner;
    private SignAdapter mAdapter;

    private TextView mTvMoney;
    private MainBannerAdapter mBannerAdapter;

    private LinearLayout mLlDots;
    private PagingScrollHelper mBannerHelper;
    /**
     * Last banner list received. It stays null until a banner request succeeds with data, which is
     * why the page-change listener checks it before use.
     */
    private List<MainBannerEntity> mBanners;

    private PreShare mPreShare;
    /**
     * Set by the receiver and cleared in onResume, so any number of matching broadcasts before a
     * resume lead to a single goSignAdd call, made when the activity is next resumed.
     */
    private boolean mWxShareSucc;

    /**
     * Listens only for the action registered in onCreate. It just records the event and leaves the
     * request to onResume.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("account_invite_firstdialog_check")) {
                mWxShareSucc = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired: Android reports a leaked receiver if it is never unregistered, and unregistering
        // one that was never registered throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("account_invite_firstdialog_check");
        registerReceiver(mRefreshBroadcastReceiver, filter);

        setContentView(R.layout.activity_sign);
        initViews();
        // mFlowListener is a field initializer, so it already exists when onCreate runs; PreShare
        // reports its progress through it to show and hide the loading dialog.
        mPreShare = new PreShare(this, 1, mFlowListener);
        String content = CommManager.getSignRule();
        TextView mTvRule = (TextView) findViewById(R.id.tv_rule);
        mTvRule.setText(content);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setTitle("签到");
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Every sign callback triggers the same goSign request; the tapped entity is not passed
        // on.
        mAdapter = new SignAdapter(this, new SignAdapter.SignListener() {
            @Override
            public void onSign(SignEntity entity) {
                goSign();
            }
        });
        mRvData = (RecyclerView) findViewById(R.id.rv_data);
        // Seven spans give one column per weekday. Scrolling is disabled in both directions so the
        // grid stays fixed inside the refresh layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvData.setLayoutManager(gridLayoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setAdapter(mAdapter);

        mTvMoney = (TextView) findViewById(R.id.tv_money);

        mLlDots = (LinearLayout) findViewById(R.id.ll_banner_tips);
        mRvBanner = (RecyclerView) findViewById(R.id.rc_banner);
        mBannerAdapter = new MainBannerAdapter(this);
        mRvBanner.setAdapter(mBannerAdapter);
        HorizontalPageLayoutManager mBannerManager = new HorizontalPageLayoutManager(1, 1);
        mRvBanner.setLayoutManager(mBannerManager);
        // The helper pages the banner list. The listener below keeps the dot row and the last-page
        // flag in step with the current page.
        mBannerHelper = new PagingScrollHelper(true);
        mBannerHelper.setUpRecycleView(mRvBanner);
        mBannerHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Page changes can arrive before any banner data has loaded.
                if (mBanners == null) {
                    return;
                }
                // Tells the helper whether the current page is the final banner, for example index
                // 2 of three banners.
                mBannerHelper.setLastPage(index == (mBanners.size() - 1));
                // Dots exist only when getBanner received more than one banner, so this loop is
                // skipped otherwise. It expects one dot child per adapter item.
                if (mBannerAdapter.getItemCount() > 1) {
                    //还原dot
                    for (int i = 0; i < mBannerAdapter.getItemCount(); i++) {
                        int dotSrc = i == index ? R.drawable.dot_select : R.drawable.dot;
                        mLlDots.getChildAt(i).setBackgroundResource(dotSrc);
                    }
                }
            }

            @Override
            public void onClick(int index) {
                // Ignores clicks whose index is past the loaded items, for example any click while
                // the item count is still 0.
                if (mBannerAdapter == null || mBannerAdapter.getItemCount() <= index) {
                    return;
                }
                MainBannerEntity bannerEntity = mBannerAdapter.getItem(index);
                String idPos = "banner_" + index;
                // Records the click with the banner's id before jumping to the banner's target.
                Business.statis(mActivity, "banner_place2", 2, bannerEntity.id + "");//埋点统计
                GotoManager.Jump(mActivity, bannerEntity, idPos);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later resume does not ask for the extra
        // reward again.
        if (mWxShareSucc) {
            mWxShareSucc = false;
            goSignAdd();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The counter matches the three requests started below, and each of their finish callbacks
        // calls finishRefresh.
        pendingRequests = 3;
        getAccountLeft();
        getData();
        getBanner();
    }

    private void getAccountLeft() {
        Business.getAccountLeft(getApplicationContext(), new Business.GetAccountListener() {
            @Override
            public void onOk(AccountEntity accountEntity) {
                // The balance field hulubi is formatted by StringUtil.splitNumber with argument 2
                // and shown with a yuan suffix; on error a dash is shown instead.
                mTvMoney.setText(StringUtil.splitNumber(accountEntity.hulubi, 2) + "元");
            }

            @Override
            public void onErr() {
                mTvMoney.setText("-");
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    private void getData() {
        HttpHelper.sendRequest(new RGetSignListRequest(), new YdAsyncHttpResponseHandler(this, SignListResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                SignListResult listResult = (SignListResult) result;
                // Any null, failed or empty result falls through to the err0 toast.
                if (listResult != null && listResult.isSuccess() && listResult.data != null && listResult.data.size() > 0) {
                    // The list is padded so that the first sign day lands in its weekday column.
                    // With wd = 3, three placeholders are inserted at the front, and the first
                    // real entry sits at index 3, the fourth cell of the first row. A value of 7
                    // or more adds no padding.
                    int wd = YdTimeUtil.getWeekDayFromStr(listResult.data.get(0).signDay);//获取星期几
                    if (wd < 7) {
                        for (int i = 0; i < wd; i++) {
                            SignEntity signEntity = new SignEntity();
                            // Status -1 marks an inserted padding cell that carries no sign day.
                            signEntity.status = -1;//占位
                            // Each insert at index 0 shifts every real entry one cell to the
                            // right.
                            listResult.data.add(0, signEntity);
                        }
                    }
                    mAdapter.setDatasAndRefreshView(listResult.data);
                } else {
                    MiscUtil.toastShortShow(mContext, getString(R.string.err0));
                }
            }

            @Override
            public void onAError() {
                MiscUtil.toastShortShow(mContext, getString(R.string.err1));
            }

            @Override
            public void onAFinish() {
                finishRefresh();
            }
        });
    }

    private void getBanner() {
        HttpHelper.sendRequest(new RGetMainBannerRequest(2), new YdAsyncHttpResponseHandler(this, HomeBannerResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                HomeBannerResult listResult = (HomeBannerResult) result;
                if (listResult != null && listResult.isSuccess() && listResult.data != null && listResult.data.size() > 0) {
                    mBanners = listResult.data;
                    // Old dots are cleared before rebuilding, so repeated refreshes do not stack
                    // extra dots.
                    mLlDots.removeAllViews();
                    if (mBanners.size() > 1) {
                        int dotSize = SystemUtil.dp2px(mActivity, 5);
                        // Adds one 5 dp dot per banner, with the first one selected to match the
                        // starting page.
                        for (int i = 0; i < mBanners.size(); i++) {
                            View view = new View(mActivity);
                            view.setBackgroundResource(i == 0 ? R.drawable.dot_select : R.drawable.dot);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                            lp.leftMargin = 10;
                            lp.rightMargin = 10;
                            view.setLayoutParams(lp);
                            mLlDots.addView(view);
                        }
                    }

                    //改变轮播图高度
                    int w_scr = SystemUtil.getScreenWidthDp(mContext);//*****注意单位必须保持一致px or dp
                    // The screen width and the computed height are both in dp, as setViewSizeDp
                    // expects. The width check prevents division by zero. Example: a 360 dp screen
                    // and a 700 by 300 image give w = 340 and h = 340 * 300 / 700 = 145 by integer
                    // division.
                    if (mBanners.get(0).width > 0) {
                        int w = w_scr - 20;
                        int h = w * mBanners.get(0).height / mBanners.get(0).width;
                        SystemUtil.setViewSizeDp(SignActivity.this, mRvBanner, w_scr, h);
                    }
                    mBannerAdapter.setDatasAndRefreshView(mBanners);
                    // Auto-sliding starts only after the adapter holds the new list.
                    mBannerHelper.startAutoSlider();//开启轮播图自动轮播
                }
            }

            @Override
            public void onAFinish() {
                finishRefresh();
            }
        });
    }

    private void goSign() {
        // The loading dialog opened here is closed in onAFinish whatever the outcome.
        showLoadingDialog(mContext);
        HttpHelper.sendRequest(new RGoSignRequest(), new YdAsyncHttpResponseHandler(this, BaseResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Notifies other screens that the balance changed, then reloads all three
                        // sections of this screen.
                        sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));//刷新账务
                        onRefresh();
                        final DAlertDialog dialog = new DAlertDialog(mActivity);
                        dialog.content("签到成功！\n分享即可获得额外签到奖励");
                        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.cancel), new DDialogItemClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }), new DDialogBtnItem("立即去分享", mContext.getResources().getColor(R.color.soft), new DDialogItemClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                // Starts the share flow; its progress is reported through
                                // mFlowListener.
                                mPreShare.begin(2, 2);
                            }
                        }));
                        dialog.show();
                    } else {
                        MiscUtil.toastShortShow(mContext, result.msg);
                    }
                } else {
                    // A null result shows err1, while a server-side failure shows the server's own
                    // message.
                    MiscUtil.toastShortShow(mContext, getString(R.string.err1));
                }
            }

            @Override
            public void onAError() {
                MiscUtil.toastShortShow(mContext, getString(R.string.err0));
            }

            @Override
            public void onAFinish() {
                dismissLoadingDialog();
                finishRefresh();
            }
        });
    }

    /**
     * Requests the extra sign reward once the share broadcast has been seen. It follows goSign but
     * shows the server message in a single-button dialog.
     */
    private void goSignAdd() {
        showLoadingDialog(mContext);
        HttpHelper.sendRequest(new RGoSignAddRequest(), new YdAsyncHttpResponseHandler(this, BaseResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));//刷新账务
                        onRefresh();
                        final DAlertDialog dialog = new DAlertDialog(mActivity);
                        dialog.content(result.msg);
                        dialog.btns(new DDialogBtnItem(mActivity.getString(R.string.sure), mContext.getResources().getColor(R.color.soft), new DDialogItemClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }));
                        dialog.show();
                    } else {
                        MiscUtil.toastShortShow(mContext, result.msg);
                    }
                } else {
                    MiscUtil.toastShortShow(mContext, getString(R.string.err1));
                }
            }

            @Override
            public void onAError() {
                MiscUtil.toastShortShow(mContext, getString(R.string.err0));
            }

            @Override
            public void onAFinish() {
                dismissLoadingDialog();
                finishRefresh();
            }
        });
    }

    /**
     * Each closing callback (error, success or end) dismisses the loading dialog opened in
     * onBegin; errors also show their message as a toast.
     */
    private FlowListener mFlowListener = new FlowListener() {

        @Override
        public void onBegin() {
            showLoadingDialog(mContext);
        }

        @Override
        public void onErr(String msg) {
            MiscUtil.toastShortShow(mContext, msg);
            dismissLoadingDialog();
        }


        @Override
        public void onSucc(String tag, String result) {
            dismissLoadingDialog();
        }


        @Override
        public void onEnd() {
            dismissLoadingDialog();
        }
    };
}
