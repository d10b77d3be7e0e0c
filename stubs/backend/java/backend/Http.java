// The backend replacement (a stand-in for the app's unreachable servers): small HTTP helpers shared by
// its routes - the request view (method, path parts, query, headers, JSON body), the error that a route
// throws to answer {"type","message"} with a status, and the JSON writer.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    /** Nulls are written, as the app's models read them as absent values either way. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {}

    /** A route's refusal: the status and the error type the app reads from the body. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }

        ApiError(int status, String type) {
            this(status, type, type);
        }
    }

    static final class Req {
        final HttpExchange ex;
        final String method;
        /** Path parts after the service prefix, decoded. */
        final String[] parts;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        private JsonElement json;

        Req(HttpExchange ex, String[] parts, byte[] raw) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.parts = parts;
            this.raw = raw;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(k), decode(v));
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "validate_error", "bad " + name);
            }
        }

        /** True when the path after the prefix is exactly this shape; "*" matches any one part. */
        boolean is(String verb, String... shape) {
            if (!method.equals(verb) || parts.length != shape.length) return false;
            for (int i = 0; i < shape.length; i++) {
                if (!shape[i].equals("*") && !shape[i].equals(parts[i])) return false;
            }
            return true;
        }

        JsonElement json() {
            if (json == null) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "validate_error", "body is not JSON");
                }
            }
            return json;
        }

        JsonObject body() {
            JsonElement j = json();
            if (!j.isJsonObject()) throw new ApiError(400, "validate_error", "a JSON object is expected");
            return j.getAsJsonObject();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(400, "validate_error", key + " is not a number");
        }
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) throw new ApiError(400, "validate_error", key + " is required");
        return v;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject error(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("message", message);
        return o;
    }

    /** The answer for routes whose response the app reads as an empty body: 200 with {}. */
    static JsonObject ok() {
        return new JsonObject();
    }
}
