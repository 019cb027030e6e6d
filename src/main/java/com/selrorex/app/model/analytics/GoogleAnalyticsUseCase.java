/*
 * Sends events and purchases as Google Analytics event hits to up to two trackers, each set or
 * cleared by its own id. A tracker only exists after its id setter is called with a non-null id,
 * and every event goes to each tracker that exists at that moment.
 */
package com.selrorex.app.model.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalyticsUseCase implements IAnalyticsUseCase {

    // The analytics tracker and the referrer tracker; null while off.
    private final Tracker[] trackers = new Tracker[2];

    public void setAnalyticsId(Context context, String analyticsId) {
        // A null id clears this slot, so later events skip it.
        trackers[0] = analyticsId != null
                ? GoogleAnalytics.getInstance(context).newTracker(analyticsId) : null;
    }

    public void setReferrerAnalyticsId(Context context, String referrerAnalyticsId) {
        trackers[1] = referrerAnalyticsId != null
                ? GoogleAnalytics.getInstance(context).newTracker(referrerAnalyticsId) : null;
    }

    /** The tags go into the custom dimension of the index; 0 sets none. */
    public void setCustomDimensionTags(int index, String tags) {
        // Only trackers that exist now get the dimension, so the ids must be set before this. For
        // example, index 3 sets the parameter "&cd3".
        for (Tracker tracker : trackers) {
            if (tracker != null && index > 0) {
                tracker.set("&cd" + index, tags);
            }
        }
    }

    @Override
    public void event(String category, String action) {
        send(category, action, null);
    }

    @Override
    public void event(String category, String action, Purchase purchase, Product product) {
        // The purchase becomes the event label, such as "id price currency" joined by single
        // spaces.
        send(category, action, product.getId() + " " + product.getPrice() + " " + product.getCurrency());
    }

    private void send(String category, String action, String label) {
        Map<String, String> params = new HashMap<>();
        // Hit type event with category, action and, only for purchases, a label.
        params.put("&t", "event");
        params.put("&ec", category);
        params.put("&ea", action);
        if (label != null) {
            params.put("&el", label);
        }
        for (Tracker tracker : trackers) {
            if (tracker != null) {
                tracker.send(params);
            }
        }
    }
}
