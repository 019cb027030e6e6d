/*
 * Ads settings parsed by Gson from the config. Network keys are enum names, and each value passes
 * through AdNetwork's type-based adapter, so an unknown type leaves a null value.
 */
package com.selrorex.model.ads;

import java.util.Map;

public final class AdsConfig {

    private Map<AdNetwork.Type, AdNetwork> networks;
    private long intervalMillis;
    private long coverDurationMillis;
    private boolean showOnScreenOff;

    public Map<AdNetwork.Type, AdNetwork> getNetworks() {
        return networks;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getCoverDurationMillis() {
        return coverDurationMillis;
    }

    public boolean isShowOnScreenOff() {
        return showOnScreenOff;
    }
}
