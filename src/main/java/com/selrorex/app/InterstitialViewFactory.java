/*
 * Implements the interstitial model's factory, with only a constructor that takes a context.
 */
package com.selrorex.app;

import android.content.Context;

import com.selrorex.model.ads.interstitial.InterstitialModel;

public final class InterstitialViewFactory implements InterstitialModel.Factory {

    public InterstitialViewFactory(Context context) {
    }
}
