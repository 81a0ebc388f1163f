package com.belnelin.huluz.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Pages a horizontal RecyclerView (laid out by HorizontalPageLayoutManager) one list width at a
 * time: a fling or a release snaps to the next, previous or nearest page, page changes and taps are
 * reported with the page index, and startAutoSlider() turns the pages every few seconds.
 */
public class PagingScrollHelper {

    private static final long SLIDE_INTERVAL = 3000;

    private final boolean loop;
    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int currentPage;
    private boolean lastPage;
    private boolean sliding;

    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            if (!sliding || recyclerView == null) {
                return;
            }
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int next = currentPage + 1;
                if (lastPage || next >= pageCount()) {
                    next = loop ? 0 : currentPage;
                }
                scrollToPage(next);
            }
            recyclerView.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    /**
     * @param loop whether the auto slider goes back to the first page after the last one
     */
    public PagingScrollHelper(boolean loop) {
        this.loop = loop;
    }

    public void setUpRecycleView(RecyclerView view) {
        recyclerView = view;
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int page = pageAt();
                if (velocityX > 0) {
                    page = Math.min(page + 1, pageCount() - 1);
                }
                scrollToPage(page);
                return true;
            }
        });
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || pageWidth() == 0) {
                    return;
                }
                int offset = rv.computeHorizontalScrollOffset();
                if (offset % pageWidth() != 0) {
                    scrollToPage(Math.round(offset / (float) pageWidth()));
                    return;
                }
                int page = offset / pageWidth();
                if (page != currentPage) {
                    currentPage = page;
                    if (listener != null) {
                        listener.onPageChange(page);
                    }
                }
            }
        });
        final GestureDetector tapDetector = new GestureDetector(view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (listener != null) {
                            listener.onClick(currentPage);
                        }
                        return false;
                    }
                });
        view.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void startAutoSlider() {
        if (recyclerView == null || sliding) {
            return;
        }
        sliding = true;
        recyclerView.postDelayed(slideTask, SLIDE_INTERVAL);
    }

    private int pageWidth() {
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    private int pageCount() {
        int width = pageWidth();
        return width <= 0 ? 0 : (recyclerView.computeHorizontalScrollRange() + width - 1) / width;
    }

    /** The page whose left edge is at or before the current offset. */
    private int pageAt() {
        int width = pageWidth();
        return width <= 0 ? 0 : recyclerView.computeHorizontalScrollOffset() / width;
    }

    private void scrollToPage(int page) {
        if (pageWidth() <= 0 || page < 0) {
            return;
        }
        int dx = page * pageWidth() - recyclerView.computeHorizontalScrollOffset();
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);

        void onClick(int index);
    }
}
