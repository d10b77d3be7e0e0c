// The backend replacement (a stand-in for the app's unreachable servers), started by the tests in-process
// (start()/stop()) or by main. One HTTP server on 127.0.0.1 serves every service path prefix the app uses
// (/users-api/, /chat-api/, /auth/, /recommender-api/, /reports-api/, /in-app-purchases-api/,
// /video-calls-api/, /events-tracker-api/, /download-data-api/, /counters-api/, /notifications-api/, and
// /links-api/ for the dynamic-links stand-in),
// the sign-in stand-in (Cognito user pool and identity pool: POST / with X-Amz-Target) and the picture
// store (S3, path style: /<bucket>/<key>); the chat websocket listens on a second port. All state is
// in memory and every answer is computed from it.
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class BackendServer {
    /** The path prefixes of the app's services, as its base URLs end (e.g. http://127.0.0.1:port/users-api/). */
    public static final List<String> SERVICES = List.of("users-api", "chat-api", "auth", "recommender-api", "reports-api",
            "in-app-purchases-api", "video-calls-api", "events-tracker-api", "download-data-api", "counters-api",
            "notifications-api", "links-api");
    public static final String USER_POOL_ID = Cognito.USER_POOL_ID;
    public static final String APP_CLIENT_ID = Cognito.APP_CLIENT_ID;
    public static final String IDENTITY_POOL_ID = Cognito.IDENTITY_POOL_ID;
    public static final String REGION = Cognito.REGION;

    private final int requestedHttpPort;
    private final int requestedSocketPort;
    private final State st = new State();
    private final Cognito cognito = new Cognito(st);
    private final S3Store s3 = new S3Store(st);
    private final OtherApis other = new OtherApis(st, cognito);
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket socket;
    private ChatApi chat;
    private UsersApi users;

    /** Ports 0 take any free port; httpPort() and socketPort() tell which after start(). */
    public BackendServer(int httpPort, int socketPort) {
        this.requestedHttpPort = httpPort;
        this.requestedSocketPort = socketPort;
    }

    public BackendServer() {
        this(0, 0);
    }

    public synchronized void start() throws IOException {
        if (http != null) return;
        socket = new ChatSocket(st, cognito, requestedSocketPort);
        chat = new ChatApi(st, socket);
        users = new UsersApi(st, socket, chat);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IOException("the chat websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedHttpPort), 0);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http = null;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.getPort();
    }

    /** http://127.0.0.1:port - the Cognito user pool "Endpoint", and the S3 and CDN host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort();
    }

    /** The base URL of one service, e.g. serviceUrl("users-api") for the prod_users_api setting. */
    public String serviceUrl(String service) {
        return baseUrl() + "/" + service + "/";
    }

    /** The chat websocket's URL; the app appends ?Auth=<token>. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socketPort();
    }

    // ------------------------------------------------------------------------------ test hooks

    /**
     * The last code sent to a user name, e-mail or phone number: sign-up confirmation, password reset,
     * e-mail or phone verification (the codes a real service would send by e-mail or SMS). Null if none.
     */
    public String codeSentTo(String destination) {
        synchronized (st) {
            return destination == null ? null : st.codes.get(destination.toLowerCase());
        }
    }

    /** One ValidationData value (e.g. "reCaptchaToken") the app sent with a user name's SignUp; null if none. */
    public String signUpValidationData(String username, String name) {
        synchronized (st) {
            java.util.Map<String, String> data = cognito.signUpValidationData.get(username);
            return data == null ? null : data.get(name);
        }
    }

    /** Makes a Facebook ("facebook"), Google ("google") or partner ("spotted") token valid for a subject. */
    public void registerPartnerToken(String provider, String token, String subject, String email) {
        synchronized (st) {
            st.partnerTokens.put(provider + ":" + token, new String[]{subject, email == null ? null : email.toLowerCase()});
        }
    }

    /** Blocks a device id or a user name from third-party sign-in. */
    public void blacklist(String deviceIdOrUsername) {
        synchronized (st) {
            st.blacklist.add(deviceIdOrUsername);
        }
    }

    /** Disables a user for a reason (group "DisabledUsers" in the tokens, isDisabled in the profile). */
    public int disableUser(String cognitoUserId, String category, String reason, boolean mandatory) {
        synchronized (st) {
            Account a = st.member(cognitoUserId);
            JsonObject o = new JsonObject();
            int id = st.nextId();
            o.addProperty("category", category);
            o.addProperty("id", id);
            o.addProperty("isMandatory", mandatory);
            o.addProperty("isResolved", false);
            o.addProperty("reason", reason);
            a.user.getAsJsonArray("disabledReasons").add(o);
            if (mandatory && !a.groups.contains("DisabledUsers")) a.groups.add("DisabledUsers");
            return id;
        }
    }

    /** Suspends the user from reporting until a time (epoch milliseconds): reports answer "suspended_from_reporting" with that time. */
    public void suspendFromReporting(String cognitoUserId, long untilMillis) {
        synchronized (st) {
            st.member(cognitoUserId).reportSuspendedUntil = untilMillis;
        }
    }

    /** A moderator's review of the user's selfie verification: badge2 becomes "approved" or "not_approved". */
    public void reviewSelfie(String cognitoUserId, boolean approved) {
        synchronized (st) {
            st.member(cognitoUserId).user.addProperty("badge2", approved ? "approved" : "not_approved");
        }
    }

    /** Uses up one of the user's counters (e.g. "name_change") until a reset time, which the counters answer then carries. */
    public void limitCounterUntil(String cognitoUserId, String counter, long resetTime) {
        synchronized (st) {
            st.member(cognitoUserId).counters.put(counter, new long[]{State.conf(counter).limit(), resetTime});
        }
    }

    /** Whether the user deactivated the account (POST users/deactivate/current) and has not signed in since. */
    public boolean isDeactivated(String cognitoUserId) {
        synchronized (st) {
            return st.member(cognitoUserId).deactivated;
        }
    }

    /** How long a data export takes to be ready after it is requested (0 by default). */
    public void setDataExportDelayMillis(long millis) {
        synchronized (st) {
            other.dataExportDelayMillis = millis;
        }
    }

    // -------------------------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            String path = ex.getRequestURI().getRawPath();
            if (target != null) {
                aws(ex, target, body);
                return;
            }
            String[] segments = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            if (segments.length > 0 && SERVICES.contains(segments[0])) {
                String[] parts = Arrays.stream(segments).skip(1).map(Http::decode).toArray(String[]::new);
                service(ex, segments[0], new Req(ex, parts, body));
            } else {
                s3.handle(ex, path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.sendJson(ex, 500, Http.error("default", String.valueOf(e)));
        }
    }

    private void service(HttpExchange ex, String service, Req r) throws IOException {
        JsonElement out;
        try {
            synchronized (st) {
                out = route(service, r);
            }
        } catch (ApiError e) {
            Http.sendJson(ex, e.status, Http.error(e.type, e.getMessage()));
            return;
        }
        if (out == null) {
            Http.sendJson(ex, 404, Http.error("route_not_found", r.method + " /" + service + "/" + String.join("/", r.parts)));
            return;
        }
        Http.sendJson(ex, 200, out);
    }

    private JsonElement route(String service, Req r) {
        if (service.equals("auth")) return other.auth(r);
        if (service.equals("download-data-api") && r.parts.length > 0 && r.parts[0].equals("files") && r.method.equals("GET")) {
            return other.exportFile(r);
        }
        if (service.equals("video-calls-api") && r.is("GET", "video-calls", "rooms", "*")) return chat.room(r);
        if (service.equals("links-api")) return other.links(r);
        String h = r.header("Authorization");
        Account me = cognito.verify(h == null ? null : h.replaceFirst("^Bearer\\s+", ""), null);
        if (me == null) throw new ApiError(401, "unauthorized", "a valid sign-in token is required");
        return switch (service) {
            case "users-api" -> users.handle(r, me);
            case "chat-api" -> chat.chat(r, me);
            case "video-calls-api" -> chat.calls(r, me);
            case "recommender-api" -> other.recommender(r, me);
            case "reports-api" -> other.reports(r, me);
            case "in-app-purchases-api" -> other.purchases(r, me);
            case "events-tracker-api" -> other.events(r, me);
            case "download-data-api" -> other.download(r, me, baseUrl());
            case "counters-api" -> other.counters(r, me);
            case "notifications-api" -> other.notifications(r, me);
            default -> null;
        };
    }

    private void aws(HttpExchange ex, String target, byte[] body) throws IOException {
        JsonObject out;
        try {
            JsonElement in = JsonParser.parseString(body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
            if (!in.isJsonObject()) throw new Cognito.Fault("SerializationException", "a JSON object is expected");
            synchronized (st) {
                out = cognito.call(target, in.getAsJsonObject());
            }
        } catch (Cognito.Fault f) {
            JsonObject err = new JsonObject();
            err.addProperty("__type", f.type);
            err.addProperty("message", f.getMessage());
            ex.getResponseHeaders().set("x-amzn-ErrorType", f.type);
            ex.getResponseHeaders().set("x-amzn-ErrorMessage", f.getMessage());
            Http.send(ex, 400, "application/x-amz-json-1.1", err.toString().getBytes(StandardCharsets.UTF_8));
            return;
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("__type", "SerializationException");
            err.addProperty("message", String.valueOf(e.getMessage()));
            ex.getResponseHeaders().set("x-amzn-ErrorType", "SerializationException");
            Http.send(ex, 400, "application/x-amz-json-1.1", err.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("x-amzn-RequestId", st.uuid());
        Http.send(ex, 200, "application/x-amz-json-1.1", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts the backend replacement and prints its ports. Ports come from the arguments
     * (httpPort [socketPort]) or the properties backend.httpPort / backend.socketPort; 0 or none = any free.
     */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.httpPort", 0);
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("backend.socketPort", 0);
        BackendServer server = new BackendServer(httpPort, socketPort);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend http port " + server.httpPort() + " (" + server.baseUrl() + "/<service>/)");
        System.out.println("backend websocket port " + server.socketPort() + " (" + server.socketUrl() + "/?Auth=<token>)");
        JsonArray services = new JsonArray();
        SERVICES.forEach(s -> services.add(server.serviceUrl(s)));
        System.out.println("backend services " + services);
        System.out.println("cognito user pool " + USER_POOL_ID + " client " + APP_CLIENT_ID + " identity pool " + IDENTITY_POOL_ID
                + " region " + REGION + " endpoint " + server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
