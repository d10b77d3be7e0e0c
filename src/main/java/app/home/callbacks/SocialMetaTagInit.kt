/*
 * Sets the social preview of a Firebase Dynamic Link. The title and description come from the
 * HomeActivity's string resources, so they follow the app's locale. The preview image is a fixed
 * remote address.
 */
package app.home.callbacks

import com.galleren.android.R
import android.net.Uri
import com.galleren.android.home.HomeActivity
import com.google.firebase.dynamiclinks.DynamicLink

class SocialMetaTagInit(private val activity: HomeActivity): (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(socialMetaTagParams: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParams.apply {
            setTitle(activity.getString(R.string.social_meta_tag_init_text_2))
            setDescription(activity.getString(R.string.social_meta_tag_init_text_1))
            setImageUrl(Uri.parse("https://www.app.example/wp-content/uploads/2020/06/download-app-1.png"))
        }
    }
}
