// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in's user store, in memory. */
public final class Users {
    private final Map<String, User> byId = new LinkedHashMap<>();
    private long nextId = 10001;

    /** Adds a user; {@code password} is taken as the app sends it (SHA-256 hex). Refuses a phone already in use. */
    public User add(String phone, String password, String nickname) {
        if (phone != null && byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        User user = new User(String.valueOf(nextId++), phone, password, nickname);
        byId.put(user.id, user);
        return user;
    }

    /** Test helper: adds a user whose password is given in plain text, hashed the way the app sends it. */
    public User addWithPlainPassword(String phone, String plainPassword, String nickname) {
        return add(phone, sha256Hex(plainPassword), nickname);
    }

    public User byId(String id) {
        return id == null ? null : byId.get(id);
    }

    public User byPhone(String phone) {
        for (User user : byId.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose WeChat binding (User.extra "wechat") is {@code wechat}, or null. */
    public User byWechat(String wechat) {
        for (User user : byId.values()) {
            if (wechat.equals(user.extra.get("wechat"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The account of a seed entry's {phone, nickname} (a doctor, a community owner, ...), added as an
     * operator account, whose password is no hash the app could send, when no user has the phone.
     */
    public User operator(JsonObject o) {
        User user = byPhone(o.get("phone").getAsString());
        return user != null ? user : add(o.get("phone").getAsString(), "operator", o.get("nickname").getAsString());
    }

    /** Lower-case hex of SHA-256 over the UTF-8 bytes. */
    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
