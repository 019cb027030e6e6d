/*
 * Sends each event to every subscriber held by the Publisher base, one after another, on the
 * calling thread.
 */
package com.selrorex.model.events;

import com.selrorex.model.Publisher;

public final class EventUseCase extends Publisher<EventUseCase.Subscriber> {

    public interface Subscriber {
        void onEvent(Event event);
    }

    public void event(Event event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
