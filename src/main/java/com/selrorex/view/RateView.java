/*
 * An empty interface that declares no methods; only its type is usable.
 */
package com.selrorex.view;

public interface RateView {
}
