/*
 * Matches images whose url is null, for use as a list predicate.
 */
package photos.profile

import com.galleren.android.manage_pictures.models.ProfileImageModel

internal object PendingImageFilter : (ProfileImageModel) -> Boolean {

    override fun invoke(image: ProfileImageModel) = image.url == null
}
