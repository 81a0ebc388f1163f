/*
 * Lets the user set up and switch automatic betting for one type: choose a start mode, enter a
 * period count and minimum and maximum stop amounts, then start or stop. onRefresh loads the mode
 * list and the saved auto setting side by side, and finishRefresh waits until both loaders have
 * finished before filling the form. Form values are written into autoEntity and stay local until
 * saveAuto sends them. Choosing a mode goes through DialogMoshiActivity. Its result either becomes
 * the start mode, or links one mode to another on win or loss and is saved at once.
 */
package com.belnelin.huluz.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.MoshiAdapter;
import com.belnelin.huluz.entity.g28.G28AutoEntity;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.http.request.g28.RG28SaveAutoRequest;
import com.belnelin.huluz.http.request.g28.RGetG28MyAutoRequest;
import com.belnelin.huluz.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.huluz.http.request.g28.RSaveMoshiRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28AutoResult;
import com.belnelin.huluz.http.result.g28.G28MoshiResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

/**
 * mContext, mActivity, swipeRefreshLayout, pendingRequests, requesting, showLoading and
 * hideLoading come from BaseActivity; clicks on the two registered views arrive at the onClick
 * override below.
 */
public class G28AutoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TitleView titleView;
    private RecyclerView recyclerView;
    private MoshiAdapter moshiAdapter;

    private EditText qiNumInput;
    private EditText douMaxInput;
    private EditText douMinInput;


    private TextView modelNameView;
    private TextView toggleButton;
    private TextView sumInView;


    /**
     * Assigned only from a non-empty response, so it is either null or holds at least one mode.
     */
    private List<G28MoshiEntity> moshiList;
    /**
     * Null until the first successful status load; a later failed load keeps the previous value.
     */
    private G28AutoEntity autoEntity;
    /**
     * Taken from the launching intent, defaulting to 1. It is sent with every request and passed
     * to the adapter and to the edit screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g28auto);
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("自动投注");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        moshiAdapter = new MoshiAdapter(this, new MoshiAdapter.MoshiSelectListener() {
        }, type);
        recyclerView.setAdapter(moshiAdapter);

        modelNameView = (TextView) findViewById(R.id.textModeName);

        qiNumInput = (EditText) findViewById(R.id.input_qi_num);
        douMinInput = (EditText) findViewById(R.id.input_dou_min);
        douMaxInput = (EditText) findViewById(R.id.input_dou_max);

        // The mode name and toggleButton both use this activity as their listener, and onClick
        // dispatches on the view id.
        modelNameView.setOnClickListener(this);

        toggleButton = (TextView) findViewById(R.id.toggleButton);
        toggleButton.setOnClickListener(this);

        sumInView = (TextView) findViewById(R.id.textSumIn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textModeName:
                openMoshiPicker();
                break;
            case R.id.toggleButton:
                showAutoDialog();
                break;
        }
    }


    private void showAutoDialog() {
        // autoEntity stays null until the status request succeeds, so tapping the button before
        // then only shows the failure toast.
        if (autoEntity == null) {
            ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.operator_fail));
            return;
        }
        final MessageDialog dialog = new MessageDialog(this);
        // The wording follows the status held now, the same value loadAutoStatus used to label the
        // button.
        dialog.setMessageText("确定要" + (autoEntity.status > 0 ? "停止" : "开始") + "自动投注吗？");
        dialog.addButtons(new ButtonItem(getString(R.string.cancel), null), new ButtonItem(getString(R.string.ok), mContext.getResources().getColor(R.color.dialog_confirm_color), new ClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                // A status of zero or below takes the start path: inputs are checked and then sent
                // with status 1. A positive status sends -1.
                if (autoEntity.status <= 0) {
                    // beginMoshiId is set by selectMoshi, including the first-mode fallback in
                    // finishRefresh, so a positive id is required before any input is read.
                    if (autoEntity.beginMoshiId <= 0) {
                        ToastUtil2.showNonEmptyMessage(mContext, "请选择开始模式");
                        return;
                    }
                    String qiNumStr = qiNumInput.getText().toString().trim();
                    String douMinStr = douMinInput.getText().toString().trim();
                    String douMaxStr = douMaxInput.getText().toString().trim();
                    if (TextUtils.isEmpty(qiNumStr)) {
                        ToastUtil2.showNonEmptyMessage(mContext, "请填写投注期数");
                        return;
                    }
                    if (TextUtils.isEmpty(douMinStr)) {
                        ToastUtil2.showNonEmptyMessage(mContext, "请填写投注停止最小数量");
                        return;
                    }
                    if (TextUtils.isEmpty(douMaxStr)) {
                        ToastUtil2.showNonEmptyMessage(mContext, "请填写投注停止最大数量");
                        return;
                    }
                    // All three values are parsed before any is stored, so one bad field leaves
                    // autoEntity untouched. Example: "10", "500", "9x" fails at the third parse
                    // and only the error toast appears. Text too large for int or long fails the
                    // same way.
                    try {
                        int qiNum = Integer.parseInt(qiNumStr);
                        long douMin = Long.parseLong(douMinStr);
                        long douMax = Long.parseLong(douMaxStr);
                        autoEntity.qiNum = qiNum;
                        autoEntity.douMin = douMin;
                        autoEntity.douMax = douMax;
                        saveAuto(1);
                    } catch (Exception e) {
                        ToastUtil2.showNonEmptyMessage(mContext, "请填写正确的数量");
                    }

                } else {
                    // Stopping skips every input check and sends the stored values with status -1.
                    saveAuto(-1);
                }
            }
        }));

        // Skips showing the dialog window when the activity is already finishing.
        if (!mActivity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // One count per loader. Both loaders call finishRefresh from onFinish, which also runs
        // after an error.
        pendingRequests = 2;//请求两个接口的
        loadMoshiList();
        loadAutoStatus();
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // The work below needs both responses, so it runs only once pendingRequests is no longer
        // positive.
        if (pendingRequests > 0) {
            return;
        }
        // If either load failed or returned no modes, the form keeps whatever it showed before.
        if (autoEntity == null || moshiList == null || moshiList.size() <= 0) {
            return;
        }

        // Prefers the mode whose id equals the saved beginMoshiId. When none matches, the first
        // listed mode is taken, and selectMoshi then writes that mode's id into autoEntity, so a
        // later start sends it.
        G28MoshiEntity moshi = null;
        for (G28MoshiEntity moshiEntity : moshiList) {
            if (moshiEntity.id == autoEntity.beginMoshiId) {
                moshi = moshiEntity;
                break;
            }
        }
        if (moshi == null) {
            moshi = moshiList.get(0);
        }
        selectMoshi(moshi);
        // Zero or negative values show as empty fields: qiNum 0 gives "" while qiNum 12 gives
        // "12".
        qiNumInput.setText(autoEntity.qiNum > 0 ? autoEntity.qiNum + "" : "");
        douMaxInput.setText(autoEntity.douMax > 0 ? autoEntity.douMax + "" : "");
        douMinInput.setText(autoEntity.douMin > 0 ? autoEntity.douMin + "" : "");
    }

    private void loadAutoStatus() {
        // requesting is cleared in onFinish only after finishRefresh has run; loadMoshiList never
        // touches it.
        requesting = true;//正在加载
        HttpHelper.sendRequest(new RGetG28MyAutoRequest(type), new JsonResponseHandler(mContext, G28AutoResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.nonet));
            }


            @Override
            public void onFinish() {
                finishRefresh();
                requesting = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28AutoResult autoResult = (G28AutoResult) result;
                if (autoResult != null && autoResult.isSuccess() && autoResult.data != null) {
                    autoEntity = autoResult.data;
                    // Uses the same status test as the confirm dialog, so the label and the dialog
                    // wording always agree.
                    toggleButton.setText((autoEntity.status > 0) ? "停 止" : "开 启");
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.nodata));
                }
            }
        });
    }

    private void loadMoshiList() {
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(0, type), new JsonResponseHandler(mContext, G28MoshiResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.nonet));
            }


            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28MoshiResult moshiResult = (G28MoshiResult) result;
                if (moshiResult != null && moshiResult.isSuccess() && moshiResult.data != null) {
                    // An empty list offers only two ways out, and both finish this screen.
                    // moshiList keeps its previous value, so finishRefresh stops early.
                    if (moshiResult.data.size() > 0) {
                        moshiList = moshiResult.data;
                        moshiAdapter.setMoshiList(moshiList);
                        moshiAdapter.replaceAll(moshiList);
                    } else {
                        final MessageDialog dialog = new MessageDialog(G28AutoActivity.this);
                        dialog.setMessageText("请先添加投注模式");
                        dialog.addButtons(new ButtonItem(getString(R.string.cancel), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                finish();
                            }
                        }), new ButtonItem("立即添加", mContext.getResources().getColor(R.color.dialog_confirm_color), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                finish();
                                // finish is called before launching the edit screen, so Back from
                                // that screen does not return here. type goes along so that screen
                                // works on the same type.
                                Intent intent = new Intent(mContext, G28MoshiEditActivity.class);
                                intent.putExtra("com.belnelin.huluz.key_type", type);
                                startActivity(intent);
                            }
                        }));

                        if (!mActivity.isFinishing()) {
                            dialog.show();
                        }
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.nodata));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the request code that openMoshiPicker uses, and only when the returned
        // key_type is 1; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16448) {
                int mtype = data.getIntExtra("com.belnelin.huluz.key_type", 0);
                if (mtype == 1) {
                    G28MoshiEntity moshiEntity = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
                    // key_data is the chosen mode; key_data2, when present, is the mode to link
                    // from. key_direction defaults to 0 when absent.
                    G28MoshiEntity moshiEntity2 = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.huluz.key_data2");
                    int direction = data.getIntExtra("com.belnelin.huluz.key_direction", 0);
                    if (moshiEntity == null) {
                        return;
                    }
                    if (moshiEntity2 == null) {
                        selectMoshi(moshiEntity);
                    } else {
                        // Direction 1 points moshiEntity2's win link at the chosen mode, 0 its
                        // loss link, and other values change nothing. Example: chosen id 7 with
                        // direction 0 sets moshiEntity2.lossTo to 7 and saves moshiEntity2 right
                        // away.
                        if (direction == 1) {
                            //胜
                            moshiEntity2.winTo = moshiEntity.id;
                            saveMoshi(moshiEntity2);
                        } else if (direction == 0) {
                            moshiEntity2.lossTo = moshiEntity.id;
                            saveMoshi(moshiEntity2);
                        }
                    }
                }
            }
        }
    }

    private void openMoshiPicker() {
        Intent intent = new Intent(mContext, DialogMoshiActivity.class);
        // The result comes back to onActivityResult under request code 16448, which is the only
        // code that method checks.
        intent.putExtra("com.belnelin.huluz.key_data", 1);
        intent.putExtra("com.belnelin.huluz.key_type", type);
        startActivityForResult(intent, 16448);
    }


    private void selectMoshi(final G28MoshiEntity moshiEntity) {
        // Until autoEntity is loaded, this only reports failure. The id stays local until saveAuto sends it.
        if (autoEntity == null) {
            ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.operator_fail));
            return;
        }
        autoEntity.beginMoshiId = moshiEntity.id;
        modelNameView.setText(moshiEntity.modelName);
        // sumIn is shown with its digits grouped by StringUtil.formatLongGrouped.
        sumInView.setText(StringUtil.formatLongGrouped(moshiEntity.sumIn));
    }

    private void saveMoshi(final G28MoshiEntity moshi) {
        showLoading(mContext);
        // Sends the whole mode definition: id, name, the get28NStr value and both links. On
        // success the adapter's entry is replaced via updateMoshi with this same object; on
        // failure the server's msg is shown.
        HttpHelper.sendRequest(new RSaveMoshiRequest(type, moshi.id, moshi.modelName, moshi.get28NStr(), moshi.winTo, moshi.lossTo), new JsonResponseHandler(mContext, BaseResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.nonet));
            }

            @Override
            public void onFinish() {
                // Pairs with showLoading at the start of this method.
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(mContext, "已保存");
                        moshiAdapter.updateMoshi(moshi);
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.nodata));
                }
            }
        });
    }


    /**
     * Reached only from the confirm dialog, after autoEntity was checked for null; status is 1 to
     * start and -1 to stop. autoEntity.status is not changed here; the refresh after success
     * reloads it along with the button label.
     */
    private void saveAuto(final int status) {
        showLoading(mContext);
        HttpHelper.sendRequest(new RG28SaveAutoRequest(type, autoEntity.beginMoshiId, autoEntity.qiNum,
                autoEntity.douMin, autoEntity.douMax, autoEntity.beginMoshiId, status), new JsonResponseHandler(mContext, BaseResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.nonet));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(mContext, "自动投注已" + (status > 0 ? "开启" : "停止"));
                        // After a successful change, both status and mode list reload, and
                        // receivers of com.belnelin.huluz.action_g28_auto_changed are told.
                        onRefresh();
                        sendBroadcast(new Intent("com.belnelin.huluz.action_g28_auto_changed"));
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.nodata));
                }
            }
        });
    }

}
