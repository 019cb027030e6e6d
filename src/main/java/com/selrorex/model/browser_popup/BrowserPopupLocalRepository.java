/*
 * Local storage for the browser popup feature, built from a Context.
 */
package com.selrorex.model.browser_popup;

import android.content.Context;

public final class BrowserPopupLocalRepository {

    public BrowserPopupLocalRepository(Context context) {
    }
}
