// Part of the stand-in for the app's remote backend (see Backend): matches (比赛) with their review
// state, pictures, participants (single and team), votes and awards, and the sign-up orders.
// Seed entries (match.json): "matchTypes" (list tabs), "matchTags" (labels), "hotCities" (city ids
// of the app's asset cities.json), "wxPay" (merchant settings for the pay fields) and "matches"
// (operator-published, approved matches; times are hours from now).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class Matches {
    /** Review states; an approved match's shown status follows from its times (see {@link #status}). */
    public static final String APPROVING = "APPROVING", APPROVED = "APPROVED", REJECTED = "REJECTED";

    public static final class Award {
        public String title, details;
        public int winnerLimit;
        /** User ids, set when the creator grants the awards. */
        public final List<String> winners = new ArrayList<>();
    }

    /** One signed-up user; {@code teamId} is null for a single sign-up. */
    public static final class Participant {
        public final String userId, teamId;

        Participant(String userId, String teamId) {
            this.userId = userId;
            this.teamId = teamId;
        }
    }

    public static final class Match {
        public String id, title, creator, details;
        /** Fee per person in yuan; 0 is free. */
        public int fee, totalLimit;
        /** Null when not limited. */
        public Integer maleLimit, femaleLimit;
        public long applyStart, applyStop, start, finish;
        public int provinceId, cityId, areaId;
        public String provinceName, cityName, areaName, detailedLocation;
        public double longitude, latitude;
        /** Tag keys (of "matchTags"). */
        public final List<String> tags = new ArrayList<>();
        public final List<Award> awards = new ArrayList<>();
        public String review = APPROVING, approveInformation;
        /** Set once the creator granted the awards (shown "已关闭"). */
        public boolean closed;
        /** Picture file names (relative to the match): approved cover and pictures, pending ones, rejected ones with reasons. */
        public String cover, blockedCover, qrCode;
        public final List<String> images = new ArrayList<>(), blockedImages = new ArrayList<>();
        public final Map<String, String> rejectedImages = new LinkedHashMap<>();
        public final Map<String, Raw> files = new HashMap<>();
        public final List<Participant> participants = new ArrayList<>();
        public final Set<String> votes = new LinkedHashSet<>();

        public boolean applied(String userId) {
            for (Participant p : participants) {
                if (p.userId.equals(userId)) return true;
            }
            return false;
        }
    }

    /** A sign-up order; only {@link #markPaid} (WeChat's notice) signs its users up. */
    public static final class Order {
        public final String id, gameId, payer, teamId;
        public final List<String> users;
        public final int total;
        public boolean payed;
        /**
         * The prepay id is a random local value; with WeChat Pay a prepay id is issued by WeChat's
         * order call, so WeChat does not know this one and a real payment cannot go through with
         * it.
         */
        public final String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        public final String nonceStr = UUID.randomUUID().toString().replace("-", "");
        public final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        Order(String id, String gameId, String payer, String teamId, List<String> users, int total) {
            this.id = id;
            this.gameId = gameId;
            this.payer = payer;
            this.teamId = teamId;
            this.users = users;
            this.total = total;
        }
    }

    public final List<JsonObject> types = new ArrayList<>(), tags = new ArrayList<>();
    /** cities.json of the app: city id -> city ({id, parentId, provinceName, name, cityCode, firstChar, areas}). */
    public final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    public final List<Integer> hotCities = new ArrayList<>();
    private final Map<String, Match> matches = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final JsonObject wxPay;
    private long nextId = 1, nextOrder = 1;

    Matches(Backend b) {
        for (JsonElement e : b.seedArray("matchTypes")) types.add(e.getAsJsonObject());
        for (JsonElement e : b.seedArray("matchTags")) tags.add(e.getAsJsonObject());
        for (JsonElement e : b.seedArray("hotCities")) hotCities.add(e.getAsInt());
        JsonElement pay = b.seed("wxPay");
        wxPay = pay == null ? new JsonObject() : pay.getAsJsonObject();
        File asset = new File(b.seedDir().getAbsoluteFile().getParentFile().getParentFile(), "src/main/assets/cities.json");
        try {
            for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(asset.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                cities.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            }
        } catch (IOException e) {
            System.err.println("backend stand-in: no city list " + asset);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : b.seedArray("matches")) {
            JsonObject o = e.getAsJsonObject();
            Match m = new Match();
            m.title = o.get("title").getAsString();
            m.creator = b.users().operator(o.getAsJsonObject("creator")).id;
            m.details = o.get("details").getAsString();
            m.fee = o.get("fee").getAsInt();
            m.totalLimit = o.get("totalLimit").getAsInt();
            long[] t = new long[4];
            for (int i = 0; i < 4; i++) t[i] = now + o.getAsJsonArray("hours").get(i).getAsLong() * 3600_000L;
            m.applyStart = t[0];
            m.applyStop = t[1];
            m.start = t[2];
            m.finish = t[3];
            for (JsonElement tag : o.getAsJsonArray("tags")) m.tags.add(tag.getAsString());
            for (JsonElement a : o.getAsJsonArray("awards")) {
                Award award = new Award();
                award.title = a.getAsJsonObject().get("title").getAsString();
                award.details = a.getAsJsonObject().get("details").getAsString();
                award.winnerLimit = a.getAsJsonObject().get("winnerLimit").getAsInt();
                m.awards.add(award);
            }
            locate(m, o.get("areaId").getAsInt(), o.get("detailedLocation").getAsString());
            File cover = new File(b.seedDir(), o.get("cover").getAsString());
            try {
                m.cover = cover.getName();
                m.files.put(m.cover, new Raw("image/png", Files.readAllBytes(cover.toPath())));
            } catch (IOException ex) {
                throw new IllegalStateException("seed matches: cannot read " + cover, ex);
            }
            add(m);
            approve(m);
        }
    }

    /** Sets province, city and area (names, ids, place) from the area id of cities.json. */
    public void locate(Match m, int areaId, String detailedLocation) {
        for (JsonObject city : cities.values()) {
            for (JsonElement a : city.getAsJsonArray("areas")) {
                JsonObject area = a.getAsJsonObject();
                if (area.get("id").getAsInt() == areaId) {
                    m.provinceId = city.get("parentId").getAsInt();
                    m.provinceName = city.get("provinceName").getAsString();
                    m.cityId = city.get("id").getAsInt();
                    m.cityName = city.get("name").getAsString();
                    m.areaId = areaId;
                    m.areaName = area.get("name").getAsString();
                    m.longitude = area.get("longitude").getAsDouble();
                    m.latitude = area.get("latitude").getAsDouble();
                    m.detailedLocation = detailedLocation;
                    return;
                }
            }
        }
        throw new Fail("地区不存在");
    }

    /** Stores a new match (under review unless changed) and gives it an id. */
    public Match add(Match m) {
        m.id = String.valueOf(nextId++);
        matches.put(m.id, m);
        return m;
    }

    public Match find(String id) {
        return id == null ? null : matches.get(id);
    }

    /** The match; refuses an unknown id. */
    public Match get(String id) {
        Match m = find(id);
        if (m == null) throw new Fail("比赛不存在");
        return m;
    }

    /** All matches, oldest first. */
    public List<Match> all() {
        return new ArrayList<>(matches.values());
    }

    /** The operator approves: the match becomes public and gets its QR code ({"gameId": id}). */
    public void approve(Match m) {
        m.review = APPROVED;
        m.approveInformation = null;
        if (m.qrCode == null) {
            try {
                BitMatrix bits = new QRCodeWriter().encode("{\"gameId\":\"" + m.id + "\"}", BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < bits.getWidth(); x++) {
                    for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                m.qrCode = "qrcode.png";
                m.files.put(m.qrCode, new Raw("image/png", out.toByteArray()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The operator rejects, with the reason the creator is shown. */
    public void reject(Match m, String reason) {
        m.review = REJECTED;
        m.approveInformation = reason;
    }

    /** {key, value, approved} as the app reads it: review state, then the phase by time. */
    public static Map<String, Object> status(Match m) {
        String key, value;
        long now = System.currentTimeMillis();
        if (!APPROVED.equals(m.review)) {
            key = m.review;
            value = REJECTED.equals(m.review) ? "未通过" : "正在审核";
        } else if (m.closed) {
            key = "CLOSED";
            value = "已关闭";
        } else if (now < m.applyStart) {
            key = APPROVED;
            value = "审核通过";
        } else if (now < m.applyStop) {
            key = "APPLYING";
            value = "正在报名";
        } else if (now < m.start) {
            key = "APPLY_STOPPED";
            value = "报名已结束";
        } else if (now < m.finish) {
            key = "ONGOING";
            value = "正在进行";
        } else {
            key = "FINISHED";
            value = "已结束";
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("key", key);
        s.put("value", value);
        s.put("approved", APPROVED.equals(m.review));
        return s;
    }

    /** Refuses unless the match takes sign-ups now and has room for {@code users}, none of them signed up yet. */
    public void checkCanApply(Match m, List<String> users) {
        if (!"APPLYING".equals(status(m).get("key"))) throw new Fail("当前不在报名时间内");
        for (String u : users) {
            if (m.applied(u)) throw new Fail("已报名该比赛，请勿重复报名");
        }
        if (m.participants.size() + users.size() > m.totalLimit) throw new Fail("报名人数已满");
    }

    /** Signs the users up (after {@link #checkCanApply}, or for a paid order). */
    public void signUp(Match m, List<String> users, String teamId) {
        for (String u : users) {
            if (!m.applied(u)) m.participants.add(new Participant(u, teamId));
        }
    }

    /** A new unpaid order for the users' fees. */
    public Order order(Match m, String payer, String teamId, List<String> users) {
        if (m.fee <= 0) throw new Fail("该比赛无需缴费");
        checkCanApply(m, users);
        Order o = new Order(String.valueOf(nextOrder++), m.id, payer, teamId, new ArrayList<>(users), m.fee * users.size());
        orders.put(o.id, o);
        return o;
    }

    public Order findOrder(String id) {
        return id == null ? null : orders.get(id);
    }

    /** The pay fields of an order, signed the way WeChat checks them (MD5 over the sorted fields and the merchant key). */
    public Map<String, Object> payFields(Order o) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", o.id);
        data.put("payed", o.payed);
        data.put("partnerId", str(wxPay, "partnerId"));
        data.put("prepayId", o.prepayId);
        data.put("nonceStr", o.nonceStr);
        data.put("timestamp", o.timestamp);
        String text = "appid=" + str(wxPay, "appId") + "&noncestr=" + o.nonceStr + "&package=Sign=WXPay&partnerid="
                + str(wxPay, "partnerId") + "&prepayid=" + o.prepayId + "&timestamp=" + o.timestamp + "&key=" + str(wxPay, "key");
        try {
            StringBuilder sign = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", x & 0xff));
            }
            data.put("sign", sign.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /**
     * Test-only: stands for WeChat's payment notice to the backend. Marks the order paid and signs
     * its users up; nothing else marks an order paid.
     */
    public static void markPaid(Backend b, String orderId) {
        synchronized (b) {
            Matches ms = b.state(Matches.class);
            Order o = ms.findOrder(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.payed = true;
            ms.signUp(ms.get(o.gameId), o.users, o.teamId);
        }
    }

    /** Test helper: the orders made so far, oldest first. */
    public static List<Order> orders(Backend b) {
        synchronized (b) {
            return new ArrayList<>(b.state(Matches.class).orders.values());
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
