/*
 * Opens the social network behind a tapped SocialMediaItem. The item's title is compared with the
 * same localized string resources that SocialMediaListFactory uses for titles. The matching branch
 * calls SocialMediaFragment.openSocialApp with the fragment, the network's package name, an in-app
 * link, a browser link and the host activity.
 */
package app.settings2

import android.net.Uri
import com.galleren.android.R
import com.galleren.android.settings.fragments.SocialMediaFragment
import models.SocialMediaItem

class SocialMediaClickHandler(private val socialMediaFragment: SocialMediaFragment) : (SocialMediaItem) -> Unit {
    override fun invoke(item: SocialMediaItem) {
        // The branch conditions are evaluated in order until one getString equals the title. There
        // is no else branch, so a title that matches none of the six strings does nothing.
        when (item.title) {
            socialMediaFragment.getString(R.string.facebook) -> {
                // Facebook has no separate in-app link resource. Its in-app link is
                // social_media_click_link followed by the browser link, while the browser argument
                // is the browser link alone.
                val link: String = Uri.parse(socialMediaFragment.getString(R.string.social_media_click_link)).toString() + socialMediaFragment.getString(
                    R.string.app_facebook_link_in_browser
                )
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the row is tapped, and this holds in every branch.
                SocialMediaFragment.openSocialApp(
                    socialMediaFragment, socialMediaFragment.getString(R.string.facebook_package_name), link,
                    socialMediaFragment.getString(
                        R.string.app_facebook_link_in_browser
                    ), socialMediaFragment.requireActivity()
                )
            }

            // Twitter and the branches below take both links directly from their own resources.
            socialMediaFragment.getString(R.string.twitter) -> SocialMediaFragment.openSocialApp(
                socialMediaFragment, socialMediaFragment.getString(R.string.twitter_package_name), socialMediaFragment.getString(
                    R.string.app_twitter_link_in_app
                ), socialMediaFragment.getString(
                    R.string.app_twitter_link_in_browser
                ), socialMediaFragment.requireActivity()
            )

            socialMediaFragment.getString(R.string.instagram) -> SocialMediaFragment.openSocialApp(
                socialMediaFragment,
                socialMediaFragment.getString(R.string.instagram_package_name),
                socialMediaFragment.getString(R.string.app_instagram_link_in_app),
                socialMediaFragment.getString(R.string.app_instagram_link_in_browser),
                socialMediaFragment.requireActivity()
            )

            socialMediaFragment.getString(R.string.linkedIn) -> SocialMediaFragment.openSocialApp(
                socialMediaFragment,
                socialMediaFragment.getString(R.string.linkedin_package_name),
                socialMediaFragment.getString(R.string.app_linkedin_link_in_app),
                socialMediaFragment.getString(R.string.app_linkedin_link_in_browser),
                socialMediaFragment.requireActivity()
            )

            socialMediaFragment.getString(R.string.pinterest) -> SocialMediaFragment.openSocialApp(
                socialMediaFragment,
                socialMediaFragment.getString(R.string.pinterest_package_name),
                socialMediaFragment.getString(R.string.app_pinterest_link_in_app),
                socialMediaFragment.getString(R.string.app_pinterest_link_in_browser),
                socialMediaFragment.requireActivity()
            )

            socialMediaFragment.getString(R.string.youtube) -> SocialMediaFragment.openSocialApp(
                socialMediaFragment,
                socialMediaFragment.getString(R.string.youtube_package_name),
                socialMediaFragment.getString(R.string.app_youtube_link_in_app),
                socialMediaFragment.getString(R.string.app_youtube_link_in_browser),
                socialMediaFragment.requireActivity()
            )
        }
    }
}
