/*
 * Stores the rating answer, the chosen location and the total connected seconds in a private
 * SharedPreferences file named after the package plus "_application". Writes use apply, so memory
 * updates at once and the disk write happens in the background.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;

public final class ApplicationRepository {

    private static final String KEY_RATE = "rate";
    private static final String KEY_LOCATION_CODE = "location_code";
    private static final String KEY_LOCATION_ADDRESS = "location_address";
    private static final String KEY_CONNECTED_SECONDS = "connected_seconds";

    private final SharedPreferences preferences;

    public ApplicationRepository(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_application",
                Context.MODE_PRIVATE);
    }

    public Rate getRate() {
        String rate = preferences.getString(KEY_RATE, null);
        // Saved as the enum name; valueOf throws IllegalArgumentException if the saved text is not
        // a Rate name.
        return rate != null ? Rate.valueOf(rate) : null;
    }

    public void setRate(Rate rate) {
        // rate must not be null, because name() is called on it.
        preferences.edit().putString(KEY_RATE, rate.name()).apply();
    }

    public Location getSelectedLocation() {
        // Only the address key decides whether a location counts as saved; the code can still come
        // back null.
        return preferences.contains(KEY_LOCATION_ADDRESS)
                ? new Location(preferences.getString(KEY_LOCATION_CODE, null),
                preferences.getString(KEY_LOCATION_ADDRESS, null))
                : null;
    }

    public void setSelectedLocation(Location location) {
        // Both keys go in one edit, so they are saved together.
        preferences.edit()
                .putString(KEY_LOCATION_CODE, location.getCode())
                .putString(KEY_LOCATION_ADDRESS, location.getAddress())
                .apply();
    }

    public long getConnectedSeconds() {
        // 0 when nothing has been stored.
        return preferences.getLong(KEY_CONNECTED_SECONDS, 0L);
    }

    public void setConnectedSeconds(long seconds) {
        preferences.edit().putLong(KEY_CONNECTED_SECONDS, seconds).apply();
    }
}
