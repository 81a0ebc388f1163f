/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package sdk.report.internal.network.request;

/** Sends one request on the worker thread. With no report server here, each one fails. */
public class RequestTask implements Runnable {
    private final ReportRequest request;
    private final boolean forTest;

    public RequestTask(ReportRequest request, boolean forTest) {
        this.request = request;
        this.forTest = forTest;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.onFailed(-1, "report server not available");
        }
    }
}
