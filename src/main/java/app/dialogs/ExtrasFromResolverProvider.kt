/*
 * Returns the lazily resolved owner's default creation extras on each call, or
 * CreationExtras.Empty when it has no default factory.
 */
package app.dialogs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasFromResolverProvider(
    private val ownerLazy: Lazy<*>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Resolution is deferred to this call; the lazy's value must be a ViewModelStoreOwner or
        // the cast throws.
        val owner = ownerLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
