/*
 * A boolean setting stored under "one_click_connect" that falls back to the given default when
 * unset.
 */
package com.selrorex.model.settings;

public final class OneClickConnectUseCase extends SwitchUseCase {

    public OneClickConnectUseCase(SettingsRepository repository, boolean defaultValue) {
        super(repository, "one_click_connect", defaultValue);
    }
}
