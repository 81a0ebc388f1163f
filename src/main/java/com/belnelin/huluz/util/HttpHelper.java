/*
 * Sends HTTP traffic through one shared static AsyncHttpClient, so headers, redirect parameters
 * and a timeout set by any method stay in effect for all later requests. The two get methods
 * configure redirect handling before issuing a GET, and getAsync issues a plain GET. sendRequest
 * POSTs the URL and parameters held by an AnRequestBase. A null response handler is replaced with
 * one that ignores both outcomes.
 */
package com.belnelin.huluz.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.belnelin.huluz.http.request.AnRequestBase;

import cz.msebera.android.httpclient.Header;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpHelper {
    /**
     * The arguments turn off the loopj client's exception-fix flag and set the HTTP and HTTPS
     * ports.
     */
    private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

    public static void init(Context context) {
        // Cancels pending requests tied to this context and interrupts those already running.
        client.cancelRequests(context, true);
    }

    public static RequestHandle get(String url, ResponseHandlerInterface responseHandler) {
        SSLSocketFactory.getSocketFactory()
                .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        client.addHeader("Accept-Encoding","identity");
        // Redirects are capped at 3, and a redirect back to a URL already visited is allowed
        // within that cap.
        client.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        return client.get(url, responseHandler);
    }

    public static RequestHandle getRedirecting(String url,  ResponseHandlerInterface responseHandler) {
        SSLSocketFactory.getSocketFactory()
                .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        client.addHeader("Accept-Encoding","identity");
        client.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);
        client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
        return client.get(url, responseHandler);
    }

    public static void getAsync(String url, AsyncHttpResponseHandler responseHandler) {
        if (responseHandler == null) {
            responseHandler = new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                }
            };
        }
        client.get(url, responseHandler);
    }

    public static void sendRequest(AnRequestBase base, AsyncHttpResponseHandler responseHandler) {
        // The 30-second timeout is applied to the shared client, so later GETs use it too.
        client.setTimeout(30000);

        if (responseHandler == null) {
            responseHandler = new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                }
            };
        }
        client.post(base.getUrl(), base.getRequestParams(), responseHandler);
    }
}
