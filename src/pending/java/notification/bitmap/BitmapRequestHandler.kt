package notification.bitmap

import m1.DownloadResult
import app.chat.viewmodel.ConversationViewModel

/**
 * Single-method interface, so a lambda can act as a handler or as a delegate.
 */
internal fun interface BitmapRequestHandler {
    fun handle(viewModel: ConversationViewModel): DownloadResult
}
