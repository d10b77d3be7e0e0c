package chatsocket

import af.e_2
import java.util.concurrent.CountDownLatch

suspend fun reConnectWebSocket() {
    ChatWebSocket.webSocketClient!!.let { webSocketImpl ->
        val draft = webSocketImpl.r
        // p and q are interrupted and awaited below, so running on either of them could not finish
        // the cleanup.
        if (Thread.currentThread() === webSocketImpl.p || Thread.currentThread() === webSocketImpl.q) {
            throw IllegalStateException("You cannot initialize a reconnect out of the websocket thread. Use reconnect in another thread to ensure a successful cleanup.")
        }
        try {
            webSocketImpl.k()
            // Waits on latch t after k() before interrupting threads and closing the socket.
            webSocketImpl.t.await()
            if (webSocketImpl.p != null) {
                webSocketImpl.p!!.interrupt()
                webSocketImpl.p = null
            }
            if (webSocketImpl.q != null) {
                webSocketImpl.q!!.interrupt()
                webSocketImpl.q = null
            }
            draft.j()
            if (webSocketImpl.m != null) {
                webSocketImpl.m!!.close()
                webSocketImpl.m = null
            }
        } catch (e: Exception) {
            // On failure, the error is reported and the state is closed with 1006, the
            // abnormal-closure code. l() is then retried with the old latches.
            webSocketImpl.o(e)
            webSocketImpl.l.b(
                1006,
                e.message,
                false
            )
            webSocketImpl.l()
            return
        }

        // reset everything for reconnect
        webSocketImpl.s = CountDownLatch(1)
        webSocketImpl.t = CountDownLatch(1)
        webSocketImpl.l = e_2(webSocketImpl, draft)
        webSocketImpl.l()

    }
}
