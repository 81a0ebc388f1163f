/*
 * Lets the user create or edit a per-number amount table (a G28MoshiEntity) for one gameType and
 * save it to the server. onCreate reads moshiId and gameType from the intent, builds the views and
 * the fixed way and rate grids, then calls onRefresh, which either starts from an empty entity
 * (moshiId 0) or fetches the stored one. Number-row taps, way picks, rate picks and results from
 * the two dialog activities all change the dou values of moshiEntity.get28List() in place and then
 * call refreshViews to redraw the name, the total and the rows. saveMoshi checks the name and the
 * total, posts the entity, broadcasts a change action and closes the screen.
 */
package com.belnelin.huluz.activity.g28;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.BetNumAdapter2;
import com.belnelin.huluz.adapter.game2.RateAdapter;
import com.belnelin.huluz.adapter.game2.WayAdapter;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.callback.ProgressCallback;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.entity.g28.G28MoshiNumEntity;
import com.belnelin.huluz.entity.g28.G28RateEntity;
import com.belnelin.huluz.entity.g28.G28WayEntity;
import com.belnelin.huluz.http.request.g28.RG28GetLastRequest;
import com.belnelin.huluz.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.huluz.http.request.g28.RSaveMoshiRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28MoshiResult;
import com.belnelin.huluz.http.result.g28.G28MyLastQiResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture and onCreate share one load path; onClick is
 * reached through the save button, which registers this activity as its click listener.
 */
public class G28MoshiEditActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private int gameType;
    private int moshiId;
    private EditText nameEdit;
    private TextView sumText;
    private TextView saveButton;
    private RecyclerView numberRecyclerView;
    private BetNumAdapter2 numberAdapter;
    private RecyclerView wayRecyclerView;
    private WayAdapter wayAdapter;
    private RecyclerView rateRecyclerView;
    private RateAdapter rateAdapter;

    private G28MoshiEntity moshiEntity;
    private List<G28WayEntity> wayEntities;
    private List<G28RateEntity> rateEntities;

    /**
     * Row position of the last long-pressed number. numberListener.onLongUpdate sets it before
     * opening the amount dialog, and the result for request 16441 writes back to this row; it is
     * -1 until the first long press.
     */
    private int clickedIndex = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 16441) {
                long earn = data.getLongExtra("com.belnelin.huluz.key_data", 0L);
                // Overwrites only the long-pressed row; a missing extra gives 0.
                moshiEntity.get28List().get(clickedIndex).dou = earn;
                refreshViews();
            } else if (requestCode == 16448) {
                int callType = data.getIntExtra("com.belnelin.huluz.key_type", 0);
                if (callType == 0) {//玩法
                    G28WayEntity wayEntity = (G28WayEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
                    wayListener.onSelect(wayEntity);
                } else if (callType == 1) {//模式
                    G28MoshiEntity moshiEntity = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
                    if (moshiEntity != null && this.moshiEntity != null) {
                        // Copies the values instead of replacing this.moshiEntity, so the name,
                        // id, winTo and lossTo of the entity being edited are kept. The loop runs
                        // over the current list's size.
                        for (int i = 0; i < this.moshiEntity.get28List().size(); i++) {
                            this.moshiEntity.get28List().get(i).dou = moshiEntity.get28List().get(i).dou;
                        }
                        refreshViews();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A moshiId of 0 means a new entry, titled "添加模式", with nothing loaded. Any other value is
        // fetched from the server. gameType defaults to 1 and is passed to every request and to
        // the number adapter.
        moshiId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        gameType = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g_moshi_edit);
        // initViews must run before initWays and initRates, because those pass their lists to
        // wayAdapter and rateAdapter, which initViews creates. onRefresh comes last because it
        // fills numberAdapter.
        initViews();
        initWays();
        initRates();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.title_bar);
        titleView.setTitle(moshiId == 0 ? "添加模式" : "修改模式");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme2);
        swipeRefreshLayout.setOnRefreshListener(this);

        nameEdit = (EditText) findViewById(R.id.et_name);

        sumText = (TextView) findViewById(R.id.tv_sum);

        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);

        numberRecyclerView = (RecyclerView) findViewById(R.id.rv_number);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        numberRecyclerView.setLayoutManager(layoutManager);
        numberAdapter = new BetNumAdapter2(this, numberListener, gameType);
        numberRecyclerView.setAdapter(numberAdapter);

        wayRecyclerView = (RecyclerView) findViewById(R.id.rv1);
        // Both grids have six columns and no scrolling, so the six way entries and the six rate
        // entries each fill one full row inside the page.
        GridLayoutManager wayLayoutManager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        wayRecyclerView.setLayoutManager(wayLayoutManager);
        wayRecyclerView.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
        wayAdapter = new WayAdapter(this, wayListener);
        wayRecyclerView.setAdapter(wayAdapter);

        rateRecyclerView = (RecyclerView) findViewById(R.id.rv2);
        GridLayoutManager rateLayoutManager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rateRecyclerView.setLayoutManager(rateLayoutManager);
        rateRecyclerView.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
        rateAdapter = new RateAdapter(this, rateListener);
        rateRecyclerView.setAdapter(rateAdapter);
    }

    /**
     * If there is no entity yet, creates an empty one so adding works without a load. It then
     * shows the name only when the name is non-empty, so an empty name never clears typed text,
     * followed by the total from get28Sum and the row list. Every edit path ends here.
     */
    private void refreshViews() {
        if (moshiEntity == null)
            moshiEntity = new G28MoshiEntity("");
        if (moshiEntity != null && !TextUtils.isEmpty(moshiEntity.modelName))
            nameEdit.setText(moshiEntity.modelName);
        sumText.setText(StringUtil.formatLongGrouped(moshiEntity.get28Sum()));
        numberAdapter.replaceAll(moshiEntity.get28List());
    }

    /**
     * Builds six fixed entries: five named styles whose checkNums come from
     * AdRewardListener.wayCheckNums at indexes 0 to 4, plus the "更多" entry that opens the dialog.
     */
    private void initWays() {
        wayEntities = new ArrayList<>();
        wayEntities.add(new G28WayEntity(getResources().getString(R.string.bet_style_1), AdRewardListener.wayCheckNums[0]));
        wayEntities.add(new G28WayEntity(getResources().getString(R.string.bet_style_2), AdRewardListener.wayCheckNums[1]));
        wayEntities.add(new G28WayEntity(getResources().getString(R.string.bet_style_3), AdRewardListener.wayCheckNums[2]));
        wayEntities.add(new G28WayEntity(getResources().getString(R.string.bet_style_4), AdRewardListener.wayCheckNums[3]));
        wayEntities.add(new G28WayEntity(getResources().getString(R.string.bet_style_5), AdRewardListener.wayCheckNums[4]));
        // onSelect matches this label by exact string, so the text must stay identical. The empty
        // checkNums array is never iterated for it.
        wayEntities.add(new G28WayEntity("更多", new int[0]));
        wayAdapter.replaceAll(wayEntities);
    }

    /**
     * rateListener applies these multipliers to every row. For example, 2倍 turns an amount of 1500
     * into 3000, and 0.5倍 turns 3 into 1 after the long cast truncates 1.5.
     */
    private void initRates() {
        rateEntities = new ArrayList<>();
        rateEntities.add(new G28RateEntity("0.5" + "倍", 0.5f));
        rateEntities.add(new G28RateEntity("1.5" + "倍", 1.5f));
        rateEntities.add(new G28RateEntity("2" + "倍", 2f));
        rateEntities.add(new G28RateEntity("5" + "倍", 5f));
        rateEntities.add(new G28RateEntity("10" + "倍", 10f));
        // A rate of 0 makes onSelect set every amount to zero.
        rateEntities.add(new G28RateEntity("清零", 0f));
        rateAdapter.replaceAll(rateEntities);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_save) {
            saveMoshi();
        }
    }

    @Override
    public void onRefresh() {
        if (moshiId == 0) {//添加
            refreshViews();
            swipeRefreshLayout.setRefreshing(false);
        } else {//修改
            loadMoshi();
        }
    }

    /**
     * Takes the first entity of the result list. An empty but non-null list keeps the current
     * entity, or lets refreshViews create an empty one. A null list or a failed result shows a
     * toast and leaves the screen as it was.
     */
    private void loadMoshi() {
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(moshiId, gameType), new JsonResponseHandler(context, G28MoshiResult.class) {

            @Override
            public void onFailure() {
                ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.toast_network));
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                G28MoshiResult result = (G28MoshiResult) baseResult;
                if (result != null && result.isSuccess()) {
                    List<G28MoshiEntity> data = result.data;
                    if (data != null) {
                        if (data.size() > 0) {
                            moshiEntity = result.data.get(0);
                        }
                        refreshViews();
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.toast_network2));
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.toast_network2));
                }
            }
        });
    }

    /**
     * Fetches the previous round's amounts for gameType and copies them onto the current rows by
     * index, keeping the name and the other fields. A blocking loader is shown until onFinish, and
     * a failed result shows the server's msg.
     */
    private void loadLastMoshi() {
        showLoading(context);
        HttpHelper.sendRequest(new RG28GetLastRequest(gameType), new JsonResponseHandler(context, G28MyLastQiResult.class) {

            @Override
            public void onFailure() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_network));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                G28MyLastQiResult result = (G28MyLastQiResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        G28MoshiEntity entity = result.data;
                        if (entity != null && moshiEntity.get28List() != null) {
                            for (int i = 0; i < moshiEntity.get28List().size(); i++) {
                                moshiEntity.get28List().get(i).dou = entity.get28List().get(i).dou;
                            }
                            refreshViews();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_network2));
                }
            }
        });
    }

    /**
     * Checks, in order, that the trimmed name is non-empty, that an entity exists and that the
     * total is above zero. The first failing check shows its toast and nothing is sent. The
     * request carries the same moshiId that was read in onCreate.
     */
    private void saveMoshi() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil2.showNonEmptyMessage(context, "请输入模式名称");
            return;
        }
        if (moshiEntity == null) {
            ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.tips_inputnum2));
            return;
        }
        if (moshiEntity.get28Sum() <= 0) {
            ToastUtil2.showNonEmptyMessage(context, "请输入投注数量");
            return;
        }
        showLoading(context);
        HttpHelper.sendRequest(new RSaveMoshiRequest(gameType, moshiId, name, moshiEntity.get28NStr(), moshiEntity.winTo, moshiEntity.lossTo), new JsonResponseHandler(context, BaseResult.class) {

            @Override
            public void onFailure() {
                ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.toast_network));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                BaseResult result = baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(context, "已保存");
                        // Sends the change through this action string so any registered receiver
                        // can react; finish then returns to the caller.
                        sendBroadcast(new Intent("com.belnelin.huluz.action_g28_moshi_changed"));
                        finish();
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getResources().getString(R.string.toast_network2));
                }
            }
        });
    }

    /**
     * Receives callbacks from the BetNumAdapter2 rows. A long update opens the amount dialog with
     * the row's current value. An int update toggles a row between 0 and its default in
     * AdRewardListener.defaultAmounts. A float update gives an empty row its default and scales
     * any other row.
     */
    private ProgressCallback numberListener = new ProgressCallback() {

        @Override
        public void onLongUpdate(int index, long num) {
            clickedIndex = index;
            Intent intent = new Intent(context, DialogG28RateAndNumActivity.class);
            intent.putExtra("com.belnelin.huluz.key_data", num);
            startActivityForResult(intent, 16441);
        }

        @Override
        public void onIntUpdate(int index) {
            if (moshiEntity.get28List().get(index).dou == 0) {
                moshiEntity.get28List().get(index).dou = AdRewardListener.defaultAmounts[index];
            } else {
                moshiEntity.get28List().get(index).dou = 0;
            }
            refreshViews();
        }

        @Override
        public void onFloatUpdate(int index, float scale) {
            if (moshiEntity != null) {
                G28MoshiNumEntity num = moshiEntity.get28List().get(index);
                if (num.dou == 0) {
                    num.dou = AdRewardListener.defaultAmounts[index];
                } else {
                    // The cast truncates toward zero, so 15 × 0.5 = 7.5 becomes 7. Repeated
                    // halving can bring a row down to 0, and the next float update then restores
                    // the default instead of scaling.
                    num.dou = (long) ((float) num.dou * scale);
                }
                refreshViews();
            }
        }
    };

    private WayAdapter.WayListener wayListener = new WayAdapter.WayListener() {
        @Override
        public void onSelect(G28WayEntity wayEntity) {
            // Labels are compared by exact text, so the entries built in initWays must use the
            // same strings.
            if (wayEntity.text.equals("更多")) {
                startActivityForResult(new Intent(context, DialogMoshiActivity.class), 16448);
            } else if (wayEntity.text.equals("上期")) {
                if (moshiEntity != null) {
                    loadLastMoshi();
                }
            } else {
                // Clears every row, then sets only the rows listed in checkNums to their defaults;
                // each checkNums value is used both as a row index and as a defaultAmounts index.
                // For example, checkNums {1, 3} leaves rows 1 and 3 at defaultAmounts[1] and
                // defaultAmounts[3] and every other row at 0.
                if (moshiEntity != null) {
                    for (G28MoshiNumEntity item : moshiEntity.get28List()) {
                        item.dou = 0;
                    }
                    for (int i = 0; i < wayEntity.checkNums.length; i++) {
                        int num = wayEntity.checkNums[i];
                        moshiEntity.get28List().get(num).dou = AdRewardListener.defaultAmounts[num];
                    }
                    refreshViews();
                }
            }
        }
    };

    private RateAdapter.RateListener rateListener = new RateAdapter.RateListener() {
        @Override
        public void onSelect(G28RateEntity rateEntity) {
            if (moshiEntity != null) {
                for (G28MoshiNumEntity num : moshiEntity.get28List()) {
                    // Uses the same truncating cast as onFloatUpdate; the 0 rate of "清零" makes
                    // every row 0.
                    num.dou = (long) ((float) num.dou * rateEntity.rate);
                }
                refreshViews();
            }
        }
    };
}
