package chatsocket

/**
 * Resets the shared client (closing it, stopping its threads and socket, with a fresh engine and
 * latches) and connects it again. It must not run on the client's own threads, or the client throws
 * IllegalStateException.
 */
suspend fun reConnectWebSocket() {
    ChatWebSocket.webSocketClient!!.let { webSocketImpl ->
        webSocketImpl.reconnect()
    }
}
