/*
 * Builds the list of networks shown on the social media screen: six items with an icon and a
 * localized title, in a fixed order. removeAll with SocialMediaFilter then drops every item whose
 * title is not in MiscHelpers.SOCIAL_NETWORKS, and the remaining items keep their order. For
 * example, if SOCIAL_NETWORKS held only the Twitter and YouTube titles, the result would be
 * [Twitter, YouTube]. The list is empty when no title matches.
 */
package app.settings2

import com.galleren.android.R
import com.galleren.android.settings.fragments.SocialMediaFragment
import models.SocialMediaItem

class SocialMediaListFactory(fragment: SocialMediaFragment) : () -> ArrayList<SocialMediaItem> {
    private val socialMediaFragment: SocialMediaFragment = fragment

    override fun invoke(): ArrayList<SocialMediaItem> {
        val socialMediaTypes: ArrayList<SocialMediaItem> = arrayListOf(
            SocialMediaItem(R.drawable.ic_facebook, socialMediaFragment.getString(R.string.facebook)),
            SocialMediaItem(R.drawable.ic_twitter, socialMediaFragment.getString(R.string.twitter)),
            SocialMediaItem(R.drawable.ic_instagram, socialMediaFragment.getString(R.string.instagram)),
            SocialMediaItem(R.drawable.ic_linkedin, socialMediaFragment.getString(R.string.linkedIn)),
            SocialMediaItem(R.drawable.ic_pinterest, socialMediaFragment.getString(R.string.pinterest)),
            SocialMediaItem(R.drawable.ic_youtube, socialMediaFragment.getString(R.string.youtube))

        )


        // Keep only the networks listed in SOCIAL_NETWORKS
        socialMediaTypes.removeAll(SocialMediaFilter)

        return socialMediaTypes
    }
}
