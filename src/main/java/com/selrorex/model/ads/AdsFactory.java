package com.selrorex.model.ads;

/**
 * Creates a banner view for an ad unit id, which AdsUseCase takes from the config.
 */
public interface AdsFactory {

    IBannerAdView createBannerAdView(String adUnitId);
}
