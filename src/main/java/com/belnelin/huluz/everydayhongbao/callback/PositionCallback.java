/*
 * Reports which entity was chosen and at which list position.
 */
package com.belnelin.huluz.everydayhongbao.callback;

public interface PositionCallback {

    void onPositionSelected(Object entity, int position);
}
