/*
 * Forwards a click on a featured profile to the listener's onProfileClick with the captured model.
 * The type value changes nothing, because both branches of the when make the same call.
 */
package app.featured

import android.view.View
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import app.featured.FeaturedProfileAdapter.FeaturedProfileListener

class FeaturedProfileClickListener(val interaction: FeaturedProfileListener,
                                   val item: FeaturedProfileModel,
                                   val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> interaction.onProfileClick(item)
            else -> interaction.onProfileClick(item)
        }
    }

}
