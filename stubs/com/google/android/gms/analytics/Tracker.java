// Stand-in for a Google Analytics tracker: logs hits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        values.put(key, value);
        Log.i("Tracker", "set " + key + "=" + value);
    }

    /**
     * Only logs the hit; a real tracker sends it.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        Log.i("Tracker", "send " + trackingId + " " + hit);
    }
}
