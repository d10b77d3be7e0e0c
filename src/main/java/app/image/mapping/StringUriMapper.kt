/*
 * Parses the string into a Uri with no validation and passes the result on as is.
 */
package app.image.mapping

import android.net.Uri
import androidx.core.net.toUri
import loader.LoaderContext

/**
 * Transforms [String] to [Uri].
 */
class StringUriMapper : ModelMapper<String, Uri?> {
    override fun map(value: String, loaderContext: LoaderContext): Uri? {
        return value.toUri()
    }
}
