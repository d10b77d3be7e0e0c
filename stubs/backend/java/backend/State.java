// The backend replacement (a stand-in for the app's unreachable servers): its whole state, in memory -
// accounts (the sign-in users), profiles, pictures, tags, locations, likes and dislikes, matches,
// conversations and messages, counters and their limits, devices and notification settings, reports,
// data requests, calls and the short links made for the dynamic-links stand-in - with the JSON views the app's models read (field names as in its models).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds every record in plain in-memory maps and lists that the route handlers and S3Store read
 * and change directly, and builds the app's JSON views from the stored profile objects on each
 * call.
 */
final class State {
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();          // by username
    final Map<String, Account> bySub = new HashMap<>();
    final List<Interaction> interactions = new ArrayList<>();
    final List<Match> matches = new ArrayList<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Message> messages = new HashMap<>();
    final List<Call> calls = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<String[]> profileVisits = new ArrayList<>();               // {visitor sub, visited sub, time}
    final Map<String, JsonObject> devices = new HashMap<>();              // push token -> client info + owner
    final Map<String, JsonElement> notificationSettings = new HashMap<>(); // device id -> document as sent
    final Map<String, JsonObject> appsflyer = new HashMap<>();            // appsflyer id -> body + owner
    final Map<String, byte[]> objects = new HashMap<>();                  // S3 key -> bytes
    final Map<String, String> objectTypes = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();                    // username/e-mail/phone -> last code sent
    final Map<String, String[]> partnerTokens = new HashMap<>();          // provider:token -> {subject, email}
    final Map<String, JsonObject> shortLinks = new HashMap<>();           // short link -> the link's info as sent
    final Set<String> blacklist = new HashSet<>();
    private final byte[] tokenKey = new byte[32];
    private int nextId = 1;
    private long lastTime;

    State() {
        random.nextBytes(tokenKey);
    }

    /** The conversation token of one member (C1-C5, C11, C12 and createMessage carry it). */
    String conversationToken(Conversation c, Account a) {
        return key(c.id + ":" + a.sub);
    }

    /** An unguessable key for a text (conversation tokens, the data export's download link). */
    String key(String text) {
        byte[] mac = Cognito.hmac(tokenKey, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(mac);
    }

    synchronized int nextId() {
        return nextId++;
    }

    /** Milliseconds, strictly increasing, so that items made in one request keep their order. */
    synchronized long now() {
        long t = System.currentTimeMillis();
        lastTime = Math.max(t, lastTime + 1);
        return lastTime;
    }

    String uuid() {
        return UUID.randomUUID().toString();
    }

    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** Records a code as delivered to each of the given destinations (the tests read it there). */
    String deliver(String code, String... destinations) {
        for (String d : destinations) if (d != null && !d.isEmpty()) codes.put(d.toLowerCase(), code);
        return code;
    }

    // ---------------------------------------------------------------------------------------- model

    static final class Account {
        final String username;
        final String sub;
        final int id;
        final long createdAt;
        final byte[] salt = new byte[16];
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<String> groups = new ArrayList<>();
        final Set<String> sessions = new HashSet<>();
        final Map<String, long[]> counters = new HashMap<>();            // counter name -> {used, window end}
        String password;
        String signUpPassword;
        boolean confirmed;
        String confirmCode;
        String forgotCode;
        int codeSends;
        int wrongCodes;
        String identityId;
        String facebookId;
        String googleId;
        JsonObject user;                                                 // the stored profile, null until created
        boolean deactivated;
        long boostedUntil;
        String referralId;
        JsonObject instagramToken;
        String pendingEmail;
        String pendingEmailCode;
        String pendingPhone;
        String pendingPhoneCode;
        long dataRequestAt;
        long dataReadyAt;
        long reportSuspendedUntil;                                       // end of a suspension from reporting, 0 if none

        Account(String username, String sub, int id, long createdAt) {
            this.username = username;
            this.sub = sub;
            this.id = id;
            this.createdAt = createdAt;
        }

        boolean credentialUser() {
            return "true".equals(attrs.get("custom:IsCredentialUser"));
        }

        boolean premium() {
            return user != null && user.has("premiumType") && !user.get("premiumType").isJsonNull();
        }

        JsonObject profile() {
            return user.getAsJsonObject("profile");
        }
    }

    static final class Interaction {
        final String id;
        final Account from;
        final Account to;
        final String type;
        final String message;
        final long time;
        boolean seen;
        boolean unblurred;

        Interaction(String id, Account from, Account to, String type, String message, long time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.message = message;
            this.time = time;
        }

        boolean positive() {
            return !type.equals("dislike");
        }
    }

    static final class Match {
        final int id;
        final Account a;
        final Account b;
        final long time;
        final boolean superByA;
        final boolean superByB;
        boolean seenByA;
        boolean seenByB;

        Match(int id, Account a, Account b, long time, boolean superByA, boolean superByB) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.time = time;
            this.superByA = superByA;
            this.superByB = superByB;
        }

        Account other(Account me) {
            return me == a ? b : a;
        }
    }

    static final class Conversation {
        final String id;
        final Account a;                                                  // the one who started it
        final Account b;
        final long createdAt;
        final List<Message> messages = new ArrayList<>();
        final Map<Account, Long> seenUntil = new HashMap<>();
        final Set<Account> allowsCalls = new HashSet<>();                // members who accept the other's calls
        String type;
        boolean wasInstachat;

        Conversation(String id, Account a, Account b, String type, long createdAt) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.type = type;
            this.createdAt = createdAt;
        }

        Account other(Account me) {
            return me == a ? b : a;
        }

        boolean member(Account x) {
            return x == a || x == b;
        }

        Message last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        boolean seenBy(Account x) {
            Message last = last();
            return last == null || last.sender == x || seenUntil.getOrDefault(x, 0L) >= last.time;
        }
    }

    static final class Message {
        final String id;
        final Conversation conversation;
        final Account sender;
        final String content;
        final String type;
        final long time;
        boolean liked;

        Message(String id, Conversation conversation, Account sender, String content, String type, long time) {
            this.id = id;
            this.conversation = conversation;
            this.sender = sender;
            this.content = content;
            this.type = type;
            this.time = time;
        }
    }

    static final class Call {
        final String roomId;
        final Account caller;
        final Account receiver;
        final Conversation conversation;
        final boolean voice;
        final long started;
        long accepted;
        boolean ended;

        Call(String roomId, Account caller, Account receiver, Conversation conversation, boolean voice, long started) {
            this.roomId = roomId;
            this.caller = caller;
            this.receiver = receiver;
            this.conversation = conversation;
            this.voice = voice;
            this.started = started;
        }
    }

    // -------------------------------------------------------------------------------------- lookups

    /** A sign-in user by user name, sub, e-mail or phone (the aliases Cognito accepts). */
    Account find(String key) {
        if (key == null) return null;
        Account a = accounts.get(key);
        if (a == null) a = accounts.get(key.toLowerCase());
        if (a == null) a = bySub.get(key);
        if (a != null) return a;
        for (Account x : accounts.values()) {
            if (key.equalsIgnoreCase(x.attrs.get("email")) || key.equals(x.attrs.get("phone_number"))) return x;
        }
        return null;
    }

    /** A user with a profile, by cognitoUserId, as the routes name other users. */
    Account member(String sub) {
        Account a = bySub.get(sub);
        if (a == null || a.user == null) throw new Http.ApiError(404, "user_not_found", "no such user");
        return a;
    }

    Account create(String username) {
        Account a = new Account(username, uuid(), nextId(), now());
        random.nextBytes(a.salt);
        a.attrs.put("sub", a.sub);
        accounts.put(username, a);
        bySub.put(a.sub, a);
        return a;
    }

    Interaction interaction(Account from, Account to) {
        for (Interaction i : interactions) if (i.from == from && i.to == to) return i;
        return null;
    }

    Match match(Account x, Account y) {
        for (Match m : matches) if ((m.a == x && m.b == y) || (m.a == y && m.b == x)) return m;
        return null;
    }

    Conversation conversation(Account x, Account y) {
        for (Conversation c : conversations.values()) if (c.member(x) && c.member(y)) return c;
        return null;
    }

    Conversation conversationOf(Account me, String id) {
        Conversation c = conversations.get(id);
        if (c == null || !c.member(me)) {
            throw new Http.ApiError(403, "user_not_part_of_conversations", "not a member of this conversation");
        }
        return c;
    }

    Message addMessage(Conversation c, Account sender, String content, String type) {
        Message m = new Message(uuid(), c, sender, content, type, now());
        c.messages.add(m);
        messages.put(m.id, m);
        return m;
    }

    // ------------------------------------------------------------------------------------- counters

    /** One counter configuration: the CounterConfigurationNames field, counter name, free limit, reset. */
    record CounterConf(String field, String counter, int limit, String resetType) {
        String configurationName() {
            return counter + "_love_free";
        }
    }

    static final List<CounterConf> COUNTERS = List.of(
            new CounterConf("interactionCounterConfigurationName", "interaction", 100, "daily"),
            new CounterConf("instachatCounterConfigurationName", "instachat", 1, "daily"),
            new CounterConf("boostCounterConfigurationName", "boost", 1, "weekly"),
            new CounterConf("undoCounterConfigurationName", "undo", 3, "daily"),
            new CounterConf("unblurCounterConfigurationName", "un_blur", 1, "daily"),
            new CounterConf("flyCounterConfigurationName", "fly", 1, "daily"),
            new CounterConf("nameChangeCounterConfigurationName", "name_change", 2, "never"),
            new CounterConf("communityCounterConfigurationName", "community_change", 1, "never"),
            new CounterConf("birthdayCounterConfigurationName", "birthdate_change", 1, "never"),
            new CounterConf("genderChangeCounterConfigurationName", "gender_change", 1, "never"),
            new CounterConf("superlikeCounterConfigurationName", "super_like", 1, "daily"),
            new CounterConf("rewardVideosCounterConfigurationName", "reward_videos", 3, "daily"),
            new CounterConf("rewardedAdUnblurCounterConfigurationName", "rewarded_ad_unblur", 1, "daily"),
            new CounterConf(null, "report", 10, "daily"));

    static CounterConf conf(String counterOrConfigurationName) {
        for (CounterConf c : COUNTERS) {
            if (c.counter.equals(counterOrConfigurationName) || c.configurationName().equals(counterOrConfigurationName)) return c;
        }
        return null;
    }

    private long[] counter(Account a, CounterConf c) {
        long now = System.currentTimeMillis();
        long[] v = a.counters.get(c.counter);
        if (v == null || now >= v[1]) {
            v = new long[]{0, windowEnd(c.resetType, now)};
            a.counters.put(c.counter, v);
        }
        return v;
    }

    static long windowEnd(String resetType, long now) {
        ZonedDateTime t = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS);
        return switch (resetType) {
            case "daily" -> t.plusDays(1).toInstant().toEpochMilli();
            case "weekly" -> t.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toInstant().toEpochMilli();
            default -> Long.MAX_VALUE;
        };
    }

    int used(Account a, String counter) {
        return (int) counter(a, conf(counter))[0];
    }

    boolean limitReached(Account a, String counter) {
        return used(a, counter) >= conf(counter).limit;
    }

    /** Counts one use; false (and nothing counted) when the limit is already reached. */
    boolean use(Account a, String counter) {
        CounterConf c = conf(counter);
        long[] v = counter(a, c);
        if (v[0] >= c.limit) return false;
        v[0]++;
        return true;
    }

    void unuse(Account a, String counter) {
        long[] v = counter(a, conf(counter));
        if (v[0] > 0) v[0]--;
    }

    JsonObject counterNames() {
        JsonObject o = new JsonObject();
        for (CounterConf c : COUNTERS) if (c.field != null) o.addProperty(c.field, c.configurationName());
        return o;
    }

    JsonObject countersView(Account a, List<String> configurationNames) {
        JsonArray counters = new JsonArray();
        JsonArray configurations = new JsonArray();
        for (String name : configurationNames) {
            CounterConf c = conf(name.trim());
            if (c == null) continue;
            long[] v = counter(a, c);
            JsonObject info = new JsonObject();
            info.addProperty("value", v[0]);
            info.addProperty("resetTime", v[1] == Long.MAX_VALUE ? null : v[1]);
            info.addProperty("limitReached", v[0] >= c.limit);
            JsonObject counter = new JsonObject();
            counter.addProperty("name", c.counter);
            counter.addProperty("configurationName", c.configurationName());
            counter.addProperty("total", v[0]);
            counter.add("counter", info);
            counter.addProperty("extendedCount", 0);
            counters.add(counter);
            JsonObject ref = new JsonObject();
            ref.addProperty("name", c.counter);
            ref.addProperty("isExtendable", false);
            JsonObject expiry = new JsonObject();
            expiry.addProperty("value", 1);
            expiry.addProperty("unit", c.resetType.equals("weekly") ? "week" : "day");
            JsonObject conf = new JsonObject();
            conf.addProperty("resetType", c.resetType);
            conf.addProperty("configurationName", c.configurationName());
            conf.addProperty("limit", c.limit);
            conf.add("counter", ref);
            conf.addProperty("counterMode", "love");
            conf.add("expireConfiguration", c.resetType.equals("never") ? JsonNull.INSTANCE : expiry);
            conf.addProperty("isUnlimited", false);
            configurations.add(conf);
        }
        JsonObject o = new JsonObject();
        o.add("counters", counters);
        o.add("configurations", configurations);
        return o;
    }

    // ------------------------------------------------------------------------------------ catalogues

    record City(String city, String country, String iso, double lat, double lon) {}

    static final List<City> CITIES = List.of(
            new City("Tirana", "Albania", "AL", 41.3275, 19.8187),
            new City("Pristina", "Kosovo", "XK", 42.6629, 21.1655),
            new City("Skopje", "North Macedonia", "MK", 41.9981, 21.4254),
            new City("Athens", "Greece", "GR", 37.9838, 23.7275),
            new City("Rome", "Italy", "IT", 41.9028, 12.4964),
            new City("Vienna", "Austria", "AT", 48.2082, 16.3738),
            new City("Zurich", "Switzerland", "CH", 47.3769, 8.5417),
            new City("Berlin", "Germany", "DE", 52.5200, 13.4050),
            new City("Paris", "France", "FR", 48.8566, 2.3522),
            new City("London", "United Kingdom", "GB", 51.5074, -0.1278),
            new City("Istanbul", "Turkey", "TR", 41.0082, 28.9784),
            new City("New York", "United States", "US", 40.7128, -74.0060));

    static City nearestCity(double lat, double lon) {
        City best = null;
        double bestKm = Double.MAX_VALUE;
        for (City c : CITIES) {
            double km = km(lat, lon, c.lat, c.lon);
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** Tag types {id, title, limit, item titles}; item ids are type id * 100 + index. */
    static final Object[][] TAG_TYPES = {
            {1, "Activities", 5, new String[]{"Hiking", "Cooking", "Travel", "Music", "Football", "Reading", "Photography", "Dancing"}},
            {2, "Languages", 5, new String[]{"Albanian", "English", "German", "Italian", "French", "Turkish", "Greek"}},
            {3, "Pets", 1, new String[]{"Dog", "Cat", "No pets"}},
            {4, "Religion", 1, new String[]{"Muslim", "Christian", "Other", "None"}},
            {5, "Hometown", 1, CITIES.stream().map(City::city).toArray(String[]::new)},
            {6, "Looking for", 1, new String[]{"Relationship", "Friendship", "Not sure yet"}},
            {7, "Smoking", 1, new String[]{"Yes", "No", "Sometimes"}},
            {8, "Children", 1, new String[]{"Want", "Don't want", "Have"}},
    };

    static Object[] tagType(int id) {
        for (Object[] t : TAG_TYPES) if ((int) t[0] == id) return t;
        return null;
    }

    /** Communities {id, name, flag}. */
    static final String[][] COMMUNITIES = {
            {"europe", "Europe", "\uD83C\uDDEA\uD83C\uDDFA"},
            {"americas", "Americas", "\uD83C\uDF0E"},
            {"global", "Global", "\uD83C\uDF10"},
    };

    JsonObject community(String id) {
        for (String[] c : COMMUNITIES) {
            if (!c[0].equals(id)) continue;
            int users = 0;
            for (Account a : accounts.values()) if (a.user != null && id.equals(Http.str(a.user, "communityId"))) users++;
            JsonObject o = new JsonObject();
            o.addProperty("canFiltersBeExtended", true);
            o.addProperty("communityName", c[1]);
            o.addProperty("defaultLanguage", "en");
            o.addProperty("flag", c[2]);
            o.addProperty("id", c[0]);
            o.addProperty("isFemaleFilterExtended", false);
            o.addProperty("isMaleFilterExtended", false);
            o.add("lokaliseKey", JsonNull.INSTANCE);
            o.addProperty("userCount", users);
            return o;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- views

    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_INSTANT;

    static String iso(long ms) {
        return ISO.format(Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.MILLIS));
    }

    /** Birth dates come as dd-MM-yyyy (as the app writes and reads them); yyyy-MM-dd is read too. */
    static LocalDate birthDate(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            String[] p = s.substring(0, 10).split("-");
            if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int age(Account a) {
        LocalDate b = birthDate(Http.str(a.user, "birthDate"));
        return b == null ? 0 : (int) ChronoUnit.YEARS.between(b, LocalDate.now(ZoneOffset.UTC));
    }

    static String zodiac(LocalDate b) {
        if (b == null) return null;
        int md = b.getMonthValue() * 100 + b.getDayOfMonth();
        String[] signs = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn"};
        int[] starts = {120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
        int i = 0;
        while (i < starts.length && md >= starts[i]) i++;
        return signs[i];
    }

    boolean boosted(Account a) {
        return a.boostedUntil > System.currentTimeMillis();
    }

    static final int[] RATES = {5, 5, 3, 10, 5, 5, 5, 5, 5, 3, 3, 3, 10, 3, 10};
    static final String[] RATE_NAMES = {"activities", "badge1", "children", "description", "education", "hometown",
            "instagram", "jobTitle", "languages", "lookingFor", "pets", "religion", "secondPhoto", "smoking", "thirdPhoto"};

    boolean hasTagType(Account a, int type) {
        JsonArray tags = a.user.has("tags") && a.user.get("tags").isJsonArray() ? a.user.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement t : tags) if (t.getAsJsonObject().get("tagTypeId").getAsInt() == type) return true;
        return false;
    }

    /** 20 for a created profile plus the rate of each part filled in. */
    int profilePercentage(Account a) {
        JsonObject p = a.profile();
        int pictures = (p.has("pictures") ? p.getAsJsonArray("pictures").size() : 0) + (notEmpty(p, "pictureUrl") ? 1 : 0);
        boolean[] filled = {hasTagType(a, 1), a.user.get("hasBadge1").getAsBoolean(), hasTagType(a, 8),
                notEmpty(p, "description"), notEmpty(p, "educations"), hasTagType(a, 5),
                "connected".equals(Http.str(a.user, "instagramStatus")), notEmpty(p, "jobs"), hasTagType(a, 2),
                hasTagType(a, 6), hasTagType(a, 3), hasTagType(a, 4), pictures >= 2, hasTagType(a, 7), pictures >= 3};
        int total = 20;
        for (int i = 0; i < filled.length; i++) if (filled[i]) total += RATES[i];
        return total;
    }

    static boolean notEmpty(JsonObject o, String key) {
        String v = Http.str(o, key);
        return v != null && !v.isBlank();
    }

    JsonObject settings(Account a) {
        JsonObject expiration = new JsonObject();
        expiration.addProperty("dislike", 30L * 24 * 3600 * 1000);
        expiration.add("like", JsonNull.INSTANCE);
        JsonObject limits = new JsonObject();
        limits.add("interactionExpiration", expiration);
        JsonObject rates = new JsonObject();
        for (int i = 0; i < RATES.length; i++) rates.addProperty(RATE_NAMES[i], RATES[i]);
        JsonObject s = new JsonObject();
        s.add("limits", limits);
        s.addProperty("tagsVersion", 1);
        s.addProperty("firstAdAppearance", 5);
        s.addProperty("adFrequency", 10);
        s.add("profileRates", rates);
        s.addProperty("rewardVideosAmount", conf("reward_videos").limit);
        s.addProperty("isGhostModeEnabled", a.premium());
        s.addProperty("unblurLikedYouAdsCount", conf("rewarded_ad_unblur").limit);
        return s;
    }

    JsonArray picturesView(Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.profile().getAsJsonArray("pictures")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("userProfileId", a.id);
            out.add(p);
        }
        return out;
    }

    /** The profile as UserModel.profile: stored fields plus the computed ones. */
    JsonObject profileView(Account a) {
        JsonObject p = a.profile().deepCopy();
        p.addProperty("id", a.id);
        p.addProperty("userId", a.id);
        p.addProperty("mode", "love");
        p.addProperty("thumbnailUrl", Http.str(p, "pictureUrl"));
        p.add("pictures", picturesView(a));
        p.addProperty("isBoostActive", boosted(a));
        p.addProperty("boostedUntil", a.boostedUntil == 0 ? null : iso(a.boostedUntil));
        p.addProperty("boostedUntilTime", a.boostedUntil == 0 ? null : a.boostedUntil);
        p.addProperty("createdAt", String.valueOf(a.createdAt / 1000)); // the app reads it as epoch seconds
        p.addProperty("createdAtTime", a.createdAt);
        return p;
    }

    boolean disabled(Account a) {
        JsonArray reasons = a.user.getAsJsonArray("disabledReasons");
        for (JsonElement r : reasons) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("isMandatory").getAsBoolean() && !o.get("isResolved").getAsBoolean()) return true;
        }
        return false;
    }

    /** UserModel, the signed-in user's own profile. */
    JsonObject userModel(Account a) {
        JsonObject u = a.user.deepCopy();
        String communityId = Http.str(u, "communityId");
        u.remove("communityId");
        u.addProperty("cognitoUserId", a.sub);
        u.addProperty("id", a.id);
        u.addProperty("isDisabled", disabled(a));
        u.add("profile", profileView(a));
        u.add("counterConfigurationNames", counterNames());
        u.add("settings", settings(a));
        JsonObject aux = new JsonObject();
        aux.addProperty("id", a.id);
        aux.addProperty("userId", a.id);
        aux.addProperty("firstDaySwipesRewarded", false);
        aux.add("firstTimeVerifiedDateTime", JsonNull.INSTANCE);
        aux.addProperty("likedYouRewardedAdsWatchCount", used(a, "rewarded_ad_unblur"));
        u.add("userAuxiliaryData", aux);
        u.addProperty("profilePercentage", profilePercentage(a));
        u.add("instagramToken", a.instagramToken == null ? JsonNull.INSTANCE : a.instagramToken);
        u.addProperty("age", age(a));
        u.add("freeStarterExperienceUntil", JsonNull.INSTANCE);
        u.add("communityInfo", communityId == null ? JsonNull.INSTANCE : community(communityId));
        return u;
    }

    Double distance(Account viewer, Account other) {
        JsonObject p = viewer.profile();
        JsonObject q = other.profile();
        if (!p.has("latitude") || !q.has("latitude") || p.get("latitude").isJsonNull() || q.get("latitude").isJsonNull()) return null;
        double km = km(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble(),
                q.get("latitude").getAsDouble(), q.get("longitude").getAsDouble());
        return Math.round(km * 10) / 10.0;
    }

    /** RecommendedUserModel: another user as the viewer sees them. */
    JsonObject recommended(Account viewer, Account other) {
        JsonObject p = other.profile();
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"description", "hobbies", "educations", "jobs", "languages", "address", "pictureUrl"}) {
            profile.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        }
        profile.addProperty("distance", distance(viewer, other));
        profile.add("actualAddress", JsonNull.INSTANCE);
        profile.addProperty("thumbnailUrl", Http.str(p, "pictureUrl"));
        JsonArray pictures = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("pictures")) {
            JsonObject pic = new JsonObject();
            pic.add("position", e.getAsJsonObject().get("position"));
            pic.add("url", e.getAsJsonObject().get("url"));
            pictures.add(pic);
        }
        profile.add("pictures", pictures);
        Interaction theirs = interaction(other, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("cognitoUserId", other.sub);
        o.addProperty("existingInteractionId", theirs != null && theirs.positive() ? theirs.id : null);
        o.addProperty("age", age(other));
        o.add("firstName", other.user.get("firstName"));
        o.add("gender", other.user.get("gender"));
        o.add("profile", profile);
        o.addProperty("id", other.id);
        o.addProperty("isMatch", match(viewer, other) != null);
        o.add("hasBadge1", other.user.get("hasBadge1"));
        o.add("badge2", other.user.get("badge2"));
        o.add("instagramStatus", other.user.get("instagramStatus"));
        o.add("tags", other.user.get("tags"));
        boolean publicZodiac = other.user.has("hasPublicZodiacSign") && !other.user.get("hasPublicZodiacSign").isJsonNull()
                && other.user.get("hasPublicZodiacSign").getAsBoolean();
        o.add("zodiacSign", publicZodiac ? other.user.get("zodiacSign") : JsonNull.INSTANCE);
        JsonObject token = null;
        if (other.instagramToken != null) {
            token = new JsonObject();
            token.add("instagramUserId", other.instagramToken.get("instagramUserId"));
        }
        o.add("instagramToken", token == null ? JsonNull.INSTANCE : token);
        return o;
    }

    /** FeaturedProfileDto. */
    JsonObject featured(Account viewer, Account other) {
        JsonObject r = recommended(viewer, other);
        JsonObject profile = r.getAsJsonObject("profile");
        profile.remove("thumbnailUrl");
        profile.add("blurredProfileUrl", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.addProperty("age", age(other));
        o.add("badge2", r.get("badge2"));
        o.addProperty("cognitoUserId", other.sub);
        o.add("firstName", r.get("firstName"));
        o.add("gender", r.get("gender"));
        o.add("hasBadge1", r.get("hasBadge1"));
        o.addProperty("id", other.id);
        o.add("instagramStatus", r.get("instagramStatus"));
        o.addProperty("isBlurred", false);
        o.addProperty("isPremium", other.premium());
        o.addProperty("isSpotlight", boosted(other));
        o.addProperty("mode", "love");
        o.add("profile", profile);
        o.add("tags", r.get("tags"));
        o.add("zodiac", r.get("zodiacSign"));
        return o;
    }

    boolean blurred(Account viewer, Interaction i) {
        return !viewer.premium() && !i.unblurred;
    }

    /**
     * UserLikesModel. A blurred like carries no clear picture: only the blurred rendition that the
     * picture store makes (key "blurred/" + the picture's key).
     */
    JsonObject likeView(Account viewer, Interaction i) {
        boolean blurred = blurred(viewer, i);
        String picture = Http.str(i.from.profile(), "pictureUrl");
        JsonObject profile = new JsonObject();
        // the blurred rendition's address: "blurred/" put before the key, after the bucket (http://host/bucket/key)
        String blurredPicture = picture == null || picture.isEmpty() ? null : picture.replaceFirst("^(\\w+://[^/]+/[^/]+/)", "$1blurred/");
        profile.addProperty("pictureUrl", blurred ? null : picture);
        profile.addProperty("thumbnailUrl", blurred ? blurredPicture : picture);
        profile.addProperty("bluredThumbnailUrl", blurredPicture);
        JsonObject user = new JsonObject();
        user.addProperty("id", i.from.id);
        user.addProperty("cognitoUserId", i.from.sub);
        user.add("firstName", i.from.user.get("firstName"));
        user.addProperty("age", age(i.from));
        user.add("profile", profile);
        user.add("hasBadge1", i.from.user.get("hasBadge1"));
        user.add("badge2", i.from.user.get("badge2"));
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("time", i.time);
        o.add("exptime", JsonNull.INSTANCE);
        o.add("user", user);
        o.addProperty("seen", i.seen ? 1 : 0);
        o.addProperty("type", i.type);
        o.addProperty("isBlured", blurred);
        return o;
    }

    /** UserMatchesModel. */
    JsonObject matchView(Account viewer, Match m) {
        Account other = m.other(viewer);
        JsonObject pictures = new JsonObject();
        pictures.add("pictureUrl", other.profile().get("pictureUrl"));
        pictures.add("thumbnailUrl", other.profile().get("pictureUrl"));
        JsonObject user = new JsonObject();
        user.addProperty("id", other.id);
        user.addProperty("cognitoUserId", other.sub);
        user.add("firstName", other.user.get("firstName"));
        user.addProperty("age", age(other));
        user.add("profile", pictures);
        user.add("hasBadge1", other.user.get("hasBadge1"));
        user.add("badge2", other.user.get("badge2"));
        boolean mineSuper = viewer == m.a ? m.superByA : m.superByB;
        boolean theirsSuper = viewer == m.a ? m.superByB : m.superByA;
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("time", m.time);
        o.add("user", user);
        o.addProperty("seen", (viewer == m.a ? m.seenByA : m.seenByB) ? 1 : 0);
        o.addProperty("type", mineSuper || theirsSuper ? "super_match" : "match");
        o.addProperty("receivedSuperMatch", theirsSuper ? 1 : 0);
        o.addProperty("sentSuperMatch", mineSuper ? 1 : 0);
        return o;
    }

    /** MessageModel. */
    JsonObject messageView(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("time", m.time);
        o.addProperty("content", m.content);
        o.addProperty("senderUserId", m.sender.sub);
        o.addProperty("conversationId", m.conversation.id);
        o.addProperty("type", m.type);
        o.addProperty("isLiked", m.liked);
        return o;
    }

    /** ConversationModel as one member sees it. */
    JsonObject conversationView(Account viewer, Conversation c) {
        Account other = c.other(viewer);
        Message last = c.last();
        String picture = Http.str(other.profile(), "pictureUrl");
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", other.sub);
        o.addProperty("lastMessageText", last == null ? null : last.content);
        o.addProperty("lastMessageSender", last == null ? "" : last.sender.sub);
        o.addProperty("lastMessageType", last == null ? "" : last.type);
        o.addProperty("lastMessageTime", last == null ? c.createdAt : last.time);
        o.add("name", other.user.get("firstName"));
        o.add("gender", other.user.get("gender"));
        o.addProperty("pictureUrl", picture);
        o.addProperty("thumbnailUrl", picture);
        o.addProperty("bluredThumbnailUrl", picture == null || picture.isEmpty() ? null : "blurred/" + picture);
        o.addProperty("seen", c.seenBy(viewer) ? 1 : 0);
        o.addProperty("isStarred", 0);
        o.addProperty("type", c.type);
        o.add("hasBadge1", other.user.get("hasBadge1"));
        o.add("badge2", other.user.get("badge2"));
        o.addProperty("wasInstachat", c.wasInstachat);
        o.addProperty("areIncomingCallsAllowed", c.allowsCalls.contains(viewer));
        o.addProperty("areOutgoingCallsAllowed", c.allowsCalls.contains(other));
        o.addProperty("createdAt", c.createdAt);
        return o;
    }

    /** Offset paging: {page, next cursor or null}. */
    static <T> Object[] page(List<T> items, Integer limit, String cursor) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                from = Math.max(0, Integer.parseInt(cursor));
            } catch (NumberFormatException e) {
                throw new Http.ApiError(400, "validate_error", "bad cursor");
            }
        }
        int to = limit == null || limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        List<T> page = from >= items.size() ? List.of() : items.subList(from, to);
        return new Object[]{page, to < items.size() ? String.valueOf(to) : null};
    }
}
