/*
 * Scrolls a RecyclerView by itself at a fixed pace. The constructor reads list style, divider
 * style, span count and scrollable from XML attributes, then installs the matching LayoutManager
 * and an optional divider. startPolling posts an AutoPollTask, which calls scrollBy with
 * offsetWidth and offsetHeight and reposts itself every pollInterval milliseconds while polling
 * and pollStarted are both true. A finger press pauses the loop, and a release, cancel or outside
 * event restarts it once startPolling has been called. Detaching from the window removes the
 * pending task.
 */
package com.belnelin.huluz.manager.autopoll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.huluz.R;

import java.lang.ref.WeakReference;

/**
 * 滚动的recyclerview
 */
public class AutoPollRecyclerView extends RecyclerView {

    // 定时器对象
    AutoPollTask pollTask;
    // 是否滚动标志
    private boolean polling;
    private boolean scrollable;
    /**
     * Set by startPolling and not cleared by stopPolling, so after the first start a finger
     * release resumes polling even after a manual stop.
     */
    private boolean pollStarted;
    // 滚动间隔
    private long pollInterval = 16;
    // x轴偏移
    private int offsetWidth = 2;
    // y轴偏移
    private int offsetHeight = 2;

    private int layoutStyle;
    private int divideLineStyle;
    private int spanCount;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        //0：横向列表样式 1：纵向列表样式 2：纵向网格样式 3：横向网格样式
        layoutStyle = array.getInt(R.styleable.CustomRecyclerView_listStyle, 0);
        //0:不带分割线，1：纵向分割线，其他：横向分割线
        divideLineStyle = array.getInt(R.styleable.CustomRecyclerView_dividerStyle, 0);
        // Read before setLayoutStyle runs below, because the grid branches use spanCount and
        // createLayoutManager checks scrollable.
        spanCount = array.getInteger(R.styleable.CustomRecyclerView_spanCount, 2);
        scrollable = array.getBoolean(R.styleable.CustomRecyclerView_scrollable, true);
        array.recycle();

        //布局样式
        setLayoutStyle(layoutStyle);
        //分割線样式
        setDivideLineStyle(divideLineStyle);

        pollTask = new AutoPollTask(this);
    }

    /*创建LayoutManager*/
    private LayoutManager createLayoutManager(final int orientation) {
        LayoutManager layoutManager;
        // With scrollable false, both directions report no scrolling, which blocks user drags and
        // also makes the task's scrollBy calls move nothing; grid styles never reach this check.
        if (!scrollable) {
            layoutManager = new LinearLayoutManager(getContext(), orientation, false) {

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else {
            // When scrollable, the list uses the requested orientation.
            layoutManager = new LinearLayoutManager(getContext(), orientation, false);
        }
        return layoutManager;
    }

    /*添加分割线*/
    private void setDivideLineStyle(int divideLineStyle) {
        // 0 adds nothing and 1 adds a VERTICAL divider; any other value leaves ori at 0, which
        // equals DividerItemDecoration.HORIZONTAL.
        if (divideLineStyle != 0) {
            int ori = 0;
            if (divideLineStyle == 1) {
                ori = DividerItemDecoration.VERTICAL;
            }
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), ori);
            addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * 开始滚动
     */
    public void startPolling() {
        // Removing the pending callback first keeps a single task chain; two chains would each
        // scroll, turning 2 px per 16 ms into 4 px.
        if (polling) {
            stopPolling();
        }
        pollStarted = true;
        polling = true;
        // The first scroll waits one full interval rather than running at once.
        postDelayed(pollTask, pollInterval);
    }

    /**
     * 结束滚动
     */
    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued task so it stops reposting once the view is off screen.
        stopPolling();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下时 停止
                if (polling) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // 手指抬起时 滚动
                if (pollStarted) {
                    startPolling();
                }
                break;
        }
        // Passing every event on to super keeps normal drag and fling handling; the switch above
        // only toggles polling.
        return super.onTouchEvent(ev);
    }

    /**
     * 设置列表布局样式
     */
    public void setLayoutStyle(int layoutStyle) {
        LayoutManager layoutManager;
        switch (layoutStyle) {
            case 0: // 横向列表样式
                layoutManager = createLayoutManager(LinearLayoutManager.HORIZONTAL);
                break;
            case 1: // 纵向列表样式
                layoutManager = createLayoutManager(LinearLayoutManager.VERTICAL);
                break;
            case 2: // 纵向网格样式
                layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
                break;
            case 3: // 横向网格样式
                layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
                break;
            default:
                layoutManager = createLayoutManager(LinearLayoutManager.VERTICAL);
                break;
        }
        setLayoutManager(layoutManager);
    }

    /**
     * 设置滚动时间间隔
     */
    public void setMoveTime(long time) {
        // The task reads pollInterval on every repost, so a new value applies from the next tick
        // without a restart.
        pollInterval = time;
    }

    /**
     * 设置y坐标  即向下滚动
     */
    public void setOffectHeight(int offectHeight) {
        // Offsets are read on each tick and passed to scrollBy, so a negative value scrolls the
        // opposite way.
        this.offsetHeight = offectHeight;
    }

    /**
     * 设置x坐标  即向左滚动
     */
    public void setOffectwidth(int offectWidth) {
        this.offsetWidth = offectWidth;
    }

    /**
     * 自定义定时器
     */
    static class AutoPollTask implements Runnable {

        /**
         * The task holds the view only weakly, so a callback still queued on the handler does not
         * keep a detached view alive.
         */
        private final WeakReference<AutoPollRecyclerView> reference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = reference.get();
            // Because polling is checked here, a run already dequeued when stopPolling cleared the
            // flag neither scrolls nor reposts, and the chain ends.
            if (recyclerView != null && recyclerView.polling && recyclerView.pollStarted) {
                // 按偏移量滚动
                recyclerView.scrollBy(recyclerView.offsetWidth, recyclerView.offsetHeight);
                //每隔一段时间循环一次
                recyclerView.postDelayed(recyclerView.pollTask, recyclerView.pollInterval);
            }
        }
    }
}
