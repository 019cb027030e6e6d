/*
 * Looks up an Android string resource by its field name, using reflection on the generated string
 * class passed in.
 */
package com.selrorex.model.localization;

import android.content.Context;

public final class LocalizationResources {

    private final Context context;
    private final Class<?> stringClass;

    public LocalizationResources(Context context, Class<?> stringClass) {
        this.context = context;
        this.stringClass = stringClass;
    }

    public String getString(String name) {
        try {
            // Reads the named field's int id as a static value, which is why the receiver is null,
            // then resolves that id through the context. A missing or inaccessible field returns
            // null instead of throwing.
            return context.getString(stringClass.getField(name).getInt(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
