package com.belnelin.huluz.widget.recyclerpager;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

/**
 * DefaultItemAnimator whose add, remove, move and change animations run with the given interpolator.
 * DefaultItemAnimator resets each view's animator to its own interpolator when the animation is
 * queued, so the given one is set right after.
 */
public class InterpolatedItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public InterpolatedItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateAdd(holder);
        holder.itemView.animate().setInterpolator(interpolator);
        return queued;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateRemove(holder);
        holder.itemView.animate().setInterpolator(interpolator);
        return queued;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean queued = super.animateMove(holder, fromX, fromY, toX, toY);
        holder.itemView.animate().setInterpolator(interpolator);
        return queued;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        boolean queued = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        oldHolder.itemView.animate().setInterpolator(interpolator);
        if (newHolder != null && newHolder != oldHolder) {
            newHolder.itemView.animate().setInterpolator(interpolator);
        }
        return queued;
    }
}
