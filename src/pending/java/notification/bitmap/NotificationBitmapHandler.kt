package notification.bitmap

import a1.BitmapLoader
import m1.DownloadResult
import app.chat.viewmodel.ConversationViewModel

/**
 * Checks and completes the image URL, then hands off to delegate; every outcome, including
 * NO_IMAGE, goes through postProcess.
 */
internal class NotificationBitmapHandler(
    private val delegate: BitmapRequestHandler
) : BitmapRequestHandler {

    override fun handle(viewModel: ConversationViewModel): DownloadResult {
        com.clevertap.android.sdk.b.i("handling bitmap download request in NotificationBitmapDownloadRequestHandler....")
        val imageUrl: String? = viewModel.imageUrl
        // A null or blank URL returns NO_IMAGE with a -1 time and never reaches delegate.
        val bitmapNotAvailable = imageUrl == null || imageUrl.isBlank()
        val forceResize = viewModel.isCached
        val context = viewModel.context
        if (bitmapNotAvailable) {
            return BitmapLoader.postProcess(
                forceResize, context, DownloadResult(null, DownloadResult.ResultStatus.NO_IMAGE, -1L)
            )
        }
        var url = imageUrl
        // A name without an http prefix gets the static icon prefix and is written back to
        // viewModel, because delegate reads the URL from there.
        if (url != null && !url.startsWith("http", false)) {
            url = "http://static.wizrocket.com/android/ico//".plus(url)
            viewModel.imageUrl = url
        }
        val result = delegate.handle(viewModel)
        return BitmapLoader.postProcess(forceResize, context, result)
    }
}
