/*
 * Supplies a device identifier that stays the same across calls.
 */
package com.selrorex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class AppUtils {

    private AppUtils() {
    }

    /** ANDROID_ID, else a random id kept in preferences. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to a UUID that is created once and kept in a
        // private preferences file named after the package.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = context.getSharedPreferences(
                    context.getPackageName() + "_device", Context.MODE_PRIVATE);
            id = preferences.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // Saved so that later calls read this id instead of creating a new one.
                preferences.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
