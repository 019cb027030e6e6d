/*
 * Mutable holder of an enabled flag, false by default, and an application id, null until set.
 */
package com.selrorex.model.config;

public final class FacebookConfig {

    private boolean enabled;
    private String applicationId;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
