/*
 * Names the REFERRER, PURCHASE and PREMIUM ways of removing the timer.
 */
package com.selrorex.model.client;

public enum RemoveTimerFlow {
    REFERRER, PURCHASE, PREMIUM
}
