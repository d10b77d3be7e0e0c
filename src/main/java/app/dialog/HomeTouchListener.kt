/*
 * Highlights the radar while pressed and clears the highlight on release or cancel. Only on
 * release does it ask the view model to reload cards and featured profiles. Returning true
 * consumes every event.
 */
package app.dialog

import android.view.MotionEvent
import android.view.View
import com.galleren.android.home.fragments.HomeFragment

class HomeTouchListener(val homeFragment: HomeFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            homeFragment.setRadarHighlight(true)
        } else if (event.action == MotionEvent.ACTION_UP) {
            homeFragment.homeViewModel.getCardsAndFeaturedProfilesFromAPi(true, true, true, true)
            homeFragment.setRadarHighlight(false)
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            homeFragment.setRadarHighlight(false)
        }
        return true
    }
}
