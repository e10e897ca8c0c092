// Stand-in for the app's remote backend (the server behind HttpUrl and HttpUrlWc): a small HTTP
// server on loopback, state in memory, every answer computed from that state and the request.
//
// How an area adds its endpoints: write your own class in this package, e.g. AccountApi, with
//     public static void register(Backend b) {
//         b.route("POST", "/user/login", c -> { ...; return data; });   // -> {code:200, msg, data, success:true}
//     }
// (throw new Fail(msg) or new Fail(code, msg) to refuse; c.currentUser() gives the logged-in user
// or answers the logout code; keep state in b.state(YourState.class)), then add one line
// "YourApi.register(this);" to registerAreas() below. Operator-entered content goes in a JSON file
// of your own under stubs/backend-seed/, read with b.seed("yourKey").
package com.rallenex.hc.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Tests: {@code Backend.shared()} (started once per JVM on a free port,
 * and sets the system property {@value #PROPERTY} that HttpUrl/HttpUrlWc read when they load),
 * {@code reset()} between tests; or {@code start(0)} / {@code stop()} for a server of one's own.
 * By hand: {@code main(port [seedDir])}. Handlers run one at a time, so state needs no locking.
 */
public final class Backend {
    /** System property holding the base URL the app uses instead of its given one. */
    public static final String PROPERTY = "hc.backend";
    /** System property naming the seed directory (default stubs/backend-seed under the working directory). */
    public static final String SEED_PROPERTY = "hc.backend.seed";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson ENVELOPE_GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static Backend shared;

    private final HttpServer server;
    private final ExecutorService executor;
    private final File seedDir;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Route> exact = new HashMap<>();

    private JsonObject seed;
    private Users users;
    private Tokens tokens;
    private FileStore files;
    private Map<Class<?>, Object> states;

    /** The areas' endpoints: one line per area class. */
    private void registerAreas() {
        route("GET", FileStore.PREFIX + "*", c -> serveFile(c));
        AppStartApi.register(this);
        GroupsApi.register(this);
        SojournApi.register(this);
        SharesApi.register(this);
        MatchApi.register(this);
        MatchPublishApi.register(this);
        ServicesApi.register(this);
        StudyApi.register(this);
        MainApi.register(this);
        AccountApi.register(this);
        HealthApi.register(this);
    }

    private Backend(int port, File seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
        registerAreas();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts a server on loopback; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, defaultSeedDir());
    }

    /** Starts a server on loopback with the given seed directory. */
    public static Backend start(int port, File seedDir) throws IOException {
        return new Backend(port, seedDir);
    }

    /**
     * The one server of this JVM for tests: started on a free port at first call, which also sets
     * {@value #PROPERTY}. Call it before anything touches HttpUrl or HttpUrlWc, since they read
     * the property once when they load.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, shared.url());
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (Backend.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:40123". */
    public String url() {
        String host = server.getAddress().getAddress().getHostAddress();
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + port();
    }

    /** Drops all state (users, tokens, files, areas' states) and reads the seed again. Routes stay. */
    public synchronized void reset() {
        seed = readSeed(seedDir);
        users = new Users();
        tokens = new Tokens(users);
        files = new FileStore(seedDir);
        states = new HashMap<>();
    }

    // ---- shared state ----

    public synchronized Users users() {
        return users;
    }

    public synchronized Tokens tokens() {
        return tokens;
    }

    public synchronized FileStore files() {
        return files;
    }

    /** Test helper: a new user (password in plain text) and a login token for it. */
    public synchronized String addUserAndLogin(String phone, String plainPassword, String nickname) {
        return tokens.issue(users.addWithPlainPassword(phone, plainPassword, nickname));
    }

    /**
     * An area's own state object, one per backend, made on first use with a constructor taking
     * this Backend or none, and dropped by {@link #reset()}.
     */
    public synchronized <T> T state(Class<T> type) {
        Object s = states.get(type);
        if (s == null) {
            try {
                try {
                    Constructor<T> c = type.getDeclaredConstructor(Backend.class);
                    c.setAccessible(true);
                    s = c.newInstance(this);
                } catch (NoSuchMethodException e) {
                    Constructor<T> c = type.getDeclaredConstructor();
                    c.setAccessible(true);
                    s = c.newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make state " + type.getName(), e);
            }
            states.put(type, s);
        }
        return type.cast(s);
    }

    /** A top-level entry of the seed files (a fresh copy), or null when no seed file has it. */
    public synchronized JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** A top-level array of the seed files (a fresh copy); an empty one when no seed file has it. */
    public JsonArray seedArray(String key) {
        JsonElement e = seed(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The seed directory (for files a seed entry names by relative path). */
    public File seedDir() {
        return seedDir;
    }

    // ---- routing ----

    /**
     * Adds an endpoint. {@code method} is "GET", "POST", "PUT", "DELETE" or "*" (any). {@code path}
     * segments are literals or {name} (read with c.pathParam("name")); a final "/*" matches the
     * rest (c.rest()). Empty segments are ignored, so "/a//b/" is "/a/b". A second handler for the
     * same method and path is refused.
     */
    public synchronized void route(String method, String path, Handler handler) {
        Route r = new Route(method.toUpperCase(), segments(path), handler);
        if (r.literal()) {
            String key = r.method + " " + String.join("/", r.segments);
            if (exact.containsKey(key)) {
                throw new IllegalStateException("route already registered: " + method + " " + path);
            }
            exact.put(key, r);
        }
        routes.add(r);
    }

    private static final class Route {
        final String method;
        final List<String> segments;
        final Handler handler;

        Route(String method, List<String> segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        boolean wildcard() {
            return !segments.isEmpty() && segments.get(segments.size() - 1).equals("*");
        }

        boolean literal() {
            for (String s : segments) {
                if (s.equals("*") || s.startsWith("{")) return false;
            }
            return true;
        }

        boolean methodMatches(String m) {
            return method.equals("*") || method.equals(m);
        }

        /** Fills {@code params} and {@code rest[0]} and answers true when this route matches. */
        boolean match(List<String> path, Map<String, String> params, String[] rest) {
            int n = wildcard() ? segments.size() - 1 : segments.size();
            if (wildcard() ? path.size() < n : path.size() != n) return false;
            for (int i = 0; i < n; i++) {
                String s = segments.get(i);
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path.get(i));
                } else if (!s.equals(path.get(i))) {
                    return false;
                }
            }
            rest[0] = wildcard() ? String.join("/", path.subList(n, path.size())) : "";
            return true;
        }
    }

    /** An exact route first, then {param} routes in registration order, then the longest "/*" route. */
    private Route find(String method, List<String> path, Call call) {
        String key = String.join("/", path);
        Route found = exact.get(method + " " + key);
        if (found == null) found = exact.get("* " + key);
        if (found == null) {
            for (Route r : routes) {
                if (!r.literal() && !r.wildcard() && r.methodMatches(method)
                        && r.match(path, new HashMap<String, String>(), new String[1])) {
                    found = r;
                    break;
                }
            }
        }
        if (found == null) {
            for (Route r : routes) {
                if (r.wildcard() && r.methodMatches(method) && (found == null || r.segments.size() > found.segments.size())
                        && r.match(path, new HashMap<String, String>(), new String[1])) {
                    found = r;
                }
            }
        }
        if (found != null) {
            String[] rest = new String[1];
            found.match(path, call.pathParams, rest);
            call.rest = rest[0];
        }
        return found;
    }

    private static List<String> segments(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    // ---- serving ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            byte[] body = readAll(exchange.getRequestBody());
            List<String> path = new ArrayList<>();
            for (String s : segments(exchange.getRequestURI().getRawPath())) {
                path.add(percentDecode(s));
            }
            String decodedPath = "/" + String.join("/", path);
            Call call = new Call(this, exchange, decodedPath, body);
            Object result;
            int status = 200;
            synchronized (this) {
                Route route = find(method, path, call);
                if (route == null) {
                    System.err.println("backend stand-in: no route for " + method + " " + decodedPath);
                    status = 404;
                    result = envelope(404, "no route: " + method + " " + decodedPath, null);
                } else {
                    try {
                        Object data = route.handler.handle(call);
                        result = data instanceof Raw ? data : envelope(200, "操作成功", data);
                    } catch (Fail f) {
                        result = envelope(f.code, f.getMessage(), null);
                    } catch (Exception e) {
                        System.err.println("backend stand-in: " + method + " " + decodedPath + " failed");
                        e.printStackTrace();
                        status = 500;
                        result = envelope(500, String.valueOf(e), null);
                    }
                }
            }
            if (result instanceof Raw) {
                send(exchange, status, ((Raw) result).contentType, ((Raw) result).bytes);
            } else {
                send(exchange, status, "application/json;charset=UTF-8",
                        ENVELOPE_GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        env.addProperty("success", code == 200);
        return env;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Object serveFile(Call c) {
        Raw raw = files.get(c.path());
        if (raw == null) {
            throw new Fail(404, "文件不存在");
        }
        return raw;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes %XX escapes as UTF-8; a '+' stays a '+'. */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] raw = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            if (raw[i] == '%' && i + 2 < raw.length
                    && Character.digit(raw[i + 1], 16) >= 0 && Character.digit(raw[i + 2], 16) >= 0) {
                out.write(Character.digit(raw[i + 1], 16) * 16 + Character.digit(raw[i + 2], 16));
                i += 2;
            } else {
                out.write(raw[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- seed ----

    private static File defaultSeedDir() {
        String dir = System.getProperty(SEED_PROPERTY);
        return new File(dir != null ? dir : "stubs/backend-seed");
    }

    /** Merges the top-level entries of every *.json file of the directory; a key in two files is refused. */
    private static JsonObject readSeed(File dir) {
        JsonObject merged = new JsonObject();
        File[] list = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (list == null) {
            System.err.println("backend stand-in: no seed directory " + dir.getAbsolutePath());
            return merged;
        }
        Arrays.sort(list);
        for (File f : list) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    if (merged.has(e.getKey())) {
                        throw new IllegalStateException("seed key " + e.getKey() + " in two files (" + f + ")");
                    }
                    merged.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed " + f, e);
            }
        }
        return merged;
    }

    // ---- by hand ----

    /** Starts the stand-in on {@code args[0]} (default 8080), with seed directory {@code args[1]} if given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Backend stand-in at " + b.url() + " (seed " + b.seedDir.getAbsolutePath() + ")");
        System.out.println("Point the app at it with -D" + PROPERTY + "=" + b.url());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            b.stop();
        }
    }
}
