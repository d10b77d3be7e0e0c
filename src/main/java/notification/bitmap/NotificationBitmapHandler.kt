/*
 * Wraps another BitmapRequestHandler. A blank or null path yields a NO_IMAGE result without
 * calling the delegate. A relative path gets a fixed base URL prefix, and every result passes
 * through the SDK's fallback-icon check.
 */
package notification.bitmap

import com.clevertap.android.sdk.Utils
import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest
import com.clevertap.android.sdk.network.DownloadedBitmap

internal class NotificationBitmapHandler(
    private val delegate: BitmapRequestHandler
) : BitmapRequestHandler {

    override fun handle(viewModel: BitmapDownloadRequest): DownloadedBitmap {
        com.clevertap.android.sdk.Logger.v("handling bitmap download request in NotificationBitmapDownloadRequestHandler....")
        val imageUrl: String? = viewModel.bitmapPath
        val bitmapNotAvailable = imageUrl == null || imageUrl.isBlank()
        val forceResize = viewModel.fallbackToAppIcon
        val context = viewModel.context
        if (bitmapNotAvailable) {
            return Utils.getDownloadedBitmapPostFallbackIconCheck(
                forceResize, context, DownloadedBitmap(null, DownloadedBitmap.Status.NO_IMAGE, -1L)
            )
        }
        var url = imageUrl
        // The "http" check is case-sensitive. The prefixed path is written back onto the request,
        // so the delegate downloads the full URL.
        if (url != null && !url.startsWith("http", false)) {
            url = "http://static.wizrocket.com/android/ico//".plus(url)
            viewModel.bitmapPath = url
        }
        val result = delegate.handle(viewModel)
        return Utils.getDownloadedBitmapPostFallbackIconCheck(forceResize, context, result)
    }
}
