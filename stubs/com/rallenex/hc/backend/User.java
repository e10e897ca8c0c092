// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import java.util.HashMap;
import java.util.Map;

/** A user account of the stand-in. */
public final class User {
    /** Numeric id as a String ("10001", ...); the app reads user ids as Strings. */
    public final String id;
    /** The phone number, which the app also sends as {@code username}. */
    public String phone;
    /** The password as the app sends it: the SHA-256 hex of StringUtil.getSHA256. */
    public String password;
    public String nickname;
    /** Head picture URL; null when none. */
    public String head;
    /** Further per-user fields kept by an area (gender, hobbies, wechat binding, balance, ...). */
    public final Map<String, Object> extra = new HashMap<>();

    User(String id, String phone, String password, String nickname) {
        this.id = id;
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
    }
}
