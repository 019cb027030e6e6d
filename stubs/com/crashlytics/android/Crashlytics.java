// Stand-in for the Crashlytics crash reporter: logs uncaught exceptions.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    protected void onStart(Context context) {
        final Thread.UncaughtExceptionHandler prev = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Only logs crashes; real Crashlytics also uploads crash reports.
            Log.e("Crashlytics", "uncaught in " + t.getName(), e);
            if (prev != null) {
                prev.uncaughtException(t, e);
            }
        });
    }
}
