// Part of the stand-in for the app's remote backend (see Backend): the app's start (update check
// and token check in LaunchActivity) and the chat token (HttpUrlWc.RongRegister).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppStartApi {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /** The update setting of one platform: the version already shipped and the published release, if any. */
    static final class Release {
        int shippedVersion;
        int appVersion;
        boolean isforce;
        String content;
        String filePath; // a FileStore path; null when no release is published
    }

    /**
     * The update settings per platform, read from the seed entry "upgrade":
     * {"android": {"shippedVersion": 4, "release": null}}; a release is
     * {"appVersion": 5, "isforce": false, "content": "...", "file": "&lt;package file, relative to the seed directory&gt;"}.
     */
    static final class Upgrade {
        final Map<String, Release> platforms = new HashMap<>();

        Upgrade(Backend b) {
            JsonElement seed = b.seed("upgrade");
            if (seed == null) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject().entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                Release r = new Release();
                r.shippedVersion = p.get("shippedVersion").getAsInt();
                JsonElement rel = p.get("release");
                if (rel != null && rel.isJsonObject()) {
                    JsonObject o = rel.getAsJsonObject();
                    File apk = new File(b.seedDir(), o.get("file").getAsString());
                    try {
                        r.filePath = b.files().put(apk.getName(), APK_TYPE, Files.readAllBytes(apk.toPath()));
                    } catch (IOException ex) {
                        throw new IllegalStateException("seed upgrade." + e.getKey() + ": cannot read " + apk, ex);
                    }
                    r.appVersion = o.get("appVersion").getAsInt();
                    r.isforce = o.has("isforce") && o.get("isforce").getAsBoolean();
                    r.content = o.has("content") ? o.get("content").getAsString() : "";
                }
                platforms.put(e.getKey(), r);
            }
        }
    }

    public static void register(Backend b) {
        b.route("POST", "/upgrade/check", AppStartApi::checkUpdate);
        b.route("GET", "/user/verifyToken", c -> {
            c.currentUser();
            return true;
        });
        b.route("GET", "/chat/regist", c -> {
            User user = c.currentUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userid", user.id);
            data.put("rongCloudToken", c.backend().tokens().chatToken(user));
            return data;
        });
    }

    /** {appVersion, isforce, content, url} of a release newer than the shipped version, else null. */
    private static Object checkUpdate(Call c) {
        Release r = c.backend().state(Upgrade.class).platforms.get(c.required("platform"));
        if (r == null || r.filePath == null || r.appVersion <= r.shippedVersion) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appVersion", r.appVersion);
        data.put("isforce", r.isforce);
        data.put("content", r.content);
        data.put("url", c.url(r.filePath));
        return data;
    }

    /** Test helper: publishes a release for "android" whose package is {@code apk}. */
    public static void publishRelease(Backend b, int appVersion, boolean isforce, String content, byte[] apk) {
        synchronized (b) {
            Upgrade upgrade = b.state(Upgrade.class);
            Release r = upgrade.platforms.get("android");
            if (r == null) {
                r = new Release();
                upgrade.platforms.put("android", r);
            }
            r.appVersion = appVersion;
            r.isforce = isforce;
            r.content = content;
            r.filePath = b.files().put("app-" + appVersion + ".apk", APK_TYPE, apk);
        }
    }
}
