// The backend replacement (a stand-in for the app's unreachable servers): the routes of /chat-api/ -
// conversations (recent list, by id, by user), messages (list with cursors, send, first message to a match,
// by id, likes, seen), insta-chats (reply, delete) and the call permission - and of /video-calls-api/
// (start, accept, end a call, with the call messages it leaves in the conversation; who is in a call's room,
// for the video SDK stand-in).
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.State.Account;
import backend.State.Call;
import backend.State.Conversation;
import backend.State.Match;
import backend.State.Message;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Serves the chat routes and the video-call routes, each matched by method and path pattern
 * through r.is, and returns null when no route fits so the caller answers 404. Most routes first
 * need a profile (ready) and reach conversations through st.conversationOf, and many set a
 * conversation-token response header. Writes change the shared State (conversations, messages,
 * matches, calls) and push the new message or like through ChatSocket. A call stays active until
 * its ended flag is set. Ending a call adds a call, denied-call or missed-call message from the
 * caller. room() admits only holders of an HMAC room token. BackendServer runs these methods while
 * holding the State lock.
 */
final class ChatApi {
    private final State st;
    private final ChatSocket socket;

    ChatApi(State st, ChatSocket socket) {
        this.st = st;
        this.socket = socket;
    }

    private static Account ready(Account me) {
        if (me.user == null) throw new ApiError(404, "profile_not_exist", "no profile yet");
        return me;
    }

    private void token(Req r, Conversation c, Account me) {
        r.ex.getResponseHeaders().set("conversation-token", st.conversationToken(c, me));
    }

    JsonElement chat(Req r, Account me) {
        ready(me);
        if (r.is("GET", "conversations", "recent")) return recent(r, me);
        if (r.is("GET", "conversations", "*", "messages")) return messages(r, me, st.conversationOf(me, r.parts[1]));
        if (r.is("GET", "conversations", "*")) {
            Conversation c = st.conversationOf(me, r.parts[1]);
            token(r, c, me);
            return single(me, c);
        }
        if (r.is("GET", "conversations", "users", "*")) {
            Conversation c = st.conversation(me, st.member(r.parts[2]));
            if (c == null) throw new ApiError(404, "conversation_not_found", "no conversation with this user");
            token(r, c, me);
            return single(me, c);
        }
        if (r.is("POST", "conversations", "*", "messages")) {
            Conversation c = st.conversationOf(me, r.parts[1]);
            if (c.type.equals("instachat") && c.a != me) throw new ApiError(400, "validate_error", "an insta-chat is answered on its own route");
            token(r, c, me);
            return send(r, me, c, Set.of("txt", "giphy"));
        }
        if (r.is("POST", "conversations", "users", "*", "messages")) {
            Account other = st.member(r.parts[2]);
            if (st.match(me, other) == null) throw new ApiError(404, "matchNotFound", "no match with this user");
            Conversation c = st.conversation(me, other);
            boolean created = c == null;
            if (created) {
                c = new Conversation(st.uuid(), me, other, "default", st.now());
                st.conversations.put(c.id, c);
            }
            token(r, c, me);
            JsonElement out = send(r, me, c, Set.of("txt", "giphy"));
            if (created) socket.newConversation(c);
            return out;
        }
        if (r.is("POST", "conversations", "video-calls", "*", "incomming-calls")) return allowCalls(r, me);
        if (r.is("GET", "messages", "*")) {
            Message m = st.messages.get(r.parts[1]);
            if (m == null) throw new ApiError(404, "message_not_found", "no such message");
            st.conversationOf(me, m.conversation.id);
            return st.messageView(m);
        }
        if (r.is("POST", "conversations", "types", "instachat", "*", "messages")) {
            Conversation c = st.conversationOf(me, r.parts[3]);
            if (!c.type.equals("instachat")) throw new ApiError(400, "validate_error", "not an insta-chat");
            if (c.a != me) {
                // the answer makes the insta-chat a conversation of a match
                c.type = "default";
                c.wasInstachat = true;
                if (st.match(me, c.a) == null) st.matches.add(new Match(st.nextId(), c.a, me, st.now(), false, false));
            }
            return send(r, me, c, Set.of("txt", "giphy"));
        }
        if (r.is("DELETE", "conversations", "types", "instachat", "*")) {
            Conversation c = st.conversationOf(me, r.parts[3]);
            if (!c.type.equals("instachat")) throw new ApiError(400, "validate_error", "not an insta-chat");
            remove(c);
            return Http.ok();
        }
        if (r.is("POST", "conversations", "*", "messages", "*", "is-liked") || r.is("DELETE", "conversations", "*", "messages", "*", "is-liked")) {
            Conversation c = st.conversationOf(me, r.parts[1]);
            Message m = st.messages.get(r.parts[3]);
            if (m == null || m.conversation != c) throw new ApiError(404, "message_not_found", "no such message");
            if (m.sender == me) throw new ApiError(400, "validate_error", "one's own message cannot be liked");
            m.liked = r.method.equals("POST");
            token(r, c, me);
            socket.liked(m, m.id);
            return Http.ok();
        }
        if (r.is("POST", "conversations", "*", "seen")) {
            Conversation c = st.conversationOf(me, r.parts[1]);
            boolean seen = !"false".equals(r.q("value"));
            Message last = c.last();
            c.seenUntil.put(me, seen ? (last == null ? st.now() : last.time) : 0L);
            return Http.ok();
        }
        return null;
    }

    void remove(Conversation c) {
        st.conversations.remove(c.id);
        for (Message m : c.messages) st.messages.remove(m.id);
    }

    private JsonObject single(Account me, Conversation c) {
        JsonObject o = new JsonObject();
        o.add("conversation", st.conversationView(me, c));
        return o;
    }

    private JsonElement send(Req r, Account me, Conversation c, Set<String> types) {
        JsonObject b = r.body();
        String content = Http.str(b, "content");
        String type = Http.str(b, "type") == null ? "txt" : Http.str(b, "type");
        if (content == null || content.isBlank() || !types.contains(type)) {
            throw new ApiError(400, "validate_error", "a text or giphy message with content is expected");
        }
        Message m = st.addMessage(c, me, content, type);
        c.seenUntil.put(me, m.time);
        socket.newMessage(m);
        return st.messageView(m);
    }

    private JsonElement recent(Req r, Account me) {
        boolean insta = "true".equals(r.q("is-instachat"));
        boolean sent = "true".equals(r.q("filter-sent"));
        boolean received = "true".equals(r.q("filter-received"));
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : st.conversations.values()) {
            if (!c.member(me) || c.other(me).user == null) continue;
            if (insta) {
                if (!c.type.equals("instachat") || (sent && c.a != me) || (received && c.a == me)) continue;
            } else if (c.type.equals("instachat") || c.messages.isEmpty()) {
                continue;
            }
            list.add(c);
        }
        list.sort(Comparator.comparingLong((Conversation c) -> c.last() == null ? c.createdAt : c.last().time).reversed());
        int unread = 0;
        for (Conversation c : list) if (!c.seenBy(me)) unread++;
        Object[] page = State.page(list, r.qInt("limit", 0), r.q("next-cursor"));
        JsonArray items = new JsonArray();
        for (Object c : (List<?>) page[0]) items.add(st.conversationView(me, (Conversation) c));
        JsonObject o = new JsonObject();
        o.add("recentConversations", items);
        o.addProperty("nextCursor", (String) page[1]);
        o.addProperty("unreadCount", unread);
        return o;
    }

    /** Newest first; next-cursor pages to older messages, previous-cursor to newer ones (cursors are ids). */
    private JsonElement messages(Req r, Account me, Conversation c) {
        token(r, c, me);
        List<Message> all = c.messages;
        int limit = r.qInt("limit", 20);
        if (limit <= 0) limit = 20;
        String next = r.q("next-cursor");
        String previous = r.q("previous-cursor");
        int from;
        int to;
        if (next != null && !next.isEmpty()) {
            to = indexOf(all, next);
            from = Math.max(0, to - limit);
        } else if (previous != null && !previous.isEmpty()) {
            from = indexOf(all, previous) + 1;
            to = Math.min(all.size(), from + limit);
        } else {
            to = all.size();
            from = Math.max(0, to - limit);
        }
        JsonArray items = new JsonArray();
        for (int i = to - 1; i >= from; i--) items.add(st.messageView(all.get(i)));
        JsonObject o = new JsonObject();
        o.add("messages", items);
        o.addProperty("nextCursor", from > 0 ? all.get(from).id : null);
        o.addProperty("previousCursor", to < all.size() && to > from ? all.get(to - 1).id : null);
        return o;
    }

    private static int indexOf(List<Message> all, String id) {
        for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(id)) return i;
        throw new ApiError(400, "validate_error", "unknown cursor");
    }

    private JsonElement allowCalls(Req r, Account me) {
        Account other = st.member(r.parts[2]);
        Conversation c = st.conversation(me, other);
        if (c == null) throw new ApiError(404, "conversation_not_found", "no conversation with this user");
        Boolean allowed = Http.bool(r.body(), "areAllowed");
        if (allowed == null) throw new ApiError(400, "validate_error", "areAllowed is required");
        if (allowed && c.allowsCalls.contains(me)) throw new ApiError(400, "video-calls-already-allowed", "calls are already allowed");
        if (allowed) c.allowsCalls.add(me);
        else c.allowsCalls.remove(me);
        Message m = st.addMessage(c, me, "", allowed ? "calls-allowed" : "calls-disallowed");
        c.seenUntil.put(me, m.time);
        socket.newMessage(m);
        return st.messageView(m);
    }

    // --------------------------------------------------------------------------------- video calls

    private Call active(Account x) {
        for (Call call : st.calls) if (!call.ended && (call.caller == x || call.receiver == x)) return call;
        return null;
    }

    JsonElement calls(Req r, Account me) {
        ready(me);
        if (r.is("POST", "video-calls")) {
            JsonObject b = r.body();
            Account receiver = st.member(Http.need(b, "receiverUserId"));
            Conversation c = st.conversationOf(me, Http.need(b, "conversationId"));
            if (!c.member(receiver) || receiver == me) throw new ApiError(400, "validate_error", "the receiver is not in this conversation");
            if (!c.allowsCalls.contains(receiver)) throw new ApiError(403, "USER_VIDEO_CALLS_NOT_ALLOWED", "the receiver does not accept calls");
            if (active(me) != null || active(receiver) != null) throw new ApiError(403, "user_busy", "already in a call");
            Boolean voice = Http.bool(b, "isVoiceCall");
            Call call = new Call(st.uuid(), me, receiver, c, voice != null && voice, st.now());
            st.calls.add(call);
            JsonObject o = new JsonObject();
            o.addProperty("roomId", call.roomId);
            o.addProperty("token", roomToken(call, me));
            o.addProperty("isPremiumRoom", me.premium());
            return o;
        }
        if (r.is("POST", "video-calls", "accept", "*")) {
            Call call = active(me);
            if (call == null || call.receiver != me || !call.caller.sub.equals(r.parts[2]) || call.accepted != 0) {
                throw new ApiError(404, "call_not_found", "no call from this user");
            }
            call.accepted = st.now();
            return Http.ok();
        }
        if (r.is("POST", "video-calls", "ended")) {
            JsonObject b = r.body();
            Conversation c = st.conversationOf(me, Http.need(b, "conversationId"));
            String reason = Http.need(b, "reason");
            if (!Set.of("caller_cancelled", "calling_limit_reached", "default", "duration_limit_reached", "receiver_denied").contains(reason)) {
                throw new ApiError(400, "validate_error", "unknown reason");
            }
            Call call = active(me);
            if (call == null || call.conversation != c) throw new ApiError(404, "call_not_found", "no call in this conversation");
            call.ended = true;
            String type;
            String content;
            if (call.accepted != 0) {
                type = "call";
                content = String.valueOf((st.now() - call.accepted) / 1000);
            } else {
                type = reason.equals("receiver_denied") ? "denied-call" : "missed-call";
                content = "";
            }
            Message m = st.addMessage(c, call.caller, content, type);
            c.seenUntil.put(call.caller, m.time);
            socket.newMessage(m);
            socket.push(call.caller, socket.messageFrame("newMessage", m.id, m));
            return Http.ok();
        }
        return null;
    }

    /** The access token to a call's room for one of its two users (what a video service would issue). */
    static String roomToken(Call call, Account a) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(Cognito.hmac(call.roomId.getBytes(), a.sub.getBytes()));
    }

    /**
     * GET video-calls/rooms/<roomId>, for the video SDK stand-in, authorised by a room token rather than a
     * sign-in: who the token's holder is, and who is in the room as the call's state says - the caller until
     * the call ends, the receiver from the accept until it ends.
     */
    JsonElement room(Req r) {
        String h = r.header("Authorization");
        String token = h == null ? "" : h.replaceFirst("^Bearer\\s+", "");
        for (Call call : st.calls) {
            if (!call.roomId.equals(r.parts[2])) continue;
            Account me = token.equals(roomToken(call, call.caller)) ? call.caller
                    : token.equals(roomToken(call, call.receiver)) ? call.receiver : null;
            if (me == null) throw new ApiError(401, "unauthorized", "not a token for this room");
            JsonArray participants = new JsonArray();
            if (!call.ended) participants.add(call.caller.sub);
            if (!call.ended && call.accepted != 0) participants.add(call.receiver.sub);
            JsonObject o = new JsonObject();
            o.addProperty("identity", me.sub);
            o.add("participants", participants);
            return o;
        }
        throw new ApiError(404, "room_not_found", "no such room");
    }
}
