/*
 * Receives the settings store, the offered languages and a default language.
 */
package com.selrorex.model.settings;

public final class LanguageUseCase {

    public LanguageUseCase(SettingsRepository repository, String[] languages,
                           String defaultLanguage) {
    }
}
