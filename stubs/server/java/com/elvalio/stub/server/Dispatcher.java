// Stand-in for the app's backend (Constants.HOST): request parsing, the route table, the {code, message, data} envelope
// and the helpers over the JSON data that Routes uses.
package com.elvalio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

abstract class Dispatcher {

    static final int OPEN = 0, LOGIN = 1, MANAGE = 2;

    interface Handler {
        Object on(Req q) throws Exception;
    }

    /** A non-JSON answer (pictures, files, pages). */
    record Raw(int status, String type, byte[] bytes) {
    }

    private record Route(String method, String[] segs, int access, Handler handler) {
    }

    /** One request: query and form fields together in params, a JSON body, an uploaded file, the path variables. */
    static final class Req {
        final String method, path, base;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> vars = new HashMap<>();
        String body = "";
        String fileName;
        Raw file;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            fields(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) fields(new String(raw, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/form-data")) multipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else body = new String(raw, StandardCharsets.UTF_8);
        }

        private void fields(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0 && pos + delim.length + 1 < b.length && b[pos + delim.length] != '-') {
                int head = pos + delim.length + 2, start = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head) + 4;
                int next = indexOf(b, delim, start);
                if (start < 4 || next < 0) return;
                String headers = new String(b, head, start - head, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, start, next - 2);
                String name = group(headers, " name=\"([^\"]*)\""), file = group(headers, "filename=\"([^\"]*)\"");
                if (file == null) {
                    params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                } else {
                    String type = group(headers, "(?i)Content-Type: *([^\\r\\n]+)");
                    if (type == null || type.contains("*") || type.startsWith("multipart"))
                        type = String.valueOf(java.net.URLConnection.guessContentTypeFromName(file)).replace("null", "application/octet-stream");
                    fileName = file;
                    this.file = new Raw(200, type, content);
                }
                pos = next;
            }
        }

        String param(String k) {
            String v = vars.get(k);
            if (v != null) return v;
            List<String> l = params.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        String param(String k, String def) {
            String v = param(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> all(String k) {
            return params.getOrDefault(k, List.of());
        }

        JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        int uid() {
            return intOf(user, "userId");
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject db;
    private final List<Route> routes = new ArrayList<>();

    Dispatcher(JsonObject db) {
        this.db = db;
    }

    void on(String route, int access, Handler handler) {
        String[] methodAndPath = route.split(" ", 2);
        routes.add(new Route(methodAndPath[0], methodAndPath[1].split("/"), access, handler));
    }

    abstract JsonObject session(String cookieHeader);

    abstract boolean manager(JsonObject user);

    void serve(HttpExchange ex) {
        Object out;
        String base = "";
        try {
            Req q = new Req(ex);
            base = q.base;
            Route r = match(q);
            synchronized (this) {
                q.user = session(ex.getRequestHeaders().getFirst("Cookie"));
                if (r == null) out = new Raw(404, "application/json;charset=UTF-8", gson.toJson(env(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                else if (r.access > OPEN && q.user == null) out = fail(401, "未登录或登录已过期");
                else if (r.access == MANAGE && !manager(q.user)) out = fail(403, "抱歉，暂无权限！");
                else out = r.handler.on(q);
            }
        } catch (Exception e) {
            out = new Raw(500, "application/json;charset=UTF-8", gson.toJson(env(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
        try {
            Raw raw = out instanceof Raw x ? x
                    : new Raw(200, "application/json;charset=UTF-8", gson.toJson(out).replace("{host}", base).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.bytes().length == 0 ? -1 : raw.bytes().length);
            ex.getResponseBody().write(raw.bytes());
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Route match(Req q) {
        String[] segs = q.path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(q.method) || r.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.segs[i].startsWith("{")) vars.put(r.segs[i].substring(1, r.segs[i].length() - 1), segs[i]);
                else ok = r.segs[i].equals(segs[i]);
            }
            if (ok) {
                q.vars.putAll(vars);
                return r;
            }
        }
        return null;
    }

    // ---- envelope ----

    JsonObject env(int code, String message, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        if (data != null) e.add("data", data instanceof JsonElement j ? j : gson.toJsonTree(data));
        if (data instanceof JsonArray a) e.addProperty("totals", a.size());
        return e;
    }

    JsonObject ok(Object data) {
        return env(0, "操作成功", data);
    }

    JsonObject fail(int code, String message) {
        return env(code, message, null);
    }

    /** One page of a list under rows (or records), as PagerInfo reads it. */
    JsonObject pager(List<JsonObject> all, int page, int size, String key) {
        JsonObject p = new JsonObject();
        p.add(key, array(page(all, page, size)));
        return p;
    }

    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- data helpers ----

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonArray(name).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    JsonObject find(String name, String key, Object value) {
        return list(name).stream().filter(o -> textOf(o, key).equals(String.valueOf(value))).findFirst().orElse(null);
    }

    JsonObject add(String name, JsonObject o) {
        db.getAsJsonArray(name).add(o);
        return o;
    }

    int nextId(String name, String key) {
        return list(name).stream().mapToInt(o -> intOf(o, key)).max().orElse(0) + 1;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static String textOf(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    static int intOf(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(textOf(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The named fields of a record, as the app's class has them. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) if (o.has(k)) p.add(k, o.get(k));
        return p;
    }

    static List<JsonObject> pick(List<JsonObject> l, String... keys) {
        return l.stream().map(o -> pick(o, keys)).collect(Collectors.toList());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement j) o.add((String) kv[i], j);
            else if (v instanceof Number x) o.addProperty((String) kv[i], x);
            else if (v instanceof Boolean x) o.addProperty((String) kv[i], x);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String join(List<String> l) {
        return l.stream().filter(x -> !x.isEmpty()).collect(Collectors.joining(","));
    }

    private static int indexOf(byte[] b, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (b[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- generated files ----

    /** A small solid PNG whose colour comes from the name; splash pictures are upright. */
    static byte[] png(String name) throws IOException {
        boolean tall = name.startsWith("splash");
        int w = tall ? 90 : 160, h = tall ? 160 : 90, hash = name.hashCode();
        byte r = (byte) (60 + (hash & 0x7f)), g = (byte) (60 + (hash >> 7 & 0x7f)), b = (byte) (60 + (hash >> 14 & 0x7f));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    boolean band = y > h * 3 / 8 && y < h * 5 / 8 && x > w / 8 && x < w * 7 / 8;
                    z.write(band ? new byte[]{-1, -1, -1} : new byte[]{r, g, b});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF that names the report. */
    static byte[] pdf(String title) {
        String text = "BT /F1 16 Tf 72 770 Td (Report: " + title.replaceAll("[^A-Za-z0-9 ._-]", "_") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
