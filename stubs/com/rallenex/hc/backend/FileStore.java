// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Files the stand-in serves (uploads, update packages), in memory, at {@code GET /files/<n>.<ext>}
 * on the same server. {@link Call#url(String)} turns a stored path into a URL for the app.
 */
public final class FileStore {
    static final String PREFIX = "/files/";

    private final Map<String, Raw> stored = new HashMap<>();
    private long next = 1;

    /** Stores the bytes and returns their path, e.g. "/files/3.jpg" (the extension is taken from {@code name}). */
    public String put(String name, String contentType, byte[] bytes) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String ext = dot >= 0 && name.substring(dot + 1).matches("[A-Za-z0-9]{1,8}") ? name.substring(dot) : "";
        String path = PREFIX + (next++) + ext;
        stored.put(path, new Raw(contentType, bytes));
        return path;
    }

    public Raw get(String path) {
        return stored.get(path);
    }
}
