/*
 * A RecyclerView item decoration that reserves space and draws separator lines in one of three
 * modes chosen by mOrientation. LinearLayoutManager.VERTICAL draws a vertical bar at each child's
 * right edge, HORIZONTAL draws a horizontal bar under each child, and any other value treats the
 * list as a grid. getItemOffsets and onDraw branch on the same field, so each mode draws into the
 * space it reserved. The line comes from a drawable (the theme's listDivider or a resource) and,
 * in the linear modes, also from a colored Paint, with thickness mDividerHeight.
 */
package com.belnelin.huluz.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Reads the current theme's android:listDivider drawable, the starting divider for every
     * constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};


    private Drawable mDivider;
    private int mDividerHeight = 2;//分割线高度，默认为2px
    private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL，其他值为网格

    /**
     * Set only by the color constructor; the linear modes paint it in addition to any drawable,
     * while drawGrid ignores it.
     */
    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // If the theme defines no listDivider, getDrawable returns null; the linear draws check
        // for null and drawGrid returns early.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context,drawableId);
        // Replaces the theme drawable and takes the thickness from the new drawable's intrinsic
        // height instead of the 2px default.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // The theme drawable set by this() stays, so the linear modes draw it and then this color
        // over the same bounds.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // VERTICAL reserves mDividerHeight to the right of every item and HORIZONTAL below it,
        // matching the bars drawn by drawVertical and drawHorizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else{
            // Any other orientation value requires the RecyclerView to use a GridLayoutManager.
            GridLayoutManager gm = (GridLayoutManager) parent.getLayoutManager();
            int itemCount = gm.getItemCount();                                              //具体 item 的数量
            int rowCount = itemCount % gm.getSpanCount();                                   //最后一行余下的item个数
            int childPos = parent.getChildAdapterPosition(view);                      //子view的位置

            // Example with span 3: for 10 items rowCount is 1 and only position 9 passes childPos
            // > 10 - 1 - 1; for 9 items rowCount is 0 and positions 6 to 8 pass childPos > 9 - 3 -
            // 1, so only the last row gets the bottom offset.
            if (gm.getOrientation() == LinearLayoutManager.VERTICAL) {

                if (rowCount == 0 && childPos > itemCount - gm.getSpanCount() - 1) {        //最后刚好满行的情况
                    outRect.bottom = mDividerHeight;
                } else if (rowCount != 0 && childPos > itemCount - rowCount - 1) {          //最后一行不满行的情况
                    outRect.bottom = mDividerHeight;
                }

                // (childPos + 1) % span == 0 marks the last column; with span 3 that is positions
                // 2, 5, 8.
                if ((childPos + 1) % gm.getSpanCount() == 0) {                              //最右边的情况
                    outRect.right = mDividerHeight;
                }
                //横线竖线都置为了一样的了
                outRect.left = outRect.top = mDividerHeight;

            } else {

                // In a horizontal grid the spans run down each column, so the roles swap: the last
                // column gets a right offset and the bottom span a bottom offset.
                if (rowCount == 0 && childPos > itemCount - gm.getSpanCount() - 1) {        //最后刚好满行的情况
                    outRect.right = mDividerHeight;
                } else if (rowCount != 0 && childPos > itemCount - rowCount - 1) {          //最后一行不满行的情况
                    outRect.right = mDividerHeight;
                }

                if ((childPos + 1) % gm.getSpanCount() == 0) {                              //最下边的情况
                    outRect.bottom = mDividerHeight;
                }
                // Every cell also reserves left and top space, and drawGrid centres its lines
                // inside these decorations.
                outRect.left = outRect.top = mDividerHeight;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Same three-way branch as getItemOffsets.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent);
        }else{

            drawGrid(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // Stops one short, so the last attached child, not necessarily the last adapter item, gets
        // no bar.
        for (int i = 0; i < childSize - 1; i++){
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just below the child's bottom margin and spans the padded width of
            // the RecyclerView.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if(mDivider != null){
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            // When both a drawable and the paint are set, both are drawn into the same rectangle.
            if(mPaint != null){
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize - 1; i++){
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal: a bar of width mDividerHeight to the right of each child,
            // across the padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if(mDivider != null){
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if(mPaint != null){
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawGrid(Canvas c, RecyclerView parent){
        GridLayoutManager gm = (GridLayoutManager) parent.getLayoutManager();
        // Grid mode draws only the drawable; with no drawable or no attached children it draws
        // nothing.
        if(mDivider == null || gm.getChildCount() == 0) return;
        int itemCount = gm.getItemCount();                                              //具体 item 的数量
        int rowCount = itemCount % gm.getSpanCount();                                   //最后一行余下的item个数
        int childCount = parent.getChildCount();
        if (gm.getOrientation() == LinearLayoutManager.VERTICAL) {
            //竖向RecyclerView
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                int childPos = parent.getChildAdapterPosition(view);                      //当前view的位置

                //计算分割线在装饰区域内居中的偏移
                float left = (gm.getLeftDecorationWidth(view) - mDividerHeight) / 2;
                // These gaps centre the line inside the reserved decoration; (decoration -
                // thickness) / 2 is integer division before the float conversion, so a 7px
                // decoration with a 2px line gives 2, not 2.5.
                float top = (gm.getTopDecorationHeight(view) - mDividerHeight) / 2;

                boolean isEndRow;

                // Same last-row rule as getItemOffsets, so no horizontal line is drawn below the
                // final row.
                if (rowCount == 0) {
                    //如果是最后一行并且是满行的
                    isEndRow = childPos > itemCount - gm.getSpanCount() - 1;
                } else {
                    //没有满行的
                    isEndRow = childPos > itemCount - rowCount - 1;
                }

                //当每一行的第一个时，画该行下方的横向分割线
                if (childPos % gm.getSpanCount() == 0 && !isEndRow) {

                    // Drawn once per row, from its first-column child, top pixels below that
                    // child's bottom margin and inset at both ends by the left decoration width.
                    int lineLeft = gm.getLeftDecorationWidth(view);

                    //右边界为RecyclerView宽度减去左侧装饰宽度
                    int right = parent.getWidth() - gm.getLeftDecorationWidth(view);

                    //获取view的bottom
                    int lineTop = (int) (view.getBottom() + layoutParams.bottomMargin + top);

                    int bottom = lineTop + mDividerHeight;

                    mDivider.setBounds(lineLeft, lineTop, right, bottom);
                    mDivider.draw(c);

                }


                //每个item的中间横线分割线或竖线分割线
                boolean isLeftDivider = itemCount >= gm.getSpanCount() && (childPos + 1) % gm.getSpanCount() != 0;

                //或者总数小于列数，除最后一个外都画
                boolean isRightDivider = itemCount < gm.getSpanCount() && childPos + 1 != itemCount;

                // Example with span 4: for 10 items the left rule marks every position except 3
                // and 7 (last column); for 3 items the right rule marks 0 and 1, leaving the last
                // item with no trailing line.
                if (isLeftDivider || isRightDivider) {

                    //获取view的right
                    left = view.getRight() + layoutParams.rightMargin + left;

                    //获取分割线的right
                    int right = (int) left + mDividerHeight;

                    //view的top
                    int lineTop = view.getTop() + layoutParams.topMargin;

                    //如果不是第一行就向上移动
                    if (childPos > gm.getSpanCount() - 1) {
                        // Stretching the segment by top upward (after the first row) and downward
                        // (before the last row) lets vertical segments of neighbouring rows meet
                        // across the horizontal line between them.
                        lineTop = (int) (lineTop - top);
                    }

                    //view的bottom
                    int lineBottom = view.getBottom() - layoutParams.bottomMargin;


                    //如果不是最后一行就向下移动
                    if (!isEndRow) {
                        lineBottom = (int) (lineBottom + top);
                    }

                    // left was reassigned above and now holds the line's x position, not the
                    // centering gap.
                    mDivider.setBounds((int) left, lineTop, right, lineBottom);
                    mDivider.draw(c);
                }
            }
        }else {
            //横向RecyclerView
            for (int i = 0; i < childCount; i++) {

                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                int childPos = parent.getChildAdapterPosition(view);

                float left = (gm.getLeftDecorationWidth(view) - mDividerHeight) / 2;
                float top = (gm.getTopDecorationHeight(view) - mDividerHeight) / 2;

                //最后一行
                boolean isEndRow;

                if (rowCount == 0) {
                    //如果是最后一行并且是满行的
                    isEndRow = childPos > itemCount - gm.getSpanCount() - 1;
                } else {
                    isEndRow = childPos > itemCount - rowCount - 1;
                }

                // Horizontal grids swap axes: each column's vertical line comes from its first
                // child, at that child's right edge, and runs from the top decoration height to
                // the parent height minus the same amount.
                if (childPos % gm.getSpanCount() == 0 && !isEndRow) {

                    //获取view的right计算出左边的right值
                    int lineLeft = (int) (view.getRight() + layoutParams.rightMargin + left);

                    //获取右边的right
                    int right = lineLeft + mDividerHeight;

                    int lineTop = gm.getTopDecorationHeight(view);

                    int bottom = parent.getHeight() - gm.getTopDecorationHeight(view);

                    mDivider.setBounds(lineLeft, lineTop, right, bottom);
                    mDivider.draw(c);

                }

                //一列里面的间隔线
                boolean isBottomDivider = itemCount >= gm.getSpanCount() && (childPos + 1) % gm.getSpanCount() != 0;

                //总数小于gm.getSpanCount()时，除最后一个外都画
                boolean isRightDivider = itemCount < gm.getSpanCount() && childPos + 1 != itemCount;
                if (isBottomDivider || isRightDivider) {

                    int lineLeft = view.getLeft() + layoutParams.leftMargin;

                    if (childPos > gm.getSpanCount() - 1) {
                        // As in the vertical grid, horizontal segments reach back into the
                        // previous column and forward into the next so they join the column lines.
                        lineLeft = (int) (lineLeft - left);
                    }

                    int right = view.getRight() - layoutParams.rightMargin;
                    if (!isEndRow) {
                        right = (int) (right + left);
                    }

                    //获取bottom
                    top = view.getBottom() + layoutParams.bottomMargin + top;

                    // top was overwritten just above with the line's y position: the child's
                    // bottom margin edge plus the centering gap.
                    int bottom = (int) top + mDividerHeight;
                    mDivider.setBounds(lineLeft, (int) top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

}
