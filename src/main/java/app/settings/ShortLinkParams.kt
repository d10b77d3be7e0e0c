/*
 * Fills a dynamic link builder in a set order. The target comes from url, then shared parameters
 * are added. Android, iOS and social preview settings follow, each supplied by its own
 * configurator object.
 */
package app.settings

import android.net.Uri
import com.galleren.android.settings.SettingsActivity
import app.home.callbacks.prepareParameters
import db.MiscHelpers
import com.google.firebase.dynamiclinks.DynamicLink

class ShortLinkParams(
    private val activity: SettingsActivity,
    private val url: String
) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkBuilder: DynamicLink.Builder) {
        // url becomes the deep link that the short link opens.
        shortLinkBuilder.setLink(Uri.parse(url))
        shortLinkBuilder.prepareParameters()
        MiscHelpers.addAndroidParameters(
            shortLinkBuilder,
            activity.packageName,
            DynamicLinkAndroidParams
        )
        MiscHelpers.addIosParameters(shortLinkBuilder, DynamicLinkIosParams)
        MiscHelpers.addSocialMetaTagParameters(shortLinkBuilder, SocialMetaTagParams(activity))
    }
}
