// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Files the stand-in serves (uploads, update packages), in memory, at {@code GET /files/<n>.<ext>}
 * on the same server. {@link Call#url(String)} turns a stored path into a URL for the app.
 */
public final class FileStore {
    static final String PREFIX = "/files/";

    private final File seedDir;
    private final Map<String, Raw> stored = new HashMap<>();
    private final Map<String, String> seeded = new HashMap<>();
    private long next = 1;

    FileStore(File seedDir) {
        this.seedDir = seedDir;
    }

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

    /** The path of a file of the seed directory (stored once; PNG, PDF, else JPEG), or null for null. */
    public String seedFile(String relative) {
        if (relative == null) return null;
        String path = seeded.get(relative);
        if (path == null) {
            File f = new File(seedDir, relative);
            String type = relative.endsWith(".png") ? "image/png" : relative.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
            try {
                path = put(f.getName(), type, Files.readAllBytes(f.toPath()));
            } catch (IOException ex) {
                throw new IllegalStateException("seed: cannot read " + f, ex);
            }
            seeded.put(relative, path);
        }
        return path;
    }
}
