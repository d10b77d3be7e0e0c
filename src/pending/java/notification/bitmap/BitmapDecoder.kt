package notification.bitmap

import java.io.InputStream
import java.net.HttpURLConnection
import m1.DownloadResult

/**
 * Single-method interface, so a decoding step can be supplied as a lambda.
 */
internal fun interface BitmapDecoder {
    fun decode(inputStream: InputStream, conn: HttpURLConnection, connTime: Long): DownloadResult
}
