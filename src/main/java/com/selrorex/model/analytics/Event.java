package com.selrorex.model.analytics;

import android.text.TextUtils;

public final class Event {

    public static final String CATEGORY_PREMIUM = "premium";
    public static final String CATEGORY_REMOVE_TIMER = "remove_timer";

    private Event() {
    }

    /** The format's %s becomes "_" and the id, or nothing for an empty id. */
    public static String format(String format, String id) {
        // The format's %s takes the suffix, e.g. "buy%s" with id "x" gives "buy_x", and with an
        // empty id gives "buy".
        return String.format(format, TextUtils.isEmpty(id) ? "" : "_" + id);
    }
}
