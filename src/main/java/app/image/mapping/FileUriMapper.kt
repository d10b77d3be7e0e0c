package app.image.mapping

import android.net.Uri
import loader.LoaderContext
import java.io.File

/**
 * Transforms [Uri] to [File] if the scheme is identified as a file.
 */
class FileUriMapper : ModelMapper<Uri, File?> {
    /**
     * Returns null unless the path has a slash and at least one segment. A bare "photo.jpg" with
     * no scheme gives null.
     */
    override fun map(value: Uri, loaderContext: LoaderContext): File? {
        // Asset URIs also use the file scheme, so they must be ruled out first.
        return if (value.scheme == "file" && value.pathSegments.firstOrNull() == "android_asset") {
            // Asset URIs are not plain files
            null
        } else if (value.scheme == null || value.scheme == "file") {
            // A missing scheme is treated as a plain path
            if (value.path?.contains('/') != true || value.pathSegments.firstOrNull() == null) null
            else if (value.scheme != "file") File(value.toString())
            else value.path?.let { File(it) }
        } else {
            // Any other scheme is not treated as a file.
            null
        }
    }
}
