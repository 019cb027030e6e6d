/*
 * Saves the config as Gson JSON, encrypted by crypt, under one preferences key, and reads it back
 * by running the same steps in reverse.
 */
package com.selrorex.model.config;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selrorex.crypt.ICrypt;

public final class ConfigLocalRepository {

    private static final String KEY_CONFIG = "config";

    private final Gson gson = new Gson();
    private final ICrypt crypt;
    private final SharedPreferences preferences;

    public ConfigLocalRepository(ICrypt crypt, SharedPreferences preferences) {
        this.crypt = crypt;
        this.preferences = preferences;
    }

    public Config getConfig() {
        String text = preferences.getString(KEY_CONFIG, null);
        // Null when nothing is saved; text that fails to decrypt throws from crypt, for example
        // IllegalStateException from Crypt.
        return text != null ? gson.fromJson(crypt.decrypt(text), Config.class) : null;
    }

    public void setConfig(Config config) {
        preferences.edit().putString(KEY_CONFIG, crypt.encrypt(gson.toJson(config))).apply();
    }
}
