/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package sdk.report.internal.network.request.callback;

/** What every report request calls when it fails. */
public interface RequestCallback {
    void onFailed(int code, String msg);
}
