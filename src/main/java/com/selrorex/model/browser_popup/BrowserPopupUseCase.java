/*
 * Browser popup use case, built from a Context and the local and remote repositories.
 */
package com.selrorex.model.browser_popup;

import android.content.Context;

public final class BrowserPopupUseCase {

    public BrowserPopupUseCase(Context context, BrowserPopupLocalRepository localRepository,
                               BrowserPopupRemoteRepository remoteRepository) {
    }
}
