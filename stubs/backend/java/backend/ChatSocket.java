// The backend replacement's chat websocket (a stand-in on 127.0.0.1): the client connects to
// ws://127.0.0.1:<port>/?Auth=<JWT> and is known by that token alone. It sends createMessage (answered by
// messageSent to the sender and newMessage to the other member), likeMessage and unlikeMessage (answered
// by isLikedMessageStateChanged to both members); it receives newConversationToken when its token for a
// conversation is missing or stale, and error (default, validate_error, user_not_part_of_conversations).
// The HTTP chat routes push their messages, tokens and likes through it too.
package backend;

import backend.State.Account;
import backend.State.Conversation;
import backend.State.Message;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Accepts a connection only if the Auth query parameter in the handshake passes cognito.verify,
 * and then attaches that Account to the connection. Otherwise the handshake is refused with a
 * policy-validation close. onMessage parses each frame and checks under the State lock that the
 * sender is a member of the conversation. It then handles createMessage, sending a
 * newConversationToken frame first when the given token differs, and it also handles like and
 * unlike. push writes a frame to every open connection attached to one account. The started latch,
 * released in onStart, lets BackendServer.start wait until the socket is listening.
 */
final class ChatSocket extends WebSocketServer {
    private final State st;
    private final Cognito cognito;
    final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(State st, Cognito cognito, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.st = st;
        this.cognito = cognito;
        setReuseAddr(true);
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        String query = URI.create(request.getResourceDescriptor()).getRawQuery();
        String token = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("Auth=")) token = Http.decode(pair.substring(5));
            }
        }
        Account a;
        synchronized (st) {
            a = cognito.verify(token, null);
        }
        if (a == null) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "Unauthorized");
        conn.setAttachment(a);
        return builder;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Account me = conn.getAttachment();
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            conn.send(error(null, null, "default", "the frame is not JSON").toString());
            return;
        }
        String eventId = Http.str(frame, "eventId");
        JsonObject payload = frame.has("payload") && frame.get("payload").isJsonObject() ? frame.getAsJsonObject("payload") : new JsonObject();
        String conversationId = Http.str(payload, "conversationId");
        synchronized (st) {
            Conversation c = conversationId == null ? null : st.conversations.get(conversationId);
            if (c == null || !c.member(me)) {
                conn.send(error(eventId, conversationId, "user_not_part_of_conversations", "not a member of this conversation").toString());
                return;
            }
            String action = String.valueOf(Http.str(frame, "action"));
            switch (action) {
                case "createMessage" -> {
                    JsonObject data = payload.has("data") && payload.get("data").isJsonObject() ? payload.getAsJsonObject("data") : new JsonObject();
                    String content = Http.str(data, "content");
                    String type = Http.str(data, "type");
                    if (eventId == null || content == null || content.isBlank() || !Set.of("txt", "giphy").contains(type)
                            || c.type.equals("instachat")) {
                        conn.send(error(eventId, c.id, "validate_error", "a text or giphy message with content is expected").toString());
                        return;
                    }
                    if (!st.conversationToken(c, me).equals(Http.str(payload, "conversationToken"))) {
                        conn.send(tokenFrame(eventId, c, me).toString());
                    }
                    Message m = st.addMessage(c, me, content, type);
                    c.seenUntil.put(me, m.time);
                    conn.send(messageFrame("messageSent", eventId, m).toString());
                    push(c.other(me), messageFrame("newMessage", m.id, m));
                }
                case "likeMessage", "unlikeMessage" -> {
                    Message m = st.messages.get(Http.str(payload, "messageId"));
                    if (m == null || m.conversation != c) {
                        conn.send(error(eventId, c.id, "default", "no such message").toString());
                        return;
                    }
                    m.liked = action.equals("likeMessage");
                    liked(m, eventId == null ? m.id : eventId);
                }
                default -> conn.send(error(eventId, c.id, "default", "unknown action " + action).toString());
            }
        }
    }

    // ----------------------------------------------------------------------------------- frames

    void push(Account to, JsonObject frame) {
        String text = frame.toString();
        for (WebSocket conn : getConnections()) {
            if (conn.getAttachment() == to && conn.isOpen()) conn.send(text);
        }
    }

    /** newMessage to the member who did not send it (the HTTP sends and the call messages). */
    void newMessage(Message m) {
        push(m.conversation.other(m.sender), messageFrame("newMessage", m.id, m));
    }

    void newConversation(Conversation c) {
        push(c.a, tokenFrame(c.id, c, c.a));
        push(c.b, tokenFrame(c.id, c, c.b));
    }

    void liked(Message m, String eventId) {
        JsonObject data = new JsonObject();
        data.addProperty("isLiked", m.liked);
        JsonObject payload = new JsonObject();
        payload.addProperty("conversationId", m.conversation.id);
        payload.addProperty("messageId", m.id);
        payload.add("data", data);
        JsonObject frame = frame("isLikedMessageStateChanged", eventId, payload);
        push(m.conversation.a, frame);
        push(m.conversation.b, frame);
    }

    JsonObject messageFrame(String action, String eventId, Message m) {
        JsonObject data = new JsonObject();
        data.addProperty("conversationId", m.conversation.id);
        data.addProperty("id", m.id);
        data.addProperty("content", m.content);
        data.addProperty("time", m.time);
        data.addProperty("senderUserId", m.sender.sub);
        data.addProperty("isLiked", m.liked);
        data.addProperty("type", m.type);
        JsonObject payload = new JsonObject();
        payload.addProperty("conversationId", m.conversation.id);
        payload.add("data", data);
        return frame(action, eventId, payload);
    }

    JsonObject tokenFrame(String eventId, Conversation c, Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("conversationToken", st.conversationToken(c, a));
        JsonObject payload = new JsonObject();
        payload.addProperty("conversationId", c.id);
        payload.add("data", data);
        return frame("newConversationToken", eventId, payload);
    }

    static JsonObject error(String eventId, String conversationId, String type, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("content", content);
        JsonObject payload = new JsonObject();
        payload.addProperty("conversationId", conversationId);
        payload.add("data", data);
        return frame("error", eventId, payload);
    }

    static JsonObject frame(String action, String eventId, JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        o.addProperty("eventId", eventId);
        o.add("payload", payload);
        return o;
    }
}
