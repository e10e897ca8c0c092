// Part of the stand-in for the app's remote backend (see Backend).
package com.rallenex.hc.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request as a handler sees it, with helpers to read it. */
public final class Call {
    /** A part of a multipart body. {@code filename} is null for a plain form field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final Backend backend;
    private final HttpExchange exchange;
    private final String path;
    private final byte[] body;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    String rest = "";
    private Map<String, String> query;
    private Map<String, String> form;
    private List<Part> parts;
    private JsonElement json;

    Call(Backend backend, HttpExchange exchange, String path, byte[] body) {
        this.backend = backend;
        this.exchange = exchange;
        this.path = path;
        this.body = body;
    }

    public Backend backend() {
        return backend;
    }

    /** The decoded request path, e.g. "/games/detail". */
    public String path() {
        return path;
    }

    /** The value of a {name} segment of the route. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** What a route ending in "/*" matched, without a leading slash ("" when nothing). */
    public String rest() {
        return rest;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The login token the app sends in the {@code token} header ("" when none). */
    public String token() {
        String token = header("token");
        return token == null ? "" : token;
    }

    /** The user of the request's login token; throws the logout failure otherwise. */
    public User currentUser() {
        return backend.tokens().resolve(token());
    }

    /** The URL of this server as the app reached it, e.g. "http://127.0.0.1:40123". */
    public String baseUrl() {
        String host = header("Host");
        return host == null ? backend.url() : "http://" + host;
    }

    /** An absolute URL for a path on this server (such as one from {@link FileStore#put}). */
    public String url(String path) {
        return baseUrl() + path;
    }

    // ---- query string ----

    /** A query parameter. The app appends values without encoding them, so a '+' stays a '+'. */
    public String query(String name) {
        if (query == null) {
            query = parsePairs(exchange.getRequestURI().getRawQuery(), false);
        }
        return query.get(name);
    }

    // ---- bodies ----

    public String bodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body; JsonNull when the body is empty. A body that is not JSON answers a failure. */
    public JsonElement json() {
        if (json == null) {
            String text = bodyString().trim();
            try {
                json = text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
            } catch (JsonSyntaxException e) {
                throw new Fail("请求格式错误");
            }
        }
        return json;
    }

    /** The JSON body as an object (an empty object for an empty body). */
    public JsonObject jsonObject() {
        JsonElement e = json();
        if (e.isJsonNull()) {
            return new JsonObject();
        }
        if (!e.isJsonObject()) {
            throw new Fail("请求格式错误");
        }
        return e.getAsJsonObject();
    }

    /** A field of an x-www-form-urlencoded body, or a text part of a multipart body. */
    public String form(String name) {
        if (form == null) {
            form = new LinkedHashMap<>();
            String type = contentType();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parsePairs(bodyString(), true));
            } else if (type.startsWith("multipart/")) {
                for (Part p : parts()) {
                    if (p.filename == null) {
                        form.put(p.name, p.text());
                    }
                }
            }
        }
        return form.get(name);
    }

    /** A part of a multipart body by name, or null. */
    public Part part(String name) {
        for (Part p : parts()) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** All parts of a multipart body (none for other bodies). */
    public List<Part> parts() {
        if (parts == null) {
            parts = contentType().startsWith("multipart/") ? parseMultipart() : Collections.<Part>emptyList();
        }
        return parts;
    }

    // ---- any place ----

    /**
     * A parameter from wherever the app put it: path, query, form or multipart field, or a
     * top-level field of a JSON object body (a non-string value in its JSON form). Null if absent.
     */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) v = query(name);
        if (v == null) v = form(name);
        if (v == null && contentType().startsWith("application/json")) {
            JsonElement e = json().isJsonObject() ? json().getAsJsonObject().get(name) : null;
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() && ((JsonPrimitive) e).isString() ? e.getAsString() : e.toString();
            }
        }
        return v;
    }

    /** {@link #param} as an int ("3" and "3.0" both give 3); {@code def} when absent or empty. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    /** {@link #param}, refused when absent or empty. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
        return v;
    }

    /** A page {records, total} of {@code all} for the request's pageIndex (from 1) and pageSize. */
    public Map<String, Object> page(List<?> all, int defaultPageSize) {
        int pageIndex = intParam("pageIndex", 1), pageSize = intParam("pageSize", defaultPageSize);
        int from = Math.max(0, (Math.max(1, pageIndex) - 1) * Math.max(0, pageSize));
        int to = Math.min(all.size(), from + Math.max(0, pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
        page.put("total", all.size());
        return page;
    }

    // ---- parsing ----

    private String contentType() {
        String type = header("Content-Type");
        return type == null ? "" : type.toLowerCase();
    }

    private static Map<String, String> parsePairs(String raw, boolean plusIsSpace) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (plusIsSpace) {
                k = k.replace('+', ' ');
                v = v.replace('+', ' ');
            }
            map.put(Backend.percentDecode(k), Backend.percentDecode(v));
        }
        return map;
    }

    private List<Part> parseMultipart() {
        String header = header("Content-Type");
        String boundary = null;
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = unquote(piece.substring("boundary=".length()));
            }
        }
        if (boundary == null) {
            throw new Fail("请求格式错误");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> result = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (key.equals("content-disposition")) {
                    name = dispositionParam(value, "name");
                    filename = dispositionParam(value, "filename");
                } else if (key.equals("content-type")) {
                    type = value;
                }
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, contentStart, Math.max(0, contentEnd - contentStart));
            if (name != null) {
                result.add(new Part(name, filename, type, content.toByteArray()));
            }
            pos = next;
        }
        return result;
    }

    private int skipCrlf(int i) {
        if (i + 1 < body.length && body[i] == '\r' && body[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    /** A parameter of a Content-Disposition value; quoted values keep their spaces. */
    private static String dispositionParam(String value, String param) {
        int i = 0;
        while (i < value.length()) {
            int semi = value.indexOf(';', i);
            if (semi < 0) return null;
            int start = semi + 1;
            while (start < value.length() && value.charAt(start) == ' ') start++;
            int eq = value.indexOf('=', start);
            if (eq < 0) return null;
            String key = value.substring(start, eq).trim();
            int vStart = eq + 1;
            String v;
            int end;
            if (vStart < value.length() && value.charAt(vStart) == '"') {
                end = value.indexOf('"', vStart + 1);
                if (end < 0) end = value.length();
                v = value.substring(vStart + 1, end);
                end++;
            } else {
                end = value.indexOf(';', vStart);
                if (end < 0) end = value.length();
                v = value.substring(vStart, end).trim();
            }
            if (key.equalsIgnoreCase(param)) {
                return v;
            }
            i = end;
        }
        return null;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
