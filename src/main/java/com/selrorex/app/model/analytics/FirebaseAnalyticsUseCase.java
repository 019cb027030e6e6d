/*
 * Sends app events and purchases to Firebase Analytics, tagged with a device id user property.
 * Collection starts off and logging happens only after setEnabled(true).
 */
package com.selrorex.app.model.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

public final class FirebaseAnalyticsUseCase implements IAnalyticsUseCase {

    private final FirebaseAnalytics analytics;
    private boolean enabled;

    public FirebaseAnalyticsUseCase(Context context, String deviceId) {
        analytics = FirebaseAnalytics.getInstance(context);
        // Off until setEnabled(true), so nothing is collected before the app decides.
        analytics.setAnalyticsCollectionEnabled(false);
        analytics.setUserProperty("device_id", deviceId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    public void setTags(String tags) {
        analytics.setUserProperty("tags", tags);
    }

    @Override
    public void event(String category, String action) {
        log(category, action, new Bundle());
    }

    @Override
    public void event(String category, String action,
                      Purchase purchase, Product product) {
        Bundle params = new Bundle();
        params.putString("item_id", product.getId());
        // The price and currency are passed on as the product's strings, not as numbers.
        params.putString("price", product.getPrice());
        params.putString("currency", product.getCurrency());
        log(category, action, params);
    }

    private void log(String category, String action, Bundle params) {
        // While disabled the event is dropped here, not just left uncollected by Firebase.
        if (enabled) {
            params.putString("category", category);
            analytics.logEvent(action, params);
        }
    }
}
