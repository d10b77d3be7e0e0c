/*
 * Fills a link's social preview with the app name and description string resources, read through
 * the activity, and a fixed image URL.
 */
package app.location.callbacks

import android.content.Context
import android.net.Uri
import com.galleren.android.R
import com.galleren.android.change_location.ChangeLocationActivity
import com.google.firebase.dynamiclinks.DynamicLink

class SocialMetaTagInitializer(private val activity: ChangeLocationActivity) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {

    override fun invoke(params: DynamicLink.SocialMetaTagParameters.Builder) {
        (activity as Context).run {
            params.apply {
                setTitle(getString(R.string.app_name))
                setDescription(getString(R.string.description))
                setImageUrl(Uri.parse("https://www.app.example/wp-content/uploads/download-app.png"))
            }
        }
    }
}
