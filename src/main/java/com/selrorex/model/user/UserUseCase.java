/*
 * Keeps the current account in memory and notifies subscribers about it. The constructor loads the
 * stored user, or uses the given default when none is stored. Each new subscriber is told the
 * current user at once. update fetches the user in the background, then on the main thread saves
 * it, replaces the in-memory copy and notifies every subscriber.
 */
package com.selrorex.model.user;

import android.os.AsyncTask;

import com.selrorex.model.Publisher;
import com.selrorex.utils.LoggerUtils;

import java.io.IOException;

public final class UserUseCase extends Publisher<UserUseCase.Subscriber> {

    public interface Subscriber {
        void onUser(User user);
    }

    private final UserLocalRepository localRepository;
    private final UserRemoteRepository remoteRepository;
    private User user;

    public UserUseCase(User defaultUser, UserLocalRepository localRepository,
                       UserRemoteRepository remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        User stored = localRepository.getUser();
        user = stored != null ? stored : defaultUser;
    }

    public User getUser() {
        return user;
    }

    @Override
    public void subscribe(Subscriber subscriber) {
        super.subscribe(subscriber);
        // Replays the current user at once, so a new subscriber need not wait for the next update
        // to learn it.
        subscriber.onUser(user);
    }

    public void update(final String domain) {
        // Without a domain no request is made and the current user stays.
        if (domain == null) {
            return;
        }
        new AsyncTask<Void, Void, User>() {
            @Override
            protected User doInBackground(Void... voids) {
                try {
                    return remoteRepository.getUser(domain);
                } catch (IOException | RuntimeException e) {
                    // Failures are logged and become null, so the current user is kept.
                    LoggerUtils.debug("UserUseCase<update>: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(User remote) {
                if (remote != null) {
                    // Saved before the in-memory copy changes, so a later construction loads the
                    // fetched user.
                    localRepository.setUser(remote);
                    user = remote;
                    for (Subscriber subscriber : subscribers) {
                        subscriber.onUser(remote);
                    }
                }
            }
        }.execute();
    }
}
