/*
 * Collects a sex, an age option and a job option, posts them, then either opens the main tabs or
 * returns RESULT_OK with the incoming view key. The option lists come from a SexListEntity in the
 * intent on the first refresh, and from the server on later pull-to-refresh. The selections live
 * in three int fields where -1 means unchosen, and submit is refused until all three are set. The
 * back key is ignored, so the screen is left through submitting.
 */
package com.belnelin.huluz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.SexSelectListener;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.adapter.SexAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.SexEntity;
import com.belnelin.huluz.entity.SexListEntity;
import com.belnelin.huluz.http.request.RGetSexPostRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class SexActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private ImageView maleCheck;
    private ImageView femaleCheck;
    private RecyclerView ageList;
    private RecyclerView jobList;
    private ImageView submitButton;
    private ImageView headerImage;

    /**
     * Handed over in the intent; used once by the first onRefresh and then cleared.
     */
    public SexListEntity sexList;

    public String viewKey;
    /**
     * sex is 1 for male and 0 for female; age and job hold the adapter position tapped. -1 marks
     * any of them as unchosen.
     */
    private int sex = -1;
    private int age = -1;
    private int job = -1;
    private int mPage;

    public boolean isNewUser;
    private SexAdapter ageAdapter;
    private SexAdapter jobAdapter;

    @Override
    protected void initViews() {

        super.initViews();
        isNewUser = getIntent().getBooleanExtra("com.belnelin.huluz.key_login_is_new", false);

        headerImage = (ImageView) findViewById(R.id.header);
        int width = ScreenUtil.getScreenWidth(mActivity);
        // The header keeps a 375:825 ratio at full screen width; e.g. 1080 px wide gives 1080 *
        // 825 / 375 = 2376 px high.
        int height = width * 825 / 375;
        ScreenUtil.setViewSize(mActivity, headerImage, width, height);

        maleLayout = (RelativeLayout) findViewById(R.id.male_holder);
        maleLayout.setOnClickListener(this);

        femaleLayout = (RelativeLayout) findViewById(R.id.female_holder);
        femaleLayout.setOnClickListener(this);

        maleCheck = (ImageView) findViewById(R.id.male_checkbox);
        femaleCheck = (ImageView) findViewById(R.id.female_checkbox);

        ageList = (RecyclerView) findViewById(R.id.list);
        jobList = (RecyclerView) findViewById(R.id.joblist);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ru_ec);
        refreshLayout.setColorSchemeResources(R.color.lan, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);

        submitButton = (ImageView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        ageAdapter =  new SexAdapter(mActivity, new SexAdapter.SexSelectListener() {
            @Override
            public void onSelect(int position) {
                age = position;
            }
        });
        // A three-column grid with scrolling turned off in both directions, so all options are
        // laid out inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        ageList.setLayoutManager(gridLayoutManager);
        ageList.setHasFixedSize(true);
        ageList.setAdapter(ageAdapter);

        jobAdapter = new SexAdapter(mActivity, new SexAdapter.SexSelectListener() {
            @Override
            public void onSelect(int position) {
                job = position;
            }
        });

        gridLayoutManager = new GridLayoutManager(mActivity, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        jobList.setLayoutManager(gridLayoutManager);
        jobList.setHasFixedSize(true);
        jobList.setAdapter(jobAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);

        sexList = (SexListEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        viewKey = getIntent().getStringExtra("com.belnelin.huluz.key_view");

        initViews();
        // Runs the first fill by hand, without waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.male_holder:
                sex = 1;
                maleCheck.setVisibility(View.VISIBLE);
                femaleCheck.setVisibility(View.GONE);
                break;
            case R.id.female_holder:
                sex = 0;
                maleCheck.setVisibility(View.GONE);
                femaleCheck.setVisibility(View.VISIBLE);
                break;

            case R.id.submit:
                // The checks run in the order sex, age, job, so only the first missing choice is
                // reported.
                if (sex == -1) {
                    ToastUtil2.showNonEmptyMessage(mActivity, "请选择性别");
                    return;
                }
                if (age == -1) {
                    ToastUtil2.showNonEmptyMessage(mActivity, "请选择年龄");
                    return;
                }
                if (job == -1) {
                    ToastUtil2.showNonEmptyMessage(mActivity, "请选择职业");
                    return;
                }
                submitSex();
                break;
        }
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRefresh() {
        // A refresh clears the age and job choices, because the option lists may change, but keeps
        // the chosen sex.
        age = -1;
        job = -1;

        mPage = 1;

        if (sexList != null) {
            fillSexLists(sexList);
            finishLoading();

            // Cleared after the first use, so a later pull-to-refresh goes to loadSexList and
            // fetches fresh lists.
            sexList = null;

        } else {
            loadSexList();
        }
    }

    private void loadSexList() {
        RequestHelper.loadSexList(mActivity, new SexSelectListener() {
            @Override
            public void onShow() {
                // The refresh indicator stops on onShow; the lists are filled in onSexSelected.
                finishLoading();
            }
            @Override
            public void onHide() {

            }

            @Override
            public void onSexSelected(SexListEntity sexList) {
                fillSexLists(sexList);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void gotoMain(JumpEntity jumpEntity) {

        if (mApp.getInt("is_cpl", 0) == 1) {
            ActivityNavigator.openCplHome(mActivity);
        } else {
            Intent intent = new Intent(mContext, TabsActivity.class);
            intent.putExtra("com.belnelin.huluz.key_data", jumpEntity);
            intent.putExtra("com.belnelin.huluz.key_login_is_new", isNewUser);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Sends the three choices as stored: sex 1 or 0, and age and job as list positions.
     */
    private void submitSex() {
        RGetSexPostRequest request = new RGetSexPostRequest(sex, age, job);
        HttpHelper.sendRequest(request, new JsonResponseHandler(mActivity, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
                if (StringUtil.isNotBlank(viewKey) && viewKey.equals("SplashActivity")) {
                    // gotoMain already finishes the activity; the finish below runs as well.
                    gotoMain(null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("com.belnelin.huluz.key_view", viewKey);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                if (result != null && result.success) {
                    YdApplication.getInstance().saveBoolean("sp_key_sex_activity", true);
                }
            }
        });
    }

    /**
     * A null or empty list leaves that adapter's current items in place.
     */
    private void fillSexLists(SexListEntity sexList) {

        List<SexEntity> ageList = sexList.age;
        if (ageList != null && ageList.size() > 0) {
            ageAdapter.replaceAll(sexList.age);
        }

        List<SexEntity> jobList = sexList.job;
        if (jobList != null && jobList.size() > 0) {
            jobAdapter.replaceAll(sexList.job);
        }
    }
}
