/*
 * Starts the share screen and the app's store page from any context.
 */
package com.selrorex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK lets a context that is not an activity start the chooser. A null title leaves
        // the chooser's title to the system.
        context.startActivity(Intent.createChooser(intent, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The package's page in the store app, else on the store's site. */
    public static void showGooglePlayRateView(Context context) {
        try {
            // Tries the store app's URI first. If no app handles it, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            view(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            view(context, ReferrerUtils.GOOGLE_PLAY_URL + context.getPackageName());
        }
    }

    private static void view(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
