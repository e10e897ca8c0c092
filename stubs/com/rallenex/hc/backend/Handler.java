// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

/**
 * One endpoint. The returned value becomes {@code data} of a success envelope
 * ({@code {code:200, msg, data, success:true}}); return a {@link Raw} to answer something else
 * (a file), and throw a {@link Fail} to answer a failure envelope.
 */
public interface Handler {
    Object handle(Call call) throws Exception;
}
