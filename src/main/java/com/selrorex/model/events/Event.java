/*
 * Names the app-wide events that EventUseCase delivers to its subscribers.
 */
package com.selrorex.model.events;

public enum Event {
    connect, disconnect, remove_timer_billing_not_supported, RATE_YES_SELECTED
}
