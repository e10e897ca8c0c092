// Part of the stand-in for the app's remote backend (see Backend): home-keeping services (types,
// list per city, search, detail) and memos (contacts, list, add, delete). State: Housekeeping
// (seed "housekeepingTypes" and "housekeeping"), Memos, and Shares for whose memos a user may keep.
package com.rallenex.hc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServicesApi {
    /** The featureId of a share that lets the invitee keep the sharer's memos. */
    private static final int MEMO_FEATURE = 3;

    /** The operators' home-keeping services, pictures stored in the FileStore. */
    static final class Housekeeping {
        final JsonArray types;
        final List<JsonObject> services = new ArrayList<>();
        private final FileStore files;

        Housekeeping(Backend b) {
            files = b.files();
            JsonElement t = b.seed("housekeepingTypes");
            types = t == null ? new JsonArray() : t.getAsJsonArray();
            JsonElement s = b.seed("housekeeping");
            if (s != null) {
                for (JsonElement e : s.getAsJsonArray()) {
                    add(e.getAsJsonObject());
                }
            }
        }

        /** Adds a service; its "cover" and "pictures" name files under the seed's services/ folder. */
        void add(JsonObject o) {
            o.addProperty("cover", picture(o.get("cover").getAsString()));
            JsonArray paths = new JsonArray();
            for (JsonElement p : o.getAsJsonArray("pictures")) {
                paths.add(picture(p.getAsString()));
            }
            o.add("pictures", paths);
            services.add(o);
        }

        private String picture(String name) {
            return files.seedFile("services/" + name);
        }

        JsonObject byId(long id) {
            for (JsonObject o : services) {
                if (o.get("id").getAsLong() == id) return o;
            }
            return null;
        }
    }

    public static void register(Backend b) {
        b.route("GET", "/housekeeping/types", c -> c.backend().state(Housekeeping.class).types);
        b.route("GET", "/housekeeping", ServicesApi::services);
        b.route("GET", "/housekeeping/details", c -> {
            c.currentUser();
            JsonObject o = c.backend().state(Housekeeping.class).byId(c.intParam("id", 0));
            if (o == null) {
                throw new Fail("服务不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"title", "contact", "detailedLocation", "details"}) {
                m.put(k, o.get(k).getAsString());
            }
            List<String> images = new ArrayList<>();
            for (JsonElement p : o.getAsJsonArray("pictures")) {
                images.add(c.url(p.getAsString()));
            }
            m.put("imageNames", images);
            m.put("cover", c.url(o.get("cover").getAsString()));
            return m;
        });
        b.route("GET", "/memo/contacts", c -> {
            User me = c.currentUser();
            List<Object> list = new ArrayList<>();
            for (String id : c.backend().state(Shares.class).sharersTo(me.id, MEMO_FEATURE)) {
                User u = c.backend().users().byId(id);
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userid", u.id);
                m.put("head", u.head);
                m.put("nickname", u.nickname);
                list.add(m);
            }
            return c.page(list, 20);
        });
        b.route("GET", "/memo", c -> {
            List<Object> list = new ArrayList<>();
            for (Memos.Memo m : c.backend().state(Memos.class).of(owner(c, c.param("targetUserId")))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", m.id);
                r.put("content", m.content);
                r.put("startTime", m.startDate + " 00:00:00");
                r.put("endTime", m.endDate + " 23:59:59");
                r.put("notifyAt", String.join(",", m.notifyAt));
                list.add(r);
            }
            return c.page(list, 20);
        });
        b.route("PUT", "/memo", ServicesApi::addMemo);
        b.route("DELETE", "/memo", c -> {
            User me = c.currentUser();
            Memos memos = c.backend().state(Memos.class);
            Memos.Memo m = memos.byId(c.intParam("id", 0));
            if (m == null || !(m.ownerId.equals(me.id)
                    || c.backend().state(Shares.class).shares(m.ownerId, me.id, MEMO_FEATURE))) {
                throw new Fail("备忘录不存在");
            }
            memos.remove(m);
            return null;
        });
    }

    /** A type's list in a city (no city: every city), or a keyword search in a city. */
    private static Object services(Call c) {
        c.currentUser();
        String keyword = c.param("keyword") == null ? null : c.param("keyword").trim();
        if (keyword != null && keyword.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        int city = c.intParam("locationId", 0);
        int type = c.intParam("typeId", 0);
        List<Object> list = new ArrayList<>();
        for (JsonObject o : c.backend().state(Housekeeping.class).services) {
            if (city > 0 && o.get("locationId").getAsInt() != city) continue;
            if (type > 0 && o.get("typeId").getAsInt() != type) continue;
            List<Object> tags = new ArrayList<>();
            boolean hit = keyword == null || o.get("title").getAsString().contains(keyword);
            for (JsonElement t : o.getAsJsonArray("tags")) {
                tags.add(Collections.singletonMap("name", t.getAsString()));
                hit |= keyword != null && t.getAsString().contains(keyword);
            }
            if (!hit) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.get("id").getAsLong());
            m.put("cover", c.url(o.get("cover").getAsString()));
            m.put("title", o.get("title").getAsString());
            m.put("detailedLocation", o.get("detailedLocation").getAsString());
            m.put("tags", tags);
            list.add(m);
        }
        return c.page(list, 20);
    }

    /** {content, startDate, endDate, targetId?, notifyAt:["HH:mm:ss"]}: a memo of mine or of a user who shares memos with me. */
    private static Object addMemo(Call c) {
        JsonObject o = c.jsonObject();
        String owner = owner(c, o.has("targetId") ? o.get("targetId").getAsString() : null);
        String content = o.has("content") ? o.get("content").getAsString().trim() : "";
        String start = o.has("startDate") ? o.get("startDate").getAsString() : "";
        String end = o.has("endDate") ? o.get("endDate").getAsString() : "";
        if (content.isEmpty()) {
            throw new Fail("备忘内容不能为空");
        }
        String date = "\\d{4}-\\d{2}-\\d{2}";
        if (!start.matches(date) || !end.matches(date)) {
            throw new Fail("日期格式错误");
        }
        if (end.compareTo(start) < 0) {
            throw new Fail("结束日期不能早于开始日期");
        }
        List<String> times = new ArrayList<>();
        JsonElement n = o.get("notifyAt");
        if (n != null && n.isJsonArray()) {
            for (JsonElement t : n.getAsJsonArray()) {
                String time = t.getAsString();
                if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d")) {
                    throw new Fail("提醒时间格式错误");
                }
                times.add(time);
            }
        }
        if (times.isEmpty() || times.size() > 6) {
            throw new Fail("请设置1至6个提醒时间");
        }
        return c.backend().state(Memos.class).add(owner, content, start, end, times).id;
    }

    /** The user whose memos the request reads or changes: me, or a user who shares memos with me. */
    private static String owner(Call c, String target) {
        User me = c.currentUser();
        return c.backend().state(Shares.class).actingFor(me.id, target, MEMO_FEATURE, "对方未向你共享备忘录");
    }

    /** Test helper: a further service of the given type and city, with the pictures of service {@code likeId}. */
    public static void addService(Backend b, long typeId, int locationId, String title, long likeId) {
        synchronized (b) {
            Housekeeping h = b.state(Housekeeping.class);
            JsonObject o = h.byId(likeId).deepCopy();
            long id = 0;
            for (JsonObject s : h.services) id = Math.max(id, s.get("id").getAsLong());
            o.addProperty("id", id + 1);
            o.addProperty("typeId", typeId);
            o.addProperty("locationId", locationId);
            o.addProperty("title", title);
            h.services.add(o);
        }
    }
}
