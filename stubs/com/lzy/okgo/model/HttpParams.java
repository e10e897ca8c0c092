// Stand-in for OkGo 3.x's model.HttpParams, written from the app's callers.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields and file parts of a request, in insertion order; a key put again is replaced. */
public class HttpParams {

    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();
    public final Map<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, boolean value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }
}
