/*
 * Configures a dynamic link builder for a given URL string. It sets the parsed link, applies
 * prepareParameters, then adds Android, iOS and social meta tag parameters through the
 * initializers in this package.
 */
package app.location.callbacks

import android.net.Uri
import com.galleren.android.change_location.ChangeLocationActivity
import app.home.callbacks.prepareParameters
import db.MiscHelpers
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkBuilder(
    private val activity: ChangeLocationActivity,
    private val link: String
) : (DynamicLink.Builder) -> (Unit) {

    override fun invoke(builder: DynamicLink.Builder) {
        val uri = Uri.parse(link)
        builder.setLink(uri)
        builder.prepareParameters()
        MiscHelpers.addAndroidParameters(builder, activity.packageName, AndroidParamsInitializer)
        MiscHelpers.addIosParameters(builder, IosParamsInitializer)
        MiscHelpers.addSocialMetaTagParameters(builder, SocialMetaTagInitializer(activity))
    }
}
