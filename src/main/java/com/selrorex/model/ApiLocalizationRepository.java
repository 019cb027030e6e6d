/*
 * Fetches one language's string table as a JSON map from the server set by setDomain, adding the
 * shared query parameters from ApiRepository.
 */
package com.selrorex.model;

import com.google.gson.Gson;
import com.selrorex.crypt.ICrypt;

import java.io.IOException;
import java.util.Map;

public final class ApiLocalizationRepository extends ApiRepository {

    /**
     * volatile, so a domain set on one thread is seen by a fetch running on another.
     */
    private volatile String domain;

    public ApiLocalizationRepository(Gson gson, ICrypt crypt, String appName, String deviceId,
                                     String os, String device, String version,
                                     QueryParam<String> tags,
                                     QueryParam<Long> time) {
        super(gson, crypt, appName, deviceId, os, device, version, tags, time);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getStrings(String language) throws IOException {
        // Null while no domain is set. With domain d and language "en", the request goes to
        // d/localization/en followed by the common query.
        return domain != null ? get(domain + "/localization/" + language, Map.class) : null;
    }
}
