/*
 * Declares the Result reported to injection callbacks; SUCCESS is its only value.
 */
package com.selrorex.model.injection;

public interface Injection {

    enum Result {
        SUCCESS
    }
}
