package models

import androidx.annotation.DrawableRes

/**
 * One row of the social media list: the network's icon and its title.
 */
data class SocialMediaItem(
    @DrawableRes val iconRes: Int,
    val title: String
)
