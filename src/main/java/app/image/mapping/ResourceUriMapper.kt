/*
 * Rewrites a name-based android.resource URI into the id-based form, looking the id up in the
 * resources of the package named by the authority. A URI that fails the scheme, authority or
 * two-segment check gives null, while a well-formed URI that names no resource throws.
 */
package app.image.mapping

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import loader.LoaderContext

/**
 * Transforms an `android.resource` [Uri] of the form `android.resource://res-package/res-type/res-name`
 * to one that refers to the resource by its id.
 */
class ResourceUriMapper : ModelMapper<Uri, Uri?> {

    override fun map(value: Uri, loaderContext: LoaderContext): Uri? {
        val hasValidPackage = value.authority != null && !value.authority.isNullOrBlank()
        val isValidFormatted = value.pathSegments.size == 2
        val isValid =
            (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) && hasValidPackage && isValidFormatted
        if (!isValid) return null

        val resPackage = value.authority ?: ""
        val resources = loaderContext.context.packageManager.getResourcesForApplication(resPackage)
        val type = value.pathSegments[0]
        val name = value.pathSegments[1]
        val id = resources.getIdentifier(name, type, resPackage)
        // getIdentifier returns 0 when nothing matches, so check throws IllegalStateException
        // instead of building a URI with id 0.
        check(id != 0) { "Invalid android.resource URI: $value" }
        return "android.resource://$resPackage/$id".toUri()
    }
}
