/*
 * Keeps a single map of strings as JSON text under one preferences key.
 */
package com.selrorex.model.localization;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

public final class SharedPreferencesRepository {

    private static final String KEY_STRINGS = "strings";

    private final SharedPreferences preferences;
    private final Gson gson;

    public SharedPreferencesRepository(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public String getString(String name) {
        // Parses the whole stored JSON on every lookup. When nothing is stored, Gson returns null
        // for the null text, so the lookup yields null.
        Map<?, ?> strings = gson.fromJson(preferences.getString(KEY_STRINGS, null), Map.class);
        Object value = strings != null ? strings.get(name) : null;
        // Any non-null value is returned through toString.
        return value != null ? value.toString() : null;
    }

    public void setStrings(Map<String, String> strings) {
        // The new map replaces the old one entirely; apply writes in the background.
        preferences.edit().putString(KEY_STRINGS, gson.toJson(strings)).apply();
    }
}
