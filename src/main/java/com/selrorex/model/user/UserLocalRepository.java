/*
 * Persists one User as JSON in a private preferences file named after the package.
 */
package com.selrorex.model.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class UserLocalRepository {

    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();
    private final SharedPreferences preferences;

    public UserLocalRepository(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_account",
                Context.MODE_PRIVATE);
    }

    public User getUser() {
        // Returns null when nothing is stored, because Gson returns null for null text.
        return gson.fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public void setUser(User user) {
        // Overwrites the previous user; apply saves in the background.
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }
}
