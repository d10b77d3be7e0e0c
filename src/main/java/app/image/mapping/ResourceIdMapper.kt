/*
 * Turns a resource id into an android.resource URI for the image loader, or returns null when the
 * id names no resource of this app.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import loader.LoaderContext

/**
 * Transforms an [Int] resource id to an `android.resource` [Uri].
 */
class ResourceIdMapper : ModelMapper<Int, Uri?> {
    override fun map(value: Int, loaderContext: LoaderContext): Uri? {
        val context = loaderContext.context
        // An unknown id makes getResourceEntryName throw NotFoundException, which is caught and
        // treated as a missing resource.
        val hasResource = try {
            context.resources.getResourceEntryName(value) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return if (!hasResource) {
            null
        } else {
            "android.resource://${context.packageName}/$value".toUri()
        }
    }
}
