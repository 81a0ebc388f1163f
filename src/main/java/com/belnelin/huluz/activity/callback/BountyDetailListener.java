package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

/**
 * Receives the loaded bounty detail (null when there is none) and the server's message.
 */
public interface BountyDetailListener {
    void onBountyDetailLoaded(BountyDetailEntity bountyDetail, String msg);
}
