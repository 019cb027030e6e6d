/*
 * Holds ad timing and screen-off settings, each set by its own setter. The fields stay zero and
 * false until they are set.
 */
package com.selrorex.model.ads;

import android.content.Context;

public final class AdsMonitor {

    private long intervalMillis;
    private long coverDurationMillis;
    private boolean showOnScreenOff;

    public AdsMonitor(Context context) {
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setCoverDurationMillis(long coverDurationMillis) {
        this.coverDurationMillis = coverDurationMillis;
    }

    public void setShowOnScreenOff(boolean showOnScreenOff) {
        this.showOnScreenOff = showOnScreenOff;
    }
}
