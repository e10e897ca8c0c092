// Part of the stand-in for the app's remote backend (see Backend): groups of every kind (group
// chats, communities, teams), their members and join requests, plus the community categories.
// Seed entries: "communityClasses" (category names) and "communities" (operator-run communities:
// {name, className, location, owner:{phone, nickname}}).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Groups {
    /** Group types as the app sends and reads them. */
    public static final int CHAT = 1, COMMUNITY = 2, TEAM = 3;

    public static final class Group {
        public final String id;
        public final int type;
        public String name, head, location, className;
        /** Member ids, the owner first. */
        public final List<String> members = new ArrayList<>();

        Group(String id, int type) {
            this.id = id;
            this.type = type;
        }

        public String owner() {
            return members.get(0);
        }
    }

    /** A request of {@code user} to join {@code group}; the group's owner answers it. */
    public static final class JoinRequest {
        public final Group group;
        public final String user;
        public int agree = Friends.PENDING;
        public boolean read;
        public final long time = System.currentTimeMillis();

        JoinRequest(Group group, String user) {
            this.group = group;
            this.user = user;
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<JoinRequest> joins = new ArrayList<>();
    public final List<String> communityClasses = new ArrayList<>();
    private long nextId = 1;

    Groups(Backend b) {
        JsonElement classes = b.seed("communityClasses");
        if (classes != null) {
            for (JsonElement e : classes.getAsJsonArray()) communityClasses.add(e.getAsString());
        }
        JsonElement seeded = b.seed("communities");
        if (seeded == null) return;
        for (JsonElement e : seeded.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            List<String> members = new ArrayList<>();
            members.add(b.users().operator(o.getAsJsonObject("owner")).id);
            create(COMMUNITY, o.get("name").getAsString(), null, o.get("location").getAsString(),
                    o.get("className").getAsString(), members);
        }
    }

    /** A new group; {@code members} starts with the owner (duplicates dropped). */
    public Group create(int type, String name, String head, String location, String className, List<String> members) {
        if (type < CHAT || type > TEAM) throw new Fail("参数错误: type");
        if (name == null || name.trim().isEmpty()) throw new Fail("名称不能为空");
        if (members.isEmpty()) throw new Fail("缺少群主");
        Group g = new Group(String.valueOf(nextId++), type);
        g.name = name;
        g.head = head;
        g.location = location;
        g.className = className;
        for (String m : members) {
            if (!g.members.contains(m)) g.members.add(m);
        }
        groups.put(g.id, g);
        return g;
    }

    /** The group, or null. */
    public Group find(String id) {
        return id == null ? null : groups.get(id);
    }

    /** The group; refuses an unknown id. */
    public Group get(String id) {
        Group g = find(id);
        if (g == null) throw new Fail("该群组不存在");
        return g;
    }

    /** All groups, oldest first. */
    public List<Group> all() {
        return new ArrayList<>(groups.values());
    }

    /** The groups of {@code type} (0: any) that {@code user} is a member of, oldest first. */
    public List<Group> of(String user, int type) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if ((type == 0 || g.type == type) && g.members.contains(user)) list.add(g);
        }
        return list;
    }

    public boolean isMember(Group g, String user) {
        return g.members.contains(user);
    }

    /** The owner alone may change the group. */
    public void checkOwner(Group g, String user) {
        if (!g.owner().equals(user)) throw new Fail("只有群主可以操作");
    }

    /** Adds users who are not yet members. */
    public void addMembers(Group g, List<String> users) {
        for (String u : users) {
            if (!g.members.contains(u)) g.members.add(u);
        }
    }

    /** Removes members other than the owner. */
    public void removeMembers(Group g, List<String> users) {
        for (String u : users) {
            if (!u.equals(g.owner())) g.members.remove(u);
        }
    }

    /** A member leaves; the owner must dismiss instead. */
    public void quit(Group g, String user) {
        if (!isMember(g, user)) throw new Fail("您不是该群成员");
        if (g.owner().equals(user)) throw new Fail("群主不能退出，请解散");
        g.members.remove(user);
    }

    /** The owner dissolves the group; its pending join requests go with it. */
    public void dismiss(Group g, String user) {
        checkOwner(g, user);
        groups.remove(g.id);
        joins.removeIf(r -> r.group == g);
    }

    /** A pending request to join; refused for a member or a request still pending. */
    public JoinRequest requestJoin(Group g, String user) {
        if (isMember(g, user)) throw new Fail("您已是该群成员");
        if (pendingJoin(g, user) != null) throw new Fail("已申请加入，请等待群主审核");
        JoinRequest r = new JoinRequest(g, user);
        joins.add(r);
        return r;
    }

    public JoinRequest pendingJoin(Group g, String user) {
        for (JoinRequest r : joins) {
            if (r.group == g && r.user.equals(user) && r.agree == Friends.PENDING) return r;
        }
        return null;
    }

    /** The join requests to groups that {@code owner} owns, newest first. */
    public List<JoinRequest> joinRequestsTo(String owner) {
        List<JoinRequest> list = new ArrayList<>();
        for (JoinRequest r : joins) {
            if (r.group.owner().equals(owner)) list.add(0, r);
        }
        return list;
    }

    /** The owner answers a pending join request: AGREED adds the user, REFUSED closes it. */
    public void answerJoin(String owner, String groupId, String user, int agree) {
        Group g = get(groupId);
        checkOwner(g, owner);
        JoinRequest r = pendingJoin(g, user);
        if (r == null) throw new Fail("该申请不存在或已处理");
        if (agree != Friends.AGREED && agree != Friends.REFUSED) throw new Fail("参数错误: agree");
        r.agree = agree;
        if (agree == Friends.AGREED) g.members.add(user);
    }
}
