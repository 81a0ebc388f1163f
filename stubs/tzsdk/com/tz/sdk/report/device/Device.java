/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.report.device;

import com.tz.sdk.core.device.DeviceBase;

/** The device as the reporter knows it. */
public class Device extends DeviceBase {
    public static Device form(DeviceBase base) {
        return new Device();
    }
}
