// Part of the stand-in for the app's remote backend (see Backend): publishing and editing matches,
// their pictures (stored through the FileStore, served by MatchApi's /games/image/<id>/<name>),
// the labels, the region levels of the app's cities.json, the creator's published matches and the
// user's joined ones, and the operators' review (review(), also POST /operator/games/review, which
// the app never calls). State in Matches.
package com.rallenex.hc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MatchPublishApi {
    /** The parent id the app asks for to get the provinces. */
    static final String COUNTRY = "86100000";

    public static void register(Backend b) {
        b.route("GET", "/games/tags", c -> c.backend().state(Matches.class).tags);
        b.route("GET", "/location/children/{parentId}", MatchPublishApi::children);
        b.route("PUT", "/games", MatchPublishApi::publish);
        b.route("PUT", "/games/image", c -> {
            Matches.Match m = mine(c, c.param("id"));
            Call.Part image = c.part("image");
            if (image == null || image.bytes.length == 0) throw new Fail("请选择图片");
            FileStore files = c.backend().files();
            String path = files.put(image.filename, image.contentType == null ? "application/octet-stream" : image.contentType, image.bytes);
            String name = path.substring(path.lastIndexOf('/') + 1);
            m.files.put(name, files.get(path));
            // pictures wait for the operators; the first one of a match without a cover becomes it
            if ("true".equals(c.param("cover")) || (m.cover == null && m.blockedCover == null)) {
                m.blockedCover = name;
            } else {
                m.blockedImages.add(name);
            }
            return name;
        });
        b.route("DELETE", "/games/image", c -> {
            Matches.Match m = mine(c, c.param("gameId"));
            String name = c.param("imageName");
            boolean found = m.images.remove(name) | m.blockedImages.remove(name) | m.rejectedImages.remove(name) != null;
            if (name != null && name.equals(m.cover)) {
                m.cover = null;
                found = true;
            }
            if (name != null && name.equals(m.blockedCover)) {
                m.blockedCover = null;
                found = true;
            }
            if (!found) throw new Fail("图片不存在");
            m.files.remove(name);
            return null;
        });
        b.route("POST", "/games/published", c -> {
            User me = c.currentUser();
            List<Object> records = new ArrayList<>();
            for (Matches.Match m : c.backend().state(Matches.class).all()) {
                if (m.creator.equals(me.id) && m.review.equals(c.param("status"))) records.add(0, MatchApi.item(c.backend(), m));
            }
            return c.page(records, 10);
        });
        b.route("GET", "/games/participated", c -> {
            User me = c.currentUser();
            List<Object> records = new ArrayList<>();
            for (Matches.Match m : c.backend().state(Matches.class).all()) {
                if (m.applied(me.id) && phase(m).equals(c.param("status"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("game", MatchApi.item(c.backend(), m));
                    records.add(0, r);
                }
            }
            return c.page(records, 10);
        });
        b.route("POST", "/operator/games/review", c -> {
            review(c.backend(), c.param("gameId"), "true".equals(c.param("approved")), c.param("reason"));
            return null;
        });
    }

    /**
     * The operators' decision on a match under review: approved (its pending pictures with it, so
     * it shows in the lists and takes sign-ups in its apply time) or rejected with the reason its
     * creator is shown.
     */
    public static void review(Backend b, String gameId, boolean approved, String reason) {
        synchronized (b) {
            Matches ms = b.state(Matches.class);
            Matches.Match m = ms.get(gameId);
            if (!Matches.APPROVING.equals(m.review)) throw new Fail("该比赛不在审核中");
            if (approved) {
                if (m.blockedCover != null) {
                    m.cover = m.blockedCover;
                    m.blockedCover = null;
                }
                m.images.addAll(m.blockedImages);
                m.blockedImages.clear();
                ms.approve(m);
            } else {
                if (reason == null || reason.trim().isEmpty()) throw new Fail("请填写驳回原因");
                ms.reject(m, reason.trim());
            }
        }
    }

    /** Signed-up, ongoing or finished, by the match's times. */
    private static String phase(Matches.Match m) {
        long now = System.currentTimeMillis();
        return m.closed || now >= m.finish ? "FINISHED" : now >= m.start ? "ONGOING" : "APPLYING";
    }

    /** The caller's own match of that id. */
    private static Matches.Match mine(Call c, String id) {
        User me = c.currentUser();
        Matches.Match m = c.backend().state(Matches.class).get(id);
        if (!m.creator.equals(me.id)) throw new Fail("只能修改自己发布的比赛");
        return m;
    }

    /** Provinces (under COUNTRY), a province's cities or a city's areas, in the order of cities.json. */
    private static Object children(Call c) {
        Matches ms = c.backend().state(Matches.class);
        String parent = c.pathParam("parentId");
        List<Object> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject city : ms.cities.values()) {
            if (COUNTRY.equals(parent) && seen.add(city.get("parentId").getAsString())) {
                list.add(node(city.get("parentId"), city.get("provinceName")));
            } else if (city.get("parentId").getAsString().equals(parent)) {
                list.add(node(city.get("id"), city.get("name")));
            } else if (city.get("id").getAsString().equals(parent)) {
                for (JsonElement a : city.getAsJsonArray("areas")) list.add(a);
            }
        }
        return list;
    }

    private static Map<String, Object> node(JsonElement id, JsonElement name) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id.getAsLong());
        n.put("name", name.getAsString());
        return n;
    }

    /** A new match (no "id") or the caller's edit of one not approved yet; either way it goes (back) under review. */
    private static Object publish(Call c) {
        User me = c.currentUser();
        Matches ms = c.backend().state(Matches.class);
        JsonObject o = c.jsonObject();
        String id = text(o, "id");
        Matches.Match m = id.isEmpty() ? new Matches.Match() : mine(c, id);
        if (Matches.APPROVED.equals(m.review)) throw new Fail("比赛已通过审核，不能修改");
        String title = text(o, "title").trim();
        if (title.isEmpty()) throw new Fail("请输入比赛名字");
        long applyStart = time(o, "applyStartTime"), applyStop = time(o, "applyStopTime");
        long start = time(o, "startTime"), finish = time(o, "finishTime");
        if (applyStart > applyStop || applyStop > start || start > finish) throw new Fail("比赛时间设置有误");
        JsonObject limit = o.has("participantLimit") ? o.getAsJsonObject("participantLimit") : new JsonObject();
        int total = number(limit, "totalLimit", 0);
        if (total <= 0) throw new Fail("参赛总人数须大于0");
        int fee = number(o, "fee", 0);
        if (fee < 0) throw new Fail("报名费不能为负");
        List<String> tags = new ArrayList<>();
        for (JsonElement t : array(o, "tags")) {
            String key = text(t.getAsJsonObject(), "key");
            for (JsonObject known : ms.tags) {
                if (known.get("key").getAsString().equals(key) && !tags.contains(key)) tags.add(key);
            }
        }
        if (tags.isEmpty()) throw new Fail("请选择比赛所属标签");
        List<Matches.Award> awards = new ArrayList<>();
        for (JsonElement e : array(o, "awards")) {
            Matches.Award a = new Matches.Award();
            a.title = text(e.getAsJsonObject(), "title").trim();
            a.details = text(e.getAsJsonObject(), "details");
            a.winnerLimit = number(e.getAsJsonObject(), "winnerLimit", 0);
            if (a.title.isEmpty() || a.winnerLimit <= 0) throw new Fail("奖项设置有误");
            awards.add(a);
        }
        if (awards.isEmpty()) throw new Fail("请添加奖项");
        JsonObject loc = o.has("location") ? o.getAsJsonObject("location") : new JsonObject();
        ms.locate(m, number(loc, "areaId", 0), text(loc, "detailedLocation"));
        m.title = title;
        m.details = text(o, "details");
        m.fee = fee;
        m.totalLimit = total;
        m.maleLimit = text(limit, "maleLimit").isEmpty() ? null : number(limit, "maleLimit", 0);
        m.femaleLimit = text(limit, "femaleLimit").isEmpty() ? null : number(limit, "femaleLimit", 0);
        m.applyStart = applyStart;
        m.applyStop = applyStop;
        m.start = start;
        m.finish = finish;
        m.tags.clear();
        m.tags.addAll(tags);
        m.awards.clear();
        m.awards.addAll(awards);
        m.review = Matches.APPROVING;
        m.approveInformation = null;
        if (m.id == null) {
            m.creator = me.id;
            ms.add(m);
        }
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("id", m.id);
        return created;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key, int def) {
        String v = text(o, key).trim();
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + key);
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static long time(JsonObject o, String key) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.parse(text(o, key)).getTime();
        } catch (ParseException e) {
            throw new Fail("时间格式错误");
        }
    }
}
