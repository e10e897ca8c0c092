// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

/** A handler's answer that is not an envelope: the bytes as they are, with HTTP status 200. */
public final class Raw {
    public final String contentType;
    public final byte[] bytes;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
