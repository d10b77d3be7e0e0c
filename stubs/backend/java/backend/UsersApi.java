// The backend replacement (a stand-in for the app's unreachable servers): the routes of /users-api/ -
// the own profile (create, read, patch, pictures, tags, zodiac, filter, location, boost, referral,
// review, deactivation, disabled reasons, picture and selfie verification), the account, other users,
// interactions (like, super like, dislike, insta-chat, undo, unblur, seen), likes received, matches,
// Instagram link, cities, tags and communities.
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import backend.State.City;
import backend.State.Conversation;
import backend.State.Interaction;
import backend.State.Match;
import backend.State.Message;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UsersApi {
    private final State st;
    private final ChatSocket socket;
    private final ChatApi chat;

    UsersApi(State st, ChatSocket socket, ChatApi chat) {
        this.st = st;
        this.socket = socket;
        this.chat = chat;
    }

    static Account ready(Account me) {
        if (me.user == null) throw new ApiError(404, "profile_not_exist", "no profile yet");
        return me;
    }

    JsonElement handle(Req r, Account me) {
        if (r.is("POST", "users", "current")) return create(r, me);
        if (r.is("GET", "accounts", "current")) return account(me);
        // The catalogue of communities is read during sign-up too, before the profile exists; so are the sign-up's pictures checked.
        if (!r.is("GET", "communities") && !r.is("GET", "communities", "*") && !r.is("POST", "pictures", "verification")) ready(me);
        if (r.is("GET", "users", "current")) return st.userModel(me);
        if (r.is("PUT", "users", "current")) return update(r, me);
        if (r.is("DELETE", "users", "current", "pictures", "*")) return deletePicture(r, me);
        if (r.is("PUT", "users", "current", "filter")) return filter(r, me);
        if (r.is("POST", "users", "current", "location")) return location(r, me);
        if (r.is("POST", "users", "deactivate", "current")) {
            me.deactivated = true;
            return Http.ok();
        }
        if (r.is("POST", "users", "boost")) return boost(me);
        if (r.is("POST", "users", "zodiac")) return zodiac(r, me);
        if (r.is("GET", "users", "*")) {
            Account other = st.member(r.parts[1]);
            if (other.deactivated) throw new ApiError(404, "user_not_found", "no such user");
            return st.recommended(me, other);
        }
        if (r.is("DELETE", "pictures", "verification")) {
            for (JsonElement key : keys(r.body(), "keys")) {
                st.objects.remove(key.getAsString());
                st.objectTypes.remove(key.getAsString());
            }
            return Http.ok();
        }
        if (r.is("POST", "pictures", "verification")) return verifyPictures(r, me);
        if (r.is("POST", "image-verification")) return selfie(r, me);
        if (r.is("POST", "interactions")) return interact(r, me);
        if (r.is("GET", "interactions", "likes")) return likes(r, me);
        if (r.is("GET", "interactions", "likes-count")) {
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", likesOf(me).size());
            return o;
        }
        if (r.is("POST", "interactions", "*", "undo")) return undo(r, me);
        if (r.is("POST", "interactions", "unblur", "*")) return unblur(r, me);
        if (r.is("POST", "interactions", "seen", "*")) {
            Account other = st.member(r.parts[2]);
            Interaction i = st.interaction(other, me);
            if (i == null) throw new ApiError(404, "interaction_not_found", "this user has not interacted with you");
            i.seen = true;
            return Http.ok();
        }
        if (r.is("GET", "matches")) return matches(r, me);
        if (r.is("DELETE", "matches", "users", "*")) return unmatch(r, me);
        if (r.is("POST", "matches", "*", "seen")) {
            for (Match m : st.matches) {
                if (String.valueOf(m.id).equals(r.parts[1]) && (m.a == me || m.b == me)) {
                    if (m.a == me) m.seenByA = true;
                    else m.seenByB = true;
                    return Http.ok();
                }
            }
            throw new ApiError(404, "matchNotFound", "no such match");
        }
        if (r.is("GET", "world-cities")) return cities(r);
        if (r.is("GET", "world-cities", "top-cities")) return topCities();
        if (r.is("GET", "instagram", "media", "*")) {
            Account other = st.member(r.parts[2]);
            if (!"connected".equals(Http.str(other.user, "instagramStatus"))) {
                throw new ApiError(400, "instagram_of_user_not_found", "Instagram is not connected");
            }
            JsonObject cursors = new JsonObject();
            cursors.add("after", JsonNull.INSTANCE);
            cursors.add("before", JsonNull.INSTANCE);
            JsonObject paging = new JsonObject();
            paging.add("cursors", cursors);
            paging.add("next", JsonNull.INSTANCE);
            paging.add("previous", JsonNull.INSTANCE);
            JsonObject media = new JsonObject();
            media.add("data", new JsonArray());
            media.add("paging", paging);
            JsonObject o = new JsonObject();
            o.add("media", media);
            return o;
        }
        if (r.is("POST", "instagram", "connect") || r.is("POST", "instagram", "reconnect")) {
            String code = Http.need(r.body(), "code");
            JsonObject token = new JsonObject();
            token.addProperty("expiresIn", 60L * 24 * 3600);
            token.addProperty("instagramUserId", "ig" + me.id);
            token.addProperty("token", State.iso(st.now()).hashCode() + "." + code.hashCode() + "." + st.uuid());
            me.instagramToken = token;
            me.user.addProperty("instagramStatus", "connected");
            return Http.ok();
        }
        if (r.is("POST", "instagram", "disconnect")) {
            me.instagramToken = null;
            me.user.addProperty("instagramStatus", "disconnected");
            return Http.ok();
        }
        if (r.is("POST", "user-tags")) return tags(r, me);
        if (r.is("GET", "tags")) return tagCatalogue();
        if (r.is("GET", "communities")) {
            JsonArray out = new JsonArray();
            for (String[] c : State.COMMUNITIES) out.add(st.community(c[0]));
            return out;
        }
        if (r.is("GET", "communities", "*")) {
            JsonObject c = st.community(r.parts[1]);
            if (c == null) throw new ApiError(404, "community_not_found", "no such community");
            return c;
        }
        if (r.is("POST", "referrals", "current")) {
            if (me.referralId == null) me.referralId = Long.toString(Math.abs(st.random.nextLong()), 36);
            JsonObject o = new JsonObject();
            o.addProperty("referralId", me.referralId);
            return o;
        }
        if (r.is("POST", "disabled-users", "reasons", "resolved")) return resolveReasons(r, me);
        if (r.is("POST", "user-review-requests")) {
            me.user.addProperty("hasRequestedReview", true);
            return Http.ok();
        }
        if (r.is("POST", "profile-visits", "*")) {
            Account other = st.member(r.parts[1]);
            st.profileVisits.add(new String[]{me.sub, other.sub, String.valueOf(st.now())});
            return Http.ok();
        }
        return null;
    }

    private static JsonArray keys(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) throw new ApiError(400, "validate_error", key + " is required");
        return o.getAsJsonArray(key);
    }

    // ----------------------------------------------------------------------------------- profile

    private JsonElement account(Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", me.id);
        o.addProperty("cognitoUserId", me.sub);
        o.add("appleId", JsonNull.INSTANCE);
        o.addProperty("createdAt", State.iso(me.createdAt));
        o.addProperty("email", me.attrs.get("email"));
        o.addProperty("facebookId", me.facebookId);
        o.addProperty("googleId", me.googleId);
        o.addProperty("phone", me.attrs.get("phone_number"));
        return o;
    }

    /** Pictures as sent ([{url, position}] or [url...]) into the stored form {id, position, url}. */
    /** Positions 1, 2, ... in list order (0 is the profile picture, pictureUrl). */
    private static void renumber(JsonArray pics) {
        for (int i = 0; i < pics.size(); i++) pics.get(i).getAsJsonObject().addProperty("position", i + 1);
    }

    private JsonArray pictures(JsonElement in) {
        List<JsonObject> list = new ArrayList<>();
        int position = 0;
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject p = new JsonObject();
            if (e.isJsonPrimitive()) {
                p.addProperty("position", position);
                p.addProperty("url", e.getAsString());
            } else {
                JsonObject o = e.getAsJsonObject();
                p.addProperty("position", o.has("position") ? o.get("position").getAsInt() : position);
                p.addProperty("url", Http.need(o, "url"));
            }
            p.addProperty("id", st.nextId());
            list.add(p);
            position++;
        }
        list.sort(Comparator.comparingInt(p -> p.get("position").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonElement pick(JsonObject b, JsonObject nested, String... keys) {
        for (String k : keys) {
            if (b.has(k) && !b.get(k).isJsonNull()) return b.get(k);
            if (nested != null && nested.has(k) && !nested.get(k).isJsonNull()) return nested.get(k);
        }
        return null;
    }

    /** POST users/current: the sign-up data (firstName, gender, birthDate required; the rest as sent). */
    private JsonElement create(Req r, Account me) {
        if (me.user != null) throw new ApiError(409, "profile_already_exists", "the profile exists already");
        JsonObject b = r.body();
        JsonObject nested = b.has("profile") && b.get("profile").isJsonObject() ? b.getAsJsonObject("profile") : null;
        JsonObject location = b.has("location") && b.get("location").isJsonObject() ? b.getAsJsonObject("location") : null;
        String birth = Http.need(b, "birthDate");
        if (State.birthDate(birth) == null) throw new ApiError(400, "validate_error", "birthDate is dd-MM-yyyy");
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"description", "educations", "hobbies", "jobs", "languages", "hasFriendshipEnabled"}) {
            JsonElement v = pick(b, nested, k);
            profile.add(k, v == null ? JsonNull.INSTANCE : v);
        }
        JsonElement lat = pick(b, nested, "latitude");
        JsonElement lon = pick(b, nested, "longitude");
        if (lat == null && location != null) lat = location.get("latitude");
        if (lon == null && location != null) lon = location.get("longitude");
        profile.add("latitude", lat == null ? JsonNull.INSTANCE : lat);
        profile.add("longitude", lon == null ? JsonNull.INSTANCE : lon);
        profile.add("actualLatitude", profile.get("latitude"));
        profile.add("actualLongitude", profile.get("longitude"));
        String address = lat == null || lon == null ? null : address(lat.getAsDouble(), lon.getAsDouble());
        profile.addProperty("address", address);
        profile.addProperty("actualAddress", address);
        profile.addProperty("isInvisible", false);
        profile.addProperty("isGhost", false);
        profile.addProperty("isShadowBanned", false);
        JsonElement pictures = pick(b, nested, "pictures");
        profile.add("pictures", pictures == null || !pictures.isJsonArray() ? new JsonArray() : pictures(pictures));
        JsonElement pictureUrl = pick(b, nested, "pictureUrl", "profilePicture");
        JsonArray stored = profile.getAsJsonArray("pictures");
        profile.addProperty("pictureUrl", pictureUrl != null ? pictureUrl.getAsString()
                : stored.isEmpty() ? "" : stored.get(0).getAsJsonObject().get("url").getAsString());
        // As the app keeps them: the profile picture is pictureUrl, the other pictures follow at positions 1, 2, ...
        if (pictureUrl == null && !stored.isEmpty()) stored.remove(0);
        renumber(stored);
        JsonObject u = new JsonObject();
        u.addProperty("birthDate", birth);
        u.addProperty("firstName", Http.need(b, "firstName"));
        u.addProperty("gender", Http.need(b, "gender"));
        u.addProperty("hasRequestedReview", false);
        u.add("profile", profile);
        u.addProperty("language", Http.str(b, "language") == null ? "en" : Http.str(b, "language"));
        JsonElement community = pick(b, nested, "communityId", "community");
        String communityId = community == null ? null : community.getAsString();
        if (communityId != null && st.community(communityId) == null) throw new ApiError(400, "validate_error", "unknown community");
        u.addProperty("communityId", communityId);
        int age = (int) java.time.temporal.ChronoUnit.YEARS.between(State.birthDate(birth), java.time.LocalDate.now());
        JsonObject filter = new JsonObject();
        filter.addProperty("radius", 150);
        filter.addProperty("minAge", Math.max(18, age - 10));
        filter.addProperty("maxAge", Math.max(28, age + 10));
        filter.addProperty("areFiltersExtended", false);
        u.add("filter", filter);
        u.addProperty("hasBadge1", false);
        u.addProperty("badge2", "null");
        u.addProperty("instagramStatus", "disconnected");
        u.add("tags", new JsonArray());
        u.addProperty("hasPublicZodiacSign", true);
        u.addProperty("isManualZodiacSign", false);
        u.addProperty("zodiacSign", State.zodiac(State.birthDate(birth)));
        u.add("premiumType", JsonNull.INSTANCE);
        u.addProperty("lastDeviceId", Http.str(b, "deviceId"));
        u.add("disabledReasons", new JsonArray());
        me.user = u;
        JsonElement tags = b.get("tags");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement t : tags.getAsJsonArray()) {
                int item = t.isJsonObject() ? t.getAsJsonObject().get("tagItemId").getAsInt() : t.getAsInt();
                addTag(me, item / 100, item);
            }
        }
        return st.userModel(me);
    }

    static final Set<String> TOP_KEYS = Set.of("firstName", "gender", "birthDate", "language", "lastDeviceId");
    static final Set<String> PROFILE_KEYS = Set.of("description", "educations", "hobbies", "jobs", "languages",
            "isInvisible", "isGhost", "hasFriendshipEnabled", "pictureUrl", "pictures");

    /** PUT users/current: a partial patch, merged into the stored profile (name, gender and birth date counted). */
    private JsonElement update(Req r, Account me) {
        JsonObject b = r.body();
        JsonObject patch = b.has("profile") && b.get("profile").isJsonObject() ? b.getAsJsonObject("profile") : new JsonObject();
        String[][] counted = {{"firstName", "name_change"}, {"gender", "gender_change"}, {"birthDate", "birthdate_change"}};
        List<String> uses = new ArrayList<>();
        for (String[] c : counted) {
            String v = Http.str(b, c[0]);
            if (v != null && !v.equals(Http.str(me.user, c[0]))) {
                if (st.limitReached(me, c[1])) throw new ApiError(400, "profile_counter_limit_reached", c[0] + " cannot be changed again");
                uses.add(c[1]);
            }
        }
        if (b.has("birthDate") && State.birthDate(Http.str(b, "birthDate")) == null) throw new ApiError(400, "validate_error", "birthDate is dd-MM-yyyy");
        // the community is kept as communityId and counted as its own change
        String community = Http.str(b, "community");
        if (community != null && !community.equals(Http.str(me.user, "communityId"))) {
            if (st.community(community) == null) throw new ApiError(400, "validate_error", "unknown community");
            if (st.limitReached(me, "community_change")) throw new ApiError(400, "profile_counter_limit_reached", "community cannot be changed again");
            uses.add("community_change");
        }
        Boolean ghost = Http.bool(patch, "isGhost");
        if (ghost != null && ghost && !me.premium()) throw new ApiError(403, "user_must_be_premium_for_ghost_mode", "ghost mode is for premium users");
        for (String use : uses) st.use(me, use);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (TOP_KEYS.contains(e.getKey()) && !e.getValue().isJsonNull()) me.user.add(e.getKey(), e.getValue());
        }
        if (community != null) me.user.addProperty("communityId", community);
        JsonObject profile = me.profile();
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (!PROFILE_KEYS.contains(e.getKey())) continue;
            if (e.getKey().equals("pictures") && e.getValue().isJsonArray()) profile.add("pictures", pictures(e.getValue()));
            else profile.add(e.getKey(), e.getValue());
        }
        if (patch.has("pictures") && !patch.has("pictureUrl")) {
            JsonArray pics = profile.getAsJsonArray("pictures");
            profile.addProperty("pictureUrl", pics.isEmpty() ? "" : pics.get(0).getAsJsonObject().get("url").getAsString());
            if (!pics.isEmpty()) pics.remove(0);
            renumber(pics);
        }
        if (b.has("birthDate") && !me.user.get("isManualZodiacSign").getAsBoolean()) {
            me.user.addProperty("zodiacSign", State.zodiac(State.birthDate(Http.str(b, "birthDate"))));
        }
        JsonObject o = new JsonObject();
        o.add("profile", st.profileView(me));
        o.add("counterConfigurationNames", st.counterNames());
        o.addProperty("freeExperienceIsGranted", false);
        o.add("freeStarterExperienceUntil", JsonNull.INSTANCE);
        return o;
    }

    private JsonElement deletePicture(Req r, Account me) {
        JsonObject profile = me.profile();
        JsonArray pics = profile.getAsJsonArray("pictures");
        for (int i = 0; i < pics.size(); i++) {
            JsonObject p = pics.get(i).getAsJsonObject();
            if (!p.get("position").getAsString().equals(r.parts[3])) continue;
            pics.remove(i);
            renumber(pics);
            if (p.get("url").getAsString().equals(Http.str(profile, "pictureUrl"))) {
                profile.addProperty("pictureUrl", pics.isEmpty() ? "" : pics.get(0).getAsJsonObject().get("url").getAsString());
            }
            return Http.ok();
        }
        throw new ApiError(404, "picture_not_found", "no picture at this position");
    }

    private JsonElement filter(Req r, Account me) {
        JsonObject b = r.body();
        Double radius = Http.dbl(b, "radius");
        Double min = Http.dbl(b, "minAge");
        Double max = Http.dbl(b, "maxAge");
        if (radius == null || min == null || max == null || radius <= 0 || min < 18 || max < min || max > 100) {
            throw new ApiError(400, "validate_error", "radius > 0 and 18 <= minAge <= maxAge <= 100 are required");
        }
        JsonObject f = new JsonObject();
        f.addProperty("radius", radius.intValue());
        f.addProperty("minAge", min.intValue());
        f.addProperty("maxAge", max.intValue());
        f.addProperty("areFiltersExtended", Boolean.TRUE.equals(Http.bool(b, "areFiltersExtended")));
        me.user.add("filter", f);
        JsonObject o = new JsonObject();
        o.addProperty("cognitoUserId", me.sub);
        o.addProperty("radius", radius.intValue());
        o.addProperty("minAge", min.intValue());
        o.addProperty("maxAge", max.intValue());
        return o;
    }

    static String address(double lat, double lon) {
        City c = State.nearestCity(lat, lon);
        return c.city() + ", " + c.country();
    }

    private JsonElement location(Req r, Account me) {
        String type = r.q("type") == null ? "normal" : r.q("type");
        if (!Set.of("normal", "fly", "move").contains(type)) throw new ApiError(400, "validate_error", "type is normal, fly or move");
        JsonObject b = r.body();
        Double lat = Http.dbl(b, "latitude");
        Double lon = Http.dbl(b, "longitude");
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new ApiError(400, "validate_error", "latitude and longitude are required");
        if (type.equals("fly") && !st.use(me, "fly")) throw new ApiError(403, "user_fremium_flying_limit_reached", "no flights left");
        String address = address(lat, lon);
        JsonObject p = me.profile();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lon);
        p.addProperty("address", address);
        if (type.equals("normal")) {
            p.addProperty("actualLatitude", lat);
            p.addProperty("actualLongitude", lon);
            p.addProperty("actualAddress", address);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.uuid());
        o.addProperty("address", address);
        o.addProperty("latitude", lat);
        o.addProperty("longitude", lon);
        o.addProperty("time", st.now());
        o.addProperty("isSelected", true);
        o.addProperty("isCurrentLocation", type.equals("normal"));
        return o;
    }

    private JsonElement boost(Account me) {
        // The app reads a typed error of the boost call at 400, 404 and 500 (BoostProfileCollector).
        if (!st.use(me, "boost")) throw new ApiError(400, "user_fremium_boost_limit_reached", "no boosts left");
        me.boostedUntil = Math.max(System.currentTimeMillis(), me.boostedUntil) + 30 * 60 * 1000L;
        JsonObject o = new JsonObject();
        o.addProperty("boostedUntil", State.iso(me.boostedUntil));
        o.addProperty("boostedUntilTime", me.boostedUntil);
        return o;
    }

    private JsonElement zodiac(Req r, Account me) {
        JsonObject b = r.body();
        String sign = Http.need(b, "zodiacSign").toLowerCase();
        if (!Set.of("aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn",
                "aquarius", "pisces").contains(sign)) {
            throw new ApiError(400, "validate_error", "unknown zodiac sign");
        }
        me.user.addProperty("zodiacSign", sign);
        me.user.addProperty("hasPublicZodiacSign", Boolean.TRUE.equals(Http.bool(b, "hasPublicZodiacSign")));
        me.user.addProperty("isManualZodiacSign", true);
        return Http.ok();
    }

    private JsonElement resolveReasons(Req r, Account me) {
        for (JsonElement id : keys(r.body(), "disabledReasonsIds")) {
            for (JsonElement reason : me.user.getAsJsonArray("disabledReasons")) {
                JsonObject o = reason.getAsJsonObject();
                if (o.get("id").getAsInt() == id.getAsInt()) o.addProperty("isResolved", true);
            }
        }
        boolean disabled = st.disabled(me);
        if (!disabled) me.groups.remove("DisabledUsers");
        JsonObject o = new JsonObject();
        o.addProperty("resolved", !disabled);
        return o;
    }

    /** Pictures are valid when stored, without text and not screenshots; one not from a camera takes an approved selfie badge away. */
    private JsonElement verifyPictures(Req r, Account me) {
        JsonArray result = new JsonArray();
        for (JsonElement e : keys(r.body(), "pictures")) {
            JsonObject p = e.getAsJsonObject();
            String key = Http.need(p, "key");
            boolean valid = st.objects.containsKey(key) && !Boolean.TRUE.equals(Http.bool(p, "hasText"))
                    && !Boolean.TRUE.equals(Http.bool(p, "isPhotoScreenshot"));
            JsonObject o = new JsonObject();
            o.addProperty("isValid", valid);
            o.addProperty("key", key);
            o.addProperty("location", valid ? key : null);
            o.addProperty("willBadge2BeRemoved", Boolean.TRUE.equals(Http.bool(p, "isPhotoNotFromCamera")) && "approved".equals(Http.str(me.user, "badge2")));
            result.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private JsonElement selfie(Req r, Account me) {
        JsonObject b = r.body();
        String challenge = Http.need(b, "challengeImage");
        String image = Http.need(b, "userImage");
        // The challenge is one of the app's own pose pictures (gestures/<gender>_<n>.png on its CDN), never uploaded.
        boolean pose = challenge.matches("gestures/(male|female)_[1-3]\\.png");
        if (!pose && !st.objects.containsKey(challenge) || !st.objects.containsKey(image)) {
            throw new ApiError(400, "image_not_found", "the pictures were not uploaded");
        }
        me.user.addProperty("badge2", "processing");
        JsonObject o = new JsonObject();
        o.addProperty("status", "processing");
        o.addProperty("image", image);
        return o;
    }

    // ------------------------------------------------------------------------------------- tags

    private void addTag(Account me, int typeId, int itemId) {
        Object[] type = State.tagType(typeId);
        if (type == null || itemId / 100 != typeId || itemId % 100 >= ((String[]) type[3]).length) {
            throw new ApiError(400, "validate_error", "unknown tag " + itemId);
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", st.nextId());
        t.addProperty("tagItemId", itemId);
        t.addProperty("tagTypeId", typeId);
        me.user.getAsJsonArray("tags").add(t);
    }

    private JsonElement tags(Req r, Account me) {
        JsonObject b = r.body();
        Double typeId = Http.dbl(b, "typeId");
        Object[] type = typeId == null ? null : State.tagType(typeId.intValue());
        if (type == null) throw new ApiError(400, "validate_error", "unknown tag type");
        JsonArray items = keys(b, "itemIds");
        if (items.size() > (int) type[2]) throw new ApiError(400, "validate_error", "at most " + type[2] + " tags of this type");
        JsonArray kept = new JsonArray();
        for (JsonElement t : me.user.getAsJsonArray("tags")) {
            if (t.getAsJsonObject().get("tagTypeId").getAsInt() != (int) type[0]) kept.add(t);
        }
        JsonArray before = me.user.getAsJsonArray("tags");
        me.user.add("tags", kept);
        try {
            for (JsonElement item : items) addTag(me, (int) type[0], item.getAsInt());
        } catch (ApiError e) {
            me.user.add("tags", before);
            throw e;
        }
        JsonObject userTags = new JsonObject();
        userTags.addProperty("mode", "love");
        userTags.add("tags", me.user.get("tags"));
        JsonObject updated = new JsonObject();
        updated.addProperty("freeExperienceIsGranted", false);
        updated.add("freeStarterExperienceUntil", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("userTags", userTags);
        o.add("updatedUserData", updated);
        return o;
    }

    private JsonElement tagCatalogue() {
        JsonArray types = new JsonArray();
        for (Object[] t : State.TAG_TYPES) {
            JsonArray items = new JsonArray();
            String[] titles = (String[]) t[3];
            for (int i = 0; i < titles.length; i++) {
                int id = (int) t[0] * 100 + i;
                int users = 0;
                for (Account a : st.accounts.values()) {
                    if (a.user == null) continue;
                    for (JsonElement tag : a.user.getAsJsonArray("tags")) if (tag.getAsJsonObject().get("tagItemId").getAsInt() == id) users++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("tagTypeId", (int) t[0]);
                item.addProperty("id", id);
                item.addProperty("title", titles[i]);
                item.add("deletedAt", JsonNull.INSTANCE);
                item.addProperty("numberOfUsers", users);
                items.add(item);
            }
            JsonObject type = new JsonObject();
            type.addProperty("id", (int) t[0]);
            type.addProperty("mode", "love");
            type.addProperty("limit", (int) t[2]);
            type.add("items", items);
            type.addProperty("title", (String) t[1]);
            types.add(type);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", 1);
        o.add("tags", types);
        return o;
    }

    // ----------------------------------------------------------------------------------- cities

    private JsonElement cities(Req r) {
        String term = r.q("search-term") == null ? "" : r.q("search-term").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (City c : State.CITIES) {
            if (term.isEmpty() || !(c.city().toLowerCase().contains(term) || c.country().toLowerCase().contains(term))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("city", c.city());
            o.addProperty("country", c.country());
            o.addProperty("fullLocation", c.city() + ", " + c.country());
            o.addProperty("iso", c.iso());
            o.addProperty("latitude", String.valueOf(c.lat()));
            o.addProperty("longitude", String.valueOf(c.lon()));
            out.add(o);
        }
        if (out.isEmpty()) throw new ApiError(404, "city_not_found", "no city matches");
        return out;
    }

    /** The cities with the most users within 50 km first. */
    private JsonElement topCities() {
        List<City> cities = new ArrayList<>(State.CITIES);
        Map<City, Integer> users = new java.util.HashMap<>();
        for (City c : cities) {
            int n = 0;
            for (Account a : st.accounts.values()) {
                if (a.user == null || a.profile().get("latitude").isJsonNull()) continue;
                if (State.km(c.lat(), c.lon(), a.profile().get("latitude").getAsDouble(), a.profile().get("longitude").getAsDouble()) <= 50) n++;
            }
            users.put(c, n);
        }
        cities.sort(Comparator.comparingInt((City c) -> users.get(c)).reversed());
        long now = st.now();
        JsonArray out = new JsonArray();
        for (City c : cities.subList(0, Math.min(10, cities.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("city", c.city());
            o.addProperty("country", c.country());
            o.addProperty("latitude", String.valueOf(c.lat()));
            o.addProperty("longitude", String.valueOf(c.lon()));
            o.addProperty("time", now);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------- interactions

    private JsonElement interact(Req r, Account me) {
        JsonObject b = r.body();
        String type = Http.need(b, "type");
        if (!Set.of("like", "super_like", "dislike", "instachat").contains(type)) throw new ApiError(400, "validate_error", "unknown interaction type");
        Account other = st.member(Http.need(b, "receiverUserId"));
        if (other == me) throw new ApiError(400, "validate_error", "one cannot interact with oneself");
        String message = Http.str(b, "message");
        if (type.equals("instachat") && (message == null || message.isBlank())) throw new ApiError(400, "validate_error", "an insta-chat needs a message");
        String counter = switch (type) {
            case "super_like" -> "super_like";
            case "instachat" -> "instachat";
            default -> "interaction";
        };
        if (!st.use(me, counter)) {
            String limit = switch (type) {
                case "super_like" -> "user_fremium_super_like_limit_reached";
                case "instachat" -> "user_fremium_instachat_limit_reached";
                default -> me.profile().get("isShadowBanned").getAsBoolean()
                        ? "user_shadow_banned_recommendation_limit_reached" : "user_recommendation_limit_reached";
            };
            throw new ApiError(403, limit, "limit reached");
        }
        Interaction previous = st.interaction(me, other);
        if (previous != null) st.interactions.remove(previous);
        Interaction i = new Interaction(st.uuid(), me, other, type, message, st.now());
        st.interactions.add(i);
        Match created = null;
        Interaction theirs = st.interaction(other, me);
        if (i.positive() && theirs != null && theirs.positive() && st.match(me, other) == null) {
            created = new Match(st.nextId(), me, other, st.now(), type.equals("super_like"), theirs.type.equals("super_like"));
            st.matches.add(created);
        }
        if (type.equals("instachat")) {
            Conversation c = st.conversation(me, other);
            if (c == null) {
                c = new Conversation(st.uuid(), me, other, "instachat", st.now());
                st.conversations.put(c.id, c);
                socket.newConversation(c);
            }
            Message m = st.addMessage(c, me, message, "txt");
            c.seenUntil.put(me, m.time);
            socket.newMessage(m);
        }
        JsonObject interaction = new JsonObject();
        interaction.addProperty("existingInteractionId", i.id);
        interaction.addProperty("userId", other.id);
        JsonArray interactions = new JsonArray();
        interactions.add(interaction);
        JsonArray matches = new JsonArray();
        if (created != null) {
            JsonObject m = new JsonObject();
            m.addProperty("id", created.id);
            m.addProperty("userId", other.id);
            m.addProperty("receivedSuperMatch", created.superByB);
            m.addProperty("sentSuperMatch", created.superByA);
            matches.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasChat", st.conversation(me, other) != null);
        o.add("interactions", interactions);
        o.add("matches", matches);
        return o;
    }

    /** Likes received and not yet answered, newest first. */
    List<Interaction> likesOf(Account me) {
        List<Interaction> out = new ArrayList<>();
        for (Interaction i : st.interactions) {
            if (i.to == me && i.positive() && i.from.user != null && !i.from.deactivated && st.interaction(me, i.from) == null
                    && st.match(me, i.from) == null) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparingLong((Interaction i) -> i.time).reversed());
        return out;
    }

    private JsonElement likes(Req r, Account me) {
        if (st.disabled(me)) throw new ApiError(403, "user_is_disabled", "the account is disabled");
        List<Interaction> all = likesOf(me);
        Object[] page = State.page(all, r.qInt("limit", 30), r.q("next-cursor"));
        JsonArray items = new JsonArray();
        for (Object i : (List<?>) page[0]) items.add(st.likeView(me, (Interaction) i));
        JsonObject o = new JsonObject();
        o.add("likes", items);
        o.addProperty("nextCursor", (String) page[1]);
        o.addProperty("totalCount", all.size());
        return o;
    }

    private JsonElement undo(Req r, Account me) {
        Account other = st.member(r.parts[1]);
        Interaction mine = st.interaction(me, other);
        if (mine == null) throw new ApiError(404, "interaction_not_found", "no interaction with this user");
        if (st.match(me, other) != null) throw new ApiError(400, "validate_error", "a match cannot be undone");
        if (!st.use(me, "undo")) throw new ApiError(403, "user_fremium_undo_limit_reached", "no undos left");
        st.interactions.remove(mine);
        return Http.ok();
    }

    private JsonElement unblur(Req r, Account me) {
        for (Interaction i : likesOf(me)) {
            if (!i.id.equals(r.parts[2])) continue;
            if (st.blurred(me, i)) {
                if (!st.use(me, "un_blur")) throw new ApiError(403, "user_fremium_unblur_limit_reached", "no unblurs left");
                i.unblurred = true;
            }
            return st.likeView(me, i);
        }
        throw new ApiError(404, "interaction_not_found", "no such like");
    }

    // ------------------------------------------------------------------------------------ matches

    private JsonElement matches(Req r, Account me) {
        List<Match> list = new ArrayList<>();
        for (Match m : st.matches) {
            if (m.a != me && m.b != me) continue;
            Conversation c = st.conversation(me, m.other(me));
            if (c == null || c.messages.isEmpty()) list.add(m);
        }
        list.sort(Comparator.comparingLong((Match m) -> m.time).reversed());
        int unread = 0;
        for (Match m : list) if (!(m.a == me ? m.seenByA : m.seenByB)) unread++;
        Object[] page = State.page(list, r.qInt("limit", 0), r.q("next-cursor"));
        JsonArray items = new JsonArray();
        for (Object m : (List<?>) page[0]) items.add(st.matchView(me, (Match) m));
        JsonObject o = new JsonObject();
        o.add("matches", items);
        o.addProperty("nextCursor", (String) page[1]);
        o.addProperty("unreadCount", unread);
        return o;
    }

    private JsonElement unmatch(Req r, Account me) {
        Account other = st.member(r.parts[2]);
        Match m = st.match(me, other);
        if (m == null) throw new ApiError(404, "matchNotFound", "no match with this user");
        st.matches.remove(m);
        Conversation c = st.conversation(me, other);
        if (c != null) chat.remove(c);
        return Http.ok();
    }
}
