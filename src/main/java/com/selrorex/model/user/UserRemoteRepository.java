/*
 * Fetches the account from the API under the given domain, passing the stored login as the value
 * for "login".
 */
package com.selrorex.model.user;

import com.google.gson.Gson;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ApiRepository;
import com.selrorex.model.QueryParam;

import java.io.IOException;

public final class UserRemoteRepository extends ApiRepository {

    private final String login;

    public UserRemoteRepository(ICrypt crypt, String appName, String deviceId, String os,
                                String device, String login, String version,
                                QueryParam<String> tags,
                                QueryParam<Long> time) {
        // Each repository gets its own Gson; the other values go to the ApiRepository base along
        // with the crypt.
        super(new Gson(), crypt, appName, deviceId, os, device, version, tags, time);
        this.login = login;
    }

    public User getUser(String domain) throws IOException {
        // The domain is used exactly as given: a domain "d" yields "d/user". An I/O failure
        // propagates to the caller.
        return get(domain + "/user", User.class, "login", login);
    }
}
