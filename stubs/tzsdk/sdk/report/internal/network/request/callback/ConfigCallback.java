/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package sdk.report.internal.network.request.callback;

import com.tz.sdk.report.network.response.data.UpStream;

import sdk.report.internal.network.request.post.ConfigPost;

public interface ConfigCallback extends RequestCallback {
    ConfigPost getPost();

    void onSuccess(UpStream response);
}
