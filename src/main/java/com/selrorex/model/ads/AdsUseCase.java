/*
 * Turns the current ads config into a banner view through the factory, or returns null when no
 * banner can be made.
 */
package com.selrorex.model.ads;

import android.text.TextUtils;

public final class AdsUseCase implements IAdsUseCase {

    private final AdsFactory factory;
    private AdsConfig adsConfig;

    public AdsUseCase(AdsFactory factory) {
        this.factory = factory;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public IBannerAdView getBannerAdView() {
        // Each guard gives null: no config, no networks map, or no AD_MOB entry.
        AdNetwork network = adsConfig != null && adsConfig.getNetworks() != null
                ? adsConfig.getNetworks().get(AdNetwork.Type.AD_MOB) : null;
        String bannerId = network instanceof AdMobNetwork
                ? ((AdMobNetwork) network).getBannerId() : null;
        // A null or empty banner id returns null without calling the factory.
        return TextUtils.isEmpty(bannerId) ? null : factory.createBannerAdView(bannerId);
    }
}
