// Part of the stand-in for the app's remote backend (see Backend): the main screen and home hub
// (banner, home tabs, city of the location fix from the match area's cities, unread counts), the friend and family messages
// (over the groups area's Friends/Groups and the shares area's Shares), withdrawals, logout and
// the WeChat binding of a logged-in user.
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainApi {

    /** The banner pictures of the seed entry "homeBanners" ({picture: file under seed main/, contentUrl}), stored once. */
    static final class Banners {
        final List<String[]> list = new ArrayList<>(); // {file path, contentUrl}

        Banners(Backend b) {
            JsonElement seed = b.seed("homeBanners");
            if (seed == null) return;
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                list.add(new String[]{b.files().seedFile("main/" + o.get("picture").getAsString()), o.get("contentUrl").getAsString()});
            }
        }
    }

    public static void register(Backend b) {
        b.route("GET", "/home/picture", c -> {
            c.currentUser();
            List<Object> list = new ArrayList<>();
            for (String[] p : c.backend().state(Banners.class).list) {
                list.add(map("picUrl", c.url(p[0]), "contentUrl", p[1]));
            }
            return list;
        });
        b.route("POST", "/enums/homeTab", c -> {
            c.currentUser();
            return c.backend().seed("homeTabs");
        });
        b.route("GET", "/location/city", c -> {
            c.currentUser();
            String code = c.param("code");
            for (JsonObject city : c.backend().state(Matches.class).cities.values()) {
                if (city.get("cityCode").getAsString().equals(code)) return map("id", city.get("id").getAsInt(), "name", city.get("name").getAsString());
            }
            throw new Fail("未找到该城市");
        });
        b.route("POST", "/user/phoneBindWechat", c -> {
            User me = c.currentUser();
            String code = c.param("code");
            if (code == null || code.isEmpty()) throw new Fail("微信授权失败");
            User bound = c.backend().users().byWechat(code);
            if (bound != null && bound != me) throw new Fail("该微信已绑定其他账号");
            me.extra.put("wechat", code);
            return null;
        });
        b.route("POST", "/user/logout", c -> {
            c.currentUser();
            c.backend().tokens().revoke(c.token());
            return null;
        });
        b.route("GET", "/withdraw", c -> {
            User me = c.currentUser();
            JsonElement all = c.backend().seed("withdrawals");
            JsonElement mine = all == null ? null : all.getAsJsonObject().get(me.phone);
            List<JsonElement> list = new ArrayList<>();
            if (mine != null) mine.getAsJsonArray().forEach(list::add);
            return c.page(list, 20);
        });

        // ---- friend messages: friend requests to me and join requests to my groups ----
        b.route("GET", "/friends/hasRead", c -> {
            User me = c.currentUser();
            int unread = 0;
            for (Friends.Request r : c.backend().state(Friends.class).requestsTo(me.id)) if (!r.read) unread++;
            for (Groups.JoinRequest r : c.backend().state(Groups.class).joinRequestsTo(me.id)) if (!r.read) unread++;
            return unread;
        });
        b.route("POST", "/friends/readMsg", c -> {
            User me = c.currentUser();
            for (Friends.Request r : c.backend().state(Friends.class).requestsTo(me.id)) r.read = true;
            for (Groups.JoinRequest r : c.backend().state(Groups.class).joinRequestsTo(me.id)) r.read = true;
            return null;
        });
        b.route("POST", "/friends/friendmsg", c -> {
            User me = c.currentUser();
            List<Object[]> rows = new ArrayList<>(); // {time, row}
            for (Friends.Request r : c.backend().state(Friends.class).requestsTo(me.id)) {
                User from = c.backend().users().byId(r.from);
                rows.add(new Object[]{r.time, map("targetUserid", r.from, "targetHead", from.head,
                        "targetNickname", from.nickname, "agree", r.agree)});
            }
            for (Groups.JoinRequest r : c.backend().state(Groups.class).joinRequestsTo(me.id)) {
                User joiner = c.backend().users().byId(r.user);
                rows.add(new Object[]{r.time, map("targetUserid", r.user, "targetGroupid", r.group.id,
                        "targetHead", r.group.head, "targetNickname", r.group.name, "agree", r.agree,
                        "type", r.group.type, "joinHead", joiner.head, "joinNickname", joiner.nickname)});
            }
            rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
            List<Object> list = new ArrayList<>();
            for (Object[] r : rows) list.add(r[1]);
            return c.page(list, 20);
        });
        b.route("POST", "/friends/agree", c -> {
            User me = c.currentUser();
            int agree = c.intParam("agree", -1);
            String user = c.param("targetUserid");
            String group = c.param("targetGroupid");
            if (group != null && !group.isEmpty()) {
                c.backend().state(Groups.class).answerJoin(me.id, group, user == null ? "" : user, agree);
            } else {
                c.backend().state(Friends.class).answer(me.id, user == null ? "" : user, agree);
            }
            return null;
        });

        // ---- family messages: share invitations I sent (typeKey 1) or received (typeKey 0) ----
        b.route("GET", "/share/messages", c -> {
            User me = c.currentUser();
            List<Object> list = new ArrayList<>();
            for (Shares.Share s : c.backend().state(Shares.class).all()) {
                boolean sent = s.fromUserId.equals(me.id);
                if (!sent && !s.toUserId.equals(me.id)) continue;
                User other = c.backend().users().byId(sent ? s.toUserId : s.fromUserId);
                list.add(0, map("entityId", s.id, "statusId", s.status, "typeKey", sent ? 1 : 0,
                        "head", other.head, "nickname", other.nickname,
                        "content", sent ? "您邀请" + other.nickname + "成为亲友，共享数据" : other.nickname + "邀请您成为亲友，共享数据"));
            }
            return c.page(list, 50);
        });
        b.route("GET", "/share/messages/read", c -> {
            User me = c.currentUser();
            int unread = 0;
            for (Shares.Share s : c.backend().state(Shares.class).all()) if (s.toUserId.equals(me.id) && !s.read) unread++;
            return unread;
        });
        b.route("POST", "/share/messages/read", c -> {
            User me = c.currentUser();
            for (Shares.Share s : c.backend().state(Shares.class).all()) if (s.toUserId.equals(me.id)) s.read = true;
            return null;
        });
        b.route("POST", "/share", c -> {
            User me = c.currentUser();
            Shares shares = c.backend().state(Shares.class);
            Shares.Share s = shares.byId(c.param("id"));
            if (s == null || !s.toUserId.equals(me.id)) throw new Fail("该邀请不存在");
            shares.answer(s, Boolean.parseBoolean(c.param("accepted")));
            return map("id", Long.parseLong(s.id));
        });
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
