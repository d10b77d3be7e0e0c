/*
 * Fills the Liked You title with the like-expiry period in whole days, places the title just below
 * a given y coordinate, and reveals the frame.
 */
package app.chat.ui2

import android.view.View
import app.util2.dpToPxWithContext
import com.galleren.android.R
import com.galleren.android.chat.fragments.LikedYouFragment
import java.util.concurrent.TimeUnit

/** Shows the likes expiry text at the given vertical position */
class ExpiryTextPositioner(
    private val fragment: LikedYouFragment
) : (Pair<Float, Float>) -> Unit {

    override fun invoke(coordinates: Pair<Float, Float>) {
        // The setting is in seconds and toDays truncates, so 172800 gives 2 and 100000 gives 1; a
        // null anywhere in the chain makes days null.
        val days = fragment.homeViewModel.currentUser.value?.settings
            ?.limits?.interactionExpiration?.like?.let { TimeUnit.SECONDS.toDays(it) }

        val text = fragment.getString(
            R.string.likes_subtitle_message1,
            days
        )
        fragment.binding!!.titleText.setText(text)
        // Only the second value of the pair is used; the title sits 2 dp, converted to pixels,
        // below it.
        fragment.binding!!.titleText.y = coordinates.second + (fragment.requireContext().dpToPxWithContext(
            2.0f
        ))
        fragment.binding!!.frame.visibility = View.VISIBLE
    }
}
