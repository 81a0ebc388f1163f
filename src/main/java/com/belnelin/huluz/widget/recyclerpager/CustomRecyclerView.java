package com.belnelin.huluz.widget.recyclerpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.belnelin.huluz.R;

/**
 * RecyclerView that sets up its own layout manager and divider from layout attributes (the
 * CustomRecyclerView styleable): listStyle 0 horizontal list, 1 vertical list, 2 vertical grid,
 * 3 horizontal grid; dividerStyle 0 none, 1 vertical, other horizontal; spanCount for the grids;
 * scrollable false for lists that only show their rows inside a scrolling parent.
 */
public class CustomRecyclerView extends RecyclerView {

    private final int spanCount;
    private final boolean scrollable;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        int listStyle = array.getInt(R.styleable.CustomRecyclerView_listStyle, 1);
        int dividerStyle = array.getInt(R.styleable.CustomRecyclerView_dividerStyle, 0);
        spanCount = array.getInteger(R.styleable.CustomRecyclerView_spanCount, 2);
        scrollable = array.getBoolean(R.styleable.CustomRecyclerView_scrollable, true);
        array.recycle();

        setLayoutStyle(listStyle);
        if (dividerStyle != 0) {
            addItemDecoration(new DividerItemDecoration(context,
                    dividerStyle == 1 ? DividerItemDecoration.VERTICAL : DividerItemDecoration.HORIZONTAL));
        }
        setNestedScrollingEnabled(scrollable);
    }

    public void setLayoutStyle(int listStyle) {
        switch (listStyle) {
            case 0:
                setLayoutManager(linear(LinearLayoutManager.HORIZONTAL));
                break;
            case 2:
                setLayoutManager(grid(GridLayoutManager.VERTICAL));
                break;
            case 3:
                setLayoutManager(grid(GridLayoutManager.HORIZONTAL));
                break;
            default:
                setLayoutManager(linear(LinearLayoutManager.VERTICAL));
                break;
        }
    }

    private LayoutManager linear(int orientation) {
        return new LinearLayoutManager(getContext(), orientation, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollable && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return scrollable && super.canScrollVertically();
            }
        };
    }

    private LayoutManager grid(int orientation) {
        return new GridLayoutManager(getContext(), spanCount, orientation, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollable && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return scrollable && super.canScrollVertically();
            }
        };
    }
}
