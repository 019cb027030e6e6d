/*
 * Sends a launch flag to every subscriber at once on the calling thread. Nothing is stored, so a
 * later subscriber misses earlier values.
 */
package com.selrorex.model;

public final class LaunchUseCase extends Publisher<LaunchUseCase.Subscriber> {

    public interface Subscriber {
        void onLaunch(boolean launch);
    }

    public void setLaunch(boolean launch) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onLaunch(launch);
        }
    }
}
