/*
 * Builds a GET URL from a base URL and URL-encoded query parameters, opens an HttpURLConnection
 * and parses the UTF-8 body with Gson into the requested class. Subclasses call get with their own
 * path and optional name, value pairs. tags and time are read from their QueryParam on every call,
 * so their values can change between requests.
 */
package com.selrorex.model;

import com.google.gson.Gson;
import com.selrorex.crypt.ICrypt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GETs JSON from the servers, with the app, encrypted device id, os, device, version, tags and
 * time parameters on every request.
 */
public class ApiRepository {

    private final Gson gson;
    private final ICrypt crypt;
    private final String appName;
    private final String deviceId;
    private final String os;
    private final String device;
    private final String version;
    private final QueryParam<String> tags;
    private final QueryParam<Long> time;

    public ApiRepository(Gson gson, ICrypt crypt, String appName, String deviceId, String os,
                         String device, String version, QueryParam<String> tags,
                         QueryParam<Long> time) {
        this.gson = gson;
        this.crypt = crypt;
        this.appName = appName;
        this.deviceId = deviceId;
        this.os = os;
        this.device = device;
        this.version = version;
        this.tags = tags;
        this.time = time;
    }

    /** The extra arguments are further name, value pairs. */
    protected <T> T get(String url, Class<T> cls, String... extra)
            throws IOException {
        // The device id is encrypted first and then URL-encoded like the rest. Example: an appName
        // of "a b" is sent as app=a+b.
        StringBuilder query = new StringBuilder(url)
                .append("?app=").append(encode(appName))
                .append("&did=").append(encode(crypt.encrypt(deviceId)))
                .append("&os=").append(encode(os))
                .append("&device=").append(encode(device))
                .append("&version=").append(encode(version))
                .append("&tags=").append(encode(tags.getValue()))
                .append("&time=").append(encode(String.valueOf(time.getValue())));
        // The i + 1 bound drops an odd trailing name: ("lang", "en", "x") adds only &lang=en. Only
        // values are encoded, so names must already be safe in a URL.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            query.append('&').append(extra[i]).append('=').append(encode(extra[i + 1]));
        }
        // getInputStream throws an IOException for HTTP error statuses, so callers get an
        // exception instead of a parsed error body.
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            // Gson returns null for an empty body.
            return gson.fromJson(reader, cls);
        } finally {
            // Runs whether reading and parsing succeed or fail.
            connection.disconnect();
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // A null value is sent empty, for example tags=.
        return value != null ? URLEncoder.encode(value, "UTF-8") : "";
    }
}
