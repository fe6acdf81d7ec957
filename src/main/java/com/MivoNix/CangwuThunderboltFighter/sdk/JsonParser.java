/*
 * Reads a named JSON field as text, giving an empty string for a null object or a missing name.
 */
package com.MivoNix.CangwuThunderboltFighter.sdk;

import org.json.JSONObject;

public class JsonParser {
    public static String getString(JSONObject jsonObject, String name) {
        return jsonObject == null ? "" : jsonObject.optString(name);
    }
}
