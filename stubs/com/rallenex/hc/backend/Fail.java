// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

/**
 * Thrown by a handler to answer a failure envelope {@code {code, msg, data:null, success:false}}
 * (HTTP status 200; the app reads the body code). What the app does with each code is in
 * OkGoHelp.handleCode.
 */
public class Fail extends RuntimeException {
    /** A plain failure: the app calls onFail(msg). Use this for every ordinary refusal. */
    public static final int ERROR = 500;
    /** Not logged in / unknown token: RongIM logout and the login page; the token is kept. */
    public static final int LOGOUT = 401;
    /** Logged in elsewhere: logout, the stored token is emptied and msg is shown. */
    public static final int KICKED = 6105;

    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public Fail(String msg) {
        this(ERROR, msg);
    }
}
