/*
 * Gson uses the nested Adapter for every AdNetwork value. When parsing, the Adapter reads the type
 * property to choose the concrete subclass. When writing, it serializes each object by its runtime
 * class.
 */
package com.selrorex.model.ads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

/** An ad network of the ads config; its JSON type names the class. */
@JsonAdapter(AdNetwork.Adapter.class)
public abstract class AdNetwork {

    public enum Type {
        AD_MOB
    }

    /**
     * Gson fills this from the same type property the adapter checks.
     */
    private Type type;

    static final class Adapter implements JsonDeserializer<AdNetwork>, JsonSerializer<AdNetwork> {

        @Override
        public AdNetwork deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                     JsonDeserializationContext context) {
            JsonElement type = json.getAsJsonObject().get("type");
            // Only AD_MOB maps to a class, and a missing or unknown type gives null. Parsing as
            // AdMobNetwork.class uses reflection instead of re-entering this adapter. Example:
            // {"type":"AD_MOB","bannerId":"b"} becomes an AdMobNetwork.
            return type != null && Type.AD_MOB.name().equals(type.getAsString())
                    ? context.<AdNetwork>deserialize(json, AdMobNetwork.class) : null;
        }

        @Override
        public JsonElement serialize(AdNetwork src, java.lang.reflect.Type typeOfSrc,
                                     JsonSerializationContext context) {
            // The runtime class writes the subclass's own fields and does not pick this adapter
            // again.
            return context.serialize(src, src.getClass());
        }
    }
}
