// Part of the stand-in for the app's remote backend (see Backend): the articles, with their likes
// and reads. One store serves the study area (area "study", type = its category), the health
// area's lists (area "health", type 0 knowledge, 1 care) and the sojourn area's travel knowledge
// (area "travel"). Each area's operator-entered articles come from its own seed key:
// "studyArticles", "healthArticles", "travelArticles" (arrays of {type, sourceType, title, image,
// sourceFrom, themeType, brief, content:[{picUrl, text}]}; pictures are files relative to the seed
// directory). Study categories come from "articleCategories" ([{name, type}]).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class Articles {
    /** One article. Pictures are FileStore paths (or null). */
    public static final class Article {
        public final String id;
        public final String area;
        public final int type;
        public int sourceType;
        public String title, image, sourceFrom, themeType, brief;
        /** Content blocks {picUrl, text} in order. */
        public final List<String[]> content = new ArrayList<>();
        public final Set<String> likers = new HashSet<>();
        public int reads;

        Article(String id, String area, int type) {
            this.id = id;
            this.area = area;
            this.type = type;
        }
    }

    private final FileStore files;
    private final List<Article> all = new ArrayList<>();
    private int nextId = 1;
    /** The study categories [{name, type}]. */
    final JsonElement categories;

    Articles(Backend b) {
        files = b.files();
        JsonElement c = b.seed("articleCategories");
        categories = c == null ? new com.google.gson.JsonArray() : c;
        load("study", b.seed("studyArticles"));
        load("health", b.seed("healthArticles"));
        load("travel", b.seed("travelArticles"));
    }

    private void load(String area, JsonElement seed) {
        if (seed == null) return;
        for (JsonElement e : seed.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Article a = add(area, o.has("type") ? o.get("type").getAsInt() : 0, text(o, "title"));
            a.sourceType = o.has("sourceType") ? o.get("sourceType").getAsInt() : 0;
            a.image = files.seedFile(text(o, "image"));
            a.sourceFrom = text(o, "sourceFrom");
            a.themeType = text(o, "themeType");
            a.brief = text(o, "brief");
            if (o.has("content")) {
                for (JsonElement block : o.getAsJsonArray("content")) {
                    JsonObject bo = block.getAsJsonObject();
                    a.content.add(new String[]{files.seedFile(text(bo, "picUrl")), text(bo, "text")});
                }
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Adds an article (id "1", "2", ...); the other fields are the caller's to fill. */
    public Article add(String area, int type, String title) {
        Article a = new Article(String.valueOf(nextId++), area, type);
        a.title = title;
        all.add(a);
        return a;
    }

    /** The article of an id the app sends; refuses an unknown one. */
    public Article byId(String id) {
        for (Article a : all) {
            if (a.id.equals(id)) return a;
        }
        throw new Fail("文章不存在");
    }

    /**
     * The page {records, total} of an area's articles that pass {@code filter}, for the request's
     * pageIndex/pageSize, each as {@code viewer} sees it (isLike).
     */
    public Map<String, Object> page(Call c, User viewer, String area, Predicate<Article> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Article a : all) {
            if (a.area.equals(area) && filter.test(a)) rows.add(row(c, a, viewer));
        }
        return c.page(rows, 20);
    }

    /** An article as the app's StudyBean.RecordsBean reads it (id as a String). */
    public Map<String, Object> row(Call c, Article a, User viewer) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", a.id);
        r.put("image", a.image == null ? null : c.url(a.image));
        r.put("title", a.title);
        r.put("sourceFrom", a.sourceFrom);
        r.put("likeCount", a.likers.size());
        r.put("isLike", a.likers.contains(viewer.id));
        r.put("themeType", a.themeType);
        r.put("brief", a.brief);
        r.put("sourceType", a.sourceType);
        List<Map<String, String>> blocks = new ArrayList<>();
        for (String[] block : a.content) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("picUrl", block[0] == null ? null : c.url(block[0]));
            m.put("text", block[1]);
            blocks.add(m);
        }
        r.put("content", blocks);
        return r;
    }

    /** Records a like of {@code user}; refuses a second like of the same user. */
    public void like(Article a, User user) {
        if (!a.likers.add(user.id)) {
            throw new Fail("您已点过赞");
        }
    }
}
