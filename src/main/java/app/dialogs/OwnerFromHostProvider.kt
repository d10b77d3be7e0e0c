/*
 * Yields the paywall's host activity from HostActivityResolver as the ViewModelStoreOwner,
 * resolving it again on every call.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFromHostProvider(
    private val hostResolver: HostActivityResolver
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return hostResolver.invoke()
    }
}
