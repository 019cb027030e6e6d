/*
 * Base class holding a subscriber list. The copy-on-write list lets subclasses loop over
 * subscribers while callbacks subscribe or unsubscribe, and adding the same subscriber twice gives
 * two callbacks.
 */
package com.selrorex.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Publisher<S> {

    protected final List<S> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(S subscriber) {
        subscribers.add(subscriber);
    }

    public void unsubscribe(S subscriber) {
        subscribers.remove(subscriber);
    }
}
