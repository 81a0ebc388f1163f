/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package sdk.report.internal.network.request;

import sdk.report.internal.network.request.callback.RequestCallback;

/** One report request; its callback builds the body and hears the answer. */
public class ReportRequest {
    public RequestCallback callback;

    public static ReportRequest create() {
        return new ReportRequest();
    }
}
