/*
 * Builds Google Mobile Ads banners for a given ad unit id and hands each one back behind the app's
 * banner interface.
 */
package com.selrorex.app;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrorex.model.ads.AdsFactory;
import com.selrorex.model.ads.IBannerAdView;

public final class AppAdsFactory implements AdsFactory {

    private final Context context;

    public AppAdsFactory(Context context) {
        this.context = context;
    }

    @Override
    public IBannerAdView createBannerAdView(String adUnitId) {
        final AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        // The ad request starts as soon as the view is built, before anyone attaches it; the
        // wrapper returns this same view every time.
        adView.loadAd(new AdRequest.Builder().build());
        return new IBannerAdView() {
            @Override
            public View getView() {
                return adView;
            }
        };
    }
}
