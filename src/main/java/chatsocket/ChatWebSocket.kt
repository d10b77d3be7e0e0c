/*
 * Keeps one process-wide chat WebSocket and passes each incoming server message to every
 * registered listener. connectWebSocket does its work in a coroutine on the IO scope. It waits for
 * a token, builds the URI, creates a client and blocks until the connect succeeds or fails. The
 * client's onMessage reads the JSON "action" field to pick a model type, then calls the matching
 * listener method on the Main dispatcher. webSocketClient, scope and listeners are mutable shared
 * state, and closeWebSocket and reConnectWebSocket act on the same client. sendLikeUnlikeMessage
 * needs connectWebSocket's coroutine to have assigned a client first.
 */
package chatsocket

import android.os.Build
import app.aws.AwsInteractor
import app.log.Logs
import org.java_websocket.client.WebSocketClient
import com.galleren.android.api.socket.model.ActionChatWebSocket
import com.galleren.android.api.socket.model.ErrorChatWebSocketModel
import com.galleren.android.api.socket.model.ErrorTypeActionEnum
import com.galleren.android.api.socket.model.InputActionEnum
import com.galleren.android.api.socket.model.LikeUnlikeMessageWebSocket
import com.galleren.android.api.socket.model.LikedMessageStateChanged
import com.galleren.android.api.socket.model.NewConversationTokenModel
import com.galleren.android.api.socket.model.OutputActionsEnum
import com.galleren.android.api.socket.model.PayloadLikeUnlikeMessage
import com.galleren.android.api.socket.model.WebSocketMessageModel
import com.galleren.android.chat.model.MessageModel
import com.google.gson.Gson
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URISyntaxException
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ChatWebSocket {

    /**
     * Stays null until the coroutine in connectWebSocket assigns it. Each connect that finds it
     * not OPEN closes the old client and replaces it.
     */
    var webSocketClient: WebSocketClient? = null
    /**
     * SupervisorJob means a failing child coroutine, such as one listener dispatch, does not
     * cancel the scope or its other children. A cancelled scope cannot launch again, so
     * connectWebSocket swaps in a fresh one.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Callers add and remove entries directly. Each dispatched event goes to every entry in
     * insertion order, on the Main thread.
     */
    val listeners = ArrayList<ChatWebSocketListener>()

    /**
     * Has one callback for each inbound action and error type that onMessage recognises. All
     * callbacks run on the Main dispatcher.
     */
    interface ChatWebSocketListener {
        fun onDefaultError(model: ErrorChatWebSocketModel)
        fun onNotPartOfConversation(model: ErrorChatWebSocketModel)
        fun onValidationError(model: ErrorChatWebSocketModel)
        fun onNewConversationToken(conversationToken: NewConversationTokenModel)
        fun onMessageSent(conversationTokenChanged: WebSocketMessageModel)
        fun onNewMessage(newMessage: WebSocketMessageModel)
        fun onLikedMessageStateChanged(likedMessageStateChanged: LikedMessageStateChanged)
    }

    /**
     * Checks the host from the socket URL against the live session and calls close() on the client
     * when they do not match. Needs a non-null client whose socket is an SSLSocket. Only
     * SSLHandshakeException is caught here.
     */
    fun verifySslPeer() {

        try {
            // The default verifier matches the given host name against the peer certificate in the
            // session.
            val hv: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            val sslSession = (webSocketClient!!.socket as SSLSocket).getSession()

            // Stripping the scheme leaves only the host part to compare.
            if (!hv.verify("wss://socket.example".replace("wss://", ""), sslSession)) {
                Logs.broadcaster.tag("Client")
                    .info("Expected echo.websocket.org, found ${sslSession.peerPrincipal}")
                throw SSLHandshakeException("Expected ${"websocket.org"}, found ${sslSession.peerPrincipal}")
            }
            Logs.broadcaster.tag("Client").warn("Success")
        } catch (e: SSLHandshakeException) {
            // The exception thrown just above lands here, so a mismatch ends in close() rather than
            // propagating.
            webSocketClient!!.close()
        }

    }

    /**
     * Returns at once if the current client is OPEN. Otherwise the connection is made
     * asynchronously, so the function returns before the socket exists. Callers can poll
     * isConnected later.
     */
    fun connectWebSocket() {
        if(webSocketClient?.readyState == ReadyState.OPEN){
            return
        }
        webSocketClient?.close()
        // Cancelling the old scope also drops any earlier connect still waiting for its token, and
        // any Main dispatches still queued from the old client.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch {
            try {
                // Suspends until a token is available. The token goes into the Auth query
                // parameter. Exceptions other than the two caught below propagate to the scope.
                val token = AwsInteractor.awaitToken()
                val uri = URI("wss://socket.example?Auth=$token")
                // The backend.host setting, when given, points the socket at the backend on that host
                // (port backend.socketPort, 18081 unless set).
                val socketUri = System.getProperty("backend.host")
                    ?.let { URI("ws://$it:" + System.getProperty("backend.socketPort", "18081") + "?Auth=$token") } ?: uri
                // The client is assigned before connectBlocking. isConnected and
                // sendLikeUnlikeMessage therefore see the new client, not yet OPEN, while it
                // connects.
                webSocketClient =
                    object : WebSocketClient(socketUri) {
                        override fun onOpen(handshakedata: ServerHandshake) {
                            Logs.broadcaster.tag("Websocket").warn("Opened ${handshakedata.httpStatusMessage}")
                        }

                        // Runs on the client's own read thread. The frame is parsed once to read
                        // its action, then again into the model for that action.
                        override fun onMessage(message: String) {
                            Logs.broadcaster.tag("Websocket").warn("Message: $message")
                            // Blank frames are skipped. A frame that is not valid JSON makes
                            // fromJson throw here, before any dispatch.
                            if (!message.isBlank()) {
                                val actionChatWebSocket: ActionChatWebSocket =
                                    Gson().fromJson(message, ActionChatWebSocket::class.java)
                                // Listeners run on the Main thread. Because the dispatch uses the
                                // shared scope, a later connectWebSocket cancels dispatches still
                                // queued.
                                scope.launch(Dispatchers.Main) {
                                    // The action string is looked up in InputActionEnum.map. For
                                    // an action missing from the map, or a null one, the lookup
                                    // gives null, the else branch runs and the frame is dropped
                                    // with no callback.
                                    when (InputActionEnum.map[actionChatWebSocket.action]) {

                                        InputActionEnum.MESSAGE_SENT -> {
                                            // The same frame is parsed again, this time as the
                                            // full message model.
                                            val conversationTokenChanged: WebSocketMessageModel =
                                                Gson().fromJson(message, WebSocketMessageModel::class.java)
                                            listeners.forEach {
                                                it.onMessageSent(conversationTokenChanged)
                                            }
                                        }
                                        InputActionEnum.NEW_MESSAGE -> {

                                            val newMessage: WebSocketMessageModel = Gson()
                                                .fromJson(message, WebSocketMessageModel::class.java)
                                            listeners.forEach {
                                                it.onNewMessage(newMessage)
                                            }
                                        }

                                        InputActionEnum.ERROR -> {
                                            val errorChat: ErrorChatWebSocketModel =
                                                Gson()
                                                    .fromJson(
                                                        message,
                                                        ErrorChatWebSocketModel::class.java
                                                    )
                                            // The error subtype comes from payload.data.type and
                                            // is mapped the same way as the action. Unknown types
                                            // reach the empty else branch and notify no one.
                                            val errorType = errorChat.payload.data.type

                                            when (ErrorTypeActionEnum.map[errorType]) {
                                                ErrorTypeActionEnum.DEFAULT -> {
                                                    listeners.forEach {
                                                        it.onDefaultError(errorChat)
                                                    }
                                                }
                                                ErrorTypeActionEnum.USER_NOT_PART_OF_CONVERSATIONS -> {
                                                    listeners.forEach {
                                                        it.onNotPartOfConversation(errorChat)
                                                    }
                                                }
                                                ErrorTypeActionEnum.VALIDATE_ERROR -> {
                                                    listeners.forEach {
                                                        it.onValidationError(errorChat)
                                                    }
                                                }
                                                else -> {}
                                            }
                                        }
                                        InputActionEnum.NEW_CONVERSATION_TOKEN -> {
                                            // Each of these branches parses the whole frame into
                                            // its own model and passes it to every listener.
                                            val conversationToken: NewConversationTokenModel = Gson().fromJson(message, NewConversationTokenModel::class.java)
                                            listeners.forEach {
                                                it.onNewConversationToken(conversationToken)
                                            }
                                        }

                                        InputActionEnum.IS_LIKED_MESSAGE_STATE_CHANGED -> {
                                            val likedMessageStateChanged: LikedMessageStateChanged =
                                                Gson()
                                                    .fromJson(
                                                        message,
                                                        LikedMessageStateChanged::class.java
                                                    )
                                            listeners.forEach {
                                                it.onLikedMessageStateChanged(
                                                    likedMessageStateChanged
                                                )
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }

                        // Only logs. Nothing here reconnects, so restoring the socket is left to
                        // callers of connectWebSocket or reConnectWebSocket.
                        override fun onClose(code: Int, reason: String, remote: Boolean) {
                            Logs.broadcaster.tag("Websocket").warn("Closed $reason")
                        }

                        // Errors are only logged. Listeners are not told.
                        override fun onError(e: Exception) {
                            Logs.broadcaster.tag("Websocket").warn("Error " + e.message)
                        }

                        // On API 24 and later, setting the HTTPS endpoint identification makes the
                        // TLS handshake itself check the host name. Earlier versions rely on
                        // verifySslPeer after the connect.
                        override fun onSetSSLParameters(parameters: SSLParameters) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                parameters.endpointIdentificationAlgorithm = "HTTPS"
                            }
                        }
                    }
                // This coroutine waits until the connection is made or fails, before any hostname
                // check. An interrupt during the wait is caught below.
                webSocketClient?.connectBlocking()

                if (webSocketClient?.readyState == ReadyState.NOT_YET_CONNECTED) {
                }

                // below API 24 the host name is checked by hand after connecting
                if (Build.VERSION.SDK_INT < 24 && webSocketClient?.readyState == ReadyState.OPEN) {
                    verifySslPeer()
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }


        }

    }

    /**
     * True only once the handshake has completed. It is false before any connect, while
     * connecting, and after a close.
     */
    fun isConnected(): Boolean = webSocketClient?.readyState == ReadyState.OPEN

    fun sendLikeUnlikeMessage(
        newMessage: MessageModel,
        isLike: Boolean,
        userId: String
    ) {
        // The action string sent depends only on isLike: the LIKE_MESSAGE value for true, the
        // UNLIKE_MESSAGE value for false.
        val actionLikeUnlike = if (isLike) OutputActionsEnum.LIKE_MESSAGE.value else OutputActionsEnum.UNLIKE_MESSAGE.value

        // The message id is sent twice, at the top level and inside the payload, next to the
        // conversation id and user id.
        val msg = Gson().toJson(LikeUnlikeMessageWebSocket(actionLikeUnlike,newMessage.id,PayloadLikeUnlikeMessage(newMessage.conversationId,userId,newMessage.id)))
        // Throws NullPointerException if connectWebSocket's coroutine has not yet assigned a
        // client.
        webSocketClient!!.send(msg)

    }
}
