/*
 * Sets each grid item's offsets so a grid RecyclerView gets even gaps, splitting every gap between
 * neighbouring cells by column index. With includeEdge the outer left and right edges also get the
 * full spacing; without it they get none. The first row gets top spacing and every item gets
 * bottom spacing.
 */
package com.jaltetix.img_selecter.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is the adapter position modulo spanCount, which assumes every item spans one
        // column.
        int column = position%spanCount; // item column

        if (includeEdge){
            // Multiplication runs before the integer division. Example with spanCount 3 and
            // spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30. Each inner
            // gap is 10+20=30, and each outer edge is 30.
            outRect.left = spacing - column * spacing/spanCount ; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column+1) * spacing/spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount){
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }else {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 0, 10, 20 and
            // right 20, 10, 0. Inner gaps are 30 and the outer edges are 0.
            outRect.left = column*spacing/spanCount;
            outRect.right = spacing - (column + 1)*spacing/spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

}
