package com.belnelin.huluz.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the EntityAdapter and pager lists: bind(item, position) shows an item, and the holder
 * is the click listener of the views it registers.
 */
public abstract class PagerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public PagerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Holders that bind through their own method keep this one empty.
     */
    protected void bind(Object data, int position) {
    }
}
