package com.belnelin.huluz.adapter.bounty;

import android.app.Activity;

import com.belnelin.huluz.activity.callback.RefreshListener;
import com.belnelin.huluz.activity.listener.BountyActionListener;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.bounty.ShangjinHongbaoEntity;

import java.util.List;

/**
 * The bounty red-packet cards of the bounty detail screen: BountyRewardAdapter under the names that
 * screen calls, with the host screen's class name as the source page.
 */
public class BountyCardAdapter extends BountyRewardAdapter {

    public BountyCardAdapter(Activity activity, Activity host) {
        super(activity, host.getClass().getSimpleName());
    }

    public void setDetail(BountyDetailEntity detail) {
        setBountyDetail(detail);
    }

    public void setFirstSign(boolean firstSign) {
        setRealMode(firstSign);
    }

    public void setData(List<ShangjinHongbaoEntity> list) {
        replaceAll(list);
    }

    public void setActionListener(final BountyActionListener listener) {
        setListener(new RefreshListener() {
            @Override
            public void onRefresh2() {
                listener.onBountyAction();
            }
        });
    }
}
