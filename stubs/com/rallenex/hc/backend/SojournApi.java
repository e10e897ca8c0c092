// Part of the stand-in for the app's remote backend (see Backend): sojourn houses per city, a
// house's detail, the sojourn introduction and the travel-knowledge articles (kept in Articles,
// area "travel", seed "travelArticles").
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SojournApi {

    /**
     * The houses the operators entered (seed "sojournHouses": id, city, label, price, roomName,
     * houseType, address, location "lng,lat", phone, remark, pictures [file], overview {text: icon file},
     * facility {note: {name: has}}; files under the seed directory's sojourn/).
     */
    static final class Houses {
        final List<JsonObject> all = new ArrayList<>();
        private final Backend b;

        Houses(Backend b) {
            this.b = b;
            JsonElement seed = b.seed("sojournHouses");
            if (seed != null) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    all.add(e.getAsJsonObject());
                }
            }
        }

        JsonObject byId(int id) {
            for (JsonObject h : all) {
                if (h.get("id").getAsInt() == id) {
                    return h;
                }
            }
            return null;
        }

        /** The URL of a picture file under the seed directory's sojourn/. */
        String image(Call c, String file) {
            return c.url(b.files().seedFile("sojourn/" + file));
        }

        /** [{bizvalue: url}] of the house's pictures. */
        List<Map<String, String>> pictures(Call c, JsonObject h) {
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement e : h.getAsJsonArray("pictures")) {
                list.add(pair(null, image(c, e.getAsString())));
            }
            return list;
        }
    }

    public static void register(Backend b) {
        b.route("POST", "/travel/pageHouses", c -> {
            c.currentUser();
            String city = c.param("city");
            Houses houses = c.backend().state(Houses.class);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject h : houses.all) {
                if (city == null || city.isEmpty() || city.equals(h.get("city").getAsString())) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", h.get("id").getAsInt());
                    r.put("label", h.get("label").getAsString());
                    r.put("price", h.get("price").getAsString());
                    r.put("picture", houses.pictures(c, h));
                    list.add(r);
                }
            }
            return c.page(list, 20);
        });
        b.route("POST", "/travel/getHouseDetail", SojournApi::houseDetail);
        b.route("GET", "/travel/getIntroduce", c -> {
            c.currentUser();
            return c.backend().seed("sojournIntroduce").getAsString();
        });
        b.route("POST", "/travel/pageKnowledge", c ->
                c.backend().state(Articles.class).page(c, c.currentUser(), "travel", a -> true));
    }

    private static Object houseDetail(Call c) {
        c.currentUser();
        Houses houses = c.backend().state(Houses.class);
        JsonObject h = houses.byId(c.intParam("roomid", -1));
        if (h == null) {
            throw new Fail("房源不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[]{"location", "houseType", "label", "address", "roomName", "remark", "price", "phone"}) {
            d.put(key, h.get(key).getAsString());
        }
        d.put("picture", houses.pictures(c, h));
        List<Map<String, String>> overview = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : h.getAsJsonObject("overview").entrySet()) {
            overview.add(pair(e.getKey(), houses.image(c, e.getValue().getAsString())));
        }
        d.put("overview", overview);
        List<Map<String, String>> facility = new ArrayList<>();
        for (Map.Entry<String, JsonElement> group : h.getAsJsonObject("facility").entrySet()) {
            for (Map.Entry<String, JsonElement> e : group.getValue().getAsJsonObject().entrySet()) {
                Map<String, String> f = pair(e.getKey(), String.valueOf(e.getValue().getAsBoolean()));
                f.put("note", group.getKey());
                facility.add(f);
            }
        }
        d.put("facility", facility);
        return d;
    }

    private static Map<String, String> pair(String bizkey, String bizvalue) {
        Map<String, String> m = new LinkedHashMap<>();
        if (bizkey != null) {
            m.put("bizkey", bizkey);
        }
        m.put("bizvalue", bizvalue);
        return m;
    }

    /** Test helper: the operators add a house in {@code city}, laid out as house 1; answers its id. */
    public static int addHouse(Backend b, String city, String label) {
        synchronized (b) {
            Houses houses = b.state(Houses.class);
            JsonObject h = houses.all.get(0).deepCopy();
            int id = 0;
            for (JsonObject o : houses.all) {
                id = Math.max(id, o.get("id").getAsInt());
            }
            h.addProperty("id", ++id);
            h.addProperty("city", city);
            h.addProperty("label", label);
            houses.all.add(h);
            return id;
        }
    }
}
