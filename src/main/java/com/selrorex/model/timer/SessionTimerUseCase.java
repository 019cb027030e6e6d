/*
 * Runs a countdown on the main thread and reports the remaining time to subscribers. start stores
 * the total and a period that it passes through unchanged, then resetSessionTimer fixes the end
 * time and ticks at once. Each tick reposts itself until the time runs out. stop cancels pending
 * ticks, and resetting after the end does nothing because running is cleared by then.
 */
package com.selrorex.model.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selrorex.model.Publisher;

/** Counts a session down, one tick a second on the main looper; the last tick has nothing left. */
public final class SessionTimerUseCase extends Publisher<SessionTimerUseCase.Subscriber> {

    public interface Subscriber {
        void onSessionTimerTick(long totalMillis, long leftMillis, long removeTimerPeriodMillis);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the tick that was posted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };
    private long totalMillis;
    private long removeTimerPeriodMillis;
    private long endMillis;
    private boolean running;

    public void start(long totalMillis, long removeTimerPeriodMillis) {
        // Cancels any countdown already running before the new values replace its own.
        stop();
        this.totalMillis = totalMillis;
        this.removeTimerPeriodMillis = removeTimerPeriodMillis;
        running = true;
        resetSessionTimer();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isCanBeReset() {
        return running;
    }

    public void resetSessionTimer() {
        if (running) {
            handler.removeCallbacks(tick);
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the end time does not shift.
            endMillis = SystemClock.elapsedRealtime() + totalMillis;
            tick();
        }
    }

    private void tick() {
        long leftMillis = Math.max(0L, endMillis - SystemClock.elapsedRealtime());
        if (leftMillis > 0L) {
            // Waits at most one second, or less for the last stretch. With 2500 ms left, the ticks
            // report 1500, then 500, then 0.
            handler.postDelayed(tick, Math.min(1000L, leftMillis));
        } else {
            // Cleared before subscribers are notified, so they already see isCanBeReset as false
            // on the final tick.
            running = false;
        }
        for (Subscriber subscriber : subscribers) {
            subscriber.onSessionTimerTick(totalMillis, leftMillis, removeTimerPeriodMillis);
        }
    }
}
