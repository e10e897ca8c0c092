// Part of the stand-in for the app's remote backend (see Backend): the family-share screens (my
// shares, shares to me, adding people, switching shared features). State: Shares.
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SharesApi {

    public static void register(Backend b) {
        b.route("GET", "/share/candidate", c -> {
            User me = c.currentUser();
            List<Object> list = new ArrayList<>();
            for (String id : c.backend().state(Friends.class).friendsOf(me.id)) {
                User u = c.backend().users().byId(id);
                if (u != null) list.add(person(u, "userid"));
            }
            return c.page(list, 50);
        });
        b.route("GET", "/share/from/me", c -> {
            User me = c.currentUser();
            List<Object> list = new ArrayList<>();
            for (Shares.Share s : c.backend().state(Shares.class).all()) {
                if (s.live() && s.fromUserId.equals(me.id)) list.add(row(c, s, s.toUserId));
            }
            return c.page(list, 50);
        });
        b.route("GET", "/share/to/me", c -> {
            User me = c.currentUser();
            List<Object> list = new ArrayList<>();
            for (Shares.Share s : c.backend().state(Shares.class).all()) {
                if (s.status == Shares.ACCEPTED && s.toUserId.equals(me.id)) list.add(row(c, s, s.fromUserId));
            }
            return c.page(list, 50);
        });
        b.route("PUT", "/share", SharesApi::add);
        b.route("DELETE", "/share", c -> {
            User me = c.currentUser();
            Shares.Share s = c.backend().state(Shares.class).byId(c.param("id"));
            if (s == null || !s.live() || !(me.id.equals(s.fromUserId) || me.id.equals(s.toUserId))) {
                throw new Fail("共享不存在");
            }
            s.status = Shares.DELETED;
            return null;
        });
        b.route("GET", "/share/features", c -> {
            User me = c.currentUser();
            Shares shares = c.backend().state(Shares.class);
            Shares.Share s = shares.byId(String.valueOf(c.intParam("id", 0)));
            if (s == null || !s.live() || !(me.id.equals(s.fromUserId)
                    || (me.id.equals(s.toUserId) && s.status == Shares.ACCEPTED))) {
                throw new Fail("共享不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> f : shares.features.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.valueOf(s.id));
                m.put("featureId", f.getKey());
                m.put("feature", f.getValue());
                m.put("enabled", s.isEnabled(f.getKey()));
                list.add(m);
            }
            return c.page(list, 50);
        });
        b.route("POST", "/share/feature/add", c -> switchFeature(c, true));
        b.route("POST", "/share/feature/cancel", c -> switchFeature(c, false));
    }

    /** {toUserIds}: invites each friend; when some are already shared with, nothing is made and their ids come back. */
    private static Object add(Call c) {
        User me = c.currentUser();
        JsonElement ids = c.jsonObject().get("toUserIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Fail("请选择共享人");
        }
        Shares shares = c.backend().state(Shares.class);
        Friends friends = c.backend().state(Friends.class);
        List<String> to = new ArrayList<>();
        List<String> already = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsString();
            if (!friends.areFriends(me.id, id)) {
                throw new Fail("只能共享给好友");
            }
            if (shares.live(me.id, id) != null) {
                already.add(id);
            } else if (!to.contains(id)) {
                to.add(id);
            }
        }
        if (already.isEmpty()) {
            for (String id : to) {
                shares.add(me.id, id);
            }
        }
        return already;
    }

    private static Object switchFeature(Call c, boolean on) {
        User me = c.currentUser();
        Shares shares = c.backend().state(Shares.class);
        Shares.Share s = shares.byId(String.valueOf(c.intParam("id", 0)));
        if (s == null || !s.live() || !me.id.equals(s.fromUserId)) {
            throw new Fail("共享不存在");
        }
        shares.setEnabled(s, c.intParam("featureId", 0), on);
        return null;
    }

    /** A row of the share lists: the other user and the share id. */
    private static Object row(Call c, Shares.Share s, String otherId) {
        User u = c.backend().users().byId(otherId);
        Map<String, Object> m = person(u, "userId");
        m.put("shareId", s.id);
        return m;
    }

    private static Map<String, Object> person(User u, String idKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, u.id);
        m.put("nickname", u.nickname);
        m.put("head", u.head);
        return m;
    }
}
