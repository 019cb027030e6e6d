/*
 * Holds the current config, starting from the saved copy or the given default, and refreshes it
 * from the servers. update fetches on an AsyncTask background thread, using the domains of the
 * config that is current at call time. A non-null result is saved, becomes current and goes to
 * every subscriber on the main thread. A failed fetch changes nothing.
 */
package com.selrorex.model.config;

import android.os.AsyncTask;

import com.selrorex.model.Publisher;

public final class ConfigUseCase extends Publisher<ConfigUseCase.Subscriber> {

    public interface Subscriber {
        void onConfig(Config config);
    }

    private final ConfigLocalRepository localRepository;
    private final ConfigRemoteRepository remoteRepository;
    private Config config;

    public ConfigUseCase(Config defaultConfig, ConfigLocalRepository localRepository,
                         ConfigRemoteRepository remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        Config stored = localRepository.getConfig();
        // Loaded in the constructor, so even the first subscriber receives a config.
        config = stored != null ? stored : defaultConfig;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public void subscribe(Subscriber subscriber) {
        super.subscribe(subscriber);
        // A new subscriber gets the current config at once.
        subscriber.onConfig(config);
    }

    public void update() {
        // Read before the task starts, so the background thread never touches the config field.
        final String[] domains = config.getDomains();
        new AsyncTask<Void, Void, Config>() {
            @Override
            protected Config doInBackground(Void... voids) {
                return remoteRepository.getConfig(domains);
            }

            @Override
            protected void onPostExecute(Config remote) {
                // When no domain answers, the saved and current config stay as they are.
                if (remote != null) {
                    localRepository.setConfig(remote);
                    config = remote;
                    for (Subscriber subscriber : subscribers) {
                        subscriber.onConfig(remote);
                    }
                }
            }
        }.execute();
    }
}
