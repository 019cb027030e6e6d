/*
 * A mutable holder for one on/off flag, read and written through its accessors.
 */
package com.selrorex.model.config;

public final class FirebaseConfig {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
