/*
 * A boolean setting stored under "connect_on_boot" that falls back to the given default when
 * unset.
 */
package com.selrorex.model.settings;

public final class ConnectOnBootUseCase extends SwitchUseCase {

    public ConnectOnBootUseCase(SettingsRepository repository, boolean defaultValue) {
        super(repository, "connect_on_boot", defaultValue);
    }
}
