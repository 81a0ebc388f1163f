/*
 * Group-id callbacks to uncheck, edit with a long code, or change a float rate.
 */
package com.belnelin.huluz.listener;

public interface G28MoshiNumListner {
	void onUncheck(int groupId);
	void toEdit(int groupId, long moshiCode);
	void changeRateTo(int groupId,float rate);
}
