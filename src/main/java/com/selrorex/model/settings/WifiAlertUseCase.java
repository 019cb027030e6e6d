/*
 * A boolean setting stored under "wifi_alert" that falls back to the given default when unset.
 */
package com.selrorex.model.settings;

public final class WifiAlertUseCase extends SwitchUseCase {

    public WifiAlertUseCase(SettingsRepository repository, boolean defaultValue) {
        super(repository, "wifi_alert", defaultValue);
    }
}
