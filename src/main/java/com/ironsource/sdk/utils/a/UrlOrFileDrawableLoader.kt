/*
 * Loads a Drawable from an https URL or a local file path and returns the outcome as a Result
 * instead of throwing. Network reads go through the injected StreamOpener, which defaults to
 * UrlStreamOpener, so other stream sources can be passed in.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

internal class UrlOrFileDrawableLoader(
    private val connectionFactory: StreamOpener = UrlStreamOpener
) : DrawableLoader {

    /**
     * Loads a drawable from an https URL or from a local file path.
     */
    override fun load(url: String): Result<Drawable> = try {
        // Any string that is not https, including a plain http URL, is treated as a file path.
        if (URLUtil.isHttpsUrl(url)) {
            loadFromUrl(url)
        }
        else {
            val file = File(url)
            if (file.exists()) {
                val drawable = Drawable.createFromPath(file.path)
                if (drawable != null) Result.success(drawable)
                else Result.failure(Exception("failed to create a drawable"))
            } else {
                Result.failure(Exception("file does not exists"))
            }
        }
    } catch (e: Exception) {
        // Any exception from opening or reading, for example an IOException from the stream,
        // becomes a failed Result.
        Result.failure(e)
    }

    private fun loadFromUrl(url: String): Result<Drawable> {
        // use closes the stream even if decoding throws. File(url).name supplies the URL's last
        // path segment as the source name.
        val drawable = connectionFactory.open(url).use { stream ->
            Drawable.createFromStream(stream, File(url).name)
        }

        return if (drawable != null) {
            Result.success(drawable)
        } else {
            Result.failure(Exception("failed to create a drawable"))
        }
    }
}
