/*
 * Builds a request that makes one address the default. The address is named by an integer id sent
 * as a decimal string, and the url and query are logged.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  设置默认地址  user/autoAddress/set
 *
 */
public class RSetDefaultAddressRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * @param id 地址id
     */
    public RSetDefaultAddressRequest(int id) {
        super(TYPE_NORMAL, 0, "user/autoAddress/set", "");

        // This uses the same key "id" as the address delete request, so an id of 15 is sent as
        // "15".
        mRequestParams.add("id", id + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
