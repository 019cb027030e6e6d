/*
 * Empty type keying the view opened for the first remove-timer flow.
 */
package com.selrorex.view;

public interface RemoveTimerReferrerView {
}
