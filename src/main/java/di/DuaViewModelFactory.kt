/*
 * Creates view models from a map of class-to-provider entries, so the framework can build any
 * registered type on request.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

public class DuaViewModelFactory(
    public val creators: ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins; otherwise the first entry in map order whose class is a subtype
        // of the request is used, so asking for ViewModel itself returns the first entry.
        val creator = creators[modelClass] ?: creators.entries.firstOrNull {
                (oneClass, _) -> modelClass.isAssignableFrom(oneClass)
        }?.value ?: throw IllegalArgumentException("Unknown model class: " + modelClass)
        return try {
            creator.get() as T
        } catch (e: Exception) {
            // Any failure inside the provider is rethrown wrapped as an unchecked
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}
