/*
 * Base for API requests. The constructor builds the endpoint URL from a host plus the action path
 * and fills the query parameters from TaskDialogHelper's map. Subclasses then add their own
 * parameters.
 */
package com.belnelin.huluz.http.request;

import com.loopj.android.http.RequestParams;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class AnRequestBase implements Serializable {

    private static final long serialVersionUID = 1L;

    protected static int TYPE_NORMAL = 0;
    protected static int TYPE_BENDIIP = 3;
    protected static int TYPE_TING = 4;
    protected static int TYPE_QINGYA = 5;
    protected static int TYPE_XIAOTING = 6;
    protected static int TYPE_ZHANGYUE = 7;

    public static final String HTTP_HOST_ADDRESS = "server.example";
    /**
     * Used as the base URL whenever the huluz.server property is unset.
     */
    public static final String DEFAULT_HTTP_HOST_ADDRESS = "https://" + HTTP_HOST_ADDRESS;

    protected JSONObject mJson;
    protected String mAction;
    protected String mUrl;
    protected RequestParams mRequestParams;

    public AnRequestBase(int type, int friendliness, String action, String extra) {
        mAction = action;
        // The action is appended to the host address after a single slash; the system property
        // huluz.server points the app at another backend.
        mUrl = System.getProperty("huluz.server", DEFAULT_HTTP_HOST_ADDRESS) + "/" + action;
        mRequestParams = new RequestParams();
        // friendliness, the action and extra shape the shared parameter map; subclasses add their
        // own parameters after super returns.
        Map<String, String> map = TaskDialogHelper.getInstance().buildRequestParams(friendliness, action, "api", extra);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            mRequestParams.add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the live params object, so changes the caller makes show up in later sends.
     */
    public RequestParams getRequestParams() {
        return mRequestParams;
    }

    public String getUrl() {
        return mUrl;
    }
}
