/*
 * Waits one second, then sets both the shadow overlay and the tooltip to the given visibility on
 * the main dispatcher. A binding that is null by then makes the !! throw.
 */
package app.profile.actions

import com.galleren.android.profile_new.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun bindShadowTooltip(profileFragment: ProfileFragment, visibility: Int) {
    delay(1000)
    withContext(Dispatchers.Main) {
        profileFragment.binding!!.shadowOverlay.visibility = visibility
        profileFragment.binding!!.shadowTooltip.visibility = visibility
    }
}
