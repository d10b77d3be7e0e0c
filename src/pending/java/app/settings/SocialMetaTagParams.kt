package app.settings

import android.net.Uri
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import dynamiclinks.SocialMetaTagParamsBuilder

class SocialMetaTagParams(private val activity: SettingsActivity) : (SocialMetaTagParamsBuilder) -> Unit {
    override fun invoke(socialMetaTagParams: SocialMetaTagParamsBuilder) {
        // Strings come from the activity's resources at call time, so they follow its current
        // locale; the image goes in as a Uri.
        val title = activity.getString(R.string.invite_friend_title)
        val parameters = socialMetaTagParams.parameters
        parameters.putString("st", title)
        parameters.putString("sd", activity.getString(R.string.share_social_description))
        parameters.putParcelable("si", Uri.parse("https://www.app.example/wp-content/uploads/download-app.png"))
    }
}
