package com.belnelin.huluz.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the BaseRcAdapter lists: the adapter hands each row its item through bindData, and
 * the holder is the click listener of the views it registers.
 */
public abstract class BaseVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseVH(View itemView) {
        super(itemView);
    }

    protected abstract void bindData(Object data, int position);
}
