/*
 * Reads typed settings from the app's default shared preferences.
 */
package com.selrorex.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SettingsRepository {

    private final SharedPreferences preferences;

    public SettingsRepository(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The stored choice when it is one of those offered, else the default.
     */
    public <E extends Enum<E>> E getChoice(String key, E[] offered,
                                           E defaultValue) {
        // A choice is stored as the enum constant's name. A missing key gives null, which matches
        // no choice.
        String value = preferences.getString(key, null);
        for (E choice : offered) {
            // The comparison is exact and case-sensitive, so "udp" does not match the constant UDP
            // and falls through to the default.
            if (choice.name().equals(value)) {
                return choice;
            }
        }
        // Also reached when offered is empty.
        return defaultValue;
    }
}
