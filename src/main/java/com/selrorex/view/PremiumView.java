/*
 * Empty type whose class keys the premium screen in navigation.
 */
package com.selrorex.view;

public interface PremiumView {
}
