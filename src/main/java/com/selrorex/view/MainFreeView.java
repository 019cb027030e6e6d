/*
 * Adds visibility of the remove-timer entry and the banner to the main view.
 */
package com.selrorex.view;

import com.selrorex.model.ads.IBannerAdView;

public interface MainFreeView extends MainTypeView {

    void showRemoveTimer(boolean show);

    void showBanner(IBannerAdView bannerAdView);
}
