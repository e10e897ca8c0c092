// Part of the stand-in for the app's remote backend (see Backend): friends (search, request,
// list, delete), groups of every kind (create, detail, members, join, edit, quit, dismiss),
// the community lists (categories, joined, hot per city, search) and the head-picture upload.
// Friend messages and their answers are the messages area's; they use Friends and Groups.
package com.rallenex.hc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GroupsApi {
    private static final int HOT_SIZE = 10;

    public static void register(Backend b) {
        b.route("GET", "/friends/list", c -> {
            User me = c.currentUser();
            Friends f = c.backend().state(Friends.class);
            List<Object> list = new ArrayList<>();
            for (String id : f.friendsOf(me.id)) {
                User u = c.backend().users().byId(id);
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("targetUserid", u.id);
                m.put("targetNickname", name(u));
                m.put("targetHead", head(u.head));
                list.add(m);
            }
            return list;
        });
        b.route("GET", "/friends/search", c -> {
            c.currentUser();
            String pattern = c.param("pattern");
            User u = c.backend().users().byId(pattern);
            if (u == null && pattern != null && !pattern.isEmpty()) u = c.backend().users().byPhone(pattern);
            if (u == null) throw new Fail("未找到该用户");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("targetUserid", u.id);
            m.put("targetNickname", name(u));
            m.put("targetHead", head(u.head));
            m.put("targetUsername", u.phone);
            return m;
        });
        b.route("POST", "/friends/addUser", c -> {
            User me = c.currentUser();
            User target = c.backend().users().byId(c.param("targetUserid"));
            if (target == null) throw new Fail("未找到该用户");
            c.backend().state(Friends.class).request(me.id, target.id);
            return null;
        });
        b.route("POST", "/friends/deleteUser", c -> {
            User me = c.currentUser();
            Friends f = c.backend().state(Friends.class);
            String target = c.param("targetUserid");
            if (!f.areFriends(me.id, target)) throw new Fail("对方不是您的好友");
            f.unfriend(me.id, target);
            return null;
        });

        b.route("GET", "/group/getCommunityClass", c -> {
            c.currentUser();
            return c.backend().state(Groups.class).communityClasses;
        });
        b.route("POST", "/group/getGroupList", c -> {
            User me = c.currentUser();
            return rows(c.backend().state(Groups.class).of(me.id, c.intParam("type", 0)), me);
        });
        b.route("POST", "/group/hotGroup", c -> {
            User me = c.currentUser();
            String location = c.param("location");
            List<Groups.Group> hot = new ArrayList<>();
            for (Groups.Group g : c.backend().state(Groups.class).all()) {
                if (g.type == Groups.COMMUNITY && (empty(location) || location.equals(g.location))) hot.add(g);
            }
            hot.sort((x, y) -> y.members.size() - x.members.size());
            return rows(hot.subList(0, Math.min(HOT_SIZE, hot.size())), me);
        });
        b.route("POST", "/group/searchGroup", c -> {
            User me = c.currentUser();
            String name = c.param("groupName"), className = c.param("className"), location = c.param("location");
            List<Groups.Group> found = new ArrayList<>();
            for (Groups.Group g : c.backend().state(Groups.class).all()) {
                if (g.type == Groups.COMMUNITY && (empty(name) || g.name.contains(name))
                        && (empty(className) || className.equals(g.className))
                        && (empty(location) || location.equals(g.location))) {
                    found.add(g);
                }
            }
            Map<String, Object> page = c.page(found, 20);
            page.put("records", rows((List<Groups.Group>) page.get("records"), me));
            return page;
        });
        b.route("GET", "/group/getGroup", c -> {
            User me = c.currentUser();
            Groups.Group g = c.backend().state(Groups.class).get(c.param("groupid"));
            Map<String, Object> m = row(g, me);
            m.put("type", g.type);
            m.put("location", g.location);
            m.put("className", g.className);
            return m;
        });
        b.route("GET", "/group/getGroupFriends", c -> {
            c.currentUser();
            Groups.Group g = c.backend().state(Groups.class).find(c.param("groupid"));
            List<Object> list = new ArrayList<>();
            if (g == null) return list;
            for (String id : g.members) {
                User u = c.backend().users().byId(id);
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userid", u.id);
                m.put("nickname", u.nickname);
                m.put("username", u.phone);
                m.put("head", head(u.head));
                list.add(m);
            }
            return list;
        });
        b.route("POST", "/group/createGroup", c -> {
            User me = c.currentUser();
            List<String> members = new ArrayList<>();
            members.add(me.id);
            members.addAll(users(c, "friends"));
            Groups.Group g = c.backend().state(Groups.class).create(c.intParam("type", 0), c.param("groupName"),
                    c.param("head"), c.param("location"), c.param("className"), members);
            return g.id;
        });
        b.route("POST", "/group/joinGroup", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            groups.requestJoin(groups.get(c.param("groupid")), me.id);
            return "加群申请已发送，等待群主审核";
        });
        b.route("POST", "/group/addUser", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            Groups.Group g = groups.get(c.param("groupid"));
            groups.checkOwner(g, me.id);
            groups.addMembers(g, users(c, "targetUserids"));
            return null;
        });
        b.route("POST", "/group/deleteUser", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            Groups.Group g = groups.get(c.param("groupid"));
            groups.checkOwner(g, me.id);
            groups.removeMembers(g, users(c, "targetUserids"));
            return null;
        });
        b.route("POST", "/group/updateGroup", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            Groups.Group g = groups.get(c.param("groupid"));
            groups.checkOwner(g, me.id);
            String name = c.param("groupName"), head = c.param("head");
            if (name != null) {
                if (name.trim().length() < 2) throw new Fail("名称至少两个字符");
                g.name = name.trim();
            }
            if (head != null) g.head = head;
            return null;
        });
        b.route("POST", "/group/quitGroup", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            groups.quit(groups.get(c.param("groupid")), me.id);
            return null;
        });
        b.route("POST", "/group/dismissGroup", c -> {
            User me = c.currentUser();
            Groups groups = c.backend().state(Groups.class);
            groups.dismiss(groups.get(c.param("groupid")), me.id);
            return null;
        });

        b.route("POST", "/userManage/upload", c -> {
            c.currentUser();
            Call.Part file = c.part("file");
            if (file == null || file.bytes.length == 0) throw new Fail("请选择图片");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("head", c.url(c.backend().files().put(file.filename, file.contentType, file.bytes)));
            return m;
        });
    }

    /** The user ids of a JSON array field; refuses an unknown user. */
    private static List<String> users(Call c, String field) {
        List<String> ids = new ArrayList<>();
        JsonElement e = c.jsonObject().get(field);
        JsonArray array = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        for (JsonElement id : array) {
            if (c.backend().users().byId(id.getAsString()) == null) throw new Fail("未找到该用户");
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static List<Object> rows(List<Groups.Group> groups, User me) {
        List<Object> list = new ArrayList<>();
        for (Groups.Group g : groups) list.add(row(g, me));
        return list;
    }

    /** {groupid, groupName, head, joined}: joined is 2 for a member, else 0. */
    private static Map<String, Object> row(Groups.Group g, User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupid", g.id);
        m.put("groupName", g.name);
        m.put("head", head(g.head));
        m.put("joined", g.members.contains(me.id) ? 2 : 0);
        return m;
    }

    private static String name(User u) {
        return empty(u.nickname) ? u.phone : u.nickname;
    }

    /** Heads go out as "" when none: the app parses them into Uris. */
    private static String head(String head) {
        return head == null ? "" : head;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
