/*
 * Ignores the emitted Boolean, even null, and on every emission refreshes the fragment's distance
 * text.
 */
package app.location.ui

import com.galleren.android.change_location.fragments.LocationsListFragment

class RefreshOnBooleanObserver(private val locationsListFragment: LocationsListFragment) :
    Function1<Boolean?, Unit> {

    override fun invoke(invoke: Boolean?) {
        locationsListFragment.updateDistanceText()
    }
}
