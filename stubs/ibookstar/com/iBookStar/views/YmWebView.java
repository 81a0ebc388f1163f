/*
 * Stand-in for the novel SDK (com.iBookStar), which no public registry serves. It has no book
 * store server: the store view opens an empty page.
 */
package com.iBookStar.views;

import android.content.Context;
import android.webkit.WebView;

public class YmWebView extends WebView {
    public YmWebView(Context context) {
        super(context);
    }

    /** The store lives on the SDK's server, which is not here; the page stays empty. */
    public void openBookStore() {
        loadUrl("about:blank");
    }
}
