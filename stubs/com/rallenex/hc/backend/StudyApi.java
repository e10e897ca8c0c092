// Part of the stand-in for the app's remote backend (see Backend): study (categories, articles,
// likes, reads, search; state in Articles), honors (the awards the current user won in matches)
// and public welfare activities (seed key "charities").
package com.rallenex.hc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StudyApi {

    /** The public welfare activities, read from the seed entry "charities"; ids "1", "2", ... */
    static final class Charities {
        final List<JsonObject> all = new ArrayList<>();

        Charities(Backend b) {
            JsonElement seed = b.seed("charities");
            if (seed == null) return;
            FileStore files = b.files();
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("id", String.valueOf(all.size() + 1));
                o.addProperty("cover", files.seedFile(o.get("cover").getAsString()));
                JsonArray images = new JsonArray();
                for (JsonElement name : o.getAsJsonArray("imageNames")) {
                    images.add(files.seedFile(name.getAsString()));
                }
                o.add("imageNames", images);
                all.add(o);
            }
        }

        /** The activity with its pictures as URLs of this server. */
        static JsonObject view(Call c, JsonObject o) {
            JsonObject v = o.deepCopy();
            v.addProperty("cover", c.url(o.get("cover").getAsString()));
            JsonArray images = new JsonArray();
            for (JsonElement path : o.getAsJsonArray("imageNames")) {
                images.add(c.url(path.getAsString()));
            }
            v.add("imageNames", images);
            return v;
        }
    }

    /**
     * The current user's honors: each award of a match naming the user a winner, with the match
     * (newest match first), then the honors the operators granted without a match (seed entry
     * "honors": [{phone, title}]), whose game is null.
     */
    private static Object honors(Call c) {
        User me = c.currentUser();
        List<Object> records = new ArrayList<>();
        List<Matches.Match> matches = c.backend().state(Matches.class).all();
        for (int i = matches.size() - 1; i >= 0; i--) {
            for (Matches.Award a : matches.get(i).awards) {
                if (a.winners.contains(me.id)) records.add(honor(a.title, MatchApi.item(c.backend(), matches.get(i))));
            }
        }
        JsonElement granted = c.backend().seed("honors");
        if (granted != null) {
            for (JsonElement e : granted.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("phone").getAsString().equals(me.phone)) records.add(honor(o.get("title").getAsString(), null));
            }
        }
        return c.page(records, 50);
    }

    private static Map<String, Object> honor(String title, Object game) {
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("title", title);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("award", award);
        r.put("game", game);
        return r;
    }

    public static void register(Backend b) {
        // HttpUrlWc.getArticleTitle ends in a space, which okhttp trims.
        b.route("POST", "/enums/article", c -> {
            c.currentUser();
            return c.backend().state(Articles.class).categories;
        });
        b.route("POST", "/study/page", c -> {
            User user = c.currentUser();
            int type = c.intParam("type", 0);
            String source = c.param("sourceType");
            String title = c.param("title");
            return c.backend().state(Articles.class).page(c, user, "study", a ->
                    (type == 0 || a.type == type)
                            && (source == null || a.sourceType == c.intParam("sourceType", 0))
                            && (title == null || a.title.toLowerCase().contains(title.trim().toLowerCase())));
        });
        b.route("POST", "/study/like", c -> {
            User user = c.currentUser();
            Articles articles = c.backend().state(Articles.class);
            articles.like(articles.byId(c.param("articleId")), user);
            return null;
        });
        b.route("POST", "/study/read", c -> {
            c.currentUser();
            c.backend().state(Articles.class).byId(c.param("articleId")).reads++;
            return null;
        });

        b.route("GET", "/honer", StudyApi::honors);

        b.route("GET", "/charity", c -> {
            c.currentUser();
            int city = c.intParam("locationId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : c.backend().state(Charities.class).all) {
                if (o.get("locationId").getAsInt() == city) rows.add(Charities.view(c, o));
            }
            return c.page(rows, 50);
        });
        b.route("GET", "/charity/details", c -> {
            c.currentUser();
            for (JsonObject o : c.backend().state(Charities.class).all) {
                if (o.get("id").getAsString().equals(c.param("id"))) return Charities.view(c, o);
            }
            throw new Fail("公益活动不存在");
        });
    }

    /** Test helper: a welfare activity of an operator, in the city {@code locationId}, with no pictures. */
    public static void addCharity(Backend b, int locationId, String title) {
        synchronized (b) {
            Charities charities = b.state(Charities.class);
            JsonObject o = charities.all.get(0).deepCopy();
            o.addProperty("id", String.valueOf(charities.all.size() + 1));
            o.addProperty("locationId", locationId);
            o.addProperty("title", title);
            o.add("imageNames", new JsonArray());
            charities.all.add(o);
        }
    }
}
