// Stand-in for an instrumentation hook that LikedYouFragment calls once its view exists (the
// hooks package is not in the tree and no registry serves it): it takes the fragment and keeps
// nothing.
package hooks

import androidx.fragment.app.Fragment

object FragmentHooks {
    fun register(fragment: Fragment) = Unit
}
