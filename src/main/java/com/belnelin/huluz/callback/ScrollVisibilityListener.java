/*
 * Turns a RecyclerView's scroll events into hooks and animations. onScrolled compares the current
 * vertical offset with the one kept from the previous event to tell the direction. It then hides
 * or restores the top view after a 100 ms delay through a lazily made Handler, and moves the
 * bottom view at once through TaskDialogHelper. It also reports the bottom, threshold and at-top
 * states to overridable methods.
 */
package com.belnelin.huluz.callback;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import com.belnelin.huluz.manager.TaskDialogHelper;

public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    private View topView, bottomView, bottomBarContent;
    private Interpolator showInterpolator, hideInterpolator;
    /**
     * Offset seen on the previous event; starts at 0.
     */
    private int lastScrollOffset;
    private SwipeRefreshLayout swipeRefresh;
    private Handler handler;

    public ScrollVisibilityListener() {

    }

    public ScrollVisibilityListener(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==1){
                    TaskDialogHelper.getInstance().animateSlideIn(topView, showInterpolator);
                }else{
                    TaskDialogHelper.getInstance().animateSlideOut(topView, showInterpolator);
                }
            }
        };
    }

    /**
     * 20 * 60 is 1200 pixels: an offset of 1201 is past the threshold, 1200 is not.
     */
    private boolean isPastThreshold(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollOffset() > 20 * 60;
    }

    public void onScrollBeyondThreshold(boolean past) { }

    /**
     * True when the bottom edge of the visible window reaches the end of the content, e.g. offset
     * 1200 + extent 800 >= range 2000.
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        final int extent = recyclerView.computeVerticalScrollExtent();
        final int offset = recyclerView.computeVerticalScrollOffset();
        final int range = recyclerView.computeVerticalScrollRange();
        return (offset + extent >= range);
    }

    /**
     * onScrolled calls this on every event that ends at the bottom, so it can fire repeatedly
     * while the list stays there.
     */
    public void onReachBottom() {
        // Must be overridden by subclasses.
        throw null;
    }

    public void onTopStateChanged(boolean atTop) { }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(isAtBottom(recyclerView)){
            onReachBottom();
        }

        onScrollBeyondThreshold(isPastThreshold(recyclerView));
        onTopStateChanged(recyclerView.computeVerticalScrollOffset() == 0);

        // Refresh is allowed only at offset 0, so a downward swipe in the middle of the list
        // scrolls instead of refreshing.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(recyclerView.computeVerticalScrollOffset() == 0);
        }

        if (recyclerView.computeVerticalScrollOffset() > lastScrollOffset) {
            //slide out top frame and bottom panel
            if(topView != null){
                if (handler == null) {
                    initHandler();
                }
                // Removing the queued slide-out before queuing it again makes a burst of events
                // yield one animation 100 ms after the last event; a slide-in that is already
                // queued is left in place.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,100);
            }
            if (bottomView != null) {
                TaskDialogHelper.getInstance().animateSlideOutUp(bottomView, bottomBarContent, hideInterpolator);
            }

        } else if (recyclerView.computeVerticalScrollOffset() < lastScrollOffset) {
            //slide in back top frame
            if (topView != null) {
                if (handler == null) {
                    initHandler();
                }
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 100);
            }
            if (bottomView != null) {
                TaskDialogHelper.getInstance().animateBackIn(bottomView, bottomBarContent, hideInterpolator);
            }
        }
        // Saved last so the next event measures its direction from this one.
        lastScrollOffset = recyclerView.computeVerticalScrollOffset();
    }

}
