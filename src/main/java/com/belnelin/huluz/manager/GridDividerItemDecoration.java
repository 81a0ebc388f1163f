package com.belnelin.huluz.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid分割线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Has three modes, chosen by the constructor orientation. GridLayoutManager.VERTICAL draws a
     * line right of each child, and HORIZONTAL draws one below each child. Any other value draws a
     * full grid that follows the GridLayoutManager's own orientation.
     */
    private final static int[] DIVIDER_ATTRS = {android.R.attr.listDivider};
    private Drawable divider;
    private Paint dividerPaint;
    /**
     * This 2px default applies only with the theme divider. The drawable constructor replaces it
     * with the drawable's intrinsic height when it has one.
     */
    private int dividerSize = 2;
    private int orientation;

    public GridDividerItemDecoration(Context context, int orientation, int dividerDrawable) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerDrawable);
        // The same thickness is used for both directions. A drawable without an intrinsic height
        // keeps the default.
        if (divider.getIntrinsicHeight() >= 0) {
            dividerSize = divider.getIntrinsicHeight();
        }
    }

    public GridDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        // The theme's listDivider may be absent. drawGrid then draws nothing, and the other draw
        // methods skip the drawable.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    private void drawGrid(Canvas canvas, RecyclerView parent) {
        // Grid mode requires a GridLayoutManager; any other layout manager fails on this cast.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (divider == null) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            return;
        }

        int itemCount = layoutManager.getItemCount();
        // plus is the number of items in an incomplete last row. With 10 items and span 3, plus is
        // 1 and only position 9 is in the last row. With 9 items, plus is 0 and the last row is
        // positions 6 to 8, since each is above 9 - 3 - 1 = 5.
        int plus = itemCount % layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int adapterPosition = parent.getChildAdapterPosition(child);

                // This centres the line in the reserved gap. The subtraction and the halving are
                // integer math, truncated before widening to float. A decoration width of 5 with
                // size 2 gives 1.
                float leftMargin = (layoutManager.getLeftDecorationWidth(child) - dividerSize) / 2;
                float topMargin = (layoutManager.getTopDecorationHeight(child) - dividerSize) / 2;

                boolean inLastRow;//是否最后一行
                if (plus == 0) {
                    inLastRow = adapterPosition > itemCount - layoutManager.getSpanCount() - 1;
                } else {
                    inLastRow = adapterPosition > itemCount - plus - 1;
                }
                //第一列画整行横线
                if (adapterPosition % layoutManager.getSpanCount() == 0) {
                    // 最后一行不画横线
                    if (!inLastRow) {
                        int left = layoutManager.getLeftDecorationWidth(child);
                        // The line is inset by the left decoration width on both sides.
                        int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                        int top = (int) (child.getBottom() + params.bottomMargin + topMargin);
                        int bottom = top + dividerSize;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }

                // Vertical separators follow every child except the last column. None are drawn
                // when everything fits in one row. isDrawHorizontal covers that single-row case:
                // with span 4 and 3 items it is true for positions 0 and 1, so no line follows the
                // last item.
                boolean isDrawVertical = !(itemCount <= layoutManager.getSpanCount() || (adapterPosition + 1) % layoutManager.getSpanCount() == 0);
                boolean isDrawHorizontal = !(itemCount > layoutManager.getSpanCount() || adapterPosition + 1 == itemCount);
                if (isDrawVertical || isDrawHorizontal) {

                    int left = (int) (child.getRight() + params.rightMargin + leftMargin);
                    int right = left + dividerSize;
                    int top = child.getTop() + params.topMargin;
                    // Separators below the first row reach up into the gap above, and those above
                    // the last row reach down into the gap below. They meet the row lines without
                    // overhanging the outer edges.
                    if (adapterPosition > layoutManager.getSpanCount() - 1) { // 非第一行向上延伸
                        top = (int) (top - topMargin);
                    }
                    int bottom = child.getBottom() - params.bottomMargin;
                    if (!inLastRow) { // 非最后一行向下延伸
                        bottom = (int) (bottom + topMargin);
                    }
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int adapterPosition = parent.getChildAdapterPosition(child);

                float leftMargin = (layoutManager.getLeftDecorationWidth(child) - dividerSize) / 2;
                float topMargin = (layoutManager.getTopDecorationHeight(child) - dividerSize) / 2;

                boolean inLastRow;//是否最后一行
                if (plus == 0) {
                    inLastRow = adapterPosition > itemCount - layoutManager.getSpanCount() - 1;
                } else {
                    inLastRow = adapterPosition > itemCount - plus - 1;
                }
                //第一列画竖线
                if (adapterPosition % layoutManager.getSpanCount() == 0) {
                    // 最后一行不画竖线
                    if (!inLastRow) {
                        int left = (int) (child.getRight() + params.rightMargin + leftMargin);
                        int right = left + dividerSize;
                        int top = layoutManager.getTopDecorationHeight(child);
                        int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                }

                boolean isDrawVertical = !(itemCount <= layoutManager.getSpanCount() || (adapterPosition + 1) % layoutManager.getSpanCount() == 0);
                boolean isDrawHorizontal = !(itemCount > layoutManager.getSpanCount() || adapterPosition + 1 == itemCount);
                if (isDrawVertical || isDrawHorizontal) {
                    int left = child.getLeft() + params.leftMargin;
                    if (adapterPosition > layoutManager.getSpanCount() - 1) { // 非第一行向左延伸
                        left = (int) (left - leftMargin);
                    }
                    int right = child.getRight() - params.rightMargin;
                    if (!inLastRow) { // 非最后一行向右延伸
                        right = (int) (right + leftMargin);
                    }
                    int top = (int) (child.getBottom() + params.bottomMargin + topMargin);
                    int bottom = top + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }
    }

    /**
     * A line is drawn below every visible child except the last, spanning the parent's width
     * inside its padding. The drawable and the paint are drawn, each if set.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }

    /**
     * A line is drawn right of every visible child except the last, spanning the parent's height
     * inside its padding.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == GridLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int itemCount = layoutManager.getItemCount();
            int plus = itemCount % layoutManager.getSpanCount();

            int adapterPosition = parent.getChildAdapterPosition(view);

            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                if (plus == 0 && adapterPosition > itemCount - layoutManager.getSpanCount() - 1) {
                    outRect.bottom = dividerSize;
                } else if (plus != 0 && adapterPosition > itemCount - plus - 1) {
                    outRect.bottom = dividerSize;
                }
                if ((adapterPosition + 1) % layoutManager.getSpanCount() == 0) {
                    outRect.right = dividerSize;
                }
                outRect.left = dividerSize;
                outRect.top = dividerSize;
            } else {
                if (plus == 0 && adapterPosition > itemCount - layoutManager.getSpanCount() - 1) {
                    outRect.right = dividerSize;
                } else if (plus != 0 && adapterPosition > itemCount - plus - 1) {
                    outRect.right = dividerSize;
                }
                if ((adapterPosition + 1) % layoutManager.getSpanCount() == 0) {
                    outRect.bottom = dividerSize;
                }
                outRect.left = dividerSize;
                outRect.top = dividerSize;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (orientation == GridLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            drawHorizontal(canvas, parent);
        } else {
            drawGrid(canvas, parent);
        }
    }
}
