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

    private Tracker tracker;
    private Tracker referrerTracker;
    private int tagsIndex;
    private String tags;

    public void setAnalyticsId(Context context, String analyticsId) {
        tracker = newTracker(context, analyticsId);
    }

    public void setReferrerAnalyticsId(Context context,
                                       String referrerAnalyticsId) {
        referrerTracker = newTracker(context, referrerAnalyticsId);
    }

    /**
     * The tags go into the custom dimension of the index; 0 sends none.
     */
    public void setCustomDimensionTags(int index, String tags) {
        this.tagsIndex = index;
        this.tags = tags;
    }

    @Override
    public void event(String category, String action) {
        send(category, action, new HashMap<String, String>());
    }

    @Override
    public void event(String category, String action,
                      Purchase purchase, Product product) {
        Map<String, String> params = new HashMap<>();
        params.put("&el", product.getId());
        params.put("&ev", product.getPrice());
        params.put("&cu", product.getCurrency());
        send(category, action, params);
    }

    private void send(String category, String action, Map<String, String> params) {
        params.put("&t", "event");
        params.put("&ec", category);
        params.put("&ea", action);
        if (tagsIndex > 0 && tags != null) {
            params.put("&cd" + tagsIndex, tags);
        }
        for (Tracker t : new Tracker[]{tracker, referrerTracker}) {
            if (t != null) {
                t.send(params);
            }
        }
    }

    private static Tracker newTracker(Context context, String id) {
        return id != null ? GoogleAnalytics.getInstance(context).newTracker(id) : null;
    }
}
