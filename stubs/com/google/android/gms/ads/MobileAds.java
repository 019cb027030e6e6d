// Stand-in for the Mobile Ads SDK settings: only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static final String TAG = "MobileAds";

    /**
     * Only logs; the real call starts the SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialize " + appId);
    }

    public static void setAppVolume(float v) {
        Log.i(TAG, "volume " + v);
    }

    public static void setAppMuted(boolean m) {
        Log.i(TAG, "muted " + m);
    }
}
