/*
 * A predicate that is true for items whose title is absent from MiscHelpers.SOCIAL_NETWORKS.
 */
package app.settings2

import db.MiscHelpers
import models.SocialMediaItem

object SocialMediaFilter : (SocialMediaItem) -> Boolean {
    override fun invoke(it: SocialMediaItem): Boolean {
        return it.title !in MiscHelpers.SOCIAL_NETWORKS
    }
}
