/*
 * Fetches domain/config with the shared ApiRepository query, trying each domain in order until one
 * returns a parsed Config.
 */
package com.selrorex.model.config;

import com.google.gson.Gson;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ApiRepository;
import com.selrorex.model.QueryParam;
import com.selrorex.utils.LoggerUtils;

import java.io.IOException;

public final class ConfigRemoteRepository extends ApiRepository {

    public ConfigRemoteRepository(ICrypt crypt, String appName, String deviceId, String os,
                                  String device, String version,
                                  QueryParam<String> tags, QueryParam<Long> time) {
        super(new Gson(), crypt, appName, deviceId, os, device, version, tags, time);
    }

    /** Asks each domain in turn; null when none answers. */
    public Config getConfig(String[] domains) {
        for (String domain : domains) {
            // An IOException, or a RuntimeException such as Gson's error on bad JSON, is logged
            // and the loop moves on to the next domain.
            try {
                // A null result, which Gson gives for an empty body, also moves on to the next
                // domain.
                Config config = get(domain + "/config", Config.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException | RuntimeException e) {
                LoggerUtils.debug("ConfigRemoteRepository<getConfig>: " + domain + ": " + e);
            }
        }
        return null;
    }
}
