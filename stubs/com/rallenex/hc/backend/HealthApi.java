// Part of the stand-in for the app's remote backend (see Backend): health (reports, steps,
// knowledge and care articles, hospitals with departments and doctors, doctor and expert groups).
// Seed entries: "healthHospitals" ([{locationId, hospitalName, note, image, departs:[{departName,
// note, image, doctors:[{phone, nickname, title, note, groups:[group names]}]}]}]), "healthExperts"
// ([{groupName, className, owner:{phone, nickname}}]) and "healthReports" ([{phone, name, age,
// gender, reportTime, file}], files relative to the seed directory). Articles are in Articles
// (area "health"), groups in Groups, the sharing of health data (feature 1) in Shares.
package com.rallenex.hc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class HealthApi {
    /** The Shares feature that lets a user see a sharer's health data. */
    static final int SHARE_FEATURE = 1;

    static final class Health {
        final List<JsonObject> hospitals = new ArrayList<>();
        final Map<String, JsonObject> departs = new HashMap<>();
        /** doctor user id -> {title, note, groups:[group ids]} */
        final Map<String, JsonObject> doctors = new HashMap<>();
        final List<String> expertGroups = new ArrayList<>();
        /** The groups a user may join through joinDoctorGroup. */
        final Set<String> joinable = new HashSet<>();
        /** user id -> date -> step */
        final Map<String, TreeMap<String, Integer>> steps = new HashMap<>();
        final List<JsonObject> reports = new ArrayList<>();

        Health(Backend b) {
            FileStore files = b.files();
            Groups groups = b.state(Groups.class);
            int departId = 1;
            for (JsonElement he : b.seedArray("healthHospitals")) {
                JsonObject h = he.getAsJsonObject();
                h.addProperty("id", String.valueOf(hospitals.size() + 1));
                h.addProperty("image", files.seedFile(h.get("image").getAsString()));
                hospitals.add(h);
                for (JsonElement de : h.getAsJsonArray("departs")) {
                    JsonObject d = de.getAsJsonObject();
                    d.addProperty("id", String.valueOf(departId++));
                    d.addProperty("image", files.seedFile(d.get("image").getAsString()));
                    departs.put(d.get("id").getAsString(), d);
                    for (JsonElement doc : d.getAsJsonArray("doctors")) {
                        JsonObject o = doc.getAsJsonObject();
                        User u = b.users().operator(o);
                        o.addProperty("id", u.id);
                        JsonArray ids = new JsonArray();
                        for (JsonElement name : o.getAsJsonArray("groups")) {
                            ids.add(group(groups, u, name.getAsString(), null));
                        }
                        o.add("groups", ids);
                        doctors.put(u.id, o);
                    }
                }
            }
            for (JsonElement e : b.seedArray("healthExperts")) {
                JsonObject o = e.getAsJsonObject();
                expertGroups.add(group(groups, b.users().operator(o.getAsJsonObject("owner")),
                        o.get("groupName").getAsString(), o.get("className").getAsString()));
            }
            for (JsonElement e : b.seedArray("healthReports")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("reportUrl", files.seedFile(o.remove("file").getAsString()));
                reports.add(o);
            }
        }

        private String group(Groups groups, User owner, String name, String className) {
            List<String> members = new ArrayList<>();
            members.add(owner.id);
            String id = groups.create(Groups.CHAT, name, null, null, className, members).id;
            joinable.add(id);
            return id;
        }

        /** The user's reports, newest first, with file URLs. */
        List<Object> reportsOf(Call c, User u) {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : reports) {
                if (!o.get("phone").getAsString().equals(u.phone)) continue;
                JsonObject r = o.deepCopy();
                r.remove("phone");
                r.addProperty("reportUrl", c.url(o.get("reportUrl").getAsString()));
                int i = 0;
                while (i < list.size() && ((JsonObject) list.get(i)).get("reportTime").getAsString()
                        .compareTo(o.get("reportTime").getAsString()) > 0) i++;
                list.add(i, r);
            }
            return list;
        }
    }

    /** The user whose data is asked for: "userid" when that user shares health data with the caller, else the caller. */
    private static User owner(Call c) {
        User me = c.currentUser();
        return c.backend().users().byId(c.backend().state(Shares.class)
                .actingFor(me.id, c.param("userid"), SHARE_FEATURE, "对方未向您共享健康数据"));
    }

    private static Object latest(Call c) {
        List<Object> list = c.backend().state(Health.class).reportsOf(c, owner(c));
        return list.isEmpty() ? null : list.get(0);
    }

    private static Object reports(Call c) {
        return c.backend().state(Health.class).reportsOf(c, owner(c));
    }

    private static Map<String, Object> groupRow(Call c, String id) {
        Groups.Group g = c.backend().state(Groups.class).find(id);
        if (g == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupId", g.id);
        m.put("groupName", g.name);
        m.put("className", g.className);
        m.put("head", g.head == null ? "" : g.head);
        return m;
    }

    private static JsonObject find(Map<String, JsonObject> map, String id, String missing) {
        JsonObject o = id == null ? null : map.get(id);
        if (o == null) throw new Fail(missing);
        return o;
    }

    public static void register(Backend b) {
        b.route("GET", "/health/latestReport", HealthApi::latest);
        b.route("GET", "/health/shareLatestReport", HealthApi::latest);
        b.route("GET", "/health/report", HealthApi::reports);
        b.route("GET", "/health/shareReport", HealthApi::reports);

        // getstepList and getSharedStepList share this URL; "userid" names the sharer.
        b.route("POST", "/health/stepList", c -> {
            User u = owner(c);
            String from = c.param("startDate"), to = c.param("endDate");
            List<Object> rows = new ArrayList<>();
            TreeMap<String, Integer> steps = c.backend().state(Health.class).steps.get(u.id);
            if (steps != null) {
                for (Map.Entry<String, Integer> e : steps.descendingMap().entrySet()) {
                    if (from != null && e.getKey().compareTo(from) < 0 || to != null && e.getKey().compareTo(to) > 0) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("date", e.getKey());
                    m.put("step", e.getValue());
                    rows.add(m);
                }
            }
            return c.page(rows, 20);
        });
        // The pedometer's upload: {records:[{date:"yyyy-MM-dd", step:"n"}]}; a date sent again replaces its count.
        b.route("POST", "/health/saveStep", c -> {
            User me = c.currentUser();
            JsonElement records = c.jsonObject().get("records");
            if (records == null || !records.isJsonArray()) throw new Fail("缺少参数 records");
            TreeMap<String, Integer> steps = c.backend().state(Health.class).steps.computeIfAbsent(me.id, k -> new TreeMap<>());
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String date = o.has("date") ? o.get("date").getAsString() : "";
                String step = o.has("step") ? o.get("step").getAsString() : "";
                if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || !step.matches("\\d{1,6}")) throw new Fail("步数数据格式错误");
                steps.put(date, Integer.parseInt(step));
            }
            return null;
        });

        b.route("POST", "/health/knowledge", c -> {
            User me = c.currentUser();
            int type = c.intParam("type", 0);
            return c.backend().state(Articles.class).page(c, me, "health", a -> a.type == type);
        });

        b.route("POST", "/health/hospitals", c -> {
            c.currentUser();
            int city = c.intParam("locationId", 0);
            List<Object> rows = new ArrayList<>();
            for (JsonObject h : c.backend().state(Health.class).hospitals) {
                if (h.get("locationId").getAsInt() != city) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", h.get("id").getAsString());
                m.put("hospitalName", h.get("hospitalName").getAsString());
                m.put("note", h.get("note").getAsString());
                m.put("image", c.url(h.get("image").getAsString()));
                rows.add(m);
            }
            return c.page(rows, 20);
        });
        b.route("POST", "/health/hospitalDeparts", c -> {
            c.currentUser();
            Health health = c.backend().state(Health.class);
            String id = c.param("hospitalId");
            for (JsonObject h : health.hospitals) {
                if (!h.get("id").getAsString().equals(id)) continue;
                List<Object> rows = new ArrayList<>();
                for (JsonElement de : h.getAsJsonArray("departs")) {
                    JsonObject d = de.getAsJsonObject();
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", d.get("id").getAsString());
                    m.put("departName", d.get("departName").getAsString());
                    m.put("note", d.get("note").getAsString());
                    m.put("image", c.url(d.get("image").getAsString()));
                    rows.add(m);
                }
                return rows;
            }
            throw new Fail("医院不存在");
        });
        b.route("POST", "/health/hospitalDoctors", c -> {
            c.currentUser();
            JsonObject d = find(c.backend().state(Health.class).departs, c.param("departId"), "科室不存在");
            List<Object> rows = new ArrayList<>();
            for (JsonElement doc : d.getAsJsonArray("doctors")) {
                JsonObject o = doc.getAsJsonObject();
                User u = c.backend().users().byId(o.get("id").getAsString());
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("nickname", u.nickname);
                m.put("username", u.phone);
                m.put("note", o.get("note").getAsString());
                m.put("head", u.head == null ? "" : u.head);
                m.put("title", o.get("title").getAsString());
                rows.add(m);
            }
            return rows;
        });
        b.route("POST", "/health/doctorDetail", c -> {
            c.currentUser();
            JsonObject o = find(c.backend().state(Health.class).doctors, c.param("doctorId"), "医生不存在");
            List<Object> groups = new ArrayList<>();
            for (JsonElement id : o.getAsJsonArray("groups")) {
                Map<String, Object> g = groupRow(c, id.getAsString());
                if (g != null) groups.add(g);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupList", groups);
            return m;
        });
        b.route("POST", "/health/onlineExperts", c -> {
            c.currentUser();
            List<Object> rows = new ArrayList<>();
            for (String id : c.backend().state(Health.class).expertGroups) {
                Map<String, Object> g = groupRow(c, id);
                if (g != null) rows.add(g);
            }
            return rows;
        });
        // A doctor's or expert's group takes a user in at once; other groups are not joined here.
        b.route("POST", "/health/joinDoctorGroup", c -> {
            User me = c.currentUser();
            String id = c.param("groupId");
            Groups.Group g = c.backend().state(Groups.class).find(id);
            if (g == null || !c.backend().state(Health.class).joinable.contains(id)) throw new Fail("群聊不存在");
            if (!g.members.contains(me.id)) g.members.add(me.id);
            return null;
        });
    }
}
