/*
 * Serves localized strings and prefers remote ones cached in preferences over the bundled
 * resources. refresh fetches the strings for the device language off the main thread. When the
 * fetch finishes, it stores them back on the main thread, so later getString calls see them. Calls
 * made before it finishes still get the old value, and a failed fetch is logged and leaves the
 * cache unchanged.
 */
package com.selrorex.model.localization;

import android.os.AsyncTask;

import com.selrorex.model.ApiLocalizationRepository;
import com.selrorex.utils.LoggerUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public final class LocalizationUseCase {

    private final LocalizationResources resources;
    private final ApiLocalizationRepository remoteRepository;
    private final SharedPreferencesRepository localRepository;

    public LocalizationUseCase(LocalizationResources resources,
                               ApiLocalizationRepository remoteRepository,
                               SharedPreferencesRepository localRepository) {
        this.resources = resources;
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
    }

    public String getString(String name) {
        String remote = localRepository.getString(name);
        // The cache gives null when nothing is cached or the key is missing, and the lookup then
        // falls back to the resource, which is itself null for an unknown name.
        return remote != null ? remote : resources.getString(name);
    }

    /** Fetches the strings of the device language. */
    public void refresh() {
        // Read once on the calling thread, for example "de" for a German locale, so the background
        // fetch uses the language in effect at call time.
        final String language = Locale.getDefault().getLanguage();
        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(Void... voids) {
                try {
                    return remoteRepository.getStrings(language);
                } catch (IOException | RuntimeException e) {
                    // Runtime errors are caught as well as I/O errors, so a bad response ends as a
                    // logged null rather than an exception on the worker thread.
                    LoggerUtils.debug("LocalizationUseCase<refresh>: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Map<String, String> strings) {
                // Only a successful fetch touches the cache, and it overwrites the whole stored
                // map instead of merging into it.
                if (strings != null) {
                    localRepository.setStrings(strings);
                }
            }
        }.execute();
    }
}
