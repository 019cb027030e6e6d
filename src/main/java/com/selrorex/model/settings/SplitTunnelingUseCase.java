/*
 * A boolean setting stored under "split_tunneling" that falls back to the given default when
 * unset.
 */
package com.selrorex.model.settings;

public final class SplitTunnelingUseCase extends SwitchUseCase {

    public SplitTunnelingUseCase(SettingsRepository repository, boolean defaultValue) {
        super(repository, "split_tunneling", defaultValue);
    }
}
