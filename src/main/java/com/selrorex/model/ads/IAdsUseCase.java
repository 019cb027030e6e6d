package com.selrorex.model.ads;

/**
 * Supplies the banner ad view to display, which may be null.
 */
public interface IAdsUseCase {

    IBannerAdView getBannerAdView();
}
