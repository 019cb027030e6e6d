/*
 * Holds the session timer settings: whether the timer is on, which flow removes it, two durations
 * and a product id.
 */
package com.selrorex.model.timer;

import com.selrorex.model.client.RemoveTimerFlow;

public final class SessionTimerConfig {

    private boolean enabled;
    /**
     * No constructor argument or setter here fills durationMillis, removeTimerPeriodMillis or
     * productId, so they read as 0, 0 and null unless something else sets them.
     */
    private long durationMillis;
    private long removeTimerPeriodMillis;
    private RemoveTimerFlow removeTimerFlow;
    private String productId;

    public SessionTimerConfig(boolean enabled, RemoveTimerFlow removeTimerFlow) {
        this.enabled = enabled;
        this.removeTimerFlow = removeTimerFlow;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public long getRemoveTimerPeriodMillis() {
        return removeTimerPeriodMillis;
    }

    public RemoveTimerFlow getRemoveTimerFlow() {
        return removeTimerFlow;
    }

    public String getProductId() {
        return productId;
    }
}
