/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package sdk.report.internal.network.request.post;

import android.content.Context;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;

/** Body of an event report: which ad and what happened to it. */
public class EventPost {
    public ADModel ad;
    public ADEvent event;

    public EventPost(Context context) {
    }
}
