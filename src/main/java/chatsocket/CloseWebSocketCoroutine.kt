/*
 * Closes the shared chat client, then cancels the calling scope's own Job.
 */
package chatsocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.closeWebSocket() {
        ChatWebSocket.webSocketClient?.close()
        this.coroutineContext[Job]?.cancel()


}
