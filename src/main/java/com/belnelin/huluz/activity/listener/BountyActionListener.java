package com.belnelin.huluz.activity.listener;

/**
 * A bounty card's action button was tapped.
 */
public interface BountyActionListener {
    void onBountyAction();
}
