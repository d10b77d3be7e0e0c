/*
 * Yields the fragment from the FragmentProvider as the ViewModelStoreOwner, fetching it again on
 * every call.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFromFragmentProvider(
    private val fragmentProvider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider.invoke()
    }
}
