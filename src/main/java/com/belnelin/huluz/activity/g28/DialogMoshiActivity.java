/*
 * Picker dialog that returns one choice to its caller through setResult. The choice is either an
 * entry from a fixed grid of ways (key_type 0) or one of the user's saved moshi entries fetched
 * from the server (key_type 1). A moshi choice also echoes back the initialEntity and direction
 * the dialog was started with. Layout setup in initViews comes before filling the way grid, and
 * the list request runs last. If no entry is saved, the empty-state click closes the picker
 * without a result and opens the moshi editor for the same type.
 */
package com.belnelin.huluz.activity.g28;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.adapter.game2.MoshiEditAdapter;
import com.belnelin.huluz.adapter.game2.MoshiSelectAdapter;
import com.belnelin.huluz.adapter.game2.WayAdapter;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.entity.g28.G28WayEntity;
import com.belnelin.huluz.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28MoshiResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class DialogMoshiActivity extends BaseDialogActivity {
    private RecyclerView wayRecycler;
    private RecyclerView moshiRecycler;
    private WayAdapter wayAdapter;
    private MoshiSelectAdapter moshiAdapter;
    private ListInitView listView;

    /**
     * Read from "com.belnelin.huluz.key_data". The default, 0, is the only mode that fills the way
     * grid.
     */
    private int mode;
    /**
     * Read from key_type with a default of 1. It is sent with the list request and passed on to
     * the editor.
     */
    private int type;
    /**
     * Only echoed back with a moshi choice.
     */
    private int direction;
    private G28MoshiEntity initialEntity;
    private List<G28WayEntity> wayEntries;

    private LinearLayout wayLayout;

    /**
     * Builds 40 entries: a first one with no numbers, then way_i paired with WAY_NUMBERS[i] for i
     * from 0 to 38. wayAdapter must exist, so this is called only when mode is 0, after initViews.
     */
    private void initWayList() {
        wayEntries = new ArrayList<>();
        // This entry carries null numbers but is still returned when picked, since the listener
        // checks only that the entity is non-null.
        wayEntries.add(new G28WayEntity("上期", null));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_0), AdRewardListener.WAY_NUMBERS[0]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_1), AdRewardListener.WAY_NUMBERS[1]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_2), AdRewardListener.WAY_NUMBERS[2]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_3), AdRewardListener.WAY_NUMBERS[3]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_4), AdRewardListener.WAY_NUMBERS[4]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_5), AdRewardListener.WAY_NUMBERS[5]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_6), AdRewardListener.WAY_NUMBERS[6]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_7), AdRewardListener.WAY_NUMBERS[7]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_8), AdRewardListener.WAY_NUMBERS[8]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_9), AdRewardListener.WAY_NUMBERS[9]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_10), AdRewardListener.WAY_NUMBERS[10]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_11), AdRewardListener.WAY_NUMBERS[11]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_12), AdRewardListener.WAY_NUMBERS[12]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_13), AdRewardListener.WAY_NUMBERS[13]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_14), AdRewardListener.WAY_NUMBERS[14]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_15), AdRewardListener.WAY_NUMBERS[15]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_16), AdRewardListener.WAY_NUMBERS[16]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_17), AdRewardListener.WAY_NUMBERS[17]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_18), AdRewardListener.WAY_NUMBERS[18]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_19), AdRewardListener.WAY_NUMBERS[19]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_20), AdRewardListener.WAY_NUMBERS[20]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_21), AdRewardListener.WAY_NUMBERS[21]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_22), AdRewardListener.WAY_NUMBERS[22]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_23), AdRewardListener.WAY_NUMBERS[23]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_24), AdRewardListener.WAY_NUMBERS[24]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_25), AdRewardListener.WAY_NUMBERS[25]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_26), AdRewardListener.WAY_NUMBERS[26]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_27), AdRewardListener.WAY_NUMBERS[27]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_28), AdRewardListener.WAY_NUMBERS[28]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_29), AdRewardListener.WAY_NUMBERS[29]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_30), AdRewardListener.WAY_NUMBERS[30]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_31), AdRewardListener.WAY_NUMBERS[31]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_32), AdRewardListener.WAY_NUMBERS[32]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_33), AdRewardListener.WAY_NUMBERS[33]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_34), AdRewardListener.WAY_NUMBERS[34]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_35), AdRewardListener.WAY_NUMBERS[35]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_36), AdRewardListener.WAY_NUMBERS[36]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_37), AdRewardListener.WAY_NUMBERS[37]));
        wayEntries.add(new G28WayEntity(getResources().getString(R.string.way_38), AdRewardListener.WAY_NUMBERS[38]));
        wayAdapter.replaceAll(wayEntries);
    }

    /**
     * Shows loading until onFinish. An error or failed reply shows the error state, whose click
     * retries. An empty list shows the nothing state, whose click opens the editor. Only a
     * non-empty list hides the state view and fills the grid.
     */
    private void loadMoshiList() {
        showLoading(activity);
        RGetG28MyMoshiRequest request = new RGetG28MyMoshiRequest(0, type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, G28MoshiResult.class) {
            @Override
            public void onError() {
                listView.showState(ListInitView.STATE_ERROR);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28MoshiResult rs = (G28MoshiResult) result;
                if(rs == null || !rs.isSuccess() || rs.data == null) {
                    listView.showState(ListInitView.STATE_ERROR);
                    return;
                }

                if(rs.data.size() > 0) {
                    listView.hide();
                    moshiAdapter.replaceAll(rs.data);
                } else {
                    listView.showState(ListInitView.STATE_NOTHING);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        wayLayout = findViewById(R.id.ll_way);
        // Mode 1 hides the way section and leaves wayAdapter null. Any other mode builds the grid,
        // but only mode 0 fills it in onCreate, so other values show it empty.
        if(mode == 1) {
            wayLayout.setVisibility(View.GONE);
        } else {
            wayLayout.setVisibility(View.VISIBLE);
            wayRecycler = findViewById(R.id.rv_way);
            // Six columns, so the 40 way entries take seven rows, the last holding four.
            wayRecycler.setLayoutManager(new GridLayoutManager(this, 6) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            wayRecycler.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
            wayAdapter = new WayAdapter(this, wayListener);
            wayRecycler.setAdapter(wayAdapter);
        }

        moshiRecycler = findViewById(R.id.rv_moshi);
        // Three columns for the saved moshi entries returned by the server.
        moshiRecycler.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        moshiRecycler.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.divider_g28_grid));
        moshiAdapter = new MoshiSelectAdapter(this, moshiListener);
        moshiRecycler.setAdapter(moshiAdapter);

        listView = findViewById(R.id.list_view);
        listView.setNothingImg(0);
        listView.setNothingText("您还没有模式\n立即添加");
        listView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker closes without setting a result, so the caller gets a cancel while
                // the editor opens for the same type.
                finish();
                Intent intent = new Intent(activity, G28MoshiEditActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivity(intent);
            }
        });
        listView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry puts the view back into the loading state before asking again.
                listView.showState(ListInitView.STATE_LOADING);
                loadMoshiList();
            }
        });
        // Stays in the loading state until loadMoshiList's callback replaces it.
        listView.showState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same key carries the picked entity back in the result intent, so it is both input
        // and output.
        mode = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        // May be null when the caller passes none. It is never read here, only returned with a
        // moshi choice.
        initialEntity = (G28MoshiEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data2");
        direction = getIntent().getIntExtra("com.belnelin.huluz.key_direction", 0);
        setContentView(R.layout.activity_dialog_moshi);

        // initViews creates wayAdapter, so it must come before initWayList.
        initViews();
        if(mode == 0) {
            initWayList();
        }
        loadMoshiList();
    }

    /**
     * A null entity is ignored and the dialog stays open.
     */
    private WayAdapter.WayListener wayListener = new WayAdapter.WayListener() {
        @Override
        public void onSelect(G28WayEntity wayEntity) {
            if(wayEntity != null) {
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.huluz.key_type", 0);
                intent.putExtra("com.belnelin.huluz.key_data", wayEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * Sends back the caller's initialEntity and direction alongside the chosen entry, so the
     * caller gets back the context it launched with.
     */
    private MoshiEditAdapter.MoshiEditListener moshiListener = new MoshiEditAdapter.MoshiEditListener() {
        @Override
        public void onEdit(G28MoshiEntity moshiEntity) {
            if(moshiEntity != null) {
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.huluz.key_type", 1);
                intent.putExtra("com.belnelin.huluz.key_data", moshiEntity);
                intent.putExtra("com.belnelin.huluz.key_data2", initialEntity);
                intent.putExtra("com.belnelin.huluz.key_direction", direction);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        // Left empty, so a delete event from the adapter changes nothing in this picker.
        @Override
        public void onDelete(G28MoshiEntity moshiEntity) {
        }
    };

}
