/*
 * Base for on/off settings: each subclass fixes a preferences key, and isEnabled reads that key
 * with the default given at construction.
 */
package com.selrorex.model.settings;

public abstract class SwitchUseCase {

    private final SettingsRepository repository;
    private final String key;
    private final boolean defaultValue;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SwitchUseCase(SettingsRepository repository, String key,
                  boolean defaultValue) {
        this.repository = repository;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return repository.getBoolean(key, defaultValue);
    }
}
