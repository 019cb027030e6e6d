/*
 * Rewarded video ad model built from a Factory and the shared AdsMonitor.
 */
package com.selrorex.model.ads.rewarded_video;

import com.selrorex.model.ads.AdsMonitor;

public final class RewardedVideoModel {

    public interface Factory {
    }

    public RewardedVideoModel(Factory factory, AdsMonitor adsMonitor) {
    }
}
