/*
 * Empty type keying the view opened for the second remove-timer flow.
 */
package com.selrorex.view;

public interface RemoveTimerPurchaseView {
}
