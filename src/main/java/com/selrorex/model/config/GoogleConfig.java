/*
 * Holds a tracking setup: an on/off flag, two string identifiers and an integer index. Only the
 * flag and the first identifier have setters. The second identifier and the index are only read
 * here, so they hold null and 0 unless something else fills them.
 */
package com.selrorex.model.config;

public final class GoogleConfig {

    private boolean enabled;
    private String analyticsId;
    private String referrerAnalyticsId;
    /**
     * Stays 0 when never set.
     */
    private int tagsCustomDimensionIndex;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public String getReferrerAnalyticsId() {
        return referrerAnalyticsId;
    }

    public int getTagsCustomDimensionIndex() {
        return tagsCustomDimensionIndex;
    }
}
