/*
 * Empty type whose class keys the settings screen in navigation.
 */
package com.selrorex.view;

public interface SettingsView {
}
