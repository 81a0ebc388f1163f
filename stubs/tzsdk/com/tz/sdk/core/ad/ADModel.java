/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.core.ad;

/** What an ad shows: its title, icon address and description. */
public class ADModel {
    protected String title;
    protected String icon;
    protected String description;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
