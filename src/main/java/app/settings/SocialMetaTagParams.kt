/*
 * Sets the social preview for a shared dynamic link. The title and description come from string
 * resources, resolved for the activity's current locale. The image is a fixed hosted picture.
 */
package app.settings

import android.net.Uri
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.google.firebase.dynamiclinks.DynamicLink

class SocialMetaTagParams(private val activity: SettingsActivity) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(socialMetaTagParams: DynamicLink.SocialMetaTagParameters.Builder) {
        val title = activity.getString(R.string.invite_friend_title)
        socialMetaTagParams.setTitle(title)
        socialMetaTagParams.setDescription(activity.getString(R.string.share_social_description))
        socialMetaTagParams.setImageUrl(Uri.parse("https://www.app.example/wp-content/uploads/download-app.png"))
    }
}
