/*
 * Item click callback passing the item as Object and its position.
 */
package com.belnelin.huluz.activity.callback;

public interface ItemCallBack {
    void itemOnClickCallback(Object item,int position);
}
