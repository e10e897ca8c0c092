// Part of the stand-in for the app's remote backend (see Backend): browsing matches, their detail,
// votes, sign-up (single, team, paid orders), participants and awards, the match pictures and the
// hot cities. State in Matches; teams are Groups of type TEAM.
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MatchApi {
    /** The Shares feature that lets a user act for a sharer in matches. */
    static final int SHARE_FEATURE = 2;

    public static void register(Backend b) {
        b.route("GET", "/games/query/types", c -> c.backend().state(Matches.class).types);
        b.route("POST", "/games", MatchApi::list);
        b.route("GET", "/games/search", MatchApi::search);
        b.route("POST", "/games/detail", c -> {
            User me = c.currentUser();
            Matches ms = c.backend().state(Matches.class);
            Matches.Match m = ms.get(c.param("gameId"));
            return detail(c.backend(), m, me.id, actingFor(c, me));
        });
        b.route("POST", "/games/vote", c -> {
            User me = c.currentUser();
            Matches.Match m = c.backend().state(Matches.class).get(c.param("gameId"));
            if (!Matches.APPROVED.equals(m.review)) throw new Fail("比赛尚未通过审核");
            if (!m.votes.add(me.id)) throw new Fail("您已经为该比赛投过票了");
            return m.votes.size();
        });
        b.route("POST", "/games/apply", c -> {
            User me = c.currentUser();
            Matches ms = c.backend().state(Matches.class);
            Matches.Match m = ms.get(c.param("gameId"));
            if (m.fee > 0) throw new Fail("该比赛需先支付报名费");
            List<String> users = Collections.singletonList(actingFor(c, me));
            ms.checkCanApply(m, users);
            ms.signUp(m, users, null);
            return m.participants.size();
        });
        b.route("POST", "/games/apply/team", c -> {
            User me = c.currentUser();
            Matches ms = c.backend().state(Matches.class);
            Matches.Match m = ms.get(c.param("gameId"));
            if (m.fee > 0) throw new Fail("该比赛需先支付报名费");
            List<String> users = teamUsers(c, me, "users");
            ms.checkCanApply(m, users);
            ms.signUp(m, users, c.param("teamId"));
            return m.participants.size();
        });
        b.route("POST", "/games/team/participated", c -> {
            User me = c.currentUser();
            Matches.Match m = c.backend().state(Matches.class).get(c.param("gameId"));
            List<String> ids = new ArrayList<>();
            for (String u : team(c, me).members) {
                if (m.applied(u)) ids.add(u);
            }
            return ids;
        });
        b.route("GET", "/games/participants", c -> {
            c.currentUser();
            Matches.Match m = c.backend().state(Matches.class).get(c.param("gameId"));
            List<Object> all = new ArrayList<>();
            for (Matches.Participant p : m.participants) all.add(person(c.backend(), p.userId));
            return c.page(all, 10);
        });
        b.route("POST", "/games/grant", MatchApi::grant);
        b.route("PUT", "/bill/game", c -> {
            User me = c.currentUser();
            Matches ms = c.backend().state(Matches.class);
            String user = c.param("userId");
            if (user != null && !user.equals(me.id) && !c.backend().state(Shares.class).shares(user, me.id, SHARE_FEATURE)) {
                throw new Fail("无权代替该用户报名");
            }
            Matches.Match m = ms.get(c.param("gameId"));
            return ms.payFields(ms.order(m, me.id, null, Collections.singletonList(user == null ? me.id : user)));
        });
        b.route("PUT", "/bill/game/team", c -> {
            User me = c.currentUser();
            Matches ms = c.backend().state(Matches.class);
            List<String> users = teamUsers(c, me, "participants");
            return ms.payFields(ms.order(ms.get(c.param("gameId")), me.id, c.param("teamId"), users));
        });
        b.route("GET", "/bill/status", c -> {
            User me = c.currentUser();
            Matches.Order o = c.backend().state(Matches.class).findOrder(c.param("id"));
            if (o == null || !o.payer.equals(me.id)) throw new Fail("订单不存在");
            if (!o.payed) throw new Fail("订单尚未支付，报名未完成");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", o.id);
            data.put("payed", true);
            return data;
        });
        b.route("GET", "/games/image/*", c -> {
            String[] parts = c.rest().split("/", 2);
            Matches.Match m = c.backend().state(Matches.class).find(parts[0]);
            Raw raw = m == null || parts.length < 2 ? null : m.files.get(parts[1]);
            if (raw == null) throw new Fail(404, "文件不存在");
            return raw;
        });
        b.route("GET", "/location/popular", c -> {
            Matches ms = c.backend().state(Matches.class);
            List<Object> list = new ArrayList<>();
            for (int id : ms.hotCities) {
                JsonObject city = ms.cities.get(id).deepCopy();
                city.remove("areas");
                list.add(city);
            }
            return list;
        });
    }

    /** The user a request acts for: "userId" when the caller may act for that sharer, else the caller. */
    private static String actingFor(Call c, User me) {
        return c.backend().state(Shares.class).actingFor(me.id, c.param("userId"), SHARE_FEATURE, "无权查看该用户的比赛");
    }

    /** The team of "teamId", of which the caller must be a member. */
    private static Groups.Group team(Call c, User me) {
        Groups.Group g = c.backend().state(Groups.class).get(c.param("teamId"));
        if (g.type != Groups.TEAM || !g.members.contains(me.id)) throw new Fail("您不是该团队成员");
        return g;
    }

    /** The users of the JSON array {@code key}: at least one, all members of the caller's team. */
    private static List<String> teamUsers(Call c, User me, String key) {
        Groups.Group g = team(c, me);
        List<String> users = strings(c.jsonObject().get(key));
        if (users.isEmpty()) throw new Fail("请选择报名成员");
        for (String u : users) {
            if (!g.members.contains(u)) throw new Fail("所选成员不在该团队中");
        }
        return users;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        }
        return list;
    }

    /**
     * Approved matches (and the caller's own) of a type ("ALL": any) in a city (0: any), newest first;
     * "HOTTEST": the city's approved matches, most sign-ups and then votes first.
     */
    private static Object list(Call c) {
        User me = c.currentUser();
        String type = c.param("type");
        boolean hottest = "HOTTEST".equals(type);
        int cityId = c.intParam("cityId", 0);
        List<Matches.Match> found = new ArrayList<>();
        for (Matches.Match m : c.backend().state(Matches.class).all()) {
            if ((Matches.APPROVED.equals(m.review) || !hottest && m.creator.equals(me.id))
                    && ("ALL".equals(type) || hottest || m.tags.contains(type)) && (cityId <= 0 || m.cityId == cityId)) {
                found.add(0, m);
            }
        }
        if (hottest) {
            found.sort(Comparator.comparingInt((Matches.Match m) -> m.participants.size())
                    .thenComparingInt(m -> m.votes.size()).reversed());
        }
        List<Object> records = new ArrayList<>();
        for (Matches.Match m : found) records.add(item(c.backend(), m));
        return c.page(records, 10);
    }

    /** Approved matches of the city whose title contains "title": {total, records:[{id, title}]}. */
    private static Object search(Call c) {
        c.currentUser();
        String title = c.param("title") == null ? "" : c.param("title").trim();
        int cityId = c.intParam("cityId", 0);
        List<Object> records = new ArrayList<>();
        for (Matches.Match m : c.backend().state(Matches.class).all()) {
            if (Matches.APPROVED.equals(m.review) && (cityId <= 0 || m.cityId == cityId) && m.title.contains(title)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", m.id);
                r.put("title", m.title);
                records.add(r);
            }
        }
        return c.page(records, 20);
    }

    /** The creator of a finished match names the winners (participants, at most each award's limit) and closes it. */
    private static Object grant(Call c) {
        User me = c.currentUser();
        Matches.Match m = c.backend().state(Matches.class).get(c.param("gameId"));
        if (!m.creator.equals(me.id)) throw new Fail("只有比赛创建者可以颁奖");
        if (!"FINISHED".equals(Matches.status(m).get("key"))) throw new Fail("比赛尚未结束");
        Map<String, List<String>> byTitle = new LinkedHashMap<>();
        JsonElement awards = c.jsonObject().get("awards");
        if (awards != null && awards.isJsonArray()) {
            for (JsonElement a : awards.getAsJsonArray()) {
                List<String> winners = new ArrayList<>();
                JsonElement ws = a.getAsJsonObject().get("winners");
                if (ws != null && ws.isJsonArray()) {
                    for (JsonElement w : ws.getAsJsonArray()) winners.add(w.getAsJsonObject().get("userId").getAsString());
                }
                byTitle.put(a.getAsJsonObject().get("title").getAsString(), winners);
            }
        }
        for (Matches.Award a : m.awards) {
            List<String> winners = byTitle.containsKey(a.title) ? byTitle.get(a.title) : new ArrayList<String>();
            if (winners.size() > a.winnerLimit) throw new Fail(a.title + "的获奖人数超过上限");
            for (String w : winners) {
                if (!m.applied(w)) throw new Fail("获奖者须为参赛人员");
            }
        }
        for (Matches.Award a : m.awards) {
            a.winners.clear();
            if (byTitle.containsKey(a.title)) a.winners.addAll(byTitle.get(a.title));
        }
        m.closed = true;
        return null;
    }

    private static Map<String, Object> person(Backend b, String userId) {
        User u = b.users().byId(userId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", userId);
        p.put("nickname", u == null ? "" : u.nickname);
        p.put("head", u == null ? null : u.head);
        return p;
    }

    private static List<Object> tags(Backend b, Matches.Match m) {
        List<Object> list = new ArrayList<>();
        for (JsonObject t : b.state(Matches.class).tags) {
            if (m.tags.contains(t.get("key").getAsString())) list.add(t);
        }
        return list;
    }

    /** A list row (MatchListItemBean); also the records of the published and participated lists. */
    public static Map<String, Object> item(Backend b, Matches.Match m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", m.id);
        r.put("title", m.title);
        r.put("cover", m.cover);
        r.put("blockedCover", m.blockedCover);
        r.put("voted", m.votes.size());
        r.put("tags", tags(b, m));
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("applied", m.participants.size());
        limit.put("totalLimit", m.totalLimit);
        r.put("participantLimit", limit);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("cityName", m.cityName);
        r.put("location", location);
        r.put("status", Matches.status(m));
        return r;
    }

    /** The detail (MatchDetailBean, and RejectedMatchBean for editing) as {@code viewer} sees it; {@code forUser} is the one signed up or not. */
    public static Map<String, Object> detail(Backend b, Matches.Match m, String viewer, String forUser) {
        if (!Matches.APPROVED.equals(m.review) && !m.creator.equals(viewer)) throw new Fail("比赛审核中，暂时无法查看详情");
        Map<String, Object> d = item(b, m);
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("applied", m.participants.size());
        limit.put("totalLimit", m.totalLimit);
        limit.put("maleLimit", m.maleLimit);
        limit.put("femaleLimit", m.femaleLimit);
        d.put("participantLimit", limit);
        d.put("applyStartTime", Matches.time(m.applyStart));
        d.put("applyStopTime", Matches.time(m.applyStop));
        d.put("startTime", Matches.time(m.start));
        d.put("finishTime", Matches.time(m.finish));
        Map<String, Object> loc = new LinkedHashMap<>();
        loc.put("provinceId", m.provinceId);
        loc.put("provinceName", m.provinceName);
        loc.put("cityId", String.valueOf(m.cityId));
        loc.put("cityName", m.cityName);
        loc.put("areaId", m.areaId);
        loc.put("areaName", m.areaName);
        loc.put("detailedLocation", m.detailedLocation);
        loc.put("longitude", m.longitude);
        loc.put("latitude", m.latitude);
        d.put("location", loc);
        List<Object> awards = new ArrayList<>();
        for (Matches.Award a : m.awards) {
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("title", a.title);
            award.put("details", a.details);
            award.put("winnerLimit", a.winnerLimit);
            List<Object> winners = new ArrayList<>();
            for (String w : a.winners) winners.add(person(b, w));
            award.put("winners", winners);
            awards.add(award);
        }
        d.put("awards", awards);
        d.put("details", m.details);
        d.put("userVoted", m.votes.contains(viewer));
        d.put("fee", String.valueOf(m.fee));
        Map<String, Object> images = new LinkedHashMap<>();
        images.put("cover", m.cover);
        images.put("blockedCover", m.blockedCover);
        images.put("qrCode", m.qrCode);
        images.put("images", m.images);
        boolean mine = m.creator.equals(viewer);
        images.put("blockedImages", mine ? m.blockedImages : new ArrayList<String>());
        List<Object> rejected = new ArrayList<>();
        for (Map.Entry<String, String> e : m.rejectedImages.entrySet()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("image", e.getKey());
            r.put("reason", e.getValue());
            if (mine) rejected.add(r);
        }
        images.put("rejectedImages", rejected);
        d.put("images", images);
        d.put("approveInformation", m.approveInformation);
        Map<String, Object> creator = person(b, m.creator);
        d.put("creator", creator);
        d.put("applied", m.applied(forUser));
        return d;
    }
}
