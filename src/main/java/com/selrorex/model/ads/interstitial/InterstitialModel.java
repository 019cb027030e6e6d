/*
 * Interstitial ad model built from a Factory and the shared AdsMonitor.
 */
package com.selrorex.model.ads.interstitial;

import com.selrorex.model.ads.AdsMonitor;

public final class InterstitialModel {

    public interface Factory {
    }

    public InterstitialModel(Factory factory, AdsMonitor adsMonitor) {
    }
}
