/*
 * Yields the activity from HostActivityFallbackResolver as the ViewModelStoreOwner, so an
 * unsupported or missing host throws there.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFromResolverProvider(
    private val resolver: HostActivityFallbackResolver
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return resolver.invoke()
    }
}
