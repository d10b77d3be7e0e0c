/*
 * A single-method contract that turns a BitmapDownloadRequest into a DownloadedBitmap;
 * implementations can wrap one another.
 */
package notification.bitmap

import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest
import com.clevertap.android.sdk.network.DownloadedBitmap

internal fun interface BitmapRequestHandler {
    fun handle(viewModel: BitmapDownloadRequest): DownloadedBitmap
}
