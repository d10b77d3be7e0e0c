/*
 * A single-method contract that turns a connection's input stream and connection time into a
 * DownloadedBitmap.
 */
package notification.bitmap

import java.io.InputStream
import java.net.HttpURLConnection
import com.clevertap.android.sdk.network.DownloadedBitmap

internal fun interface BitmapDecoder {
    fun decode(inputStream: InputStream, conn: HttpURLConnection, connTime: Long): DownloadedBitmap
}
