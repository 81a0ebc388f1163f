/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.coral.ad;

import com.tz.sdk.core.ad.ADModel;

/** An app-download ad of the Coral source. */
public class CoralAD extends ADModel {
}
