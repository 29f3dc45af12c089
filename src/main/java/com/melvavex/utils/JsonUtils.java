package com.melvavex.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson with its defaults: field names are the keys and null fields are left out. fromJson of null
 * or "" gives null.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String mapToJson(Map<String, Object> map) {
        return gson.toJson(map);
    }
}
