package app.settings

import android.net.Uri
import com.galleren.android.settings.SettingsActivity
import db.MiscHelpers
import app.location.callbacks.ShortLinkBuilder

class ShortLinkParams(
    private val activity: SettingsActivity,
    private val url: String
) : (ShortLinkBuilder) -> Unit {

    /**
     * Sets the target link first, then passes the Android, iOS and social parameter setters to the
     * MiscHelpers calls.
     */
    override fun invoke(shortLinkBuilder: ShortLinkBuilder) {
        // Uri.parse does not validate, so a malformed url is passed on unchecked.
        shortLinkBuilder.linkParameters.putParcelable("link", Uri.parse(url))
        shortLinkBuilder.applyLinkDefaults()
        MiscHelpers.applySocialParameters(
            shortLinkBuilder,
            activity.packageName,
            DynamicLinkAndroidParams
        )
        MiscHelpers.applyAnalyticsParameters(shortLinkBuilder, DynamicLinkIosParams)
        MiscHelpers.applyDebugParameters(shortLinkBuilder, SocialMetaTagParams(activity))
    }
}
