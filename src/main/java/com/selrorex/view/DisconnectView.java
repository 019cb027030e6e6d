/*
 * Empty type whose class keys the disconnect screen in showView.
 */
package com.selrorex.view;

public interface DisconnectView {
}
