/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server (see TTAdSdk): a splash or full-screen video load answers "no ad" through the listener the
 * caller passes; a reward video loads, reports itself cached, and once shown plays to its reward.
 */
package com.bytedance.sdk.openadsdk;

/** Progress of every app download the SDK runs. */
public interface TTGlobalAppDownloadListener {
    void onDownloadActive(TTAppDownloadInfo info);

    void onDownloadPaused(TTAppDownloadInfo info);

    void onDownloadFailed(TTAppDownloadInfo info);

    void onDownloadFinished(TTAppDownloadInfo info);

    void onInstalled(String pkgName, String appName, long id, int statusCode);
}
