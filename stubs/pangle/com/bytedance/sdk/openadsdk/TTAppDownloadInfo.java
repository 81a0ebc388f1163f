/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.bytedance.sdk.openadsdk;

/** One app download started from an ad. */
public interface TTAppDownloadInfo {
    long getId();

    int getInternalStatusKey();

    String getAppName();

    String getFileName();

    long getCurrBytes();

    long getTotalBytes();
}
