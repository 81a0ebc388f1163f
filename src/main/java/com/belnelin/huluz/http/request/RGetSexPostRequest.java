/*
 * Sends gender, age and job as decimal strings to the user/info/save action, after the shared
 * parameters, then logs the full request.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetSexPostRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetSexPostRequest(int gender,int age,int job) {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/info/save", "");
		mRequestParams.add("gender", "" + gender);
		mRequestParams.add("age", "" + age);
		mRequestParams.add("job", "" + job);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
