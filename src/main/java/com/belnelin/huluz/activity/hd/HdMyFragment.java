/*
 * Lists the user's red-packet teams. A refresh first fetches a money list in getMoneys, reverses
 * it, and only then fetches a page of teams in getData, which copies those amounts onto the teams.
 * ListInitView shows the loading, empty and error states. After a load, the list scrolls to the
 * first team whose three members are complete. The claim button opens a dialog through the host
 * activity, which calls onRefresh again when it receives result code 16451.
 */
package com.belnelin.huluz.activity.hd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.invite.DialogHdRedActivity;
import com.belnelin.huluz.adapter.hd.HdMyAdapter;
import com.belnelin.huluz.entity.hd.HdMoneysEntity;
import com.belnelin.huluz.entity.hd.HdMyEntity;
import com.belnelin.huluz.entity.hd.HdMyPepleEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.hd.RGetHdMyMoneysRequest;
import com.belnelin.huluz.http.request.hd.RGetHdMyRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.hd.HdMyMoneysResult;
import com.belnelin.huluz.http.result.hd.HdMyResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.Collections;
import java.util.List;

/**
 * 我的活动
 */

public class HdMyFragment extends BaseFragment {
    /**
     * Reset to 1 on every refresh and sent with pageSize, from the base class, in getData.
     */
    private int mPageIndex;
    private boolean mLoadingData;

    private RecyclerView mRvData;
    private HdMyAdapter mAdapter;
    private ListInitView mInitView;

    /**
     * Holds the reversed money list. getData reads it, so getData must only run after getMoneys
     * has succeeded.
     */
    private List<HdMoneysEntity> mMoneys;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_hd_my, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // ready is set only after the views exist, so the host's isReady checks never refresh a
        // fragment that has no views yet.
        ready = true;
        onRefresh();
    }

    protected void initUI() {
        mRvData = (RecyclerView) rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvData.setLayoutManager(layoutManager);
        mAdapter = new HdMyAdapter(mActivity, new HdMyAdapter.HdMyClickListener() {
            @Override
            public void onClickChai(HdMyEntity entity) {
                // 拆红包弹窗，结果由宿主 Activity 接收
                mActivity.startActivityForResult(new Intent(mActivity, DialogHdRedActivity.class), 16451);
            }
        });
        mRvData.setAdapter(mAdapter);
        mInitView = (ListInitView) rootView.findViewById(R.id.v_init);
        mInitView.setNothingText("暂无数据");
        // A retry restarts from getMoneys, because getData needs mMoneys.
        mInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInitView.show(ListInitView.STATE_LOADING);
                getMoneys();
            }
        });
        mInitView.show(ListInitView.STATE_LOADING);
    }

    public void onRefresh(){
        mPageIndex = 1;
        getMoneys();
    }

    private void getData(){
        mLoadingData = true;
        HttpHelper.sendRequest(new RGetHdMyRequest(mPageIndex, pageSize), new YdAsyncHttpResponseHandler(getContext(), HdMyResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdMyResult result = null;
                if (baseResult != null){
                    result = (HdMyResult) baseResult;
                }
                if (result != null && result.isSuccess() && result.data != null){
                    int size = result.data.size();
                    // Pairs money i with team size-1-i and stops once the teams run out. Example:
                    // 4 teams and reversed moneys [a, b] give team 3 the value a and team 2 the
                    // value b. In effect the original money list is aligned with the end of the
                    // team list.
                    for (int i=0;i<mMoneys.size();i++){
                        size-=1;
                        if (size <0){
                            break;
                        }else {
                            result.data.get(size).money = mMoneys.get(i).lingqian;
                        }
                    }
                    // A successful but empty page shows the empty state instead of the list.
                    if (result.data.size() != 0) {
                        mAdapter.setDatasAndRefreshView(result.data);
                        mInitView.hide();
                        // 滚动到第一个三人已组满的队伍
                        int firstPosF = -1;
                        for (int i = 0; i<result.data.size(); i++) {
                            HdMyEntity entity = result.data.get(i);
                            int count = 0;
                            // Only the first three members are checked. A member counts only when
                            // both phone and payId are non-empty.
                            for (int j = 0; j<3; j++){
                                if (entity.threeGo != null && entity.threeGo.size() > j) {
                                    HdMyPepleEntity pepleEntity = entity.threeGo.get(j);
                                    if (!TextUtils.isEmpty(pepleEntity.phone) && !TextUtils.isEmpty(pepleEntity.payId)){
                                        count++;
                                    }
                                }
                            }
                            if (count == 3) {
                                firstPosF = i;
                                break;
                            }
                        }
                        if (firstPosF > -1){
                            final int firstPos = firstPosF;
                            // Posting delays the scroll until after the current message, once the
                            // adapter's new rows have been applied.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRvData.smoothScrollToPosition(firstPos);
                                }
                            });
                        }
                    }else {
                        mInitView.show(ListInitView.STATE_NOTHING);
                    }
                }else {
                    // A failed result or missing data shows the error state, whose click retries
                    // from getMoneys.
                    mInitView.show(ListInitView.STATE_ERR);
                }
            }

            @Override
            public void onAError() {
                mInitView.show(ListInitView.STATE_ERR);
            }

            @Override
            public void onAFinish() {
                mLoadingData = false;
            }
        });
    }

    private void getMoneys(){
        mLoadingData = true;
        HttpHelper.sendRequest(new RGetHdMyMoneysRequest(), new YdAsyncHttpResponseHandler(getContext(), HdMyMoneysResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdMyMoneysResult result = null;
                if (baseResult != null){
                    result = (HdMyMoneysResult) baseResult;
                }
                if (result != null && result.isSuccess() && result.data != null){
                    mMoneys = result.data;
                    // Reverses the response list in place. mMoneys refers to that same list.
                    Collections.reverse(mMoneys);
                    getData();
                }else {
                    // A failure here ends the chain, so getData is not called and the list keeps
                    // its previous rows behind the error state.
                    mInitView.show(ListInitView.STATE_ERR);
                    mLoadingData = false;
                }
            }

            @Override
            public void onAError() {
                mInitView.show(ListInitView.STATE_ERR);
                mLoadingData = false;
            }
        });
    }
}
