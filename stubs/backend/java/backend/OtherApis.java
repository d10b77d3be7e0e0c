// The backend replacement (a stand-in for the app's unreachable servers): the routes of /auth/ (Facebook,
// Google and partner sign-in that provision the sign-in user, credentials, e-mail and phone attributes,
// the custom SMS confirmation and reset), /recommender-api/ (the card deck), /reports-api/,
// /in-app-purchases-api/ (it verifies no purchase: every purchase answers unpaid), /events-tracker-api/,
// /download-data-api/, /counters-api/, /notifications-api/ and /links-api/ (the short links that the
// dynamic-links stand-in makes and resolves; no sign-in, as a link is opened before any).
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import backend.State.Interaction;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OtherApis {
    private final State st;
    private final Cognito cognito;
    private final Set<String> spentPurchaseTokens = new HashSet<>();
    long dataExportDelayMillis;

    OtherApis(State st, Cognito cognito) {
        this.st = st;
        this.cognito = cognito;
    }

    // -------------------------------------------------------------------------------------- links

    /**
     * POST short-links {domainUriPrefix, link, ...parameters}: keeps the link's info under a new short link
     * beneath the prefix and answers {shortLink}. GET short-links?shortLink=: the kept {link}, 404 if unknown.
     */
    JsonElement links(Req r) {
        if (r.is("POST", "short-links")) {
            JsonObject info = r.body();
            String prefix = Http.need(info, "domainUriPrefix").replaceAll("/+$", "");
            Http.need(info, "link");
            String shortLink;
            do {
                shortLink = prefix + "/" + Long.toString(st.random.nextLong() & Long.MAX_VALUE, 36);
            } while (st.shortLinks.containsKey(shortLink));
            st.shortLinks.put(shortLink, info);
            JsonObject o = new JsonObject();
            o.addProperty("shortLink", shortLink);
            return o;
        }
        if (r.is("GET", "short-links")) {
            JsonObject info = st.shortLinks.get(r.q("shortLink"));
            if (info == null) throw new ApiError(404, "link_not_found", "no such short link");
            JsonObject o = new JsonObject();
            o.addProperty("link", Http.str(info, "link"));
            return o;
        }
        return null;
    }

    // --------------------------------------------------------------------------------------- auth

    JsonElement auth(Req r) {
        if (r.is("POST", "fb")) return social(r, "facebook");
        if (r.is("POST", "google")) return social(r, "google");
        if (r.is("POST", "spotted")) return social(r, "spotted");
        if (r.is("POST", "credentials")) return credentials(r);
        if (r.is("POST", "account-attributes", "email") || r.is("POST", "account-attributes", "phone")) return addAttribute(r, bearer(r));
        if (r.is("POST", "account-attributes", "email", "verified") || r.is("POST", "account-attributes", "phone", "verified")) {
            return verifyAttribute(r, bearer(r));
        }
        if (r.is("POST", "phone")) return customSms(r);
        return null;
    }

    private Account bearer(Req r) {
        String h = r.header("Authorization");
        Account a = cognito.verify(h == null ? null : h.replaceFirst("^Bearer\\s+", ""), null);
        if (a == null) throw new ApiError(401, "USER_NOT_FOUND", "a valid sign-in token is required");
        return a;
    }

    /** The subject and e-mail behind a Facebook, Google or partner token: registered ones, or a Google id token's claims. */
    private String[] identity(String provider, String token) {
        String[] known = st.partnerTokens.get(provider + ":" + token);
        if (known != null || !provider.equals("google")) return known;
        try {
            String[] parts = token.split("\\.");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String email = Http.str(claims, "email");
            return email == null ? null : new String[]{Http.str(claims, "sub"), email.toLowerCase()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Signs in with a third-party token: creates or updates the sign-in user with the password sent. */
    private JsonElement social(Req r, String provider) {
        JsonObject b = r.body();
        String token = Http.need(b, "token");
        String password = Http.need(b, "password");
        String deviceId = Http.str(b, "deviceId");
        if (deviceId != null && st.blacklist.contains(deviceId)) throw new ApiError(403, "device_is_blacklisted", "this device is blocked");
        String[] id = identity(provider, token);
        if (id == null) {
            throw switch (provider) {
                case "google" -> new ApiError(401, "invalid_google_token_error", "the Google token is not valid");
                case "spotted" -> new ApiError(400, "NOT_VALID_SPOTTED_TOKEN", "the partner token is not valid");
                default -> new ApiError(401, "invalid_facebook_token", "the Facebook token is not valid");
            };
        }
        if (password.length() < 6) throw new ApiError(400, "validate_error", "the password is too short");
        String username = switch (provider) {
            case "google" -> id[1];
            case "spotted" -> "partner_" + id[0];
            default -> id[0];
        };
        Account a = st.accounts.get(username);
        if (provider.equals("spotted") && a == null && id[1] != null && st.find(id[1]) != null) {
            throw new ApiError(400, "account_exist", "an account with this e-mail exists");
        }
        if (a != null && st.blacklist.contains(username)) {
            throw new ApiError(403, deviceId != null && st.blacklist.contains(deviceId) ? "account_device_is_blacklisted" : "account_is_blacklisted", "this account is blocked");
        }
        boolean created = a == null;
        if (created) {
            a = st.create(username);
            a.confirmed = true;
            Account holder = id[1] == null ? a : st.find(id[1]);
            if (holder == null || holder == a && id[1] != null) {
                a.attrs.put("email", id[1]);
                a.attrs.put("email_verified", "true");
            }
        }
        if (provider.equals("facebook")) a.facebookId = id[0];
        if (provider.equals("google")) a.googleId = id[0];
        a.password = password;
        if (provider.equals("spotted")) {
            JsonObject data = new JsonObject();
            data.addProperty("id", id[0]);
            data.addProperty("username", username);
            data.add("name", JsonNull.INSTANCE);
            data.addProperty("email", a.attrs.get("email"));
            data.addProperty("phone", a.attrs.get("phone_number"));
            for (String k : new String[]{"birthday", "gender", "profilePicture", "community", "latitude", "longitude"}) data.add(k, JsonNull.INSTANCE);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("username", username);
        o.addProperty("isNewUser", created);
        return o;
    }

    /**
     * Registers the password of an account that has none chosen yet (signed up with a generated one or
     * through a third party) and marks it a credential user; for a credential user it changes nothing.
     */
    private JsonElement credentials(Req r) {
        JsonObject b = r.body();
        String password = Http.need(b, "password");
        String who = null;
        for (String k : new String[]{"email", "phone", "phoneNumber", "username", "verificationCode"}) {
            if (who == null) who = Http.str(b, k);
        }
        Account a = st.find(who);
        if (a == null) throw new ApiError(404, "user_not_found", "no such account");
        if (!a.credentialUser()) {
            if (password.length() < 6) throw new ApiError(400, "validate_error", "the password is too short");
            a.password = password;
            a.attrs.put("custom:IsCredentialUser", "true");
        }
        return Http.ok();
    }

    private JsonElement addAttribute(Req r, Account me) {
        boolean email = r.parts[1].equals("email");
        JsonObject b = r.body();
        String value = email ? Http.need(b, "email").toLowerCase() : Http.str(b, "phone") != null ? Http.str(b, "phone") : Http.need(b, "phoneNumber");
        Account holder = st.find(value);
        if (holder != null && holder != me) {
            throw new ApiError(400, email ? "EMAIL_ALREADY_IN_USE" : "PHONE_ALREADY_IN_USE", "used by another account");
        }
        if (++me.codeSends > 5) throw new ApiError(400, email ? "EMAIL_LIMIT_REACHED" : "SMS_LIMIT_REACHED", "too many codes sent");
        String code = st.deliver(st.code(), value);
        if (email) {
            me.pendingEmail = value;
            me.pendingEmailCode = code;
        } else {
            me.pendingPhone = value;
            me.pendingPhoneCode = code;
        }
        return Http.ok();
    }

    private JsonElement verifyAttribute(Req r, Account me) {
        boolean email = r.parts[1].equals("email");
        JsonObject b = r.body();
        String code = Http.need(b, "code");
        String pending = email ? me.pendingEmail : me.pendingPhone;
        String expected = email ? me.pendingEmailCode : me.pendingPhoneCode;
        if (pending == null || !code.equals(expected)) {
            throw new ApiError(400, email ? "EMAIL_CODE_MISMATCH" : "SMS_CODE_MISMATCH", "the code does not match");
        }
        Account holder = st.find(pending);
        if (holder != null && holder != me) throw new ApiError(400, email ? "EMAIL_ALREADY_IN_USE" : "PHONE_ALREADY_IN_USE", "used by another account");
        if ("true".equals(r.q("mustSetPassword"))) {
            if (me.credentialUser()) throw new ApiError(400, "USER_IS_CREDENTIAL_USER", "the account has a password already");
            String password = Http.str(b, "password");
            if (password == null || password.length() < 6) throw new ApiError(400, "PASSWORD_REQUIRED", "a password is required");
            me.password = password;
            me.attrs.put("custom:IsCredentialUser", "true");
        }
        String attr = email ? "email" : "phone_number";
        me.attrs.put(attr, pending);
        me.attrs.put(attr + "_verified", "true");
        if (email) {
            me.pendingEmail = null;
            me.pendingEmailCode = null;
        } else {
            me.pendingPhone = null;
            me.pendingPhoneCode = null;
        }
        me.codeSends = 0;
        return Http.ok();
    }

    /** POST phone: {username, code} confirms a phone sign-up; {phone, code, password} resets its password. */
    private JsonElement customSms(Req r) {
        JsonObject b = r.body();
        String code = Http.need(b, "code");
        try {
            if (b.has("password")) {
                Account a = st.find(Http.need(b, "phone"));
                if (a == null) throw new ApiError(404, "user_not_found", "no such account");
                cognito.resetPassword(a, code, Http.need(b, "password"));
            } else {
                Account a = cognito.findForSignUp(Http.need(b, "username"));
                if (a == null) throw new ApiError(404, "user_not_found", "no such account");
                if (a.confirmed) throw new ApiError(400, "account_exist", "the account is confirmed already");
                cognito.confirm(a, code, false);
            }
        } catch (Cognito.Fault f) {
            throw switch (f.type) {
                case "CodeMismatchException" -> new ApiError(400, "sms_verification_code_not_matching", f.getMessage());
                case "LimitExceededException" -> new ApiError(400, "sms_verification_limit_reached", f.getMessage());
                case "AliasExistsException" -> new ApiError(400, "account_exist", f.getMessage());
                default -> new ApiError(400, "validate_error", f.getMessage());
            };
        }
        return Http.ok();
    }

    // -------------------------------------------------------------------------------- recommender

    static final long DISLIKE_EXPIRY = 30L * 24 * 3600 * 1000;

    JsonElement recommender(Req r, Account me) {
        if (!r.is("GET", "users")) return null;
        UsersApi.ready(me);
        if (st.limitReached(me, "interaction")) {
            throw new ApiError(403, me.profile().get("isShadowBanned").getAsBoolean()
                    ? "user_shadow_banned_recommendation_limit_reached" : "user_recommendation_limit_reached", "limit reached");
        }
        JsonObject filter = me.user.getAsJsonObject("filter");
        int minAge = filter.get("minAge").getAsInt();
        int maxAge = filter.get("maxAge").getAsInt();
        int radius = filter.get("radius").getAsInt();
        long now = System.currentTimeMillis();
        List<Account> candidates = new ArrayList<>();
        for (Account other : st.accounts.values()) {
            if (other == me || other.user == null || other.deactivated || st.disabled(other)) continue;
            JsonObject p = other.profile();
            if (p.get("isInvisible").getAsBoolean()) continue;
            Interaction mine = st.interaction(me, other);
            Interaction theirs = st.interaction(other, me);
            if (mine != null && (mine.positive() || now - mine.time < DISLIKE_EXPIRY)) continue;
            if (st.match(me, other) != null) continue;
            if (reported(me, other)) continue;
            if (p.get("isGhost").getAsBoolean() && (theirs == null || !theirs.positive())) continue;
            int age = State.age(other);
            if (age < minAge || age > maxAge) continue;
            Double km = st.distance(me, other);
            if (km != null && km > radius) continue;
            candidates.add(other);
        }
        candidates.sort(Comparator.comparing((Account a) -> !st.boosted(a))
                .thenComparing(a -> {
                    Interaction theirs = st.interaction(a, me);
                    return theirs == null || !theirs.positive();
                })
                .thenComparing(a -> st.distance(me, a), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparingInt(a -> a.id));
        int limit = r.qInt("limit", 30);
        JsonArray cards = new JsonArray();
        for (Account a : candidates.subList(0, Math.min(candidates.size(), limit <= 0 ? 30 : limit))) cards.add(st.recommended(me, a));
        JsonArray featured = new JsonArray();
        for (Account a : candidates) if (st.boosted(a)) featured.add(st.featured(me, a));
        JsonObject o = new JsonObject();
        o.add("cards", "false".equals(r.q("fetchCards")) ? JsonNull.INSTANCE : cards);
        o.add("featuredProfiles", "false".equals(r.q("fetchFeaturedProfiles")) ? JsonNull.INSTANCE : featured);
        return o;
    }

    // ------------------------------------------------------------------------------------ reports

    /** Whether the user reported the other one (a reported user is no longer recommended to the reporter). */
    boolean reported(Account me, Account other) {
        for (JsonObject r : st.reports) {
            if (me.sub.equals(Http.str(r, "reporterUserId")) && other.sub.equals(Http.str(r, "receiverUserId"))) return true;
        }
        return false;
    }

    JsonElement reports(Req r, Account me) {
        if (!r.is("POST", "reports")) return null;
        UsersApi.ready(me);
        JsonObject b = r.body();
        Account other = st.member(Http.need(b, "receiverUserId"));
        String type = Http.need(b, "type");
        if (!Set.of("explicit_content", "offensive_messages", "inappropriate_photos", "bad_offline_behaviour", "spam", "other", "hate_speech", "sexual_harassment",
                "fake_profile_home_screen", "wrong_gender_home_screen", "inappropriate_profile_home_screen", "other_home_screen").contains(type)) {
            throw new ApiError(400, "validate_error", "unknown report type");
        }
        if (me.reportSuspendedUntil > System.currentTimeMillis()) throw new ApiError(403, "suspended_from_reporting", String.valueOf(me.reportSuspendedUntil));
        if (!st.use(me, "report")) throw new ApiError(403, "user_report_limit_reached", String.valueOf(State.windowEnd("daily", System.currentTimeMillis())));
        JsonObject report = new JsonObject();
        report.addProperty("reporterUserId", me.sub);
        report.addProperty("receiverUserId", other.sub);
        report.addProperty("type", type);
        report.add("note", b.has("note") ? b.get("note") : JsonNull.INSTANCE);
        report.addProperty("isInstachat", Boolean.TRUE.equals(Http.bool(b, "isInstachat")));
        report.addProperty("time", st.now());
        st.reports.add(report);
        return Http.ok();
    }

    // ---------------------------------------------------------------------------------- purchases

    /** No store answers this stand-in, so no purchase is ever verified: each one is refused (unpaid). */
    JsonElement purchases(Req r, Account me) {
        if (r.is("POST", "consumables") || r.is("POST", "subscriptions", "android")) {
            String token = Http.need(r.body(), "token");
            if (!spentPurchaseTokens.add(token)) throw new ApiError(400, "payment_already_consumed", "this purchase was sent before");
            throw new ApiError(402, "payment_not_verified", "the purchase could not be verified");
        }
        if (r.is("GET", "get")) {
            JsonObject o = new JsonObject();
            o.add("currentSubscription", JsonNull.INSTANCE);
            o.addProperty("showDontLetGoOffer", false);
            o.addProperty("hasUserAlreadyBoughtDontLetGo", false);
            return o;
        }
        return null;
    }

    // ------------------------------------------------------------------------------------- events

    JsonElement events(Req r, Account me) {
        if (r.is("POST", "appsflyer")) {
            JsonObject b = r.body().deepCopy();
            String id = Http.need(b, "appsflyerId");
            b.addProperty("owner", me.sub);
            st.appsflyer.put(id, b);
            return Http.ok();
        }
        if (r.is("DELETE", "appsflyer", "*")) {
            JsonObject b = st.appsflyer.get(r.parts[1]);
            if (b == null || !me.sub.equals(Http.str(b, "owner"))) throw new ApiError(404, "not_found", "no such id");
            st.appsflyer.remove(r.parts[1]);
            return Http.ok();
        }
        return null;
    }

    // ------------------------------------------------------------------------------ download data

    JsonElement download(Req r, Account me, String baseUrl) {
        long now = System.currentTimeMillis();
        long expiry = 7L * 24 * 3600 * 1000;
        if (r.is("POST", "user-request")) {
            if (me.dataRequestAt != 0 && now < me.dataReadyAt + expiry) {
                throw new ApiError(403, "user_request_already_exists", "a request is open");
            }
            me.dataRequestAt = now;
            me.dataReadyAt = now + dataExportDelayMillis;
            return Http.ok();
        }
        if (r.is("GET", "user-request")) {
            if (me.dataRequestAt == 0 || now >= me.dataReadyAt + expiry) throw new ApiError(404, "user_data_request_not_found", "no request");
            if (now < me.dataReadyAt) throw new ApiError(400, "user_data_not_processed", "not ready yet");
            JsonObject o = new JsonObject();
            o.addProperty("url", baseUrl + "/download-data-api/files/" + st.key("export:" + me.sub) + "?user=" + me.sub);
            // epoch milliseconds as text: the app reads both with toLong()
            o.addProperty("created", String.valueOf(me.dataReadyAt));
            o.addProperty("expire", String.valueOf(me.dataReadyAt + expiry));
            return o;
        }
        return null;
    }

    /** The export file the download URL names (no sign-in: the URL carries its own key). */
    JsonElement exportFile(Req r) {
        Account a = st.bySub.get(r.q("user"));
        if (a == null || r.parts.length != 2 || !r.parts[1].equals(st.key("export:" + a.sub))
                || a.dataRequestAt == 0 || System.currentTimeMillis() < a.dataReadyAt) {
            throw new ApiError(404, "not_found", "no such file");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cognitoUserId", a.sub);
        o.addProperty("username", a.username);
        JsonObject attrs = new JsonObject();
        a.attrs.forEach(attrs::addProperty);
        o.add("attributes", attrs);
        o.add("user", a.user == null ? JsonNull.INSTANCE : st.userModel(a));
        JsonArray sent = new JsonArray();
        for (State.Message m : st.messages.values()) if (m.sender == a) sent.add(st.messageView(m));
        o.add("messages", sent);
        return o;
    }

    // ----------------------------------------------------------------------------------- counters

    JsonElement counters(Req r, Account me) {
        if (!r.is("GET", "counters")) return null;
        String names = r.q("configuration-names");
        if (names == null || names.isEmpty()) throw new ApiError(400, "validate_error", "configuration-names is required");
        return st.countersView(me, Arrays.asList(names.split(",")));
    }

    // ------------------------------------------------------------------------------ notifications

    JsonElement notifications(Req r, Account me) {
        if (r.is("POST", "devices", "tokens", "*")) {
            JsonObject device = r.body().deepCopy();
            device.addProperty("owner", me.sub);
            String old = Http.str(device, "oldToken");
            if (old != null) {
                JsonObject previous = st.devices.get(old);
                if (previous != null && me.sub.equals(Http.str(previous, "owner"))) st.devices.remove(old);
            }
            st.devices.put(r.parts[2], device);
            if (me.user != null && Http.str(device, "deviceId") != null) me.user.addProperty("lastDeviceId", Http.str(device, "deviceId"));
            return Http.ok();
        }
        if (r.is("DELETE", "devices", "tokens", "*")) {
            JsonObject device = st.devices.get(r.parts[2]);
            if (device == null || !me.sub.equals(Http.str(device, "owner"))) throw new ApiError(404, "device_not_found", "no such device token");
            st.devices.remove(r.parts[2]);
            return Http.ok();
        }
        if (r.is("POST", "devices", "*", "settings")) {
            st.notificationSettings.put(me.sub + "/" + r.parts[1], r.json());
            return Http.ok();
        }
        if (r.is("GET", "devices", "*", "settings")) {
            JsonElement settings = st.notificationSettings.get(me.sub + "/" + r.parts[1]);
            if (settings == null) throw new ApiError(404, "settings_not_found", "no settings for this device");
            if (settings.isJsonObject() && settings.getAsJsonObject().has("notificationSettings")) return settings;
            JsonObject o = new JsonObject();
            o.add("notificationSettings", settings);
            return o;
        }
        return null;
    }
}
