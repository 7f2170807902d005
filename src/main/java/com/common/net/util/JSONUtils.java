/*
 * Turns a reply's data into a Gson JsonObject.
 */
package com.common.net.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JSONUtils {
    /**
     * A reply's data as a JsonObject, whether it came as a JsonElement or as JSON text.
     */
    public static JsonObject getAsJsonObject(Object o) {
        if (o instanceof JsonElement) {
            return ((JsonElement) o).getAsJsonObject();
        }
        // Any other value is parsed from its toString text; Gson throws if that text, or the
        // element above, is not a JSON object.
        return JsonParser.parseString(o.toString()).getAsJsonObject();
    }
}
