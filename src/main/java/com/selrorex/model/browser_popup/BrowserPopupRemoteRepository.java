/*
 * Remote source for the browser popup feature, built with a crypt, the app name and the device id.
 */
package com.selrorex.model.browser_popup;

import com.selrorex.crypt.ICrypt;

public final class BrowserPopupRemoteRepository {

    public BrowserPopupRemoteRepository(ICrypt crypt, String appName,
                                        String deviceId) {
    }
}
