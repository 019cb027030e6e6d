package com.selrorex.utils;

import android.content.Context;
import android.net.Uri;

import com.selrorex.crypt.ICrypt;

public final class ReferrerUtils {

    /**
     * The package name is appended directly, so this must end with "id=".
     */
    static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";

    private ReferrerUtils() {
    }

    /** The store page of the package, with the encrypted device id as referrer. */
    public static String getGooglePlayAppUrl(Context context, ICrypt crypt,
                                             String deviceId) {
        // Uri.encode keeps characters of the encrypted id from breaking the query string.
        return GOOGLE_PLAY_URL + context.getPackageName()
                + "&referrer=" + Uri.encode(crypt.encrypt(deviceId));
    }
}
