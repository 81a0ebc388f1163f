package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A floating view the user can drag inside its parent. When let go it snaps to the nearer side
 * edge and reports its left and top margins, which the callers save and restore. A touch that
 * doesn't move stays a click.
 */
public class MyDragView extends RelativeLayout {

    public interface OnDragPositionListener {
        void onPosition(int left, int top);
    }

    /**
     * The same report under another method name.
     */
    public interface PositionListener extends OnDragPositionListener {
        void onPositionChanged(int left, int top);

        @Override
        default void onPosition(int left, int top) {
            onPositionChanged(left, top);
        }
    }

    private OnDragPositionListener dragListener;
    private int edgeMargin;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startLeft;
    private int startTop;
    private boolean dragging;

    public MyDragView(Context context) {
        this(context, null);
    }

    public MyDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScreen(OnDragPositionListener listener) {
        this.dragListener = listener;
    }

    /**
     * edgeMargin: the gap in pixels kept to the side edge it snaps to.
     */
    public void setScreen(PositionListener listener, int edgeMargin) {
        this.dragListener = listener;
        this.edgeMargin = edgeMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDragging = dragging;
        handleTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !wasDragging) {
            performClick();
        }
        return true;
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = getLeft();
                startTop = getTop();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startLeft + (int) dx, startTop + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToEdge();
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        int left = getLeft() + getWidth() / 2 < parent.getWidth() / 2
                ? edgeMargin : parent.getWidth() - getWidth() - edgeMargin;
        int top = moveTo(left, getTop());
        if (dragListener != null) {
            dragListener.onPosition(left, top);
        }
    }

    /**
     * Places the view by its left and top margins, kept inside the parent; returns the top used.
     */
    private int moveTo(int left, int top) {
        View parent = (View) getParent();
        if (parent != null) {
            left = Math.max(0, Math.min(left, parent.getWidth() - getWidth()));
            top = Math.max(0, Math.min(top, parent.getHeight() - getHeight()));
        }
        ViewGroup.LayoutParams old = getLayoutParams();
        ViewGroup.MarginLayoutParams lp;
        if (old instanceof RelativeLayout.LayoutParams) {
            lp = new RelativeLayout.LayoutParams(old.width, old.height);
        } else if (old instanceof FrameLayout.LayoutParams) {
            lp = new FrameLayout.LayoutParams(old.width, old.height);
        } else if (old instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) old;
        } else {
            return top;
        }
        lp.setMargins(left, top, 0, 0);
        setLayoutParams(lp);
        return top;
    }
}
