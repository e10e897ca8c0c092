/*
 * Wraps one Gson instance for turning objects into JSON and JSON into a bean or a list. It returns
 * null where Gson rejects the input.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from beans with one shared Gson.
 */
public class GsonUtil {

    /**
     * Gson is thread-safe, so one static instance serves all callers.
     */
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty input and for input that does not parse as a cls.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Parses a JSON array of cls. Returns null for null or empty input and for input that does
     * not parse as such an array.
     */
    public static <T> List<T> GsonToList2(String json, Class<T> cls) {
        try {
            // The List type is built at run time from cls, since the erased T cannot appear in a
            // TypeToken.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Same as GsonToList2.
     */
    public static <T> List<T> getDataList(String json, Class<T> cls) {
        return GsonToList2(json, cls);
    }
}
