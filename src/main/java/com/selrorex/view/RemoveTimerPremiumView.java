/*
 * Empty type keying the view opened for the third remove-timer flow.
 */
package com.selrorex.view;

public interface RemoveTimerPremiumView {
}
