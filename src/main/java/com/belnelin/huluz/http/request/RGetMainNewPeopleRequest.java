/*
 * Requests user/newcomer/task with isReceive set from a stored flag.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.YdApplication;

public class RGetMainNewPeopleRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainNewPeopleRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/newcomer/task", "");
		// false is passed as the default, and the boolean is sent as the text true or false.
		mRequestParams.add("isReceive", "" + YdApplication.getInstance().getBoolean("sp_new_task_to_select", false));
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
