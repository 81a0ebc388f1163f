/*
 * Builds a "aid/checkUserDoneAd" request with a single adId, sent as its decimal string, and logs
 * it when constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RTaskIsUserRequest extends AnRequestBase {
  public RTaskIsUserRequest( int adId) {
    super(AnRequestBase.TYPE_NORMAL, 0, "aid/checkUserDoneAd", "");
        mRequestParams.add("adId", adId+"");
    Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
  }

  private static final long serialVersionUID = 1;
}
