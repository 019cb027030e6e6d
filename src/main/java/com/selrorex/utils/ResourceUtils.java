/*
 * Converts dp to pixels using the screen density, rounding to the nearest integer: 10 dp at
 * density 1.5 gives 15.
 */
package com.selrorex.utils;

import android.content.res.Resources;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int convertDpToPx(Resources resources, int dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
