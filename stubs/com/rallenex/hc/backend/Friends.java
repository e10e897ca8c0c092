// Part of the stand-in for the app's remote backend (see Backend): friendships and friend
// requests, shared by the groups area (search, add, list, delete) and the messages area
// (friend messages, agree/refuse).
package com.rallenex.hc.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Friends {
    /** Request states as the app reads them (FriendMessageBean.agree). */
    public static final int AGREED = 0, PENDING = 1, REFUSED = 2;

    /** A friend request from {@code from} to {@code to}; {@code read} is set once {@code to} has seen it. */
    public static final class Request {
        public final String from, to;
        public int agree = PENDING;
        public boolean read;
        public final long time = System.currentTimeMillis();

        Request(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private final Map<String, Set<String>> friends = new LinkedHashMap<>(); // user -> friends
    private final List<Request> requests = new ArrayList<>();

    public boolean areFriends(String a, String b) {
        return friends.containsKey(a) && friends.get(a).contains(b);
    }

    /** The user's friends' ids, oldest first. */
    public List<String> friendsOf(String user) {
        Set<String> m = friends.get(user);
        return m == null ? new ArrayList<String>() : new ArrayList<>(m);
    }

    /** Makes both users friends of each other. */
    public void befriend(String a, String b) {
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    /** Ends the friendship on both sides. */
    public void unfriend(String a, String b) {
        if (friends.containsKey(a)) friends.get(a).remove(b);
        if (friends.containsKey(b)) friends.get(b).remove(a);
    }

    /** A new pending request; refused for oneself, an existing friend or a request still pending. */
    public Request request(String from, String to) {
        if (from.equals(to)) throw new Fail("不能添加自己为好友");
        if (areFriends(from, to)) throw new Fail("对方已是您的好友");
        if (pending(from, to) != null) throw new Fail("已发送过好友申请，请等待对方同意");
        Request r = new Request(from, to);
        requests.add(r);
        return r;
    }

    /** The pending request from {@code from} to {@code to}, or null. */
    public Request pending(String from, String to) {
        for (Request r : requests) {
            if (r.from.equals(from) && r.to.equals(to) && r.agree == PENDING) return r;
        }
        return null;
    }

    /** The requests sent to {@code user}, newest first. */
    public List<Request> requestsTo(String user) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) {
            if (r.to.equals(user)) list.add(0, r);
        }
        return list;
    }

    /** {@code to} answers the pending request of {@code from}: AGREED makes both friends, REFUSED closes it. */
    public void answer(String to, String from, int agree) {
        Request r = pending(from, to);
        if (r == null) throw new Fail("该申请不存在或已处理");
        if (agree != AGREED && agree != REFUSED) throw new Fail("参数错误: agree");
        r.agree = agree;
        if (agree == AGREED) befriend(from, to);
    }
}
