/*
 * Returns the lazily resolved owner's ViewModelStore on each call; the lazy's value must be a
 * ViewModelStoreOwner.
 */
package app.dialogs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreFromFragmentProvider(
    private val ownerLazy: Lazy<*>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
