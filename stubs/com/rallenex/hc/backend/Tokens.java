// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Login tokens (sent back by the app in the {@code token} header) and chat tokens for the RongIM
 * stand-in, in memory. A new login token for a user supersedes that user's older ones, which then
 * answer {@link Fail#KICKED} (the app's "logged in on another device").
 */
public final class Tokens {
    private final Users users;
    private final Map<String, String> live = new HashMap<>();       // token -> user id
    private final Map<String, String> superseded = new HashMap<>(); // token -> user id
    private final Map<String, String> chat = new HashMap<>();       // user id -> chat token
    private final SecureRandom random = new SecureRandom();

    Tokens(Users users) {
        this.users = users;
    }

    /** Issues a new login token for {@code user}; the user's previous tokens are superseded. */
    public String issue(User user) {
        for (Iterator<Map.Entry<String, String>> it = live.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(user.id)) {
                superseded.put(e.getKey(), e.getValue());
                it.remove();
            }
        }
        String token = randomHex(16);
        live.put(token, user.id);
        return token;
    }

    /** The user of a login token; throws the logout failure for an empty, unknown or superseded one. */
    public User resolve(String token) {
        String userId = token == null ? null : live.get(token);
        User user = users.byId(userId);
        if (user != null) {
            return user;
        }
        if (token != null && users.byId(superseded.get(token)) != null) {
            throw new Fail(Fail.KICKED, "您的账号已在其他设备登录，请重新登录");
        }
        throw new Fail(Fail.LOGOUT, "登录已失效，请重新登录");
    }

    /** Ends a login token (logout). */
    public void revoke(String token) {
        live.remove(token);
    }

    /** The user's chat token, "rc:&lt;userId&gt;:&lt;random hex&gt;", made on first request. */
    public String chatToken(User user) {
        String token = chat.get(user.id);
        if (token == null) {
            token = "rc:" + user.id + ":" + randomHex(8);
            chat.put(user.id, token);
        }
        return token;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
