package app.home.callbacks

import android.net.Uri
import com.galleren.android.home.HomeActivity
import r9.SocialMetaTagParams

/**
 * Fills the social meta tag bundle with two strings from the activity's resources and a fixed
 * image Uri.
 */
class SocialMetaTagInit(private val activity: HomeActivity): (SocialMetaTagParams) -> Unit {
    override fun invoke(socialMetaTagParams: SocialMetaTagParams) {
        socialMetaTagParams.bundle.apply {
            putString("st", activity.getString(2132019529))
            putString("sd", activity.getString(2132018714))
            putParcelable("si", Uri.parse("https://www.app.example/wp-content/uploads/2020/06/download-app-1.png"))
        }
    }
}
