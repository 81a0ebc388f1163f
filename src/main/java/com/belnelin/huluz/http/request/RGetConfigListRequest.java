/*
 * Requests config/getConfigByKey, sending the keys as one JSON array parameter.
 */
package com.belnelin.huluz.http.request;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RGetConfigListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetConfigListRequest(String[] keys) {
		super(AnRequestBase.TYPE_NORMAL, 0, "config/getConfigByKey", "");
        List<String> list = new ArrayList<>();
        // An empty array sends no keys parameter at all, while {"a","b"} sends keys=["a","b"]; a
        // null array throws NullPointerException here.
        if(keys.length>0){
            for(int i=0; i<keys.length; i++){
                list.add(keys[i]);
            }
            mRequestParams.add("keys", JSON.toJSONString(list));
        }
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
