/*
 * Fills a Firebase Dynamic Link builder for the given url. It then attaches, through MiscHelpers,
 * Android parameters for this app's package, iOS parameters and social preview tags. Each of these
 * is configured by its own callback object.
 */
package app.home.callbacks

import android.net.Uri
import com.galleren.android.home.HomeActivity
import db.MiscHelpers
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkRequest(private val activity: HomeActivity, private val url: String) : (DynamicLink.Builder) -> Unit {
    override fun invoke(shortLinkBuilder: DynamicLink.Builder) {
        shortLinkBuilder.setLink(Uri.parse(url))
        shortLinkBuilder.prepareParameters()

        val packageName = activity.packageName
        MiscHelpers.addAndroidParameters(shortLinkBuilder, packageName, AndroidLinkParamsInit)
        MiscHelpers.addIosParameters(shortLinkBuilder, IosLinkParamsInit)
        MiscHelpers.addSocialMetaTagParameters(shortLinkBuilder, SocialMetaTagInit(activity))
    }
}
