package app.location.callbacks

import android.content.Context
import android.net.Uri
import com.galleren.android.R
import com.galleren.android.change_location.ChangeLocationActivity
import app.settings.SocialMetaTagParams

class SocialMetaTagInitializer(private val activity: ChangeLocationActivity) : (SocialMetaTagParams) -> Unit {

    /**
     * Title and description come from string resources and follow the device locale. The image is
     * one fixed URL.
     */
    override fun invoke(params: SocialMetaTagParams) {
        (activity as Context).run {
            params.bundle.apply {
                putString("st", getString(R.string.app_name))
                putString("sd", getString(R.string.description))
                putParcelable("si", Uri.parse("https://www.app.example/wp-content/uploads/download-app.png"))
            }
        }
    }
}
