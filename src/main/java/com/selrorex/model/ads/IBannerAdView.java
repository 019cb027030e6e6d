/*
 * Exposes a banner ad as an Android View that can be placed in a layout.
 */
package com.selrorex.model.ads;

import android.view.View;

public interface IBannerAdView {

    View getView();
}
